/*
 * Defines a Volley request whose result is the raw response body decoded as a String, with
 * optional caller headers and an optional body built from a string map. The constructors fix the
 * listeners and headers. When sending, Volley calls getHeaders and getBody, then
 * parseNetworkResponse, and finally deliverResponse or deliverError to pass the outcome to the two
 * listeners.
 */
package com.weltedex.shop.net;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class MyStringRequest extends Request<String> {
	 private final Response.Listener<String> mListener;
	 private final Response.ErrorListener errorListener;
	 /**
	  * When null, getHeaders falls back to Volley's default headers.
	  */
	 private final Map<String, String> mHeaders;
	 private final Gson mGson = new Gson();

	 /**
	  * Set only by the six-argument constructor; left null, it makes getBody send no body.
	  */
	 private Map<String, String> params;

	 public MyStringRequest(int method, String url, Map<String, String> headers, Response.Listener<String> listener, Response.ErrorListener errorListener){
	        super(method, url, errorListener);
	        mHeaders=headers;
	        mListener=listener;
	        this.errorListener = errorListener;
	 }

	 public MyStringRequest(int method, String url, Map<String, String> headers, Response.Listener<String> listener, Response.ErrorListener errorListener,Map<String,String> params){
	        super(method, url, errorListener);
	        mHeaders=headers;
	        mListener=listener;
	        this.errorListener = errorListener;
	        this.params=params;
	 }

	 public MyStringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Shortcut for a GET with no custom headers and no body.
        this(Method.GET, url, null, listener, errorListener);
    }

	 @Override
	 public Map<String, String> getHeaders() throws AuthFailureError { 
	        return mHeaders != null ? mHeaders : super.getHeaders();
	 }

	 @Override
	 protected void deliverResponse(String response) {
	        mListener.onResponse(response);
	 }

	@Override
	public byte[] getBody() throws AuthFailureError {
		// Builds JSON-like text after a leading "=", URL-encoding each key and value in map
		// iteration order. For example, the map {a: "b c", d: "e"} gives ={"a":"b+c","d":"e"} once
		// the trailing comma is dropped.
		if(this.params != null && this.params.size() > 0){
			StringBuilder encodedParams = new StringBuilder();
			try {
				encodedParams.append("={");
				for (Map.Entry<String, String> entry : params.entrySet()) {
					encodedParams.append('"');
					encodedParams.append(URLEncoder.encode(entry.getKey(),	getParamsEncoding()));
					encodedParams.append('"');
					encodedParams.append(':');
					encodedParams.append('"');
					encodedParams.append(URLEncoder.encode(entry.getValue(), getParamsEncoding()));
					encodedParams.append('"');
					encodedParams.append(',');
				}
				encodedParams.append("}");
				String params = encodedParams.toString();
				int length = params.length();
				// URLEncoder turns any comma inside a key or value into %2C, so the last comma is
				// always the one after the final entry.
				int lstp = params.lastIndexOf(",");
				// drop the trailing comma after the last entry
				if(lstp > 0) {
					// Concatenating onto an Object calls its toString, so pa ends up a String and
					// the cast on the next line holds.
					Object pa = params.subSequence(0, lstp);
					pa += params.substring(lstp+1);
					params = (String) pa;
					return params.getBytes(getParamsEncoding());
				}
			} catch (UnsupportedEncodingException uee) {
				throw new RuntimeException("Encoding not supported: "
						+ getParamsEncoding(), uee);
			}
		}
		// Reached with a null or empty map, so Volley sends the request without a body.
		return null;
	}
	 
	 @Override
	public void deliverError(VolleyError error) {
		errorListener.onErrorResponse(error);
	}

	 @Override
	 protected Response<String> parseNetworkResponse(NetworkResponse response) {
	        Response<String> result = null;
	        try {
	        	// Decodes the bytes with the charset named in the Content-Type header, or Volley's
	        	// default when the header names none.
	        	String stringResult = new String(response.data,HttpHeaderParser.parseCharset(response.headers));
	        	if (!TextUtils.isEmpty(stringResult)) {
	        		// Cache metadata from the response headers lets Volley's cache store and
	        		// expire this result.
	        		Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
	        		Response<String> tmpResult = Response.success(stringResult,
		                    entry);
		            if (tmpResult != null) {
		                result = tmpResult;
		                return result;
		            }
				}
	        } catch (UnsupportedEncodingException e) {
	            result = Response.error(new ParseError(e));
	        } catch (JsonSyntaxException e) {
	            result = Response.error(new ParseError(e));
	        }
	        // An empty body leaves result null, so null is what is returned in that case.
	        return result;
	 }
 }

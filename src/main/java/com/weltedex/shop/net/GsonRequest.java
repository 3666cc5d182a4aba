/*
 * Decodes the reply body into the given class on Volley's worker thread and hands the object to
 * the listener on delivery. The short constructor makes a GET with default headers; the long one
 * sets the method and the headers.
 */
package com.weltedex.shop.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Volley request whose JSON reply is parsed with Gson into clazz. Headers are sent as given; a
 * null map sends Volley's defaults.
 */
public class GsonRequest<T> extends Request<T> {

	/**
	 * One Gson per request, used only in parseNetworkResponse.
	 */
	private final Gson mGson = new Gson();
	private final Class<T> mClazz;
	private final Map<String, String> mHeaders;
	private final Response.Listener<T> mListener;

	public GsonRequest(int method, String url, Class<T> clazz, Map<String, String> headers,
			Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		mClazz = clazz;
		mHeaders = headers;
		mListener = listener;
	}

	public GsonRequest(String url, Class<T> clazz, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		this(Method.GET, url, clazz, null, listener, errorListener);
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// A given map replaces the defaults entirely; the two are not merged.
		return mHeaders != null ? mHeaders : super.getHeaders();
	}

	@Override
	protected void deliverResponse(T response) {
		mListener.onResponse(response);
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			// The charset comes from the Content-Type header; HttpHeaderParser falls back to
			// ISO-8859-1 when the header names none.
			String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			// Cache headers are parsed so Volley's cache can keep the reply; Gson gives null for
			// an empty body, and that null is what deliverResponse passes on.
			return Response.success(mGson.fromJson(json, mClazz), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			// Both kinds of failure become a ParseError, which reaches the error listener instead
			// of the success one.
			return Response.error(new ParseError(e));
		} catch (JsonSyntaxException e) {
			return Response.error(new ParseError(e));
		}
	}
}

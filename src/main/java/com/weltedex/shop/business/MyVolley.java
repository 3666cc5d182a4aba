package com.weltedex.shop.business;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.weltedex.shop.bean.response.AllCategoryResp;
import com.weltedex.shop.bean.response.BulletinsResp;
import com.weltedex.shop.bean.response.DailyPostResp;
import com.weltedex.shop.bean.response.HomeNewNavigationResp;
import com.weltedex.shop.bean.response.MyResponse;
import com.weltedex.shop.bean.response.TopicResp;
import com.weltedex.shop.net.GsonRequest;
import com.weltedex.shop.net.MyStringRequest;
import com.weltedex.shop.net.RequestManager;

import external.utils.MyUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley calls of the home, category, topic, daily-post and login screens. Each request carries
 * the saved session as the REST clients do, and the calling screen as its tag.
 */
public class MyVolley {

	private static final String ROOT_URL = "https://api.store.example/1.0/v_and_4.4.0_32";

	public static void getHomeNavigation(Context context, Response.Listener<HomeNewNavigationResp> listener,
			Response.ErrorListener errorListener, Object tag) {
		get(context, ROOT_URL + "/contents/homenavigation", HomeNewNavigationResp.class, listener, errorListener, tag);
	}

	public static void getAllCategory(Context context, Response.Listener<AllCategoryResp> listener,
			Response.ErrorListener errorListener, Object tag) {
		get(context, ROOT_URL + "/Categories/AllCategory_v2", AllCategoryResp.class, listener, errorListener, tag);
	}

	/** The home sections come back as the raw body, which the screen parses itself. */
	public static void getHomeData(Context context, Response.Listener<String> listener,
			Response.ErrorListener errorListener, Object tag) {
		RequestManager.addRequest(new MyStringRequest(Request.Method.GET, ROOT_URL + "/contents/home/?v=1.6.1&sv=1.3.2",
				headers(context), listener, errorListener), tag);
	}

	public static void getBulletins(Context context, Response.Listener<BulletinsResp> listener,
			Response.ErrorListener errorListener, Object tag) {
		get(context, ROOT_URL + "/contents/bulletins", BulletinsResp.class, listener, errorListener, tag);
	}

	/** url is the whole topic address that the home data names. */
	public static void getTopic(Context context, String url, Response.Listener<TopicResp> listener,
			Response.ErrorListener errorListener, Object tag) {
		get(context, url, TopicResp.class, listener, errorListener, tag);
	}

	public static void dailyPost(Context context, Response.Listener<DailyPostResp> listener,
			Response.ErrorListener errorListener, Object tag) {
		get(context, ROOT_URL + "/contents/dailypost", DailyPostResp.class, listener, errorListener, tag);
	}

	/**
	 * Asks the server to text a security code. The body is "=" followed by the fields as one JSON
	 * object, the form the gift-code exchange sends too: {"Mobile":"138..."} goes as ={"Mobile":"138..."}.
	 */
	public static void postSecurityCode(Context context, Response.Listener<MyResponse> listener,
			Response.ErrorListener errorListener, final Map<String, String> map, Object tag) {
		GsonRequest<MyResponse> request = new GsonRequest<MyResponse>(Request.Method.POST,
				ROOT_URL + "/accounts/securitycode", MyResponse.class, headers(context), listener, errorListener) {
			@Override
			public byte[] getBody() throws AuthFailureError {
				try {
					return ("=" + new Gson().toJson(map)).getBytes("UTF-8");
				} catch (UnsupportedEncodingException e) {
					return null;
				}
			}
		};
		RequestManager.addRequest(request, tag);
	}

	private static <T> void get(Context context, String url, Class<T> clazz, Response.Listener<T> listener,
			Response.ErrorListener errorListener, Object tag) {
		RequestManager.addRequest(new GsonRequest<T>(Request.Method.GET, url, clazz, headers(context), listener,
				errorListener), tag);
	}

	private static Map<String, String> headers(Context context) {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Session", MyUtils.getPara("USER_SESSION", context));
		headers.put("charset", "UTF-8");
		return headers;
	}
}

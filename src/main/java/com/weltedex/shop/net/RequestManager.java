package com.weltedex.shop.net;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.weltedex.shop.LVCApplication;

/**
 * The app's one Volley queue, built on first use from the application object like
 * ImageCacheManager's loader. A request carries its screen as tag.
 */
public class RequestManager {

	public static RequestQueue mRequestQueue = Volley.newRequestQueue(LVCApplication.getInstance());

	private RequestManager() {
	}

	public static void addRequest(Request<?> request, Object tag) {
		if (tag != null) {
			request.setTag(tag);
		}
		mRequestQueue.add(request);
	}
}

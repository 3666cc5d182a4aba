/*
 * Uploads files with form values through HttpRequest.post and maps the JSON reply onto
 * UpLoadImageResp with Gson. The first overload sends one string of values under a given file
 * field name, and the second sends a map of values. Both swallow every exception and yield null on
 * an empty or unparsable reply.
 */
package com.weltedex.shop.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.weltedex.shop.bean.response.UpLoadImageResp;

import java.util.ArrayList;
import java.util.HashMap;

public class WebAccess {

	/**
	 * 上传文件及参数
	 * 
	 * @param actionUrl  接口地址
	 * @param key  文件字段名
	 * @param parames  需要传递的值
	 * @param files  上传的文件
	 * @return 解析后的结果，失败时为null
	 */
	public static UpLoadImageResp post(String actionUrl, String key,
                                       String parames, ArrayList<String> files) {
		UpLoadImageResp po = null;
		try {
			String result = HttpRequest.post(actionUrl, key, parames, files);
			if (!TextUtils.isEmpty(result)) {
				Gson gson = new Gson();
				po = gson.fromJson(result, UpLoadImageResp.class);
				if (po != null) {
					return po;
				}
			}
		} catch (Exception e) {
		}
		// Every path that reaches this line still has po null, because a parsed non-null result
		// has already been returned.
		return po;
	}

	/**
	 * 多个文件上传
	 * 
	 * @param actionUrl
	 * @param parames
	 * @param files
	 * @return 解析后的结果，失败时为null
	 */
	public static UpLoadImageResp post(String actionUrl,
                                       HashMap<String, String> parames, ArrayList<String> files) {
		UpLoadImageResp po = null;
		try {
			String result = HttpRequest.post(actionUrl, parames, files);
			if (!TextUtils.isEmpty(result)) {
				Gson gson = new Gson();
				po = gson.fromJson(result, UpLoadImageResp.class);
				if (po != null) {
					return po;
				}
			}
		} catch (Exception e) {
		}
		// As in the other overload, only null is returned from here.
		return po;
	}

}

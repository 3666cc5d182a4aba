/*
 * Loads the splash advertisement and the center menus in the background and hands each result to
 * the object callback under GET_SPLASHAD or GET_CENTER_MENU. An exception during a request becomes
 * a callback with null, so listeners must read null as failure.
 */
package com.weltedex.shop.business;

import android.content.Context;

import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.data.CenterMenus;
import com.weltedex.shop.bean.data.SplashAd;

import external.base.BaseBusiness;
import external.utils.MyUtils;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * 获取闪屏和发现更多
 */
@EBean
public class ContentBiz extends BaseBusiness {

	/**
	 * Request codes sent as the first callback argument, so one listener can tell the two results
	 * apart.
	 */
	public static final int GET_SPLASHAD = 1;
	public static final int GET_CENTER_MENU = 2;
	
	@RootContext
	Context context;
	
	@Background
	public void getSplashAd() {
		int r = (int) MyUtils.getWidth(context);
		int imgSize = 1;
		// Maps the screen width in pixels to an image size tier: 480 gives 1, 720 gives 2, 1080
		// gives 3 and 1440 gives 4.
		if (r <= 480) {
			imgSize = 1;
		}else if(r > 480 & r <= 960){
			imgSize = 2;
		}else if(r > 960 & r <=1280){
			imgSize = 3;
		}else{
			imgSize = 4;
		}
		
		try {
			// The raw response goes to the listener as is, unlike getCenterMenu, which passes it
			// through handleResponse first.
			Response<SplashAd> resp = lvcApp.getSplashAd(imgSize);
			if (objectCallbackInterface != null) {
				objectCallbackInterface.objectCallBack(GET_SPLASHAD, resp);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (objectCallbackInterface != null) {
				objectCallbackInterface.objectCallBack(GET_SPLASHAD, null);
			}
		}
		
	}
	
	@Background
	public void getCenterMenu() {
		try {
			Response<CenterMenus> resp = lvcApp.getCenterMenus();
			if (objectCallbackInterface != null) {
				objectCallbackInterface.objectCallBack(GET_CENTER_MENU, handleResponse(resp));
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (objectCallbackInterface != null) {
				objectCallbackInterface.objectCallBack(GET_CENTER_MENU, null);
			}
		}
	}
}

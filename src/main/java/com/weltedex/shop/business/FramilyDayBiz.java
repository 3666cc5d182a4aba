/*
 * Fetches data for a location through lvcApiNUrl in the background and sends the handled response
 * to the object callback under GET_FRAMILY_DAY; the category method has an empty body.
 */
package com.weltedex.shop.business;

import external.base.BaseBusiness;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;

/**
 * 家日
 */
@EBean
public class FramilyDayBiz extends BaseBusiness {

	public static final int GET_FRAMILY_DAY = 1;
	
	@Background
	public void getFramilyDayCategoty() {

	}
	
	@Background
	public void getFramilyDay(String location) {
		objectCallbackInterface.objectCallBack(GET_FRAMILY_DAY, handleResponse(lvcApiNUrl.getFramilyDay(location), false));
	}
}

/*
 * Two icon strings, empty by default, with JSON conversion both ways through Gson wrapped by
 * NBSGsonInstrumentation.
 */
package com.weltedex.shop.bean.response.middle;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

public class SaleStatusIcon {

	/**
	 * 售罄
	 */
	public String IconForSoldOut = "";
	/**
	 * 已无货
	 */
	public String IconForOutOfStock = "";
	
	@Override
	public String toString() {
		return NBSGsonInstrumentation.toJson(new Gson(), this);
	}

	/**
	 * Parses str into a new instance; each call builds a fresh Gson.
	 */
	public static SaleStatusIcon toObjectFromString(String str) {
		return NBSGsonInstrumentation.fromJson(new Gson(), str, SaleStatusIcon.class);
	}
}

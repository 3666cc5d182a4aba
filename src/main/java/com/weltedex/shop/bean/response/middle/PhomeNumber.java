/*
 * Holds a customer service number string that starts out empty rather than null.
 */
package com.weltedex.shop.bean.response.middle;

/**
 * 电话号码
 */

public class PhomeNumber {

	public String CustomerServiceNumber = "";
	
}

/*
 * Holds customer profile fields; province, city and county are whole AddressBean objects rather
 * than strings, and Gender is an int.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

public class CustomerInfoBean extends BaseObject {
	
	public AddressBean County;
	public AddressBean City;
	public AddressBean Province;
	public int Gender;
	public String Birthday;
	public String RealName;
	public String Mobile;
	public String Email;
	public int RegionId;
}

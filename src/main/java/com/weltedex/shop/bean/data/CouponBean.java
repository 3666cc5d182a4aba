/*
 * Holds one coupon's code, name, status, texts, color, group and expiry; every field is a string
 * except the Used flag.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

public class CouponBean extends BaseObject {

	public String Code;
	public boolean Used;
	public String Name;
	public String Status;
	public String Description;
	public String ExpireAt;
	public String GroupName;
	public String StatusColor;
	public String DescriptionPrefix;
	public String DescriptionSuffix;
}

/*
 * Carries a cart key, a coupon code, an IntegralPwd string and a RegionId for a coupon request,
 * with no logic.
 */
package com.weltedex.shop.bean;

import external.base.BaseObject;

public class UseCouponRequestPara extends BaseObject {
	
	public String ShoppingCartKey;
	public String CouponCode;
	public String IntegralPwd;
	public int RegionId;
}

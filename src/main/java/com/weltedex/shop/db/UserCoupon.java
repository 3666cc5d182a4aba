/*
 * Serializable coupon summary: a tag, a description, a price figure and a list of ReducedPrice
 * entries.
 */
package com.weltedex.shop.db;

import com.weltedex.shop.bean.ReducedPrice;

import java.io.Serializable;
import java.util.List;

public class UserCoupon implements Serializable{

	public String Tag;  //标签
	public String CouponDesc;  //描述
	public double Price;  //价格数字
	public List<ReducedPrice> ReducedPriceList;

}

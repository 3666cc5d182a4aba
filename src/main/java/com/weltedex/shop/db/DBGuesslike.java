/*
 * Plain data holder for one product entry: its name, images, prices, a coupon and tags, all in
 * public fields with no logic.
 */
package com.weltedex.shop.db;

import java.util.List;

public class DBGuesslike{

	public int ItemInfoId;
	public String Name;
	public String Image;
	public String ImageUrl;
	public UserCoupon UserCoupon;
	public double SalePrice;
	public double ActivityPrice;
	public String Appeal;
	public String PriceTag;
	public List<TagBean> SaleTags;
	public String ActivityTag;

}

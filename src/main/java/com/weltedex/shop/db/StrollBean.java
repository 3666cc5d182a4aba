/*
 * Public-field record of a listed item with its type, link, original and discounted prices, and
 * sold count.
 */
package com.weltedex.shop.db;

public class StrollBean {
	
	public String Name;
	public String ImageUrl;
	public int Type;
	public int ItemType;
	public String ItemLinkURL;
	public double SalePrice; //原价
	public double ActivityPrice; //折扣后价格
	public int SaleQty; //已售
	public int ItemInfoID;
}

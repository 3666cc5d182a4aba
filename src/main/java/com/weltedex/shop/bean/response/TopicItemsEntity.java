/*
 * Public-field holder for one topic item: display text, images and link, activity and sale prices
 * with tags, comment count, countdown values, sort index and two flags.
 */
package com.weltedex.shop.bean.response;

public class TopicItemsEntity {
	public String Appeal;
	public String Code;
	public String MaskImageUrl;
	public String Name;
	public String ImageUrl;
	public String Uri;
	public boolean IsEmpty;
	
	public int ItemInfoId;
	
	public String ActivityTag;
	public float ActivityPrice;
	public float SalePrice;
	
	public String PriceTag;
	public int CommentCount;

	public int CountdownTime;
	public String CountdownTag;
	public String SortIndex;
	public boolean IsPotter;
}

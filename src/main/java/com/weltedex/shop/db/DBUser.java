/*
 * Serializable public-field record of the signed-in customer: identity, token and session id,
 * level and points, and order counts by status. It has no constructor or checks, so a new instance
 * holds zero counts and null strings until its fields are set directly.
 */
package com.weltedex.shop.db;

import java.io.Serializable;

public class DBUser implements Serializable{

	public int CustomerId;
	public String CustomerName;
	public String CustomerIcon;
	public String Token;
	public long groupId;
	public int CouponCount;
	public int GiftCount;
	public String SessionId;
	public int CustomerLevelId;
	public int RegionId;
	public String QRCode;
	public int ExperienceCount;
	public int Integral;
	public String CustomerLevelName;
	public String Phone;
	public int OrderWaitPayNum; // 待付款数量
	public int OrderWaitShippedNum; // 待发货数量
	public int OrderWaitPackingNum; // 待确认收货数量
	public int OrderWaitCommentNum; // 待评价数量
	public int Tsu; //客服权限
}

/*
 * Data for one linked image: image URL, Uri and Type, plus location, Source, TargetId, SpecialUri
 * and PromotionTag.
 */
package com.weltedex.shop.bean.data;

/**
 * 
 * 发现页面－一个模块里顶层图片下面的图片列表  图片跳转 
 *
 */
public class SubDataBean {
	public String ImageUrl ; 
	public String Uri ; 
	public String  Type;
	public String location ; 
	public String Source ;
	/**
	 * 针对积分商城中的类型有要传递的值
	 */
	public int TargetId ;
	/**
	 * 专场
	 */
	public String SpecialUri ;
	public String PromotionTag;
 
}

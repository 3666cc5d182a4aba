/*
 * Serializable public-field record that can describe either a home-page module or a product card.
 * One group of fields holds module links and nested banner or chart modules; the other holds the
 * product's name, images, prices, coupon and tags. Both groups live on one class, and nothing here
 * ties them together or checks them.
 */
package com.weltedex.shop.db;

import com.weltedex.shop.component.CombinationChart;
import com.weltedex.shop.component.TransverseBanner;

import java.io.Serializable;
import java.util.List;

public class ProductBean implements Serializable {

	public String Uri; // 首页-模块-Uri(模块id)
	public String Url; // 首页-模块-Url(模块url)
	public TransverseBanner transverseBanner; // 所有模块广告位列表(二级集合模块)
	public CombinationChart combinationChart; // 所有模块广告位列表(二级组合模块)
	public String Name;
	public String Appeal;
	public int ItemInfoId;
	public UserCoupon UserCoupon;
	public String Image;
	public String ImageUrl;
	public boolean IsEmpty; //右滑展示为空模版，代表没有一个商品
	public boolean IsPotter; //是否为活动

	public String PriceTag;
	public String ActivityTag;

	public double SalePrice;
	public double ActivityPrice;
	public List<TagBean> PriceTags;
	public List<TagBean> SaleTags;

}

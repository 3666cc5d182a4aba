/*
 * Holds one product's detail data as public fields with no behavior of its own: prices, names,
 * flags, and lists of nested beans for services, prompts, tags, comments, activities, headers and
 * specifications. Callers read and write the fields directly. Nothing here validates, defaults or
 * copies them, so every reference field starts null and every number starts at zero until
 * something assigns it.
 */
package com.weltedex.shop.bean;

import com.weltedex.shop.bean.data.CategoryItemBean;
import com.weltedex.shop.bean.data.CombinationChartABean;
import com.weltedex.shop.bean.data.Countdown;
import com.weltedex.shop.bean.data.DisplayItem;
import com.weltedex.shop.bean.data.DisplayTag;
import com.weltedex.shop.bean.data.UseFeel;
import com.weltedex.shop.bean.response.ImageJustUrlEntity;
import com.weltedex.shop.bean.response.ShareInfoBean;
import com.weltedex.shop.bean.response.StandReasonList;
import com.weltedex.shop.bean.response.UseCompare;
import com.weltedex.shop.bean.response.UseScence;
import com.weltedex.shop.bean.response.UseStep;
import com.weltedex.shop.bean.response.middle.ActivitiesEntity;

import external.base.BaseObject;

import java.util.ArrayList;
import java.util.List;

public class ProductInfo extends BaseObject {

	public boolean IsEmpty;
	public float SalePrice;
	public float MarketPrice;
	public String PriceTag;
	public String PriceTitle;
	public String Name;
	public boolean IsPotter;
	public boolean PersonalTailor;
	public String ActivityTag;
	public float ActivityPrice;
	public String ActivityEndPriceTag;
	public String SpecificationInfo;	
	public UseScence UseScence;
	public UseCompare UseCompare;
	public UseStep UseStep;
	public String Caption;
	/**
	 * Activity holds Countdown entries and is separate from the Activities list of
	 * ActivitiesEntity values further down.
	 */
	public List<Countdown> Activity;
	public List<DisplayItem> Services;
	public List<DisplayItem> Prompts;
	public String ImageUrl;
	public boolean OnSale;
	public int ItemInfoId;
	public int ItemIndexId;
	public boolean Nervous;
	public String ServiceCommitment;
	public UseFeel Probation;
        public List<DisplayTag> SaleTags;
        public List<CombinationChartABean> ServiceIcon;
        public List<String> DisplaySort;
	public int GroupId;

        public int CommentCount;
        public StandReasonList StandReason;
        public ShareInfoBean ShareInfo;

	/**
	 * Details, Headers, Advantages and Compositions all share the ProductHeaders element type, as
	 * do the single Composition, Compare and Certificate fields.
	 */
	public ArrayList<ProductHeaders> Details;
	
	/**
	 * Notice is a plain array, unlike the ArrayList fields around it.
	 */
	public String[] Notice;
	
	public ArrayList<CategoryItemBean> BuyWith;
	
	public ArrayList<ProductComment> CommentList;
	
	public ArrayList<ActivitiesEntity> Activities;
	
	public ArrayList<ProductHeaders> Headers;
	
	public ArrayList<ProductHeaders> Advantages;
	public ArrayList<ProductHeaders> Compositions;
	public ProductHeaders Composition;
	public ProductHeaders Compare;
	public ProductHeaders Certificate;
	public ArrayList<ImageJustUrlEntity> SpecificationImages;
	public ArrayList<ProductSpecifications> Specifications;
	
	public ProductGroupAttrs GroupAttrs;
}

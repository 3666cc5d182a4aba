package com.weltedex.shop.bean;

import external.base.BaseObject;

import java.util.List;

public class MemberPromotion extends BaseObject {

    /**
     * The field has the same name as its element type, which Java allows.
     */
    public List<UserPromotionTips> UserPromotionTips;

    // read by the product page of the older screens (ui.ProductInfoActivity)
    public FormattedIconText FreightPromotion;
    public List<FormattedIconText> PromotionSummarys;
    public List<BannerAd> BannerAd;
}

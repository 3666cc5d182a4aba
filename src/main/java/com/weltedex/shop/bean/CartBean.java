/*
 * Aggregates one cart response: free-shipping hint, prompts, checkout totals in DataBean, card
 * data, best coupon, info lines, popup and a Status code. Fields holding nested objects or lists
 * stay null until they are set.
 */
package com.weltedex.shop.bean;

import java.util.List;

/**
 * 购物车
 */
public class CartBean {

    //付运损失
    public FreeShippingInfoBean FreeShippingInfo;

    //优惠提示
    public List<PromptsBean> Prompts;

    /**
     * Checkout totals and counts, described field by field in DataBean.
     */
    public DataBean Data;

    public GoldCardInfoBean GoldCardData;

    //最优惠券
    public BestCoupon BestCoupon;

    public List<CartInfosBean> CartInfos;

    /**
     * 控制是否高级版本
     * 默认false
     */
    public boolean isHandler;

    //弹窗提示,分享好友
    public PopupBean Popup;
    //{"Status":1,...}
    //{"ErrCode":2,"ErrMsg":"请先登录"}
    public int Status;
}

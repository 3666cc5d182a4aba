/*
 * Holds the best coupon's code and a description whose text contains inline markup.
 */
package com.weltedex.shop.bean;

import java.io.Serializable;

/**
 * 购物车优惠券信息
 */
public class BestCoupon implements Serializable {
    public String BestCouponCode;
    public String BestCouponDesc;//":"已优惠<b>2</b>元，当前使用此优惠券金额最大"
}

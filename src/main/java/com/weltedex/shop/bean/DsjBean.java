/*
 * Groups a CardInfoBean, a UserCoupon and a GoodsCoupon list of CouponInfosSort entries.
 */
package com.weltedex.shop.bean;

import com.weltedex.shop.db.UserCoupon;

import java.util.List;

public class DsjBean {
    public CardInfoBean CardInfo;
    public UserCoupon UserCoupon;
    public List<CouponInfosSort> GoodsCoupon;
}

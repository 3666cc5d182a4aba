/*
 * Holds a coupon Count and a couponInfosSort list of CouponInfosSort entries.
 */
package com.weltedex.shop.bean;

import java.util.List;

public class Coupon {
    public int Count;
    public List<CouponInfosSort> couponInfosSort;
}

/*
 * Holds an int Status and a Data list of CouponInfosSort entries.
 */
package com.weltedex.shop.bean;

import java.util.ArrayList;

public class BN_ValidCoupon {
    public int Status;//1,
    public ArrayList<CouponInfosSort> Data;
}

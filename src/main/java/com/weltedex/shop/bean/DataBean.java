/*
 * Carries cart checkout data: checked and total quantities, counts, goods, order, freight,
 * discount and pre-order amounts, region, coupon code, errors, notice and promotions. It is
 * Serializable, so any PromotionsBean entries in Promotions must also be Serializable for
 * serialization to succeed.
 */
package com.weltedex.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车-悠嘉币,结算
 */
public class DataBean implements Serializable{
    public int TotalCheckedQuantity;//": 2,
    public double GoodsAmount;//": 100,   //商品总额
    public String CouponCode;
    public int StockOutCount;//": 0,
    public int TotalQuantity;//": 3,
    public double FreeShopping;//": 0,
    public boolean isUndeliverable;
    public double Freightage;//": 0,
    public double OffAmount;//": 0.00,
    /**
     * Stays null until it is set, so callers need a null check before iterating.
     */
    public List<String> Errors;
    public String ShoppingNotice;
    public int RegionId;//": 0,
    public double OrderAmount;//": 100,
    public String RegionName;
    public double PreOrderAmount;//": 381.4,
    public double IntegralDiscountPrice;//": 42.8,
    public double CouponDiscountPrice;//": 0,
    public boolean isCheckedStockOut;
    public double OriginalGoodsAmount;//": 441.4
    public int CheckedCount;//": 2
    /**
     * Stays null until it is set, like Errors.
     */
    public List<PromotionsBean> Promotions;//": [],
    public double FreeShippingDiff;//": 160


}

/*
 * Holds one cart line: check, delivery, stock and gift flags, name, code, quantity with its
 * MaxCount, prices, tags, images, activity text and ids. It implements Serializable, so any
 * TagBean entries must also be Serializable for serialization to succeed.
 */
package com.weltedex.shop.bean;

import com.weltedex.shop.db.TagBean;

import java.io.Serializable;
import java.util.List;

public class ItemBean implements Serializable{
    public boolean Checked;
    public boolean Undeliverable;
    public String Name;
    public String Code;
    public int Quantity;
    public int MaxCount;
    public String StockNotice;
    public String ImageUrl;
    public List<TagBean> Tags;
    public boolean StockOut;
    public double SalePrice;
    public double DiscountPrice;
    public String ObjId;
    public String Thumb;
    /**
     * An int here, unlike the double SalePrice and DiscountPrice, so it cannot store a fractional
     * amount.
     */
    public int ActivityPrice;
    public String GroupAttr;
    public String ActivityTag;
    public String ShowTips;
    public String Appeal;
    public int ItemId;
    public String Uri;
    /**
     * Defaults to false until it is set.
     */
    public boolean isGift;

    //cross
    public boolean AllowGoldCardDiscount;
    public String CantUseGoldCardDesc;

    //HappyPay
    public boolean DisplayGroupAttr;

    /**
     * A separate int id beside ItemId; the two fields are independent.
     */
    public int ItemInfoId;
}

/*
 * Holds one product card: appeal text, name, sale and activity prices, tags, two image strings and
 * an attached UserCoupon. It is Serializable, so any TagBean or UserCoupon set here must also be
 * Serializable for serialization to succeed.
 */
package com.weltedex.shop.bean;

import com.weltedex.shop.db.TagBean;
import com.weltedex.shop.db.UserCoupon;

import java.io.Serializable;
import java.util.ArrayList;

public class AssemItem implements Serializable{
    public String Appeal;//卫康呵护儿童口腔健康",
    public double ActivityPrice;//60.00,
    public int ItemInfoId;//224,
    public UserCoupon UserCoupon;
    public String Name;//儿童牙膏",
    public ArrayList<TagBean> SaleTags;
    public String Image;
    public double SalePrice;//70,
    public String ActivityTag;//2件72折",
    public String ImageUrl;
}

/*
 * Holds one serializable variant: its codes, name, images, sale and activity prices, stock and
 * sale status. It also carries tags, tips, a user coupon, and VIdx entries that tie it to
 * attribute values.
 */
package com.weltedex.shop.bean;

import com.weltedex.shop.db.TagBean;
import com.weltedex.shop.db.UserCoupon;

import java.io.Serializable;
import java.util.List;

public class SkusBean implements Serializable {
    public String ActivityTag;
    public String ShowTips;
    public UserCoupon UserCoupon;
    public String Sku;
    public int InfoId;
    public String Code;
    public String InfoName;
    public String InfoImg;
    public double SalePrice;
    public double ActivityPrice;
    public String[] ImageList;
    public List<VIdxBean> VIdx;
    public int SalableInventory;//可售库存
    public int SaleStatus;//1:在售   2:非在售
    public List<TagBean> SaleTags; //爆款
}

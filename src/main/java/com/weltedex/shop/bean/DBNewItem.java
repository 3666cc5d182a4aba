/*
 * Holds the DBItem fields minus CommentCount. NewData uses it for both its weekly and its monthly
 * lists.
 */
package com.weltedex.shop.bean;

import com.weltedex.shop.db.TagBean;
import com.weltedex.shop.db.UserCoupon;

import java.util.List;

public class DBNewItem {
    public double SalePrice;//: 89,
    public String Code;//: "6974318560958",
    public String ImageUrl;
    public int ItemInfoId;// 232799,
    public String Name;//": "直播套装智源胶囊轩氏玻原酸钠卡      邦龟软胶囊",
    public String ActivityTag;//: "买3瓶次卡个月,柳美素Q1-Q2 4合1婴幼儿营养素送400g",
    public double ActivityPrice;//: 0,
    public List<TagBean> SaleTags;  //销售标签
    public UserCoupon UserCoupon;
}

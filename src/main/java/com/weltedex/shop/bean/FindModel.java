/*
 * Holds one entry of the list carried by FindBean. Every scalar field is boxed, so a value missing
 * from the response stays null instead of becoming zero or false. toString prints every field,
 * including the nested banner ads, for logging.
 */
package com.weltedex.shop.bean;

import java.io.Serializable;
import java.util.List;

public class FindModel implements Serializable {
    public Integer ItemType;
    public Integer GoodsType;
    public Integer ItemInfoId;
    public String Name;
    public String ImageUrl;
    public String Code;
    public Float SalePrice;
    public String PriceTag;
    /**
     * A list of tags kept alongside the single PriceTag string.
     */
    public List<String> PriceTags;
    public Integer CommentCount;
    public Float ActivityPrice;
    public String ActivityTag;
    public Boolean IsEmpty;
    public String Appeal;
    public Boolean IsPotter;
    public String Uri;

    public Integer MonthSaleCount;

    /**
     * Banner ads attached to this entry. toString prints them through BannerAd.toString.
     */
    public List<BannerAd> BannerBean;

    @Override
    public String toString() {
        return "FindModel{" +
                "ItemType=" + ItemType +
                ", GoodsType=" + GoodsType +
                ", ItemInfoId=" + ItemInfoId +
                ", Name='" + Name + '\'' +
                ", ImageUrl='" + ImageUrl + '\'' +
                ", Code='" + Code + '\'' +
                ", SalePrice=" + SalePrice +
                ", PriceTag='" + PriceTag + '\'' +
                ", PriceTags=" + PriceTags +
                ", CommentCount=" + CommentCount +
                ", ActivityPrice=" + ActivityPrice +
                ", ActivityTag='" + ActivityTag + '\'' +
                ", IsEmpty=" + IsEmpty +
                ", Appeal='" + Appeal + '\'' +
                ", IsPotter=" + IsPotter +
                ", Uri='" + Uri + '\'' +
                ", MonthSaleCount=" + MonthSaleCount +
                ", BannerBean=" + BannerBean +
                '}';
    }
}

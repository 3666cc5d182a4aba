/*
 * Holds a promotion price tag for one item: the tag text, its two colors, and the item, promotion
 * and type ids.
 */
package com.weltedex.shop.bean;

public class PromotionBean {
    public double Price;
    public String BGColor;
    public String Color;
    public String Tag;
    public int ItemInfoId;
    public int PromotionId;
    public int PromotionType;
}

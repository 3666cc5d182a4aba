/*
 * Product summary with double prices, comment count, image, id, code and name.
 */
package com.weltedex.shop.bean.data;

public class RmdProduct {
    public double ActivityPrice;
    public double SalePrice;
    public int CommentCount;
    public String ImageUrl;
    public int ItemInfoId;
    public String Code;
    public String PriceTag;
    public String Name;
}

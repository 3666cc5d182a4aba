/*
 * A product entry with id, name, image, prices, tags, countdown, flags, comment count and sort
 * index. Its fields are the same as those of FramilyItemIBean.
 */
package com.weltedex.shop.bean.response;

public class FramilyDayCategoryRespBean {

    public int ItemInfoId;
    public String Name;
    public String ImageUrl;
    public String Appeal;
    /**
     * Prices are int here, while JoinSingleBean uses float for fields with the same names.
     */
    public int SalePrice;
    public int ActivityPrice;
    public String Code;
    public String Uri;
    public String ActivityTag;
    public String CountdownTag;
    public int CountdownTime;
    public boolean IsPotter;
    public boolean IsEmpty;
    public String PriceTag;
    public int CommentCount;
    public String SortIndex;


}

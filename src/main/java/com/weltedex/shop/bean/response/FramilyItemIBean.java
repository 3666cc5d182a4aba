/*
 * A product entry with the same sixteen fields as FramilyDayCategoryRespBean. Prices and
 * CountdownTime are int, and SortIndex is a plain String rather than a SortIndexBean.
 */
package com.weltedex.shop.bean.response;

public class FramilyItemIBean {
    public int ItemInfoId;
    public String Name;
    public String ImageUrl;
    public String Appeal;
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

/*
 * Product tile data with sale and activity prices, comment count, and countdown and tag text.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

public class ItemInfoBean extends BaseObject {

    public String ImageUrl;
    public float ActivityPrice;
    public float SalePrice;
    public int ItemInfoId;
    public String PriceTag;
    public int CommentCount;
    public boolean IsPotter;
    public boolean IsEmpty;
    public String Uri;
    public String Code;
    public String Appeal;
    public String Name;
    public String CountdownTag;
    public int CountdownTime;
    public String ActivityTag;
    /**
     * Transient, so Java serialization and Gson's default settings skip it; it starts at -1.
     */
    public transient int tag = -1;
}

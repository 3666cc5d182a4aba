/*
 * A product entry similar to FramilyItemIBean, but with float prices, a double CountdownTime and
 * SortIndex as a structured SortIndexBean. It extends BaseObject and is Serializable.
 */
package com.weltedex.shop.bean.response;

import com.weltedex.shop.bean.data.SortIndexBean;

import external.base.BaseObject;

import java.io.Serializable;

public class JoinSingleBean extends BaseObject implements Serializable{


    public int ItemInfoId;
    public String Code;
    public String ImageUrl;
    public String Uri;
    public int CommentCount;
    public String Name;
    public String Appeal;
    public boolean IsEmpty;
    public boolean IsPotter;
    public String PriceTag;
    /**
     * Code : 88912
     * Index : -6
     * ParentIndex : 91
     * Type : CategoryIndex
     */

    public SortIndexBean SortIndex;
    public float SalePrice;
    public float ActivityPrice;
    public String ActivityTag;
    public String CountdownTag;



    /**
     * CountdownTime is double here but int in the Framily beans, so moving a value from here into
     * those beans needs an explicit cast.
     */
    public double CountdownTime;



}

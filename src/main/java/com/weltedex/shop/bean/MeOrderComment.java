/*
 * Holds a posted comment's text, date, order code, customer and item ids, and its image list.
 */
package com.weltedex.shop.bean;

import java.io.Serializable;
import java.util.List;

public class MeOrderComment implements Serializable {
    public List<MeOrderCommentImage> ItemCommentImageList;
    public String CreateDate;
    public String OrderCode;
    public int CustomerId;
    public int ItemInfoId;
    public String Contents;
}

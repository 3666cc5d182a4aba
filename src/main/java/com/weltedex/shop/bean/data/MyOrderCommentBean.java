/*
 * Review record for one order: delivery and service scores, a status, and one comment entry per
 * product.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

import java.util.List;

public class MyOrderCommentBean extends BaseObject{

    public String OrderCode;
    public int DeliveryScore;
    public int ServiceScore;
    public int CommentStatus;
    public List<OrderProCommentsBean>  OrderProComments;
}

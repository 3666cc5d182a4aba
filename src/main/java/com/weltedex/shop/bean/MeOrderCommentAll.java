/*
 * Groups an order's code, its CanComment flag and the per-item ItemCommentDetailListBean entries.
 */
package com.weltedex.shop.bean;

import java.util.List;

public class MeOrderCommentAll {

    public String OrderCode ;//订单号，作为提交评论的方式
    public boolean CanComment;//": true, //是否可以提价评论
    public List<ItemCommentDetailListBean> ItemCommentDetailList;
}

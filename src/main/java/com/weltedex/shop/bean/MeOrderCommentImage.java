/*
 * Holds one comment image's address with its item, order and customer ids.
 */
package com.weltedex.shop.bean;

import java.io.Serializable;

/**
 * 评论晒图
 */
public class MeOrderCommentImage implements Serializable {

    public int ItemInfoId;
    public String OrderCode;
    public String ImageUrl;
    public int CustomerId;

}

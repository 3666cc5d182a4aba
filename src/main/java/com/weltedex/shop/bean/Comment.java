/*
 * Summarizes product reviews: a rate text, total, image and append counts, the item id and a list
 * of ItemCommentsBean entries.
 */
package com.weltedex.shop.bean;

import java.util.List;

public class Comment {
    public String FavorableRate;//96%",
    public int CommentsCount;//518,
    public List<ItemCommentsBean> ItemComments;
    public int ItemInfoId;//":"49101",
    public int ImageCommentCount;
    public int AppendCommentCount;
}

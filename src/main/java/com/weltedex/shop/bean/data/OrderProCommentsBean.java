/*
 * Serializable review of one product in an order, with score, text, image, reply and
 * appended-comment fields.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

import java.io.Serializable;

public class OrderProCommentsBean extends BaseObject implements Serializable {

    public int ItemInfoId;
    public int ItemScore;
    public int CommentStatus;
    public String Comment;
    public String ReplayContents;
    public String Image;
    public String Name;

    public String GroupAttr;

    public boolean IsReply;
    public String AppendContent;
    public boolean IsAppend;
}

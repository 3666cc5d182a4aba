/*
 * Holds one review: phone, level name, content, date, face image, appended text, image list and
 * target. The fields are public but are also exposed through getters, and Content is the only
 * field with a setter.
 */
package com.weltedex.shop.bean;

import java.util.ArrayList;

public class ItemCommentsBean {
    public String UserPhone; //手机
    public String CustomerLevelName; //": "黄金"评论人等级不显示
    public String Content; //": "经常看推荐与心得，更有大量专业教授医生的育儿讲座。是出行游玩居家必备的工具。", //评论内容
    public String CreatedAt;//": "30",//评论时间
    public String FaceImg; //评论人头像
    public String AppendContent; // ": "我都快忘了我曾评论过@_@",   //追评
    public ArrayList<String> CommentImages; //商品图片 集合
    public String ItemTarget;//":"MP_APP",
    public String getFaceImg() {
        return FaceImg;
    }

    public String getUserPhone() {
        return UserPhone;
    }

    public String getCustomerLevelName() {
        return   CustomerLevelName;
    }

    public String getCreatedAt() {
        return CreatedAt;
    }

    public String getContent() {
        return Content;
    }

    /**
     * The only mutator; it replaces Content and leaves every other field as it was.
     */
    public void setContent(String content) {
        Content = content;
    }

    public String getAppendContent() {
        return AppendContent;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes alter this object. It is
     * null until set.
     */
    public ArrayList<String> getCommentImages() {
        return CommentImages;
    }

    public String getItemTarget() {
        return ItemTarget;
    }
}

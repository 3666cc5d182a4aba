/*
 * Share payload made of public fields. Every String field starts as "" and the two int fields
 * start at 0, so an unset field reads as empty rather than null.
 */
package com.weltedex.shop.share;

public class ShapeBean {
    //分享平台
    public int SharePlatform;
    public int ShareType;
    public String ShareTitle = "";
    public String ShareDesc = "";
    public String ShareLink = "";
    public String ShareImgUrl = "";
    public String Title = "";
    public String Content = "";
    public String Url = "";
    public String ImageUrl = "";
    public String title = "";
    public String description = "";
    public String url = "";
    public String imageUrl = "";
    //小程序文件
    public String MiniProCode = "";
}

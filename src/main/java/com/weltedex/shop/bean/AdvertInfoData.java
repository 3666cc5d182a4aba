/*
 * Holds one advert entry: id, image address, image width and height, and target address.
 */
package com.weltedex.shop.bean;

/**
 * 广告列表-实际数据
 */
public class AdvertInfoData {
    public int Id;//1,
    public String ImageUrl;
    public int ImageWidth;//0,
    public int ImageHeight;//0
    public String Url;
}

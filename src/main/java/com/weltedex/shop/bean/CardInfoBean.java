/*
 * Holds an image address, ImgUrl2, and a description text.
 */
package com.weltedex.shop.bean;

public class CardInfoBean {
    public String ImgUrl2;
    public String Desc;//":"赠送金卡还享受赠品"
}

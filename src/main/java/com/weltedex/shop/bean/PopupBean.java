package com.weltedex.shop.bean;

public class PopupBean {

    /**
     * Id : 1561385570484060160
     * ImgUrl : ${zy_img_link}/Home-MemberEquity/InviteRules/YHQ.png
     * LeftBtnUrl : ${w2_link}/coupon
     * RightBtnTxt : 立即使用
     */

    public int Id;
    /**
     * As the sample shows, URL values may hold ${...} placeholders rather than full addresses.
     */
    public String ImgUrl;
    public String LeftBtnUrl;
    public String RightBtnTxt;
}

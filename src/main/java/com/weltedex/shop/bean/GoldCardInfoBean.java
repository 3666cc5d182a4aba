/*
 * Holds card offer titles, descriptions, image and target links, a status int and price strings.
 * Several sample texts contain inline em or span markup, so those fields carry markup as well as
 * plain text.
 */
package com.weltedex.shop.bean;

import java.io.Serializable;

public class GoldCardInfoBean implements Serializable {
    public String Title1;//":"购买商品总额有折扣优惠",
    public String Title;//":"再买<em>1</em>件商品就可以享受达减优惠",
    /**
     * Prices are kept as strings in an array, not as numbers; the sample holds two entries.
     */
    public String[] DiscountTotalPriceStr;//":["9.5","10"],
    public String ImgUrl;
    public String DiscountTxt1;//":"<span>商品优惠</span>-￥<span class=\"num\">24</span>",
    public String GoUrl;
    public int Status;//":0,
    public String Desc;//":"只需￥9.5即可开通大悠卡享受大悠卡支持的商品优惠（同会员比较），并获赠大悠卡价值￥10的商品，本次结算后或者下次购物均可直接使用。",
    public String BarRightTxt;//":"赠送<em>2</em>件"
}

package com.weltedex.shop.bean;

public class WxMiniBean {

    /**
     * MP_APPUserName : gh_xxxxxxxxxxxx
     * path : pages/goods_detail?id=1&type=1
     */

    public String MP_APPUserName;
    /**
     * path carries its own query string, as the id and type in the sample show.
     */
    public String path;
}

/*
 * Describes one tab: icon path, text, target Url and a highlighted icon path.
 */
package com.weltedex.shop.bean;

/**
 * 首页更多tab页
 */
public class CenterTabBean {

    public String Icon;//: "icon/ic_integral.png",
    public String Text;//: "积分",
    public String Url;
    public String HighlightIcon;//": "icon/ic_integral.png"
}

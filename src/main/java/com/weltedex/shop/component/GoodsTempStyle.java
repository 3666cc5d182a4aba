/*
 * Holds the style codes for showing goods: a background color plus prop, type and theme codes.
 */
package com.weltedex.shop.component;

public class GoodsTempStyle {

    public String BackgroundColor;
    public String GoodsShowPropCode;
    public String GoodsShowTypeCode;
    public String GoodsThemeCode;
}

/*
 * Holds a points display block: a background chart, two text lines, a title and a description.
 */
package com.weltedex.shop.component;

public class OrderIntegralBean {
    public CombinationChart BackgroundImg;
    public String Txt1;
    public String Txt2;
    public String Title;
    public String Desc;
}

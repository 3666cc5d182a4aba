/*
 * Holds a title's text, its link Uri and a color string.
 */
package com.weltedex.shop.bean;

public class TitleBean {
    public String Text;
    public String Uri;
    public String Color;
}

/*
 * Holds a promotion tip: its link Uri, tag text and body text.
 */
package com.weltedex.shop.bean;

public class UserPromotionTips {
    public String Uri;
    public String Tag;
    public String Text;
}

/*
 * Holds a gift tab title as an int id and its text.
 */
package com.weltedex.shop.bean;

public class GiftTitleBean {
    public int Id;
    public String Text;
}

/*
 * Holds one gift's id, name, attribute text and thumbnail address.
 */
package com.weltedex.shop.bean;

public class CartGiftBean {
    public int id;
    public String name;
    public String attr;
    public String thumb;
}

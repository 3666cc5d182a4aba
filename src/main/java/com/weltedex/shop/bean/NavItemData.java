/*
 * Holds an entry's Type, its Url and a typed Item as Data, unlike HomeNavItemBean's Object Data.
 */
package com.weltedex.shop.bean;

public class NavItemData {
    public String Type;//": "Item",
    public String Url;
    public Item Data;
}

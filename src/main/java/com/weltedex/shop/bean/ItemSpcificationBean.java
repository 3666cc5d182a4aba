/*
 * Holds one specification as a Name and Value pair.
 */
package com.weltedex.shop.bean;

public class ItemSpcificationBean {

    public String Name;//": "品牌",
    public String Value;//": "Whoop",
}

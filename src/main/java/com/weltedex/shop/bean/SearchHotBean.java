/*
 * Holds one search entry, which carries only a goods name.
 */
package com.weltedex.shop.bean;

public class SearchHotBean {
    public String GoodsName;//商品名称
}

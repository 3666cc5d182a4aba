/*
 * Wraps a GoldCardInfoBean in a field named Data.
 */
package com.weltedex.shop.bean;

public class GoldCardBean {

    public GoldCardInfoBean Data;
}

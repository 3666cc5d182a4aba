/*
 * Holds one entry's content text and its time string.
 */
package com.weltedex.shop.bean;

public class ExpressInfosBean {
    public String Content;
    public String Time;
}

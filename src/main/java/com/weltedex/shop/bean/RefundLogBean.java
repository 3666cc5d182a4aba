/*
 * Holds one entry of RefundBean's LogList: its creation time string and description.
 */
package com.weltedex.shop.bean;

public class RefundLogBean {

    public String CreateTime;
    public String Description;
}

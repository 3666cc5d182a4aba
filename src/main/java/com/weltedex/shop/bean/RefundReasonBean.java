/*
 * Holds a refund reason as display text Txt with its integer code Val.
 */
package com.weltedex.shop.bean;

public class RefundReasonBean {
    public String Txt;
    public int Val;
}

/*
 * Holds a single refund time, kept as a string rather than a parsed date.
 */
package com.weltedex.shop.bean;

public class RefundInfoBean {
        public String Time;
}

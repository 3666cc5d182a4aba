/*
 * Holds a single invoice Name string.
 */
package com.weltedex.shop.bean;

public class InvoiceBean {
    public String Name;
}

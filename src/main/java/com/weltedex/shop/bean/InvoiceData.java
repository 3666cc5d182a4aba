/*
 * Holds invoice details: titles, receipt type, contents, phone, tax number, an int type and a Flag
 * boolean. It implements Serializable.
 */
package com.weltedex.shop.bean;

import java.io.Serializable;

public class InvoiceData implements Serializable {
    public String Title;
    public String ReceiptType;
    public String Content;
    public String InvoiceContent;
    public String InvoiceTitle;
    public String InvoicePhone;
    public String TaxNumber;
    public int InvoiceType1;
    public boolean Flag;
}

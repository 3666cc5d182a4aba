/*
 * Holds the order number, pay type name and amount parsed from the JSON in a WeChat Pay response's
 * extData.
 */
package com.weltedex.tencent.bean;

public class PaymentBean {
    public String OrderNo;
    public String PayTypeName;
    public double NeedPayAmount;
}

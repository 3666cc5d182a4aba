/*
 * Checkout reply holding the order code, the amount still to pay and its name and description
 * text.
 */
package com.weltedex.shop.bean;

import external.base.BaseObject;

public class CheckOutResponse extends BaseObject {
    public String Name;
    public String Desc;
    public String OrderCode;
    public float NeedPayAmount;

}

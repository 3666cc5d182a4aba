/*
 * Describes one after-sale line with product, order, quantity, price and status fields. It is
 * Serializable, and every field is a String or a primitive, so Java serialization of it needs
 * nothing more.
 */
package com.weltedex.shop.bean;

import java.io.Serializable;

public class AfterSaleDetailsBean implements Serializable {
    public String ImageUrl;
    public String ProName;
    public String ProAttr;
    public String OrderCode;
    public String OrderDate;
    public int ApplyComplainDetailId;
    public int ProId;
    public int Quantity;
    public double TotalPrice;
    public int ApplyStatus;
    public double OrderPriceTotal;
}

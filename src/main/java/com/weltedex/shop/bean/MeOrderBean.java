/*
 * Holds one order: code, creation time, status and refund codes with their names, a refund flag,
 * total price and MeOrderPackage details. It implements Serializable, and so does MeOrderPackage.
 */
package com.weltedex.shop.bean;

import java.io.Serializable;
import java.util.List;

public class MeOrderBean implements Serializable {
    public List<MeOrderPackage > Details;
    public int OrderStatus;
    public boolean HasRefund;
    public String CreatedAt;
    public int RefundStatus;
    public String OrderStatusName;
    public String RefundStatusName;
    public String OrderCode ;
    public double OrderTotalPrice;
}

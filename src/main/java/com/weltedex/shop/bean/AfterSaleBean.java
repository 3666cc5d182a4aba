/*
 * Groups one order's code, date and total with its AfterSaleDetailsBean lines.
 */
package com.weltedex.shop.bean;

import java.util.List;

public class AfterSaleBean {
    public String OrderCode;
    public String OrderDate;
    public double OrderPriceTotal;
    public List<AfterSaleDetailsBean> Details;
}

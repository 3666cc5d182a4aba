/*
 * Summary of one order in a list: code, status, name, total price, allowed action strings and item
 * details.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

import java.util.List;

public class OrderItemBean extends BaseObject {
    public int TotalItemCount;
    public String OrderCode;
    public String StatusName;
    public String Name;
    public String Desc;
    public String PayWayCode; //PayWayCode="" 这个字段为空时。需要在去选择支付方式。
    public String[] Actions;

    public List<DetailsBean> Details;
    public float OrderPriceTotal;
}

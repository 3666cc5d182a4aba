/*
 * Full order details: status, amounts, invoice choice, delivery, available payment types, the
 * chosen pay way and grouped item details.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

import java.util.ArrayList;
import java.util.List;

public class MyOrderInfoBean extends BaseObject {

    public boolean Valid;

    public String OrderCode;
    public String Name; // 订单名字
    public String StatusName; //订单状态 如"待付款"
    public String OrderDate; // 下单时间
    public String ShoppingNotice;


    public ArrayList<PayType> OrderPayTypes;
    public String PayWayCode; //PayWayCode="" 这个字段为空时。需要在去选择支付方式。

    public float OrderPriceTotal; // 订单总额
    public String Desc;

    public String[] Actions;
    public String[] AllowModify;
    public String CodRemarks;
    public DeliveryBean Delivery;

    public String ExpressName;

    public float FreightFee;

    public float ItemAmount; //订单金额
    public float IntegralMoney;
    public int CouponAmount;

    public String InvoiceTitle;// 电子发票抬头
    public String InvoiceContent; // 电子发票内容
    public boolean IfInvoice;// 是否需要发票

    public boolean AllowCod;
    public PayWayBean PayWay;
    public String CreatedAt;
    /**
     * Each entry carries its own express number, status name, item count and item list.
     */
    public List<MyOrderInfoDetailBean> Details;


}

/*
 * Payment way record with name, code, gateway details and a SortIndex for ordering; PayType holds
 * the numeric category noted beside it.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

public class PayWayBean extends BaseObject {
    public int OriginId;
    public String Code;
    public String Name;
    public int PayType; //1  在线支付  2 在线资金   3 合作支付 4货到付款
    public String Bank; //银行名
    public String Description; //备注
    public int PayGatewayObjectId;
    public String PayGatewayCode;
    public String Children;
    public int SortIndex; //排序
    public String CreatedAt;
}

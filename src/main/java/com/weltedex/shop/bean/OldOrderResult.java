package com.weltedex.shop.bean;

import java.io.Serializable;

/**
 * 提交支付宝or微信时,返回订单信息
 */
public class OldOrderResult implements Serializable {
    /**
     * Field names are lower-case here, unlike most beans. The amount is a double.
     */
    public String orderCode;//String String  订单编号
    public double needPayAmount;//double 是 应付金额
    public String name;//String 是 订单标题
    public String desc;//String 是 订单描述
}

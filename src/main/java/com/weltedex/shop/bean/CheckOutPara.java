package com.weltedex.shop.bean;

import com.weltedex.shop.bean.data.CustomerDeliveryBean;

/**
 * 提交订单请求参数
 *
 */
public class CheckOutPara extends VisitItemPara {
    public boolean IfInvoice; // 是否需要发票
    public boolean UseIntegral; // 是否使用积分
    public String IntegralPwd;//积分密码
    public CustomerDeliveryBean Delivery; // 客户收货地址id
    /**
     * Only ExpressCompany starts non-null, as an empty string. The other strings stay null unless
     * set.
     */
    public String ExpressCompany = ""; // 快递基础运费ExpressCompany

    public String CouponCode; // 优惠券code
    public String InvoiceTitle; // 发票抬头
    public String InvoiceContent; // 发票内容
    public String OrderCode;//电商编号
    public String PayWayCode;//支付方式

    public String ShoppingCartKey;//购物车key
}

/*
 * Holds one order as a plain record of public fields: amounts, refund and invoice state, delivery,
 * packages, coupon and gold-card extras, and other flags. Nested beans carry the delivery,
 * invoice, coupon, alert and date details.
 */
package com.weltedex.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Because this class is Serializable, every non-transient nested type held here (DeliveryBean,
 * MeOrderPackage, InvoiceData and the rest) must also be serializable, or writing an order fails
 * at runtime.
 */
public class OrderBean implements Serializable {
    public String OrderCode;//订单号
    public int Status;//0状态异常，1未付款，2支付中，3已付款，4已关闭，5待收货，6已完成，7已确认
    public int OrderStatus;
    public String CreatedAt;//下单时间
    public String PayWayName;//支付方式名称
    public double ItemTotalAmount;//订单商品合计
    public double IntegralAmount;
    public double CouponAmount;
    public double FreightFee;//运费
    public double OrderPriceTotal;//实付总金额
    public boolean CanRefund;
    public boolean HasRefund;
    public int RefundStatus;
    public DeliveryBean Delivery;
    public String AutoCancelTime;//自动取消订单剩余时间
    public boolean Presell;  //订单是否预售
    public String RefundProgress;
    public String ExpressNum;
    public String ExpressName;
    public String CancelOrderReason;
    public List<MeOrderPackage> Details;
    public int NewCouponCount;  //发放优惠券数量
    public GoldCardInfoBean GoldCardData;   //金卡的信息
    public String GoldCardDiscountDesc; //金卡优惠的描述
    public boolean IfInvoice;       //是否开具了面单
    public int InvoiceType1;        //纸质发票
    public String InvoiceTitle;        //发票抬头
    public String InvoiceContent;      //发票内容
    public String InvoicePDFUrl;   //电子发票地址
    public int ElectronicInvoiceState;   //电子发票状态
    /**
     * The field named InvoiceData has the same name as its type. In expression context that name
     * resolves to the field, so static members of the type would need its qualified name.
     * BestCoupon below has the same clash.
     */
    public InvoiceData InvoiceData;   //开票信息
    public InvoiceData DefaultInvoiceInfo;   //默认开票信息
    public boolean Flag;
    public boolean CanMakeInvoice;   //订单是否可以开发票
    public String CanMakeInvoiceTips;  //不可开具发票提示
    public boolean InvoiceCanEdit;   //发票信息是否可以修改（true，可编辑）
    public String InvoiceCanNotEditTips;  //不可修改发票提示
    public double OffGoodsAmount;       //优惠力度
    public int RegionId;
    public boolean ShowBestCouponAlert;
    public BestCoupon BestCoupon;
    public AlertBean AlertData;
    public boolean AllPresell;
    public List<DeliveryTimeBean> DeliveryTimes;
    public List<List<String>> DateRange;
    public DataBean Data;
    public IntegralDataBean IntegralData;
    public double GoodsAmount;
}

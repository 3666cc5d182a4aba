/*
 * Carries the cart state returned after a cart update. It holds the totals and line items,
 * promotion prompts, checkout choices such as delivery, invoice, address and payment types, and
 * the amounts for points, coupons and freight. Every member is a public field with no logic of its
 * own. Amounts are floats and counts are ints. Lists such as Prompt and CartInfo use null to mean
 * there is nothing to show.
 */
package com.weltedex.shop.bean;

import com.weltedex.shop.bean.data.CustomerDeliveryBean;
import com.weltedex.shop.bean.data.DeliveryBean;
import com.weltedex.shop.bean.data.Invoice;
import com.weltedex.shop.bean.data.PayType;
import com.weltedex.shop.bean.response.BottomDescription;
import com.weltedex.shop.bean.response.FreeShippingDiffInfo;
import com.weltedex.shop.bean.response.FreeShippingInfo;
import com.weltedex.shop.bean.response.JoinSingleBean;
import com.weltedex.shop.bean.response.Rebate;

import external.base.BaseObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 更新购物车商品后返回结果
 *
 */
public class AddProductResult extends BaseObject implements Serializable {

    public boolean Anonymous; // 访问模式
    public boolean IsEmpty; // 购物车是否为空
    public int TotalQuantity; // 商品总数
    public boolean Checked; // 是否限制结算
    public ArrayList<FormattedIconText> Prompt; //在购物车页面的提示信息，null不显示
    public ArrayList<FormattedIconText> CartInfo; //满额减的提示信息，null不显示
    public ArrayList<JoinSingleBean> JoinSingleItem;//单品满赠
    /**
     * Cart lines, each an AddProductResultDetails carrying quantity, price, selection and stock
     * flags.
     */
    public ArrayList<AddProductResultDetails> Details;
    public Rebate Rebate;

    public DeliveryBean Delivery; //快递
    public Invoice Invoice; // 发票
    public CustomerDeliveryBean Address; // 选择的收货地址

    /**
     * Integral and IntegralAmount are also held in IntegralData, where the amount is an int rather
     * than a float.
     */
    public int Integral; // 用户积分
    public float IntegralAmount; // 积分可以抵扣的金额
    public boolean UseIntegral; // 是否使用积分

    public float FreightFee; // 运费
    public boolean FreightFree; // 是否免运费
    public float CouponAmount; // 优惠券优惠金额
    public int CouponCount; // 高友巷可使用优惠券数量
    public boolean UseCoupon; // 是否使用优惠券
    public int FreeShopping; // 是否可免基础快递  0没选 1可免  2不可免
    public float ItemAmount; // 商品金额小计
    public float ItemNormalAmount; // 商品原售价金额小计
    public float OrderPriceTotal; // 订单金额

    public ArrayList<PayType> OrderPayTypes; // 支持的付款方式
    public boolean UseDiscount; // 是否使用打折
    public boolean AllowCod; //是否可以货到付款
    public String CodRemarks; // 货到付款提示信息

    public float IntegralDiscountPrice; // 积分抵扣金额
    public int UserIntegralDiscountPrice; // 可使用积分抵扣的最大数量
    public int UserIntegral; // 用户现有积分

    public FreeShippingInfo FreeShippingInfo; // 免基础运费提示条
    public FreeShippingDiffInfo FreeShippingDiffInfo; // 免基础运费提示条
    public String ShoppingNotice; // 购物须知
    public String ItemAmountDesc;//商品凑单送提示
    public IntegralData IntegralData;//积分数据

    /**
     * Kept apart from JoinSingleItem, so updating one list does not change the other.
     */
    public ArrayList<JoinSingleBean> Recommendation;//购物车推荐凑单 与凑单不联动 由后台控制
    public BottomDescription BottomDescription;
    public String Id;//低消购物车标识
    public float InvoiceAmount;   //税费
    public String RootRegion;   //根地区code
    public int RegionId;      // 收货地区id
    public String LoginDesc;//登录后提示信息
    /**
     * Account prompt made of a code, a show-now flag, a target Uri and a message.
     */
    public AccountControl AccountControl;
}

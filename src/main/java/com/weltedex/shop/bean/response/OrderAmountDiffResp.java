/*
 * Holds difference texts, a description Uri and a list of Order details. Each Order carries a
 * coupon text, an amount text, an Apply int, a date, a FormattedText note and an order code.
 */
package com.weltedex.shop.bean.response;

import com.weltedex.shop.bean.data.FormattedText;

import external.base.BaseObject;

import java.io.Serializable;
import java.util.List;

public class OrderAmountDiffResp extends BaseObject implements Serializable {


    /**
     * DiffText : 实际支付金额（1173.4元）与您的订单金额不相符。
     * DiffTitle : 差异订单说明
     * DiffDescText : 如有疑问，请在这里了解更多信息>>
     */

    public String DiffText;
    public String DiffTitle;
    public String DiffDescText;
    public String DiffDescUri;

    /**
     * DiffCouponText :
     * DiffAmount : 1662元
     * Apply : 2
     * OrderDate : 2016-07-27
     */

    public List<Order> Orders;

    /**
     * Order is a non-static inner class, so outside this class new Order() needs an enclosing
     * instance. This method returns a fresh Order bound to this response and does not add it to
     * Orders.
     */
    public Order getInstance() {
        return new Order();
    }

    public class Order implements Serializable {

        public String DiffCouponText;
        public String DiffAmount;
        public int Apply;
        public String OrderDate;
        public FormattedText Note;

        public String OrderCode;

    }

}

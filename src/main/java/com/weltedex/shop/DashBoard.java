/*
 * Holds the logged-in user's dashboard figures as stored in DASH_BOARD. DashBoardDao, in the same
 * package, reads and writes the capitalized fields directly, and the getters only return them.
 */
package com.weltedex.shop;

import external.base.BaseObject;

/**
 * The account dashboard of the logged-in user (greenDAO entity, table DASH_BOARD), as the
 * dashboard call returns it: name, level, order counts, coupons and points.
 */
public class DashBoard extends BaseObject {

    /**
     * Row key, set by DashBoardDao after insert. The other fields are boxed, so a figure absent
     * from the row stays null rather than zero.
     */
    Long id;
    String RealName;
    String CustomerLevelName;
    Integer OrderWaitToPay;
    Integer OrderPacking;
    Integer OrderShipped;
    Integer OrderWaitToComment;
    Integer Reply;
    Integer ValidCouponCount;
    Integer Integral;
    /**
     * Stored in a REAL column, so it is widened to double on write.
     */
    Float IntegralDiscountPrice;
    Integer UserDiffCount;

    public String getRealName() {
        return RealName;
    }

    public String getCustomerLevelName() {
        return CustomerLevelName;
    }

    public Integer getOrderWaitToPay() {
        return OrderWaitToPay;
    }

    public Integer getOrderPacking() {
        return OrderPacking;
    }

    public Integer getOrderShipped() {
        return OrderShipped;
    }

    public Integer getOrderWaitToComment() {
        return OrderWaitToComment;
    }

    public Integer getReply() {
        return Reply;
    }

    public Integer getValidCouponCount() {
        return ValidCouponCount;
    }

    public Integer getIntegral() {
        return Integral;
    }

    public Float getIntegralDiscountPrice() {
        return IntegralDiscountPrice;
    }

    public Integer getUserDiffCount() {
        return UserDiffCount;
    }
}

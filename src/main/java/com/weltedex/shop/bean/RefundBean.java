package com.weltedex.shop.bean;

import java.util.List;

public class RefundBean {

    /**
     * CanApply : false
     * CanNotApply :
     * LogList : []
     * MoneyAmount : 0
     * IntegralAmount : 0
     * TotalAmount : 0
     * Integral : 0
     * OrderCode : 11341851112318976
     * Status : 1
     * RefundStatusName : 待审核
     * IntegralReturnStatus : false
     */

    public boolean CanApply;
    public String CanNotApply;
    public double MoneyAmount;
    public double IntegralAmount;
    public double TotalAmount;
    public double Integral;
    /**
     * A String, so long numeric codes like the sample keep every digit.
     */
    public String OrderCode;
    public int Status;
    public String RefundStatusName;
    public boolean IntegralReturnStatus;
    public List<RefundLogBean> LogList;
}

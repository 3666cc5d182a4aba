/*
 * Point data, holding the balance, the deductible amount as an int and a NoPassword flag.
 */
package com.weltedex.shop.bean;

import external.base.BaseObject;

import java.io.Serializable;

public class IntegralData extends BaseObject implements Serializable {

    public int Integral; // 用户积分
    public int IntegralAmount; // 积分可以抵扣的金额
    public boolean NoPassword;
}

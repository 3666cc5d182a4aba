/*
 * Deductible-amount query result: Integral and IntegralAmount ints plus a NoPassword flag.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

/**
 * 查询我的可抵扣金额
 *
 */
public class ValidIntegralBean extends BaseObject {
	public int Integral ; 
	public int IntegralAmount ;
	public boolean NoPassword;
}

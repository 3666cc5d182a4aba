/*
 * Plain data holder for sign-in results: an Integral count, HasSignIn and HasPassword flags, a
 * discount price and the IntegralLogs entries.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

import java.util.List;

public class SiginBean extends BaseObject {
	public int Integral ; 
	public boolean  HasSignIn ; 
	public String TheCaller ; 
	public double IntegralDiscountPrice ; 
	public boolean HasPassword;
	public List<SiginLogsBean> IntegralLogs ; 
}

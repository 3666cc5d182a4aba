/*
 * One entry of SiginBean.IntegralLogs: creation time as a string, Integral amount, Source text and
 * an int Type.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

/**
 * @描述：签到记录列表 
 */
public class SiginLogsBean extends BaseObject {
	public String CreatedAt ; 
	public int Integral ; 
	public String Source ; 
	public  int Type ; 
 
}

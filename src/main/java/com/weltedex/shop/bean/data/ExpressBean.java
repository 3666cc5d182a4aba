/*
 * Holds one entry as a pair of strings, Time and Content.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

/**
 * 物流信息数据类
 * <p>
 */
public class ExpressBean extends BaseObject {
	
	public String Time;
	public String Content;
}

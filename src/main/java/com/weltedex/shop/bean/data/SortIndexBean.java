/*
 * Serializable holder of four int sort values, one each for default, online, price and sale
 * ordering.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

import java.io.Serializable;

public class SortIndexBean extends BaseObject implements Serializable {
	public int ByDefault ; 
	public int ByOnline; 
	public int ByPrice ; 
	public int BySale ; 
	
}

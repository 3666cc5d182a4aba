/*
 * A HomeDataArray subtype carrying one TabPageBean in InnerData.
 */
package com.weltedex.shop.bean.data;

/**
 * 销量排行，热度排行
 *
 */
public class TabPageBeanArray extends HomeDataArray{
	 public TabPageBean InnerData;
}

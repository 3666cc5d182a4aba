/*
 * A HomeDataArray subtype that adds one SpecialABean payload in InnerData.
 */
package com.weltedex.shop.bean.data;

import com.weltedex.shop.bean.response.SpecialABean;

/**
 * 专场 列表 
 *
 */
public class SpecialABeanArray extends HomeDataArray {
	
	public SpecialABean InnerData ; 

}

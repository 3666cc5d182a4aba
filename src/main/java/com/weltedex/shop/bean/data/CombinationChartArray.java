/*
 * Extends HomeDataArray and implements CategoryBase, and carries one CombinationChartABean.
 */
package com.weltedex.shop.bean.data;

import com.weltedex.shop.bean.entity.CategoryBase;

public class CombinationChartArray extends HomeDataArray implements CategoryBase{

	public CombinationChartABean InnerData;
	
}

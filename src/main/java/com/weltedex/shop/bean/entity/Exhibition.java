/*
 * Category item data plus a sub-item index and position, built by CategoryBuilder.getExhibition.
 */
package com.weltedex.shop.bean.entity;

import com.weltedex.shop.bean.data.CategoryItemBean;

/**
 * 分类商品信息 
 */
public class Exhibition extends CategoryItemBean {
	/**
	 * 每项的子项索引 ，显示 几个成员中的哪一个
	 */
	public int itemIndexId;
	
	public int position;

}

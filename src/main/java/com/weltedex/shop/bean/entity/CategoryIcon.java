/*
 * A CategoryBase entry holding category icon entities; Icons starts as an empty list rather than
 * null.
 */
package com.weltedex.shop.bean.entity;

import com.weltedex.shop.bean.response.CatetoryListNewResp;

import java.util.ArrayList;
import java.util.List;

public class CategoryIcon implements CategoryBase {
	public List<CatetoryListNewResp.CatetoryListNewRespEntity.CategoriesEntity> Icons = new ArrayList<>();
}

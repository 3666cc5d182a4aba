package com.weltedex.shop.bean.entity;

/**
 * 首页分类api数据实体基类
 */
public interface CategoryBase {
	
}

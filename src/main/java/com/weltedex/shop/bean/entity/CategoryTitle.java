/*
 * Serializable CategoryBase entry wrapping one title string, as built by
 * CategoryBuilder.getCategoryTitle.
 */
package com.weltedex.shop.bean.entity;

import java.io.Serializable;

public class CategoryTitle implements CategoryBase  ,Serializable{
	private String mTitle;

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}
	
}

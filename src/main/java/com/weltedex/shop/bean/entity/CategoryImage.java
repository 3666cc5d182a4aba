/*
 * Serializable CategoryBase entry wrapping one Uri string, as built by
 * CategoryBuilder.getCategoryImage.
 */
package com.weltedex.shop.bean.entity;

import java.io.Serializable;

public class CategoryImage implements CategoryBase,Serializable{

	private String mUri;

	public String getUri() {
		return mUri;
	}

	public void setUri(String uri) {
		this.mUri = uri;
	}
	
}

/*
 * Wraps a list of FilterGroup values behind a getter and a setter.
 */
package com.weltedex.shop.bean.data;

import java.io.Serializable;
import java.util.List;

public class Filter implements Serializable{

	private List<FilterGroup> mFilters;

	/**
	 * Returns the stored list itself rather than a copy, so changes made through it alter this
	 * Filter.
	 */
	public List<FilterGroup> getFilters() {
		return mFilters;
	}

	public void setFilters(List<FilterGroup> mFilters) {
		this.mFilters = mFilters;
	}

}

/*
 * Holds a named group of FilterItem values with a selected flag, all private behind getters and
 * setters; the flag starts false, and nothing links it to the items' own flags.
 */
package com.weltedex.shop.bean.data;

import java.io.Serializable;
import java.util.List;

public class FilterGroup implements Serializable{

	private String mGroupName;
	public String getGroupName() {
		return mGroupName;
	}
	public void setGroupName(String mGroupName) {
		this.mGroupName = mGroupName;
	}
	/**
	 * Returns the stored list itself, not a copy, and setFilterItem keeps the caller's list
	 * reference in the same way.
	 */
	public List<FilterItem> getFilterItem() {
		return mFilterItem;
	}
	public void setFilterItem(List<FilterItem> mFilterItem) {
		this.mFilterItem = mFilterItem;
	}

	private List<FilterItem> mFilterItem;
	
	private boolean mIsSelected;

	/**
	 * @return the mIsSelected
	 */
	public boolean isSelected() {
		return mIsSelected;
	}

	/**
	 * @param mIsSelected the mIsSelected to set
	 */
	public void setSelected(boolean mIsSelected) {
		this.mIsSelected = mIsSelected;
	}

}

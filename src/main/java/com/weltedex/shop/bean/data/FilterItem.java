/*
 * Pairs a display name with an untyped Object payload and a selected flag that starts false.
 */
package com.weltedex.shop.bean.data;

import java.io.Serializable;

public class FilterItem implements Serializable{
	
	private String mItemName;
	
	private Object mObject;
	
	public String getItemName() {
		return mItemName;
	}
	public void setItemName(String mItemName) {
		this.mItemName = mItemName;
	}
	/**
	 * The payload is typed as Object, so callers must cast it to the type they stored, and a
	 * mismatch throws ClassCastException.
	 */
	public Object getObject() {
		return mObject;
	}
	public void setObject(Object mObject) {
		this.mObject = mObject;
	}
	public boolean isSelected() {
		return mIsSelected;
	}
	public void setSelected(boolean mIsSelected) {
		this.mIsSelected = mIsSelected;
	}
	private boolean mIsSelected;
}

/*
 * Region tree node holding a name, an id and its child regions. Picker views show its Name as the
 * item text.
 */
package com.weltedex.shop.db;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class RegionBean implements IPickerViewData {

	public String Name;
	public int RegionId;
	public List<RegionBean> Details;

	@Override
	public String getPickerViewText() {
		return Name;
	}

}

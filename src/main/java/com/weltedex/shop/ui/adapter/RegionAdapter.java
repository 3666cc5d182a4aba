/*
 * Feeds region names to a wheel picker from the list passed to the constructor.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;

import com.weltedex.shop.bean.Regions;

import java.util.ArrayList;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class RegionAdapter extends AbstractWheelTextAdapter {
	private ArrayList<Regions> list;

	public RegionAdapter(Context context, ArrayList<Regions> regions) {
		super(context);
		list = regions;
	}

	public ArrayList<Regions> getData() {
		return list;
	}

	@Override
	public CharSequence getItemText(int index) {
		// An index outside the list gives null instead of throwing.
		return (index >= 0 && index < list.size()) ? list.get(index).Name : null;
	}

	@Override
	public int getItemsCount() {
		// A null region list reports zero items.
		return list == null ? 0 : list.size();
	}
}

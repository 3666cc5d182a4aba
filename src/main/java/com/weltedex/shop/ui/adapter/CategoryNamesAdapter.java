/*
 * Supplies rows for the CategoryBean list given to setData. getView inflates
 * item_categorychild_pop when no view is reused, fills in the name, hides the check mark, and
 * marks the row and its text selected at selectedItem. selectedItem is public and changing it does
 * not redraw anything, so callers that change it must call notifyDataSetChanged.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.ViewHolder;
import com.weltedex.shop.bean.data.CategoryBean;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * First-level category names beside the child grid; the row at selectedItem is shown selected.
 */
@EBean
public class CategoryNamesAdapter extends BaseAdapter {
	@RootContext
	Context context;

	LayoutInflater mInflater;
	List<CategoryBean> list;
	/**
	 * Starts at the first row.
	 */
	public int selectedItem = 0;

	@AfterInject
	void afterInject() {
		mInflater = LayoutInflater.from(context);
	}

	public void setData(List<CategoryBean> data) {
		list = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// No data yet counts as zero rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public CategoryBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null)
			view = mInflater.inflate(R.layout.item_categorychild_pop, null);
		TextView name = ViewHolder.get(view, R.id.childName);
		name.setText(list.get(position).Name);
		// The layout is shared with the popup rows, and this adapter hides their check mark.
		ViewHolder.get(view, R.id.isSelect).setVisibility(View.GONE);
		view.setSelected(position == selectedItem);
		name.setSelected(position == selectedItem);
		return view;
	}
}

/*
 * Feeds the search suggestion list. setData swaps in the array of raw rows and refreshes the list,
 * and getView splits each row at the bar to fill the keyword and count views of a reused or newly
 * inflated row.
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

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * Search suggestions under the search box. Each row is "keyword|count" as the server sends it;
 * the keyword and, when present, the count are shown.
 */
@EBean
public class SearchResultListAdapter extends BaseAdapter {
	@RootContext
	Context context;

	private LayoutInflater mInflater;
	private String[] items;

	@AfterInject
	void afterInject() {
		// The inflater needs the context, which the annotation framework injects only after
		// construction, so the inflater is built here rather than in a field initializer.
		mInflater = LayoutInflater.from(context);
	}

	public void setData(String[] items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Before setData runs, or after setData(null), the list has no rows.
		return items == null ? 0 : items.length;
	}

	@Override
	public String getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null)
			view = mInflater.inflate(R.layout.item_search_result, null);
		// The bar is escaped because split takes a regex: "shoes|12" gives keyword "shoes" and
		// count "12", while "shoes" and "shoes|" both give one part.
		String[] parts = items[position].split("\\|");
		TextView keyword = ViewHolder.get(view, R.id.keywordTv);
		TextView count = ViewHolder.get(view, R.id.countTv);
		keyword.setText(parts[0]);
		// An empty string, rather than leaving the view alone, clears the count left by a recycled
		// row.
		count.setText(parts.length > 1 ? parts[1] : "");
		return view;
	}
}

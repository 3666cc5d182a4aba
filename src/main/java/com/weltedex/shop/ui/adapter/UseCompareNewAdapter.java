/*
 * Shows before-and-after comparison entries as rows of an image with two captions, doing its own
 * view reuse instead of relying on a base adapter. afterInject builds the inflater from the
 * injected Context and must run before getView. setData and clearData swap the list and redraw,
 * and a null list counts as empty.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.response.UseCompare;
import com.weltedex.shop.utils.Utils;

import external.utils.StringUtils;
import external.views.NetworkImageView;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class UseCompareNewAdapter extends BaseAdapter {
	@RootContext
	Context context;
	private List<UseCompare.ImageInfosEntity> list;
	private LayoutInflater mInflater;

	@AfterInject
	void afterInject() {
		mInflater = LayoutInflater.from(context);
	}

	public void setData(List<UseCompare.ImageInfosEntity> data) {
		list = data;
		notifyDataSetChanged();
	}

	public void clearData() {
		list = null;
		notifyDataSetChanged();
	}

	public int getCount() {
		return list == null ? 0 : list.size();
	}

	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	/**
	 * The position doubles as the id, so ids shift when entries move.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_use_compare, null);
		}
		// An OutOfMemoryError during binding is caught and logged, and the row is returned as far
		// as it got bound.
		try {
			UseCompare.ImageInfosEntity item = list.get(position);
			NetworkImageView useCompareItemNIV = (NetworkImageView) com.weltedex.shop.bean.ViewHolder
					.get(convertView, R.id.useCompareItemNIV);
			TextView useBefore = (TextView) com.weltedex.shop.bean.ViewHolder.get(convertView, R.id.useBefore);
			TextView useAfter = (TextView) com.weltedex.shop.bean.ViewHolder.get(convertView, R.id.useAfter);
			// Entries with an empty URL get the placeholder with no load request.
			if (!StringUtils.isEmpty(item.ImageUrl)) {
				Utils.initImageViewFromMemoryByImageUrl(useCompareItemNIV,
						Utils.getImageUrl(item.ImageUrl),
						R.drawable.bg_listpage_placeholder);
			} else {
				useCompareItemNIV
						.setImageResource(R.drawable.bg_listpage_placeholder);
			}
			// Scale type and height are set on every bind after the image request; the height is
			// three fifths of the screen width, so 1080 pixels gives 648.
			useCompareItemNIV.setScaleType(ImageView.ScaleType.FIT_XY);
			float width = context.getResources()
					.getDisplayMetrics().widthPixels;
			float v = width * 3 / 5;
			useCompareItemNIV.getLayoutParams().height = (int) v;
			useBefore.setText(item.BeforeText);
			useAfter.setText(item.AfterText);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return convertView;
	}
}

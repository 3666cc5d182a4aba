/*
 * Binds topic entries into grid cells holding a picture, appeal line, name, activity tag and
 * prices, each picture sized from half the screen width. afterInject caches the inflater and
 * screen density, which getView needs for inflating and sizing, so it must run before the first
 * bind. setData swaps in the list, stores the grid and resets isFirstEnter, while clearData
 * empties the grid; both redraw.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.response.TopicItemsEntity;
import com.weltedex.shop.utils.LifeUtils;
import com.weltedex.shop.utils.Utils;

import external.utils.MyUtils;
import external.utils.StringUtils;
import external.views.NetworkImageView;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * 功能：首页GridView适配器
 * 
 */
@EBean
public class TopicAdapter extends BaseAdapter {
	@RootContext
	Context context;
	private List<TopicItemsEntity> list;
	private LayoutInflater mInflater;
	public boolean isFirstEnter = true;
	private int mFirstVisibleItem;
	private int mVisibleItemCount;
	private float density;
	private GridView mGridView;

	@AfterInject
	void afterInject() {
		mInflater = LayoutInflater.from(context);
		// Density scales the 30 subtracted in getView's width formula.
		density = MyUtils.getDensity(context);
	}

	public void setData(List<TopicItemsEntity> data, GridView grid) {
		isFirstEnter = true;
		mGridView = grid;
		list = data;
		notifyDataSetChanged();
	}

	public void clearData() {
		list = null;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}
	
	@Override
	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_home_grid, null);
		}

		TopicItemsEntity item = list.get(position);
		NetworkImageView item_img_tv = (NetworkImageView) com.weltedex.shop.bean.ViewHolder.get(convertView,
				R.id.item_img_iv);
		TextView item_img_name_tv = (TextView) com.weltedex.shop.bean.ViewHolder.get(convertView,
				R.id.item_img_name_tv);
		TextView item_product_name_tv = (TextView) com.weltedex.shop.bean.ViewHolder.get(convertView,
				R.id.item_product_name_tv);
		TextView item_active_name_tv = (TextView) com.weltedex.shop.bean.ViewHolder.get(convertView,
				R.id.item_active_name_tv);
		TextView item_activity_price_tv = (TextView) com.weltedex.shop.bean.ViewHolder.get(convertView,
				R.id.item_activity_price_tv);
		TextView item_sales_price_tv = (TextView) com.weltedex.shop.bean.ViewHolder.get(convertView,
				R.id.item_sales_price_tv);
		TextView item_count_tv = (TextView) com.weltedex.shop.bean.ViewHolder.get(convertView, R.id.item_count_tv);
		
		if (!StringUtils.isEmpty(item.ImageUrl)) {
			Utils.initImageViewFromMemoryByImageUrl(item_img_tv,
				Utils.getImageUrl(item.ImageUrl), R.drawable.bg_listpage_placeholder);
			// The picture takes half the screen width less 30 times density, and its height keeps
			// a 127:159 ratio to that width: 1080 pixels at density 3 gives 540 - 90 = 450, then
			// 450 * 127 / 159 ≈ 359.4, cast down to 359.
			float width = context.getResources()
					.getDisplayMetrics().widthPixels / 2.0f - 30 * density;
			float height = width * 127 / 159;
			item_img_tv.getLayoutParams().height = (int) height;
			
			// Tapping the picture opens item.Uri through LifeUtils.JumpClickListener; it is set
			// anew on each bind so a recycled cell follows its current item.
			item_img_tv.setOnClickListener(new LifeUtils.JumpClickListener(context, item.Uri, false));
		} else {
			// With no URL, a different placeholder is set, the height is not touched and the
			// click listener is removed.
			item_img_tv.setImageResource(R.drawable.bg_placeholder_weltedex);
			item_img_tv.setOnClickListener(null);
		}
		item_img_name_tv.setText(item.Appeal);
		item_product_name_tv.setText(item.Name);

		// An empty or null tag hides the label; otherwise it is shown again in case a recycled
		// cell had hidden it.
		if (TextUtils.isEmpty(item.ActivityTag)) {
			item_active_name_tv.setVisibility(View.GONE);
		} else {
			item_active_name_tv.setVisibility(View.VISIBLE);
			item_active_name_tv.setText(item.ActivityTag +"");
		}

		// An ActivityPrice of exactly 0 counts as none, so its label is hidden; any other value
		// shows as ￥ plus MyUtils.floatToString of the price.
		if (item.ActivityPrice == 0) {
			item_activity_price_tv.setVisibility(View.GONE);
		} else {
			item_activity_price_tv.setVisibility(View.VISIBLE);
			item_activity_price_tv.setText("￥"
				+ MyUtils.floatToString(item.ActivityPrice));
		}

		// With an activity price the sale price is styled grey and struck through but set to GONE;
		// with none it is shown in black.
		if (item.ActivityPrice != 0) {
			item_sales_price_tv.setText("￥"
				+ MyUtils.floatToString(item.SalePrice));
			item_sales_price_tv.setTextColor(0xFF888888);
			item_sales_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			item_sales_price_tv.setVisibility(View.GONE);
		} else {
			item_sales_price_tv.setText("￥"
				+ MyUtils.floatToString(item.SalePrice));
			item_sales_price_tv.setTextColor(0xFF000000);
			// This clears any strike-through left by a recycled row.
			item_sales_price_tv.setPaintFlags(item_sales_price_tv.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
			item_sales_price_tv.setVisibility(View.VISIBLE);
		}

		// The comment count text is built, yet the view is hidden in every case.
		item_count_tv.setText(context.getResources().getString(
				R.string.comment_count)	+ item.CommentCount);
		item_count_tv.setVisibility(View.GONE);
		return convertView;
	}

}

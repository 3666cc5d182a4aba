/*
 * Shows a list of StandReason entries, each as an image sized from the screen width with a
 * caption, using an inflater that afterInject creates once the Context is set. Data is swapped
 * with setData or dropped with clearData, and both redraw. Each image's height is the screen width
 * times a ratio: the value from setCustomHeight when one was given, otherwise 0.6.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.response.StandReason;
import com.weltedex.shop.utils.Utils;

import external.utils.MyUtils;
import external.utils.StringUtils;
import external.views.NetworkImageView;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class TextAndImageAdapter extends BaseAdapter {
	@RootContext
	Context context;
	private ArrayList<StandReason> list;
	private LayoutInflater mInflater;
	public boolean isCustomHeight;
	public float customHeight;
	
	/**
	 * Turns on custom mode for every row; only assigning isCustomHeight directly turns it off
	 * again. The value is a fraction of the screen width, not pixels.
	 */
	public void setCustomHeight(float height) {
		customHeight = height;
		isCustomHeight = true;
	}

	@AfterInject
	void afterInject() {
		// mInflater stays null until this runs, so getView must not be reached earlier;
		// TextAndImageAdapter_ calls this right after setting context.
		mInflater = LayoutInflater.from(context);
	}

	public void setData(ArrayList<StandReason> data) {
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

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_text_and_image, null);
		}
		// An OutOfMemoryError while binding is caught and logged, and the row is returned as far
		// as it got bound.
		try {
			StandReason item = list.get(position);
			NetworkImageView item_img_tv = (NetworkImageView) com.weltedex.shop.bean.ViewHolder.get(convertView,
					R.id.item_image);
			TextView item_img_name_tv = (TextView) com.weltedex.shop.bean.ViewHolder.get(convertView,
					R.id.item_text);
			item_img_tv.setScaleType(ImageView.ScaleType.FIT_XY);
			if (isCustomHeight) {
				float v = customHeight;
				// With a width of 1080 from MyUtils.getWidth and customHeight 0.5, the image
				// becomes 540 pixels tall.
				item_img_tv.getLayoutParams().height = (int) (MyUtils
					.getWidth(context) * v);
				item_img_name_tv.setText(item.Text);
				// An empty or null caption hides the text view; any other caption shows it again,
				// undoing a hide left by a recycled row.
				if (TextUtils.isEmpty(item.Text)) {
					item_img_name_tv.setVisibility(View.GONE);
				} else {
					item_img_name_tv.setVisibility(View.VISIBLE);
				}
			} else {
				// Default ratio: a width of 1080 gives 648 pixels.
				float v = (float) (0.6);
				item_img_tv.getLayoutParams().height = (int) (MyUtils
					.getWidth(context) * v);
				item_img_name_tv.setText(item.Text);
			}
			if (!StringUtils.isEmpty(item.ImageUrl)) {
				Utils.initImageViewFromMemoryByImageUrl(item_img_tv,
						Utils.getImageUrl(item.ImageUrl),
						R.drawable.bg_listpage_placeholder);
				
			} else {
				item_img_tv
						.setImageResource(R.drawable.bg_listpage_placeholder);
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return convertView;
	}
}

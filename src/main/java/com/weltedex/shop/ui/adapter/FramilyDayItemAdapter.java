/*
 * Shows a list of product cards, each with an image scaled to the screen width, a name, a tag,
 * prices and a comment count. The constructor computes one image size from the display. Both
 * getView and showImage put that size into the image URL, so both ask for the same resized file.
 * setData swaps in the list and the ListView that showImage searches. showImage reloads images for
 * a visible range, finding each view by its URL tag, and then rebinds every row.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.ViewHolder;
import com.weltedex.shop.bean.response.FramilyItemIBean;
import com.weltedex.shop.utils.Utils;

import external.utils.MyUtils;
import external.utils.StringUtils;
import external.views.NetworkImageView;

import java.util.List;

public class FramilyDayItemAdapter extends BaseAdapter {
	Context context;
	private List<FramilyItemIBean> list;
	private LayoutInflater mInflater;
	private DisplayMetrics dm;
	private int imageHeight;
	private int imageWidth;

	/**
	 * Image width is the screen width less 13 dp, and height keeps the 313:690 ratio. On a 1080 px
	 * screen at density 3, w = 1080 - 39 = 1041 and h = 313 * 1041 / 690, about 472.
	 */
	public FramilyDayItemAdapter(Context context, List<FramilyItemIBean> list,
			ListView listView) {

		this.context = context;
		this.list = list;
		this.listView = listView;
		this.mInflater = LayoutInflater.from(context);
		dm = context.getResources().getDisplayMetrics();
		float w = dm.widthPixels;
		w -= (float) 13 * dm.density;
		float h = 313 * w / 690;
		imageWidth = (int) w;
		imageHeight = (int) h;
	}

	/**
	 * An empty list is stored as null, so getCount returns 0 for both null and empty input.
	 */
	public void setData(List<FramilyItemIBean> list, ListView listView) {
		if (list != null && list.size() > 0) {
			this.list = list;
		} else {
			this.list = null;
		}
		this.listView = listView;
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
			convertView = mInflater.inflate(R.layout.item_categoryitem_list,
					null);
		}
		// No null check is needed here, because getCount is 0 whenever the list is null.
		final FramilyItemIBean item = list.get(position);
		NetworkImageView item_img_tv = (NetworkImageView) ViewHolder.get(
				convertView, R.id.item_img_iv);
		item_img_tv.setScaleType(ImageView.ScaleType.FIT_XY);
		TextView item_img_name_tv = (TextView) ViewHolder.get(convertView,
				R.id.item_img_name_tv);
		TextView item_product_name_tv = (TextView) ViewHolder.get(convertView,
				R.id.item_product_name_tv);
		TextView item_active_name_tv = (TextView) ViewHolder.get(convertView,
				R.id.item_active_name_tv);
		TextView item_activity_price_tv = (TextView) ViewHolder.get(
				convertView, R.id.item_activity_price_tv);
		TextView item_sales_price_tv = (TextView) ViewHolder.get(convertView,
				R.id.item_sales_price_tv);
		TextView item_count_tv = (TextView) ViewHolder.get(convertView,
				R.id.item_count_tv);
		TextView item_price_tag_tv = (TextView) ViewHolder.get(convertView,
				R.id.item_price_tag_tv);

		// Every row uses the fixed size from the constructor, so the view keeps the same box
		// whether or not an image has loaded.
		item_img_tv.getLayoutParams().width = imageWidth;
		item_img_tv.getLayoutParams().height = imageHeight;

		// 显示图片,返回使用制定大小RUI（屏幕适配），适合listView type使用
		if (!TextUtils.isEmpty(item.ImageUrl)) {
			// Inserts the size before each ".jpg", so "a.jpg" becomes "a_d1041x472.jpg" with the
			// sizes above. A URL without ".jpg" passes to Utils.getImageUrl unchanged.
			String url = item.ImageUrl.replace(".jpg", "_d" + imageWidth + "x"
					+ imageHeight + ".jpg");
			url = Utils.getImageUrl(url);
			Utils.initImageViewFromMemoryByImageUrl(item_img_tv, url,
					R.drawable.bg_listpage_placeholder);
		} else {
			item_img_tv.setImageResource(R.drawable.bg_listpage_placeholder);
		}

		// 文字显示判断
		item_img_name_tv.setText(item.Appeal);
		if (TextUtils.isEmpty(item.Appeal)) {
			item_img_name_tv.setVisibility(View.GONE);
		} else {
			item_img_name_tv.setVisibility(View.VISIBLE);
		}
		item_product_name_tv.setText(item.Name);
		if (TextUtils.isEmpty(item.ActivityTag)) {
			item_active_name_tv.setVisibility(View.GONE);
		} else {
			item_active_name_tv.setVisibility(View.VISIBLE);
			item_active_name_tv.setText("" + item.ActivityTag);
		}

		// An ActivityPrice of exactly 0 means there is no promotion: the activity price is hidden
		// and the sale price is black. Any other value shows the activity price, with a gray,
		// struck-through sale price.
		if (item.ActivityPrice == 0) {
			item_activity_price_tv.setVisibility(View.GONE);
		} else {
			item_activity_price_tv.setVisibility(View.VISIBLE);
			item_activity_price_tv.setText("￥"
					+ MyUtils.floatToString(item.ActivityPrice));
		}

		if (item.ActivityPrice != 0) {
			item_sales_price_tv.setText("￥"
					+ MyUtils.floatToString(item.SalePrice));
			item_sales_price_tv.setTextColor(Color.GRAY);
			item_sales_price_tv.getPaint()
					.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		} else {
			item_sales_price_tv.setText("￥"
					+ MyUtils.floatToString(item.SalePrice));
			item_sales_price_tv.setTextColor(Color.BLACK);
			// This clears a strike-through left on a reused row and keeps the other flags.
			item_sales_price_tv.setPaintFlags(item_sales_price_tv.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
		}
		// The count is appended directly to the text of the comment_count string resource.
		item_count_tv.setText(context.getResources().getString(
				R.string.comment_count)
				+ item.CommentCount);
		// Visibility is set in both branches, so a reused row never shows the previous item's tag.
		if (!TextUtils.isEmpty(item.PriceTag)) {
			item_price_tag_tv.setText(item.PriceTag);
			item_price_tag_tv.setVisibility(View.VISIBLE);
		} else {
			item_price_tag_tv.setVisibility(View.GONE);
		}
		return convertView;
	}

	private ListView listView;
	private int mVisibleItemCount;
	private int mFirstVisibleItem;
	public boolean isFirstEnter = true;
	private boolean isScolling = false;

	/**
	 * Walks positions FirstVisibleItem to FirstVisibleItem + visibleItemCount - 1, so (3, 4)
	 * covers 3 to 6; indices outside the list are skipped.
	 */
	public void showImage(int FirstVisibleItem, int visibleItemCount) {

		for (int i = FirstVisibleItem; i < FirstVisibleItem + visibleItemCount; i++) {
			int listSize = list.size();
			if (i < 0 || i >= listSize)
				continue;// 防止越界
			FramilyItemIBean item = list.get(i);
			String url = null;
			if (!TextUtils.isEmpty(item.ImageUrl)) {
				url = item.ImageUrl.replace(".jpg", "_d" + imageWidth + "x"
						+ imageHeight + ".jpg");
				url = Utils.getImageUrl(url);
			}
			// Looks up the row image by a tag equal to the resized URL that getView requests. When
			// no view carries that tag, the lookup gives null and the row is skipped.
			NetworkImageView image = (NetworkImageView) listView
					.findViewWithTag(url);

			if (image != null) {
				if (!StringUtils.isEmpty(url)) {
					Utils.initImageViewFromMemoryByImageUrl(image, url,
							R.drawable.bg_listpage_placeholder);
				} else {
					image.setImageResource(R.drawable.bg_listpage_placeholder);
				}
			}

		}
		// After the reloads, every row is rebound through getView.
		notifyDataSetChanged();

	}

}

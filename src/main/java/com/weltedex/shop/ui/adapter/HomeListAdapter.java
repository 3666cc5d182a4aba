/*
 * Shows the home page product list as an AndroidAnnotations bean. Its context is injected before
 * afterInject builds the inflater and computes a screen-based image size. Each row shows an image,
 * name, activity tag, prices, comment count and price tag. setData supplies both the items and the
 * ListView that showImage searches, so setData must run before showImage. showImage reloads images
 * for rows around the visible range, finding each image view by its resized URL tag, and clears a
 * flag on the HomeFragment when it finds one.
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
import com.weltedex.shop.bean.data.ItemInfoBean;
import com.weltedex.shop.ui.fragment.HomeFragment;
import com.weltedex.shop.utils.Utils;

import external.utils.MyUtils;
import external.utils.StringUtils;
import external.views.NetworkImageView;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class HomeListAdapter extends BaseAdapter {
	@RootContext
	Context context;
	private List<ItemInfoBean> list;
	private LayoutInflater mInflater;
	private DisplayMetrics dm;
    private int imageHeight;
    private int imageWidth;
    @AfterInject
	void afterInject() {
		mInflater = LayoutInflater.from(context);
		
		dm = context.getResources().getDisplayMetrics();
		float w = dm.widthPixels;
		w -= (float) 13 * dm.density;
		float h = 313 * w / 690;
		 imageWidth = (int) w;
		 imageHeight = (int) h;
	}

	/**
	 * The ListView stored here is used only by showImage.
	 */
	public void setData(List<ItemInfoBean> list, ListView lv) {
		this.list = list;
		this.lv = lv;
		notifyDataSetChanged();
	}
	
   /**
    * Setting the list to null makes getCount return 0, so the list shows no rows.
    */
   public  void clearData(){
	    this.list=null;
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
			convertView = mInflater.inflate(R.layout.item_home_list, null);
		}
		// An OutOfMemoryError during binding is printed, and the row is returned with whatever was
		// bound before the error.
		try {
			
		
		ItemInfoBean item = list.get(position);
		
		NetworkImageView item_img_tv = (NetworkImageView) ViewHolder.get(
				convertView, R.id.item_img_iv);
		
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
		
		
		item_img_tv.setScaleType(ImageView.ScaleType.FIT_XY);
		item_img_tv.getLayoutParams().width = imageWidth;
		item_img_tv.getLayoutParams().height = imageHeight;
		
		if (!StringUtils.isEmpty(item.ImageUrl)) 
		{
			// Adds the same size suffix as showImage, so "p.jpg" becomes "p_d1041x472.jpg" and
			// both look for the same file.
			String url= item.ImageUrl.replace(".jpg", "_d"+imageWidth+"x"+imageHeight+".jpg");
			url=Utils.getImageUrl(url);
			 Utils.initImageViewFromMemoryByImageUrl(item_img_tv, url, R.drawable.bg_listpage_placeholder);
		}else{
		    item_img_tv.setImageResource(R.drawable.bg_listpage_placeholder);
		}
	
		
		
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
			item_active_name_tv.setText(""+item.ActivityTag);
		}

		// A zero ActivityPrice hides the activity price and shows the sale price in black without
		// strike-through. Any other value shows both prices, with the sale price gray and struck
		// through.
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
			item_sales_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		} else {
			item_sales_price_tv.setText("￥"
					+ MyUtils.floatToString(item.SalePrice));
			item_sales_price_tv.setTextColor(Color.BLACK);
			// This clears a strike-through left on a reused row and keeps the other flags.
			item_sales_price_tv.setPaintFlags(item_sales_price_tv.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
		}
		item_count_tv.setText(context.getResources().getString(
				R.string.comment_count)
				+ item.CommentCount);
		if (!TextUtils.isEmpty(item.PriceTag)) {
			item_price_tag_tv.setText(item.PriceTag);
			item_price_tag_tv.setVisibility(View.VISIBLE);
		} else {
			item_price_tag_tv.setVisibility(View.GONE);
		}} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return convertView;
	}
    
    
    /**
     * hf is used only to clear its isFirstEnter flag.
     */
    public void showImage(int FirstVisibleItem, int visibleItemCount, HomeFragment hf){
		
		if (list != null) {
			int migrationFirst = FirstVisibleItem;
			// A nonzero first position is moved back by one, so the range starts a row earlier:
			// (5, 4) covers 4 to 7, while (0, 4) covers 0 to 3.
			if (migrationFirst != 0) {
				migrationFirst = migrationFirst - 1;
			}
			int count = migrationFirst + visibleItemCount - 1;
			for (int i = migrationFirst; i <= count; i++) {
				// The loop stops at the end of the list, and items with no image URL are skipped.
				if (i == list.size())
					break;
				ItemInfoBean item = list.get(i);
				if (item == null || StringUtils.isEmpty(item.ImageUrl))
					continue;
				String url = item.ImageUrl.replace(".jpg", "_d"+imageWidth+"x"+imageHeight+".jpg");
				url=Utils.getImageUrl(url);
				
				// Looks for the row image tagged with the resized URL. When one is found, the
				// fragment's isFirstEnter is set to false and the image is loaded again.
				NetworkImageView image = (NetworkImageView) lv
						.findViewWithTag(url);
				if (image != null) {
					hf.isFirstEnter = false;
					 Utils.initImageViewFromMemoryByImageUrl(image, url, R.drawable.bg_listpage_placeholder);
				}
			}
		}
	}
	private ListView lv;
}

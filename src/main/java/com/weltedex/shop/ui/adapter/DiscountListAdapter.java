/*
 * Shows promotional product rows sized to the screen width. Each row has a scaled banner image,
 * appeal and name, an optional activity tag, activity and sale prices, a comment count, an
 * optional price tag and a favourite toggle. setData stores the list and refreshes. A tap on the
 * favourite icon goes to the registered CallBackOnDiscountListAdapter with the item id and its
 * current choice, and then the adapter redraws. afterInject must run before any row is built,
 * because it creates the inflater and computes the image size.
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
import com.weltedex.shop.bean.data.CategoryItemBean;
import com.weltedex.shop.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import external.utils.MyUtils;
import external.views.NetworkImageView;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class DiscountListAdapter extends BaseAdapter
{

	@RootContext
	Context context;

	private List<CategoryItemBean> list;

	private ListView listview;
	private LayoutInflater mInflater;
	/**
	 * Optional; without it the favourite icon ignores taps.
	 */
	public CallBackOnDiscountListAdapter callBack;
	private boolean isFirstEnter = true;
	private int mFirstVisibleItem;
	private int mVisibleItemCount;

	// 动态设定图片显示大小
	private DisplayMetrics dm;
	private int imageWidth;
	private int imageHeight;

	@AfterInject
	void afterInject()
	{
		mInflater = LayoutInflater.from(context);
		// 动态设定图片显示大小
		dm = context.getResources().getDisplayMetrics();
		// Width is the screen width minus 13 density-scaled pixels, and height keeps a 690:313
		// ratio. For 1080 pixels at density 3 this gives 1041 by 472.
		float imgWidth = (dm.widthPixels - (13 * dm.density));
		float imgHieght = 313 * imgWidth / 690;
		imageWidth = (int) imgWidth;
		imageHeight = (int) imgHieght;
	}
	
	public void setData(List<CategoryItemBean> list, ListView listview)
	{
		this.listview = listview;
		this.list = list;
		this.isFirstEnter = true;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position)
	{
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.item_home_list, null);
		}
		// An OutOfMemoryError during binding is only logged, and the row, possibly only partly
		// filled, is still returned.
		try
		{
			final CategoryItemBean item = list.get(position);
			NetworkImageView item_img_tv = ViewHolder.get(convertView, R.id.item_img_iv);
			TextView item_img_name_tv = ViewHolder.get(convertView, R.id.item_img_name_tv);
			TextView item_product_name_tv = ViewHolder.get(convertView, R.id.item_product_name_tv);
			TextView item_active_name_tv = ViewHolder.get(convertView, R.id.item_active_name_tv);
			TextView item_activity_price_tv = ViewHolder.get(convertView, R.id.item_activity_price_tv);          //活动价格
			TextView item_sales_price_tv = ViewHolder.get(convertView, R.id.item_sales_price_tv);               //销售价格
			TextView item_count_tv = ViewHolder.get(convertView, R.id.item_count_tv);
			TextView item_price_tag_tv = ViewHolder.get(convertView, R.id.item_price_tag_tv);
			item_img_tv.setScaleType(ImageView.ScaleType.FIT_XY);
			item_img_tv.getLayoutParams().width = imageWidth;
			item_img_tv.getLayoutParams().height = imageHeight;

			if (!TextUtils.isEmpty(item.ImageUrl))
			{
				// Requests the sized variant that matches this screen before getImageUrl processes
				// the URL; with the size above, 'p.jpg' becomes 'p_d1041x472.jpg'.
				String imgUrl = Utils.getImageUrl(item.ImageUrl.replace(".jpg", "_d" + imageWidth + "x" + imageHeight + ".jpg"));
				Utils.initImageViewFromMemoryByImageUrl(item_img_tv, imgUrl, R.drawable.bg_listpage_placeholder);
			}
			else
			{
				item_img_tv.setImageResource(R.drawable.bg_listpage_placeholder);
			}

			item_img_name_tv.setText(item.Appeal);
			item_product_name_tv.setText(item.Name);

			if (TextUtils.isEmpty(item.ActivityTag))
			{
				item_active_name_tv.setVisibility(View.GONE);
			}
			else
			{
				item_active_name_tv.setVisibility(View.VISIBLE);
				item_active_name_tv.setText("" + item.ActivityTag);
			}

			// An ActivityPrice of exactly zero means no promotion, so the activity price is hidden
			// and the sale price is shown plain. Any other value shows both prices, with the sale
			// price grey and struck through.
			if (item.ActivityPrice == 0)
			{
				item_activity_price_tv.setVisibility(View.GONE);
			}
			else
			{
				item_activity_price_tv.setVisibility(View.VISIBLE);
				item_activity_price_tv.setText("￥" + MyUtils.floatToString(item.ActivityPrice));
			}

			if (item.ActivityPrice != 0)
			{
				item_sales_price_tv.setText("￥" + MyUtils.floatToString(item.SalePrice));
				item_sales_price_tv.setTextColor(Color.GRAY);
				item_sales_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			}
			else
			{
				item_sales_price_tv.setText("￥" + MyUtils.floatToString(item.SalePrice));
				item_sales_price_tv.setTextColor(Color.BLACK);
				// Clears only the strike-through a recycled row carried, keeping the other flags.
				item_sales_price_tv.setPaintFlags(item_sales_price_tv.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
			}

			// The comment count is appended directly after the localized label text.
			item_count_tv.setText(context.getResources().getString(R.string.comment_count) + item.CommentCount);

			if (!TextUtils.isEmpty(item.PriceTag))
			{
			    //折扣标签
				item_price_tag_tv.setText(item.PriceTag);
				item_price_tag_tv.setVisibility(View.VISIBLE);
			}
			else
			{
				item_price_tag_tv.setVisibility(View.GONE);
			}
			
			TextView tvChoseState = ViewHolder.get(convertView, R.id.tvChoseState);
			ImageView ivChoseState = ViewHolder.get(convertView, R.id.ivChoseState);

			// Both states set the same label; only the icon differs between chosen and unchosen.
			if(item.isChose){
				tvChoseState.setText(R.string.favorite);
				ivChoseState.setImageResource(R.drawable.i_choosed);
			}else{
				tvChoseState.setText(R.string.favorite);
				ivChoseState.setImageResource(R.drawable.i_unchoosed);
			}
			
			// The listener captures this row's item, so it is rebuilt on every bind to keep up
			// with recycling.
			ivChoseState.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					NBSEventTrace.onClickEvent(view);
					// isChose is not changed here, so the icon flips on the redraw only if the
					// callback updates the item.
					if(callBack != null){
						callBack.choseCategory(item.ItemInfoId,item.isChose);
						notifyDataSetChanged();
					}
				}
			});
		}
		catch (OutOfMemoryError e)
		{
			e.printStackTrace();
		}
		return convertView;
	}

	public void setCallBack(CallBackOnDiscountListAdapter callBack)
	{
		this.callBack = callBack;
	}

	/**
	 * Receives the tapped item's ItemInfoId and the isChose value it had before the tap.
	 */
	public interface CallBackOnDiscountListAdapter
	{
		void choseCategory(int id,boolean ischose);
	}
}

/*
 * Feeds a ListView with three row kinds chosen by each item's viewTypeInAdapter: 0 for product
 * rows with prices and a favorite toggle, 1 for banners, 2 for section titles. getView inflates or
 * reuses a row and fetches its tag as the matching holder, and only the section whose holder is
 * non-null binds the item. A banner with a countdown gets its own Timer, whose task decrements a
 * second count off the UI thread and posts to a main-looper Handler that writes day, hour, minute
 * and second text; timerList gathers these timers for cancelTimer. Product rows read favorite
 * state from InterestBiz and pass toggles to the host's CallBackShowIndex, which answers through
 * an InterestCallback. showNowPositionImage and showNowPlaceImage wait 100 ms on the main thread,
 * then reload images of rows near the visible window by finding views through their URL tags.
 */
package com.weltedex.shop.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltedex.shop.LVCApplication;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.CategoryItemBean;
import com.weltedex.shop.bean.response.middle.SaleStatusIcon;
import com.weltedex.shop.business.InterestBiz;
import com.weltedex.shop.business.InterestBiz_;
import com.weltedex.shop.ui.ActivityShelfAct;
import com.weltedex.shop.ui.ProductInfoActivity_;
import com.weltedex.shop.utils.LifeUtils;
import com.weltedex.shop.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import external.utils.MyUtils;
import external.utils.StringUtils;
import external.views.GallaryView;
import external.views.NetworkImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 3种显示item的样式
 */
public class CategoryNewAdapter3 extends BaseAdapter {

	/**当前屏幕显示index*/
	private int currentPosition = 0;
	/**当前第一个位置*/
	private int mFirstVisibleItem;
	/**可见条目*/
	private int mVisibleItemCount;
	/**总条目*/
	private int mtotalItemCount;
	/**
	 * Bound to the main looper, so the delayed runnables of the two show methods run on the UI
	 * thread and may touch listView.
	 */
	private Handler myHandler = new Handler(Looper.getMainLooper());
	public ArrayList<CategoryItemBean> lists;
	private int mvisibleItemCount;
	public Context ctx;
	private int imageWidth;
	private int imageHeight;
	private List<Timer> timerList = new ArrayList<Timer>();
	private ListView listView;
	public String potterBody = "";
	public SaleStatusIcon icon = null;
	public String  potterUrl = "";
	public String notPotterUrl = "";
	private InterestBiz mInterestBiz;
	public boolean isFirstEnter = true;
	Long lastSecondM = 0L;
	Long nowSecondM = 0L;
	/**
	 * The product image size is fixed here for the adapter's life: full screen width and a height
	 * of width times 313 over 690, e.g. 1080 px gives 1080*313/690 = 489.9, truncated to 489.
	 */
	public CategoryNewAdapter3(ArrayList<CategoryItemBean> lists, Context ctx,
			ListView listView) {
		this.lists = lists;
		this.ctx = ctx;
		this.listView = listView;
		float windWidth = MyUtils.getWidth(ctx);
		float windHeight = windWidth * 313 / 690;
		imageWidth = (int) (windWidth);
		imageHeight = (int) (windHeight);
		// When the stored sale_status text is present it is parsed into icon, and its sold-out and
		// out-of-stock paths feed the status overlay in getView; when it is empty both paths stay
		// empty and no status image is loaded.
		potterBody = MyUtils.getPara("sale_status", LVCApplication.getInstance());
		if(!TextUtils.isEmpty(potterBody)){
			icon = SaleStatusIcon.toObjectFromString(potterBody);
			potterUrl = icon.IconForSoldOut;
			notPotterUrl = icon.IconForOutOfStock;
		}
		// Queried on every product-row bind to refresh the item's favorite flag.
		mInterestBiz =  InterestBiz_.getInstance_(ctx);
	}
	public  CallBackShowIndex callBack;
	public void setCallBack(CallBackShowIndex callBack) {
		this.callBack = callBack;
	}
	/**
	 * Host-side listener; of its methods, this adapter calls only the two getItemTitle overloads
	 * (on each title-row bind) and choseCategory (on a favorite tap).
	 */
	public interface CallBackShowIndex {
		void onScroll(int firstVisibleItem,int visibleItemCount, int totalItemCount);
		void scrollStopFirstVisibleItem(int firstVisibleItem);
		void scrollStop(int firstVisibleItem,int visibleItemCount, int totalItemCount);
		//标题栏回掉显示到达标题的通知
		void getItemTitle(String title);
		//定位POSITION的回调
		void getItemTitle(int itemInfoId);
		/**
		 * isChose is the state the user asks for; the host must report the outcome through
		 * callback.getResult so the row icon can update.
		 */
		void choseCategory(int itemInfoId, boolean isChose,InterestCallback callback);

	}
	//获得数据
	public  ArrayList<CategoryItemBean> getData() {
		return lists != null?lists : null;
	}
	//关闭当前正在显示的timer任务
	public void cancelTimer(){
		// Each timer is cancelled but stays in timerList; a later bind of the same banner holder
		// removes its own entry.
		if(timerList!= null){
			for(Timer time : timerList){
				if(time!= null){
					time.cancel();
				}
			}
		}
	}
	//设置当前数据
	public void setData(ListView listView,ArrayList<CategoryItemBean> lists) {
		this.listView = listView;
		// A null or empty list keeps the current data, yet the view is still notified so a new
		// listView is used.
		if(lists != null && lists.size() > 0){
			this.lists = lists;
		}
		notifyDataSetChanged();
	}
	@Override
	public int getViewTypeCount() {
		// ListView requires each getItemViewType result to lie in 0..2 for recycled rows to match
		// their layouts.
		return 3;
	}
	@Override
	public int getItemViewType(int position) {
		return lists.get(position).viewTypeInAdapter;
	}
	
	@Override
	public int getCount() {
		return lists != null ?  lists.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return lists != null ?  lists.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only the type cases 0, 1 and 2 inflate a layout; other types get no holder, so none of
		// the binding sections below run.
		currentPosition = position;
		int type = getItemViewType(position);
		ViewHolderCate holderCate = null;
		ViewHolderBanner holderBanner = null;
		ViewHolderTitle holderTitle = null;
		final CategoryItemBean item = lists.get(position);
		// A recycled convertView always came from a row of the same type, so its tag can be cast
		// to that type's holder.
		if (convertView == null) {
			switch (type) {
			case 1:
				convertView = LayoutInflater.from(ctx).inflate(R.layout.item_categoty_banner, null);
				holderBanner = new ViewHolderBanner();
				holderBanner.image = (NetworkImageView) convertView.findViewById(R.id.image);
				holderBanner.caption = (TextView) convertView.findViewById(R.id.caption);
				holderBanner.tv_time_tip = (TextView) convertView.findViewById(R.id.tv_time_tip);
				holderBanner.tv_time_d_value = (TextView) convertView.findViewById(R.id.tv_time_d_value);
				holderBanner.tv_time_h_value = (TextView) convertView.findViewById(R.id.tv_time_h_value);
				holderBanner.tv_time_m_value = (TextView) convertView.findViewById(R.id.tv_time_m_value);
				holderBanner.tv_time_s_value = (TextView) convertView.findViewById(R.id.tv_time_s_value);
				holderBanner.special_activity_ll_sport_time = convertView.findViewById(R.id.special_activity_ll_sport_time);
				holderBanner.appear  =  (TextView) convertView.findViewById(R.id.appear);
				convertView.setTag(holderBanner);
				break;
			case 0:
				convertView = LayoutInflater.from(ctx).inflate(R.layout.item_categoryitem_list, null);
				holderCate = new ViewHolderCate();
				holderCate.item_img_iv = (NetworkImageView) convertView.findViewById(R.id.item_img_iv);
				holderCate.item_maskImg_iv = (NetworkImageView)convertView.findViewById(R.id.item_maskimg_iv);
				holderCate.status = (NetworkImageView)convertView.findViewById(R.id.status);
				holderCate.item_img_name_tv = (TextView) convertView.findViewById(R.id.item_img_name_tv);
				holderCate.item_product_name_tv = (TextView) convertView.findViewById(R.id.item_product_name_tv);
				holderCate.item_active_name_tv = (TextView) convertView.findViewById(R.id.item_active_name_tv);
				holderCate.item_activity_price_tv = (TextView) convertView.findViewById(R.id.item_activity_price_tv);
				holderCate.item_sales_price_tv = (TextView) convertView.findViewById(R.id.item_sales_price_tv);
				holderCate.item_count_tv = (TextView) convertView.findViewById(R.id.item_count_tv);
				holderCate.item_price_tag_tv = (TextView) convertView.findViewById(R.id.item_price_tag_tv);
				holderCate.llChoseState = (LinearLayout) convertView
						.findViewById(R.id.llChoseState);
				holderCate.tvChoseState = (TextView) convertView
						.findViewById(R.id.tvChoseState);
				holderCate.ivChoseState = (ImageView) convertView
						.findViewById(R.id.ivChoseState);
				convertView.setTag(holderCate);
				break;
			case 2:
				convertView = LayoutInflater.from(ctx).inflate(R.layout.item_category_title, null);
				holderTitle = new ViewHolderTitle();
				holderTitle.tv_category_title = (TextView) convertView.findViewById(R.id.tv_category_title);
				convertView.setTag(holderTitle);
				break;
			default:
				break;
			}
		} else {
			switch (type) {
			case 1:
				holderBanner = (ViewHolderBanner) convertView.getTag();
				break;
			case 0:
				holderCate = (ViewHolderCate) convertView.getTag();
				break;
			case 2:
				// Falls into default, which only breaks, so this behaves like the other cases.
				holderTitle = (ViewHolderTitle) convertView.getTag();
			default:
				break;
			}
		}
		//-------------------banner--------------------------
		if(holderBanner != null){
			// Read once per bind and captured by the resize callback below.
			final int screenWidth = (int) MyUtils.getWidth(ctx);
			if(!StringUtils.isEmpty(item.ImageUrl)){
				String url = Utils.getImageUrl(item.ImageUrl);
				// 图片加载完成后按宽高比调整banner高度
				final  ViewHolderBanner finalBannerHolder = holderBanner;
				// When the image reports its size, the banner height is set from its aspect ratio,
				// e.g. a 750x300 image gives a ratio of 2.5 and on a 1080 px screen a height of
				// 1080/2.5 = 432; a zero height or ratio leaves the layout unchanged.
				holderBanner.image.loadImage(url, R.drawable.bg_listpage_placeholder,1,new GallaryView.callBackModifyGallaryViewWidthHeight() {
					@Override
					public void callBackWIdHei(int width, int height) {
						ViewGroup.LayoutParams layoutParas = finalBannerHolder.image.getLayoutParams();
						if(height > 0){
							float prot = (float) width / (float)height;
							if(prot > 0){
								layoutParas.height = (int)(screenWidth / prot);
							}
						}
					}
				});
			}
			holderBanner.image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// After navigating, the shelf screen closes itself when the target URI
					// (compared case-insensitively) starts with one of the listed prefixes, and
					// stays open for any other URI.
					if(!StringUtils.isEmpty(item.Uri)){
						LifeUtils.jumpwhere(ctx, item.Uri, false);
						String itemUriLow = item.Uri.toLowerCase();
						if(itemUriLow.startsWith("app://newarrival")||itemUriLow.startsWith("inner:///category")
								||itemUriLow.startsWith("inner:///allgoods")||
								itemUriLow.startsWith("inner:///interested")||
								itemUriLow.startsWith("inner:///usercenter") ||
								itemUriLow.startsWith("inner:///shoppingcart")){
							Activity act = (Activity) ctx;
							if(act instanceof ActivityShelfAct){
								act.finish();
							}
						}
					}
				}
			});
			//--------------副标题-----------------
			if(TextUtils.isEmpty(item.Appeal)){
				holderBanner.caption.setVisibility(View.GONE);
			}else{
				holderBanner.caption.setVisibility(View.VISIBLE);
			}
			// A recycled banner may still own the previous item's timer; it is stopped and dropped
			// before a new one starts, so one row never drives two countdowns.
			if(holderBanner.myTimer != null){
				holderBanner.myTimer.cancel();
				timerList.remove(holderBanner.myTimer);
			}
			//--------倒计时的布局------------------------
			if(!TextUtils.isEmpty(item.CountdownTag)){
				holderBanner.special_activity_ll_sport_time.setVisibility(View.VISIBLE);
				//--------------倒计时------------------------
				holderBanner.myTimer = new MyTimer();
				// Seconds left = CountdownTime minus the current Unix time in seconds; the task
				// runs at once and then every second, decrementing before each display, so the
				// first shown value is one less than this.
				MyTimerTask myTimerTask = new MyTimerTask(holderBanner.tv_time_d_value,holderBanner.tv_time_h_value,
						holderBanner.tv_time_m_value,holderBanner.tv_time_s_value,item.CountdownTime - (int) (System.currentTimeMillis() / 1000));
				holderBanner.myTimer.setTask(myTimerTask);
				holderBanner.myTimer.schedule(myTimerTask, 0, 1000);
				holderBanner.tv_time_tip.setText(item.CountdownTag);
				// The timer of every bound banner is kept here so cancelTimer can stop all of them.
				timerList.add(holderBanner.myTimer);
			}else{
				holderBanner.special_activity_ll_sport_time.setVisibility(View.GONE);
			}
			// The appear view is always hidden for banners.
			holderBanner.appear.setVisibility(View.GONE);
		}
		// Every time a title row is bound, the host is told its ItemInfoId and its Title, in that
		// order.
		if (holderTitle != null) {// 标题的回调 分别3种类型的回调给外面流程控制
			holderTitle.tv_category_title.setText(item.Title);
			if(callBack != null){
				callBack.getItemTitle(item.ItemInfoId);
				callBack.getItemTitle(item.Title);
			}
		}
		if(holderCate != null){
			// Both product images use the size fixed in the constructor.
			holderCate.item_img_iv.getLayoutParams().width = imageWidth;
			holderCate.item_img_iv.getLayoutParams().height = imageHeight;
			//加载图片
			holderCate.item_img_iv.setBackgroundResource(R.drawable.bg_listpage_placeholder);
			if (!TextUtils.isEmpty(item.ImageUrl)) {
				// Every ".jpg" in the URL gains a size suffix, e.g. "a.jpg" with 1080x489 becomes
				// "a_d1080x489.jpg", and the result goes through Utils.getImageUrl; showImage
				// builds the same URL to find this view again.
				String imgUrl = item.ImageUrl.replace(".jpg", "_d" + imageWidth + "x" + imageHeight + ".jpg");
				imgUrl = Utils.getImageUrl(imgUrl);
				Utils.initImageViewFromMemoryByImageUrl(holderCate.item_img_iv, imgUrl, R.drawable.bg_listpage_placeholder);
			}
			// 遮罩
			holderCate.item_maskImg_iv.setScaleType(ImageView.ScaleType.FIT_XY);
			holderCate.item_maskImg_iv.getLayoutParams().width = imageWidth;
			holderCate.item_maskImg_iv.getLayoutParams().height = imageHeight;
			// The mask is cleared when the item has none, so a recycled row does not keep the
			// previous item's overlay.
			if (!TextUtils.isEmpty(item.MaskImageUrl)) {
				String imgMaskUrl = item.MaskImageUrl.replace(".jpg","_d" + imageWidth + "x" + imageHeight + ".jpg");
				imgMaskUrl = Utils.getImageUrl(imgMaskUrl);
				Utils.initImageViewFromMemoryByImageUrl(
						holderCate.item_maskImg_iv, imgMaskUrl, -1);
			} else {
				holderCate.item_maskImg_iv.setImageDrawable( null );
			}
			// An item with a Uri navigates there; without one the tap opens the product page for
			// ItemInfoId.
			if (!TextUtils.isEmpty(item.Uri)) {
				holderCate.item_img_iv.setOnClickListener(new LifeUtils.JumpClickListener(ctx, item.Uri, false));
			}else{
				holderCate.item_img_iv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
						ProductInfoActivity_.intent(ctx).productID(item.ItemInfoId).start();
					}
				});
			}
			holderCate.item_img_name_tv.setText(item.Appeal);// 副标题
			if(TextUtils.isEmpty(item.Appeal)){
				holderCate.item_img_name_tv.setVisibility(View.GONE);// 副标题
			}else{
				holderCate.item_img_name_tv.setVisibility(View.VISIBLE);// 副标题
			}
			holderCate.item_product_name_tv.setText(item.Name);// 产品名字
			// 单品活动
			if(TextUtils.isEmpty(item.ActivityTag)){
				holderCate.item_active_name_tv.setVisibility(View.GONE);
			}else{
				holderCate.item_active_name_tv.setVisibility(View.VISIBLE);
				holderCate.item_active_name_tv.setText("" + item.ActivityTag);
			}
			// 活动价格
			if(item.ActivityPrice == 0){// 单品没有活动价格的样式 是正常的
				// An ActivityPrice of 0 means no activity price: only the sale price shows, in
				// black; otherwise both show and the sale price is grey and struck through.
				holderCate.item_activity_price_tv.setVisibility(View.GONE);
			}else{
				holderCate.item_activity_price_tv.setVisibility(View.VISIBLE);
				holderCate.item_activity_price_tv.setText("￥"+ MyUtils.floatToString(item.ActivityPrice));
			}
			// 有活动的原价
			if (item.ActivityPrice != 0) {
				holderCate.item_sales_price_tv.setText("￥"+ MyUtils.floatToString(item.SalePrice));
				holderCate.item_sales_price_tv.setTextColor(Color.GRAY);
				holderCate.item_sales_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			} else {
				// 没有活动的原价
				holderCate.item_sales_price_tv.setText("￥"+ MyUtils.floatToString(item.SalePrice));
				holderCate.item_sales_price_tv.setTextColor(Color.BLACK);
				// Clears only the strike-through that a recycled view may carry from an item that
				// had an activity price.
				holderCate.item_sales_price_tv.setPaintFlags(holderCate.item_sales_price_tv.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
			}
			// 评论数
			holderCate.item_count_tv.setText(ctx.getResources().getString(R.string.comment_count)+ item.CommentCount);
			// 相关的价格的参考价
			if (!TextUtils.isEmpty(item.PriceTag)) {
				holderCate.item_price_tag_tv.setText("" + item.PriceTag);
				holderCate.item_price_tag_tv.setVisibility(View.VISIBLE);
			} else {
				holderCate.item_price_tag_tv.setVisibility(View.GONE);
			}
			// 断货图显示
			holderCate.status.setImageDrawable(null);
			String statusSoldOutUrl = Utils.getImageUrl("");
			// Reduces to IsEmpty and not IsPotter, which shows the out-of-stock icon; IsEmpty with
			// IsPotter shows the sold-out icon; a non-empty item shows none, and an empty icon
			// path also shows none.
			if (item.IsEmpty 
					&& !(item.IsEmpty && item.IsPotter)) {
				if (!TextUtils.isEmpty(notPotterUrl)) {
					statusSoldOutUrl += notPotterUrl;
					Utils.initImageViewFromMemoryByImageUrl(holderCate.status,statusSoldOutUrl,-1, true);
				}
			} else {
				if (item.IsEmpty 
						&& item.IsPotter) {
					if(!TextUtils.isEmpty(potterUrl)){
						statusSoldOutUrl += potterUrl;
						Utils.initImageViewFromMemoryByImageUrl(holderCate.status,statusSoldOutUrl,-1, true);
					}
				} else {
					holderCate.status.setImageDrawable(null);
				}
			}
			// The favorite flag is re-read on every bind rather than trusted from the bean, so a
			// change made elsewhere shows when the row is next drawn.
			item.isChose = mInterestBiz.isChecked(item.ItemInfoId);
			if (item.isChose) {
				holderCate.tvChoseState.setText(R.string.favorite);
				holderCate.ivChoseState.setImageResource(R.drawable.i_choosed);
			} else {
				holderCate.tvChoseState.setText(R.string.favorite);
				holderCate.ivChoseState.setImageResource(R.drawable.i_unchoosed);
			}
			final ViewHolderCate finalCateHolder = holderCate;
			// Created per bind for this item and holder; getResult stores the reported state on
			// the item and switches only the icon, since the label is the same string in both
			// states.
			final InterestCallback interestCallback = new InterestCallback() {

				@Override
				public void getResult(boolean isSuccess) {
					item.isChose = isSuccess;
					if (item.isChose) {
						finalCateHolder.tvChoseState.setText(R.string.favorite);
						finalCateHolder.ivChoseState.setImageResource(R.drawable.i_choosed);
					} else {
						finalCateHolder.tvChoseState.setText(R.string.favorite);
						finalCateHolder.ivChoseState.setImageResource(R.drawable.i_unchoosed);
					}
				}
			};
			// Asks for the opposite of the current flag; with no callback set the tap does
			// nothing.
			holderCate.ivChoseState.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					if (callBack != null) {
						callBack.choseCategory(item.ItemInfoId, !item.isChose, interestCallback);
					}
				}
			});
		}
		return convertView;
	}
	public interface InterestCallback{
		void getResult(boolean result);
	}
/**普通的条目*/
	public static class ViewHolderCate{
		/**
		 * Holders cache findViewById results and are stored as the row's tag, so recycled rows
		 * skip the lookups.
		 */
		NetworkImageView item_img_iv;
		NetworkImageView item_maskImg_iv;
		NetworkImageView status;
		TextView item_img_name_tv;
		TextView item_product_name_tv;
		TextView item_active_name_tv;
		TextView item_activity_price_tv;
		TextView item_sales_price_tv;
		TextView item_count_tv;
		TextView  item_price_tag_tv;
		LinearLayout llChoseState;
		TextView tvChoseState;
		ImageView ivChoseState;
	}
	/**标题栏*/
	public static class ViewHolderTitle{
		TextView tv_category_title;
	}
/**banner*/
	public static  class ViewHolderBanner{
		NetworkImageView image;
		TextView caption;
		TextView tv_time_tip;
		TextView tv_time_d_value;
		TextView tv_time_h_value;
		TextView tv_time_m_value;
		TextView tv_time_s_value;
		View special_activity_ll_sport_time;
		/**
		 * The timer driving this row's countdown, or null when it has none; getView cancels it
		 * before the row is reused.
		 */
		MyTimer myTimer;
		TextView appear;
	}
	//内部定时器
	private class MyTimer extends Timer{
		/**
		 * Lets the timer carry a reference to the task it was scheduled with.
		 */
		MyTimerTask task;
		public MyTimerTask getTask() {
			return task;
		}
		public void setTask(MyTimerTask task) {
			this.task = task;
		}
	}
	// 获得倒计时的task
	private class MyTimerTask extends TimerTask {
		TextView tv_time_d_value = null;
		TextView tv_time_h_value = null;
		TextView tv_time_m_value = null;
		TextView tv_time_s_value = null;
		/**
		 * Seconds left; it is decremented on the timer thread and read by timeHandler on the main
		 * thread.
		 */
		int timeCountDown = 0;

		public void setTv_time_d_value(TextView tv_time_d_value) {
			this.tv_time_d_value = tv_time_d_value;
		}
		public void setTv_time_h_value(TextView tv_time_h_value) {
			this.tv_time_h_value = tv_time_h_value;
		}
		public void setTv_time_m_value(TextView tv_time_m_value) {
			this.tv_time_m_value = tv_time_m_value;
		}
		public void setTv_time_s_value(TextView tv_time_s_value) {
			this.tv_time_s_value = tv_time_s_value;
		}
		public void setTimeCountDown(int timeCountDown) {
			this.timeCountDown = timeCountDown;
		}

		public MyTimerTask(TextView tv_time_d_value, TextView tv_time_h_value,
				TextView tv_time_m_value, TextView tv_time_s_value,
				int timeCountDown) {
			super();
			this.tv_time_d_value = tv_time_d_value;
			this.tv_time_h_value = tv_time_h_value;
			this.tv_time_m_value = tv_time_m_value;
			this.tv_time_s_value = tv_time_s_value;
			this.timeCountDown = timeCountDown;
		}
		@Override
		public void run() {
			// The count is not stopped at zero and keeps going negative; getResultTime shows every
			// non-positive part as "00", so the display rests at all zeros.
			timeCountDown--;
			if (timeCountDown <= 0) {// 可能5到0然后继续减成负数
			}
			// Text views may only be changed on the UI thread, so the timer thread only posts a
			// message and timeHandler does the writing.
			this.timeHandler.sendEmptyMessage(0x66);
		}

		Handler timeHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0x66: {// 秒为单位倒计时刷新
					// The four strings fill the day, hour, minute and second views in that order;
					// a null view is skipped by setTV.
					String[] timeShow = getDHMSFromSec(MyTimerTask.this.timeCountDown);
					CategoryNewAdapter3.this.setTV(MyTimerTask.this.tv_time_d_value, timeShow[0]);
					CategoryNewAdapter3.this.setTV(MyTimerTask.this.tv_time_h_value, timeShow[1]);
					CategoryNewAdapter3.this.setTV(MyTimerTask.this.tv_time_m_value, timeShow[2]);
					CategoryNewAdapter3.this.setTV(MyTimerTask.this.tv_time_s_value, timeShow[3]);
					break;
				}
				}
			};
		};
	}
	/**当前位置3个屏幕 获得图片显示**/
	public void showNowPositionImage(){
		// For a first visible position of 10 the call becomes showImage(5, 18), which checks
		// indexes 5 through 22.
		myHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				int position = listView.getFirstVisiblePosition();
				showImage(position - 5, position + 8);
			}
		}, 100);
	}
	//控制每个图片显示了
	public void showImage(int first, int visableItemCount) {
		// The second argument is a count, not an end index: indexes run from first to first plus
		// count minus one.
		for (int i = first; i < first + visableItemCount; i++) {
			int len = lists.size();
			// A negative index is moved to 0 and the loop goes on from there, e.g. first -3 with
			// count 11 checks indexes 0 through 7.
			if(i < 0){
				i = 0;
			}
			// Stops at the end of the list, so a range past the last item is cut short.
			if (i >=  len) {
				break;
			}
			String urlPosition = "";
			final CategoryItemBean item = lists.get(i);
			String imgUrl = null;
			if (!TextUtils.isEmpty(item 
					.ImageUrl)) {
				imgUrl = item.ImageUrl.replace(".jpg", "_d" + imageWidth + "x" + imageHeight + ".jpg");
				imgUrl = Utils.getImageUrl(imgUrl);
			}
			// Finds the row's image by matching its tag against the same sized URL getView loads;
			// a row that is not on screen is not found and is skipped.
			NetworkImageView imageView = (NetworkImageView) listView.findViewWithTag(imgUrl);
			if (imageView != null) {
				if(!StringUtils.isEmpty(imgUrl)){
					Utils.initImageViewFromMemoryByImageUrl(imageView, imgUrl,R.drawable.bg_listpage_placeholder);
				}else{
					imageView.setImageResource(R.drawable.bg_listpage_placeholder);
				}
			}
			// When the item carries urlPosition, the view tagged with it is made visible and given
			// potterImageUrl.
			urlPosition = item.urlPosition;
			if(!TextUtils.isEmpty(urlPosition)){
				final NetworkImageView imageViewForPotter = (NetworkImageView) listView.findViewWithTag(urlPosition);
				if(imageViewForPotter != null){
					imageViewForPotter.setVisibility(View.VISIBLE);
					imageViewForPotter.loadImage(item.potterImageUrl, -1);
				}
			}
		}
	}
	/**当前位置3个屏幕 获得图片显示**/
	public void showNowPlaceImage(){
		myHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mFirstVisibleItem = listView.getFirstVisiblePosition();
				mVisibleItemCount = listView.getChildCount();
				// Starts five rows above the first visible one and covers the on-screen child
				// count plus five, e.g. first 10 with 6 children checks indexes 5 through 15.
				showImage(mFirstVisibleItem - 5, mVisibleItemCount + 5);
			}
		}, 100);
	}
	/**
	 * Splits seconds into day, hour, minute and second parts, e.g. 90061 gives 1 day, 3661 left so
	 * 1 hour, 61 % 3600 = 61 so 1 minute, and 1 second, shown as "01","01","01","01".
	 */
	private String[] getDHMSFromSec(int second) {
		int d = second / 24 / 60 / 60;
		int afterDay = second % (24 * 60 * 60);// 使用剩下的秒数来求小时
		int h = afterDay / 60 / 60;
		// Taking the remainder of the full count by 3600 gives the same result as taking it of
		// afterDay, since a day is a whole number of hours.
		int afterHour = second % (60 * 60);
		int m = afterHour / 60;
		int afterM = afterHour % 60;
		int s = afterM % 60;
		String[] result = { getResultTime(d), getResultTime(h),
				getResultTime(m), getResultTime(s) };
		return result;
	}

	/**处理倒计时的回调*/
	private void setTV(TextView tv, String value) {
		if (tv != null) {
			tv.setText(value);
		}
	}

	private String getResultTime(int time) {
		String result = "00";
		// Pads to two digits, e.g. 7 gives "07" and 12 gives "12"; zero and negative values give
		// "00", and values of 100 or more keep all their digits.
		if (time > 0) {
			if (time < 10) {
				result = "0" + time;
			} else {
				result = "" + time;
			}
		} else {
			result = "00";
		}
		return result;
	}
}

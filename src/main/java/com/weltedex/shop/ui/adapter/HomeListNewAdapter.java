/*
 * Binds a mixed list of HomeDataNew rows to a ListView, picking one of eleven layouts from each
 * row's type field, 0 through 10, and keeping the looked-up child views in a per-type holder
 * stored as the row view's tag. getView first inflates or recovers the holder for the row's type,
 * then a chain of null checks fills in whichever holder was set, so at most one binding block runs
 * per call. Countdown rows start a java.util.Timer that ticks once a second on its own thread and
 * passes each tick to a main-looper Handler, which rewrites the day, hour, minute and second text;
 * every started timer is recorded in timerList so that cancelTimer can stop them. showImage,
 * showNowPlaceImage and loadTagUrlImage reload pictures by searching the ListView for image views
 * whose tag equals the sized image URL. Favourite clicks and topic-tab events are passed on to
 * callBack and mShelfColumnListner, which the owner supplies.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltedex.shop.LVCApplication;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.CategoryItemBean;
import com.weltedex.shop.bean.data.HomeDataNew;
import com.weltedex.shop.bean.response.HomeTopicTab;
import com.weltedex.shop.bean.response.middle.SaleStatusIcon;
import com.weltedex.shop.ui.viewbuilder.ShelfColumnTabBuilder;
import com.weltedex.shop.ui.viewbuilder.ShelfColumnTabBuilder_;
import com.weltedex.shop.utils.LifeUtils;
import com.weltedex.shop.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import external.utils.MyUtils;
import external.utils.PhoneUtils;
import external.utils.StringUtils;
import external.views.CustomHorizontalScrollView;
import external.views.NetworkImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeListNewAdapter extends BaseAdapter{

	/**
	 * Each MyTimer scheduled in getView is added here and removed when its holder's timer is
	 * replaced on rebind, so the list tracks the timers driving row countdowns; cancelTimer walks
	 * it.
	 */
	private List<Timer> timerList = new ArrayList<Timer>();

	/**
	 * Raw sale_status parameter read in the constructor; when it is non-empty it is parsed into
	 * icon, and the two status image paths below are taken from it.
	 */
	public String potterBody = "";
	public SaleStatusIcon icon = null;
	/**
	 * Path appended to the image base URL for a product that is IsEmpty and IsPotter; it stays
	 * empty without a sale_status parameter, and then no badge is loaded.
	 */
	public String potterUrl = "";
	/**
	 * Path appended to the image base URL for a product that is IsEmpty but not IsPotter; empty
	 * means no badge is loaded.
	 */
	public String notPotterUrl = "";
	/**
	 * Last horizontal scroll offset of the topic tab strip, set from its scroll listener; binding
	 * a type 10 row scrolls back to it, and zero means nothing to restore.
	 */
	private int mTabCurrentPosition = 0;
	// 在 showImage 中已加载的图片数
	int loadImage = 0;

	// 判断首次是否进入
	public boolean isFirstEnter = true;
	/**
	 * Snapshot of the ListView's first visible position and child count, taken inside the delayed
	 * runnable of showNowPlaceImage.
	 */
	private int mFirstVisibleItem;
	private int mVisibleItemCount;
	/**
	 * Main-looper handler used by showNowPlaceImage to run its reload 100 ms later on the UI
	 * thread.
	 */
	private Handler myHandler = new Handler(Looper.getMainLooper());
	Long lastSecondM = 0l;
	Long nowSecondM = 0l;
	int times = 0;
	public Context ctx;
	public ArrayList<HomeDataNew> lists;
	/**
	 * Target picture size in pixels, computed once in the constructor and written into every image
	 * URL as the _dWxH suffix before .jpg.
	 */
	private int imageWidth;
	private int imageHeight;
	/**
	 * Searched with findViewWithTag, which finds only attached views whose tag equals the given
	 * URL string.
	 */
	private ListView listView;

	/**
	 * The height keeps a 690:313 ratio to the width: for a width of 1080, 313 * 1080 / 690 is
	 * about 489.9, truncated to 489, so image URLs get _d1080x489.
	 */
	public HomeListNewAdapter(ArrayList<HomeDataNew> lists, Context ctx, ListView listView) {
		super();
		this.lists = lists;
		this.ctx = ctx;
		this.listView = listView;
		float width = MyUtils.getWidth(ctx);
		float height = 313 * width / 690f;
		imageWidth = (int) width;
		imageHeight = (int) height;

		// The sale_status parameter is read through the application instance; when present, its
		// two icon paths become the status badges drawn on product rows.
		potterBody = MyUtils.getPara("sale_status", LVCApplication.getInstance());
		if (!TextUtils.isEmpty(potterBody)) {
			icon = SaleStatusIcon.toObjectFromString(potterBody);
			potterUrl = icon.IconForSoldOut;// 一段时间没哟货了
			notPotterUrl = icon.IconForOutOfStock;// 库存为0
		}
		// One shelf column tab builder is fetched here and reused by every type 10 row bound
		// later.
		mShelfColumnTabBuilder = ShelfColumnTabBuilder_.getInstance_(this.ctx);
	}

	/**
	 * A scheduled Timer keeps firing until cancelled, so this should be called once the rows are
	 * no longer shown; null entries and a null list are skipped.
	 */
	public void cancelTimer() {
		if (timerList != null) {
			for (Timer timer : timerList) {
				if (timer != null) {
					timer.cancel();
				}
			}
		}
	}

	/**
	 * ListView requires each value returned by getItemViewType to lie in 0 to 10 here; a row type
	 * of 11 or more, or a negative one, breaks view recycling.
	 */
	@Override
	public int getViewTypeCount() {
		return 11;
	}

	/**
	 * The row's own type field selects both the recycled-view pool and the branch taken in
	 * getView.
	 */
	@Override
	public int getItemViewType(int position) {
		return lists.get(position).type;
	}

	/**
	 * A null list reports zero rows, so the ListView never calls getView.
	 */
	@Override
	public int getCount() {
		return lists != null ? lists.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return lists != null ? lists.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Works in two phases: the first switch either inflates the layout for this type and stores a
	 * new holder as the tag, or casts a recycled view's tag back to that holder; then only the
	 * holder that was set gets bound. The cast holds because ListView hands back only views of the
	 * same type, so each type must keep one holder class. A type outside 0 to 10 leaves every
	 * holder null.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		ViewHolderTitle holderTitle = null;
		ViewHolderSpecailA holderSpecailA = null;
		ViewHolderSACheckAll holderCk = null;
		ViewHolderSACountDown holderCount = null;
		ViewHolderListImage holderListImage = null;
		ViewHolderSACheckAll foot = null;
		ViewHolderTopicContent topicContent = null;
		ViewHolderBanner holderBanner = null;
		ViewHolderTabPager holderTabPager = null;
		ViewHolderCombinationChartABean combinationHolder = null;
		ViewHolderHomeTopic holderHomeTopic = null;
		final HomeDataNew item = lists.get(position);
		if (convertView == null) {
			switch (type) {
			case 0:
				holderTitle = new ViewHolderTitle();
				convertView = LayoutInflater.from(ctx).inflate(R.layout.item_home_new_0, null);
				holderTitle.title = (TextView) convertView.findViewById(R.id.title);
				convertView.setTag(holderTitle);
				break;
			case 1:
				holderSpecailA = new ViewHolderSpecailA();
				convertView = LayoutInflater.from(ctx).inflate(R.layout.item_home_fram, null);
				holderSpecailA.special_activity_niv_one = (NetworkImageView) convertView.findViewById(R.id.special_activity_niv_one);
				convertView.setTag(holderSpecailA);
				break;
			case 2:
				holderCk = new ViewHolderSACheckAll();
				convertView = LayoutInflater.from(ctx).inflate(R.layout.item_home_new_2, null);
				holderCk.special_activity_tv_subtitle = (TextView) convertView.findViewById(R.id.special_activity_tv_subtitle);
				convertView.setTag(holderCk);
				break;
			case 3:
				holderCount = new ViewHolderSACountDown();
				convertView = LayoutInflater.from(ctx).inflate(R.layout.item_home_new_3, null);
				holderCount.tv_time_tip = (TextView) convertView.findViewById(R.id.tv_time_tip);
				holderCount.tv_time_d_value = (TextView) convertView.findViewById(R.id.tv_time_d_value);
				holderCount.tv_time_h_value = (TextView) convertView.findViewById(R.id.tv_time_h_value);
				holderCount.tv_time_m_value = (TextView) convertView.findViewById(R.id.tv_time_m_value);
				holderCount.tv_time_s_value = (TextView) convertView.findViewById(R.id.tv_time_s_value);
				convertView.setTag(holderCount);
				break;
			case 4:
				holderListImage = new ViewHolderListImage();
				convertView = LayoutInflater.from(ctx).inflate(R.layout.item_home_list, null);
				holderListImage.item_img_tv = (NetworkImageView) convertView.findViewById(R.id.item_img_iv);
				holderListImage.item_maskImg_tv = (NetworkImageView) convertView.findViewById(R.id.item_maskimg_iv);
				holderListImage.status = (NetworkImageView) convertView.findViewById(R.id.status);
				holderListImage.item_img_name_tv = (TextView) convertView.findViewById(R.id.item_img_name_tv);
				holderListImage.item_product_name_tv = (TextView) convertView.findViewById(R.id.item_product_name_tv);
				holderListImage.item_active_name_tv = (TextView) convertView.findViewById(R.id.item_active_name_tv);
				holderListImage.item_activity_price_tv = (TextView) convertView.findViewById(R.id.item_activity_price_tv);
				holderListImage.item_sales_price_tv = (TextView) convertView.findViewById(R.id.item_sales_price_tv);
				holderListImage.item_count_tv = (TextView) convertView.findViewById(R.id.item_count_tv);
				holderListImage.item_price_tag_tv = (TextView) convertView.findViewById(R.id.item_price_tag_tv);
				holderListImage.tv_time_tip = (TextView) convertView.findViewById(R.id.tv_time_tip);
				holderListImage.tv_time_h_value = (TextView) convertView.findViewById(R.id.tv_time_h_value);
				holderListImage.tv_time_m_value = (TextView) convertView.findViewById(R.id.tv_time_m_value);
				holderListImage.tv_time_s_value = (TextView) convertView.findViewById(R.id.tv_time_s_value);
				holderListImage.llCountView = (LinearLayout) convertView.findViewById(R.id.llCountView);
				holderListImage.llChoseState = (LinearLayout) convertView.findViewById(R.id.llChoseState);
				holderListImage.tvChoseState = (TextView) convertView.findViewById(R.id.tvChoseState);
				holderListImage.ivChoseState = (ImageView) convertView.findViewById(R.id.ivChoseState);
				convertView.setTag(holderListImage);
				break;
			// Type 5 reuses the type 2 layout and holder class, but its text and link come from
			// FootButton instead of SubTitle and Uri.
			case 5:
				foot = new ViewHolderSACheckAll();
				convertView = LayoutInflater.from(ctx).inflate(R.layout.item_home_new_2, null);
				foot.special_activity_tv_subtitle = (TextView) convertView.findViewById(R.id.special_activity_tv_subtitle);
				convertView.setTag(foot);
				break;
			case 6:
				topicContent = new ViewHolderTopicContent();
				convertView = LayoutInflater.from(ctx).inflate(R.layout.item_home_new_6, null);
				topicContent.tvTopicContent = (TextView) convertView.findViewById(R.id.tvTopicContent);
				convertView.setTag(topicContent);
				break;
			case 7:
				holderBanner = new ViewHolderBanner();
				convertView = LayoutInflater.from(ctx).inflate(R.layout.item_category_banner_for_home, null);
				holderBanner.image = (NetworkImageView) convertView.findViewById(R.id.image);
				holderBanner.caption = (TextView) convertView.findViewById(R.id.caption);
				holderBanner.tv_time_tip = (TextView) convertView.findViewById(R.id.tv_time_tip);
				holderBanner.tv_time_d_value = (TextView) convertView.findViewById(R.id.tv_time_d_value);
				holderBanner.tv_time_h_value = (TextView) convertView.findViewById(R.id.tv_time_h_value);
				holderBanner.tv_time_m_value = (TextView) convertView.findViewById(R.id.tv_time_m_value);
				holderBanner.tv_time_s_value = (TextView) convertView.findViewById(R.id.tv_time_s_value);
				holderBanner.appear = (TextView) convertView.findViewById(R.id.appear);
				holderBanner.special_activity_ll_sport_time = convertView.findViewById(R.id.special_activity_ll_sport_time);
				convertView.setTag(holderBanner);
				break;
			case 8:
				holderTabPager = new ViewHolderTabPager();
				convertView = LayoutInflater.from(ctx).inflate(R.layout.include_limitime_sale, null);
				holderTabPager.titleTv = (TextView) convertView.findViewById(R.id.titleTv); // 限时抢购
				holderTabPager.subTitleTv = (TextView) convertView.findViewById(R.id.subTitleTv); // 两天后

				holderTabPager.imgViItem = (NetworkImageView) convertView.findViewById(R.id.imageIv);
				holderTabPager.subLeftImg = (NetworkImageView) convertView.findViewById(R.id.subLeftImageIv);
				holderTabPager.subRightImg = (NetworkImageView) convertView.findViewById(R.id.subRightImageIv);

				convertView.setTag(holderTabPager);
				break;
			case 9:
				combinationHolder = new ViewHolderCombinationChartABean();
				convertView = LayoutInflater.from(ctx).inflate(R.layout.item_just_image, null);
				combinationHolder.imgViItem = (NetworkImageView) convertView.findViewById(R.id.item_image_combination);
				convertView.setTag(combinationHolder);
				break;
			case 10:
				holderHomeTopic = new ViewHolderHomeTopic();
				convertView = LayoutInflater.from(ctx).inflate(R.layout.include_hometopic, null);
				holderHomeTopic.scrollView = (CustomHorizontalScrollView) convertView.findViewById(R.id.shelfcolumntabs);
				holderHomeTopic.homeTopicContainer = (LinearLayout) convertView.findViewById(R.id.tabs);
				convertView.setTag(holderHomeTopic);
				break;
			}
		} else {
			switch (type) {
			case 0:
				holderTitle = (ViewHolderTitle) convertView.getTag();
				break;
			case 1:
				holderSpecailA = (ViewHolderSpecailA) convertView.getTag();
				break;
			case 2:
				holderCk = (ViewHolderSACheckAll) convertView.getTag();
				break;
			case 3:
				holderCount = (ViewHolderSACountDown) convertView.getTag();
				break;
			case 4:
				holderListImage = (ViewHolderListImage) convertView.getTag();
				break;
			case 5:
				foot = (ViewHolderSACheckAll) convertView.getTag();
				break;
			case 6:
				topicContent = (ViewHolderTopicContent) convertView.getTag();
				break;
			case 7:
				holderBanner = (ViewHolderBanner) convertView.getTag();
				break;
			case 8:
				holderTabPager = (ViewHolderTabPager) convertView.getTag();
				break;
			case 9:
				combinationHolder = (ViewHolderCombinationChartABean) convertView.getTag();
				break;
			case 10:
				holderHomeTopic = (ViewHolderHomeTopic) convertView.getTag();
				break;
			}
		}

		// The title text is set, then Utils.changeTVColor receives that text with Selections and
		// ColorStr and the same TextView.
		if (holderTitle != null) {
			holderTitle.title.setText(item.Title);
			Utils.changeTVColor(item.Title, item.Selections, item.ColorStr, holderTitle.title);
		}

		// Type 1 binds only when subItem exists, and it needs both the row's ImageUrl and
		// subItem.ImageUrl to be non-empty; only subItem's URL is loaded.
		if (holderSpecailA != null) {
			if (item.subItem != null) {
				String imageUrl = "";
				if (!TextUtils.isEmpty(item.ImageUrl)) {
					if (!TextUtils.isEmpty(item.subItem.ImageUrl)) {
						// Size suffix example: with 1080 x 489, a/b.jpg becomes a/b_d1080x489.jpg;
						// String.replace swaps every .jpg occurrence, and a URL without .jpg
						// passes through unchanged to Utils.getImageUrl.
						imageUrl = item.subItem.ImageUrl.replace(".jpg", "_d" + imageWidth + "x" + imageHeight + ".jpg");
						imageUrl = Utils.getImageUrl(imageUrl);
					}
				}

				if (!StringUtils.isEmpty(imageUrl)) {
					// Height is imageHeight minus PhoneUtils.dip2px(ctx, 20); at density 3 that is
					// 489 - 60 = 429 pixels.
					int typeOneWidth = imageHeight - PhoneUtils.dip2px(ctx, 20);
					holderSpecailA.special_activity_niv_one.getLayoutParams().height = typeOneWidth;
					holderSpecailA.special_activity_niv_one.setOnClickListener(new LifeUtils.JumpClickListener(ctx, item.subItem.Uri, false));
					// Tagging the view with its sized URL is what lets the findViewWithTag lookups
					// in showImage and loadTagUrlImage reach it.
					holderSpecailA.special_activity_niv_one.setTag(imageUrl);
					Utils.initImageViewFromMemoryByImageUrl(holderSpecailA.special_activity_niv_one, imageUrl, R.drawable.bg_listpage_placeholder);

				} else {
					holderSpecailA.special_activity_niv_one.setImageResource(R.drawable.bg_listpage_placeholder);
					holderSpecailA.special_activity_niv_one.setOnClickListener(null);
				}

			}
		}

		// Type 2: the right arrow shows only when Uri is non-empty, and it is cleared otherwise so
		// a recycled view does not keep it.
		if (holderCk != null) {
			holderCk.special_activity_tv_subtitle.setText(item.SubTitle);
			holderCk.special_activity_tv_subtitle.setOnClickListener(new LifeUtils.JumpClickListener(ctx, item.Uri, false));
			if (TextUtils.isEmpty(item.Uri)) {
				holderCk.special_activity_tv_subtitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			} else {
				Drawable drawable = ctx.getResources().getDrawable(R.drawable.ic_arrow_gray_right);
				holderCk.special_activity_tv_subtitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
			}
		}
		// The view's previous timer is cancelled and removed from timerList first; without this, a
		// recycled row would run two timers writing into the same TextViews.
		if (holderCount != null) {
			if (holderCount.myTimer != null) {
				holderCount.myTimer.cancel();
				timerList.remove(holderCount.myTimer);
			}
			// The task starts from CountdownTime minus the current epoch seconds, e.g.
			// CountdownTime 1,000,100 at now 1,000,000 gives 100.
			holderCount.myTimer = new MyTimer();
			// 剩余秒数
			MyTimerTask task = new MyTimerTask(holderCount.tv_time_d_value, holderCount.tv_time_h_value, holderCount.tv_time_m_value, holderCount.tv_time_s_value, item.CountdownTime - (int) (System.currentTimeMillis() / 1000));
			holderCount.myTimer.setTask(task);
			// Runs at once and then every 1000 ms; each run decrements before posting, so the
			// first value shown is the start minus one, 99 in the example above.
			holderCount.myTimer.schedule(task, 0, 1000);
			holderCount.tv_time_tip.setText(item.CountdownTag);
			timerList.add(holderCount.myTimer);
		}

		if (holderListImage != null) {

			// isList decides whether the countdown strip shows, but an empty CountdownTag hides it
			// further down regardless.
			if (item.isList) {
				holderListImage.llCountView.setVisibility(View.VISIBLE);
			} else {
				holderListImage.llCountView.setVisibility(View.GONE);
			}

			// Same cancel-and-remove step as type 3, needed before a rebind that may start a new
			// timer or none.
			if (holderListImage.myTimer != null) {
				holderListImage.myTimer.cancel();
				timerList.remove(holderListImage.myTimer);
			}

			// Only rows with a CountdownTag get a timer. The day view is passed as null, so setTV
			// skips it and hours show modulo one day: 90,061 seconds displays 01:01:01.
			if (!TextUtils.isEmpty(item.CountdownTag)) {

				holderListImage.myTimer = new MyTimer();
				MyTimerTask task = new MyTimerTask(null, holderListImage.tv_time_h_value, holderListImage.tv_time_m_value, holderListImage.tv_time_s_value, item.CountdownTime - (int) (System.currentTimeMillis() / 1000));
				holderListImage.myTimer.setTask(task);
				holderListImage.myTimer.schedule(task, 0, 1000);
				holderListImage.tv_time_tip.setText(item.CountdownTag);
				timerList.add(holderListImage.myTimer);
			} else {

				holderListImage.llCountView.setVisibility(View.GONE);

			}

			// Picture and mask overlay are both forced to imageWidth x imageHeight and stretched
			// with FIT_XY, so the two layers line up exactly.
			holderListImage.item_img_tv.setScaleType(ImageView.ScaleType.FIT_XY);
			holderListImage.item_img_tv.getLayoutParams().width = imageWidth;
			holderListImage.item_img_tv.getLayoutParams().height = imageHeight;
			holderListImage.item_img_tv.setBackgroundResource(R.drawable.bg_listpage_placeholder);
			if (item.mItemInfoBean != null && !TextUtils.isEmpty(item.mItemInfoBean.ImageUrl)) {
				String imageUrl = item.mItemInfoBean.ImageUrl.replace(".jpg", "_d" + imageWidth + "x" + imageHeight + ".jpg");
				imageUrl = Utils.getImageUrl(imageUrl);
				Utils.initImageViewFromMemoryByImageUrl(holderListImage.item_img_tv, imageUrl, R.drawable.bg_listpage_placeholder);

				holderListImage.item_img_tv.setOnClickListener(new LifeUtils.JumpClickListener(ctx, item.mItemInfoBean.Uri, false));
			} else {
				holderListImage.item_img_tv.setOnClickListener(null);
			}
			holderListImage.item_maskImg_tv.setScaleType(ImageView.ScaleType.FIT_XY);
			holderListImage.item_maskImg_tv.getLayoutParams().width = imageWidth;
			holderListImage.item_maskImg_tv.getLayoutParams().height = imageHeight;
			// The mask loads with -1 instead of a placeholder resource; without a mask URL the
			// drawable is cleared so no overlay from the recycled view remains.
			if (item.mItemInfoBean != null && !TextUtils.isEmpty(item.mItemInfoBean.MaskImageUrl)) {
				String imageUrl = item.mItemInfoBean.MaskImageUrl.replace(".jpg", "_d" + imageWidth + "x" + imageHeight + ".jpg");
				imageUrl = Utils.getImageUrl(imageUrl);
				Utils.initImageViewFromMemoryByImageUrl(holderListImage.item_maskImg_tv, imageUrl, -1);
			} else {
				holderListImage.item_maskImg_tv.setImageDrawable(null);
			}
			// Rows without mItemInfoBean return here, after images and timer, so none of the text,
			// price, badge or favourite bindings below run.
			if (item.mItemInfoBean == null) {
				return convertView;
			}
			holderListImage.item_img_name_tv.setText(item.mItemInfoBean.Appeal);
			if (TextUtils.isEmpty(item.mItemInfoBean.Appeal)) {
				holderListImage.item_img_name_tv.setVisibility(View.GONE);
			} else {
				holderListImage.item_img_name_tv.setVisibility(View.VISIBLE);
			}
			holderListImage.item_product_name_tv.setText(item.mItemInfoBean.Name);
			if (TextUtils.isEmpty(item.mItemInfoBean.ActivityTag)) {
				holderListImage.item_active_name_tv.setVisibility(View.GONE);
			} else {
				holderListImage.item_active_name_tv.setVisibility(View.VISIBLE);
				holderListImage.item_active_name_tv.setText("" + item.mItemInfoBean.ActivityTag);
			}
			// An ActivityPrice of exactly 0 means no activity price: that label is hidden and the
			// sale price shows in black without strikethrough; any other value shows both, with
			// the sale price grey and struck through.
			if (item.mItemInfoBean.ActivityPrice == 0.0f) {
				holderListImage.item_activity_price_tv.setVisibility(View.GONE);
			} else {
				holderListImage.item_activity_price_tv.setVisibility(View.VISIBLE);
				holderListImage.item_activity_price_tv.setText("￥" + MyUtils.floatToString(item.mItemInfoBean.ActivityPrice));
			}
			if (item.mItemInfoBean.ActivityPrice == 0.0f) {
				holderListImage.item_sales_price_tv.setText("￥" + MyUtils.floatToString(item.mItemInfoBean.SalePrice));
				holderListImage.item_sales_price_tv.setTextColor(Color.BLACK);
				// This clears any strikethrough left over from a recycled row that had an activity
				// price and keeps the other paint flags.
				holderListImage.item_sales_price_tv.setPaintFlags(holderListImage.item_sales_price_tv.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
			} else {
				holderListImage.item_sales_price_tv.setText("￥" + MyUtils.floatToString(item.mItemInfoBean.SalePrice));
				holderListImage.item_sales_price_tv.setTextColor(Color.GRAY);
				holderListImage.item_sales_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			}
			// The count line is the comment_count string followed directly by the number, with no
			// separator added here.
			holderListImage.item_count_tv.setText(ctx.getResources().getString(R.string.comment_count) + item.mItemInfoBean.CommentCount);

			if (!TextUtils.isEmpty(item.mItemInfoBean.PriceTag)) {
				holderListImage.item_price_tag_tv.setText(item.mItemInfoBean.PriceTag);
				holderListImage.item_price_tag_tv.setVisibility(View.VISIBLE);
			} else {
				holderListImage.item_price_tag_tv.setVisibility(View.GONE);
			}

			// The badge is cleared and untagged before the status check, so a recycled row starts
			// without the previous product's badge.
			holderListImage.status.setImageDrawable(null);

			holderListImage.status.setTag(null);
			// Base URL from Utils.getImageUrl with an empty path, with a constructor icon path
			// appended: IsEmpty with IsPotter uses potterUrl, IsEmpty without IsPotter uses
			// notPotterUrl, and any other case shows no badge.
			String status_url = Utils.getImageUrl("");
			if (item.mItemInfoBean.IsEmpty && !item.mItemInfoBean.IsPotter) {
				// 库存为0的请货状态
				if (!TextUtils.isEmpty(notPotterUrl)) {
					status_url += notPotterUrl;
					Utils.initImageViewFromMemoryByImageUrl(holderListImage.status, status_url, -1);

				}

			} else if (item.mItemInfoBean.IsEmpty && item.mItemInfoBean.IsPotter) {
				// 一段时间没有购买的请你状态
				if (!TextUtils.isEmpty(potterUrl)) {
					status_url += potterUrl;
					Utils.initImageViewFromMemoryByImageUrl(holderListImage.status, status_url, -1);

				}

			} else {
				holderListImage.status.setImageDrawable(null);
			}
			// Both branches set the same favorite label; only the icon reflects isChose.
			if (item.mItemInfoBean.isChose) {
				holderListImage.tvChoseState.setText(R.string.favorite);
				holderListImage.ivChoseState.setImageResource(R.drawable.i_choosed);
			} else {
				holderListImage.tvChoseState.setText(R.string.favorite);
				holderListImage.ivChoseState.setImageResource(R.drawable.i_unchoosed);
			}

			// The bean goes into a final local for the listener, which reads ItemInfoId and
			// isChose at click time and passes them to callBack when one is set.
			final CategoryItemBean temp = item.mItemInfoBean;
			holderListImage.ivChoseState.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					if (callBack != null) {
						callBack.choseCategory(temp.ItemInfoId, temp.isChose);
					}
				}
			});
		}

		// Type 5 footer: text and link are taken from FootButton and are set only when it exists.
		if (foot != null) {
			if (item.FootButton != null) {
				foot.special_activity_tv_subtitle.setText(item.FootButton.Content);
				foot.special_activity_tv_subtitle.setOnClickListener(new LifeUtils.JumpClickListener(ctx, item.FootButton.Uri, false));

			}

		}

		// Type 6: the text becomes clickable only when LifeUtils.hasResponse accepts the header
		// Uri; otherwise the listener on the recycled view is removed.
		if (topicContent != null) {
			if (item.mHeaderEntity != null) {
				topicContent.tvTopicContent.setText(item.mHeaderEntity.Content);
				boolean isShowIcon = LifeUtils.hasResponse(item.mHeaderEntity.Uri);
				if (isShowIcon) {
					topicContent.tvTopicContent.setOnClickListener(new LifeUtils.JumpClickListener(ctx, item.mHeaderEntity.Uri, false));
				} else {
					topicContent.tvTopicContent.setOnClickListener(null);
				}

			}

		}

		// Banner height uses the same 313/690 ratio, so for a width of 1080 it is 489, matching
		// imageHeight.
		if (holderBanner != null) {
			holderBanner.image.getLayoutParams().height = (int) (MyUtils.getWidth(ctx) * 313 / 690f);
			if (item != null && !TextUtils.isEmpty(item.ImageUrl)) {
				holderBanner.image.setBackgroundResource(R.drawable.bg_listpage_placeholder);
				String imageUrl = item.ImageUrl.replace(".jpg", "_d" + imageWidth + "x" + imageHeight + ".jpg");
				imageUrl = Utils.getImageUrl(imageUrl);
				Utils.initImageViewFromMemoryByImageUrl(holderBanner.image, imageUrl, R.drawable.bg_listpage_placeholder);

				holderBanner.image.setOnClickListener(new LifeUtils.JumpClickListener(ctx, item.Uri, false));
			} else {
				holderBanner.image.setImageResource(R.drawable.bg_listpage_placeholder);
				holderBanner.image.setOnClickListener(null);
			}
			// Type 7 starts a new timer on every bind, even when CountdownTag is empty; the tag
			// only decides whether the time strip is visible, and the tip text gets a trailing
			// colon.
			if (holderBanner.myTimer != null) {
				holderBanner.myTimer.cancel();
				timerList.remove(holderBanner.myTimer);
			}
			holderBanner.myTimer = new MyTimer();
			MyTimerTask task = new MyTimerTask(holderBanner.tv_time_d_value, holderBanner.tv_time_h_value, holderBanner.tv_time_m_value, holderBanner.tv_time_s_value, item.CountdownTime - (int) (System.currentTimeMillis() / 1000));
			holderBanner.myTimer.setTask(task);
			holderBanner.myTimer.schedule(task, 0, 1000);
			holderBanner.tv_time_tip.setText(item.CountdownTag + ":");
			if (TextUtils.isEmpty(item.CountdownTag)) {
				holderBanner.special_activity_ll_sport_time.setVisibility(View.GONE);
			} else {
				holderBanner.special_activity_ll_sport_time.setVisibility(View.VISIBLE);
			}
			holderBanner.appear.setVisibility(View.GONE);
			timerList.add(holderBanner.myTimer);
		}

		// Type 8 binds only when mTabPageBean exists. The three pictures come from item's imgUrl
		// fields, while their click targets come from mTabPageBean.Uri and Sub entries 0 and 1.
		if (holderTabPager != null && item.mTabPageBean != null) {

			holderTabPager.titleTv.setText(item.mTabPageBean.Title); // 限时抢购
			holderTabPager.subTitleTv.setText(item.mTabPageBean.SubTitle); // 两天后

			// 商品图
			if (item != null && !TextUtils.isEmpty(item.imgUrlimgViItem)) {
				String imageUrl = item.imgUrlimgViItem.replace(".jpg", "_d" + imageWidth + "x" + imageHeight + ".jpg");
				imageUrl = Utils.getImageUrl(imageUrl);
				Utils.initImageViewFromMemoryByImageUrl(holderTabPager.imgViItem, imageUrl, R.drawable.bg_listpage_placeholder);
				// 点击事件
				if (!TextUtils.isEmpty(item.mTabPageBean.Uri)) {
					holderTabPager.imgViItem.setOnClickListener(new LifeUtils.JumpClickListener(ctx, item.mTabPageBean.Uri, false));
				} else {
					holderTabPager.imgViItem.setOnClickListener(null);
				}

			} else {
				holderTabPager.imgViItem.setImageResource(R.drawable.bg_listpage_placeholder);
				holderTabPager.imgViItem.setOnClickListener(null);
			}

			// 左图
			if (item != null && !TextUtils.isEmpty(item.imgUrlsubLeftImg)) {

				String imageUrl = item.imgUrlsubLeftImg.replace(".jpg", "_d" + imageWidth + "x" + imageHeight + ".jpg");
				imageUrl = Utils.getImageUrl(imageUrl);
				Utils.initImageViewFromMemoryByImageUrl(holderTabPager.subLeftImg, imageUrl, R.drawable.bg_listpage_placeholder);
			} else {
				holderTabPager.subLeftImg.setImageResource(R.drawable.bg_listpage_placeholder);
			}
			// Sub entry 0 links the left picture; the size check avoids an index error on an empty
			// list.
			if (item.mTabPageBean.Sub != null && item.mTabPageBean.Sub.size() > 0 && !TextUtils.isEmpty(item.mTabPageBean.Sub.get(0).Uri)) {
				holderTabPager.subLeftImg.setOnClickListener(new LifeUtils.JumpClickListener(ctx, item.mTabPageBean.Sub.get(0).Uri, false));
			} else {
				holderTabPager.subLeftImg.setOnClickListener(null);
			}

			// 右图
			if (item != null && !TextUtils.isEmpty(item.imgUrlsubRightImg)) {

				String imageUrl = item.imgUrlsubRightImg.replace(".jpg", "_d" + imageWidth + "x" + imageHeight + ".jpg");
				imageUrl = Utils.getImageUrl(imageUrl);
				Utils.initImageViewFromMemoryByImageUrl(holderTabPager.subRightImg, imageUrl, R.drawable.bg_listpage_placeholder);
			} else {
				holderTabPager.subRightImg.setImageResource(R.drawable.bg_listpage_placeholder);
			}
			// The right picture links only when Sub holds at least two entries.
			if (item.mTabPageBean.Sub != null && item.mTabPageBean.Sub.size() > 1 && !TextUtils.isEmpty(item.mTabPageBean.Sub.get(1).Uri)) {
				holderTabPager.subRightImg.setOnClickListener(new LifeUtils.JumpClickListener(ctx, item.mTabPageBean.Sub.get(1).Uri, false));
			} else {
				holderTabPager.subRightImg.setOnClickListener(null);
			}

		}

		if (combinationHolder != null) {

			if (item != null && !TextUtils.isEmpty(item.ImageUrl)) {
				String imageUrl = item.ImageUrl.replace(".jpg", "_d" + imageWidth + "x" + imageHeight + ".jpg");
				imageUrl = Utils.getImageUrl(imageUrl);
				Utils.initImageViewFromMemoryByImageUrl(combinationHolder.imgViItem, imageUrl, R.drawable.bg_listpage_placeholder);
				// Keeps the source aspect ratio at full width in integer arithmetic, multiplying
				// first: ImageWidth 750 and ImageHeight 1000 at imageWidth 1080 give 1080 * 1000 /
				// 750 = 1440 pixels.
				combinationHolder.imgViItem.getLayoutParams().height = imageWidth * item.ImageHeight / item.ImageWidth;
				combinationHolder.imgViItem.setTouchItems(item.TouchElem);
			} else {
				combinationHolder.imgViItem.setImageResource(R.drawable.bg_listpage_placeholder);
			}

		}

		// Columns equal the tab count, capped at 4 and raised to 1 when it is zero; a null tab
		// list means 4. Each column gets (screen width minus 1 dp per gap) / columns: width 1080,
		// density 3, three tabs gives splitWidth 6 and columnWidth (1080 - 6) / 3 = 358.
		if (holderHomeTopic != null) {
			int shelfColumnCount = 4;
			if (item.HomeTopicTabs != null) {
				shelfColumnCount = item.HomeTopicTabs.size();
			}
			if (shelfColumnCount > 4) {
				shelfColumnCount = 4;
			}
			if (shelfColumnCount == 0) {
				shelfColumnCount = 1;
			}
			float scale = ctx.getResources().getDisplayMetrics().density;
			int splitWidth = (int) (1 * scale * (shelfColumnCount - 1));
			int columnWidth = (MyUtils.getScreenWidth(ctx) - splitWidth) / shelfColumnCount;
			final ViewHolderHomeTopic finalHomeTopicHolder = holderHomeTopic;
			// The shared builder gets a new forwarding listener on each bind; it reads
			// mShelfColumnListner at event time, so the owner may set that listener before or
			// after binding.
			mShelfColumnTabBuilder.setShelfColumnListner(new ShelfColumnTabBuilder.ShelfColumnListner() {
				@Override
				public void onShelfColumnClick(ViewGroup columnContainer, View tabView, int index, Object tabEntity) {
					if (mShelfColumnListner != null) {
						mShelfColumnListner.onShelfColumnClick(columnContainer, tabView, index, tabEntity);
					}
				}

				@Override
				public void onShelfColumnPositionChange(CustomHorizontalScrollView scrollView, int typePosition) {
					if (mShelfColumnListner != null) {
						mShelfColumnListner.onShelfColumnPositionChange(scrollView, typePosition);
					}
				}
			});
			mShelfColumnTabBuilder.setUnselectedColor(Color.parseColor("#FFC9C9C9"));
			// setShelfColumnTabSelected below finds a tab by view tag, so the tab views the
			// builder adds must be tagged with their HomeTopicTab for selection to show.
			mShelfColumnTabBuilder.getShelfColumnTab(finalHomeTopicHolder.homeTopicContainer, columnWidth, item.HomeTopicTabs, item);
			if (item.HomeTopicTabs != null && item.HomeTopicTabs.size() > 0) {
				// When the item records no currentTab, the first tab is marked selected.
				if (item.currentTab == null) {
					setShelfColumnTabSelected(holderHomeTopic.homeTopicContainer, item.HomeTopicTabs.get(0));
				} else {
					setShelfColumnTabSelected(holderHomeTopic.homeTopicContainer, item.currentTab);
				}
			}
			// Scrolling reports the offset to the outer listener and stores it in
			// mTabCurrentPosition, which later binds use to restore the strip.
			finalHomeTopicHolder.scrollView.setScollListenr(new CustomHorizontalScrollView.OnScrollListener() {
				@Override
				public void onScroll(int scrollX) {
					if (mShelfColumnListner != null) {
						mShelfColumnListner.onShelfColumnPositionChange(finalHomeTopicHolder.scrollView, scrollX);
					}
					setTabCurrentPosition(scrollX);

				}
			});

			// Fixes the strip height at 40 dp, scale * 40, e.g. 120 pixels at density 3.
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (scale * 40));
			finalHomeTopicHolder.scrollView.setLayoutParams(params);
			// Restores the last known offset; zero is skipped because a fresh strip already starts
			// there.
			if (mTabCurrentPosition != 0) {
				finalHomeTopicHolder.scrollView.scrollTo(mTabCurrentPosition, 0);
			}

		}
		return convertView;
	}

	private ShelfColumnTabBuilder mShelfColumnTabBuilder;

	/**
	 * Receives tab clicks and scroll changes forwarded from type 10 rows; while it is null, those
	 * events are dropped.
	 */
	public void setShelfColumnListner(ShelfColumnTabBuilder.ShelfColumnListner shelfColumnListner) {
		this.mShelfColumnListner = shelfColumnListner;
	}

	private ShelfColumnTabBuilder.ShelfColumnListner mShelfColumnListner;

	/**
	 * findViewWithTag compares with equals, so this marks the view tagged with this HomeTopicTab
	 * as selected; it does nothing when an argument is null or no view matches, and other tabs are
	 * not deselected here.
	 */
	private void setShelfColumnTabSelected(ViewGroup columnContainer, HomeTopicTab tab) {
		if (columnContainer != null && tab != null) {
			View tabView = columnContainer.findViewWithTag(tab);
			if (tabView != null) {
				tabView.setSelected(true);
			}
		}
	}

	/**
	 * Counts down one second per run on the Timer's thread and posts message 102 to a main-looper
	 * Handler, since TextViews may only be changed on the UI thread; any of the four views may be
	 * null and is then skipped by setTV.
	 */
	private class MyTimerTask extends TimerTask {
		TextView tv_time_d_value = null;
		TextView tv_time_h_value = null;
		TextView tv_time_m_value = null;
		TextView tv_time_s_value = null;
		int timeCountDown = 0;
		/**
		 * Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends
		 * the message.
		 */
		Handler timeHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 102:

					// Formats timeCountDown as it is when the message is handled, not when it was
					// sent.
					String[] timeShow = getDHMSFromSec(timeCountDown);
					setTV(tv_time_d_value, timeShow[0]);
					setTV(tv_time_h_value, timeShow[1]);
					setTV(tv_time_m_value, timeShow[2]);
					setTV(tv_time_s_value, timeShow[3]);

					break;
				}
			}

		};

		public MyTimerTask(TextView tv_time_d_value, TextView tv_time_h_value, TextView tv_time_m_value, TextView tv_time_s_value, int timeCountDown) {
			super();
			this.tv_time_d_value = tv_time_d_value;
			this.tv_time_h_value = tv_time_h_value;
			this.tv_time_m_value = tv_time_m_value;
			this.tv_time_s_value = tv_time_s_value;
			this.timeCountDown = timeCountDown;
		}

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

		@Override
		public void run() {
			// The count keeps falling past zero; negative totals give parts that are all zero or
			// below, which the formatters show as 0 and 00.
			timeCountDown--;
			if (timeCountDown <= 0) {
			}
			timeHandler.sendEmptyMessage(102);
		}

	}

	/**
	 * Reloads pictures for positions from firstVisibleItem up to firstVisibleItem +
	 * visibleItemCount, end exclusive, finding each image view in the ListView by its URL tag;
	 * only attached views carrying that tag are found. loadImage counts how many main images were
	 * found this way.
	 */
	public void showImage(int firstVisibleItem, int visibleItemCount) {
		for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
			int len = lists.size();
			// Clamping happens inside the loop while the end bound stays fixed: a start of -5 with
			// count 11 jumps i to 0 and covers positions 0 to 5.
			if (i < 0)
				i = 0;
			if (i >= len) {
				break;
			}
			HomeDataNew item = lists.get(i);
			if (!TextUtils.isEmpty(item.ImageUrl)) {
				String imageUrl = item.ImageUrl.replace(".jpg", "_d" + imageWidth + "x" + imageHeight + ".jpg");
				imageUrl = Utils.getImageUrl(imageUrl);
				NetworkImageView imageView = (NetworkImageView) listView.findViewWithTag(imageUrl);
				if (imageView != null) {
					Utils.initImageViewFromMemoryByImageUrl(imageView, imageUrl, R.drawable.bg_listpage_placeholder);
					loadImage += 1;
				}

			}
			// Type 8 rows carry three more picture URLs, each reloaded through loadTagUrlImage.
			if (item.type == 8) {
				String imgUrlimgViItem = item.imgUrlimgViItem;
				String imgUrlsubLeftImg = item.imgUrlsubLeftImg;
				String imgUrlsubRightImg = item.imgUrlsubRightImg;
				loadTagUrlImage(imgUrlimgViItem);
				loadTagUrlImage(imgUrlsubLeftImg);
				loadTagUrlImage(imgUrlsubRightImg);
			}

			String urlPosition = item.urlPosition;
			// For type 4 rows with a urlPosition, the view tagged with that string is made visible
			// and loads potterImageUrl with -1 as placeholder.
			if (!TextUtils.isEmpty(urlPosition) && item.type == 4) {
				NetworkImageView networkImageView = (NetworkImageView) listView.findViewWithTag(urlPosition);
				if (networkImageView != null) {
					networkImageView.setVisibility(View.VISIBLE);
					networkImageView.loadImage(item.potterImageUrl, -1);
				}

			}

		}

	}

	/**
	 * Receives favourite clicks from product rows; while it is null, those clicks do nothing.
	 */
	public CallBackShowIndexOnHomeTab callBack;

	public interface CallBackShowIndexOnHomeTab {
		void scrolling(int position);

		void scrollStop(int position);

		/**
		 * Gets the product's ItemInfoId and the isChose value its bean holds at the moment of the
		 * click.
		 */
		void choseCategory(int itemInfoId, boolean isChose);
	}

	/**
	 * Builds the URL exactly as getView does, with the suffix and then Utils.getImageUrl, so it
	 * equals the tag of a matching view; null or empty input is ignored.
	 */
	public void loadTagUrlImage(String imageUrl) {
		if (!TextUtils.isEmpty(imageUrl)) {
			imageUrl = imageUrl.replace(".jpg", "_d" + imageWidth + "x" + imageHeight + ".jpg");
			imageUrl = Utils.getImageUrl(imageUrl);
			NetworkImageView imageView = (NetworkImageView) listView.findViewWithTag(imageUrl);
			if (imageView != null) {
				Utils.initImageViewFromMemoryByImageUrl(imageView, imageUrl, R.drawable.bg_listpage_placeholder);
			}
		}
	}

	/**
	 * Waits 100 ms on the main thread, then reloads from five positions above the first visible
	 * one to the end of the visible block: first visible 2 with 6 children calls showImage(-3,
	 * 11), covering positions 0 to 7.
	 */
	public void showNowPlaceImage() {
		myHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				mFirstVisibleItem = listView.getFirstVisiblePosition();
				mVisibleItemCount = listView.getChildCount();
				showImage((mFirstVisibleItem - 5), mVisibleItemCount + 5);
			}
		}, 100);

	}

	public void setCallBack(CallBackShowIndexOnHomeTab callBack) {
		this.callBack = callBack;
	}

	/**
	 * Splits seconds by successive division: 93,784 gives 1 day, remainder 7,384, so 2 hours,
	 * remainder 184, so 3 minutes and 4 seconds, shown as 1, 02, 03, 04.
	 */
	private String[] getDHMSFromSec(int s) {
		int d = s / 86400;
		int afterDay = s % 86400;
		int h = afterDay / 3600;
		int afterHour = afterDay % 3600;
		int m = afterHour / 60;
		int finallyS = afterHour % 60;
		String[] result = { getResultTimeDay(d), getResultTime(h), getResultTime(m), getResultTime(finallyS) };
		return result;
	}

	private void setTV(TextView tv, String in) {
		if (tv != null) {
			tv.setText(in);
		}
	}

	/**
	 * Pads to two digits: 7 becomes 07, 12 stays 12, and zero or a negative value becomes 00.
	 */
	private String getResultTime(int time) {
		return time <= 0 ? "00" : time < 10 ? "0" + time : "" + time;
	}

	/**
	 * The day count is not padded; zero or a negative value shows as 0.
	 */
	private String getResultTimeDay(int time) {
		return time <= 0 ? "0" : time < 10 ? "" + time : "" + time;
	}

	/**
	 * A Timer that also keeps its task; holders store it so the next bind of the same view can
	 * cancel it.
	 */
	private class MyTimer extends Timer {
		public MyTimerTask getTask() {
			return task;
		}

		public void setTask(MyTimerTask task) {
			this.task = task;
		}

		MyTimerTask task;

		public MyTimer() {
			super();
		}

	}

	/**
	 * The owner can read or preset the tab strip offset that type 10 rows restore when bound.
	 */
	public int getTabCurrentPosition() {
		return mTabCurrentPosition;
	}

	public void setTabCurrentPosition(int tabCurrentPosition) {
		this.mTabCurrentPosition = tabCurrentPosition;
	}

	public class ViewHolderTitle {
		TextView title;
	}

	public class ViewHolderSpecailA {
		NetworkImageView special_activity_niv_one;
	}

	public class ViewHolderSACheckAll {
		TextView special_activity_tv_subtitle;
	}

	/**
	 * myTimer is the timer last started for this view, cancelled and replaced on each rebind.
	 */
	public class ViewHolderSACountDown {
		TextView tv_time_tip;
		TextView tv_time_d_value;
		TextView tv_time_h_value;
		TextView tv_time_m_value;
		TextView tv_time_s_value;
		MyTimer myTimer;
	}

	public class ViewHolderListImage {
		NetworkImageView item_maskImg_tv;
		NetworkImageView item_img_tv;
		NetworkImageView status;
		TextView item_img_name_tv;
		TextView item_product_name_tv;
		TextView item_active_name_tv;
		TextView item_activity_price_tv;
		TextView item_sales_price_tv;
		TextView item_count_tv;
		TextView item_price_tag_tv;
		TextView tv_time_tip;
		TextView tv_time_h_value;
		TextView tv_time_m_value;
		TextView tv_time_s_value;
		/**
		 * Set only while the row has a CountdownTag; it is cancelled on rebind either way.
		 */
		MyTimer myTimer;
		LinearLayout llCountView;

		LinearLayout llChoseState;
		TextView tvChoseState;
		ImageView ivChoseState;
	}

	public class ViewHolderTopicContent {
		TextView tvTopicContent;
	}

	public static class ViewHolderBanner {
		TextView caption;
		TextView tv_time_tip;
		TextView tv_time_d_value;
		TextView tv_time_h_value;
		TextView tv_time_m_value;
		TextView tv_time_s_value;
		/**
		 * Banner rows start a new timer on every bind, so this always refers to the one now
		 * running for the view.
		 */
		MyTimer myTimer;
		NetworkImageView image;
		TextView appear;
		View special_activity_ll_sport_time;
	}

	/**
	 * Holds the horizontal tab strip and the container that the shelf column builder fills.
	 */
	public class ViewHolderHomeTopic {
		CustomHorizontalScrollView scrollView;
		LinearLayout homeTopicContainer;
	}

	public static class ViewHolderTabPager {
		TextView titleTv;
		TextView subTitleTv;
		NetworkImageView imgViItem;
		NetworkImageView subLeftImg;
		NetworkImageView subRightImg;
	}

	public static class ViewHolderCombinationChartABean {
		NetworkImageView imgViItem;
	}

}

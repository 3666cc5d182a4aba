/*
 * Shows one activity page fetched by code through a Volley GsonRequest. Its nested banners,
 * shelves and products are flattened into one list of CategoryItemBean rows, which
 * CategoryNewAdapter3 renders by viewTypeInAdapter. The activity is also the adapter's callback:
 * among those overrides only choseCategory does work, following or unfollowing for logged-in
 * users, while the scroll and title callbacks are empty. The adapter's timer is cancelled on
 * destroy, and page visits are reported to analytics on resume and pause.
 */
package com.weltedex.shop.ui;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.BannerBean;
import com.weltedex.shop.bean.data.CategoryItemBean;
import com.weltedex.shop.bean.response.ActivitySelfResp;
import com.weltedex.shop.business.InterestBiz;
import com.weltedex.shop.manager.UserUtils;
import com.weltedex.shop.net.GsonRequest;
import com.weltedex.shop.net.RequestManager;
import com.weltedex.shop.ui.adapter.CategoryNewAdapter3;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 活动货架 (app://tabpage/activities/ActivityShelf?code=...): the activity page of the given code
 * as one list for CategoryNewAdapter3 — the page's banners, then each shelf's title, banners and
 * products, then the page's footer banners.
 */
@EActivity(R.layout.activity_shelf)
public class ActivityShelfAct extends BaseActivity implements CategoryNewAdapter3.CallBackShowIndex {

	public static final String TAG = ActivityShelfAct.class.getSimpleName();
	/**
	 * The code extra is appended to this as it is, without URL encoding.
	 */
	private static final String URL = "https://api.store.example/1.0/v_and_4.4.0_32/activities/ActivityShelf?code=";

	@Extra
	String code;
	@ViewById
	ImageView id_left_btn;
	@ViewById
	TextView title;
	@ViewById
	ListView mListView;
	@Bean
	InterestBiz mInterestBiz;
	@Bean
	UserUtils mUserUtils;

	private CategoryNewAdapter3 adapter;

	@AfterViews
	void afterViews() {
		id_left_btn.setImageResource(R.drawable.back_selector);
		// The adapter starts empty and is filled by a single setData call once the reply arrives.
		adapter = new CategoryNewAdapter3(new ArrayList<CategoryItemBean>(), this, mListView);
		adapter.setCallBack(this);
		mListView.setAdapter(adapter);
		progressBar.show();
		// The activity becomes the request's tag in the shared queue.
		RequestManager.addRequest(new GsonRequest<ActivitySelfResp>(URL + code, ActivitySelfResp.class,
				new Response.Listener<ActivitySelfResp>() {
					@Override
					public void onResponse(ActivitySelfResp response) {
						progressBar.dismiss();
						// isFinishing skips a reply that arrives after the screen closed; a null
						// body or null InnerData leaves the list empty with no message.
						if (response != null && response.InnerData != null && !isFinishing()) {
							title.setText(response.InnerData.Title);
							adapter.setData(mListView, toItems(response.InnerData));
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						progressBar.dismiss();
						// On failure the list stays empty; only the toast tells the user.
						showToastLong("网络连接失败，请稍后再试");
					}
				}), this);
	}

	/**
	 * Row order is page header banners, then page banners, then for each shelf its title row,
	 * header banners, banners, products and footer banners, and last the page footer banners. For
	 * example, one page banner plus one titled shelf with two products gives 4 rows: banner,
	 * title, product, product.
	 */
	private static ArrayList<CategoryItemBean> toItems(ActivitySelfResp.ActivitySelfRespEntity page) {
		ArrayList<CategoryItemBean> items = new ArrayList<CategoryItemBean>();
		addBanners(items, page.HeaderBanners);
		addBanners(items, page.Banners);
		if (page.Shelves != null) {
			for (ActivitySelfResp.ActivitySelfEntity shelf : page.Shelves) {
				if (shelf.Title != null) {
					CategoryItemBean titleItem = new CategoryItemBean();
					// Type 2 marks a shelf title row, and ItemInfoId carries the shelf's index id;
					// product rows are added as parsed, with whatever type they arrived with.
					titleItem.viewTypeInAdapter = 2;
					titleItem.Title = shelf.Title.Text;
					titleItem.ItemInfoId = shelf.ItemIndexId;
					items.add(titleItem);
				}
				addBanners(items, shelf.HeaderBanners);
				addBanners(items, shelf.Banners);
				if (shelf.Items != null) {
					items.addAll(shelf.Items);
				}
				addBanners(items, shelf.FooterBanners);
			}
		}
		addBanners(items, page.FooterBanners);
		return items;
	}

	private static void addBanners(List<CategoryItemBean> items, List<BannerBean> banners) {
		// A missing list is skipped, so an absent section adds no rows.
		if (banners == null) {
			return;
		}
		for (BannerBean banner : banners) {
			CategoryItemBean item = new CategoryItemBean();
			// Type 1 marks a banner row; the banner's link and countdown fields are copied onto a
			// new row.
			item.viewTypeInAdapter = 1;
			item.ImageUrl = banner.ImageUrl;
			item.Uri = banner.Uri;
			item.TargetId = banner.TargetId;
			item.Appeal = banner.Appeal;
			item.CountdownTag = banner.CountdownTag;
			item.CountdownTime = banner.CountdownTime;
			items.add(item);
		}
	}

	@Click
	void id_left_btn() {
		finish();
	}

	/** 关注：logged-in users change it at once, the others log in first. */
	@Override
	public void choseCategory(int itemInfoId, boolean isChose, CategoryNewAdapter3.InterestCallback callback) {
		// When logged in, the change is sent and the adapter is told at once, without waiting for
		// the server's answer. Otherwise the login screen opens at tab 1 and the callback is not
		// called.
		if (mUserUtils.isUserLogin()) {
			mInterestBiz.changeInterest(itemInfoId, isChose);
			callback.getResult(isChose);
		} else {
			LoginRegistActivity_.intent(this).selectTab(1).start();
		}
	}

	@Override
	public void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void scrollStopFirstVisibleItem(int firstVisibleItem) {
	}

	@Override
	public void scrollStop(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void getItemTitle(String title) {
	}

	@Override
	public void getItemTitle(int itemInfoId) {
	}

	@Override
	protected void onDestroy() {
		// adapter is null if afterViews never ran.
		if (adapter != null) {
			adapter.cancelTimer();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Session and page timing are paired under TAG: they start here and end in onPause.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(TAG);
	}
}

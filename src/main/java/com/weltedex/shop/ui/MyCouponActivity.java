/*
 * Shows the signed-in user's coupons in a pull-to-refresh list, twenty per request. Pulling the
 * header clears pageInfo, so the next request asks for page 1; pulling the footer asks for the
 * page after the last one received. Results arrive in objectCallBack on the UI thread, which
 * stores the response's pagination in pageInfo and then either replaces the adapter's data on page
 * 1 or appends to it. Login is checked in onCreate and onResume, and login events either reopen
 * the refresh view or close the screen.
 */
package com.weltedex.shop.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.CouponDataBean;
import com.weltedex.shop.bean.data.PaginationBean;
import com.weltedex.shop.business.UserBiz;
import com.weltedex.shop.ui.adapter.MyCouponsListAdapter;
import com.weltedex.shop.utils.LifeUtils;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseObject;
import external.event.MyEvent;
import external.utils.TimeUtil;
import external.views.PullToRefreshView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_mycoupon)
public class MyCouponActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener, BaseBusiness.ObjectCallbackInterface {
	public static final String TAG = MyCouponActivity.class.getSimpleName();
	@ViewById
	ListView mListView;
	@ViewById
	PullToRefreshView mPullToRefresh;
	@ViewById
	ImageView id_left_btn;
	@ViewById
	TextView title, use_state, noCouponTv;

	@Bean
	MyCouponsListAdapter adapter;
	/**
	 * Null means the next request is a fresh load from page 1; otherwise it holds the pagination
	 * of the last successful response.
	 */
	private PaginationBean pageInfo;
	@Bean
	UserBiz userBiz;

	private CouponDataBean couponDataBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		checkLogin();
	}

	@AfterViews
	void afterViews() {
		title.setText(R.string.my_coupon);

		id_left_btn.setImageResource(R.drawable.back_selector);
		userBiz.setObjectCallbackInterface(this);

		mPullToRefresh.setOnHeaderRefreshListener(this);
		mPullToRefresh.setOnFooterRefreshListener(this);

		mPullToRefresh.isAllowDisplayHeader(true);
		mPullToRefresh.isAllowDisplayFooter(true);
		mListView.setAdapter(adapter);

		use_state.setText(R.string.use_state);
		use_state.setOnClickListener(new LifeUtils.JumpClickListener(this, "http://m.shop.example/home/help?c=Coupon&n=Rule", false));

	}

	@Override
	protected void onResume() {
		super.onResume();
		finisIfNotLogin();
		if (hasLogin()) {
			// Opens the refresh view on every resume while logged in; finisIfNotLogin runs first.
			mPullToRefresh.openRefreshView();
		}
		isFirstCome = false;
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	protected void registerEvent() {
		super.registerEvent();
	}

	@Override
	protected void unRegisterEvent() {
		super.unRegisterEvent();
	}

	/**
	 * A login-success event reopens the refresh view, and a not-logged-in event closes the screen.
	 */
	public void onEvent(MyEvent.CommonEvent event) {
		if (event == MyEvent.CommonEvent.EVENT_LOGIN_SUCCESS) {
			mPullToRefresh.openRefreshView();
		} else if (event == MyEvent.CommonEvent.EVENT_NOT_LOGIN) {
			finish();
		}
	}

	/**
	 * 获取优惠券列表
	 */
	private void getMyCouponsList() {
		// The page number is 1 when pageInfo is null, otherwise getNextPageNum() from the last
		// response; the page size is always 20.
		userBiz.getMyCouponsList(pageInfo == null ? 1 : pageInfo.getNextPageNum(), 20);
	}

	@Click
	void id_left_btn() {
		finish();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		getMyCouponsList();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Clearing pageInfo first makes the request ask for page 1 and makes objectCallBack treat
		// the response as a refresh, which shows the last-updated time.
		pageInfo = null;
		getMyCouponsList();
	}

	@Override
	@UiThread
	public void objectCallBack(int requestCode, BaseObject data) {
		if (data != null) {
			if (pageInfo == null) {// 刷新的时候，显示最后更新时间
				mPullToRefresh.setLastUpdated("上次更新时间 " + TimeUtil.getCurrentTime("HH:mm:ss"));
			}

			// Both completions are called whichever pull started the request, so neither indicator
			// stays active.
			mPullToRefresh.onHeaderRefreshComplete();
			mPullToRefresh.onFooterRefreshComplete();

			couponDataBean = (CouponDataBean) data;
			pageInfo = couponDataBean.Pagination;
			// An empty page shows the no-coupon text when it is page 1. On a later page it only
			// shows a toast and keeps the existing list: for example, a footer pull after page 3
			// that returns an empty page 4 leaves pages 1–3 on screen.
			if (couponDataBean.Coupons == null || couponDataBean.Coupons.size() == 0) {
				if (pageInfo.PageIndex == 1) {
					noCouponTv.setVisibility(View.VISIBLE);
				} else {
					showToastLong(R.string.no_more_data);
				}

			} else {
				noCouponTv.setVisibility(View.GONE);
				if (pageInfo != null) {
					// Page 1 replaces the adapter's data, so a header refresh discards stale rows;
					// any later page is appended.
					if (pageInfo.PageIndex == 1) {
						log.d("====setData=====" + pageInfo.PageIndex);
						adapter.setData(couponDataBean.Coupons);
					} else {
						log.d("====addData=====" + pageInfo.PageIndex);
						adapter.addData(couponDataBean.Coupons);
					}
				}
			}
		} else {
			// On failure only the indicators are released. pageInfo keeps its previous value, so a
			// retry asks for the same page again.
			mPullToRefresh.onHeaderRefreshComplete();
			mPullToRefresh.onFooterRefreshComplete();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(TAG);
	}

}

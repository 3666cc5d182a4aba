/*
 * Shows returnable orders in a pull-to-refresh list, fetched page by page through IRefundsBiz.
 * Loading starts when the activity is created. A header pull reloads page 1 and a footer pull asks
 * for the next page. All three go through loadData, which marks a load as running and calls the
 * business object. The result arrives in objectCallBack on the UI thread, which ends the refresh
 * animations, replaces or appends the adapter data, and takes the page number and more-data flag
 * from the response.
 */
package com.weltedex.shop.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.response.AbleReturnOrderResp;
import com.weltedex.shop.business.IRefundsBiz;
import com.weltedex.shop.ui.adapter.IRefunsAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseFragment;
import external.base.BaseObject;
import external.utils.TimeUtil;
import external.views.PullToRefreshView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/***
 * 可退货订单
 * 
 * 
 */
@EFragment(R.layout.fragment_irefunds)
public class IRefunsFrag extends BaseFragment implements BaseBusiness.ObjectCallbackInterface,
		View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

	public static final String TAG = IRefunsFrag.class.getSimpleName();// 标签

	@ViewById
	ListView mListView;
	@ViewById
	PullToRefreshView pullToRefresh;
	@Bean
	IRefundsBiz mIRefundsBiz;
	@Bean
	IRefunsAdapter adapter;
	public int nowPageNum = 1;// 当前页号

	@AfterViews
	void afterViews() {
		// Results of getAbleReTurnOrders come back to this fragment through objectCallBack.
		mIRefundsBiz.setObjectCallbackInterface(this);
		pullToRefresh.setOnHeaderRefreshListener(this);
		pullToRefresh.setOnFooterRefreshListener(this);
		pullToRefresh.isAllowDisplayHeader(true);
		pullToRefresh.isAllowDisplayFooter(true);
		mListView.setAdapter(adapter);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// First load uses nowPageNum as initialised, so page 1 is requested.
		loadData();
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
	}

	@UiThread
	@Override
	public void objectCallBack(int type, final BaseObject t) {

		disProgress();
		// Clearing the inherited busy flag lets the next header or footer pull start a new load.
		isLoadIngData = false;
		checkRefreshStatus();
		switch (type) {
		case 0:
			if (t != null) {
				@SuppressWarnings("unchecked")
				Response<AbleReturnOrderResp> response = (Response<AbleReturnOrderResp>) t;
				if (response != null && response.InnerData != null) {
					AbleReturnOrderResp result = response.InnerData;
					// The server's page number replaces the local one, so a later footer pull
					// continues from the page actually returned.
					nowPageNum = result.PageNum;
					hasMoreData = result.LoadMore;
					// Clearing isLoadingMore here marks the append as done, so the rollback at the
					// end of the method does not run.
					if (isLoadingMore) {
						isLoadingMore = false;
						adapter.addData(result.AbleReturnOrders);
					} else {
						adapter.setData(result.AbleReturnOrders);
					}
					// Hiding the footer when LoadMore is false keeps further footer pulls from
					// showing, and onFooterRefresh also checks hasMoreData.
					if (!hasMoreData) {
						pullToRefresh.isAllowDisplayFooter(false);
					} else {
						pullToRefresh.isAllowDisplayFooter(true);
					}
				}
			}
			break;

		default:
			break;
		}
		// Still set only when a footer load got no usable result (null object, null InnerData or
		// another type), so the page bumped in onFooterRefresh is undone: a failed request for
		// page 3 leaves nowPageNum at 2.
		if (isLoadingMore) {
			isLoadingMore = false;
			nowPageNum -= 1;
		}
	}

	public boolean isLoadingMore = false;
	public boolean hasMoreData = true;

	public boolean isHeaderRefreshing = false;
	public boolean isFooterRefreshing = false;

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Ignored while a load runs or when the last response reported no more data.
		if (!isLoadIngData && hasMoreData) {
			nowPageNum += 1;
			isLoadingMore = true;
			isFooterRefreshing = true;
			loadData();
		}
	}

	public void loadData() {
		isLoadIngData = true;
		showProgress();
		mIRefundsBiz.getAbleReTurnOrders(nowPageNum);

	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		if (!isLoadIngData) {
			nowPageNum = 1;
			isHeaderRefreshing = true;
			loadData();
		}
	}

	/**
	 * Ends whichever pull animation started this load, stamps the last-updated time and cancels
	 * the activity's progress bar; each flag is cleared so a later result does not end it again.
	 */
	private void checkRefreshStatus() {
		disProgress();
		if (isHeaderRefreshing) {
			pullToRefresh.onHeaderRefreshComplete();
			pullToRefresh.setLastUpdated("上次更新时间 " + TimeUtil.getCurrentTime("HH:mm:ss"));
			baseActivity.progressBar.cancel();
			isHeaderRefreshing = false;
		}
		if (isFooterRefreshing) {
			pullToRefresh.onFooterRefreshComplete();
			pullToRefresh.setLastUpdated("上次更新时间 " + TimeUtil.getCurrentTime("HH:mm:ss"));
			baseActivity.progressBar.cancel();
			isFooterRefreshing = false;
		}
	}

	// 友盟统计
	@Override
	public void onResume() {
		super.onResume();
		// Page start and end are reported under TAG to the analytics library.
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}
}

/*
 * Shows a list of product items in a pull-to-refresh list, backed by the lists field, the adapter
 * and InterestBis. A header pull calls reflashInterestData and a footer pull calls
 * loadInterestData with nowPage. Results come back on the UI thread through objectCallBack or
 * arrayCallBack, where the type code decides whether lists is replaced or appended. The list then
 * passes through CategoryItemCache and into the adapter. nowPage and hasMoreData are taken from
 * each CustomerVisitHistoryResp and steer the next footer pull. Event-bus login, logout and
 * after-look events clear or reload the list. Tapping an item's choice toggle updates the cache
 * and the server when the user is logged in.
 */
package com.weltedex.shop.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.CategoryItemBean;
import com.weltedex.shop.bean.response.CustomerVisitHistoryResp;
import com.weltedex.shop.bean.response.QueryInterestResp;
import com.weltedex.shop.business.InterestBis;
import com.weltedex.shop.cache.CategoryItemCache;
import com.weltedex.shop.manager.UserUtils;
import com.weltedex.shop.ui.LoginRegistActivity_;
import com.weltedex.shop.ui.adapter.CategoryItemListAdapter;
import com.weltedex.shop.utils.LifeUtils;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseObject;
import external.base.ReUseViewFragment;
import external.event.MyEvent;
import external.utils.TimeUtil;
import external.views.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment
public class InterestFragment extends ReUseViewFragment implements
		BaseBusiness.ArrayListCallbackInterface, AdapterView.OnItemClickListener,
		PullToRefreshView.OnHeaderRefreshListener, BaseBusiness.ObjectCallbackInterface,
		PullToRefreshView.OnFooterRefreshListener, CategoryItemListAdapter.CallBackOnCateGoryItemList {

	public static final String TAG = InterestFragment.class.getSimpleName();// 标签

	@ViewById
	TextView id_right_btn;
	@ViewById
	TextView title;
	@ViewById
	ImageView arrow_right_btn;
	@ViewById
	ListView mListView;
	@Bean
	CategoryItemListAdapter adapter;
	@Bean
	InterestBis mInterestBis;
	@ViewById
	PullToRefreshView pullToRefresh;
	@ViewById
	ImageView home_right_btn;
	// data.
	ArrayList<CategoryItemBean> lists = new ArrayList<CategoryItemBean>();
	public boolean isHeaderRefreshing = false;
	public boolean isFooterRefreshing = false;
	@ViewById
	View emptyLayout;
	@Bean
	UserUtils mUserUtils;
	public boolean hasMoreData = true;
	public int nowPage = 1;// 数据当前页号

	@AfterViews
	void afterViews() {
		title.setText("浏览过的商品");
		// Both callbacks are registered because InterestBis results reach this fragment either as
		// a list in arrayCallBack or as a single object in objectCallBack.
		mInterestBis.setArrayListCallbackInterface(this);
		mInterestBis.setObjectCallbackInterface(this);
		mListView.setSelector(R.color.transparent);
		mListView.setDivider(this.getResources().getDrawable(R.color.transparent));
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);
		pullToRefresh.setOnHeaderRefreshListener(this);
		pullToRefresh.setOnFooterRefreshListener(this);
		pullToRefresh.isAllowDisplayHeader(true);
		pullToRefresh.isAllowDisplayFooter(true);
		// The adapter calls choseCategory below through this callback.
		adapter.setCallBack(this);
		adapter.setIsAutoModifyChoseState(false);
	}

	public CustomerVisitHistoryResp mCustomerVisitHistoryResp = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// No request is made directly here, and loadData is empty; the list is filled through the
		// pull-to-refresh listeners and event handlers.
		pullToRefresh.openRefreshView();
	}

	@Override
	public void loadData() {
	}

	public void loadInterestData() {
		if (mInterestBis != null) {
			showProgress();
			mInterestBis.reflashInterestData();
		}
	}

	public void loadMoreData() {
		if (mInterestBis != null) {
			showProgress();
			// With no more pages the request is skipped and checkRefreshStatus ends the footer
			// animation that onFooterRefresh started, so the footer does not stay open.
			if (hasMoreData) {
				mInterestBis.loadInterestData(nowPage);
			} else {
				disProgress();
				checkRefreshStatus();
			}
		}
	}

	@Override
	public void initListener() {
	}

	@Override
	public void initView(View view) {
	}

	@Click
	void toLook() {
		// Posts the home-click event and closes this screen.
		eventBus.post(MyEvent.GeneralEvent.EVENT_PERFORM_CLICK_HOME);
		getActivity().finish();
	}

	@Override
	protected void registerEvent() {
		super.registerEvent();
		// Registration is needed for onEvent to receive CommonEvent posts; unRegisterEvent undoes
		// it.
		eventBus.register(this);
	}

	@Override
	protected void unRegisterEvent() {
		super.unRegisterEvent();
		eventBus.unregister(this);
	}

	public void onEvent(MyEvent.CommonEvent evt) {
		// clearListViewData already calls loadInterestData; on logout a further call follows, on
		// login none does.
		if (evt.equals(MyEvent.CommonEvent.EVENT_LOGOUT)) {
			clearListViewData();
			loadInterestData();
		} else if (evt.equals(MyEvent.CommonEvent.EVENT_LOGIN_SUCCESS)) {
			clearListViewData();
		} else if ((evt.equals(MyEvent.CommonEvent.EVENT_AFTER_LOOK_PRODUCT))) {
			loadInterestData();
		}
	}

	/**
	 * 清除指定的数据
	 */
	private void clearListViewData() {
		adapter.clearData();
		lists.clear();
		// lists was just cleared, so this always shows the empty layout until a callback refills
		// the list.
		if (lists != null && lists.size() > 0) {
			emptyLayout.setVisibility(View.GONE);
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
		}
		loadInterestData();
	}

	@Override
	public int setContentView() {
		return R.layout.fragment_interest;
	}

	@UiThread
	@Override
	public void arrayCallBack(int type, List<? extends BaseObject> arrayList) {

		// Refresh animations are ended before the type is checked, so any callback ends a pending
		// pull, even one with no data.
		checkRefreshStatus();
		switch (type) {
		case 0:
			if (arrayList != null) {
				// Appends rather than replaces; the unchecked cast assumes type 0 lists hold
				// CategoryItemBean.
				lists.addAll((ArrayList<CategoryItemBean>) arrayList);
				adapter.setAllData(lists, mListView);
			}
			break;
		default:
			break;
		}
	}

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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Guards against positions outside lists, the list handed to the adapter.
		if (position >= 0 && position < lists.size()) {
			LifeUtils.jumpwhere(baseActivity, lists.get(position).Uri, false);
		}
	}

	@UiThread
	@Override
	public void objectCallBack(int type, BaseObject t) {
		checkRefreshStatus();
		switch (type) {
		case 0:
			if (t != null) {
				QueryInterestResp response = (QueryInterestResp) t;
				// Missing or empty Items leaves the current list untouched, and only the empty
				// layout is updated below.
				if (response.Items != null && response.Items.size() > 0) {
					lists.clear();
					lists.addAll(response.Items);
					// lists is replaced by the list CategoryItemCache returns, so the adapter and
					// onItemClick both use that result.
					lists = CategoryItemCache.getSingleton().addAll(lists);
					adapter.setAllData(lists, mListView);
				}
			}
			if (lists != null && lists.size() > 0) {
				emptyLayout.setVisibility(View.GONE);
			} else {
				emptyLayout.setVisibility(View.VISIBLE);
			}
			;
			break;
		// Appends the page to the existing items, unlike case 2, which clears first.
		case 1:
			if (t != null) {
				mCustomerVisitHistoryResp = (CustomerVisitHistoryResp) t;
				if (mCustomerVisitHistoryResp.Items != null) {
					if (lists == null) {
						lists = new ArrayList<CategoryItemBean>();
					}
					lists.addAll(mCustomerVisitHistoryResp.Items);
					lists = CategoryItemCache.getSingleton().addAll(lists);
					adapter.setAllData(lists, mListView);
					if (mCustomerVisitHistoryResp.Items != null
							&& mCustomerVisitHistoryResp.Items.size() > 0) {
						// nowPage becomes the returned page, plus one only for a full page of 12
						// items: PageNum 3 with 12 items gives 4, while 7 items keep it at 3, so
						// the next footer pull asks for page 3 again.
						nowPage = mCustomerVisitHistoryResp.PageNum;
						if (mCustomerVisitHistoryResp.Items.size() == 12) {
							nowPage = nowPage + 1;
						}
					}
					// hasMoreData gates loadMoreData and is taken from the response even when
					// Items is empty.
					hasMoreData = mCustomerVisitHistoryResp.LoadMore;
				}
			}
			if (lists != null && lists.size() > 0) {
				emptyLayout.setVisibility(View.GONE);
			} else {
				emptyLayout.setVisibility(View.VISIBLE);
			}
			;
			break;
		// Same as case 1 but clears the list first, so a full reload does not repeat items.
		case 2:
			if (t != null) {
				mCustomerVisitHistoryResp = (CustomerVisitHistoryResp) t;
				if (mCustomerVisitHistoryResp.Items != null) {
					if (lists == null) {
						lists = new ArrayList<CategoryItemBean>();
					}
					lists.clear();
					lists.addAll(mCustomerVisitHistoryResp.Items);
					lists = CategoryItemCache.getSingleton().addAll(lists);
					adapter.setAllData(lists, mListView);
					if (mCustomerVisitHistoryResp.Items != null
							&& mCustomerVisitHistoryResp.Items.size() > 0) {
						nowPage = mCustomerVisitHistoryResp.PageNum;
						if (mCustomerVisitHistoryResp.Items.size() == 12) {
							nowPage = nowPage + 1;
						}
					}
					hasMoreData = mCustomerVisitHistoryResp.LoadMore;
				}
			}
			if (lists != null && lists.size() > 0) {
				emptyLayout.setVisibility(View.GONE);
			} else {
				emptyLayout.setVisibility(View.VISIBLE);
			}
			;
			break;
		default:
			break;
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {

		// The flag tells checkRefreshStatus which animation to end when the result arrives.
		isHeaderRefreshing = true;
		loadInterestData();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {

		isFooterRefreshing = true;
		loadMoreData();
	}

	@Override
	public void choseCategory(int ItemInfoId, boolean nowIsChose) {
		// Logged-in users get the cached choice flipped at once and the change sent through
		// InterestBis; anyone else is sent to the login screen at tab index 1 and nothing changes.
		if (mUserUtils.isUserLogin()) {
			showProgress();
			CategoryItemCache.getSingleton().changeChoseState(ItemInfoId);
			mInterestBis.changeInterestIndeed(ItemInfoId, nowIsChose);
			adapter.notifyDataSetChanged();
		} else {
			LoginRegistActivity_.intent(baseActivity).selectTab(1).start();
		}
	}

	// 友盟统计
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}
}

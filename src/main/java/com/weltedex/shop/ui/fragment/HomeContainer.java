/*
 * Loads the home navigation channels through MyVolley, then builds a ViewPager with a tab strip.
 * MyPagerAdapter creates one page fragment per channel, chosen by the channel's Code. Loading
 * starts in onActivityCreated and from the retry button. isLoadIngData blocks a second request
 * while one is pending. A failed or empty response inflates the error stub and hides the content.
 * EventBus events change the page, and activity results are passed to the visible page.
 * currentCategoryTwo carries a pending second-level category until its page is created.
 */
package com.weltedex.shop.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.ChannelItem;
import com.weltedex.shop.bean.data.CategoryTwo;
import com.weltedex.shop.bean.response.HomeNewNavigationResp;
import com.weltedex.shop.business.MyVolley;
import com.weltedex.shop.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseFragment;
import external.event.MyEvent;
import external.eventbus.EventBus;
import external.views.PagerSlidingTabStrip;

import java.util.ArrayList;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_home_container)
public class HomeContainer extends BaseFragment implements View.OnClickListener {

	public static final String TAG = HomeContainer.class.getSimpleName();

	/**
	 * Channels from the last successful response, null until then. The events use it to map a
	 * channel to its page index.
	 */
	ArrayList<ChannelItem> catetoryItems;

	private MyPagerAdapter adapter;
	
	@ViewById
	PagerSlidingTabStrip tabs;
	@ViewById
	ViewPager viewpager;
	@ViewById
	ImageView home_new_right_btn;
	@ViewById
	ViewStub vs_error;
	
	@ViewById
	LinearLayout homeContainer;
	
	View errorLayout;
	Button btnError;
	
	public HomeContainer() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadChannelData();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (adapter != null) {
			// FragmentPagerAdapter tags its fragments "android:switcher:<viewId>:<position>", so
			// the current page is found by rebuilding that tag. Only pages already created are
			// found.
			Fragment fragment = getChildFragmentManager().findFragmentByTag(
					"android:switcher:" + R.id.viewpager + ":" + viewpager.getCurrentItem());
			if (fragment != null) {
				fragment.onActivityResult(requestCode, resultCode, data);
			}
		}

	}

	@Click
	void home_new_right_btn() {
		MyEvent.CommonEvent evt = MyEvent.CommonEvent.EVENT_GOTO_ALLCATEGORY;
		EventBus.getDefault().post(evt);
	}
	
	public void loadChannelData(){
		// Skipped while a request is pending, or once channels and an adapter exist. For example,
		// a retry after a successful load sends nothing.
		if (!isLoadIngData && (catetoryItems == null || catetoryItems.size() <= 0 || adapter == null)) {
			isLoadIngData = true;
			showProgress();
			MyVolley.getHomeNavigation(baseActivity, getHomeNavigation(), getErrorListener(), this);
		}
	}
	
	private Response.Listener<HomeNewNavigationResp> getHomeNavigation() {
		return new Response.Listener<HomeNewNavigationResp>() {
			@Override
			public void onResponse(HomeNewNavigationResp response) {
				disProgress();
				isLoadIngData = false;
				if(errorLayout != null){
					errorLayout.setVisibility(View.GONE);
				}
				// When Result is false or the list is empty, the retry layout replaces the
				// content.
				homeContainer.setVisibility(View.VISIBLE);
				if (response != null && response.Result) {

					if (response.InnerData.IndexNav != null && response.InnerData.IndexNav.size() > 0) {
						initNavigationView(response.InnerData.IndexNav);
					} else {
						getErrorListener().onErrorResponse(null);
					}

				} else {
					getErrorListener().onErrorResponse(null);
				}
			}
		};
	}
	
	@Override
	public Response.ErrorListener getErrorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				isLoadIngData = false;
				baseActivity.progressBar.cancel();
				// A ViewStub can be inflated only once, so the view is inflated on the first error
				// and reused for every later one.
				if(errorLayout == null) {
					errorLayout = vs_error.inflate();
					btnError = (Button) errorLayout.findViewById(R.id.btnRetry);
					btnError.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							NBSEventTrace.onClickEvent(v);
							// The flag has been cleared and no channels are loaded, so this sends
							// a new request.
							loadChannelData();
						}
					});
				}
				homeContainer.setVisibility(View.GONE);
				errorLayout.setVisibility(View.VISIBLE);
			}
		};
	}
	
	protected void initNavigationView(ArrayList<ChannelItem> indexNav) {
		isLoadIngData = false;
		catetoryItems = indexNav;
		// A new adapter is built on each successful load. The offscreen limit of 1 keeps one page
		// alive on each side of the current one.
		adapter = new MyPagerAdapter(getChildFragmentManager(), indexNav);
		viewpager.setPageMargin(4);
		viewpager.setOffscreenPageLimit(1);
		viewpager.setAdapter(adapter);
		tabs.setAllCaps(false);// 是否全部转换成大写
		tabs.setViewPager(viewpager);
		tabs.setDividerColor(Color.parseColor("#ffffff"));
	}

	@Override
	protected void registerEvent() {
		super.registerEvent();
		eventBus.register(this);
	}

	@Override
	protected void unRegisterEvent() {
		super.unRegisterEvent();
		eventBus.unregister(this);
	}

	/**
	 * A pending second-level selection. getItem reads it and clears it when it creates the
	 * category page with a matching parent id.
	 */
	public CategoryTwo currentCategoryTwo;

	public void onEvent(MyEvent.CommonEvent evt) {
		if (evt == MyEvent.CommonEvent.EVENT_CATEGORY_TWO_LEVEL) {
			CategoryTwo cateTwo = (CategoryTwo) evt.getObject();
			currentCategoryTwo = cateTwo;
			if (catetoryItems != null) {
				// Stays at 0 when no channel's ItemIndexId matches the parent id.
				int targetIndex = 0;
				for (int i = 0; i < catetoryItems.size(); i++) {
					if (catetoryItems.get(i).ItemIndexId == cateTwo.parentItemIndexId) {
						targetIndex = i;
						break;
					}
				}

				// A category page that already exists is moved to the category straight away.
				// Otherwise getItem passes currentCategoryTwo to the page when it creates it.
				Fragment fragment = getChildFragmentManager().findFragmentByTag(
						"android:switcher:" + R.id.viewpager + ":" + targetIndex);
				if (fragment != null && fragment instanceof CategoryFragment) {
					((CategoryFragment) fragment).moveToCategoryTwo(cateTwo);
				}
				viewpager.setCurrentItem(targetIndex);
			}
		} else if (evt == MyEvent.CommonEvent.EVENT_CATEGORY_NEW_PRODUCT_CLICK) {
			if (catetoryItems != null) {
				int len = catetoryItems.size();
				// There is no break, so if several channels have the code newArrival, the last one
				// is selected.
				for (int i = 0; i < len; i++) {
					if (Utils.compareIgCase(catetoryItems.get(i).Code, "newArrival")) {
						viewpager.setCurrentItem(i);
					}
				}
			}
		} else if (evt == MyEvent.CommonEvent.EVENT_BUTTOM_HOME_NEW) {
			if (viewpager != null) {
				viewpager.setCurrentItem(0);
			}
		} else if (evt == MyEvent.CommonEvent.EVENT_NEW_CATEGORY) {
			// Always jumps to page 1, whatever the channel codes are.
			viewpager.setCurrentItem(1);
		}
	}

	public class MyPagerAdapter extends FragmentPagerAdapter {

		ArrayList<ChannelItem> IndexNav;

		public MyPagerAdapter(FragmentManager fm, ArrayList<ChannelItem> indexNav) {
			super(fm);
			IndexNav = indexNav;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			if (IndexNav != null) {
				int len = IndexNav.size();
				// Positions past the end of the list, or any position when there is no list, get
				// the fixed fallback title.
				if (position < len) {
					return IndexNav.get(position).Name;
				}
			}
			return "示例商店";
		}

		@Override
		public Fragment getItem(int position) {
			BaseFragment fragment = null;
			// Page 0 is always the home item, whatever the first channel's code is.
			if (position == 0) {
				fragment = new HomeFragmentItem_();
			} else {
				ChannelItem item = IndexNav.get(position);
				if (Utils.compareIgCase(item.Code, "mainCategory")) {
					CategoryTwo categoryTwo = new CategoryTwo();
					categoryTwo.parentItemIndexId = item.ItemIndexId;
					if (currentCategoryTwo != null) {
						// The pending child id is copied only into the page whose parent id
						// matches, and is then cleared so no later page picks it up.
						if (categoryTwo.parentItemIndexId == currentCategoryTwo.parentItemIndexId) {
							categoryTwo.childItemIndexId = currentCategoryTwo.childItemIndexId;
							currentCategoryTwo = null;
						}
					}
					fragment = new CategoryFragment_();
					Bundle bundle = new Bundle();
					bundle.putSerializable("CATEGORY", categoryTwo);
					fragment.setArguments(bundle);
				} else if (Utils.compareIgCase(item.Code, "newArrival")) {
					fragment = new NewProductFrag_();
				} else if (Utils.compareIgCase(item.Code, "webpage")) {
					WebViewFrag_ psWebFragment = new WebViewFrag_();
					// The URL goes in through a setter, not the arguments bundle that category
					// pages use.
					psWebFragment.setUrl(item.Uri);
					return psWebFragment;
				} else {
					//当前版本无此模块
					fragment = new HomeFragmentItem_();
				}
			}
			return fragment;
		}

		@Override
		public int getCount() {
			// Zero pages until the channels arrive.
			return IndexNav != null ? IndexNav.size() : 0;
		}

	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Every view id falls to default, so a click is only traced.
		switch (v.getId()) {
		default:
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG); // 统计页面
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);	// 统计页面
	}
	
}

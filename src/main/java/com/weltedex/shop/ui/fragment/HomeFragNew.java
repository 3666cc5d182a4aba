/*
 * Inflates its layout by hand, looks up the column views and requests the home navigation in
 * onCreateView. A successful, non-empty response rebuilds a row of TextView columns in
 * mRadioGroup_content, each a quarter of the screen wide. Clicking a column selects it and
 * deselects the rest. The column width is set in onActivityCreated, and initNavigationView uses it
 * when the asynchronous response arrives.
 */
package com.weltedex.shop.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.ChannelItem;
import com.weltedex.shop.bean.response.HomeNewNavigationResp;
import com.weltedex.shop.business.MyVolley;
import com.weltedex.shop.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseFragment;
import external.views.ColumnHorizontalScrollView;

import java.util.ArrayList;

public class HomeFragNew extends BaseFragment{

	public static final String TAG = HomeFragNew.class.getSimpleName();
	/** 自定义HorizontalScrollView */
	private ColumnHorizontalScrollView mColumnHorizontalScrollView;
	LinearLayout mRadioGroup_content;
	LinearLayout ll_more_columns;
	RelativeLayout rl_column;
	private ImageView button_more_columns;
	private ViewPager mViewPager;
	public ImageView shade_left;
	public ImageView shade_right;
	/** 导航分类列表 */
	private ArrayList<ChannelItem> userChannelList = new ArrayList<ChannelItem>();
	
	/** 选中的栏目索引 */
	private int columnSelectIndex = 0;
	/** 屏幕宽度 */
	private int mScreenWidth = 0;
	/** Item宽度 */
	private int mItemWidth = 0;
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A null parent means layout params in the root of the layout file are not applied from
		// any container.
		rootView = inflater.inflate(R.layout.fragment_home_new, null);
		initView(rootView);
		// The request starts here, before onActivityCreated sets the screen and column widths.
		initData();
		return rootView;
	}

	public void initData() {
		showProgress();
		MyVolley.getHomeNavigation(baseActivity, getHomeNavigation(), getErrorListener(), this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mScreenWidth = Utils.getWindowsWidth(baseActivity);
		// For example, a 1080 px wide screen gives 270 px per column, so four columns fill the
		// width.
		mItemWidth = mScreenWidth / 4;
	};
	
	private Response.Listener<HomeNewNavigationResp> getHomeNavigation() {
		return new Response.Listener<HomeNewNavigationResp>() {
			@Override
			public void onResponse(HomeNewNavigationResp response) {
				disProgress();
				// Only a successful response with channels changes the row; otherwise just the
				// progress indicator is dismissed.
				if (response != null && response.Result) {
					if (response.InnerData.IndexNav != null && response.InnerData.IndexNav.size() > 0) {
						initNavigationView(response.InnerData.IndexNav);
					}

				}
			}
		};
	}
	@SuppressLint("NewApi")
	protected void initNavigationView(ArrayList<ChannelItem> indexNav) {
		// Cleared first, so a later response replaces the columns instead of adding more.
		mRadioGroup_content.removeAllViews();
		int count = 0;
		userChannelList = indexNav;
		count = userChannelList.size();
		
		mColumnHorizontalScrollView.setParam(getActivity(), mScreenWidth, mRadioGroup_content, shade_left,
				shade_right, ll_more_columns, rl_column);
		for (int i = 0; i < count; i++) {
			// Each column is mItemWidth wide, with 5 px margins on both sides.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = 5;
			params.rightMargin = 5;
			TextView columnTextView = new TextView(baseActivity);
			columnTextView.setTextAppearance(baseActivity, R.style.top_category_scroll_view_item_text);
			
			//添加下边框
			Drawable bottom = baseActivity.getResources().getDrawable(R.drawable.line_green);
			// setCompoundDrawables needs bounds, so the underline is given its intrinsic size.
			bottom.setBounds(0, 0, bottom.getIntrinsicWidth(), bottom.getIntrinsicHeight());
			columnTextView.setCompoundDrawables(null, null, null, bottom);
			columnTextView.setCompoundDrawablePadding(10);
			
			columnTextView.setGravity(Gravity.CENTER);
			columnTextView.setPadding(5, 5, 5, 5);
			// The view id is the position, so ids run from 0 to count - 1.
			columnTextView.setId(i);
			columnTextView.setText(userChannelList.get(i).getName());
			// A ColorStateList, so the text colour can follow the selected state set below.
			columnTextView.setTextColor(baseActivity.getResources().getColorStateList(R.color.home_new_navigation));
			// columnSelectIndex is 0 here, so the first column starts selected.
			if (columnSelectIndex == i) {
				columnTextView.setSelected(true);
			}
			columnTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// Works like a radio group: only the clicked child keeps the selected state.
					// This loop's i hides the outer loop variable.
					for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
						View localView = mRadioGroup_content.getChildAt(i);
						if (localView != v) {
							localView.setSelected(false);
						} else {
							localView.setSelected(true);
						}
					}
				}
			});
			// Added at index i, so the order on screen matches the channel list.
			mRadioGroup_content.addView(columnTextView, i, params);
		}
		
	}

	private void initView(View root) {
		mColumnHorizontalScrollView = (ColumnHorizontalScrollView) root.findViewById(R.id.mColumnHorizontalScrollView);
		mRadioGroup_content = (LinearLayout) root.findViewById(R.id.mRadioGroup_content);
		ll_more_columns = (LinearLayout) root.findViewById(R.id.ll_more_columns);
		rl_column = (RelativeLayout) root.findViewById(R.id.rl_column);
		button_more_columns = (ImageView) root.findViewById(R.id.button_more_columns);
		mViewPager = (ViewPager) root.findViewById(R.id.mViewPager);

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

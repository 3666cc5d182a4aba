/*
 * Runs the favourites screen as two tabs that swap one child fragment into fl_container. Every
 * path goes through showIndexFrag: onResume, becoming visible again, a tab click and the tip
 * callback all call it. It stores curretnIndex, replaces the child fragment, sets the edit button
 * and edit bar, commits, and then restyles the tab buttons. Child fragments are created once and
 * reused. For the list fragment, the edit button switches between edit and finish modes by
 * checking its own label.
 */
package com.weltedex.shop.ui.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.business.InterestBiz;
import com.weltedex.shop.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseFragment;
import external.utils.MyUtils;
import external.utils.StringUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_feel_interest_container)
public class FeelInterestContainerFrag extends BaseFragment implements View.OnClickListener,
		InterestIndeedFrag.CallBackOnInterestIndeed, InterestTipFrag.InterestTipCallback {

	public static final String TAG = FeelInterestContainerFrag.class.getSimpleName();

	@ViewById
	TextView title;
	@ViewById
	TextView left_type_btn, right_type_btn, id_right_btn;
	@ViewById
	FrameLayout fl_container;
	@ViewById
	RelativeLayout rlEditState;

	@Bean
	InterestBiz mInteresBiz;

	InterestFragment_ mInterestFragment = null;
	InterestIndeedFrag_ mInterestIndeedFrag = null;
	private TextView[] typeBtns;
	InterestTipFrag mInterestTipFrag = null;

	@AfterViews
	void afterViews() {
		title.setText(getString(R.string.favorite));
		
		left_type_btn.setOnClickListener(this);
		right_type_btn.setOnClickListener(this);
		id_right_btn.setOnClickListener(this);

		left_type_btn.setText(getString(R.string.myfavorite));
		right_type_btn.setText(getString(R.string.viewed));
		id_right_btn.setText(R.string.edit);

		// The order matters: index 0 is the left tab and index 1 the right tab, matching the
		// values curretnIndex takes in initTypeViews.
		typeBtns = new TextView[] { left_type_btn, right_type_btn };
		
	}

	/**
	 * Tab last shown, 0 or 1. It is re-applied on resume and on unhide, so the screen comes back
	 * on the same tab.
	 */
	private int curretnIndex = 0;

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Showing the tab again re-runs the tip-or-list decision, so data changed while the
		// fragment was hidden is picked up.
		if (hidden == false) {
			showIndexFrag(curretnIndex);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		showIndexFrag(curretnIndex);
		MobclickAgent.onPageStart(TAG); // 统计页面
	}
	
	private void showIndexFrag(int index) {

		curretnIndex = index;
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		if (index == 0) {
			// 收藏
			String tip = MyUtils.getPara("InterestingTip", baseActivity);
			// The tip counts as seen only when the stored value matches "1" through compareIgCase.
			// An unset or different value means the tip may still be due, but only when there are
			// no local items.
			if (StringUtils.isEmpty(tip) || !Utils.compareIgCase(tip, "1")) {
				// 新用户或者说没看过提示
				if ( mInteresBiz.getAllItems().size() == 0) {
					// 本地没有数据显示没有收藏
					if (mInterestTipFrag == null) {
						// Created once and kept, so the callback is attached a single time.
						mInterestTipFrag = new InterestTipFrag_();
						mInterestTipFrag.setCallback(this);
					}
					id_right_btn.setVisibility(View.GONE);
					rlEditState.setVisibility(View.GONE);
					ft.replace(R.id.fl_container, mInterestTipFrag);
				
				} else {
					if (mInterestIndeedFrag == null) {
						mInterestIndeedFrag = new InterestIndeedFrag_();
						mInterestIndeedFrag.setCallBack(this);
					}
					ft.replace(R.id.fl_container, mInterestIndeedFrag);
					id_right_btn.setText(baseActivity.getString(R.string.edit));
					// The transaction has not run yet, so the size is whatever the reused list
					// fragment already holds. hasData corrects the button later when the list
					// reports its data.
					if (mInterestIndeedFrag.getListsSize() > 0) {
						id_right_btn.setVisibility(View.VISIBLE);
						rlEditState.setVisibility(View.VISIBLE);
					} else {
						id_right_btn.setVisibility(View.GONE);
						rlEditState.setVisibility(View.GONE);
					}
					// Showing the tab resets the label to edit and clears select-all, so the list
					// never reopens half-way through editing.
					mInterestIndeedFrag.checkDeleteShouldEnable();
					mInterestIndeedFrag.changeSelectAllSelected(false);
				}
			} else {
				// The tip has been seen, so the list is shown whether or not items exist, with the
				// same setup as the non-empty branch above.
				if (mInterestIndeedFrag == null) {
					mInterestIndeedFrag = new InterestIndeedFrag_();
					mInterestIndeedFrag.setCallBack(this);
				}
				ft.replace(R.id.fl_container, mInterestIndeedFrag);
				id_right_btn.setText(R.string.edit);
				if (mInterestIndeedFrag.getListsSize() > 0) {
					id_right_btn.setVisibility(View.VISIBLE);
					rlEditState.setVisibility(View.VISIBLE);
				} else {
					id_right_btn.setVisibility(View.GONE);
					rlEditState.setVisibility(View.GONE);
				}
				mInterestIndeedFrag.checkDeleteShouldEnable();
				mInterestIndeedFrag.changeSelectAllSelected(false);
			}

		} else {
			// 浏览
			if (mInterestFragment == null) {
				mInterestFragment = new InterestFragment_();
			}
			ft.replace(R.id.fl_container, mInterestFragment);
			id_right_btn.setVisibility(View.GONE);
			rlEditState.setVisibility(View.GONE);
		}

		// This commits even after the state has been saved, for example around onResume, so it
		// does not throw IllegalStateException; the change may be lost if the state is restored.
		ft.commitAllowingStateLoss();
		// Runs after curretnIndex is updated, so the highlight follows the tab just shown.
		initTypeViews();

	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.right_type_btn:
			// 点击右边分割栏
			if (curretnIndex != 1) {
				showIndexFrag(1);
			}
			break;
		case R.id.left_type_btn:
			// 点击左边菜单栏
			if (curretnIndex != 0) {
				showIndexFrag(0);
			}
			break;
		case R.id.id_right_btn:
			// 右侧按钮
			if (id_right_btn.getText().toString().equals(getString(R.string.edit))) {
				mInterestIndeedFrag.changeToEditState();
				mInterestIndeedFrag.changeSelectAllSelected(false);
				id_right_btn.setText(R.string.finish);
			} else {
				mInterestIndeedFrag.changeSelectAllState(false);
				mInterestIndeedFrag.changeToFinishState();
				id_right_btn.setText(R.string.edit);
			}
			break;
		default:
			break;
		}

	}

	private void initTypeViews() {
		// The bound 2 matches the length of typeBtns. The active tab gets a green background with
		// white text; the other is transparent with black text.
		for (int i = 0; i < 2; i++) {
			if (curretnIndex == i) {
				typeBtns[i].setBackgroundResource(R.drawable.bg_text_rect_green);
				typeBtns[i].setTextColor(getResources().getColor(R.color.white));
			} else {
				typeBtns[i].setBackgroundResource(R.color.transparent);
				typeBtns[i].setTextColor(getResources().getColor(R.color.black));
			}
		}
	}

	@Override
	public void hasData(boolean hasData) {
		if (hasData) {
			id_right_btn.setVisibility(View.VISIBLE);
			rlEditState.setVisibility(View.VISIBLE);
		} else {
			id_right_btn.setVisibility(View.GONE);
			rlEditState.setVisibility(View.GONE);
		}
	}

	/**
	 * 当点击收藏后。调用此回调
	 */
	@Override
	public void callback() {
		Log.d("Callback", "Callback Container");
		// After the flag is saved as "1", every later showIndexFrag(0) skips the tip check and
		// opens the list.
		MyUtils.savePara(baseActivity, "InterestingTip", "1");
		showIndexFrag(0);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);	// 统计页面
	}

}

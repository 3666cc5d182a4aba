/*
 * Hosts two tabs in one container, fl_container. Index 0 shows InterestIndeedFrag or
 * InterestTipFrag, and index 1 shows InterestFragment_. showIndexFrag swaps in the chosen
 * fragment, sets whether the right button and the edit bar are visible, and restyles the two tab
 * buttons; it runs on every resume with the remembered index. For tab 0, a saved "InterestingTip"
 * flag of "1" or a non-empty InterestBiz item list selects the list fragment; otherwise the tip
 * fragment is shown, and its callback saves the flag and shows tab 0 again. The list fragment
 * reports through hasData whether it has rows, and the right button switches it between edit and
 * finish states based on the button's current text.
 */
package com.weltedex.shop.ui;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.business.InterestBiz;
import com.weltedex.shop.ui.fragment.InterestFragment_;
import com.weltedex.shop.ui.fragment.InterestIndeedFrag;
import com.weltedex.shop.ui.fragment.InterestIndeedFrag_;
import com.weltedex.shop.ui.fragment.InterestTipFrag;
import com.weltedex.shop.ui.fragment.InterestTipFrag_;
import com.weltedex.shop.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.utils.MyUtils;
import external.utils.StringUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.fragment_feel_interest_container)
public class MyFavoriteActivity extends BaseActivity implements View.OnClickListener, InterestIndeedFrag.CallBackOnInterestIndeed,
		InterestTipFrag.InterestTipCallback {
	public static final String TAG = MyFavoriteActivity.class.getSimpleName();

	@ViewById
	ImageView id_left_btn;

	@ViewById
	TextView title;

	@ViewById
	TextView id_right_btn;

	@ViewById
	FrameLayout fl_container;

	@ViewById
	RelativeLayout rlEditState;

	@ViewById
	TextView left_type_btn, right_type_btn;

	/**
	 * The array order matches the index kept in curretnIndex: 0 is the left tab and 1 is the right
	 * tab.
	 */
	private TextView[] typeBtns;

	/**
	 * Each fragment is created lazily, the first time its tab is shown, and the same instance is
	 * reused on later switches.
	 */
	InterestFragment_ mInterestFragment = null;

	InterestIndeedFrag_ mInterestIndeedFrag = null;

	InterestTipFrag mInterestTipFrag = null;

	@Bean
	InterestBiz mInteresBiz;

	/** 当前显示的页面索引 **/
	private int curretnIndex = 0;

	@AfterViews
	void afterViews() {
		title.setText(getString(R.string.favorite));
		id_left_btn.setImageResource(R.drawable.back_selector);

		left_type_btn.setOnClickListener(this);
		right_type_btn.setOnClickListener(this);
		id_right_btn.setOnClickListener(this);
		id_left_btn.setOnClickListener(this);
		left_type_btn.setText(getString(R.string.myfavorite));
		right_type_btn.setText(getString(R.string.viewed));

		id_right_btn.setText(R.string.edit);

		typeBtns = new TextView[] { left_type_btn, right_type_btn };
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebuilding on every resume re-runs the tip check and recomputes button visibility.
		showIndexFrag(curretnIndex);
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}

	/**
	 * @param index
	 *            0:显示感兴趣 1：显示浏览记录
	 */
	private void showIndexFrag(int index) {
		this.curretnIndex = index;
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		if (index == 0) {
			String hasShowed = MyUtils.getPara("InterestingTip", baseActivity);
			if (!StringUtils.isEmpty(hasShowed) && Utils.compareIgCase(hasShowed, "1")) {
				// 如果已经显示过提示
				Log.d("Callback", "Show");
				if (mInterestIndeedFrag == null) {
					mInterestIndeedFrag = new InterestIndeedFrag_();
					mInterestIndeedFrag.setCallBack(this);
				}
				ft.replace(R.id.fl_container, mInterestIndeedFrag);
				id_right_btn.setText(R.string.edit);
				// Visibility follows the fragment's current list size; hasData can change it later
				// when the fragment reports.
				if (mInterestIndeedFrag.getListsSize() > 0) {
					id_right_btn.setVisibility(View.VISIBLE);
					rlEditState.setVisibility(View.VISIBLE);
				} else {
					id_right_btn.setVisibility(View.GONE);
					rlEditState.setVisibility(View.GONE);
				}

				// Resets select-all each time, so returning to this tab never starts with every
				// row selected.
				mInterestIndeedFrag.checkDeleteShouldEnable();
				mInterestIndeedFrag.changeSelectAllSelected(false);
			} else {
				// 如果未显示过提示
				if (mInteresBiz.getAllItems().size() == 0) {
					Log.d("Callback", "Tip");
					if (mInterestTipFrag == null) {
						mInterestTipFrag = new InterestTipFrag_();
						mInterestTipFrag.setCallback(this);
					}
					id_right_btn.setVisibility(View.GONE);
					rlEditState.setVisibility(View.GONE);
					ft.replace(R.id.fl_container, mInterestTipFrag);
				} else {
					Log.d("Callback", "Show");
					if (mInterestIndeedFrag == null) {
						mInterestIndeedFrag = new InterestIndeedFrag_();
						mInterestIndeedFrag.setCallBack(this);
					}
					ft.replace(R.id.fl_container, mInterestIndeedFrag);
					id_right_btn.setText(baseActivity.getString(R.string.edit));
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
			}

		} else {
			if (mInterestFragment == null) {
				mInterestFragment = new InterestFragment_();
			}
			ft.replace(R.id.fl_container, mInterestFragment);
			id_right_btn.setVisibility(View.GONE);
			rlEditState.setVisibility(View.GONE);
		}
		// commitAllowingStateLoss lets the swap commit even after the activity's state has been
		// saved, since this runs from onResume and from clicks.
		ft.commitAllowingStateLoss();
		// Runs after curretnIndex has been updated at the top, so the highlighted tab matches the
		// fragment just shown.
		initTypeViews();
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.id_left_btn:
			finish();
			break;
		case R.id.id_right_btn:
			// The edit state is read from the button's label. When it reads edit, the fragment
			// enters edit mode, select-all is reset and the label becomes finish; otherwise every
			// row is deselected, edit mode ends and the label goes back to edit.
			if (id_right_btn.getText().toString().equals(getString(R.string.edit))) {
				mInterestIndeedFrag.changeToEditState();
				// 每次切换到编辑状态的时候：全选复位
				mInterestIndeedFrag.changeSelectAllSelected(false);
				id_right_btn.setText(R.string.finish);
			} else {
				mInterestIndeedFrag.changeSelectAllState(false);
				mInterestIndeedFrag.changeToFinishState();
				id_right_btn.setText(R.string.edit);
			}
			break;
		case R.id.left_type_btn:
			// Clicking the tab that is already shown does nothing, so the fragment is not replaced
			// again.
			if (curretnIndex != 0)
				showIndexFrag(0);
			break;
		case R.id.right_type_btn:
			if (curretnIndex != 1)
				showIndexFrag(1);
			break;
		default:
			break;
		}
	}

	/**
	 * 初始化顶部按钮
	 */
	private void initTypeViews() {
		// The loop bound of 2 matches the length of typeBtns; the current tab gets the green
		// background and white text, and the other gets a transparent background and black text.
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
		// The right button and the edit bar are always shown or hidden together.
		if (hasData) {
			id_right_btn.setVisibility(View.VISIBLE);
			rlEditState.setVisibility(View.VISIBLE);
		} else {
			id_right_btn.setVisibility(View.GONE);
			rlEditState.setVisibility(View.GONE);
		}
	}

	@Override
	public void callback() {
		// The flag is saved before showIndexFrag(0) so that it reads "1" and picks the list
		// fragment instead of the tip.
		MyUtils.savePara(baseActivity, "InterestingTip", "1");
		showIndexFrag(0);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

}

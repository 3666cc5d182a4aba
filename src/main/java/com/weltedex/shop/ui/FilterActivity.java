/*
 * Slides in a panel listing the filter options passed in as the Serializable "Filter" extra, lets
 * the user reset or confirm them, then slides out before finishing. Confirming returns the same
 * Filter object under "FilterResult" with RESULT_OK. Back, seize and the hardware back key close
 * without setting a result. startFinish owns the exit: the activity finishes only when the
 * slide-out animation ends.
 */
package com.weltedex.shop.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.Filter;
import com.weltedex.shop.ui.adapter.FilterAdapter;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_filter)
public class FilterActivity extends BaseActivity {

	public static final String TAG = FilterActivity.class.getSimpleName();

	@ViewById
	RelativeLayout filter;
	@ViewById
	ListView listview;
	private FilterAdapter mAdapter;
	private Filter mFilter;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is intercepted so the slide-out animation plays before the activity
		// finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startFinish(null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@AfterViews
	void afterView() {
		Intent intent = baseActivity.getIntent();
		Bundle bundle = intent.getExtras();
		// Any exception while reading the extras, including a missing bundle, is printed and
		// leaves mFilter null. init then sets no adapter and the list stays empty.
		try {
			if (bundle.containsKey("Filter"))
				mFilter = (Filter) bundle.getSerializable("Filter");
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		startAnim();

		init();
	}

	private void startAnim() {
		Animation slide_left_to_right_in = AnimationUtils
				.loadAnimation(baseActivity, R.anim.anim_slide_right_to_left_in);
		filter.startAnimation(slide_left_to_right_in);
	}

	/**
	 * The adapter is built only when a Filter with a non-null filter list arrived.
	 */
	private void init() {
		if (mFilter != null && mFilter.getFilters() != null) {
			mAdapter = new FilterAdapter(mFilter.getFilters(), baseActivity);
			listview.setAdapter(mAdapter);
		}
	}

	@Click
	void clear() {

		// mAdapter is null when no filters were passed, and then clearing does nothing.
		if (mAdapter != null) {
			mAdapter.resetAll();
			mAdapter.refresh();
		}

	}

	@Click
	void ok() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("FilterResult", mFilter);
		intent.putExtras(bundle);
		startFinish(intent);
	}

	@Click
	void seize() {
		startFinish(null);
	}

	private void startFinish(final Intent intent) {
		Animation slide_right_to_left_out = AnimationUtils
				.loadAnimation(baseActivity, R.anim.anim_slide_left_to_right_out);

		slide_right_to_left_out.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// A result is set only for a non-null intent, which only ok() passes.
				if (intent != null) {
					setResult(Activity.RESULT_OK, intent);
				}
				finish();
				// Passing 0, 0 suppresses the default window transition, since the slide-out has
				// already played.
				overridePendingTransition(0, 0);
			}
		});
		filter.startAnimation(slide_right_to_left_out);
	}

	@Override
	public void onResume() {
		super.onResume();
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

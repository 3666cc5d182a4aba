/*
 * Hosts the new-products fragment under a title bar with a back button and reports page views to
 * analytics. onCreate adds the fragment once, and afterViews fills in the title bar.
 */
package com.weltedex.shop.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.ui.fragment.NewProductFrag;
import com.weltedex.shop.ui.fragment.NewProductFrag_;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_new)
public class NewProductsActivity extends BaseActivity {
	public static final String TAG = NewProductsActivity.class.getSimpleName();

	@ViewById
	ImageView id_left_btn;

	@ViewById
	TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the fragment manager restores the existing fragment, so adding another
		// here would stack a duplicate.
		if (savedInstanceState != null) return;
		FragmentManager fManager = getSupportFragmentManager();
		FragmentTransaction fTransaction = fManager.beginTransaction();
		try {
			NewProductFrag frag = new NewProductFrag_();
			fTransaction.add(R.id.container, frag);
			// Commits even if state was already saved instead of throwing. Any exception in this
			// block is printed, and the screen then stays without the fragment.
			fTransaction.commitAllowingStateLoss();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@AfterViews
	void afterViews() {
		title.setText(R.string.new_product);
		id_left_btn.setImageResource(R.drawable.back_selector);
	}

	@Click
	void id_left_btn() {
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Analytics page tracking runs from resume to pause under TAG.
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

/*
 * Extends ReUseViewFragment and leaves every hook empty: setContentView returns 0, and initView
 * and initListener do nothing.
 */
package com.weltedex.shop.ui.fragment;

import android.view.View;

import external.base.ReUseViewFragment;

public class FramilyDayItemFragment extends ReUseViewFragment {
	@Override
	public int setContentView() {
		return 0;
	}

	@Override
	public void initView(View rootView) {
		
	}

	@Override
	public void initListener() {
		
	}
}

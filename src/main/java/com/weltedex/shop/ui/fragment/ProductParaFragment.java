/*
 * Shows a product's specification list and its notice lines from a ProductInfo passed to
 * setProductInfo. updateUi fills both only when the product and baseActivity are both set. It runs
 * from setProductInfo and again from onActivityCreated, so the data may arrive before or after the
 * activity is ready.
 */
package com.weltedex.shop.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.ProductInfo;
import com.weltedex.shop.manager.UserUtils;
import com.weltedex.shop.ui.adapter.ProductParaListAdapter;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseFragment;
import external.views.LinearLayoutForListView;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_product_para)
public class ProductParaFragment extends BaseFragment {

	public static final String TAG = ProductParaFragment.class.getSimpleName();
	private ProductInfo pInfo;
	@ViewById
	TextView notice;

	@ViewById
	View noticeLayout;

	@ViewById
	LinearLayoutForListView paraListView;

	@Bean
	ProductParaListAdapter adapter;

	@Bean
	UserUtils userUtils;

	public void setProductInfo(ProductInfo pInfo) {
		this.pInfo = pInfo;
		updateUi();
	}

	private void fillPara() {
		adapter.setData(pInfo.Specifications);
		paraListView.setAdapter(adapter);
	}

	private void fillNotice() {
		String[] notices = pInfo.Notice;
		// The notice area is hidden for a null or empty array; for an empty array the text is
		// still set to the heading alone, though it is not shown.
		if (notices == null || notices.length == 0) {
			noticeLayout.setVisibility(View.GONE);
		} else {
			noticeLayout.setVisibility(View.VISIBLE);
		}
		if (notices != null) {
			String text = "客服经理提醒:";
			// Each notice goes on its own line after the heading; for example, {"A", "B"} gives
			// the heading, then A, then B.
			for (String n : notices) {
				text += "\n" + n;
			}
			notice.setText(text);
		}
	}

	private void updateUi() {
		if (baseActivity != null && pInfo != null) {
			fillPara();
			fillNotice();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		updateUi();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}
}

/*
 * Shows a help menu built from CustomerServiceType.getType plus one added SMS-verification row,
 * with every row drawn with a right arrow. A tapped row is routed by its Type: 0 opens the dialer,
 * 1 opens the online help page through LifeUtils.jumpwhere, and 2 opens CheckPhoneActivity for a
 * logged-in user or the login screen otherwise.
 */
package com.weltedex.shop.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.CustomerServiceType;
import com.weltedex.shop.manager.UserUtils;
import com.weltedex.shop.ui.adapter.CustomerServiceTypeAdapter;
import com.weltedex.shop.utils.LifeUtils;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 所有问题的帮助中心
 *
 */
@EActivity(R.layout.activity_customer_service)
public class CustomServiceActivity extends BaseActivity {
	public static final String TAG = CustomServiceActivity.class.getSimpleName();

	// 标题行
	@ViewById
	ImageView id_left_btn;
	@ViewById
	TextView title;

	// 帮助内容
	@ViewById
	ListView mListView;

	@Bean
	UserUtils mUserUtils;

	@AfterViews
	void initActivity() {

		title.setText(getResources().getString(R.string.customer_service));
		List<CustomerServiceType> typeList = CustomerServiceType.getType(baseActivity);
		for (CustomerServiceType t: typeList) {
			t.RightArrow = true;
		}
		// This row's Type of 2 is the value mListView dispatches to phone verification, so the two
		// must stay in step.
		CustomerServiceType newType = new CustomerServiceType();
		newType.RightArrow = true;
		newType.Type = 2;
		newType.Content = getString(R.string.smsvalidcode);
		newType.ImageId = R.drawable.sms_purple;
		typeList.add(newType);

		CustomerServiceTypeAdapter adapter = new CustomerServiceTypeAdapter(typeList, baseActivity);
		mListView.setAdapter(adapter);

		id_left_btn.setImageResource(R.drawable.back_selector);
		id_left_btn.setVisibility(View.VISIBLE);
	}

	@ItemClick
	void mListView(CustomerServiceType type) {

		if (type.Type == 0) {// 打电话
			// ACTION_DIAL only opens the dialer with the number filled in; no call is placed until
			// the user confirms.
			Intent intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:4000000000"));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			baseActivity.startActivity(intent);
		} else if (type.Type == 1) {// 在线客服
			LifeUtils.jumpwhere(baseActivity, "http://m.shop.example/home/help?c=Online&n=Customer", false);
		} else if (type.Type == 2) {
			// Verification is offered only to logged-in users. Anyone else is sent to the login
			// screen, and this menu stays open underneath.
			if (mUserUtils.isUserLogin()) {
				CheckPhoneActivity_.intent(baseActivity).start();
			} else {
				LoginRegistActivity_.intent(this).start();
			}
		}
	}

	@Click ({R.id.id_left_btn})
	void id_left_btn() {
		finish();
	}

	// umeng
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长
		MobclickAgent.onPageStart(TAG); // 统计页面
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(TAG);
	}

}

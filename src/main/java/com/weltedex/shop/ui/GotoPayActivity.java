package com.weltedex.shop.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.ui.single.NewWebViewAct_;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.utils.MyUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 去支付：the order to pay (name, description, code, amount) and a pay button that opens the pay
 * center page of the order in the app's web screen.
 */
@EActivity(R.layout.activity_goto_pay)
public class GotoPayActivity extends BaseActivity {

	public static final String TAG = GotoPayActivity.class.getSimpleName();

	@Extra
	String orderCode;
	@Extra
	float totalPrice;
	@Extra
	String Name;
	@Extra
	String Desc;
	/** The order-info button that led here ("pay", or "nopay" after a modified order); not shown. */
	@Extra
	String orderInfoclickAction;

	@ViewById
	ImageView id_left_btn;
	@ViewById
	TextView title;
	@ViewById
	TextView orderNameTv;
	@ViewById
	TextView orderDescTv;
	@ViewById
	TextView orderCodeTv;
	@ViewById
	TextView totalPriceTv;

	@AfterViews
	void afterViews() {
		id_left_btn.setImageResource(R.drawable.back_selector);
		title.setText("去支付");
		orderNameTv.setText(Name);
		orderDescTv.setText(Desc);
		orderCodeTv.setText("订单号：" + orderCode);
		totalPriceTv.setText("￥" + MyUtils.floatToString(totalPrice));
	}

	@Click
	void id_left_btn() {
		finish();
	}

	@Click
	void payBtn() {
		NewWebViewAct_.intent(this).OrderCode(orderCode).start();
		finish();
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

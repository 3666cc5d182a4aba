/*
 * Lets the user choose between returning and exchanging an order's product. Both buttons forward
 * the order code, payment way name, return amount and product id to SumibReturnOrderAct, with
 * whatTodo 1 for a return and 0 for an exchange. The screen closes itself when
 * EVENT_APPLY_RETURN_ORDER arrives, so completing the application also removes this intermediate
 * step.
 */
package com.weltedex.shop.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.event.MyEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 申请退货/换货
 */
@EActivity(R.layout.activity_apply_after_market)
public class ApplyAfterMarketAct extends BaseActivity {

	public final static String TAG = ApplyAfterMarketAct.class.getSimpleName();

	@ViewById
	TextView title;
	@ViewById
	ImageView id_left_btn;

	@ViewById
	RelativeLayout llReturn, llExchange;

	@Extra
	String OrderCode;
	@Extra
	String payWayName;
	@Extra
	String ReturnAmount;
	@Extra
	int ReturnProId;

	int whatTodo;

	@AfterViews
	void afterViews() {
		title.setText("申请售后");
		id_left_btn.setImageResource(R.drawable.back_selector);
	}

	/**
	 * Unlike the address screens, this calls the base implementation before registering with
	 * eventBus.
	 */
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

	public void onEvent(MyEvent.CommonEvent event) {
		if (event == MyEvent.CommonEvent.EVENT_APPLY_RETURN_ORDER) {
			finish();
		}
	}

	@Click
	void id_left_btn() {
		finish();
	}

	@Click
	void llReturn() {
		// whatTodo 1 opens the form in return mode.
		SumibReturnOrderAct_.intent(this).payWayName(payWayName)
				.OrderCode(OrderCode).ReturnAmount(ReturnAmount)
				.ReturnProId(ReturnProId).whatTodo(1).start();
	}

	@Click
	void llExchange() {
		// whatTodo 0 opens the same form in exchange mode.
		SumibReturnOrderAct_.intent(this).payWayName(payWayName)
				.OrderCode(OrderCode).ReturnAmount(ReturnAmount)
				.ReturnProId(ReturnProId).whatTodo(0).start();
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

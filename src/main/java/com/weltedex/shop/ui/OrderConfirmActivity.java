/*
 * Loads the order for para through OrderConfimBis and redraws the whole screen from each
 * AddProductResult the server sends back, so address, coupon and points changes all end in
 * showOrder. The fields result, couponCode, useIntegral and integralPwd carry what has been
 * accepted so far into the CheckOutPara built on submit. Each request shows the progress bar, and
 * objectCallBack, run on the UI thread, dismisses it before branching on the reply type. An
 * address chosen elsewhere arrives as a bus event and triggers a reload for the new delivery id
 * and region.
 */
package com.weltedex.shop.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.AddProductResult;
import com.weltedex.shop.bean.CheckOutPara;
import com.weltedex.shop.bean.CheckOutResponse;
import com.weltedex.shop.bean.ConfirmRequestPara;
import com.weltedex.shop.bean.data.CustomerDeliveryBean;
import com.weltedex.shop.business.OrderConfimBis;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseObject;
import external.event.MyEvent;
import external.utils.MyUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 确认订单 for the lines in para: address, products, pay way, coupon, points and the amounts the
 * server works out. Submitting checks out and then opens the payment, or the order list for cash
 * on delivery. Replies of OrderConfimBis: 0 and 5 the order (after an address change), 1 after a
 * coupon, 2 after points, 3 the new order, 4 the points password reset.
 */
@EActivity(R.layout.activity_order_confirm)
public class OrderConfirmActivity extends BaseActivity implements BaseBusiness.ObjectCallbackInterface,
		BaseBusiness.ArrayListCallbackInterface {

	public static final String TAG = OrderConfirmActivity.class.getSimpleName();

	@Extra
	ConfirmRequestPara para;

	@ViewById
	ImageView id_left_btn;
	@ViewById
	TextView title;
	@ViewById
	TextView consigneeTv;
	@ViewById
	TextView addressTv;
	@ViewById
	TextView productCountTv;
	@ViewById
	RadioGroup payWayGroup;
	@ViewById
	RadioButton cod;
	@ViewById
	View couponLayout;
	@ViewById
	EditText couponInput;
	@ViewById
	TextView integralTv;
	@ViewById
	EditText integralPwdEt;
	@ViewById
	TextView itemAmountTv;
	@ViewById
	TextView freightTv;
	@ViewById
	TextView discountTv;
	@ViewById
	TextView totalTv;

	@Bean
	OrderConfimBis ocb;

	/**
	 * The last order the server worked out. It stays null until the first reply, and while it is
	 * null the address event is ignored and submit does nothing.
	 */
	private AddProductResult result;
	/**
	 * The coupon code sent with checkout. It is set when the user applies a code and set back to
	 * null if the server returns no order for it (reply 1).
	 */
	private String couponCode;
	/**
	 * Turns true only once the server accepts points (reply 2). Nothing in this class sets it back
	 * to false.
	 */
	private boolean useIntegral;
	/**
	 * The password typed when points were last applied, sent again at checkout.
	 */
	private String integralPwd;

	@AfterViews
	void afterViews() {
		id_left_btn.setImageResource(R.drawable.back_selector);
		title.setText("确认订单");
		// Both callbacks are registered before the first request, so the replies to load and
		// validCoupon reach this screen.
		ocb.setObjectCallbackInterface(this);
		ocb.setArrayListCallbackInterface(this);
		progressBar.show();
		ocb.load(para);
		ocb.validCoupon();
	}

	@Override
	protected void registerEvent() {
		super.registerEvent();
		// Registers for onEvent so that address picks posted on the bus reach this screen;
		// unRegisterEvent removes it again.
		eventBus.register(this);
	}

	@Override
	protected void unRegisterEvent() {
		super.unRegisterEvent();
		eventBus.unregister(this);
	}

	/** An address picked in the address list: the order is worked out again for it. */
	public void onEvent(MyEvent.CommonEvent evt) {
		// The event is ignored until the first order has arrived.
		if (evt == MyEvent.CommonEvent.EVENT_CHOSE_ADDRESS && result != null) {
			CustomerDeliveryBean address = (CustomerDeliveryBean) evt.getObject();
			ocb.updateAddress(address);
			showAddress(address);
			// The new address is copied into para, so later reloads and the product detail screen
			// use the new delivery id and region.
			para.CustomerDeliveryId = address.CustomerDeliveryId;
			para.RegionId = address.RegionId;
			progressBar.show();
			ocb.loadAddress(para);
		}
	}

	private void showOrder(AddProductResult order) {
		result = order;
		showAddress(order.Address);
		// Sums the quantity of each line. For example, lines of 2 and 3 give 共5件商品, and a missing
		// Details list shows 0.
		int qty = 0;
		if (order.Details != null) {
			for (int i = 0; i < order.Details.size(); i++) {
				qty += order.Details.get(i).Quantity;
			}
		}
		productCountTv.setText("共" + qty + "件商品");
		cod.setVisibility(order.AllowCod ? View.VISIBLE : View.GONE);
		// If cash on delivery is not allowed but its hidden button is still checked, the choice
		// moves to alipay so checkout does not send a hidden pay way.
		if (!order.AllowCod && payWayGroup.getCheckedRadioButtonId() == R.id.cod) {
			payWayGroup.check(R.id.alipay);
		}
		integralTv.setText("可用积分" + order.UserIntegral + "，可抵扣￥" + MyUtils.floatToString(order.IntegralAmount));
		// The password field is hidden when the business object reports no points password;
		// useScoreBtn then accepts an empty password.
		integralPwdEt.setVisibility(ocb.isNoPassword() ? View.GONE : View.VISIBLE);
		itemAmountTv.setText("￥" + MyUtils.floatToString(order.ItemAmount));
		freightTv.setText(order.FreightFree ? "免运费" : "￥" + MyUtils.floatToString(order.FreightFee));
		// Coupon and points discounts are shown as one line. For example, 10 and 5 show as -￥
		// followed by 15 in floatToString's format.
		discountTv.setText("-￥" + MyUtils.floatToString(order.CouponAmount + order.IntegralDiscountPrice));
		totalTv.setText("￥" + MyUtils.floatToString(order.OrderPriceTotal));
	}

	private void showAddress(CustomerDeliveryBean address) {
		if (address == null) {
			consigneeTv.setText("请添加收货地址");
			addressTv.setText("");
		} else {
			consigneeTv.setText(address.Consignee + "  " + address.CellPhone);
			addressTv.setText(address.Province + address.City + address.County + address.Street);
		}
	}

	@Click
	void id_left_btn() {
		finish();
	}

	@Click
	void addressLayout() {
		// Passes the current address id, or 0 when there is no order or no address yet.
		AddressManagerActivity_.intent(this)
				.deliveryId(result != null && result.Address != null ? result.Address.CustomerDeliveryId : 0).start();
	}

	@Click
	void productCountTv() {
		OrderConfirmProductDetailActivity_.intent(this).para(para).start();
	}

	@Click
	void useCouponBtn() {
		String code = couponInput.getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			showToastLong("请输入优惠券号码");
			return;
		}
		// Remembered before the reply arrives; a reply with no order clears it again in
		// objectCallBack.
		couponCode = code;
		progressBar.show();
		ocb.useCoupon(code);
	}

	@Click
	void useScoreBtn() {
		String pwd = integralPwdEt.getText().toString().trim();
		if (!ocb.isNoPassword() && TextUtils.isEmpty(pwd)) {
			showToastLong("请输入积分密码");
			return;
		}
		// Stored before the request, while useIntegral only turns true once the server confirms.
		integralPwd = pwd;
		progressBar.show();
		ocb.useScore(pwd);
	}

	@Click
	void forgetIntegralPwdTv() {
		progressBar.show();
		ocb.resetIntegral();
	}

	@Click
	void submitBtn() {
		// There is nothing to submit until the first order has loaded.
		if (result == null) {
			return;
		}
		if (result.Address == null) {
			showToastLong("请添加收货地址");
			return;
		}
		CheckOutPara checkOut = new CheckOutPara();
		checkOut.initParam(this);
		checkOut.Delivery = result.Address;
		checkOut.ShoppingCartKey = result.Id;
		// The pay way is mapped from the checked radio button id by the business object.
		checkOut.PayWayCode = ocb.getPayWayCodeById(payWayGroup.getCheckedRadioButtonId());
		checkOut.CouponCode = couponCode;
		checkOut.UseIntegral = useIntegral;
		checkOut.IntegralPwd = integralPwd;
		progressBar.show();
		ocb.checkOut(checkOut);
	}

	@UiThread
	@Override
	public void objectCallBack(int type, BaseObject t) {
		// Dismissed for every reply type, including the ones the switch ignores.
		progressBar.dismiss();
		switch (type) {
		case 0:
		case 5:
			if (t != null) {
				showOrder((AddProductResult) t);
			}
			break;
		case 1:
			if (t != null) {
				showOrder((AddProductResult) t);
			} else {
				couponCode = null;
			}
			break;
		case 2:
			if (t != null) {
				useIntegral = true;
				showOrder((AddProductResult) t);
			}
			break;
		case 3:
			if (t != null) {
				CheckOutResponse order = (CheckOutResponse) t;
				// Cash on delivery, or nothing left to pay (NeedPayAmount 0 or less), goes
				// straight to the order list. Otherwise the pay screen gets the order code and the
				// amount due.
				if (payWayGroup.getCheckedRadioButtonId() == R.id.cod || order.NeedPayAmount <= 0) {
					showToastLong("订单提交成功");
					MyOrderActivity_.intent(this).start();
				} else {
					GotoPayActivity_.intent(this).orderCode(order.OrderCode).totalPrice(order.NeedPayAmount)
							.Name(order.Name).Desc(order.Desc).start();
				}
				// The screen closes in both branches, so going back does not return to an order
				// that has already been placed.
				finish();
			}
			break;
		case 4:
			if (t != null) {
				showToastLong("积分密码已重置");
			}
			break;
		default:
			break;
		}
	}

	/** The coupons the order can use, as chips that fill the coupon input. */
	@UiThread
	@Override
	public void arrayCallBack(int type, List<? extends BaseObject> arrayList) {
		// The type and the list are not used; initCoupon is given only the layout to fill.
		ocb.initCoupon(couponLayout);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports the page to the analytics SDK under TAG. onPause ends it, so the two calls stay
		// paired.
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

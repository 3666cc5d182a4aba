/*
 * Loads and updates the order-confirmation state on background threads and reports each outcome
 * through the inherited object or list callbacks. Each outcome carries an integer code so one
 * listener can tell the requests apart. The last non-null order result is cached in a field, and
 * the coupon, score, address and payment helpers read it, so a load or reorder must succeed before
 * they can do real work. Valid coupons are fetched into a second field, which initCoupon then
 * renders as selectable chips that fill the coupon input.
 */
package com.weltedex.shop.business;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.AddProductResult;
import com.weltedex.shop.bean.CheckOutPara;
import com.weltedex.shop.bean.CheckOutResponse;
import com.weltedex.shop.bean.ConfirmRequestPara;
import com.weltedex.shop.bean.data.CouponBean;
import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.UseCouponRequestPara;
import com.weltedex.shop.bean.data.CustomerDeliveryBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import external.base.BaseBusiness;
import external.base.BaseObject;
import external.utils.MyUtils;

import java.util.ArrayList;

import me.xiaopan.android.widget.LinearLineWrapLayout;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;

@EBean
public class OrderConfimBis extends BaseBusiness {
	/**
	 * Last successfully loaded order; a failed reload leaves the previous value in place.
	 */
	private AddProductResult result;
	/**
	 * Coupons from the latest validCoupon call, shown by initCoupon.
	 */
	private ArrayList<CouponBean> couponList;

	@Background
	public void load(ConfirmRequestPara para) {
		// A null result keeps the cached order, so the callback below reports the previous order
		// rather than clearing it; before any success it reports null.
		AddProductResult temp = handleResponse(lvcApi.confirmOrderInfo(para));
		if (temp != null) {
			result = temp;
		}
		if (objectCallbackInterface != null) {
			objectCallbackInterface.objectCallBack(0, result);
		}
	}
	public final static int MODIFY_ORDER = 4;
	/**
	 * Same request as load, reported under code 5 so the listener can treat an address-driven
	 * refresh separately.
	 */
	@Background
	public void loadAddress(ConfirmRequestPara para) {
		AddProductResult temp = handleResponse(lvcApi.confirmOrderInfo(para));
		if (temp != null) {
			result = temp;
		}
		if (objectCallbackInterface != null) {
			objectCallbackInterface.objectCallBack(5, result);
		}
	}
	
	public boolean isNoPassword(){
		// Returns false when no order or no integral data has been loaded.
		return result != null && result.IntegralData != null?result.IntegralData.NoPassword:false;
	}

	@Background
	public void checkOut(CheckOutPara para) {
		CheckOutResponse response = handleResponse(lvcApi.checkOut(para));
		if (objectCallbackInterface != null) {
			objectCallbackInterface.objectCallBack(3, response);
		}
	}
	
	@Background
	public void modifyOrder(CheckOutPara para) {
		// Passes true so the progress dialog is dismissed before the outcome is inspected.
		Response response = handleResponseModify(lvcApi.modifyOrder(para),true);
		if (objectCallbackInterface != null) {
			objectCallbackInterface.objectCallBack(MODIFY_ORDER, response);
		}
	}

	
	/**
	 * Dismisses the dialog, then returns the response only when it exists and its Result flag is
	 * true. A failed response shows its Message as a long toast and yields null, so the listener
	 * sees null for both missing and rejected responses.
	 */
	public Response handleResponseModify(Response response,
			boolean isNeedHandleDialog) {
		dismissDialog(isNeedHandleDialog);
		if (response == null) {
			return null;
		} else if (!response.Result) {
			showToastLong(response.Message);
			return null;
		}
		return response;
	}
	
	@Background
	public void reorder(String code){
		AddProductResult temp = handleResponse(lvcApi.reorder(code));
		if (temp != null) {
			result = temp;
		}
		if (objectCallbackInterface != null) {
			objectCallbackInterface.objectCallBack(0, result);
		}
	}
	
	@Background
	public void resetIntegral(){
		Response<String> response = lvcApi.ResetIntegralPassword();
		handleResponse(response);
		if (objectCallbackInterface != null) {
			// The listener gets a fresh BaseObject on success and null otherwise, so it only needs
			// to check for null.
			objectCallbackInterface.objectCallBack(4, response!= null && response.Result ? new BaseObject():null);
		}
	}
	
	@Background
	public void validCoupon(){
		couponList = handleResponse(lvcApi.validCoupon());
		if(arrayListCallbackInterface != null){
			arrayListCallbackInterface.arrayCallBack(0, couponList);
		}
	}
	
	public String getPayWayCodeById(int id){
		// Maps a selected payment option id to the code sent at checkout; for example R.id.cod
		// gives "COD", and any id not listed falls back to "Alipay_App".
		return id == R.id.alipay ? "Alipay_App" :  id == R.id.alipay_web ? "Alipay_Html" : id == R.id.cod ? "COD" : id == R.id.wxpay ? "WxPay_App" : "Alipay_App";
	}
	
	public AddProductResult getTheFirstResult(){
		return result;
	}
	// 更新地址
	public void updateAddress(CustomerDeliveryBean address) {
		// Requires a loaded order, as result is dereferenced directly.
		result.Address = address;
	}

	@Background
	public void useCoupon(String code) {
		// Without a cached order there is no cart key to send, so the listener gets code 1 with
		// null and no request is made.
		if (result == null) {
			if (objectCallbackInterface != null) {
				objectCallbackInterface.objectCallBack(1, null);
			}
		} else {
			int rigionId = MyUtils.getRigionId(rootContext);
			UseCouponRequestPara para = new UseCouponRequestPara();
			para.RegionId = rigionId;
			para.CouponCode = code;
			// The cached order's Id serves as the shopping cart key.
			para.ShoppingCartKey = result.Id;
			if (objectCallbackInterface != null) {
				objectCallbackInterface
						.objectCallBack(1,
								handleResponse(lvcApi
										.useCoupon(para)));
			}
		}
	}
	
	@Background
	public void useScore(String pw) {
		// Mirrors useCoupon under code 2, sending the integral password instead of a coupon code.
		if (result == null) {
			if (objectCallbackInterface != null) {
				objectCallbackInterface.objectCallBack(2, null);
			}
		} else {
			int rigionId = MyUtils.getRigionId(rootContext);
			UseCouponRequestPara para = new UseCouponRequestPara();
			para.RegionId = rigionId;
			para.IntegralPwd = pw;
			para.ShoppingCartKey = result.Id;
			if (objectCallbackInterface != null) {
				objectCallbackInterface
						.objectCallBack(2, handleResponse(lvcApi
										.useScore(para)));
			}
		}
	}

	public void initCoupon(final View view) {
		LinearLineWrapLayout llw = (LinearLineWrapLayout) view
				.findViewById(R.id.canUseCoupon);
		// Clearing first keeps repeated calls from stacking chips; with no coupons the area stays
		// empty.
		llw.removeAllViews();
		if(couponList == null || couponList.size() == 0){
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(rootContext);
		final EditText couponInput = (EditText) view.findViewById(R.id.couponInput);
		// the container's tag holds the currently selected coupon view
		View.OnClickListener itemListener = new View.OnClickListener() {
			public void onClick(View clickedView) {
				NBSEventTrace.onClickEvent(clickedView);
				// Each chip's tag is its coupon code, so tapping one copies the code into the
				// input.
				couponInput.setText(clickedView.getTag().toString());
				View lastSelect = (View) view.getTag();
				if (lastSelect != null) {
					lastSelect.setSelected(false);
				}
				clickedView.setSelected(true);
				view.setTag(clickedView);
			}
		};
		for (CouponBean c : couponList) {
			// Each coupon gets its own inflated item whose text view carries the name and, as its
			// tag, the code.
			View attrLayout = inflater.inflate(R.layout.item_attrs_text, null);
			TextView attrView = (TextView) attrLayout.findViewById(R.id.text);
			attrView.setText(c.Name);
			attrView.setTag(c.Code);
			attrView.setOnClickListener(itemListener);
			llw.addView(attrLayout);
		}
	}
}

/*
 * Shows a bottom popup where the user picks one of four payment options and reports the choice as
 * a number through a callback when the user confirms. Each option is an ImageView, and its
 * selected state marks the current choice. The constructor inflates the layout and preselects
 * alipay. setOrderPayTypes then enables or disables options and fills their remarks, while
 * setAllowCod and changeSelectPayWay move the selection by number. Tapping an option moves the
 * selection through payWaySelected. The confirm button maps the selected view's id back to 0 to 3,
 * the same numbering changeSelectPayWay accepts.
 */
package external.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.PayType;
import com.weltedex.shop.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

public class SelectPayWayPopupWindow extends PopupWindow implements
		View.OnClickListener {
	private View rootView;
	private ImageView i_popup_close;
	private TextView select_popup_yes;
	private TextView tvCodTips;
	private Context ctx;
	/**
	 * The option view that is currently marked selected; each selection change clears its flag
	 * before marking another, so one option stays selected.
	 */
	private ImageView currentPayType;
	public SelectPayWayCallBack callBack;
	TextView tvAipayRemark,tvAlipaywebRemark,tvWxpayRemark,tvcodRemark;
	public ImageView alipay, alipay_web, wxpay, cod;
	View ll_wxpay;
	public ArrayList<PayType> OrderPayTypes;
	/**
	 * When false, confirming with cod selected does nothing and the popup stays open.
	 */
	public boolean isAllowCod = true;
	public String CodRemarks;
	/**
	 * The selection number last given to setAllowCod: 0 alipay, 1 alipay_web, 2 wxpay, 3 cod.
	 */
	public int flagPay = 0;

	public void setOrderPayTypes(ArrayList<PayType> orderPayTypes) {
		OrderPayTypes = orderPayTypes;
		// Availability is applied at once, so call this after construction; a null list changes
		// nothing.
		changeCanUsePayState(OrderPayTypes);
	}

	public void setCodRemarks(String codRemarks) {
		CodRemarks = codRemarks;
	}

	public void setAllowCod(boolean isAllowCod, String codRemarks, int flagPay) {
		this.isAllowCod = isAllowCod;
		this.CodRemarks = codRemarks;
		this.flagPay = flagPay;
		// setClickable(false) stops taps on cod even while it stays enabled, and isAllowCod is
		// checked again at confirm time; changeSelectPayWay then ignores a flagPay outside 0 to 3.
		rootView.findViewById(R.id.cod).setClickable(isAllowCod);
		changeSelectPayWay(flagPay);
	}

	public SelectPayWayPopupWindow(Context ctx) {
		this.ctx = ctx;
		// initView must run first, because it inflates rootView and sets the content view that
		// init's window settings then apply to.
		initView();
		init();
	}

	public void setCallBack(SelectPayWayCallBack callBack) {
		this.callBack = callBack;
	}

	private void init() {
		this.setFocusable(true);
		// A transparent background drawable is set because, on older platform versions, a
		// PopupWindow without one ignores outside touches and the back key.
		ColorDrawable dw = new ColorDrawable(0);
		this.setBackgroundDrawable(dw);
		this.setAnimationStyle(R.style.animPopup);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置宽
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置高
		this.setOutsideTouchable(true);
	}

	/**
	 * Maps 0 to alipay, 1 to alipay_web, 2 to wxpay and 3 to cod; for example, flag 2 clears the
	 * current option and marks wxpay, and any other value leaves the selection unchanged.
	 */
	public void changeSelectPayWay(int flag) {
		if (flag == 0) {
			if (currentPayType != null) {
				currentPayType.setSelected(false);
			}
			currentPayType = (ImageView) rootView.findViewById(R.id.alipay);
			currentPayType.setSelected(true);
		} else if (flag == 1) {
			if (currentPayType != null) {
				currentPayType.setSelected(false);
			}
			currentPayType = (ImageView) rootView.findViewById(R.id.alipay_web);
			currentPayType.setSelected(true);
		} else if (flag == 2) {
			if (currentPayType != null) {
				currentPayType.setSelected(false);
			}
			currentPayType = (ImageView) rootView.findViewById(R.id.wxpay);
			currentPayType.setSelected(true);
		} else if (flag == 3) {
			if (currentPayType != null) {
				currentPayType.setSelected(false);
			}
			currentPayType = (ImageView) rootView.findViewById(R.id.cod);
			currentPayType.setSelected(true);
		}
	}

	private void initView() {
		rootView = LayoutInflater.from(ctx).inflate(
				R.layout.view_select_payway, null);
		i_popup_close = (ImageView) rootView.findViewById(R.id.i_popup_close);
		select_popup_yes = (TextView) rootView
				.findViewById(R.id.select_popup_yes);
		tvCodTips = (TextView) rootView.findViewById(R.id.tvCodTips);
		this.setContentView(rootView);
		i_popup_close.setOnClickListener(this);
		select_popup_yes.setOnClickListener(this);
		// alipay starts selected, so confirming without touching anything reports 0.
		currentPayType = (ImageView) rootView.findViewById(R.id.alipay);
		currentPayType.setSelected(true);
		// The four options share myOnClick; Android fires no click listener on a disabled view, so
		// options disabled by changeCanUsePayState cannot be picked by tapping.
		rootView.findViewById(R.id.alipay).setOnClickListener(myOnClick);
		rootView.findViewById(R.id.alipay_web).setOnClickListener(myOnClick);
		rootView.findViewById(R.id.wxpay).setOnClickListener(myOnClick);
		rootView.findViewById(R.id.cod).setOnClickListener(myOnClick);
		tvAipayRemark=(TextView) rootView.findViewById(R.id.tvAipayRemark);
		tvAlipaywebRemark=(TextView) rootView.findViewById(R.id.tvAlipaywebRemark);
		tvWxpayRemark=(TextView) rootView.findViewById(R.id.tvWxpayRemark);
		tvcodRemark=(TextView) rootView.findViewById(R.id.tvcodRemark);
		alipay = (ImageView) rootView.findViewById(R.id.alipay);
		alipay_web = (ImageView) rootView.findViewById(R.id.alipay_web);
		wxpay = (ImageView) rootView.findViewById(R.id.wxpay);
		cod = (ImageView) rootView.findViewById(R.id.cod);
		ll_wxpay = rootView.findViewById(R.id.ll_wxpay);
	}
	private void changeCanUsePayState(ArrayList<PayType> result){
		if (result != null) {
			int size = result.size();
			for (int i = 0; i < size; i++) {
				PayType item = result.get(i);
				// Each item's Code is checked against four fixed strings through
				// Utils.compareIgCase; items matching none are skipped, and an option whose code
				// never appears keeps its earlier enabled state and remark.
				if (Utils.compareIgCase(item.Code,"Alipay_App")) {
					if (item.CanUse) {
						alipay.setEnabled(true);
					} else {
						alipay.setEnabled(false);
					}
					tvAipayRemark.setText(item.Remark);
				} else if (Utils.compareIgCase(item.Code,"Alipay_Html")) {
					if (item.CanUse) {
						alipay_web.setEnabled(true);
					} else {
						alipay_web.setEnabled(false);
					}
					tvAlipaywebRemark.setText(item.Remark);
				} else if (Utils.compareIgCase(item.Code,"WxPay_App")) {
					if (item.CanUse) {
						wxpay.setEnabled(true);
					} else {
						wxpay.setEnabled(false);
					}
					tvWxpayRemark.setText(item.Remark);
				} else if (Utils.compareIgCase(item.Code,"COD")) {
					if (item.CanUse) {
						cod.setEnabled(true);
					} else {
						cod.setEnabled(false);
					}
					tvcodRemark.setText(item.Remark);
				}
			}
			// The wxpay row is shown only when Utils.isInstalledWX reports true; hiding it does
			// not move the selection.
			if(Utils.isInstalledWX(ctx)){
				ll_wxpay.setVisibility(View.VISIBLE);
			}else{
				ll_wxpay.setVisibility(View.GONE);
			}
			// A selected option that was just disabled falls back to alipay; e.g. cod selected
			// plus a COD item with CanUse false ends with alipay selected and confirm reporting 0.
			if (!alipay_web.isEnabled() && alipay_web.isSelected()) {
				alipay_web.setSelected(false);
				alipay.setSelected(true);
				currentPayType = alipay;
			}
			if (!wxpay.isEnabled() && wxpay.isSelected()) {
				wxpay.setSelected(false);
				alipay.setSelected(true);
				currentPayType = alipay;
			}
			if (!cod.isEnabled() && cod.isSelected()) {
				cod.setSelected(false);
				alipay.setSelected(true);
				currentPayType = alipay;
			}
		}
	}
	/**
	 * view must be one of the four option ImageViews, since it is cast to ImageView.
	 */
	public void payWaySelected(View view) {
		currentPayType.setSelected(false);
		view.setSelected(true);
		currentPayType = (ImageView) view;
	}

	// 为弹出窗口实现监听类
	public View.OnClickListener myOnClick = new View.OnClickListener() {

		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			payWaySelected(v);
		}

	};

	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.i_popup_close:
			this.dismiss();
			break;
		case R.id.select_popup_yes:
			if (callBack != null) {
				// Maps the selected view id to the numbers changeSelectPayWay uses; with no
				// callback set, confirm does nothing and the popup stays open.
				int selected = currentPayType.getId();
				switch (selected) {
				case R.id.alipay:
					callBack.selectPayWat(0);
					this.dismiss();
					break;
				case R.id.wxpay:
					callBack.selectPayWat(2);
					this.dismiss();
					break;
				case R.id.cod:
					if (isAllowCod) {
						callBack.selectPayWat(3);
						this.dismiss();
					}else{
						return;
					}
					break;
				case R.id.alipay_web:
					callBack.selectPayWat(1);
					this.dismiss();
					break;
				default:
					break;
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Receives the chosen number, 0 to 3, right before the popup dismisses itself.
	 */
	public interface SelectPayWayCallBack {
		void selectPayWat(int payWay);
	}
}

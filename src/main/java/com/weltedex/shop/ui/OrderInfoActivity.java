/*
 * Shows the details of one order. It fetches the order by its code, fills a list header (status,
 * consignee, pay way, invoice, express) and footer (amounts, date), and turns the order's Actions
 * array into up to three bottom buttons. Requests go to OrderBiz and OrderConfimBis, and every
 * reply comes back through objectCallBack, which picks its branch by an integer type. When opened
 * with whatToDostatus 1, a modify bar replaces the bottom menu and the header rows named in
 * AllowModify become tappable. Edits made on other screens arrive through onEvent and are written
 * into orderInfo and the header views. modifyOrder later reads them back into a CheckOutPara,
 * using the shared flagPay for the chosen payment.
 */
package com.weltedex.shop.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.AddProductResult;
import com.weltedex.shop.bean.AddProductResultDetails;
import com.weltedex.shop.bean.CheckOutPara;
import com.weltedex.shop.bean.CheckedItem;
import com.weltedex.shop.bean.ConfirmRequestPara;
import com.weltedex.shop.bean.Response;
import com.weltedex.shop.bean.data.CustomerDeliveryBean;
import com.weltedex.shop.bean.data.DeliveryBean;
import com.weltedex.shop.bean.data.Invoice;
import com.weltedex.shop.bean.data.MyOrderInfoBean;
import com.weltedex.shop.bean.data.PayType;
import com.weltedex.shop.bean.data.PayWayBean;
import com.weltedex.shop.business.OrderBiz;
import com.weltedex.shop.business.OrderConfimBis;
import com.weltedex.shop.manager.CustomerUtils_;
import com.weltedex.shop.ui.adapter.OrderInfoListAdapter;
import com.weltedex.shop.utils.LifeUtils;
import com.weltedex.shop.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseObject;
import external.event.MyEvent;
import external.utils.MyUtils;
import external.utils.StringUtils;
import external.views.CancelPopupWindow;
import external.views.SelectPayWayPopupWindow;
import external.views.ToastMaster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

/**
 * The implemented interfaces bring in objectCallBack for request replies, onClick for header rows
 * and the modify button, selectPayWat from the payment popup, and callBack from the detail list
 * adapter.
 */
@SuppressLint("NewApi")
@EActivity(R.layout.activity_myorder_info)
public class OrderInfoActivity extends BaseActivity implements BaseBusiness.ObjectCallbackInterface, View.OnClickListener, SelectPayWayPopupWindow.SelectPayWayCallBack, OrderInfoListAdapter.CallBackDetailList {
	/**
	 * Also used as the page name that MobclickAgent starts in onResume and ends in onPause.
	 */
	public static final String TAG = OrderInfoActivity.class.getSimpleName();
	@ViewById
	ImageView id_left_btn;
	@ViewById
	TextView title;

	@ViewById
	ExpandableStickyListHeadersListView mListView;
	@ViewById
	TextView bottomBtn1;
	@ViewById
	TextView bottomBtn2;
	@ViewById
	TextView bottomBtn3;
	@Bean
	OrderBiz orderBiz;
	@Bean
	OrderInfoListAdapter adapter;
	private View headerView;
	private View footerView;

	@ViewById
	View bg_transparent;
	/**
	 * Used as the request key for fetching, reordering and cancelling; confirm-receipt and the pay
	 * buttons use orderInfo.OrderCode instead.
	 */
	@Extra
	String orderCode;
	/**
	 * Chooses which label map initOrderActionsByOrderStatus builds, and gates the reorder buttons,
	 * which only act for status 1 or 2.
	 */
	@Extra
	int orderStatus;
	/**
	 * A value of 3 makes swapPayOrSale show the green "确定" button; changeToPay and changeToSave
	 * overwrite it once order data arrives.
	 */
	@Extra
	int intPayWayCode;//当前订单支付方式
	/**
	 * Only the value 1 switches on modify mode: edit arrows, the modify bar and initModifyItem.
	 */
	@Extra
	int whatToDostatus;//1：订单修改页面 - 修改订单

	/*header*/
	private TextView orderCodeTv;
	private TextView statusNameTv;
	private TextView siginNameTv;
	private TextView siginMobileTv;
	private TextView siginAddressTv;
	private TextView orderPayWayTv;
	private TextView invoiceStatusTv;
	LinearLayout invoiceInfo;
	private TextView invoiceTitlessTv;
	private TextView invoiceContentsTv;
	private TextView expressNameTv;
	private TextView expressTimeTv;

	@Bean
	OrderConfimBis ocb;
	/**
	 * Stays null until a type 2 reply, and onResume fetches only while it is null, so coming back
	 * to the screen does not reload a loaded order; initAddress and initInvoice modify it in
	 * place.
	 */
	private MyOrderInfoBean orderInfo;
	/**
	 * Maps an action key to {text color, label}; every key put here also has an entry in
	 * bgDrawable, which supplies the button background for the same key.
	 */
	private Map<String, String[]> map;

	/*footer*/
	private TextView orderPayPriceTv;
	private TextView orderYunFeiTv;
	private TextView orderCouponDiscountTv;
	private TextView orderJFenDiscountTv;
	private TextView orderTotalPriceTv;
	private TextView orderCreateAtTv;
	@ViewById
	TextView tv_order_modify_button;
	/*
	 * 修改支付方式，发票，送货人员，送货地址
	 */
	private boolean canModifyPayway;
	private boolean canModifyInvoice;
	private boolean canModifyAddress;
	private boolean canModifyDelivery;
	private CancelPopupWindow mPopWindow;

	View viewContact;
	View viewPay;
	View viewInvoice;
	View viewExpress;
	ImageView rightContact;
	ImageView rightPay;
	ImageView rightInvoice;
	ImageView rightExpress;
	/**
	 * Starts true and nothing in this class sets it false, so the row taps in onClick are gated by
	 * the canModify flags alone.
	 */
	public boolean isModify = true;

	private SelectPayWayPopupWindow mSelectPayWayPopupWindow;
	private Map<String, String> payMapStr;
	/**
	 * Copied from the order by changeCanUsePayState and handed to the payment popup on each show.
	 */
	public ArrayList<PayType> OrderPayTypes;
	/**
	 * COD permission and its remark text come from the order via changeCodState and are passed to
	 * the payment popup.
	 */
	public boolean isAllowCod = false;
	private String codRemarks = "";
	View order_modify;
	private Map<String, Integer> bgDrawable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Checks login as the activity is created; onResume checks again with finisIfNotLogin
		// before any fetch.
		checkLogin();
	}


	@AfterViews
	void afterViews(){
		title.setText("订单详情");
		id_left_btn.setImageResource(R.drawable.back_selector);
		// Both business objects report to objectCallBack, so the callbacks are set before any
		// request can be sent.
		orderBiz.setObjectCallbackInterface(this);
		ocb.setObjectCallbackInterface(this);
		// Builds the label and background maps before any order data arrives, because
		// setHeaderAndFooterData reads them.
		initOrderActionsByOrderStatus();
		// order_modify and mFooter must be looked up before initHeaderAndFooterViews, which
		// toggles them in modify mode.
		order_modify = findViewById(R.id.order_modify);
		mFooter = findViewById(R.id.mFooter);
		initHeaderAndFooterViews();
		resetBottomMenu();
	}

	@Override
	protected void onResume() {
		super.onResume();
		finisIfNotLogin();
		isFirstCome = false;
		// Fetches only for a logged-in user with no order loaded yet; the reply lands in the type
		// 2 branch.
		if(hasLogin() && orderInfo==null){
			getOrderInfo();
		}
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(TAG);
	}

	/**
	 * The confirm-receipt popup handler always dismisses first. Only ok_btn continues: it hides
	 * the overlay if the popup is gone and sends the receipt request, skipping it while orderInfo
	 * is still null.
	 */
	public View.OnClickListener itemsOnClickSureReceive = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			mPopWindowSureReceive.dismiss();
			switch (v.getId()) {
			case R.id.ok_btn:
				if (!mPopWindowSureReceive.isShowing()) {
					bg_transparent.setVisibility(View.GONE);
				}
				if (orderInfo != null) {
					confirmReceive(orderInfo.OrderCode);
				}
				break;
			}
		}
	};
	private CancelPopupWindow mPopWindowSureReceive;
	/**
	 * Shows progress and sends the order code; the reply is handled by the type 13 branch of
	 * objectCallBack, which dismisses the progress.
	 */
	private void confirmReceive(String orderCode) {
		progressBar.show();
		Map<String, String> map = new HashMap<String, String>();
		map.put("OrderCode", orderCode);
		orderBiz.confirmOrderReceipt2(map);
	}
	private void initOrderActionsByOrderStatus() {
		payMapStr = new HashMap<String, String>();
		payMapStr.put("COD", "货到付款");
		payMapStr.put("Alipay_App", "支付宝钱包");
		payMapStr.put("Alipay_Html", "支付宝网页版");

		log.d("======OrderStatus值：=======" + orderStatus);
		// Button backgrounds per action key; an action absent from map keeps the layout's default
		// look.
		bgDrawable = new HashMap<String, Integer>();
		bgDrawable.put("pay", R.drawable.bg_text_rect_red);
		bgDrawable.put("view_replycommits", R.drawable.btn_rectangle_empty_red);
		bgDrawable.put("has_commit", R.drawable.btn_rectangle_empty_gray);
		bgDrawable.put("reorder", R.drawable.btn_rectangle_empty_green);
		bgDrawable.put("view_logistics", R.drawable.btn_rectangle_empty_green);
		bgDrawable.put("cancel", R.drawable.btn_rectangle_empty_green);
		bgDrawable.put("commit", R.drawable.btn_rectangle_empty_green);
		bgDrawable.put("modify", R.drawable.btn_rectangle_empty_green);
		bgDrawable.put("confirm_receipt", R.drawable.btn_rectangle_empty_green);
		map = new HashMap<String, String[]>();

		// Status 0 has the widest set, including modify and confirm_receipt. Other status values
		// leave map empty. For example, status 1 with Actions ["view_logistics"] gets a button
		// with the layout's default text and color, but tapping it still opens the express screen.
		if (orderStatus == 0) {
			map.put("reorder", new String[] { "#9ACD32", "重新购买" });
			map.put("cancel", new String[] { "#9ACD32", "取消订单" });
			map.put("pay", new String[] { "#ffffffff", "去支付" });
			map.put("modify", new String[] { "#CD0000", "修改订单" });
			map.put("has_commit", new String[] { "#A6A6A6", "已评论" });
			map.put("view_logistics", new String[] { "#9ACD32", "查看物流" });
			map.put("confirm_receipt", new String[] { "#9ACD32", "确认收货" });

		} else if (orderStatus == 1) {
			map.put("reorder", new String[] { "#9ACD32", "重新购买" });
			map.put("cancel", new String[] { "#9ACD32", "取消订单" });
			map.put("pay", new String[] { "#ffffffff", "去支付" });
			map.put("has_commit", new String[] { "#A6A6A6", "已评论" });

		} else if (orderStatus == 2) {
			map.put("view_logistics", new String[] { "#9ACD32", "查看物流" });
			map.put("reorder", new String[] { "#9ACD32", "再次购买" });
			map.put("cancel", new String[] { "#9ACD32", "取消订单" });
			map.put("pay", new String[] { "#ffffffff", "去支付" });
			map.put("has_commit", new String[] { "#A6A6A6", "已评论" });
			map.put("commit", new String[] { "#9ACD32", "去评论" });
			map.put("view_replycommits", new String[] { "#CD0000", "有回复" });
		}
	}
	/**
	 * The reply is handled by the type 2 branch of objectCallBack, which fills the header, footer
	 * and item list.
	 */
	private void getOrderInfo() {
		progressBar.show();
		orderBiz.getMyOrderInfo(orderCode);
	}

	private void initHeaderAndFooterViews() {
		// Inflated with no parent and added to the list once; the header and footer count checks
		// below stop a second add.
		headerView = LayoutInflater.from(this).inflate(R.layout.include_order_info_header, null);
		statusNameTv = (TextView) headerView.findViewById(R.id.statusNameTv);
		orderCodeTv = (TextView) headerView.findViewById(R.id.orderCodeTv);
		siginNameTv = (TextView) headerView.findViewById(R.id.siginNameTv);
		siginMobileTv = (TextView) headerView.findViewById(R.id.siginMobileTv);
		siginAddressTv = (TextView) headerView.findViewById(R.id.addressTv);
		orderPayWayTv = (TextView) headerView.findViewById(R.id.orderPayWay);
		invoiceStatusTv = (TextView) headerView.findViewById(R.id.invoiceStatus);
		invoiceInfo = (LinearLayout) headerView.findViewById(R.id.invoiceInfo);
		invoiceTitlessTv = (TextView) headerView.findViewById(R.id.invoiceTitless);
		invoiceContentsTv = (TextView) headerView.findViewById(R.id.invoiceContents);
		expressNameTv = (TextView) headerView.findViewById(R.id.expressName);
		expressTimeTv = (TextView) headerView.findViewById(R.id.expressTime);

		footerView = LayoutInflater.from(this).inflate(R.layout.include_order_info_footer, null);
		orderPayPriceTv = (TextView) footerView.findViewById(R.id.orderPayPrice);
		orderYunFeiTv = (TextView) footerView.findViewById(R.id.orderYunFei);
		orderCouponDiscountTv = (TextView) footerView.findViewById(R.id.orderCouponDiscount);
		orderJFenDiscountTv = (TextView) footerView.findViewById(R.id.orderJFenDiscount);
		orderTotalPriceTv = (TextView) footerView.findViewById(R.id.orderTotalPrice);
		orderCreateAtTv = (TextView) footerView.findViewById(R.id.orderCreateAt);

		viewContact = headerView.findViewById(R.id.viewContact);
		viewPay = headerView.findViewById(R.id.viewPay);
		viewInvoice = headerView.findViewById(R.id.viewInvoice);
		viewExpress = headerView.findViewById(R.id.viewExpress);
		viewContact.setOnClickListener(this);
		viewPay.setOnClickListener(this);
		viewInvoice.setOnClickListener(this);
		viewExpress.setOnClickListener(this);
		rightContact = (ImageView) headerView.findViewById(R.id.rightContact);
		rightPay = (ImageView) headerView.findViewById(R.id.rightPay);
		rightInvoice = (ImageView) headerView.findViewById(R.id.rightInvoice);
		rightExpress = (ImageView) headerView.findViewById(R.id.rightExpress);
		// Modify mode shows all four edit arrows, hides the normal bottom menu and shows the
		// modify bar. initModifyItem later hides the arrows of rows the order does not allow.
		if (whatToDostatus == 1) {//订单修改
			rightContact.setVisibility(View.VISIBLE);
			rightPay.setVisibility(View.VISIBLE);
			rightInvoice.setVisibility(View.VISIBLE);
			rightExpress.setVisibility(View.VISIBLE);

			mFooter.setVisibility(View.GONE);
			order_modify.setVisibility(View.VISIBLE);
			tv_order_modify_button.setOnClickListener(this);
		}
		// Sets the modify button from the intent's pay code before data arrives;
		// changeCodeFromGetOrder resets it after loading.
		swapPayOrSale();

		// The header and footer are attached before setAdapter is called.
		if (mListView.getHeaderViewsCount() == 0) {
			mListView.addHeaderView(headerView);
		}
		if (mListView.getFooterViewsCount() == 0) {
			mListView.addFooterView(footerView);
		}
		adapter.setCallBack(this);
		mListView.setAdapter(adapter);
	}

	/**
	 * 按支付方式切换 tv_order_modify_button 的文字和背景：货到付款为“确定”，其余为“去支付”
	 */
	private void swapPayOrSale() {
		// Only the COD branch writes flagPay; the else branch changes the button look but leaves
		// flagPay as it was.
		if (intPayWayCode == 3) {
			flagPay = 3;
			tv_order_modify_button.setText("确定");
			tv_order_modify_button.setBackgroundResource(R.drawable.bg_text_rect_green);

		} else {
			tv_order_modify_button.setText("去支付");
			tv_order_modify_button.setBackgroundResource(R.drawable.bg_text_rect_red);
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	private String getTimeStringById(int id) {
		// Maps 0 to item1, 1 to item2 and any other id to item3, so 5 or -1 also shows item3;
		// modifyOrder turns the label text back into an id.
		return id == 0 ? getString(R.string.express_company_time_item1) : (id == 1 ? getString(R.string.express_company_time_item2) : getString(R.string.express_company_time_item3));
	}

	/**
	 * Writes nowProvice and nowCity from the delivery so the address editor opened in onClick
	 * starts from the order's region.
	 */
	private void setHeaderAndFooterData() {
		if (orderInfo != null) {
			statusNameTv.setText(orderInfo.StatusName);
			orderCodeTv.setText("订单号:" + orderInfo.OrderCode);

			DeliveryBean userInfo = orderInfo.Delivery;
			if (userInfo != null) {
				siginNameTv.setText("收货人:" + userInfo.Consignee);
				siginMobileTv.setText("" + userInfo.CellPhone);
				siginAddressTv.setText(userInfo.Province + userInfo.City + userInfo.County + userInfo.Street);
				nowProvice = userInfo.Province;
				nowCity = userInfo.City;
				expressTimeTv.setVisibility(View.VISIBLE);
				// Shown as one of three fixed time labels that modifyOrder later compares by text.
				expressTimeTv.setText(getTimeStringById(userInfo.DeliveryTimeId));
			}
			PayWayBean payInfo = orderInfo.PayWay;
			if (payInfo != null) {
				orderPayWayTv.setText(payInfo.Name);
			}

			if (orderInfo.IfInvoice) {
				invoiceStatusTv.setText(R.string.invoice_paper);
				invoiceTitlessTv.setVisibility(View.VISIBLE);
				invoiceContentsTv.setVisibility(View.VISIBLE);
				invoiceTitlessTv.setText("发票抬头:" + orderInfo.InvoiceTitle);
				invoiceContentsTv.setText("发票内容:" + orderInfo.InvoiceContent);
			} else {
				invoiceStatusTv.setText(R.string.invoice_no);
				invoiceTitlessTv.setVisibility(View.GONE);
				invoiceContentsTv.setVisibility(View.GONE);
			}
			// An express name starting with "系统" is shown blank, as is an empty one.
			if (!TextUtils.isEmpty(orderInfo.ExpressName) && !orderInfo.ExpressName.startsWith("系统")) {
				expressNameTv.setText(orderInfo.ExpressName);
			} else {
				expressNameTv.setText("");
			}
			// Amounts are formatted by MyUtils.floatToString with a ￥ prefix; freight is marked
			// "+", coupon and points discounts "-".
			orderPayPriceTv.setText("￥" + MyUtils.floatToString(orderInfo.ItemAmount));
			orderYunFeiTv.setText("+￥" + MyUtils.floatToString(orderInfo.FreightFee));
			orderCouponDiscountTv.setText("-￥" + MyUtils.floatToString(orderInfo.CouponAmount));
			orderJFenDiscountTv.setText("-￥" + MyUtils.floatToString(orderInfo.IntegralMoney));
			orderTotalPriceTv.setText("￥" + MyUtils.floatToString(orderInfo.OrderPriceTotal));
			orderCreateAtTv.setText("下单时间：" + orderInfo.OrderDate);

			// 最多三个操作按钮，依次对应 bottomBtn2、bottomBtn1、bottomBtn3
			bottomBtn2.setVisibility(View.GONE);
			bottomBtn1.setVisibility(View.GONE);
			bottomBtn3.setVisibility(View.GONE);

			// Actions[0] drives bottomBtn2, [1] drives bottomBtn1 and [2] drives bottomBtn3; any
			// further entries get no button. The array is final so the click listeners can capture
			// it.
			final String[] clickActions = orderInfo.Actions;
			if (clickActions != null && clickActions.length > 0) {
				bottomBtn2.setVisibility(View.VISIBLE);
				bottomBtn2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
						// Same dispatch in all three listeners, except that only this one passes
						// orderInfoclickAction "pay" to the pay screen.
						if(StringUtils.isEquals(clickActions[0], "cancel")){// 取消订单
							showPopWindow();
						}else

						if(StringUtils.isEquals(clickActions[0], "reorder") && orderStatus == 1){// 重新购买
							getReOrderBugInfos();

						}else if(StringUtils.isEquals(clickActions[0], "reorder") && orderStatus == 2){// 重新购买
							getReOrderBugInfos();

						}else if(StringUtils.isEquals(clickActions[0], "pay")){// 去支付
							String orderinfoclickAction = clickActions[0];
							GotoPayActivity_.intent(OrderInfoActivity.this).orderInfoclickAction(orderinfoclickAction).orderCode(orderInfo.OrderCode).totalPrice(orderInfo.OrderPriceTotal).Desc(orderInfo.Desc).start();

						}else if(StringUtils.isEquals(clickActions[0], "has_commit")){
							FirstCommentActivity_.intent(baseActivity).orderCode(orderInfo.OrderCode).start();

						}else if(StringUtils.isEquals(clickActions[0], "commit")){
							FirstCommentActivity_.intent(baseActivity).orderCode(orderInfo.OrderCode).start();

						}else if(StringUtils.isEquals(clickActions[0], "view_replycommits")){

							FirstCommentActivity_.intent(baseActivity).orderCode(orderInfo.OrderCode).start();

						}else if(StringUtils.isEquals(clickActions[0], "view_logistics")){// 查看物流
							ExpressInfoActivity_.intent(OrderInfoActivity.this).orderCode(orderInfo.OrderCode).start();

						}else if(StringUtils.isEquals(clickActions[0], "confirm_receipt")){// 确认收货
							showSureReceive();
						}


					}
				});
				// Styling applies only when map knows the action. Because the "modify" check sits
				// inside this test, it hides the button only when map holds "modify", which
				// happens for orderStatus 0.
				if (map.containsKey(clickActions[0])) {
					// The first map entry is a color string such as "#9ACD32" parsed by
					// Color.parseColor; the second is the button text.
					bottomBtn2.setTextColor(Color.parseColor((map.get(clickActions[0]))[0]));
					bottomBtn2.setText(map.get(clickActions[0])[1]);
					bottomBtn2.setBackgroundResource(bgDrawable.get(clickActions[0]));

					if (clickActions[0].equals("modify")) {// 不显示修改订单按钮
						bottomBtn2.setVisibility(View.GONE);
					}
				}

				// With exactly one action, the else branch keeps bottomBtn1 hidden.
				if (clickActions.length > 1) {
					bottomBtn1.setVisibility(View.VISIBLE);
					bottomBtn1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							NBSEventTrace.onClickEvent(v);
							if(StringUtils.isEquals(clickActions[1], "cancel")){// 取消订单
								showPopWindow();
							}else

							if(StringUtils.isEquals(clickActions[1], "reorder") && orderStatus == 1){// 重新购买
								getReOrderBugInfos();
							}else if(StringUtils.isEquals(clickActions[1], "reorder") && orderStatus == 2){// 重新购买
								getReOrderBugInfos();

							}else if(StringUtils.isEquals(clickActions[1], "pay")){// 去支付
								GotoPayActivity_.intent(OrderInfoActivity.this).orderCode(orderInfo.OrderCode).totalPrice(orderInfo.OrderPriceTotal).Desc(orderInfo.Desc).start();

							}else if(StringUtils.isEquals(clickActions[1], "has_commit")){
								FirstCommentActivity_.intent(baseActivity).orderCode(orderInfo.OrderCode).start();

							}else if(StringUtils.isEquals(clickActions[1], "commit")){
								FirstCommentActivity_.intent(baseActivity).orderCode(orderInfo.OrderCode).start();
							}else if(StringUtils.isEquals(clickActions[1], "view_replycommits")){

								FirstCommentActivity_.intent(baseActivity).orderCode(orderInfo.OrderCode).start();
							}else if(StringUtils.isEquals(clickActions[1], "view_logistics")){// 查看物流
								ExpressInfoActivity_.intent(OrderInfoActivity.this).orderCode(orderInfo.OrderCode).start();
							}else if(StringUtils.isEquals(clickActions[1], "confirm_receipt")){// 确认收货
								showSureReceive();

							}
						}
					});
					if (map.containsKey(clickActions[1])) {

						bottomBtn1.setTextColor(Color.parseColor((map.get(clickActions[1]))[0]));
						bottomBtn1.setText(map.get(clickActions[1])[1]);
						bottomBtn1.setBackgroundResource(bgDrawable.get(clickActions[1]));

						if (clickActions[1].equals("modify")) {// 不显示修改订单按钮
							bottomBtn1.setVisibility(View.GONE);
						}
					}
				} else {
					bottomBtn1.setVisibility(View.GONE);
				}

				// bottomBtn3 only appears for three or more actions.
				if (clickActions.length > 2) {
					bottomBtn3.setVisibility(View.VISIBLE);
					bottomBtn3.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							NBSEventTrace.onClickEvent(v);
							if(StringUtils.isEquals(clickActions[2], "cancel")){// 取消订单
								showPopWindow();
							}else

							if(StringUtils.isEquals(clickActions[2], "reorder") && orderStatus == 1){// 重新购买
								getReOrderBugInfos();

							}else if(StringUtils.isEquals(clickActions[2], "reorder") && orderStatus == 2){// 重新购买
								getReOrderBugInfos();

							}else if(StringUtils.isEquals(clickActions[2], "pay")) {// 去支付
								GotoPayActivity_.intent(OrderInfoActivity.this).orderCode(orderInfo.OrderCode).totalPrice(orderInfo.OrderPriceTotal).Desc(orderInfo.Desc).start();

							}else if(StringUtils.isEquals(clickActions[2], "has_commit")){
								FirstCommentActivity_.intent(baseActivity).orderCode(orderInfo.OrderCode).start();

							}else if(StringUtils.isEquals(clickActions[2], "commit")){
								FirstCommentActivity_.intent(baseActivity).orderCode(orderInfo.OrderCode).start();
							}else if(StringUtils.isEquals(clickActions[2], "view_replycommits")){

								FirstCommentActivity_.intent(baseActivity).orderCode(orderInfo.OrderCode).start();
							}else if(StringUtils.isEquals(clickActions[2], "view_logistics")){// 查看物流
								ExpressInfoActivity_.intent(OrderInfoActivity.this).orderCode(orderInfo.OrderCode).start();
							}else if(StringUtils.isEquals(clickActions[2], "confirm_receipt")){// 确认收货
								showSureReceive();
							}
						}
					});
					if (map.containsKey(clickActions[2])) {
						bottomBtn3.setTextColor(Color.parseColor((map.get(clickActions[2]))[0]));
						bottomBtn3.setText(map.get(clickActions[2])[1]);
						bottomBtn3.setBackgroundResource(bgDrawable.get(clickActions[2]));

						if (clickActions[2].equals("modify")) {// 不显示修改订单按钮
							bottomBtn3.setVisibility(View.GONE);
						}
					}
				} else {
					bottomBtn3.setVisibility(View.GONE);
				}

			} else {
				// With a null or empty Actions array, no bottom button is shown.
				bottomBtn1.setVisibility(View.GONE);
				bottomBtn2.setVisibility(View.GONE);
				bottomBtn3.setVisibility(View.GONE);
			}
		}
	}


	@Click
	void id_left_btn(){
		finish();
	}

	/**
	 * 重新购买：请求订单商品信息，结果在 objectCallBack 的 type 6 中处理
	 */
	private void getReOrderBugInfos() {
		progressBar.show();
		orderBiz.getReOrderInfos(orderCode);

	}

	/**
	 * 更改修改状态
	 */
	private void jugeModify(MyOrderInfoBean orderInfo) {
		if (orderInfo != null && orderInfo.Actions != null) {
			int len = orderInfo.Actions.length;
			for (int i = 0; i < len; i++) {
				if (Utils.compareIgCase(orderInfo.Actions[i], "mofity")) {
					isModify = true;
				}
			}
		}
	}

	/**
	 * The AllowModify entries are joined into one string and each keyword is tested on it with
	 * LifeUtils.isContain. For example, ["payway","address"] becomes "paywayaddress", and the
	 * payway and address checks decide canModifyPayway and canModifyAddress and their arrows.
	 * Outside modify mode nothing happens.
	 */
	private void initModifyItem(String[] AllowModify) {//订单修改才需要
		if (whatToDostatus == 1) {
			int len = AllowModify.length;
			String alloowModifyItems = "";
			for (int i = 0; i < len; i++) {
				alloowModifyItems = alloowModifyItems + AllowModify[i];
			}

			/*
			 * 修改支付方式，发票，送货人员，送货地址
			 */
			if (LifeUtils.isContain(alloowModifyItems, "payway")) {
				canModifyPayway = true;
				rightPay.setVisibility(View.VISIBLE);
			} else {
				rightPay.setVisibility(View.GONE);
			}
			if (LifeUtils.isContain(alloowModifyItems, "invoice")) {
				canModifyInvoice = true;
				rightInvoice.setVisibility(View.VISIBLE);
			} else {
				rightInvoice.setVisibility(View.GONE);
			}
			if (LifeUtils.isContain(alloowModifyItems, "address")) {
				canModifyAddress = true;
				rightContact.setVisibility(View.VISIBLE);
			} else {
				rightContact.setVisibility(View.GONE);
			}
			if (LifeUtils.isContain(alloowModifyItems, "delivery")) {
				canModifyDelivery = true;
				rightExpress.setVisibility(View.VISIBLE);
			} else {
				rightExpress.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 根据orderInfo 的actions判断是否改用<<去支付>>
	 * 
	 * @param orderInfo
	 */
	public void changeCodeFromGetOrder(MyOrderInfoBean orderInfo) {
		if (orderInfo != null && orderInfo.Actions != null) {
			int len = orderInfo.Actions.length;
			if (len > 0) {
				for (int i = 0; i < len; i++) {
					if (Utils.compareIgCase(orderInfo.Actions[i], "Pay")) {
						// 去支付
						changeToPay();
						if (orderInfo.OrderPriceTotal==0) {
							changeToSave();
						}
					}
					if (Utils.compareIgCase(orderInfo.Actions[i], "Save")) {
						changeToSave();
					}
				}
			}
		}
	}

	/**
	 * Treats the order as COD: both codes become 3 and the modify button turns to "确定".
	 */
	private void changeToSave() {
		intPayWayCode = 3;
		flagPay = 3;
		swapPayOrSale();
	}

	/**
	 * Both codes become 0, the Alipay wallet slot in selectPayWat, and the button shows "去支付".
	 */
	private void changeToPay() {
		intPayWayCode = 0;
		flagPay = 0 ;
		swapPayOrSale();

	}

	@Override
	@UiThread
	public void objectCallBack(int type, BaseObject t) {
		// Order data: header and footer first, then the item list, then modify rows, then pay
		// state. A null result hides the header and footer.
		if (type == 2) {
			if (t != null) {
				orderInfo = (MyOrderInfoBean) t;
				setHeaderAndFooterData();
				adapter.setData(orderInfo.Details);
				if (orderInfo.AllowModify != null) {
					initModifyItem(orderInfo.AllowModify);
				}
				// changeCodeFromGetOrder sets the button look, but changeCodState runs after it
				// and sets flagPay again from PayWayCode, so the final flagPay comes from the
				// order's pay code.
				changeCodeFromGetOrder(orderInfo);
				changeCodState(orderInfo);
				changeCanUsePayState(orderInfo);
			} else {
				headerView.setVisibility(View.GONE);
				footerView.setVisibility(View.GONE);
			}
		}else if (type==11) {
			eventBus.post(MyEvent.CommonEvent.EVENT_CANCEL_ORDER_SUCCESS);
			finish();
		}else if(type==6){//重新购买
			AddProductResult result = (AddProductResult) t;
			ConfirmRequestPara para = new ConfirmRequestPara(baseActivity);
			para.CustomerDeliveryId = result.Address.CustomerDeliveryId;
			para.RegionId = result.Address.RegionId;
			para.CheckedItems = new ArrayList<CheckedItem>();
			for (AddProductResultDetails item : result.Details) {
				CheckedItem cItem = new CheckedItem();
				if (!item.IsGift) {
					cItem.ItemInfoId = item.ItemInfoId;
					cItem.Quantity = item.Quantity;
					para.CheckedItems.add(cItem);
				}
			}
			OrderConfirmActivity_.intent(this).para(para).start();
		}else if(type==13){//确认收货返回
			progressBar.dismiss();
			if(t!=null){
					Response mResponse = (Response) t;
					if(mResponse!=null ){
						if(mResponse.Result){
							ToastMaster.makeText(this, "操作成功",Toast.LENGTH_LONG);
							eventBus.post(MyEvent.CommonEvent.EVENT_ORDER_CONFIRM_RECEIPT_SUCCESS);
							finish();
						}else{
							ToastMaster.makeText(this, mResponse.Message ,Toast.LENGTH_LONG);
						}
					}else{
						getOrderInfo();
					}
			}
		}else if (type==4) {//修改订单
			progressBar.dismiss();
			Response response= (Response) t;
			if (response!=null && response.Result) {
				eventBus.post(MyEvent.CommonEvent.EVENT_MODIFY_ORDER_COD_SUCCESS);
				if (!canModifyPayway) {
					showToastLong("修改订单成功");
					finish();
				}else{
					if (flagPay == 3) {
						showToastLong("修改订单成功");
						finish();
					}else{
						GotoPayActivity_.intent(this).Name(orderInfo.Name).orderInfoclickAction("nopay").orderCode(orderInfo.OrderCode).totalPrice(orderInfo.OrderPriceTotal).Desc(orderInfo.Desc).start();
					}
				}
			}
		}
	}

	/**
	 * Keeps the earlier pay type list when the new order data has none.
	 */
	private void changeCanUsePayState(MyOrderInfoBean orderInfo) {
		if (orderInfo != null && orderInfo.OrderPayTypes !=null) {
			OrderPayTypes=orderInfo.OrderPayTypes;
		}
	}

	/**
	 * A zero total forces flagPay to 3. modifyOrder then sends the code for slot 3, and the type 4
	 * reply finishes without opening the pay screen.
	 */
	private void changeCodState(MyOrderInfoBean orderInfo) {

		if (orderInfo!=null) {
			isAllowCod = orderInfo.AllowCod;
			codRemarks = orderInfo.CodRemarks;
			flagPay = Utils.getPatWayCodeIntByString(orderInfo.PayWayCode);
			if (orderInfo.OrderPriceTotal==0) {
				flagPay = 3;
			}
		}
	}


	/**
	 * A new popup is built on each call; dismissing it hides the dimmed overlay.
	 */
	private void showPopWindow() {

		mPopWindow = new CancelPopupWindow(OrderInfoActivity.this, itemsOnClick, bg_transparent, "您确定要取消订单吗？");
		mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				bg_transparent.setVisibility(View.GONE);
			}
		});

		// 显示窗口
		mPopWindow.showAtLocation((View) findViewById(R.id.my_orderinfo_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	/**
	 * 取消订单弹窗点击事件
	 */
	public View.OnClickListener itemsOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			mPopWindow.dismiss();
			switch (v.getId()) {
				case R.id.ok_btn:
					if (!mPopWindow.isShowing()) {
						bg_transparent.setVisibility(View.GONE);
					}
					cancelSalesOrder(orderCode);
					break;
			}
		}
	};

	/**
	 * 隐藏底部导航栏
	 */
	private void resetBottomMenu() {
		// SYSTEM_UI_FLAG_HIDE_NAVIGATION exists from API 14. The system clears it again when the
		// user touches the screen.
		if (Build.VERSION.SDK_INT >= 14) {

			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}
	}

	/**
	 * 取消订单
	 */
	private void cancelSalesOrder(String orderCode) {
		// The progress text is set before showing so the dialog reads as cancelling.
		progressBar.setText("取消订单中..");
		progressBar.show();
		orderBiz.cancelSalesOrder(orderCode);
	}

	/**
	 * nowProvice and nowCity seed the address editor; nowCellPhone and nowStreet are written only
	 * by initAddress.
	 */
	private String nowProvice = "";
	private String nowCity = "";
	private String nowCellPhone = "";
	private String nowStreet = "";
	/**
	 * Written by swapPayOrSale, changeToPay, changeToSave, changeCodState and selectPayWat.
	 * modifyOrder sends a PayWayCode only when this is not -1.
	 */
	int flagPay = -1;// 选中的支付方式，-1 表示未选择
	View mFooter;

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.viewContact:// 联系人
			if (isModify && canModifyAddress) {
				if (orderInfo != null && orderInfo.Delivery != null) {
					// An empty region falls back to the order's delivery, so the editor always
					// gets a starting province and city when one exists.
					if (TextUtils.isEmpty(nowProvice)) {
						nowProvice = orderInfo.Delivery.Province;
					}
					if (TextUtils.isEmpty(nowCity)) {
						nowCity = orderInfo.Delivery.City;
					}
					AddAddressActivity_.intent(this).whatToDo(1).nowProvice(nowProvice).nowCity(nowCity).Consignee(orderInfo.Delivery.Consignee).CellPhone(orderInfo.Delivery.CellPhone).Street(orderInfo.Delivery.Street).lastRegionId(orderInfo.Delivery.RegionId).County(orderInfo.Delivery.County).start();
				} else {
					AddAddressActivity_.intent(this).whatToDo(1).start();
				}
			}

			break;
		case R.id.viewPay://修改支付
			if (isModify && canModifyPayway) {
				showSelectPayWayPopup();
			}
			break;
		case R.id.viewInvoice://修改发票
			if (isModify && canModifyInvoice) {
				selectInvoice(null);
			}
			break;
		case R.id.viewExpress://修改配送
			if (isModify && canModifyDelivery) {
				selectExpress(null);
			}
			break;
			
		case R.id.tv_order_modify_button:
			modifyOrder();
			break;

		default:
			break;
		}
	}

	/**
	 * 修改订单
	 */
	private void modifyOrder() {
		// Nothing is sent before the order has loaded.
		if (orderInfo == null) {
			return;
		}
		CheckOutPara para = new CheckOutPara();
		para.OrderCode = orderInfo.OrderCode;
		if (flagPay != -1) {
			para.PayWayCode = Utils.getPayWayCodeById(flagPay);
		}

		// invoiceInfo visibility is changed only by initInvoice; before any invoice event it keeps
		// the layout's initial state.
		para.IfInvoice = invoiceInfo.getVisibility() ==View.VISIBLE;
		if (invoiceInfo.getVisibility() ==View.VISIBLE) {
			para.InvoiceContent = orderInfo.InvoiceContent;
			para.InvoiceTitle = orderInfo.InvoiceTitle;

		}

		String expressCom = expressNameTv.getText().toString();
		
		para.Delivery = new CustomerDeliveryBean();
		// This default is overwritten by the label match below.
		para.Delivery.DeliveryTimeId = 2;
		para.Delivery.Gender = CustomerUtils_.getInstance_(this).getSex();
		// A label starting with "系统匹配" sends no company; any other text, including an empty label,
		// is sent as is.
		if (!expressCom.startsWith("系统匹配")) {
			para.ExpressCompany = expressCom;
		}
		// The delivery comes from orderInfo.Delivery, which initAddress updates, so it must be
		// non-null, and CellPhone must be non-null for trim.
		para.Delivery.RegionId = orderInfo.Delivery.RegionId;
		para.Delivery.CellPhone = orderInfo.Delivery.CellPhone;
		para.Delivery.CellPhone = para.Delivery.CellPhone.trim();
		para.Delivery.Street = orderInfo.Delivery.Street;
		para.Delivery.Consignee = orderInfo.Delivery.Consignee;

		// 配送时间类型
		String timeId = expressTimeTv.getText().toString();
		// Turns the label back into an id. For example, text equal to item2 gives 1, and any text
		// matching neither item1 nor item2 gives 2.
		if (timeId.equals(getString(R.string.express_company_time_item1))) {
			para.Delivery.DeliveryTimeId = 0;
		} else if (timeId.equals(getString(R.string.express_company_time_item2))) {
			para.Delivery.DeliveryTimeId = 1;
		} else {
			para.Delivery.DeliveryTimeId = 2;
		}

		progressBar.show();
		ocb.modifyOrder(para);
	}


	/**
	 * The popup is created once and reused; each show passes it the current pay types, COD state
	 * and flagPay.
	 */
	private void showSelectPayWayPopup() {
		if (mSelectPayWayPopupWindow == null) {
			mSelectPayWayPopupWindow = new SelectPayWayPopupWindow(this);
			mSelectPayWayPopupWindow.setCallBack(this);
		}

		mSelectPayWayPopupWindow.setOrderPayTypes(OrderPayTypes);
		mSelectPayWayPopupWindow.setAllowCod(isAllowCod, codRemarks, flagPay);
		mSelectPayWayPopupWindow.showAtLocation((View) findViewById(R.id.my_orderinfo_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@Override
	protected void registerEvent() {
		eventBus.register(this);
	}

	@Override
	protected void unRegisterEvent() {
		eventBus.unregister(this);
	}

	/**
	 * Choosing an address clears the saved express company and time, so initExpressWay shows a
	 * blank company and the item3 time. The region is then saved for selectExpress and the address
	 * is applied.
	 */
	public void onEvent(MyEvent.CommonEvent evt) {
		if (evt == MyEvent.CommonEvent.EVENT_CHOSE_ADDRESS) {
			MyUtils.savePara(this, "LAST_EXPRESS_COMPANY", "");
			MyUtils.savePara(this, "RECEIVE_PRODUCT_TIME", "");
			initExpressWay();

			CustomerDeliveryBean addressData = (CustomerDeliveryBean) evt.getObject();
			MyUtils.savePara(this, "LAST_REGION_ID", String.valueOf(addressData.RegionId));
			initAddress(addressData);
		} else if (evt == MyEvent.CommonEvent.EVENT_UPDATA_EXPRESS) {
			initExpressWay();
		} else if (evt == MyEvent.CommonEvent.EVENT_UPDATA_INVOICE) {
			Invoice iv = (Invoice) evt.getObject();
			initInvoice(iv);
		} else if (evt == MyEvent.CommonEvent.EVENT_MODIFY_ADDRESS_SUCCESS) {//添加地址成功
			CustomerDeliveryBean addressItem = (CustomerDeliveryBean) evt.getObject();
			initAddress(addressItem);
		} else if (evt == MyEvent.CommonEvent.EVENT_APPLY_RETURN_ORDER) {
			finish();
		}

	}

	/**
	 * 更新收货地址显示
	 * @param address
	 */
	private void initAddress(CustomerDeliveryBean address) {
		if (address != null && !TextUtils.isEmpty(address.Consignee)) {
			viewContact.setTag(address.CustomerDeliveryId);
			viewContact.setVisibility(View.VISIBLE);
			siginNameTv.setText("收件人：" + address.Consignee);
			siginMobileTv.setText("手机：" + address.CellPhone);
			nowCellPhone = address.CellPhone;
			nowStreet = address.Street;
			String provinceCityCountyStreet = address.areaStr;

			orderInfo.Delivery.Consignee = address.Consignee;
			orderInfo.Delivery.CellPhone = address.CellPhone;
			orderInfo.Delivery.Street = address.Street;
			orderInfo.Delivery.RegionId = address.RegionId;
			orderInfo.Delivery.Province = address.Province ;
			orderInfo.Delivery.City = address.City ;
			orderInfo.Delivery.County = address.County ;
			if (!TextUtils.isEmpty(address.Province)) {
				orderInfo.Delivery.Province = address.Province ;
			}
			if (!TextUtils.isEmpty(address.City)) {
				orderInfo.Delivery.City = address.City ;
			}
			if (!TextUtils.isEmpty(address.County)) {
				orderInfo.Delivery.County = address.County ;
			}
			// 没有 areaStr 时用省市区拼接地址
			if (TextUtils.isEmpty(provinceCityCountyStreet)) {
				siginAddressTv.setText(address.Province + address.City + address.County + address.Street);
				nowProvice = address.Province;
				nowCity = address.City;
			}else{
				siginAddressTv.setText(provinceCityCountyStreet+address.Street);
			}
			// Saved so selectExpress lists express companies for the new region.
			MyUtils.savePara(this, "LAST_REGION_ID", "" + address.RegionId);
		} else {
			viewContact.setVisibility(View.GONE);
		}
	}

	/**
	 * A null invoice means none is wanted and hides the invoice details. Otherwise the title and
	 * content are also copied into orderInfo for modifyOrder.
	 */
	private void initInvoice(Invoice invoice) {
		if (invoice == null) {
			invoiceStatusTv.setText("无需发票");//无发票
			invoiceInfo.setVisibility(View.GONE);
		} else {
			invoiceInfo.setVisibility(View.VISIBLE);
			invoiceStatusTv.setText("纸质发票");
			invoiceTitlessTv.setVisibility(View.VISIBLE);
			invoiceContentsTv.setVisibility(View.VISIBLE);
			invoiceTitlessTv.setText("发票抬头：" + invoice.Title);
			invoiceContentsTv.setText("发票内容：" + invoice.Content);
			if (orderInfo !=null) {
				orderInfo.InvoiceTitle=invoice.Title;
				orderInfo.InvoiceContent=invoice.Content;
			}
		}
	}

	/**
	 * An empty company or one starting with "系统" shows blank. An empty time tag shows the item3
	 * label; a tag that is not an integer makes Integer.valueOf throw.
	 */
	private void initExpressWay() {
		String lastCompany = MyUtils.getPara("LAST_EXPRESS_COMPANY", this);
		String lastTimeTag = MyUtils.getPara("RECEIVE_PRODUCT_TIME", this);
		
		if(!TextUtils.isEmpty(lastCompany) && !lastCompany.startsWith("系统")){
			expressNameTv.setText(TextUtils.isEmpty(lastCompany) ? "" : lastCompany);
		}else{
			expressNameTv.setText("");
		}
		expressTimeTv.setText(getTimeStringById(TextUtils.isEmpty(lastTimeTag) ? 2 : Integer.valueOf(lastTimeTag)));
		
	}

	public void selectInvoice(View v) {
		InvoiceSettingActivity_.intent(this).start();
		// Called right after start so the new screen slides in from the top.
		overridePendingTransition(R.anim.slide_in_down, R.anim.slide_no_anim);
	}

	public void selectExpress(View v) {
		String regionIdS = MyUtils.getPara("LAST_REGION_ID", this);
		// Falls back to region 0 when no region has been saved.
		int i = TextUtils.isEmpty(regionIdS) ? 0 : Integer.valueOf(regionIdS);
		ExpressCompanyListActivity_.intent(this).regionId(i).start();
		overridePendingTransition(R.anim.slide_in_down, R.anim.slide_no_anim);
	}

	@Override
	public void selectPayWat(int whichPay) {
		flagPay = whichPay;
		if (whichPay == 3) {
			tv_order_modify_button.setText("确定");
			tv_order_modify_button.setBackgroundResource(R.drawable.bg_text_rect_green);
		}else{
			tv_order_modify_button.setText("去支付");
			tv_order_modify_button.setBackgroundResource(R.drawable.bg_text_rect_red);
		}

		switch (whichPay) {
		case 0:
			orderPayWayTv.setText("支付宝钱包");
			break;
		case 1:
			orderPayWayTv.setText("支付宝网页版");
			break;
		case 2:
			orderPayWayTv.setText("微信支付");
			break;
		case 3:
			orderPayWayTv.setText("货到付款");
			break;
		default:
			break;
		}

	}



	@Override
	public void callBack(int ReturnProId, String ReturnAmount) {
		String orderCode = orderInfo.OrderCode;
		String payWayName = "";
		if (orderInfo.PayWay != null && !TextUtils.isEmpty(orderInfo.PayWay.Name)) {
			payWayName = orderInfo.PayWay.Name;
		}
		ApplyAfterMarketAct_.intent(this).OrderCode(orderCode).payWayName(payWayName).ReturnProId(ReturnProId).ReturnAmount(ReturnAmount).start();
	}

	/**
	 * 询问确认收货的弹窗
	 */
	public void showSureReceive() {
		mPopWindowSureReceive = new CancelPopupWindow(OrderInfoActivity.this, itemsOnClickSureReceive, bg_transparent, "您是否确认签收订单？ ");
		mPopWindowSureReceive.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				bg_transparent.setVisibility(View.GONE);
			}
		});

		// 显示窗口
		mPopWindowSureReceive.showAtLocation((View) findViewById(R.id.my_orderinfo_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(TAG);
	}


}

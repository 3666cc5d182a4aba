/*
 * Shows the signed-in user's orders in three tabs and drives cancel, confirm-receipt and reorder
 * actions on them. Each resume reloads orders through OrderBiz. The reply arrives in
 * objectCallBack, which stores the processing, success and failed lists and refills the adapter
 * for the tab chosen by typeId. Row actions arrive as event-bus events in onEvent. These either
 * open a confirmation popup whose OK handler calls OrderBiz, or simply reload the list. Replies to
 * those calls come back through the same callback and mostly lead to another reload.
 */
package com.weltedex.shop.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.AddProductResult;
import com.weltedex.shop.bean.AddProductResultDetails;
import com.weltedex.shop.bean.CheckedItem;
import com.weltedex.shop.bean.ConfirmRequestPara;
import com.weltedex.shop.bean.data.OrderBean;
import com.weltedex.shop.bean.data.OrderItemBean;
import com.weltedex.shop.business.OrderBiz;
import com.weltedex.shop.business.UserBiz;
import com.weltedex.shop.ui.adapter.OrderListAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseObject;
import external.event.MyEvent;
import external.views.CancelPopupWindow;
import external.views.ToastMaster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@SuppressLint("NewApi")
@EActivity(R.layout.activity_myorder_activity)
public class MyOrderActivity extends BaseActivity implements
		BaseBusiness.ObjectCallbackInterface {

	/**
	 * Used as the analytics page name in onResume and onPause.
	 */
	public static final String TAG = MyOrderActivity.class.getSimpleName();
	@ViewById
	ImageView id_left_btn;

	@ViewById
	TextView title;
	@ViewById
	TextView left_type_btn;
	@ViewById
	TextView mid_type_btn;
	@ViewById
	TextView right_type_btn;
	/**
	 * Selected tab index, 0 to 2, passed in at launch and changed by the tab buttons.
	 * initOrderList maps 0 to processing, 1 to failed and 2 to success orders.
	 */
	@Extra
	int typeId;

	@Bean
	OrderListAdapter adapter;
	@Bean
	UserBiz userBiz;
	@Bean
	OrderBiz orderBiz;

	@ViewById
	ListView orderListView;
	@ViewById
	View no_order_vi;
	/**
	 * Dimming layer handed to both confirmation popups; each popup's dismiss listener hides it
	 * again.
	 */
	@ViewById
	View bg_transparent;

	private TextView[] typeBtns;
	/**
	 * These three lists are filled only by a type 3 callback and stay null until the first reply,
	 * which the show methods treat like an empty list.
	 */
	private List<OrderItemBean> processingList;
	private List<OrderItemBean> successList;
	private List<OrderItemBean> failedList;

	private CancelPopupWindow mPopWindow;
	private CancelPopupWindow mPopWindowSureReceive;

	/**
	 * Order chosen for cancelling, kept from opening the cancel popup until its OK button is
	 * pressed.
	 */
	private String orderCode;
	/**
	 * Order chosen for receipt confirmation, kept until the confirm popup's OK button sends it.
	 */
	public String currentOrderCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		checkLogin();
	}

	@AfterViews
	void afterViews() {
		title.setText(R.string.my_order);
		id_left_btn.setImageResource(R.drawable.back_selector);
		// The array order matches typeId, so initTypeViews can highlight typeBtns[typeId].
		typeBtns = new TextView[] { left_type_btn, mid_type_btn, right_type_btn };
		initTypeViews();
		// Both business objects report their replies to objectCallBack.
		userBiz.setObjectCallbackInterface(this);
		orderBiz.setObjectCallbackInterface(this);
		orderListView.setAdapter(adapter);

		resetBottomMenu();
	}

	@Override
	protected void onResume() {
		super.onResume();
		finisIfNotLogin();
		isFirstCome = false;
		// Reloads on every resume, so returning from other screens shows the current order states.
		getOrdersList();

		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(TAG);
	}

	/**
	 * Hides the system navigation bar on API 14 and later, where the flag exists.
	 */
	private void resetBottomMenu() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			getWindow()
					.getDecorView()
					.setSystemUiVisibility(
							View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}

	}

	private void getOrdersList() {
		// The progress bar is dismissed by the type 3 reply, and the list is redrawn only when
		// that reply arrives.
		progressBar.show();
		orderBiz.requestUserOrders();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new launch intent resets the view to the first tab before reloading.
		left_type_btn();
		getOrdersList();
	}

	private void cancelSalesOrder(String orderCode) {
		progressBar.show();
		orderBiz.cancelSalesOrder(orderCode);
	}

	private void confirmReceive(String orderCode) {
		progressBar.show();
		// The request body is a single OrderCode entry.
		Map<String, String> map = new HashMap<String, String>();
		map.put("OrderCode", orderCode);
		orderBiz.confirmOrderReceipt(map);
	}

	private void initTypeViews() {
		// Clearing first matters because the show methods return early on an empty list without
		// touching the adapter. Without it, the previous tab's rows would stay visible.
		adapter.clearData();
		// Highlights the button whose index equals typeId in green with white text and resets the
		// other two. For example, typeId 1 highlights only mid_type_btn.
		for (int i = 0; i < 3; i++) {
			if (typeId == i) {
				typeBtns[i]
						.setBackgroundResource(R.drawable.bg_text_rect_green);
				typeBtns[i].setTextColor(getResources()
						.getColor(R.color.white));
			} else {
				typeBtns[i].setBackgroundResource(R.color.transparent);
				typeBtns[i].setTextColor(getResources()
						.getColor(R.color.black));
			}
		}
		initOrderList();

	}

	@Click
	void id_left_btn() {
		finish();
	}

	@Click
	void left_type_btn() {
		typeId = 0;
		initTypeViews();
		scrollToTop();
	}

	@Click
	void mid_type_btn() {
		typeId = 1;
		initTypeViews();
		scrollToTop();
	}

	@Click
	void right_type_btn() {
		typeId = 2;
		initTypeViews();
		scrollToTop();
	}

	private void scrollToTop() {
		// Skips the scroll when the selected tab has no rows.
		if (adapter.getCount() > 0) {
			orderListView.smoothScrollToPosition(0);
		}
	}

	@Override
	@UiThread
	public void objectCallBack(int type, BaseObject t) {
		// Type 3 carries an OrderBean with all three lists. Keeping all of them lets tab switches
		// redraw without a new request.
		if (type == 3) {
			progressBar.dismiss();
			if (t != null) {
				OrderBean orders = (OrderBean) t;
				processingList = orders.Processing;
				successList = orders.Success;
				failedList = orders.Failed;
				initTypeViews();
			}
		} else if (type == 11) {
			// Type 11 only triggers a reload.
			getOrdersList();
		} else if (type == 6 && t != null) {
			// Type 6 carries reorder data. The address, if present, and the items are copied into
			// a ConfirmRequestPara, and then the order confirmation screen opens.
			AddProductResult result = (AddProductResult) t;
			ConfirmRequestPara para = new ConfirmRequestPara(baseActivity);
			if (result != null && result.Address != null) {
				para.CustomerDeliveryId = result.Address.CustomerDeliveryId;
				para.RegionId = result.Address.RegionId;
			}
			para.CheckedItems = new ArrayList<CheckedItem>();
			// Gift lines are skipped, so only paid items are reordered. For example, details with
			// two items and one gift give two CheckedItems.
			for (AddProductResultDetails item : result.Details) {
				CheckedItem cItem = new CheckedItem();
				// 不考虑赠品
				if (!item.IsGift) {
					cItem.ItemInfoId = item.ItemInfoId;
					cItem.Quantity = item.Quantity;
					para.CheckedItems.add(cItem);
				}
			}
			OrderConfirmActivity_.intent(this).para(para).start();
		} else if (type == 13) {
			// Type 13 shows a success toast and reloads only when a result object is present.
			progressBar.dismiss();
			if (t != null) {
				ToastMaster.makeText(this, "操作成功", Toast.LENGTH_LONG);
				getOrdersList();
			}
		}
	}

	private void initOrderList() {
		// A typeId outside 0 to 2 matches no case, which leaves the adapter cleared and the empty
		// view unchanged.
		switch (typeId) {
		case 0:
			showProcessOrders();
			break;
		case 1:
			showFailedOrders();
			break;
		case 2:
			showSuccessOrders();
			break;
		}
	}

	/**
	 * With no processing orders this shows the empty view and leaves the adapter empty. The first
	 * setData argument is the same value as typeId.
	 */
	private void showProcessOrders() {
		if (processingList == null || processingList.size() == 0) {
			no_order_vi.setVisibility(View.VISIBLE);
			return;
		} else {
			no_order_vi.setVisibility(View.GONE);
		}
		adapter.setData(0, processingList);

	}

	private void showFailedOrders() {
		if (failedList == null || failedList.size() == 0) {
			no_order_vi.setVisibility(View.VISIBLE);
			return;
		}
		adapter.setData(1, failedList);
		no_order_vi.setVisibility(View.GONE);
	}

	private void showSuccessOrders() {
		if (successList == null || successList.size() == 0) {
			no_order_vi.setVisibility(View.VISIBLE);
			return;
		}
		adapter.setData(2, successList);
		no_order_vi.setVisibility(View.GONE);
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
	 * Called by the event bus for CommonEvent posts while registered. Cancel and confirm-receipt
	 * events carry an order code and open a popup, and reorder events carry an order code and
	 * fetch its data. Commit, cancel-success, COD-change and receipt-success events just reload,
	 * and the return-request event closes this screen.
	 */
	public void onEvent(MyEvent.CommonEvent evt) {
		switch (evt) {
		case EVENT_CANCEL_ORDER:
			orderCode = (String) evt.getObject();
			mPopWindow = new CancelPopupWindow(this, itemsOnClick,
					bg_transparent, "您确定要取消订单吗？");
			mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					bg_transparent.setVisibility(View.GONE);
				}
			});
			// The popup is anchored at the bottom centre of the root layout.
			mPopWindow.showAtLocation((View) this.findViewById(R.id.my_order_layout),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case EVENT_HAS_COMMITED:
		case EVENT_CANCEL_ORDER_SUCCESS:
			getOrdersList();
			break;
		case EVENT_MODIFY_ORDER_COD_SUCCESS:
			getOrdersList();
			break;
		case EVENT_REORDER_BUY:
			String orderStr = (String) evt.getObject();
			getReOrderBugInfos(orderStr);
			break;
		case EVENT_ORDER_CONFIRM_RECEIPT:
			currentOrderCode = (String) evt.getObject();
			showSureReceive();
			break;
		case EVENT_ORDER_CONFIRM_RECEIPT_SUCCESS:
			getOrdersList();
			break;
		case EVENT_APPLY_RETURN_ORDER:// 申请返货
			finish();
			break;
		}
	}

	/**
	 * 订单取消listener
	 */
	public View.OnClickListener itemsOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The popup is dismissed for any button, and only OK goes on to cancel the order
			// stored in orderCode.
			NBSEventTrace.onClickEvent(v);
			mPopWindow.dismiss();
			switch (v.getId()) {
			case R.id.ok_btn:
				if (!mPopWindow.isShowing()) {
					bg_transparent.setVisibility(View.GONE);
				}
				cancelSalesOrder(orderCode);
				break;
			default:
				break;
			}
		}

	};

	public View.OnClickListener itemsOnClickSureReceive = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			// The popup is dismissed for any button, and only OK sends the receipt confirmation
			// for currentOrderCode.
			mPopWindowSureReceive.dismiss();
			switch (v.getId()) {
			case R.id.ok_btn:
				if (!mPopWindowSureReceive.isShowing()) {
					bg_transparent.setVisibility(View.GONE);
				}
				confirmReceive(currentOrderCode);
				break;
			default:
				break;
			}
		}

	};

	/**
	 * A new popup is built for each event, and the OK handler reads currentOrderCode at click
	 * time.
	 */
	public void showSureReceive() {
		mPopWindowSureReceive = new CancelPopupWindow(this,
				itemsOnClickSureReceive, bg_transparent, "您是否确认签收订单？ ");
		mPopWindowSureReceive.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				bg_transparent.setVisibility(View.GONE);
			}
		});
		mPopWindowSureReceive.showAtLocation(
				(View) this.findViewById(R.id.my_order_layout),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * 重新下单时，先获取信息，然后跳到下单页面
	 * 
	 * @param orderCode
	 */
	private void getReOrderBugInfos(String orderCode) {
		// This only starts the request; the reply comes back through objectCallBack.
		progressBar.show();
		orderBiz.getReOrderInfos(orderCode);
	}

	@Override
	public void onPause() {
		super.onPause();

		// Closes the analytics page span opened in onResume.
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(TAG);
	}

}

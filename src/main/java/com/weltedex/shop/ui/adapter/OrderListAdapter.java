/*
 * Binds a list of orders to rows of an order-list screen. Each row shows the order code, up to two
 * product thumbnails, an item count, a total or status text, up to three action buttons and a
 * separate pay link. setData picks a table of action labels and text colors by the list's status.
 * getView looks up each order's Actions strings in that table and in the background table built by
 * afterInject. Clicks on the buttons go through getClickListener, which either posts an event on
 * the default EventBus or opens another screen. No row is drawn until setData supplies a list.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.ViewHolder;
import com.weltedex.shop.bean.data.DetailsBean;
import com.weltedex.shop.bean.data.OrderItemBean;
import com.weltedex.shop.ui.ExpressInfoActivity_;
import com.weltedex.shop.ui.FirstCommentActivity_;
import com.weltedex.shop.ui.GotoPayActivity_;
import com.weltedex.shop.ui.OrderInfoActivity_;
import com.weltedex.shop.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import external.event.MyEvent;
import external.eventbus.EventBus;
import external.utils.MyUtils;
import external.utils.StringUtils;
import external.views.NetworkImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * [个人中心-所有订单展示]
 */

@EBean
public class OrderListAdapter extends BaseAdapter {
	/**
	 * Context used to inflate rows and to start every screen opened from a click.
	 */
	@RootContext
	Context context;
	private List<OrderItemBean> list;
	private LayoutInflater mInflater;
	/**
	 * Status of the whole list as given to setData. It picks the action table, switches the price
	 * line to status text when 1, enables the status tip when 0, and is passed on to the
	 * order-detail screen.
	 */
	private int orderStatus;

	@AfterInject
	void afterInject() {
		// Every key that setData can put into map has an entry in bgDrawable, and getView unboxes
		// bgDrawable.get for any action that passes the map check, so keep both tables in step
		// when adding an action.
		mInflater = LayoutInflater.from(context);
		bgDrawable = new HashMap<String, Integer>();

		bgDrawable.put("pay", R.drawable.btn_rectangle_empty_red);
		bgDrawable.put("view_replycommits", R.drawable.btn_rectangle_empty_red);
		bgDrawable.put("has_commit", R.drawable.btn_rectangle_empty_gray);
		bgDrawable.put("reorder", R.drawable.btn_rectangle_empty_green);
		bgDrawable.put("view_logistics", R.drawable.btn_rectangle_empty_green);
		bgDrawable.put("cancel", R.drawable.btn_rectangle_empty_green);
		bgDrawable.put("modify", R.drawable.btn_rectangle_empty_green);
		bgDrawable.put("confirm_receipt", R.drawable.btn_rectangle_empty_green);

		bgDrawable.put("commit", R.drawable.btn_rectangle_empty_green);
	}

	/**
	 * Maps an action string to a button background drawable id; lookups are exact and
	 * case-sensitive.
	 */
	private Map<String, Integer> bgDrawable;
	/**
	 * Maps an action string to a two-element array: index 0 is a color string for Color.parseColor
	 * and index 1 is the button label. Every setData call rebuilds it.
	 */
	private Map<String, String[]> map;

	/**
	 * Keeps the caller's list object itself, so later changes to it show on the next redraw. A
	 * status other than 0, 1 or 2 leaves map empty, and then no row shows any of the three action
	 * buttons. Status 2 gives reorder a different label and adds the commit and reply actions.
	 */
	public void setData(int status, List<OrderItemBean> data) {
		this.orderStatus = status;
		this.list = data;
		map = new HashMap<String, String[]>();

		if (orderStatus == 0) {
			map.put("reorder", new String[] { "#9ACD32", "重新购买" });
			map.put("cancel", new String[] { "#9ACD32", "取消订单" });
			map.put("modify", new String[] { "#9ACD32", "修改订单" });
			map.put("pay", new String[] { "#CD0000", "去支付" });
			map.put("has_commit", new String[] { "#A6A6A6", "已评论" });
			map.put("view_logistics", new String[] { "#9ACD32", "查看物流" });
			map.put("confirm_receipt", new String[] { "#9ACD32", "确认收货" });
		} else if (orderStatus == 1) {
			map.put("reorder", new String[] { "#9ACD32", "重新购买" });
			map.put("cancel", new String[] { "#9ACD32", "取消订单" });
			map.put("pay", new String[] { "#CD0000", "去支付" });
			map.put("has_commit", new String[] { "#A6A6A6", "已评论" });

		} else if (orderStatus == 2) {
			map.put("view_logistics", new String[] { "#9ACD32", "查看物流" });
			map.put("reorder", new String[] { "#9ACD32", "再次购买" });
			map.put("cancel", new String[] { "#9ACD32", "取消订单" });
			map.put("pay", new String[] { "#CD0000", "去支付" });
			map.put("has_commit", new String[] { "#A6A6A6", "已评论" });
			map.put("commit", new String[] { "#9ACD32", "去评论" });
			map.put("view_replycommits", new String[] { "#CD0000", "有回复" });
		}
		notifyDataSetChanged();
	}

	// 清空list
	public void clearData() {
		// A null list makes getCount return 0, so no rows are drawn and getView is not reached
		// with a null list.
		this.list = null;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// 控件复用
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so each view below is reset on every call and not only when the row
		// is first inflated.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_order_list, null);
		}
		final OrderItemBean item = list.get(position);
		final List<DetailsBean> detailsList = item.Details;
		// The order of Actions decides button placement: index 0 goes to btn3, index 1 to btn2 and
		// index 2 to btn1. Any further entries get no button.
		final String[] clickActions = item.Actions;

		TextView order_num = ViewHolder.get(convertView, R.id.order_num);
		TextView tv_toPay = ViewHolder.get(convertView, R.id.tv_toPay);
		View order_product_layout = ViewHolder.get(convertView, R.id.order_product_layout);// 产品布局

		NetworkImageView order_product_img1 = ViewHolder.get(convertView, R.id.order_product_img);
		NetworkImageView order_product_img2 = ViewHolder.get(convertView, R.id.order_product_img2);
		TextView order_product_quantity = ViewHolder.get(convertView, R.id.order_product_quantity);
		TextView order_total_price = ViewHolder.get(convertView, R.id.order_total_price);
		TextView order_right_btn1 = ViewHolder.get(convertView, R.id.order_right_btn1);
		TextView order_right_btn2 = ViewHolder.get(convertView, R.id.order_right_btn2);
		TextView order_right_btn3 = ViewHolder.get(convertView, R.id.order_right_btn3);
		// 状态
		TextView tips = ViewHolder.get(convertView, R.id.tips);

		order_num.setText("订单号:" + item.OrderCode);

		// order_product_img1 order_product_img2
		if (detailsList != null && detailsList.size() > 0) {
			// The first thumbnail needs at least one detail, and an empty ImageUrl falls back to
			// the placeholder drawable. With no details, or a null Details list, the image is
			// hidden.
			order_product_img1.setVisibility(View.VISIBLE);
			if (!StringUtils.isEmpty(detailsList.get(0).ImageUrl)) {
				Utils.initImageViewFromMemoryByImageUrl(order_product_img1,
						Utils.getImageUrl(detailsList.get(0).ImageUrl), R.drawable.bg_placeholder_weltedex);
			} else {
				order_product_img1.setImageResource(R.drawable.bg_placeholder_weltedex);
			}

		} else {
			order_product_img1.setVisibility(View.GONE);
		}
		// The second thumbnail needs at least two details; details past the second get no image in
		// the row.
		if (detailsList != null && detailsList.size() > 1) {
			order_product_img2.setVisibility(View.VISIBLE);
			if (!StringUtils.isEmpty(detailsList.get(1).ImageUrl)) {
				Utils.initImageViewFromMemoryByImageUrl(order_product_img2,
						Utils.getImageUrl(detailsList.get(1).ImageUrl), R.drawable.bg_placeholder_weltedex);
			} else {
				order_product_img2.setImageResource(R.drawable.bg_placeholder_weltedex);
			}

		} else {
			order_product_img2.setVisibility(View.GONE);
		}

		order_product_quantity.setText("x" + item.TotalItemCount + "款商品");

		// Status-1 lists show the order's StatusName in place of the formatted total.
		if (orderStatus == 1) {
			order_total_price.setText(item.StatusName);
		} else {
			order_total_price.setText("订单金额：￥" + MyUtils.floatToString(item.OrderPriceTotal));
		}

		// 操作是否显示
		order_right_btn1.setVisibility(View.GONE);
		// All three buttons start hidden so a recycled row never keeps a button from an earlier
		// order. A button is shown again only for an action found in map that is not pay, ignoring
		// case.
		order_right_btn2.setVisibility(View.GONE);
		order_right_btn3.setVisibility(View.GONE);

		if (clickActions.length > 0 && map.containsKey(clickActions[0])
				&& !Utils.compareIgCase(clickActions[0], "Pay")) {
			// Example: in a status-0 list, Actions {"cancel","pay"} makes btn3 the cancel button,
			// skips pay for btn2 and leaves btn1 hidden. Pay is then shown through tv_toPay below.
			order_right_btn3.setVisibility(View.VISIBLE);
			order_right_btn3.setTextColor(Color.parseColor(map.get(clickActions[0])[0]));
			order_right_btn3.setText(map.get(clickActions[0])[1]);
			order_right_btn3.setBackgroundResource(bgDrawable.get(clickActions[0]));

			order_right_btn3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// item and clickActions are captured for this row, so each time a button is
					// shown its listener is replaced with one for the current order.
					getClickListener(item, clickActions[0],item.OrderCode, item.PayWayCode);
				}
			});
		}
		if (clickActions.length > 1 && map.containsKey(clickActions[1])
				&& !Utils.compareIgCase(clickActions[1], "Pay")) {
			order_right_btn2.setVisibility(View.VISIBLE);
			order_right_btn2.setTextColor(Color.parseColor(map.get(clickActions[1])[0]));
			order_right_btn2.setText(map.get(clickActions[1])[1]);
			order_right_btn2.setBackgroundResource(bgDrawable.get(clickActions[1]));

			order_right_btn2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					getClickListener(item, clickActions[1],item.OrderCode, item.PayWayCode);
				}
			});
		}
		if (clickActions.length > 2 && map.containsKey(clickActions[2])
				&& !Utils.compareIgCase(clickActions[2], "Pay")) {
			order_right_btn1.setVisibility(View.VISIBLE);
			order_right_btn1.setTextColor(Color.parseColor(map.get(clickActions[2])[0]));
			order_right_btn1.setText(map.get(clickActions[2])[1]);
			order_right_btn1.setBackgroundResource(bgDrawable.get(clickActions[2]));

			order_right_btn1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					getClickListener(item, clickActions[2],item.OrderCode, item.PayWayCode);
				}
			});
		}
		
		// Hidden first for recycled rows. The loop below shows it again when any action equals pay
		// ignoring case, so "Pay" and "PAY" both qualify.
		tv_toPay.setVisibility(View.GONE);
		
		// 去支付
		for (int clickA = 0; clickA < clickActions.length; clickA++) {
			if (Utils.compareIgCase(clickActions[clickA], "pay")) {
				tv_toPay.setVisibility(View.VISIBLE);
				tv_toPay.setText("去支付");
				tv_toPay.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
						// Opens the payment screen with the order code, total, name and
						// description directly, without going through getClickListener.
						GotoPayActivity_.intent(context)
								.orderCode(item.OrderCode)
								.totalPrice(item.OrderPriceTotal)
								.Name(item.Name)
								.Desc(item.Desc)
								.start();
					}
				});
			}
		}
		

		// The status tip depends on btn1 and btn2 only, so btn3 may be visible while the tip
		// shows.
		boolean btn1IsGone = false;
		boolean btn2IsGone = false;
		if (order_right_btn1.getVisibility() == View.GONE) {
			btn1IsGone = true;
		}
		if (order_right_btn2.getVisibility() == View.GONE) {
			btn2IsGone = true;
		}

		// 状态
		if (orderStatus == 0 && btn1IsGone && btn2IsGone && !TextUtils.isEmpty(item.StatusName)) {
			// Example: status 0 with Actions {"cancel"} leaves btn1 and btn2 hidden, so a
			// non-empty StatusName shows as the tip together with the cancel button.
			tips.setVisibility(View.VISIBLE);
			tips.setText(item.StatusName);
		} else {
			tips.setVisibility(View.GONE);
		}

		// 产品布局
		order_product_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Tapping the product area opens the order-detail screen with the list's status
				// rather than a status for the single order.
				OrderInfoActivity_.intent(context).orderCode(item.OrderCode).orderStatus(orderStatus).start();
			}
		});
		return convertView;
	}

	/**
	 * Dispatches one action string by exact, case-sensitive comparison. cancel, reorder and
	 * confirm_receipt post an event carrying orderCode, while the comment actions and
	 * view_logistics open screens with item.OrderCode. reorder is handled only when orderStatus is
	 * 1 or 2, and modify only when it is 0. An action with no matching branch does nothing.
	 */
	private void getClickListener(OrderItemBean item, String clickAction, String orderCode, String payWayCode) {
		if (StringUtils.isEquals(clickAction, "cancel")) {// 取消订单
			// The order code is set on the event object before posting, so whatever receives the
			// event gets the order it refers to.
			MyEvent.CommonEvent evt = MyEvent.CommonEvent.EVENT_CANCEL_ORDER;
			evt.setObject(orderCode);
			EventBus.getDefault().post(evt);
		} else if (StringUtils.isEquals(clickAction, "reorder") && orderStatus == 1) {// 重新购买
			MyEvent.CommonEvent evt = MyEvent.CommonEvent.EVENT_REORDER_BUY;
			evt.setObject(orderCode);
			EventBus.getDefault().post(evt);
		} else if (StringUtils.isEquals(clickAction, "reorder") && orderStatus == 2) {// 重新购买
			MyEvent.CommonEvent evt = MyEvent.CommonEvent.EVENT_REORDER_BUY;
			evt.setObject(orderCode);
			EventBus.getDefault().post(evt);
		} else if (StringUtils.isEquals(clickAction, "pay")) {// 去支付
			GotoPayActivity_.intent(context).orderCode(item.OrderCode).totalPrice(item.OrderPriceTotal).Name(item.Name)
					.Desc(item.Desc).start();
		} else if (StringUtils.isEquals(clickAction, "has_commit")) {// 已评论
			FirstCommentActivity_.intent(context).orderCode(item.OrderCode).start();
		} else if (StringUtils.isEquals(clickAction, "commit")) {// 去评论
			FirstCommentActivity_.intent(context).orderCode(item.OrderCode).start();
		} else if (StringUtils.isEquals(clickAction, "view_replycommits")) {// 有回复
			FirstCommentActivity_.intent(context).orderCode(item.OrderCode).start();
		} else if (StringUtils.isEquals(clickAction, "view_logistics")) {// 查看物流
			ExpressInfoActivity_.intent(context).orderCode(item.OrderCode).start();
		} else if (StringUtils.isEquals(clickAction, "confirm_receipt")) {// 确认收货
			MyEvent.CommonEvent evt = MyEvent.CommonEvent.EVENT_ORDER_CONFIRM_RECEIPT;
			evt.setObject(orderCode);
			EventBus.getDefault().post(evt);
		} else if (StringUtils.isEquals(clickAction, "modify") && orderStatus == 0) {// 修改订单
			// The pay-way code passed to the detail screen is 3 when payWayCode equals COD
			// ignoring case or when the total is 0, and 0 otherwise. Example: payWayCode "cod"
			// with a total of 58 gives 3, and any other code with a total of 0 also gives 3.
			int intPayWayCode = 0;// 其他支付
			if (Utils.compareIgCase(payWayCode, "COD")) {
				intPayWayCode = 3;
			}
			if (item.OrderPriceTotal == 0) {
				intPayWayCode = 3;// 费用为0时与货到付款相同
			}
			OrderInfoActivity_.intent(context).orderCode(item.OrderCode).orderStatus(0).whatToDostatus(1)
					.intPayWayCode(intPayWayCode).start();
		}
	}
}

package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.ViewHolder;
import com.weltedex.shop.bean.data.MyOrderInfoDetailBean;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * One row per shipment of an order: its express number, status and item count, then its lines
 * drawn by dtAdapter. A line's return button reaches the screen through CallBackDetailList.
 */
@EBean
public class OrderInfoListAdapter extends BaseAdapter {

	@RootContext
	Context context;

	@Bean
	DetailsListAdapter dtAdapter;

	private LayoutInflater mInflater;
	private List<MyOrderInfoDetailBean> list;
	private CallBackDetailList callBack;

	@AfterInject
	void afterInject() {
		mInflater = LayoutInflater.from(context);
		dtAdapter.setCallBack(new DetailsListAdapter.CallBackDetailItem() {
			@Override
			public void callBack(int proId, String amount) {
				if (callBack != null) {
					callBack.callBack(proId, amount);
				}
			}
		});
	}

	public void setCallBack(CallBackDetailList callBack) {
		this.callBack = callBack;
	}

	public void setData(List<MyOrderInfoDetailBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_order_info_list, null);
		}
		MyOrderInfoDetailBean item = list.get(position);
		TextView expressNumTv = ViewHolder.get(convertView, R.id.expressNumTv);
		TextView expressStatusTv = ViewHolder.get(convertView, R.id.expressStatusTv);
		TextView totalCountTv = ViewHolder.get(convertView, R.id.totalCountTv);
		LinearLayout detailsLayout = ViewHolder.get(convertView, R.id.detailsLayout);
		expressNumTv.setText("包裹" + (position + 1) + (item.ExpressNum == null ? "" : "：" + item.ExpressNum));
		expressStatusTv.setText(item.ExpressStatusName);
		totalCountTv.setText("共" + item.TotalItemCount + "件");
		// the lines are rebuilt for this shipment, each from a fresh view
		detailsLayout.removeAllViews();
		dtAdapter.setData(item.Details);
		for (int i = 0; i < dtAdapter.getCount(); i++) {
			detailsLayout.addView(dtAdapter.getView(i, null, detailsLayout));
		}
		return convertView;
	}

	public interface CallBackDetailList {
		void callBack(int ReturnProId, String ReturnAmount);
	}
}

/*
 * setData flattens the shipments into one list of lines and records beside each line the index of
 * its shipment. The row count, the items and the row views are all delegated to dtAdapter, while
 * getHeaderId returns that index so neighbouring lines of one shipment share a header.
 * getHeaderView looks the shipment up through the same index. The return callback is passed on
 * from dtAdapter to whatever callBack is set.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.ViewHolder;
import com.weltedex.shop.bean.data.DetailsBean;
import com.weltedex.shop.bean.data.MyOrderInfoDetailBean;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The lines of an order grouped by shipment: each shipment is a sticky header (package number,
 * express number and status, item count) over its lines, which dtAdapter draws. A line's return
 * button reaches the screen through CallBackDetailList.
 */
@EBean
public class OrderInfoListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

	@RootContext
	Context context;

	@Bean
	DetailsListAdapter dtAdapter;

	private LayoutInflater mInflater;
	/**
	 * Kept for the header views. It must be the list setData flattened, because groupOfLine
	 * indexes into it.
	 */
	private List<MyOrderInfoDetailBean> groups;
	/** The shipment index of each line. */
	private final List<Integer> groupOfLine = new ArrayList<Integer>();
	private CallBackDetailList callBack;

	@AfterInject
	void afterInject() {
		mInflater = LayoutInflater.from(context);
		// The relay is installed once at injection and reads callBack on each tap, so setCallBack
		// can be called later or change the listener.
		dtAdapter.setCallBack(new DetailsListAdapter.CallBackDetailItem() {
			@Override
			public void callBack(int proId, String amount) {
				// Taps made before a callback is set are dropped.
				if (callBack != null) {
					callBack.callBack(proId, amount);
				}
			}
		});
	}

	public void setCallBack(CallBackDetailList callBack) {
		this.callBack = callBack;
	}

	public void setData(List<MyOrderInfoDetailBean> groups) {
		this.groups = groups;
		List<DetailsBean> lines = new ArrayList<DetailsBean>();
		// Cleared each time so the indexes line up with the new lines. For example, shipments of 2
		// lines and 1 line give 0, 0, 1.
		groupOfLine.clear();
		if (groups != null) {
			for (int i = 0; i < groups.size(); i++) {
				List<DetailsBean> details = groups.get(i).Details;
				// A shipment with no Details adds no lines, so it gets no header either.
				if (details != null) {
					for (DetailsBean line : details) {
						lines.add(line);
						groupOfLine.add(i);
					}
				}
			}
		}
		dtAdapter.setData(lines);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dtAdapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return dtAdapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return dtAdapter.getView(position, convertView, parent);
	}

	@Override
	public long getHeaderId(int position) {
		// The shipment index serves as the header id; equal ids on neighbouring rows share one
		// header.
		return groupOfLine.get(position);
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_order_info_list, parent, false);
		}
		int index = groupOfLine.get(position);
		MyOrderInfoDetailBean group = groups.get(index);
		TextView expressNumTv = ViewHolder.get(convertView, R.id.expressNumTv);
		TextView expressStatusTv = ViewHolder.get(convertView, R.id.expressStatusTv);
		TextView totalCountTv = ViewHolder.get(convertView, R.id.totalCountTv);
		// Packages are numbered from 1, so index 0 shows 包裹1, followed by the express number when
		// there is one.
		expressNumTv.setText("包裹" + (index + 1) + (group.ExpressNum == null ? "" : "：" + group.ExpressNum));
		expressStatusTv.setText(group.ExpressStatusName);
		totalCountTv.setText("共" + group.TotalItemCount + "件");
		return convertView;
	}

	public interface CallBackDetailList {
		void callBack(int ReturnProId, String ReturnAmount);
	}
}

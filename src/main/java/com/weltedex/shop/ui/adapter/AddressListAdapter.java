/*
 * Lists a customer's delivery addresses and marks one as selected by CustomerDeliveryId. setData
 * replaces the list and the selected id and redraws. A tap on a row makes it the selection, stores
 * its RegionId under "LAST_REGION_ID" and posts EVENT_CHOSE_ADDRESS carrying that
 * CustomerDeliveryBean on the default EventBus. context must be injected before afterInject runs,
 * because mInflater is built from it.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.ViewHolder;
import com.weltedex.shop.bean.data.CustomerDeliveryBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import external.event.MyEvent;
import external.eventbus.EventBus;
import external.utils.MyUtils;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@SuppressWarnings("ALL")
@EBean
public class AddressListAdapter extends BaseAdapter {

	@RootContext
	Context context;

	private LayoutInflater mInflater;

	@AfterInject
	void afterInject() {
		mInflater = LayoutInflater.from(context);
	}

	private List<CustomerDeliveryBean> list;
	/**
	 * Id of the selected address, compared with each item's CustomerDeliveryId; an id that matches
	 * no item leaves every row unmarked.
	 */
	private int cmDeliveryId;

	public void setData(List<CustomerDeliveryBean> data, int cmDeliveryId) {
		this.list = data;
		this.cmDeliveryId = cmDeliveryId;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_address_list, null);
		}
		final CustomerDeliveryBean item = list.get(position);

		final View addressInfoLayout = ViewHolder.get(convertView, R.id.addressInfoLayout);
		TextView siginNameTv = ViewHolder.get(convertView, R.id.siginNameTv);
		TextView siginMobileTv = ViewHolder.get(convertView, R.id.siginMobileTv);
		TextView siginAddressTv = ViewHolder.get(convertView, R.id.siginAddressTv);
		ImageView addressSelectImg = ViewHolder.get(convertView, R.id.addressSelectImg);

		// The parts are joined with no separator, so Province "A", City "B", County "C" and Street
		// "D" give "ABCD".
		final String addressStr = item.Province + item.City + item.County + item.Street;
		siginNameTv.setText(item.Consignee);
		siginMobileTv.setText(item.CellPhone);
		siginAddressTv.setText(addressStr);

		addressInfoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
				// The tapped row becomes the selection and a redraw is requested before the event
				// is posted, so the marker follows the tap.
				cmDeliveryId = item.CustomerDeliveryId;
				AddressListAdapter.this.notifyDataSetChanged();
				MyUtils.savePara(context, "LAST_REGION_ID", item.RegionId + "");

				MyEvent.CommonEvent commEvent = MyEvent.CommonEvent.EVENT_CHOSE_ADDRESS;
				commEvent.setObject(item);
				EventBus.getDefault().post(commEvent);
			}
		});

		if (item.CustomerDeliveryId == cmDeliveryId) {
			addressSelectImg.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the marker's space, so the row layout does not
			// shift between selected and unselected rows.
			addressSelectImg.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

}

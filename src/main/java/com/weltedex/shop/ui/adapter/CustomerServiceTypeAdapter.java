/*
 * Binds customer service entries into rows of icon, text and an optional arrow, each taken from
 * the entry's own fields.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.CustomerServiceType;

import java.util.List;

public class CustomerServiceTypeAdapter extends BaseSimpleAdapter<CustomerServiceType> {
	public CustomerServiceTypeAdapter(List<CustomerServiceType> list, Context ctx) {
		super(list, ctx);
	}

	@Override
	public int getItemResource() {
		return R.layout.item_customer_service_type;
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder holder) {
		CustomerServiceType customerServiceType = list.get(position);

		ImageView imgIcon = (ImageView) holder.getView(R.id.customerServiceIcon);
		// ImageId is passed straight through as a drawable resource id, so it must name an
		// existing resource.
		imgIcon.setImageResource(customerServiceType.ImageId);

		TextView tvContent = (TextView) holder.getView(R.id.customerServiceContent);
		tvContent.setText(customerServiceType.Content);

		ImageView imgArrow = (ImageView) holder.getView(R.id.customerServiceArrow);
		// Both branches set the arrow's visibility, so a reused row never inherits the arrow state
		// of the previous entry.
		if(customerServiceType.RightArrow){
			imgArrow.setVisibility(View.VISIBLE);
		}else{
			imgArrow.setVisibility(View.GONE);
		}
		return convertView;
	}
}

/*
 * Lists a user's delivery addresses inside the select-address screen. In select mode it marks one
 * row as selected, and it wires edit, delete and tap actions on each row. Edit opens the add/edit
 * screen for a result, while delete and tap go back to the activity's presenter, which handles the
 * deletion and the returned choice.
 */
package com.weltedex.shop.func.user.address.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.DeliveryBean;
import com.weltedex.shop.func.user.address.view.AddAddressActivity;
import com.weltedex.shop.func.user.address.view.SelectAddressActivity;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;

public class AddressAdapter extends BaseAdapter<DeliveryBean> {

    SelectAddressActivity activity;
    public DeliveryBean selectAddress;

    public AddressAdapter(Context context) {
        super(context);
        // The cast means the adapter can only be built with a SelectAddressActivity context; any
        // other context throws ClassCastException.
        activity = (SelectAddressActivity) context;
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        final DeliveryBean bean = getItem(position);

        // With no preset selection, the first row bound becomes the selection, so in select mode
        // that row shows the checked icon.
        if (selectAddress == null) {
            selectAddress = bean;
        }

        if (activity.isSelect) {
            holder.setVisibility(R.id.iv_check, View.VISIBLE);
            // The checked icon appears only on the row whose CustomerDeliveryId equals the
            // selection's id; every other row gets the unchecked icon.
            holder.setImageResource(R.id.iv_check, selectAddress.CustomerDeliveryId == bean.CustomerDeliveryId ? R.mipmap.lf_zf05 : R.mipmap.lf_zf06);
        } else {
            holder.setVisibility(R.id.iv_check, View.GONE);
        }

        // The divider is hidden under the last row only: with 3 items, position 2 hides it and
        // positions 0 and 1 show it.
        holder.setVisibility(R.id.line, position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tv_name, bean.Consignee);
        holder.setText(R.id.tv_phone, bean.CellPhone);
        holder.setText(R.id.tv_address, bean.getCompletAddress());

        holder.getView(R.id.iv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AddAddressActivity.class);
                intent.putExtra("extra_data", bean);
                intent.putExtra("extra_data1", activity.isSelect);
                getActivity().startActivityForResult(intent, 1000);
            }
        });

        holder.setVisibility(R.id.iv_delete, activity.isSelect ? View.GONE : View.VISIBLE);
        holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.getPresenter().deleteAddress(bean.CustomerDeliveryId);
            }
        });

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.getPresenter().select(bean);
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.user_adapter_address;
    }
}

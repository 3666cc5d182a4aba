/*
 * Binds each tracking entry of a shipment to a timeline row showing its text and time. Row styling
 * depends only on position. The first row hides its connecting top line, uses the address icon and
 * gets 10dp of top padding. Later rows show the line and the plain item icon. The last row gets
 * 10dp of bottom padding.
 */
package com.weltedex.shop.func.order.list.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.ExpressInfosBean;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.utils.DensityUtils;

public class LogisticsAdapter extends BaseAdapter<ExpressInfosBean> {
    public LogisticsAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        ExpressInfosBean expressInfosBean = getItem(position);
        final View topLine = holder.getView(R.id.topLine);
        ImageView ivIcon = (ImageView) holder.getView(R.id.ivIcon);
        // Padding is reset on every bind because holders are reused; without the else branch a
        // recycled first row would keep its top padding.
        if (position == 0) {
            topLine.setVisibility(View.INVISIBLE);
            ivIcon.setBackgroundResource(R.mipmap.order_logistic_icon_address);
            holder.getItemView().
                    setPadding(0, DensityUtils.dp2px(10), 0, 0);
        } else {
            topLine.setVisibility(View.VISIBLE);
            ivIcon.setBackgroundResource(R.mipmap.order_logistic_icon_item);
            holder.getItemView().setPadding(0, 0, 0, 0);
        }
        // This replaces all four padding values. For a single-entry list, position 0 is also the
        // last, so the row ends with (0, 0, 0, 10dp) and loses its top padding.
        if (position == getItemCount() - 1) {
            holder.getItemView().
                    setPadding(0, 0, 0, DensityUtils.dp2px(10));
        }

        // Content and Time are shown as they are, with no null check here.
        holder.setText(R.id.tvAddress, expressInfosBean.Content);
        holder.setText(R.id.tvTime, expressInfosBean.Time);
    }

    @Override
    public int layoutId() {
        return R.layout.order_list_adapter_logistic;
    }

}

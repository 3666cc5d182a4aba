/*
 * Shows delivery-time options as a single-choice list. selectId and selectBean record the chosen
 * option. Each row's check icon is drawn by comparing its Id with selectId. A tap on an unselected
 * row moves the choice and redraws every row.
 */
package com.weltedex.shop.func.order.details.adapter;

import android.content.Context;
import android.view.View;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.DeliveryTimeBean;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;

public class DeliveryTimeAdapter extends BaseAdapter<DeliveryTimeBean> {

    /**
     * -1 means nothing chosen yet; the first item bound while it is -1 becomes the selection.
     */
    public int selectId=-1;//默认选中第一项

    public DeliveryTimeAdapter(Context context) {
        super(context);
    }

    /**
     * The chosen option for callers to read; it stays null until at least one row has been bound.
     */
    public DeliveryTimeBean selectBean;

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        DeliveryTimeBean bean = getItem(position);

        if(selectId==-1){
            selectBean=bean;
            selectId=bean.Id;//设置默认选中第一项
        }

        holder.setText(R.id.tv_name, bean.Name);
        // Rows matching selectId get the checked icon and all others the unchecked one, so exactly
        // one row looks selected unless two options share an Id.
        holder.setImageResource(R.id.iv_select, (bean.Id == selectId ? R.mipmap.lf_zf05 : R.mipmap.lf_zf06));

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already-selected row does nothing, which avoids a full redraw.
                if(bean.Id!=selectId){
                    selectBean=bean;
                    selectId=bean.Id;
                    // A full redraw is needed because the previously checked row, which may be
                    // anywhere in the list, must switch back to the unchecked icon.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.order_adapter_deliverytime;
    }
}

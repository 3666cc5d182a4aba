/*
 * Shows invoice-content choices as a single-choice list. The chosen value lives in the owning
 * InvoiceActivity's invoiceContent field, so the activity can read it directly. Each row compares
 * its Name with that value to pick the checked or unchecked icon, and a tap on a different row
 * updates the value and redraws the list.
 */
package com.weltedex.shop.func.order.details.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.InvoiceBean;
import com.weltedex.shop.func.order.details.view.InvoiceActivity;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;

public class InvoiceAdapter extends BaseAdapter<InvoiceBean> {

    public InvoiceActivity activity;

    public InvoiceAdapter(Context context) {
        super(context);
        // The context must be an InvoiceActivity; any other context makes this cast throw
        // ClassCastException.
        activity=(InvoiceActivity) context;
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        InvoiceBean bean = getItem(position);

        // When the activity has no content yet, null or empty, the first item bound becomes the
        // default choice.
        if(TextUtils.isEmpty(activity.invoiceContent)){
            activity.invoiceContent=bean.Name;//初始化开票内容
        }

        holder.setText(R.id.tv_name, bean.Name);
        // Selection is matched by Name, so two items with the same Name would both show as
        // checked.
        holder.setImageResource(R.id.iv_select, (bean.Name.equals(activity.invoiceContent) ? R.mipmap.lf_zf05 : R.mipmap.lf_zf06));

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the current choice is ignored; otherwise every row is redrawn so the old
                // checked icon clears.
                if(!bean.Name.equals(activity.invoiceContent)){
                    activity.invoiceContent=bean.Name;
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.order_adapter_invoice;
    }
}

/*
 * Binds each ReducedPrice into a row holding the Derate amount and its tag, with a divider under
 * every row but the last.
 */
package com.weltedex.shop.func.common.adapter;

import android.content.Context;
import android.view.View;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.ReducedPrice;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.utils.StringUtils;

/**
 * 满元等优惠价格
 */
public class ReducedAdapter extends BaseAdapter<ReducedPrice> {

    public ReducedAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        ReducedPrice m = getItem(position);
        holder.setText(R.id.tvPrice, StringUtils.deleteZero(m.Derate));
        holder.setText(R.id.tvTag, m.Tag);
        // With three rows, positions 0 and 1 show the divider and position 2 hides it. The count
        // is read at bind time.
        if (position < (getItemCount() - 1)) {
            holder.setVisibility(R.id.line, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.line, View.GONE);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.dsj_adapter_reduced;
    }
}

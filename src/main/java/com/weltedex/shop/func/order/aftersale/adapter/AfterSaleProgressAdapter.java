/*
 * Shows the after-sale progress steps of one item as a list of an icon and a status remark.
 * Entries whose Type is "Over" get one icon and every other entry gets the other.
 */
package com.weltedex.shop.func.order.aftersale.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.ExchangeProgressBean;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;

public class AfterSaleProgressAdapter extends BaseAdapter<ExchangeProgressBean> {

    public AfterSaleProgressAdapter(Context context) {
        super(context);

    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        ExchangeProgressBean bean = getItem(position);
        ImageView ivOrderLogistic = (ImageView) holder.getView(R.id.iv_order_logistic);
        // The match is exact and case-sensitive: only the string "Over" selects icon_after, and
        // any other value falls through to icon_after_finsh.
        if (bean.Type.equals("Over")) {
            ivOrderLogistic.setBackgroundResource(R.mipmap.icon_after);
        } else {
            ivOrderLogistic.setBackgroundResource(R.mipmap.icon_after_finsh);
        }
        holder.setText(R.id.tv_order_after_title, bean.StatusRemark);

    }


    @Override
    public int layoutId() {
        return R.layout.item_me_order_after_sale_progress;
    }
}

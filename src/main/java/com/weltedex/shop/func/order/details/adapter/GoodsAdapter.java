/*
 * Lists an order's goods. For each item it loads the thumbnail, fills in name, attributes,
 * discounted price and quantity, and shows the original sale price struck through only when it
 * differs from the discounted price.
 */
package com.weltedex.shop.func.order.details.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.ItemBean;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.utils.StringUtils;

public class GoodsAdapter extends BaseAdapter<ItemBean> {

    public GoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        ItemBean goodsBean = getItem(position);
        // Thumb is treated as a path and appended to a fixed image host prefix to form the full
        // image address.
        FrescoManager.load((SimpleDraweeView) holder.getView(R.id.iv_photo), "https://images.example" + goodsBean.Thumb);
        holder.setText(R.id.tv_title, goodsBean.Name);
        holder.setText(R.id.tv_desc, goodsBean.GroupAttr);
        holder.setText(R.id.tv_price, "¥" + StringUtils.deleteZero(goodsBean.DiscountPrice));
        // When both prices are equal, the second price view is hidden so no struck-through price
        // duplicates the shown one.
        if (goodsBean.SalePrice == goodsBean.DiscountPrice) {
            holder.setVisibility(R.id.tv_price2, View.GONE);
        } else {
            // setFlags replaces the paint's flags with strike-through plus anti-alias, so the old
            // price is drawn crossed out.
            holder.getTextView(R.id.tv_price2).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.setVisibility(R.id.tv_price2, View.VISIBLE);
            holder.setText(R.id.tv_price2, "¥" + StringUtils.deleteZero(goodsBean.SalePrice));
        }

        // Quantity is shown after an "x ", for example "x 3" for three units.
        holder.setText(R.id.tv_count, "x " + goodsBean.Quantity);

    }

    @Override
    public int layoutId() {
        return R.layout.order_adapter_goods;
    }
}

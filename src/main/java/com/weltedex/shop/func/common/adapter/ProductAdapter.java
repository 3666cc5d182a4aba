/*
 * Binds ProductBean records into two-column product cards with a square image, name, appeal text,
 * tags and a price chosen from the coupon, activity or sale price. Tapping a card opens
 * ItemActivity with the item id and, when it is set, the caller's source label from form.
 */
package com.weltedex.shop.func.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.db.ProductBean;
import com.weltedex.shop.func.product.details.view.ItemActivity;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.utils.DensityUtils;
import com.weltedex.shop.utils.ScreenUtils;
import com.weltedex.shop.utils.StringUtils;
import com.weltedex.shop.utils.TagUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ProductAdapter extends BaseAdapter<ProductBean> {

    public ProductAdapter(Context context) {
        super(context);
    }

    /**
     * Source label sent as extra_item_from. It is read when a card is tapped, so a value set after
     * binding still applies, and a null or empty value adds no extra.
     */
    public String form;
    /**
     * Square image edge for two columns: (screen width - 37dp) / 2, for example (1080 - 111) / 2 =
     * 484 px at density 3.
     */
    int size = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(37)) / 2;

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        final ProductBean bean = getItem(position);
        SimpleDraweeView draweeView = (SimpleDraweeView) holder.getView(R.id.image);
        FrescoManager.load(draweeView, bean.Image, size, size);
        holder.setText(R.id.name, bean.Name);
        holder.setText(R.id.desc, bean.Appeal);
        // Reset first because recycled holders may still show these views from an earlier item.
        holder.setVisibility(R.id.price2, View.GONE);
        holder.setVisibility(R.id.tvCoupon, View.GONE);
        // A user coupon takes precedence and puts its price in price1. Otherwise the activity
        // price is used only when it is positive and below the sale price, with the sale price
        // struck through; failing both, the sale price is shown alone.
        if (bean.UserCoupon != null) {
            holder.setText(R.id.price1, StringUtils.deleteZero(bean.UserCoupon.Price));
            holder.setText(R.id.tvCoupon, bean.UserCoupon.Tag);
            holder.setVisibility(R.id.tvCoupon, View.VISIBLE);
        } else if (bean.ActivityPrice > 0 && bean.ActivityPrice < bean.SalePrice) {
            holder.setText(R.id.price1, StringUtils.deleteZero(bean.ActivityPrice));
            holder.setText(R.id.price2, "¥" + StringUtils.deleteZero(bean.SalePrice));
            holder.getTextView(R.id.price2).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.setVisibility(R.id.price2, View.VISIBLE);
        } else {
            holder.setText(R.id.price1, StringUtils.deleteZero(bean.SalePrice));
        }
        TagUtils.init(bean.ActivityTag, bean.SaleTags, (TagFlowLayout) holder.getView(R.id.tags));

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ItemActivity.class);
                i.putExtra("extra_item_id", bean.ItemInfoId);
                if (!TextUtils.isEmpty(form)) {
                    i.putExtra("extra_item_from", form);
                }
                getContext().startActivity(i);
            }
        });

    }

    @Override
    public int layoutId() {
        return R.layout.product_adapter_item;
    }
}

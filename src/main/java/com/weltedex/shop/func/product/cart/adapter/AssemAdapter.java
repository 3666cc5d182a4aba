/*
 * Binds AssemItem rows in a list. Each row shows a square image, name, appeal text, price and
 * tags. Tapping the row opens ItemActivity for the item, and tapping the cart icon opens one
 * shared SKU dialog for it. The price display takes one of three cases: the coupon price, an
 * activity price with the sale price struck through, or the plain sale price.
 */
package com.weltedex.shop.func.product.cart.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.AssemItem;
import com.weltedex.shop.func.common.dialog.sku.SkuDialog;
import com.weltedex.shop.func.product.details.view.ItemActivity;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.utils.DensityUtils;
import com.weltedex.shop.utils.ScreenUtils;
import com.weltedex.shop.utils.StringUtils;
import com.weltedex.shop.utils.TagUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AssemAdapter extends BaseAdapter<AssemItem> {
    /**
     * Side of the square image, as two columns in the screen width minus a 37dp margin. For
     * example, if dp2px(37.0) gave 111 on a 1080-pixel screen, the side is 969 / 2 = 484 by
     * integer division.
     */
    int size = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(37.0)) / 2;

    public AssemAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int p) {
        AssemItem bean = getItem(p);
        SimpleDraweeView image = (SimpleDraweeView) holder.getView(R.id.image);
        FrescoManager.load(image, bean.Image, size, size);
        holder.setText(R.id.name, bean.Name);
        holder.setText(R.id.desc, bean.Appeal);
        // A user coupon overrides the other prices: its price and tag are shown, and the
        // struck-through price is hidden.
        if (bean.UserCoupon != null) {
            holder.setText(R.id.price1, StringUtils.deleteZero(bean.UserCoupon.Price));
            holder.setText(R.id.tvCoupon, bean.UserCoupon.Tag);
            holder.setVisibility(R.id.tvCoupon, View.VISIBLE);
            holder.setVisibility(R.id.price2, View.GONE);
        } else {
            // The activity price is used only when it is positive and below the sale price. With
            // 79 against 99, price1 shows 79 and price2 shows ¥99 struck through. An activity
            // price of 0 or 120 falls back to the sale price alone.
            if (bean.ActivityPrice > 0 && bean.ActivityPrice < bean.SalePrice) {
                holder.setText(R.id.price1, StringUtils.deleteZero(bean.ActivityPrice));
                holder.setText(R.id.price2, "¥" + StringUtils.deleteZero(bean.SalePrice));
                // setFlags replaces all of the paint's flags, so anti-aliasing is set again
                // together with strike-through.
                holder.getTextView(R.id.price2).getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.setVisibility(R.id.price2, View.VISIBLE);
            } else {
                holder.setText(R.id.price1, StringUtils.deleteZero(bean.SalePrice));
                holder.setVisibility(R.id.price2, View.GONE);
            }
            // Only the coupon case shows tvCoupon, so it is hidden here. A recycled row may still
            // show it from an earlier coupon item.
            holder.setVisibility(R.id.tvCoupon, View.GONE);
        }
        TagUtils.init(bean.ActivityTag, bean.SaleTags, (TagFlowLayout) holder.getView(R.id.tags));
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent act = new Intent(getContext(), ItemActivity.class);
                act.putExtra("extra_item_id", bean.ItemInfoId);
                getContext().startActivity(act);
            }
        });
        holder.getView(R.id.ivCart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // One dialog is created on first use and reused for every row. init loads the
                    // tapped item's id into it, and any exception is printed rather than crashing
                    // the list.
                    if (skuPopup == null) {
                        skuPopup = new SkuDialog(getActivity());
                    }
                    skuPopup.init(bean.ItemInfoId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.product_assem_adapter_item;
    }

    SkuDialog skuPopup;
}

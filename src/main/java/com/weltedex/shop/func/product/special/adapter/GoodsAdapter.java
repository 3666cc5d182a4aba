/*
 * Binds one product to each cell of a two-column grid. Each bind sizes the square image box, loads
 * the image, and sets the name and description. It also sets the stock label, the tags and the
 * price row, then wires two click targets. Tapping the cell opens ItemActivity with the item id.
 * Tapping the cart icon loads that id into a single SkuDialog shared by every row of this adapter.
 */
package com.weltedex.shop.func.product.special.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.db.ProductBean;
import com.weltedex.shop.db.TagBean;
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

import java.util.ArrayList;

/**
 * 专题商品列表
 *
 */
public class GoodsAdapter extends BaseAdapter<ProductBean> {

    /**
     * Cell side in pixels: the screen width less 37dp, halved for the two columns. For example, at
     * 1080px wide and density 3 this is (1080 - 111) / 2 = 484 with integer division.
     */
    int size = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(36 + 1)) / 2;
    /**
     * Created on the first cart tap, then reused for every later tap on any row.
     */
    SkuDialog skuPopup;

    public GoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public int layoutId() {
        return R.layout.goods_adapter_item;
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        ProductBean bean = getItem(position);

        RelativeLayout rlImage = holder.getView(R.id.rlImage);
        // The cast needs rlImage's parent to be a LinearLayout, otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rlImage.getLayoutParams();
        lp.width = size;
        lp.height = size;
        rlImage.setLayoutParams(lp);

        SimpleDraweeView image = holder.getView(R.id.image);
        // Asks for the image decoded at the cell size, not at full resolution.
        FrescoManager.load(image, bean.ImageUrl, size, size);
        holder.setText(R.id.name, bean.Name);
        holder.setText(R.id.desc, bean.Appeal + "");

        // Empty stock shows 售罄 when IsPotter is set and 脱销 when it is not. Stock that is not empty
        // hides the label, which also clears a label left on a recycled view.
        if (bean.IsPotter && bean.IsEmpty) {
            holder.setVisibility(R.id.tvState, View.VISIBLE);
            holder.setText(R.id.tvState, "售罄");
        } else if (!bean.IsPotter && bean.IsEmpty) {
            holder.setVisibility(R.id.tvState, View.VISIBLE);
            holder.setText(R.id.tvState, "脱销");
        } else {
            holder.setVisibility(R.id.tvState, View.GONE);
        }
        // Rebuilt on every bind so that rebinding the same bean never adds the price tag twice.
        // This replaces any SaleTags list the bean already held.
        bean.SaleTags = new ArrayList();
        if (!TextUtils.isEmpty(bean.PriceTag)) {
            TagBean tagBean = new TagBean();
            tagBean.Text = bean.PriceTag;
            bean.SaleTags.add(tagBean);
        }
        TagUtils.init(bean.ActivityTag, bean.SaleTags, holder.getView(R.id.tags));

        // Hidden first because a recycled view may still show the old price row.
        holder.setVisibility(R.id.price2, View.GONE);
        holder.setVisibility(R.id.tvCoupon, View.GONE);
        // A coupon takes priority. Otherwise the activity price is used only when it is positive
        // and below the sale price. For example, activity 59 with sale 79 shows 59 and a
        // struck-through ¥79, while activity 0 shows only the sale price.
        if (bean.UserCoupon != null) {
            holder.setText(R.id.price1, StringUtils.deleteZero(bean.UserCoupon.Price));
            holder.setText(R.id.tvCoupon, bean.UserCoupon.Tag);
            holder.setVisibility(R.id.tvCoupon, View.VISIBLE);
        } else if (bean.ActivityPrice > 0f && bean.ActivityPrice < bean.SalePrice) {
            holder.setText(R.id.price1, StringUtils.deleteZero(bean.ActivityPrice));
            holder.setText(R.id.price2, "\u00a5" + StringUtils.deleteZero(bean.SalePrice));
            // setFlags replaces every paint flag with exactly these two.
            holder.getTextView(R.id.price2).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.setVisibility(R.id.price2, View.VISIBLE);
        } else {
            holder.setText(R.id.price1, StringUtils.deleteZero(bean.SalePrice));
        }
        // The listeners capture this bind's bean and are replaced on each rebind, so a recycled
        // view always opens its current product.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) return;
                try {
                    Intent intent = new Intent(getContext(), ItemActivity.class);
                    intent.putExtra("extra_item_id", bean.ItemInfoId);
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        holder.getView(R.id.ivCart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) return;
                try {
                    if (skuPopup == null) {
                        // getActivity() is the dialog's host. Any exception from building or
                        // initialising the dialog is only printed.
                        skuPopup = new SkuDialog(getActivity());
                    }
                    skuPopup.init(bean.ItemInfoId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

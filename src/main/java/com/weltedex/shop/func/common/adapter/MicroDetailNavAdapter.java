/*
 * Binds NavItemData entries, each wrapping an Item in Data, into the same card layout as the
 * waterfall feed. Each card has a ViewPager of the pictures with a page counter, then the name,
 * appeal, price and tags. The cart button opens one shared SkuDialog for the tapped item. The
 * detail button opens the entry's Url through UrlIntercept when it is set, and ItemActivity with
 * the item id otherwise. The context must be an Activity, because the constructor casts it.
 */
package com.weltedex.shop.func.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.Item;
import com.weltedex.shop.bean.NavItemData;
import com.weltedex.shop.func.common.dialog.sku.SkuDialog;
import com.weltedex.shop.func.common.web.tools.UrlIntercept;
import com.weltedex.shop.func.product.details.view.ItemActivity;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.library.adapter.pager.BasePagerAdapter;
import com.weltedex.shop.utils.DensityUtils;
import com.weltedex.shop.utils.ScreenUtils;
import com.weltedex.shop.utils.StringUtils;
import com.weltedex.shop.utils.TagUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 微详情
 */
public class MicroDetailNavAdapter extends BaseAdapter<NavItemData> {
    Activity activity;

    public MicroDetailNavAdapter(Context context) {
        super(context);
        // Cast so that SkuDialog can be built. A context that is not an Activity throws
        // ClassCastException here.
        activity = (Activity) context;
        // The image area's height is the screen width less 30dp, for example 1080 - 90 = 990 px on
        // a 1080 px screen at density 3.
        height = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(30);
    }

    int height;

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        final NavItemData navItemData = getItem(position);
        // Data must be non-null, since its ImageList is read straight away.
        final Item bean = navItemData.Data;
        RelativeLayout svImage = (RelativeLayout) holder.getView(R.id.relativeLayout);
        ViewGroup.LayoutParams layoutParams = svImage.getLayoutParams();
        layoutParams.height = height;
        svImage.setLayoutParams(layoutParams);

        holder.setText(R.id.tvIndex, 1 + "/" + bean.ImageList.size());
        ViewPager viewPager = (ViewPager) holder.getView(R.id.viewPager);
        // Clears every page listener on the pager, not just the one from an earlier bind, so a
        // recycled pager never counts pages for an old item. Any listener added elsewhere is
        // dropped as well.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the third page, at position 2, reads 3/N.
                holder.setText(R.id.tvIndex, (position + 1) + "/" + bean.ImageList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A new pager adapter and page list are built on every bind, with one page per image URL.
        BasePagerAdapter pagerAdp = new BasePagerAdapter();
        viewPager.setAdapter(pagerAdp);
        List<View> list = new ArrayList<>();
        for (int i = 0; i < bean.ImageList.size(); i++) {
            SimpleDraweeView pageView = (SimpleDraweeView) View.inflate(getContext(), R.layout.app_adapter_page, null);
            FrescoManager.load(pageView, bean.ImageList.get(i));
            list.add(pageView);
        }
        pagerAdp.updateList(list);
        holder.setText(R.id.tvName, bean.Name);
        holder.setText(R.id.tvDesc, bean.Appeal);
        holder.setVisibility(R.id.price2, View.GONE);
        // The optional views are reset first because a recycled holder may still show them from
        // its previous item.
        holder.setVisibility(R.id.llDsj, View.GONE);
        // A coupon keeps the sale price in price1 and adds its price and tag in llDsj. Otherwise
        // the activity price is used only when it is positive and below the sale price, with the
        // sale price struck through.
        if (bean.UserCoupon != null) {
            holder.setText(R.id.price1, "¥" + StringUtils.deleteZero(bean.SalePrice));
            holder.setText(R.id.tvTag, bean.UserCoupon.Tag);
            holder.setText(R.id.tvCoupon, StringUtils.deleteZero(bean.UserCoupon.Price));
            holder.setVisibility(R.id.llDsj, View.VISIBLE);
        } else if (bean.ActivityPrice > 0 && bean.ActivityPrice < bean.SalePrice) {
            holder.setText(R.id.price1, "¥" + StringUtils.deleteZero(bean.ActivityPrice));
            holder.setText(R.id.price2, "¥" + StringUtils.deleteZero(bean.SalePrice));
            holder.getTextView(R.id.price2).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.setVisibility(R.id.price2, View.VISIBLE);
        } else {
            holder.setText(R.id.price1, "¥" + StringUtils.deleteZero(bean.SalePrice));
        }
        TagUtils.init(bean.ActivityTag, bean.SaleTags, (TagFlowLayout) holder.getView(R.id.flowlayout_tag), 20);

        holder.getView(R.id.btnCart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (skuPopup == null) {
                    skuPopup = new SkuDialog(activity);
                }
                skuPopup.init(bean.ItemInfoId);
            }
        });

        holder.getView(R.id.btnDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty Url opens the item detail screen tagged HomeWaterfallFlow. Any
                // other value goes to UrlIntercept.urlGo instead.
                if (TextUtils.isEmpty(navItemData.Url)) {
                    Intent i = new Intent(getContext(), ItemActivity.class);
                    i.putExtra("extra_item_id", bean.ItemInfoId);
                    i.putExtra("extra_item_from", "HomeWaterfallFlow");
                    getContext().startActivity(i);
                } else {
                    UrlIntercept.urlGo(navItemData.Url);
                }
            }
        });

    }

    SkuDialog skuPopup;

    @Override
    public int layoutId() {
        return R.layout.com_microdetail_adapter;
    }
}

/*
 * Renders newly listed products in two optional sections, weekly and monthly, each headed by a
 * title row. getItemCount counts each non-empty list plus one title row. getItemViewType maps a
 * position to a title or item type using the weekly list size. onBindItemViewHolder sends each row
 * to bindTitle or bindItem, and bindItem reverses that position mapping to index into the right
 * list. setNewData replaces the shared NewData and rebinds every row, so all three methods must
 * agree on the same row layout.
 */
package com.weltedex.shop.func.start.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.DBNewItem;
import com.weltedex.shop.bean.NewData;
import com.weltedex.shop.func.product.details.view.ItemActivity;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.utils.StringUtils;
import com.weltedex.shop.utils.TagUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

public class NewAdapter extends BaseAdapter {


    /**
     * Row type codes. Both title types use the same title layout and both item types use
     * layoutId(); the separate values only let binding tell week rows from month rows.
     */
    public final int Type_Week_Title = 1;
    public final int Type_Week_Item = 2;
    public final int Type_Month_Title = 3;
    public final int Type_Month_Item = 4;

    /**
     * Stays null until setNewData is called; getItemCount then returns 0, so no rows are
     * requested.
     */
    NewData newData;

    public void setNewData(NewData newData) {
        this.newData = newData;
        notifyDataSetChanged();
    }


    public NewAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        //周上架和 月上架都存在情况下
        if (newData.WeeklyList != null && newData.WeeklyList.size() != 0 && newData.MonthlyList != null && newData.MonthlyList.size() != 0) {
            // Example with 3 weekly and 2 monthly items: position 0 is the week title, 1 to 3 are
            // week items, 4 is the month title and 5 to 6 are month items, which is 7 rows and
            // matches getItemCount.
            if (position == 0) return Type_Week_Title;
            else if (position < newData.WeeklyList.size() + 1) return Type_Week_Item;
            else if (position == (newData.WeeklyList.size() + 1)) return Type_Month_Title;
            else return Type_Month_Item;
        } else if (newData.WeeklyList != null && newData.WeeklyList.size() != 0) {
            //只有周上架
            if (position == 0) return Type_Week_Title;
            else return Type_Week_Item;
        } else {
            //未开通周上架,但是开通了月上架
            if (position == 0) return Type_Month_Title;
            else return Type_Month_Item;
        }
    }


    /**
     * Each non-empty list adds its size plus one title row, e.g. 3 weekly items and an empty
     * monthly list give 4 rows.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (newData != null) {
            if (newData.WeeklyList != null && newData.WeeklyList.size() > 0)
                count += newData.WeeklyList.size() + 1;
            if (newData.MonthlyList != null && newData.MonthlyList.size() > 0)
                count += newData.MonthlyList.size() + 1;
        }
        return count;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == Type_Week_Title) {
            return BaseHolder.get(parent, R.layout.home_adapter_channer_title);
        } else if (viewType == Type_Week_Item) {
            return BaseHolder.get(parent, layoutId());
        } else if (viewType == Type_Month_Title) {
            return BaseHolder.get(parent, R.layout.home_adapter_channer_title);
        } else if (viewType == Type_Month_Item) {
            return BaseHolder.get(parent, layoutId());
        }
        // Reached only for a viewType outside the four codes, which getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        if (getItemViewType(position) == Type_Week_Title) {
            bindTitle(holder, position, true);
        } else if (getItemViewType(position) == Type_Week_Item) {
            bindItem(holder, position, true);
        } else if (getItemViewType(position) == Type_Month_Title) {
            bindTitle(holder, position, false);
        } else if (getItemViewType(position) == Type_Month_Item) {
            bindItem(holder, position, false);
        }
    }

    private void bindTitle(BaseHolder holder, int position, boolean week) {
        // The R.id.view element is hidden on the weekly title and shown on the monthly title.
        holder.setVisibility(R.id.view, week ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tvTitle, week ? "最新上架" : "本月最新上架");
    }

    /**
     * Converts the adapter position to a list index. Weekly items sit at position - 1, skipping
     * their title. When weekly items exist, monthly items also skip both titles and every weekly
     * row, e.g. with 3 weekly items position 5 maps to monthly index 0. With no weekly items, the
     * monthly index is position - 1.
     */
    private void bindItem(final BaseHolder holder, final int postion, boolean week) {
        final DBNewItem bean;
        if (week)
            bean = newData.WeeklyList.get(postion - 1);
        else if (newData.WeeklyList != null && newData.WeeklyList.size() != 0) {
            bean = newData.MonthlyList.get(postion - 2 - newData.WeeklyList.size());
        } else {
            bean = newData.MonthlyList.get(postion - 1);
        }

        FrescoManager.load((SimpleDraweeView) holder.getView(R.id.image), bean.ImageUrl);
        holder.setText(R.id.name, bean.Name);

        // Holders are recycled, so both optional views are hidden first; otherwise a row that
        // showed them earlier would keep them for this bean.
        holder.setVisibility(R.id.price2, View.GONE);
        holder.setVisibility(R.id.tvCoupon, View.GONE);
        // A coupon wins: price1 shows the coupon price and its tag appears. Otherwise the activity
        // price is used, with the sale price struck through beside it, only when 0 < ActivityPrice
        // < SalePrice (e.g. 80 against 100); in any other case the sale price is shown alone.
        if (bean.UserCoupon != null) {
            holder.setText(R.id.price1, StringUtils.deleteZero(bean.UserCoupon.Price));
            holder.setText(R.id.tvCoupon, bean.UserCoupon.Tag);
            holder.setVisibility(R.id.tvCoupon, View.VISIBLE);
        } else {
            if (bean.ActivityPrice > 0 && bean.ActivityPrice < bean.SalePrice) {
                holder.setText(R.id.price1, StringUtils.deleteZero(bean.ActivityPrice));
                holder.setText(R.id.price2, "¥" + StringUtils.deleteZero(bean.SalePrice));
                // setFlags replaces the paint's flags, so anti-aliasing is set again together with
                // the strike-through.
                holder.getTextView(R.id.price2).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.setVisibility(R.id.price2, View.VISIBLE);
            } else {
                holder.setText(R.id.price1, StringUtils.deleteZero(bean.SalePrice));
            }
        }
        TagUtils.init(bean.ActivityTag, bean.SaleTags, ((TagFlowLayout) holder.getView(R.id.tag)));

        // Tapping the image opens ItemActivity with the item id and the source "Tab"; the cast
        // requires that the adapter was built with an Activity context.
        holder.getView(R.id.image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("extra_item_id", bean.ItemInfoId);
                intent.putExtra("extra_item_from", "Tab");
                ActManager.startActivity((Activity) getContext(), ItemActivity.class, intent);
            }
        });
    }

    /**
     * Used by both the weekly and the monthly item rows.
     */
    @Override
    public int layoutId() {
        return R.layout.home_adapter_channer_item;
    }


}

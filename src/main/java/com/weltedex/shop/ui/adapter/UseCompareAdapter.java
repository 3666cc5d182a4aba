/*
 * Lists before-and-after comparison images on top of BaseSimpleAdapter, which supplies the list
 * and ctx fields used here. getItemResource names the row layout, and getItemView fills one row
 * from the holder's views and returns the convertView it was given.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.response.UseCompare;
import com.weltedex.shop.utils.Utils;

import external.utils.MyUtils;
import external.utils.StringUtils;
import external.views.NetworkImageView;

import java.util.List;

public class UseCompareAdapter extends BaseSimpleAdapter<UseCompare.ImageInfosEntity> {
    public UseCompareAdapter(List<UseCompare.ImageInfosEntity> list, Context ctx) {
        super(list, ctx);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_use_compare;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        UseCompare.ImageInfosEntity item = list.get(position);
        NetworkImageView useCompareItemNIV = (NetworkImageView) holder.getView(R.id.useCompareItemNIV);
        TextView useBefore = (TextView) holder.getView(R.id.useBefore);
        TextView useAfter = (TextView) holder.getView(R.id.useAfter);
        // The image height is the screen width times 370/750: a width of 1080 gives 532.8, cast
        // down to 532.
        useCompareItemNIV.getLayoutParams().height = (int) (MyUtils.getWidth(ctx) * 370f / 750f);
        // An empty URL gets the placeholder directly, with no load request.
        if (!StringUtils.isEmpty(item.ImageUrl)) {
            Utils.initImageViewFromMemoryByImageUrl(useCompareItemNIV, Utils.getImageUrl(item.ImageUrl), R.drawable.bg_listpage_placeholder);
        } else {
            useCompareItemNIV.setImageResource(R.drawable.bg_listpage_placeholder);
        }
        useBefore.setText(item.BeforeText);
        useAfter.setText(item.AfterText);
        return convertView;
    }
}

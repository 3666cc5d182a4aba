/*
 * Shows one full-width image per StandReason. The base adapter supplies the view and holder, and
 * this class only sizes and loads the image. The height is the screen width times a fraction:
 * either the fraction passed to setCustomHeight or a default of 0.6.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.view.View;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.response.StandReason;
import com.weltedex.shop.utils.Utils;

import external.utils.MyUtils;
import external.utils.StringUtils;
import external.views.NetworkImageView;

import java.util.List;

public class ImageJustAdapter extends BaseSimpleAdapter<StandReason> {


    public boolean isCustomHeight;

    /**
     * Takes a fraction of the screen width, not pixels; 0.75 on a 1080-pixel screen gives 810. The
     * flag stays set for every later bind.
     */
    public void setCustomHeight(float customHeightPercent) {
        customHeight = customHeightPercent;
        isCustomHeight = true;
    }

    public float customHeight;

    public ImageJustAdapter(List<StandReason> list, Context ctx) {
        super(list, ctx);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_image_just;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {

        StandReason item = list.get(position);
        NetworkImageView networkImageView = (NetworkImageView) holder.getView(R.id.image);
        if (isCustomHeight) {
            networkImageView.getLayoutParams().height = (int) (MyUtils.getWidth(ctx) * customHeight);
        } else {
            // 600/1000 is 0.6, so a 1080-pixel-wide screen gives a height of 648 pixels.
            float temp = 600f / 1000;
            networkImageView.getLayoutParams().height = (int) (MyUtils.getWidth(ctx) * temp);
        }
        if (!StringUtils.isEmpty(item.ImageUrl)) {
            Utils.initImageViewFromMemoryByImageUrl(networkImageView, Utils.getImageUrl(item.ImageUrl), R.drawable.bg_listpage_placeholder);

        } else {
            networkImageView.setImageResource(R.drawable.bg_listpage_placeholder);
        }
        return convertView;
    }
}

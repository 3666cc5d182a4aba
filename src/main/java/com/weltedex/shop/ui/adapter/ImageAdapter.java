/*
 * Shows one full-width image per ImageJustUrlEntity. The base adapter supplies the view and
 * holder, and this class only sizes and loads the image. The height is a fraction of the screen
 * width: either the fraction given to setCustomHeight or a fixed default ratio.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.view.View;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.response.ImageJustUrlEntity;
import com.weltedex.shop.utils.Utils;

import external.utils.MyUtils;
import external.utils.StringUtils;
import external.views.NetworkImageView;

import java.util.List;

public class ImageAdapter extends BaseSimpleAdapter<ImageJustUrlEntity> {


    public boolean isCustomHeight;

    /**
     * The argument is a fraction of the screen width, not pixels; for example, 0.5 on a 1080-pixel
     * screen gives a height of 540. Once called, the custom height applies to all later binds.
     */
    public void setCustomHeight(float customHeightPercent) {
        customHeight = customHeightPercent;
        isCustomHeight = true;
    }

    public float customHeight;

    public ImageAdapter(List<ImageJustUrlEntity> list, Context ctx) {
        super(list, ctx);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_image_just;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {

        ImageJustUrlEntity item = list.get(position);
        NetworkImageView networkImageView = (NetworkImageView) holder.getView(R.id.image);
        if (isCustomHeight) {
            networkImageView.getLayoutParams().height = (int) (MyUtils.getWidth(ctx) * customHeight);
        } else {
            // The default ratio is 296/600, about 0.493, so a 1080-pixel-wide screen gives
            // (int)532.8 = 532 pixels.
            float temp = 296f / 600;
            networkImageView.getLayoutParams().height = (int) (MyUtils.getWidth(ctx) * temp);
        }
        if (!StringUtils.isEmpty(item.ImageUrl)) {
            Utils.initImageViewFromMemoryByImageUrl(networkImageView, Utils.getImageUrl(item.ImageUrl), R.drawable.bg_listpage_placeholder);

        } else {
            // With no URL, the placeholder is set directly, so a recycled view does not keep an
            // old image.
            networkImageView.setImageResource(R.drawable.bg_listpage_placeholder);
        }
        return convertView;
    }
}

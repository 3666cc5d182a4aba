/*
 * Shows the images already attached to an earlier comment, loading each image URL into the shared
 * picture cell layout.
 */
package com.weltedex.shop.func.order.comment.adapter;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.MeOrderCommentImage;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;

public class ImageAdapter extends BaseAdapter<MeOrderCommentImage> {
    public ImageAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        MeOrderCommentImage  item = getItem(position);
        FrescoManager.load((SimpleDraweeView)holder.getView(R.id.iv_pic),item.ImageUrl);
        // The cell layout is the same one PicAdapter uses for removable picks, and hiding the
        // delete icon makes these images view-only.
        holder.setVisibility(R.id.iv_pic_del, View.GONE);
    }

    @Override
    public int layoutId() {
        return R.layout.item_comment_pic;
    }
}

/*
 * Shows the pictures picked for a new comment, each string loaded into an image cell. Taps on a
 * cell's delete icon are reported by adapter position through an optional callback, and the owner
 * performs the removal.
 */
package com.weltedex.shop.func.order.comment.adapter;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;

public class PicAdapter extends BaseAdapter<String> {
    public PicAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        String item = getItem(position);
        FrescoManager.load((SimpleDraweeView)holder.getView(R.id.iv_pic),item);
        holder.getView(R.id.iv_pic_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, delete taps do nothing.
                if(clickCallBack != null){
                    clickCallBack.onClick(position);
                }
            }
        });
    }

    /**
     * The listener reads this field when tapped rather than when bound, so a setter call made
     * after binding still takes effect.
     */
    OnClickCallBack clickCallBack;

    public void setClickCallBack(OnClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @Override
    public int layoutId() {
        return R.layout.item_comment_pic;
    }

    public interface OnClickCallBack{
        void onClick(int position);
    }
}

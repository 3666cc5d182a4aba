/*
 * Binds one comment row: a 28 dp avatar, up to three 60 dp photo thumbnails that open a preview at
 * their index, the text fields, and an optional appended comment rendered as HTML behind a colored
 * label. Rows are recycled, so each visibility is set explicitly on every bind to clear state left
 * by the previous item.
 */
package com.weltedex.shop.func.common.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.ItemCommentsBean;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.utils.ActivityUtils;
import com.weltedex.shop.utils.DensityUtils;

import java.util.ArrayList;

public class CommentDialogAdapter extends BaseAdapter<ItemCommentsBean> {

    public CommentDialogAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        final ItemCommentsBean item = getItem(position);
        // The 28 dp size is passed as the load dimensions and converted to pixels for the current
        // density.
        FrescoManager.load((SimpleDraweeView) holder.getView(R.id.iv_user_head), item.getFaceImg(), DensityUtils.dp2px(28), DensityUtils.dp2px(28));

        // Kept final so the click listeners below can hand the whole list to the preview.
        final ArrayList<String> list = item.getCommentImages();
        if (list != null && list.size() > 0) {
            holder.setVisibility(R.id.ll_photos, View.VISIBLE);
            // Photos 2 and 3 are reset to INVISIBLE before the count checks; otherwise a recycled
            // row could still show images from an earlier comment. INVISIBLE keeps their space, so
            // thumbnail 1 stays in the same place.
            holder.setVisibility(R.id.iv_photo2, View.INVISIBLE);
            holder.setVisibility(R.id.iv_photo3, View.INVISIBLE);
            FrescoManager.load((SimpleDraweeView) holder.getView(R.id.iv_photo1), list.get(0), DensityUtils.dp2px(60), DensityUtils.dp2px(60));
            // Photo 2 is shown only when there are at least 2 images, and photo 3 only when there
            // are at least 3; a list of 5 still shows just three thumbnails.
            if (item.getCommentImages().size() > 1) {
                holder.setVisibility(R.id.iv_photo2, View.VISIBLE);
                FrescoManager.load((SimpleDraweeView) holder.getView(R.id.iv_photo2), list.get(1), DensityUtils.dp2px(60), DensityUtils.dp2px(60));
            }
            if (item.getCommentImages().size() > 2) {
                holder.setVisibility(R.id.iv_photo3, View.VISIBLE);
                FrescoManager.load((SimpleDraweeView) holder.getView(R.id.iv_photo3), list.get(2), DensityUtils.dp2px(60), DensityUtils.dp2px(60));
            }

            // The preview receives the full image list plus a start index, so it can page through
            // every image, including any beyond the third.
            holder.getView(R.id.iv_photo1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.startPreview(list, 0);
                }
            });
            holder.getView(R.id.iv_photo2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.startPreview(list, 1);
                }
            });
            holder.getView(R.id.iv_photo3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.startPreview(list, 2);
                }
            });
        } else {
            // GONE removes the photo strip's space entirely when there are no images.
            holder.setVisibility(R.id.ll_photos, View.GONE);
        }

        holder.setText(R.id.tv_phone, item.getUserPhone());
        holder.setText(R.id.tv_date, item.getCreatedAt() );
        holder.setText(R.id.tv_item_sku, item.getItemTarget());
        holder.setText(R.id.tv_member_level, item.getCustomerLevelName());
        holder.setText(R.id.tv_comment_text, item.Content);

        TextView tvAddComment = (TextView) holder.getView(R.id.tvAddComment);
        if (!TextUtils.isEmpty(item.getAppendContent())) {
            // AppendContent is inserted into the HTML string as-is, so any markup in it is
            // interpreted by Html.fromHtml.
            tvAddComment.setText(Html.fromHtml("<font color='#76BC21'>追加评论:</font><br/>"+item.AppendContent));
            tvAddComment.setVisibility(View.VISIBLE);
        } else {
            tvAddComment.setVisibility(View.GONE);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.listview_comment_item;
    }


}

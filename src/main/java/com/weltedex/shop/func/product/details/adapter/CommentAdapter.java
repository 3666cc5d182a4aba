/*
 * Lists product comments beneath a summary header. The header shows totals from the Comment passed
 * to setComment. Its radio group writes a filter tag and page 1 into the CommentFragment passed to
 * setCommentFragment, then asks that fragment to reload. Each row shows the author's avatar, up to
 * three photos that open a preview at their index, user details, the text and any appended
 * comment.
 */
package com.weltedex.shop.func.product.details.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.Comment;
import com.weltedex.shop.bean.ItemCommentsBean;
import com.weltedex.shop.func.product.details.view.CommentFragment;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.adapter.BaseHeaderAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.utils.ActivityUtils;
import com.weltedex.shop.utils.DensityUtils;

import java.util.ArrayList;

public class CommentAdapter extends BaseHeaderAdapter<ItemCommentsBean> {

    /**
     * Summary shown in the header; while it is null, header binding leaves the header views
     * untouched.
     */
    Comment comment;
    /**
     * Must be set before the user changes the radio selection, because the listener dereferences
     * it.
     */
    CommentFragment commentFragment;

    public void setComment(Comment comment) {
        this.comment = comment;
    }


    public void setCommentFragment(CommentFragment commentFragment){
        this.commentFragment = commentFragment;
    }

    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindHeaderViewHolder(BaseHolder holder, int position) {
        if (comment != null) {
            holder.setText(R.id.tv_comment_count, "共计" + comment.CommentsCount + "条评论");
            holder.setText(R.id.tv_praise_rate, comment.FavorableRate);

            int count = comment.CommentsCount;
            String str;
          // Counts above 999 are capped in the label, so 1200 becomes 全部(999+) while 42 becomes
          // 全部(42); the two labels that follow use the same rule.
          if (count > 999 ){
              str = "全部(" + "999+)";
          } else {
              str = "全部(" + count + ")";
          }
            holder.setText(R.id.rbAll, str);

            count = comment.AppendCommentCount;
            if (count > 999){
                str = "追加评论(" + "999+)";
            } else {
                str = "追加评论(" + count + ")";
            }
            holder.setText(R.id.rbAdd, str);

            count = comment.ImageCommentCount;
            if (count > 999){
                str = "有图(" + "999+)";
            } else {
                str = "有图(" + count + ")";
            }

            holder.setText(R.id.rbPic, str);

            final RadioGroup radioGroup = (RadioGroup)holder.getView(R.id.radioGroup);

            // Each header bind replaces the previous listener on the group, so only one is ever
            // active.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    // Tag values sent to the fragment are 0 for all, 4 for appended and 5 for with
                    // images; any other checked id keeps the current tag.
                    if (checkedId == R.id.rbAll){
                        commentFragment.currentTag = 0;
                    }else if (checkedId == R.id.rbAdd){
                        commentFragment.currentTag = 4;
                    }else if (checkedId == R.id.rbPic){
                        commentFragment.currentTag = 5;
                    }
                    // The page is reset before getData runs, so the fetch sees page 1 together
                    // with the new tag.
                    commentFragment.page= 1;
                    commentFragment.getData(true);
                }
            });

        }
    }

    @Override
    public int headerLayoutId() {
        return R.layout.product_comment_adapter_header;
    }

    @Override
    public int layoutId() {
        return R.layout.listview_comment_item;
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        final ItemCommentsBean item = getItem(position);

        SimpleDraweeView image1 = (SimpleDraweeView) holder.getView(R.id.iv_user_head);
        FrescoManager.load(image1, item.getFaceImg(), DensityUtils.dp2px(28.0),
                DensityUtils.dp2px(28.0));
        final ArrayList<String> list = item.getCommentImages();
        // Photos 2 and 3 are first set to INVISIBLE, which keeps their space, and are shown only
        // when the list is long enough; this reset matters because rows are recycled.
        if (list != null && list.size() > 0) {
            holder.setVisibility(R.id.ll_photos, View.VISIBLE);
            holder.setVisibility(R.id.iv_photo2, View.INVISIBLE);
            holder.setVisibility(R.id.iv_photo3, View.INVISIBLE);
            SimpleDraweeView image2 = (SimpleDraweeView) holder.getView(R.id.iv_photo1);
            FrescoManager.load(image2, list.get(0), DensityUtils.dp2px(60.0),
                    DensityUtils.dp2px(60.0));
            if (item.getCommentImages().size() > 1) {
                holder.setVisibility(R.id.iv_photo2, View.VISIBLE);
                SimpleDraweeView image3 = (SimpleDraweeView) holder.getView(R.id.iv_photo2);
                FrescoManager.load(image3, list.get(1), DensityUtils.dp2px(60.0),
                        DensityUtils.dp2px(60.0));
            }
            if (item.getCommentImages().size() > 2) {
                holder.setVisibility(R.id.iv_photo3, View.VISIBLE);
                SimpleDraweeView image4 = (SimpleDraweeView) holder.getView(R.id.iv_photo3);
                FrescoManager.load(image4, list.get(2), DensityUtils.dp2px(60.0),
                        DensityUtils.dp2px(60.0));
            }
            // Listeners are set on all three photo views even when fewer photos exist; INVISIBLE
            // views receive no taps, and each index passed matches the photo's position in list.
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
            // GONE removes the whole photo row for comments without images.
            holder.setVisibility(R.id.ll_photos, View.GONE);
        }
        holder.setText(R.id.tv_phone, item.getUserPhone());
        holder.setText(R.id.tv_date, item.getCreatedAt());
        holder.setText(R.id.tv_item_sku, item.getItemTarget());
        holder.setText(R.id.tv_member_level, item.getCustomerLevelName());
        holder.setText(R.id.tv_comment_text, item.Content);

        TextView tv = (TextView)holder.getView(R.id.tvAddComment);
        // A non-empty appended comment is shown after a green label and a line break, rendered
        // through Html.fromHtml; otherwise the view is GONE so a recycled row drops older text.
        if (!TextUtils.isEmpty(item.getAppendContent()))
        {
            String data = "<font color='#76BC21'>追加评论:</font><br/>" + item.AppendContent;
            tv.setText(Html.fromHtml(data));
            tv.setVisibility(View.VISIBLE);
        }else {
            tv.setVisibility(View.GONE);
        }
    }
}

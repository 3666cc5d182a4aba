/*
 * Shows one row per item of an order awaiting review. Each row takes its fields from the item and
 * the order code from the order-wide data passed to setData. Each row's button text and enabled
 * state come from the item's flags. A tap hands off to the presenter of the hosting
 * CommentListActivity, either to score the order first or to open the comment editor directly.
 */
package com.weltedex.shop.func.order.comment.adapter;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.ItemCommentDetailListBean;
import com.weltedex.shop.bean.MeOrderCommentAll;
import com.weltedex.shop.func.order.comment.view.CommentListActivity;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.widget.androidui.UITextButton;

public class CommonAdapter extends BaseAdapter<ItemCommentDetailListBean> {

    /**
     * Whole-order data from the last setData call. onBindItemViewHolder reads its OrderCode and
     * CanComment, so it must be set before any row binds.
     */
    MeOrderCommentAll data;

    public void setData(MeOrderCommentAll data){

        this.data = data;
        updateData(data.ItemCommentDetailList);
    }

    public CommonAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        ItemCommentDetailListBean item = getItem(position);
        holder.setText(R.id.tv_order_code,data.OrderCode);

        FrescoManager.load((SimpleDraweeView) holder.getView(R.id.iv_item_allorder_pic), item.ImageUrl);
        holder.setText(R.id.tv_item_allorder_title, item.ItemInfoName);
        holder.setText(R.id.tv_item_allorder_Spec, item.GroupAttr);
        holder.setText(R.id.tv_item_allorder_num, "x" + item.Quantity);
        UITextButton view = (UITextButton) holder.getView(R.id.utb_item_allorder_right);
        // Rows are recycled, so the button is re-enabled before the flags decide its state;
        // otherwise a row once disabled would stay disabled when reused for a commentable item.
        view.setEnabled(true);
        String text = "";
        if(item.CanComment){
            text = "去评论";
        } else if(item.CanAppendComment){
            text = "追评";
        } else {
            view.setEnabled(false);
            text = "已评价";
        }
        holder.setText(R.id.utb_item_allorder_right,text);
        view.setOnClickListener( view1 -> {
            // The order-level flag comes first: while the order still takes a score, a tap goes to
            // the score dialog whatever the item's own flags are. Otherwise the editor opens only
            // if the item can be commented on or appended to.
            if(data.CanComment){
                ((CommentListActivity)getActivity()).getPresenter().showScoreDialog(data,item);
            } else if(item.CanComment || item.CanAppendComment) {
                ((CommentListActivity)getActivity()).getPresenter().openComment(item);
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.item_me_order_comment_list;
    }
}

/*
 * Shows one after-sale list row per ordered item, inside AfterSaleListActivity. The row's
 * right-hand button depends on the item's ApplyStatus. Status 0 opens the apply screen, 1 asks the
 * presenter to cancel the request, 2 opens the progress screen, and 3 disables the button. The
 * left button opens a customer-service chat about the item. Both screens are started for a result
 * with request code 1000.
 */
package com.weltedex.shop.func.order.aftersale.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.AfterSaleDetailsBean;
import com.weltedex.shop.func.chat.ChatManager;
import com.weltedex.shop.func.chat.UnicornManager;
import com.weltedex.shop.func.order.aftersale.view.AfterSaleDetailsActivity;
import com.weltedex.shop.func.order.aftersale.view.AfterSaleListActivity;
import com.weltedex.shop.func.order.aftersale.view.AfterSaleProgressActivity;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.widget.androidui.UITextButton;

public class AfterSaleAdapter extends BaseAdapter<AfterSaleDetailsBean> {
    /**
     * Kept from the constructor's context so that click handlers can start screens and reach the
     * list presenter.
     */
    AfterSaleListActivity activity;

    public AfterSaleAdapter(Context context) {
        super(context);
        // The cast means this adapter can only be built with an AfterSaleListActivity; any other
        // Context throws ClassCastException here.
        activity = (AfterSaleListActivity) context;
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        AfterSaleDetailsBean bean = getItem(position);
        // The top spacer view is shown only on the first row, so it appears once above the list.
        holder.setVisibility(R.id.view, position == 0 ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_order_code, bean.OrderCode);
        SimpleDraweeView ivImage = (SimpleDraweeView) holder.getView(R.id.ivImage);
        FrescoManager.load(ivImage, bean.ImageUrl);
        holder.setText(R.id.tv_item_allorder_title, bean.ProName);
        holder.setText(R.id.tv_item_allorder_Spec, bean.ProAttr);
        // Quantity is shown with an "x" prefix, so 2 reads as "x2".
        holder.setText(R.id.tv_item_allorder_num, "x" + bean.Quantity);
        UITextButton utbItemAllorderLeft = (UITextButton) holder.getView(R.id.utb_item_allorder_left);
        utbItemAllorderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat service is chosen on every click, not at bind time. Both paths pass the
                // item's image, its order code and the order total as a double.
                boolean isEnable7Yu = UnicornManager.isEnable7Yu();
                if(isEnable7Yu){
                    UnicornManager.toChat(activity, UnicornManager.getProductDetail(bean.ProName,bean.ProAttr, bean.ImageUrl, bean.OrderCode, Double.valueOf(bean.TotalPrice)));
                }else{
                    ChatManager.toChat(activity, bean.ImageUrl, bean.OrderCode, bean.OrderDate, Double.valueOf(bean.TotalPrice));
                }

            }
        });

        UITextButton btnItem = (UITextButton) holder.getView(R.id.utb_item_allorder_right);

        // Each status sets both the right button's text and enabled state and the left chat
        // button's visibility. Only status 0, not yet applied, hides the chat button. Status 3
        // disables the right button, so its click handler has no case for 3.
        switch (bean.ApplyStatus) {
            case 0: {
                btnItem.setEnabled(true);
                btnItem.setText("申请售后");
                utbItemAllorderLeft.setVisibility(View.GONE);
                break;
            }
            case 1: {
                btnItem.setEnabled(true);
                btnItem.setText("取消申请");
                utbItemAllorderLeft.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                btnItem.setEnabled(true);
                btnItem.setText("查看进度");
                utbItemAllorderLeft.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                btnItem.setEnabled(false);
                btnItem.setText("不可申请");
                utbItemAllorderLeft.setVisibility(View.VISIBLE);
                break;
            }
        }
        btnItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (bean == null) {
                    return;
                }
                // The request in flight is read from the bean captured at bind time, so it
                // reflects the row as last bound.
                switch (bean.ApplyStatus) {
                    case 0:
                        // Passes the whole item plus its order code to the detail screen, which
                        // uses them to file a new after-sale request.
                        intent.putExtra("extra_me_order_package_goods", bean);
                        intent.putExtra("extra_order_code", bean.OrderCode);
                        ActManager.startActivityForResult(activity, AfterSaleDetailsActivity.class, intent, 1000);
                        break;
                    case 1: //取消申请
                    {
                        // Hands the item's complaint-detail id to the presenter, which asks for
                        // confirmation before it sends the cancel call.
                        activity.getPresenter().canceLeturns(bean.ApplyComplainDetailId);
                        break;
                    }
                    case 2://查看进度
                    {
                        // The progress screen reads these two extras to query the progress of this
                        // one item in this order.
                        intent.putExtra("extra_item_id", bean.ProId);
                        intent.putExtra("extra_order_code", bean.OrderCode);
                        ActManager.startActivityForResult(activity, AfterSaleProgressActivity.class, intent, 1000);
                    }
                }
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.item_me_order_afrer_sale_list;
    }


}

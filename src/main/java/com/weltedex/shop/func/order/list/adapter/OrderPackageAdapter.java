/*
 * Binds each shipment package of one order into a list row. Each row shows a numbered title with
 * the package's status name, logistics and confirm buttons chosen by status, and the package's
 * goods. Every click is handed to the presenter of the hosting OrderListActivity, so the adapter
 * must be built with that activity as its context. The shared orderCode must be set through
 * setOrderCode before any row is clicked, because each handler passes it on.
 */
package com.weltedex.shop.func.order.list.adapter;

import android.content.Context;
import android.view.View;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.MeOrderPackage;
import com.weltedex.shop.func.order.list.presenter.OrderListPresenter;
import com.weltedex.shop.func.order.list.view.OrderDetailsActivity;
import com.weltedex.shop.func.order.list.view.OrderListActivity;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.widget.androidui.UITextButton;

public class OrderPackageAdapter extends BaseAdapter<MeOrderPackage> {

    /**
     * The hosting screen, cast from the constructor's context; the click handlers reach its
     * presenter through it.
     */
    OrderListActivity activity;
    String orderCode;

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public OrderPackageAdapter(Context mContext) {
        super(mContext);
        // The cast throws ClassCastException if the adapter is created with any context other than
        // an OrderListActivity.
        activity = (OrderListActivity) mContext;
    }

    @Override
    public int layoutId() {
        return R.layout.order_list_adapter_package;
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        final MeOrderPackage bean = getItem(position);
        // The package number is 1-based: position 0 with StatusName "X" gives "包裹1 X".
        holder.setText(R.id.tvTitle, "包裹" + (position + 1) + " " + bean.StatusName);
        holder.setVisibility(R.id.tvStatus, View.GONE);

        UITextButton wlButton = holder.getView(R.id.wlButton);
        UITextButton shButton = holder.getView(R.id.shButton);
        // Both buttons are hidden before the status check because holders are reused. Without
        // this, a row bound earlier with buttons would keep them for a package that should show
        // none.
        wlButton.setVisibility(View.GONE);
        shButton.setVisibility(View.GONE);

        // Status 4 shows both buttons, status 5 shows only the logistics button, and any other
        // status shows neither.
        if (bean.Status == 4) {
            //已发货
            wlButton.setVisibility(View.VISIBLE);
            shButton.setVisibility(View.VISIBLE);
        } else if (bean.Status == 5) {
            //已到货
            wlButton.setVisibility(View.VISIBLE);
        }
        // The listeners are replaced on every bind, so each closure captures the bean of the row
        // being bound now rather than a recycled one.
        wlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // orderCode is read when the button is clicked, not when the row is bound, so a
                // later setOrderCode affects rows already on screen.
                activity.getPresenter().openLogistics(orderCode, bean.ExpressName, bean.ExpressNum);
            }
        });
        shButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.getPresenter().confirmOrder(orderCode, bean.ExpressNum);
            }
        });

        //设置项图
        activity.getPresenter().setGoodsItemView(holder, bean.ItemDetails, false);
        holder.getView(R.id.llGoodsItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the order details with the order code under "extra_order_code", the same
                // extra key the refund flow uses.
                ActManager.startActivityForResult(OrderDetailsActivity.class, "extra_order_code", orderCode);
            }
        });
    }
}

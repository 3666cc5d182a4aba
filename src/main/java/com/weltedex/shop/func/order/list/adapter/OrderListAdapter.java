/*
 * Binds each order in the order list to a card showing its code, status, refund state, goods and
 * total, and picks the visible action buttons from the order status. A single-package order shows
 * its goods inline through the presenter's setGoodsItemView, while an order with several packages
 * gets a nested OrderPackageAdapter list. button1 and button2 each serve several actions: their
 * click handlers read the button's current label, so the label set during binding selects the
 * action. Clicks go to the hosting OrderListActivity's presenter or open the details and refund
 * progress screens.
 */
package com.weltedex.shop.func.order.list.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.MeOrderBean;
import com.weltedex.shop.bean.MeOrderPackage;
import com.weltedex.shop.func.order.list.presenter.OrderListPresenter;
import com.weltedex.shop.func.order.list.view.OrderDetailsActivity;
import com.weltedex.shop.func.order.list.view.OrderListActivity;
import com.weltedex.shop.func.order.list.view.RefundProgressActivity;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.utils.StringUtils;
import com.weltedex.shop.widget.androidui.UITextButton;

public class OrderListAdapter extends BaseAdapter<MeOrderBean> {


    OrderListActivity activity;

    public OrderListAdapter(Context context) {
        super(context);
        // The cast means this adapter only works with an OrderListActivity as context; any other
        // Context throws ClassCastException.
        this.activity = (OrderListActivity) context;
    }

    @Override
    public int layoutId() {
        return R.layout.order_list_adapter_item;
    }

    @Override
    public void onBindItemViewHolder(final BaseHolder holder, int position) {
        final MeOrderBean bean = getItem(position);
        holder.setText(R.id.tvOrderCode, bean.OrderCode);
        holder.setText(R.id.tvOrderState, bean.OrderStatusName);
        // Status 6 shows the state text in grey, and every other status in green.
        if (bean.OrderStatus == 6) {
            holder.setTextColor(R.id.tvOrderState, 0xff999999);
        } else {
            holder.setTextColor(R.id.tvOrderState, 0xff76BC21);
        }

        final UITextButton refundButton = (UITextButton) holder.getView(R.id.refundButton);
        refundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActManager.startActivity(RefundProgressActivity.class,
                        "extra_order_code", bean.OrderCode);
            }
        });

        final UITextButton button1 = (UITextButton) holder.getView(R.id.button1);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is chosen from the button's label at click time, so these texts must
                // match the labels set below exactly; any other label does nothing.
                String string = button1.getText().toString();
                if (string.equals("联系客服")) {
                    activity.getPresenter().openChat(bean);
                } else if (string.equals("查看物流")) {
                    // Uses the first package's express data; this label is only set on
                    // single-package orders, where that package is the only one.
                    activity.getPresenter().openLogistics(
                            bean.OrderCode,
                            bean.Details.get(0).ExpressName,
                            bean.Details.get(0).ExpressNum);
                }
            }
        });

        final UITextButton button2 = (UITextButton) holder.getView(R.id.button2);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String string = button2.getText().toString();
                if (string.equals("评价有礼")) {
                    activity.getPresenter().openComment(bean.OrderCode);
                } else if (string.equals("确认收货")) {
                    // Confirm is likewise only offered for single-package orders, so
                    // Details.get(0) is the order's only package.
                    activity.getPresenter().confirmOrder(bean.OrderCode, bean.Details.get(0).ExpressNum);
                } else if (string.equals("再次购买")) {
                    activity.getPresenter().resetReBuy(bean.OrderCode);
                }
            }
        });

        final UITextButton playButton = (UITextButton) holder.getView(R.id.playButton);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.getPresenter().openPayment(bean.OrderCode, bean.OrderTotalPrice);
            }
        });

        // All action buttons start hidden because holders are recycled; the status branches below
        // reveal only the ones that apply.
        button1.setVisibility(View.GONE);
        button2.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
        if (bean.HasRefund) {
            refundButton.setVisibility(View.VISIBLE);
            holder.setVisibility(R.id.tvStatus, View.VISIBLE);
            holder.setText(R.id.tvStatus, bean.RefundStatusName);
            // Refund status 40 is shown in green, and any other refund status in red.
            if (bean.RefundStatus == 40) {
                holder.setTextColor(R.id.tvStatus, 0xff76BC21);
            } else {
                holder.setTextColor(R.id.tvStatus, 0xffAB2B2C);
            }
        } else {
            refundButton.setVisibility(View.GONE);
            holder.setVisibility(R.id.tvStatus, View.GONE);
        }

        // isPackage is true only when the order has exactly one package; it drives both the button
        // rules and the choice between inline and nested goods.
        boolean isPackage = bean.Details.size() == 1;

        // Status 1 shows only the pay button, status 2, 3, 7 or 8 the customer-service action, and
        // status 6 the buy-again action. Status 4 gets buttons only when there is a single
        // package. Status 5 always gets the comment action, plus logistics only when there is a
        // single package. Any other status shows no action buttons.
        if (bean.OrderStatus == 1) {
            playButton.setVisibility(View.VISIBLE);
        } else if (bean.OrderStatus == 2 || bean.OrderStatus == 3
                || bean.OrderStatus == 7 || bean.OrderStatus == 8) {
            button1.setText("联系客服");
            button1.setVisibility(View.VISIBLE);
        } else if (bean.OrderStatus == 6) {
            button2.setText("再次购买");
            button2.setVisibility(View.VISIBLE);
        } else {
            if (isPackage && bean.OrderStatus == 4) {
                // Logistics is skipped when the express name equals the fixed self-pickup name.
                if (!TextUtils.equals("门店自提", bean.Details.get(0).ExpressName)) {
                    button1.setText("查看物流");
                    button1.setVisibility(View.VISIBLE);
                }
                button2.setText("确认收货");
                button2.setVisibility(View.VISIBLE);
            } else if (bean.OrderStatus == 5) {
                if (isPackage && !TextUtils.equals("门店自提", bean.Details.get(0).ExpressName)) {
                    button1.setText("查看物流");
                    button1.setVisibility(View.VISIBLE);
                }
                button2.setText("评价有礼");
                button2.setVisibility(View.VISIBLE);
            }
        }

        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
        if (isPackage) {
            holder.setText(R.id.tvOrderInfo, "实付款");
            holder.setVisibility(R.id.llGoodsItem, View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            // The single package's goods are drawn into the inline llGoodsItem views, and the
            // nested list is hidden.
            activity.getPresenter().setGoodsItemView(holder,
                    bean.Details.get(0).ItemDetails, true);
        } else {

            // Sums each package's TotalItemCount; for example, packages with 2 and 3 items give a
            // label count of 5.
            int count = 0;
            for (MeOrderPackage mop : bean.Details) {
                count += mop.TotalItemCount;
            }
            holder.setText(R.id.tvOrderInfo, "共" + (count) + "件商品 实付款");
            holder.setVisibility(R.id.llGoodsItem, View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A new layout manager and OrderPackageAdapter are created on each bind, replacing
            // whatever a recycled holder held. Nested scrolling is turned off so the inner list
            // does not scroll on its own inside the outer list.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            OrderPackageAdapter adapter = new OrderPackageAdapter(getContext());
            adapter.updateData(bean.Details);
            // The nested adapter is given the parent order's code alongside its packages.
            adapter.setOrderCode(bean.OrderCode);
            recyclerView.setAdapter(adapter);
        }

        holder.setText(R.id.tvOrderPrice, "¥" + StringUtils.deleteZero(bean.OrderTotalPrice));
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the card opens the details screen for a result, keyed by the order code.
                ActManager.startActivityForResult(OrderDetailsActivity.class,
                        "extra_order_code", bean.OrderCode);
            }
        });
    }


}

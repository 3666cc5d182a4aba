/*
 * Binds CartFragment's view fields from a root view and sends clicks on five of them to
 * onViewClicked; unbind reverses this. Each required view is looked up by id and cast to the
 * field's type. Each clickable view is also kept in its own field so its listener can be removed
 * later. unbind works once: it clears the target, nulls every bound field, then detaches and drops
 * the five click listeners.
 */
package com.weltedex.shop.func.product.cart.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CartFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which makes a second unbind throw.
     */
    private CartFragment target;

    /**
     * The clickable views are kept here only so unbind can remove their listeners.
     */
    private View view7f0803e4;
    private View view7f0803ea;
    private View view7f08031d;
    private View view7f08006e;
    private View view7f08042c;

    public CartFragment_ViewBinding(final CartFragment target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the click method, and Utils.findRequiredView
        // uses it in its failure if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
        target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
        view7f0803e4 = view;
        // DebouncingOnClickListener passes the tap to doClick, which hands the tapped view to
        // onViewClicked, so one method handles all five views by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_edit, "field 'toolbarEdit' and method 'onViewClicked'");
        target.toolbarEdit = Utils.castView(view, R.id.toolbar_edit, "field 'toolbarEdit'", TextView.class);
        view7f0803ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_no_login, "field 'rlNoLogin' and method 'onViewClicked'");
        target.rlNoLogin = Utils.castView(view, R.id.rl_no_login, "field 'rlNoLogin'", RelativeLayout.class);
        view7f08031d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in one step.
        target.nslvCart = Utils.findRequiredViewAsType(source, R.id.nslv_cart, "field 'nslvCart'", RecyclerView.class);
        target.srlCart = Utils.findRequiredViewAsType(source, R.id.srl_cart, "field 'srlCart'", SmartRefreshLayout.class);
        target.tvCartTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_cart_total_money, "field 'tvCartTotalMoney'", TextView.class);
        target.tvCartDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_cart_discounts, "field 'tvCartDiscounts'", TextView.class);
        target.llCartPrice = Utils.findRequiredViewAsType(source, R.id.ll_cart_price, "field 'llCartPrice'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_cart_order_submit, "field 'btnCartOrderSubmit' and method 'onViewClicked'");
        target.btnCartOrderSubmit = Utils.castView(view, R.id.btn_cart_order_submit, "field 'btnCartOrderSubmit'", TextView.class);
        view7f08006e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llGoPay = Utils.findRequiredViewAsType(source, R.id.ll_go_pay, "field 'llGoPay'", LinearLayout.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
        target.llSelect = Utils.findRequiredViewAsType(source, R.id.llSelect, "field 'llSelect'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvInfo, "field 'tvInfo' and method 'onViewClicked'");
        target.tvInfo = Utils.castView(view, R.id.tvInfo, "field 'tvInfo'", TextView.class);
        view7f08042c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llJingCard = Utils.findRequiredViewAsType(source, R.id.llJingCard, "field 'llJingCard'", LinearLayout.class);
        target.ivCardImg = Utils.findRequiredViewAsType(source, R.id.ivCardImg, "field 'ivCardImg'", SimpleDraweeView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvActive = Utils.findRequiredViewAsType(source, R.id.tvActive, "field 'tvActive'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        CartFragment target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding on to views after unbind.
        target.toolbarBack = null;
        target.toolbarEdit = null;
        target.rlNoLogin = null;
        target.nslvCart = null;
        target.srlCart = null;
        target.tvCartTotalMoney = null;
        target.tvCartDiscounts = null;
        target.llCartPrice = null;
        target.btnCartOrderSubmit = null;
        target.llGoPay = null;
        target.ivSelect = null;
        target.llSelect = null;
        target.tvInfo = null;
        target.llJingCard = null;
        target.ivCardImg = null;
        target.tvDesc = null;
        target.tvTitle = null;
        target.tvActive = null;
        target.ivArrow = null;

        // Listeners are removed through the saved views, because the fragment's own fields were
        // already nulled above.
        view7f0803e4.setOnClickListener(null);
        view7f0803e4 = null;
        view7f0803ea.setOnClickListener(null);
        view7f0803ea = null;
        view7f08031d.setOnClickListener(null);
        view7f08031d = null;
        view7f08006e.setOnClickListener(null);
        view7f08006e = null;
        view7f08042c.setOnClickListener(null);
        view7f08042c = null;
    }
}

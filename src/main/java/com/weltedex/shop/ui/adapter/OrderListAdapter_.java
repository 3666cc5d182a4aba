/*
 * Subclass that sets context and then runs afterInject, so the inflater and background table exist
 * before use. getInstance_ creates one, and rebind swaps the context and reruns that setup.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;

public final class OrderListAdapter_
    extends OrderListAdapter
{

    private Context context_;

    private OrderListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static OrderListAdapter_ getInstance_(Context context) {
        return new OrderListAdapter_(context);
    }

    private void init_() {
        context = context_;
        afterInject();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}

/*
 * Builds the adapter for a given Context: init_ stores the context, creates a DetailsListAdapter_
 * for dtAdapter with that same context, then runs afterInject.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;

public final class OrderInfoListAdapter_
    extends OrderInfoListAdapter
{

    private Context context_;

    private OrderInfoListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static OrderInfoListAdapter_ getInstance_(Context context) {
        return new OrderInfoListAdapter_(context);
    }

    private void init_() {
        context = context_;
        // dtAdapter is assigned before afterInject so it is already in place when that runs;
        // rebind replaces it with a new instance.
        dtAdapter = DetailsListAdapter_.getInstance_(context_);
        afterInject();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}

/*
 * Subclass that assigns context and then calls afterInject to build the inflater. getInstance_
 * creates one for a given context, and rebind repeats that setup with a new context.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;

public final class ProductCommenListAdapter_
    extends ProductCommenListAdapter
{

    private Context context_;

    private ProductCommenListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static ProductCommenListAdapter_ getInstance_(Context context) {
        return new ProductCommenListAdapter_(context);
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

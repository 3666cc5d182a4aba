/*
 * Subclass that stores the given context, copies it into context and runs afterInject to create
 * the inflater. rebind repeats this for a new context, and getInstance_ builds one.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;

public final class ProductParaListAdapter_
    extends ProductParaListAdapter
{

    private Context context_;

    private ProductParaListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static ProductParaListAdapter_ getInstance_(Context context) {
        return new ProductParaListAdapter_(context);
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

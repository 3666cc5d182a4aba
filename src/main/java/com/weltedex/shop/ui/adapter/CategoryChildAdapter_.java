/*
 * Concrete adapter built by getInstance_: it stores the given context in the inherited field and
 * then calls afterInject; rebind repeats both steps with a new context, which recreates the
 * inflater.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;

public final class CategoryChildAdapter_
        extends CategoryChildAdapter {

    private Context context_;

    private CategoryChildAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static CategoryChildAdapter_ getInstance_(Context context) {
        return new CategoryChildAdapter_(context);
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

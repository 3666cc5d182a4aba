/*
 * Creates a CategoryItemListAdapter bound to a context. getInstance_ and rebind both store it,
 * copy it into the inherited context field, then run afterInject, which recomputes picture size
 * and icons.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;

public final class CategoryItemListAdapter_ extends CategoryItemListAdapter {
    private Context context_;

    private CategoryItemListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static CategoryItemListAdapter_ getInstance_(Context context) {
        return new CategoryItemListAdapter_(context);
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

/*
 * Creates a CategoryNamesPopAdapter bound to a context. getInstance_ and rebind both store the
 * context, copy it into the inherited context field, then call afterInject, so the field is set
 * before that call.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;

public final class CategoryNamesPopAdapter_ extends CategoryNamesPopAdapter {
    private Context context_;

    private CategoryNamesPopAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static CategoryNamesPopAdapter_ getInstance_(Context context) {
        return new CategoryNamesPopAdapter_(context);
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

/*
 * Creates the adapter through getInstance_ or refreshes it through rebind; each path stores the
 * Context, copies it into the context field, then runs afterInject so the inflater is built.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;

public final class IRefunsAdapter_ extends IRefunsAdapter {
    private Context context_;

    private IRefunsAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static IRefunsAdapter_ getInstance_(Context context) {
        return new IRefunsAdapter_(context);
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

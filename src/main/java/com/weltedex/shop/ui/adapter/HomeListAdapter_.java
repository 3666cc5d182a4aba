/*
 * Creates the adapter through getInstance_ or refreshes it through rebind; each path stores the
 * Context, copies it into the inherited context field, then runs afterInject.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;

public final class HomeListAdapter_ extends HomeListAdapter {
    private Context context_;

    private HomeListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static HomeListAdapter_ getInstance_(Context context) {
        return new HomeListAdapter_(context);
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

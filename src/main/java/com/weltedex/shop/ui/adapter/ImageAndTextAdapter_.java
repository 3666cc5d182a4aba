/*
 * Creates the adapter through getInstance_ or refreshes it through rebind; each path stores the
 * Context, copies it into the context field, then runs afterInject to build the inflater.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;

public final class ImageAndTextAdapter_ extends ImageAndTextAdapter {
    private Context context_;

    private ImageAndTextAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static ImageAndTextAdapter_ getInstance_(Context context) {
        return new ImageAndTextAdapter_(context);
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

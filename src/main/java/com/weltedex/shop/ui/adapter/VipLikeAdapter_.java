/*
 * Builds the adapter with a context: the constructor and rebind both copy it into the injected
 * field and then run afterInject, which rebuilds the inflater and density.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;

public final class VipLikeAdapter_
    extends VipLikeAdapter
{

    private Context context_;

    private VipLikeAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static VipLikeAdapter_ getInstance_(Context context) {
        return new VipLikeAdapter_(context);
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

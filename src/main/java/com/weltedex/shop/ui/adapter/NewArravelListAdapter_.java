/*
 * Builds the adapter for a given Context and wires it in: init_ stores the context, then runs
 * afterInject so the inflater and image size match it.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;

public final class NewArravelListAdapter_
    extends NewArravelListAdapter
{

    private Context context_;

    private NewArravelListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static NewArravelListAdapter_ getInstance_(Context context) {
        return new NewArravelListAdapter_(context);
    }

    private void init_() {
        context = context_;
        afterInject();
    }

    /**
     * Calling this with a new context recomputes the inflater and image size.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}

/*
 * Builds an AddressListAdapter from a Context: getInstance_ and rebind store the context, copy it
 * into the injected field and then call afterInject, so the inflater comes from the current
 * context.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;

public final class AddressListAdapter_
    extends AddressListAdapter
{

    private Context context_;

    private AddressListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static AddressListAdapter_ getInstance_(Context context) {
        return new AddressListAdapter_(context);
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

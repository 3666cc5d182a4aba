/*
 * Creates UseCompareNewAdapter without the annotation injection: the constructor and rebind store
 * the Context, copy it into the parent's context field, then call afterInject so a fresh inflater
 * uses that Context.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;

public final class UseCompareNewAdapter_
    extends UseCompareNewAdapter
{

    private Context context_;

    private UseCompareNewAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static UseCompareNewAdapter_ getInstance_(Context context) {
        return new UseCompareNewAdapter_(context);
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

/*
 * Fills in the context without an injector: the factory and rebind store it, copy it into the
 * inherited field, and then call afterInject so the inflater is built from that context.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;

public final class MyFirstCommentAdapter_
    extends MyFirstCommentAdapter
{

    private Context context_;

    private MyFirstCommentAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static MyFirstCommentAdapter_ getInstance_(Context context) {
        return new MyFirstCommentAdapter_(context);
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

/*
 * Fills in the context without an injector: the factory and rebind store it, copy it into the
 * inherited field, and then call afterInject so the inflater is built from that context.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;

public final class MySecendCommentAdapter_
    extends MySecendCommentAdapter
{

    private Context context_;

    private MySecendCommentAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static MySecendCommentAdapter_ getInstance_(Context context) {
        return new MySecendCommentAdapter_(context);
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

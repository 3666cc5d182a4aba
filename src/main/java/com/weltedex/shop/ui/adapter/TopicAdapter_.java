/*
 * Creates TopicAdapter without the annotation injection: the constructor and rebind store the
 * Context, hand it to the parent's context field and rerun afterInject, refreshing the inflater
 * and density.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;

public final class TopicAdapter_
    extends TopicAdapter
{

    private Context context_;

    private TopicAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static TopicAdapter_ getInstance_(Context context) {
        return new TopicAdapter_(context);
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

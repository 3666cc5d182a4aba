/*
 * Sets SiginListAdapter's inherited context and runs afterInject, so the inflater exists before
 * getView is called. Instances come from getInstance_. rebind switches to a new context and
 * rebuilds the inflater.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;

/**
 * 签到列表
 */
public final class SiginListAdapter_
    extends SiginListAdapter
{

    private Context context_;

    private SiginListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static SiginListAdapter_ getInstance_(Context context) {
        return new SiginListAdapter_(context);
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

/*
 * Fills in SearchResultListAdapter's inherited context field and then runs its afterInject hook.
 * Instances come from getInstance_. rebind swaps in a new context and runs afterInject again.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;

/**
 * 搜索结果列表适配器.
 */
public final class SearchResultListAdapter_
    extends SearchResultListAdapter
{

    private Context context_;

    private SearchResultListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static SearchResultListAdapter_ getInstance_(Context context) {
        return new SearchResultListAdapter_(context);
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

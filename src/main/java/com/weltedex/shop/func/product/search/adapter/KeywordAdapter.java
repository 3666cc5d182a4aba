/*
 * Binds each keyword entry to a clickable row, and tapping a row starts a search for that keyword
 * through the hosting search screen's presenter.
 */
package com.weltedex.shop.func.product.search.adapter;

import android.content.Context;
import android.view.View;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.KeywordBean;
import com.weltedex.shop.func.product.search.view.SearchActivity;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;

public class KeywordAdapter extends BaseAdapter<KeywordBean> {
    public KeywordAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        final KeywordBean bean = getItem(position);
        holder.setText(R.id.text, bean.Keyword);
        // The context given to the constructor must be a SearchActivity, because the click casts
        // it to reach the presenter; each row captures its own keyword when bound.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SearchActivity) getContext()).getPresenter().search(bean.Keyword);
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.product_keyword_adapter;
    }
}

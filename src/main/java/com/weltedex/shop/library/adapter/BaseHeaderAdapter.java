/*
 * Extends BaseAdapter with one header row at position 0 followed by the data items, each type
 * inflated from its own layout and bound by its own abstract method.
 */
package com.weltedex.shop.library.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.weltedex.shop.library.adapter.holder.BaseHolder;

public abstract class BaseHeaderAdapter<T> extends BaseAdapter<T> {

    int HEADER = 1;
    int ITEM = 2;

    public BaseHeaderAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return HEADER;
        return ITEM;
    }

    @Override
    public int getItemCount() {
        // One more than the data size, so an empty list still shows the header.
        return getData().size() + 1;
    }

    @Override
    public T getItem(int position) {
        // Positions count the header, so position 1 maps to data index 0; onBindItemViewHolder
        // receives the adapter position, which this converts, and unlike the base version an
        // out-of-range position is not caught.
        return getData().get(position - 1);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER)
            return BaseHolder.get(parent, headerLayoutId());
        else
            return BaseHolder.get(parent, layoutId());
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, final int position) {
        try {
            if (getItemViewType(position) == HEADER)
                onBindHeaderViewHolder(holder, position);
            else
                onBindItemViewHolder(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void onBindHeaderViewHolder(BaseHolder viewHolder, int positon);

    public abstract int headerLayoutId();

}

// Stand-in for hongyang's TagAdapter (com.zhy.view.flowlayout, not served by any registry): the data of a
// TagFlowLayout, which asks getView for one tag view per item.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    /** A null list counts as empty (callers set an adapter on a missing list to show no tags). */
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}

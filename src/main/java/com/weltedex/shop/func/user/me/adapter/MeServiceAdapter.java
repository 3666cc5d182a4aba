/*
 * Renders each service area as an optional title above a nested four-column grid of its links.
 * Each row builds a new StoreServiceAdapter from the area's List on every bind, so the grid always
 * reflects the bean currently in that row.
 */
package com.weltedex.shop.func.user.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.AreaListBean;
import com.weltedex.shop.bean.StoreLinkBean;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;

import java.util.List;

public class MeServiceAdapter extends BaseAdapter<AreaListBean> {

    public MeServiceAdapter(Context context) {
        super(context);
    }

    @Override
    public int layoutId() {
        return R.layout.user_adapter_me_service;
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        AreaListBean bean = getItem(position);
        // An empty or null title hides the heading instead of leaving a blank line.
        if (TextUtils.isEmpty(bean.Title)) {
            holder.setVisibility(R.id.tvStoreTitle, View.GONE);
        } else {
            holder.setVisibility(R.id.tvStoreTitle, View.VISIBLE);
            holder.setText(R.id.tvStoreTitle, bean.Title);
        }
        updateService((RecyclerView) holder.getView(R.id.rvService), bean.List);
    }

    private void updateService(RecyclerView rvService, List<StoreLinkBean> list) {
        // Nested scrolling is off so the outer lists handle scrolling; the inner grid is always
        // four columns.
        rvService.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvService.setHasFixedSize(true);
        rvService.setNestedScrollingEnabled(false);
        StoreServiceAdapter adapter = new StoreServiceAdapter(getActivity());
        adapter.updateData(list);
        rvService.setAdapter(adapter);
    }

}

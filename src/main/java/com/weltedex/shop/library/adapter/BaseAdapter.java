/*
 * Keeps a list of items for a RecyclerView with one layout for every row: onCreateViewHolder
 * inflates layoutId through BaseHolder, and binding is delegated to onBindItemViewHolder with any
 * exception printed rather than thrown.
 */
package com.weltedex.shop.library.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weltedex.shop.library.adapter.holder.BaseHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseHolder> {

    private Context context;
    private List<T> data = new ArrayList<>();


    public BaseAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        // Null when the context is not an Activity, such as an application context.
        return context instanceof Activity ? (Activity) context : null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        // An out-of-range position returns null instead of throwing.
        try {
            return data.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A non-null list is kept by reference, not copied, so later edits by the caller show here and
     * clear() empties the caller's list; null empties the current list instead.
     */
    public void updateData(List<T> data) {
        if (data == null)
            clear();
        else
            this.data = data;
        notifyDataSetChanged();
    }


    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public List<T> getData() {
        if (data == null)
            data = new ArrayList<>();
        return data;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseHolder.get(parent, layoutId());
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, final int position) {
        try {
            onBindItemViewHolder(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract int layoutId();

    public abstract void onBindItemViewHolder(BaseHolder viewHolder, int positon);

}

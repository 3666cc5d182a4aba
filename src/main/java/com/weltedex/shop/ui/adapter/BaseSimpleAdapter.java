/*
 * Holds the rows in list and builds each row with view recycling. getView inflates getItemResource
 * only when there is no view to reuse, stores a ViewHolder in the view's tag, and hands both to
 * getItemView. Subclasses supply the layout and fill the row, and the data methods change list and
 * then notify the view.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter over a list whose rows all use the layout getItemResource; getItemView fills a row,
 * finding its views through the row's ViewHolder.
 */
public abstract class BaseSimpleAdapter<T> extends BaseAdapter {

    protected List<T> list;
    protected Context ctx;

    public BaseSimpleAdapter(List<T> list, Context ctx) {
        // A null list becomes an empty one, so getCount and addItem need no null checks.
        this.list = list != null ? list : new ArrayList<T>();
        this.ctx = ctx;
    }

    /**
     * Returns the live list, not a copy; changes made through it show only after
     * notifyDataSetChanged.
     */
    public List<T> getData() {
        return list;
    }

    /**
     * Shows the given rows (none for null).
     */
    public void setData(List<T> list) {
        this.list = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        list.add(item);
        notifyDataSetChanged();
    }

    public void clearData() {
        // Empties the list in place, so it also empties a list the caller passed in.
        list.clear();
        notifyDataSetChanged();
    }

    public abstract int getItemResource();

    public abstract View getItemView(int position, View convertView, ViewHolder holder);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated against parent without being attached, so the row gets the parent's layout
            // params.
            convertView = LayoutInflater.from(ctx).inflate(getItemResource(), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A reused row carries the holder that was set when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        return getItemView(position, convertView, holder);
    }

    /**
     * The views of one row, each looked up once.
     */
    public static class ViewHolder {

        /**
         * Caches lookups by view id, so each id found in the row is searched for only once.
         */
        private final SparseArray<View> views = new SparseArray<>();
        private final View convertView;

        public ViewHolder(View convertView) {
            this.convertView = convertView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = convertView.findViewById(id);
                // A missing id is stored as null and searched for again next time, because get
                // returns null for it too.
                views.put(id, view);
            }
            return (V) view;
        }
    }
}

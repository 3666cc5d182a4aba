/*
 * ViewHolder that wraps an inflated row view and caches child views by id, so repeated binds avoid
 * findViewById; each setter looks up a child, returns silently when it is absent, and applies one
 * property.
 */
package com.weltedex.shop.library.adapter.holder;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews;
    private View mConvertView;
    private Object tag;

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Private, so holders are made only through the two get factories.
     */
    private BaseHolder(View itemView) {
        super(itemView);
        mViews = new SparseArray<>();
        mConvertView = itemView;
    }

    public static BaseHolder get(ViewGroup parent, int layoutId) {
        // Inflated with attachToRoot false, since RecyclerView adds the row itself while the
        // parent still supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        BaseHolder holder = new BaseHolder(itemView);
        return holder;
    }

    public static BaseHolder get(View view) {
        return new BaseHolder(view);
    }

    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A null lookup is stored too, but SparseArray.get returns null either way, so a missing
        // id is searched again on each call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // result is used.
        return (T) view;
    }

    public TextView getTextView(int viewId) {
        return getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public View getItemView() {
        return mConvertView;
    }

    public void setText(int viewId, Object strValue) {
        if (getView(viewId) == null) return;
        // null shows as empty text; any other value is turned into a string and trimmed, so 12
        // shows '12' and ' abc ' shows 'abc'.
        if (strValue == null)
            getTextView(viewId).setText("");
        else
            getTextView(viewId).setText(("" + strValue).trim());
    }

    public void setTextColor(int viewId, int colorValue) {
        if (getView(viewId) == null) return;
        getTextView(viewId).setTextColor(colorValue);
    }

    public void setBackgroundResource(int viewId, int rcsId) {
        if (getView(viewId) == null) return;
        getView(viewId).setBackgroundResource(rcsId);
    }

    public void setImageResource(int viewId, int rcsId) {
        if (getView(viewId) == null) return;
        getImageView(viewId).setImageResource(rcsId);
    }

    public void setBackgroundColor(int viewId, int colorValue) {
        if (getView(viewId) == null) return;
        getView(viewId).setBackgroundColor(colorValue);
    }

    public void setVisibility(int viewId, int visibility) {
        if (getView(viewId) == null) return;
        getView(viewId).setVisibility(visibility);
    }

}

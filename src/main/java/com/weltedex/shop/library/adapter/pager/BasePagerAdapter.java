/*
 * PagerAdapter whose pages are ready-made views held in a list: instantiateItem adds the view at
 * that position to the pager and returns it as the page key, destroyItem removes it, and
 * isViewFromObject matches by identity.
 */
package com.weltedex.shop.library.adapter.pager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BasePagerAdapter extends PagerAdapter {

    private List<View> mList = new ArrayList<>();
    private Context context;

    public BasePagerAdapter() {

    }

    public BasePagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public View getItem(int index) {
        return mList.get(index);
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View item = getItem(position);
        // A View can have only one parent, so the same instance cannot appear at two live
        // positions; addView would throw.
        container.addView(item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void updateList(List<View> data) {
        // Null clears the current list; otherwise the given list is kept by reference, so clear()
        // later empties the caller's list.
        if (data == null)
            clear();
        else {
            this.mList = data;
            notifyDataSetChanged();
        }
    }


    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }


    public List<View> getList() {
        return mList;
    }


    public Context getContext() {
        return context;
    }
}

/*
 * Feeds a list view with one fixed "all products" row followed by one row per category given to
 * setData. Positions are shifted by one: position 0 is the fixed row and position n maps to list
 * entry n-1, and getCount, getItem and getView all follow this. The inflater is created in
 * afterInject from the injected context, so afterInject must run before any getView call;
 * CategoryChildAdapter_ does this when it is built.
 */
package com.weltedex.shop.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.CategoryBean;
import com.weltedex.shop.utils.Utils;

import external.utils.MyUtils;
import external.utils.StringUtils;
import external.views.NetworkImageView;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@SuppressLint("InflateParams")
@EBean
public class CategoryChildAdapter extends BaseAdapter {
    @RootContext
    Context context;

    private LayoutInflater mInflater;
    private List<CategoryBean> list;
    public int selectedItem = 0;

    @AfterInject
    void afterInject() {
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<CategoryBean> data) {
        list = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // A null list gives no rows at all, while an empty list still gives the single fixed row;
        // three categories give four rows.
        return list == null ? 0 : list.size() + 1;
    }

    @Override
    public CategoryBean getItem(int position) {

        // The fixed row has no bean, so position 0 yields null; position 3 yields list entry 2.
        return list == null || position == 0 ? null : list.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null)
            view = mInflater.inflate(R.layout.item_category_child, null);
        TextView tv_category = (TextView) com.weltedex.shop.bean.ViewHolder.get(view, R.id.item_text);
        NetworkImageView imageView = (NetworkImageView) com.weltedex.shop.bean.ViewHolder.get(view, R.id.item_image);
        imageView.setAdjustViewBounds(false);
        if (position == 0) {
            // Visibility is reset here because a reused view may have been hidden by an earlier
            // row that had no icon.
            imageView.setVisibility(View.VISIBLE);
            float density = MyUtils.getDensity(context);
            if (density > 2) {
                Bitmap bmp = MyUtils.readBitMap(context, R.drawable.category_all);
                imageView.setImageBitmap(bmp);
            } else
                imageView.setImageResource(R.drawable.category_all);
            tv_category.setText(R.string.category_all_product);
        } else {
            // The placeholder is set before the icon load so a reused view does not keep showing
            // the previous row's picture.
            imageView.setImageBitmap(MyUtils.readBitMap(context, R.drawable.placeholder_weltedex));
            CategoryBean bean = list.get(position - 1);
            if (!StringUtils.isEmpty(bean.Icon)) {

                imageView.setVisibility(View.VISIBLE);

                Utils.initImageViewFromMemoryByImageUrl(imageView, Utils.getImageUrl(bean.Icon), -1);
            } else {
                imageView.setVisibility(View.GONE);
            }
            tv_category.setText(bean.Name);
        }
        return view;
    }

}

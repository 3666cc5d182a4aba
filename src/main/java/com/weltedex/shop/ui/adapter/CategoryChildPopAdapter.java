/*
 * Adapter for a list of category names in which the row whose position equals selectIndex shows a
 * checked-box icon; rows use the layout named by getItemResource.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.CategoryBean;

import java.util.List;

public class CategoryChildPopAdapter extends BaseSimpleAdapter<CategoryBean> {
    /**
     * Starts at 0, so the first row is marked until a caller sets another index.
     */
    public int selectIndex;

    public CategoryChildPopAdapter(List<CategoryBean> list, Context act) {
        super(list, act);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_categorychild_pop;
    }

    @Override
    public View getItemView(int position, View listItemView, ViewHolder holder) {
        TextView childName = (TextView) holder.getView(R.id.childName);
        ImageView isSelect = (ImageView) holder.getView(R.id.isSelect);
        childName.setText(list.get(position).Name);
        if (selectIndex == position) {
            isSelect.setVisibility(View.VISIBLE);
            isSelect.setImageResource(R.drawable.ico_checkbx_on);
        } else {
            // Hidden on every other row so a reused view does not keep an old check mark.
            isSelect.setVisibility(View.GONE);
        }
        return listItemView;
    }
}

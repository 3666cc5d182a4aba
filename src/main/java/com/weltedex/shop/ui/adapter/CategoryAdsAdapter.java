/*
 * Shows parent category names as a list and marks one row as selected through the index held in
 * mCurrentIndex.
 */
package com.weltedex.shop.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.response.ParentCategory;

import java.util.List;

public class CategoryAdsAdapter extends BaseSimpleAdapter<ParentCategory> {
    private int mCurrentIndex;

    public CategoryAdsAdapter(List<ParentCategory> list, Context context) {
        super(list, context);
    }

    /**
     * Clamps the index into the list. With 5 items, 7 becomes 4, and -2 becomes 0. A null list
     * gives 0. An empty list gives -1, because the upper clamp yields size - 1, so no row is
     * selected.
     */
    public void setCurrentIndex(int currentIndex) {
        mCurrentIndex = currentIndex;
        if (list == null) {
            mCurrentIndex = 0;
        } else {
            if (currentIndex >= list.size()) {
                mCurrentIndex = list.size() - 1;
            }
            if(currentIndex < 0){
                mCurrentIndex = 0;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemResource() {
        return R.layout.item_category;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        if (list != null) {
            ParentCategory pc = list.get(position);
            if (pc != null) {

                TextView categoryName = holder.getView(R.id.categoryName);
                categoryName.setText(pc.Name);
                // Only the row whose position equals mCurrentIndex is selected, and every other
                // row is explicitly deselected, which clears state left on recycled views.
                categoryName.setSelected(mCurrentIndex == position);
            }
        }
        return convertView;
    }
}

/*
 * Shows a list of TypeBean categories with one selected row, whose position is kept in index.
 * Tapping a different row moves the highlight and asks ProductPresenter to show that category's
 * goods.
 */
package com.weltedex.shop.func.product.category.adapter;

import android.content.Context;
import android.view.View;

import com.weltedex.shop.R;
import com.weltedex.shop.db.TypeBean;
import com.weltedex.shop.func.product.category.presenter.ProductPresenter;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;

public class CategoryAdapter extends BaseAdapter<TypeBean> {

    /**
     * Position of the selected row, starting at 0. ProductPresenter reads it after each data
     * refresh to choose which category's children to show, so a selection survives a reload.
     */
    public int index;
    private ProductPresenter presenter;

    public CategoryAdapter(Context context, ProductPresenter presenter) {
        super(context);

        this.presenter = presenter;
    }

    @Override
    public int layoutId() {
        return R.layout.product_adapter_category;
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {

        final TypeBean bean = getItem(position);

        holder.setText(R.id.tv_sort, bean.Name);
        // The selected row gets 0xff78bc28 text and a visible marker. Other rows get 0xff666666,
        // and their marker is INVISIBLE, so it still keeps its layout space.
        holder.setTextColor(R.id.tv_sort, position == index ? 0xff78bc28 : 0xff666666);
        holder.setVisibility(R.id.view_sort_select, position == index ? View.VISIBLE : View.INVISIBLE);
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already-selected row does nothing. notifyDataSetChanged rebinds
                // every row so the old selection loses its highlight before the goods are swapped.
                if (index != position) {
                    index = position;
                    notifyDataSetChanged();

                    presenter.updateGoods(bean);
        }
      }
    });
  }
}

/*
 * Lists gift choices with a single selection. A row shows the check mark when its id equals
 * selectId. Tapping another row makes it the selection, redraws the list, and reports the new id
 * to the presenter of the hosting ChooseGiftsActivity.
 */
package com.weltedex.shop.func.product.cart.adapter;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.CartGiftBean;
import com.weltedex.shop.func.product.cart.view.ChooseGiftsActivity;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;

public class ChooseGiftAdapter extends BaseAdapter<CartGiftBean> {

    public ChooseGiftAdapter(Context context) {
        super(context);
    }

    /**
     * Starts at 0, so an item whose id is 0 shows as checked until another is chosen.
     */
    public int selectId;

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int p) {
        CartGiftBean item = getItem(p);
        holder.getImageView(R.id.cbCart).setImageResource(item.id == selectId ? R.mipmap.check_on : R.mipmap.check_default);
        // The thumb path is appended to a fixed image host.
        FrescoManager.load((SimpleDraweeView) holder.getView(R.id.ivCart), "https://img.shop.example" + item.thumb);
        holder.setText(R.id.tvTitle, item.name);
        holder.setText(R.id.tvGg, item.attr);

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing. notifyDataSetChanged
                // redraws every row so that the old check clears. The cast requires the adapter's
                // activity to be a ChooseGiftsActivity.
                if (item.id != selectId) {
                    selectId = item.id;
                    ChooseGiftAdapter.this.notifyDataSetChanged();
                    ((ChooseGiftsActivity) getActivity()).getPresenter().updateSelect(selectId);
                }
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.item_crat_choose_gift;
    }
}

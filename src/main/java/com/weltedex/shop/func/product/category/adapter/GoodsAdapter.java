/*
 * Shows a category's child goods in a grid under a header holding the category's image and name.
 * ProductPresenter calls setType and then updates the item list, and the header binds from that
 * type. Tapping an item either opens SortActivity for it or follows its own link, depending on
 * whether IconLinkUrl is set.
 */
package com.weltedex.shop.func.product.category.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.db.GoodsBean;
import com.weltedex.shop.db.TypeBean;
import com.weltedex.shop.func.common.web.tools.UrlIntercept;
import com.weltedex.shop.func.product.category.view.SortActivity;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.adapter.BaseHeaderAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.manager.ActManager;

public class GoodsAdapter extends BaseHeaderAdapter<GoodsBean> {

    /**
     * Read each time the header binds. It is null when there are no categories, and that hides the
     * header's views.
     */
    TypeBean type;

    public void setType(TypeBean type) {
        this.type = type;
    }

    public GoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public int headerLayoutId() {
        return R.layout.product_adapter_goods_header;
    }

    @Override
    public void onBindHeaderViewHolder(BaseHolder holder, int position) {

        SimpleDraweeView ivCategory = (SimpleDraweeView) holder.getView(R.id.ivCategory);
        TextView tvCategory = (TextView) holder.getView(R.id.tvCategory);
        // With no type, both header views are set to GONE rather than INVISIBLE, so the header
        // takes up no space above the grid.
        if (type != null) {
            FrescoManager.load(ivCategory, type.Image);
            // The listener reads the type field at click time rather than capturing it at bind
            // time, so a later setType changes which link a tap follows.
            ivCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlIntercept.urlGo(type.ImageUrlLink);
                }
            });

            // A category named Fruit, for example, is shown as "— Fruit —".
            tvCategory.setText("— " + type.Name + " —");

            ivCategory.setVisibility(View.VISIBLE);
            tvCategory.setVisibility(View.VISIBLE);
        } else {
            ivCategory.setVisibility(View.GONE);
            tvCategory.setVisibility(View.GONE);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.product_adapter_goods;
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, final int position) {

        final GoodsBean bean = getItem(position);

        holder.setText(R.id.tv_sort, bean.Name);
        FrescoManager.load((SimpleDraweeView) holder.getView(R.id.iv_sort), bean.Icon);
        holder.getItemView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // An item whose IconLinkUrl is null or empty opens SortActivity. Its ItemIndexId
                // is turned into a string by concatenation, so 12 becomes "12", and is passed with
                // the item name as extras. Any other item hands its link to UrlIntercept instead.
                if (TextUtils.isEmpty(bean.IconLinkUrl)) {
                    Intent intent = new Intent();
                    intent.putExtra("extra_item_id", bean.ItemIndexId + "");
                    intent.putExtra("extra_title", bean.Name);
                    ActManager.startActivity(getActivity(), SortActivity.class, intent);
                } else {
                    UrlIntercept.urlGo(bean.IconLinkUrl);
                }
            }
        });
    }
}

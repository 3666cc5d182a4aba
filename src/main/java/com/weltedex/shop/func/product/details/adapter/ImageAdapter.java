/*
 * Renders the product detail image list, where each item is either one picture or a recommendation
 * block. An item with no ImageUrl shows a two-column grid of recommended products in a nested
 * RecyclerView. Otherwise the picture is shown at screen width with its height scaled. The
 * llSuggest title appears only when showTitle is set.
 */
package com.weltedex.shop.func.product.details.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.ProductImageBean;
import com.weltedex.shop.func.common.adapter.ProductAdapter;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.utils.ActivityUtils;
import com.weltedex.shop.utils.ScreenUtils;

public class ImageAdapter extends BaseAdapter<ProductImageBean> {

    public ImageAdapter(Context context) {
        super(context);

    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        final ProductImageBean bean = getItem(position);
        // Both content views are hidden first, so a recycled row never shows the other kind of
        // item.
        holder.setVisibility(R.id.ivProduct, View.GONE);
        holder.setVisibility(R.id.rvSuggest, View.GONE);

        if (bean.showTitle) {
            holder.setVisibility(R.id.llSuggest, View.VISIBLE);
        }else {
            holder.setVisibility(R.id.llSuggest, View.GONE);

        }
        if (TextUtils.isEmpty(bean.ImageUrl)) {//商品推荐

            // A new ProductAdapter, with its form set to "ItemRecommend", and a new layout manager
            // are built on every bind.
            ProductAdapter adapter = new ProductAdapter(getActivity());
            adapter.form = "ItemRecommend";
            getItemCount();
            adapter.updateData(bean.List);
            RecyclerView rvSuggest = (RecyclerView) holder.getView(R.id.rvSuggest);
            rvSuggest.setLayoutManager(new GridLayoutManager(getContext(), 2));
            rvSuggest.setHasFixedSize(true);
            rvSuggest.setNestedScrollingEnabled(false);
            rvSuggest.setAdapter(adapter);
            rvSuggest.setVisibility(View.VISIBLE);




        }else {
            holder.setVisibility(R.id.ivProduct, View.VISIBLE);
            // Height is screen width times Heigth divided by Width, so a 750 by 1000 image on a
            // 1080 screen loads at 1080 by 1440; a Width of 0 falls back to a square instead of
            // dividing.
            FrescoManager.load((SimpleDraweeView)holder.getView(R.id.ivProduct), bean.ImageUrl, ScreenUtils.getScreenWidth(), bean.Width > 0 ? ScreenUtils.getScreenWidth()*bean.Heigth/bean.Width : ScreenUtils.getScreenWidth());

        }



        holder.getView(R.id.ivProduct).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is set on every row, but a preview opens only when an ImageUrl
                // exists.
                if (!TextUtils.isEmpty(bean.ImageUrl)) {
                    ActivityUtils.startPreview(bean.ImageUrl);
                }
            }
        });

    }

    @Override
    public int layoutId() {
        return R.layout.item_product_image;
    }

}

/*
 * Shows recommended products as cells with an image, name and price. Tapping a cell opens
 * ItemActivity for that item, with "ItemRecommend" passed as its source extra.
 */
package com.weltedex.shop.func.product.details.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.db.ProductBean;
import com.weltedex.shop.func.product.details.view.ItemActivity;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.utils.StringUtils;

public class LikeAdapter extends BaseAdapter<ProductBean> {

    public LikeAdapter(Context context) {
        super(context);
    }

    @Override
    public int layoutId(){
        return R.layout.product_like_adapter_item;
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        final ProductBean bean = getItem(position);

        FrescoManager.load((SimpleDraweeView)holder.getView(R.id.image), bean.Image);

        holder.setText(R.id.name, bean.Name);
        // A user coupon always takes precedence and shows its tag. Otherwise ActivityPrice is used
        // only when it is positive and below SalePrice: activity 79 with sale 99 shows 79, while
        // activity 0 or 120 shows 99.
        if (bean.UserCoupon != null){
            holder.setText(R.id.price, StringUtils.deleteZero(bean.UserCoupon.Price));
            holder.setText(R.id.tvCoupon, bean.UserCoupon.Tag);
            holder.setVisibility(R.id.tvCoupon, View.VISIBLE);
        }else {
            if (bean.ActivityPrice > 0 && bean.ActivityPrice < bean.SalePrice) {
                holder.setText(R.id.price, StringUtils.deleteZero(bean.ActivityPrice));

            } else {
                holder.setText(R.id.price, StringUtils.deleteZero(bean.SalePrice));
            }

            // The coupon tag is hidden in this branch so that a recycled cell does not keep an
            // earlier coupon.
            holder.setVisibility(R.id.tvCoupon, View.GONE);
        }


        holder.getItemView().setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The item id goes under "extra_item_id", the same key SortActivity reads for its
                // own item id.
                Intent intent = new Intent(getContext(), ItemActivity.class);
                intent.putExtra("extra_item_id", bean.ItemInfoId);
                intent.putExtra("extra_item_from", "ItemRecommend");
                getContext().startActivity(intent);
            }
        });
    }

}

/*
 * Binds StrollBean products into grid cards sized for two cards per row. Each card shows an image,
 * a new tag, a title, a price with an optional struck-through original price, and a sales count,
 * and a tap opens the item's link. Card sizes are computed once per adapter from the screen width.
 * Any exception during binding is caught and printed, so one bad item does not stop the list.
 */
package com.weltedex.shop.func.product.category.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.db.StrollBean;
import com.weltedex.shop.func.common.web.tools.UrlIntercept;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.utils.DensityUtils;
import com.weltedex.shop.utils.ScreenUtils;
import com.weltedex.shop.utils.StringUtils;

public class StrollAdapter extends BaseAdapter<StrollBean> {

    /**
     * The 10dp gap used for the left, top and bottom margins of each card.
     */
    int size = DensityUtils.dp2px(10);
    /**
     * Screen width minus 30dp, split between two cards. For a 1080px screen at density 3, 30dp is
     * 90px, so width = (1080 - 90) / 2 = 495.
     */
    int width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(30)) / 2;
    /**
     * Keeps a 173:225 image ratio with integer division, e.g. 495 * 225 / 173 = 643.
     */
    int height = width * 225 / 173;

    public StrollAdapter(Context context) {
        super(context);
    }

    @Override
    public int layoutId() {
        return R.layout.product_adapter_stroll;
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {

        try {
            final StrollBean bean = getItem(position);

            View view = holder.getView(R.id.layout);
            // The cast needs R.id.layout to be the item root laid out by a GridLayoutManager. Any
            // other parent throws here, and the catch below swallows it.
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            params.leftMargin = size;
            // Only positions 0 and 1, the first row of two, get a top margin. Later rows are
            // spaced by the bottom margin of the row above, e.g. position 2 gets top 0.
            params.topMargin = position <= 1 ? size : 0;
            params.bottomMargin = size;
            view.setLayoutParams(params);

            FrescoManager.load((SimpleDraweeView) holder.getView(R.id.iv_stroll), bean.ImageUrl, width, height);
            // Only ItemType 1 shows the new tag; all other values hide it with GONE.
            holder.getView(R.id.tvNew).setVisibility(bean.ItemType == 1 ? View.VISIBLE : View.GONE);
            holder.setText(R.id.tv_stroll_title, bean.Name);

            TextView tvMaxPrice = (TextView) holder.getView(R.id.tv_stroll_max_price);
            // The strike-through flag is set on every bind, and it replaces any other paint flags
            // with just strike-through and anti-alias.
            tvMaxPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // A discount is shown only when ActivityPrice is positive and below SalePrice. For
            // example, 59 against 79 shows "¥59" with a struck "¥79", while an ActivityPrice of 0
            // shows only the sale price.
            if (bean.ActivityPrice > 0 && bean.ActivityPrice < bean.SalePrice) {
                holder.setText(R.id.tv_stroll_price, "¥" + StringUtils.deleteZero(bean.ActivityPrice));
                tvMaxPrice.setText("¥" + StringUtils.deleteZero(bean.SalePrice));
                tvMaxPrice.setVisibility(View.VISIBLE);
            } else {
                holder.setText(R.id.tv_stroll_price, "¥" + StringUtils.deleteZero(bean.SalePrice));
                tvMaxPrice.setVisibility(View.GONE);
            }

            holder.setText(R.id.tv_stroll_sale_qty, "月销" + bean.SaleQty);

            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlIntercept.urlGo(bean.ItemLinkURL);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

/*
 * Binds a flattened list of GiftTabBean rows. Each row is either a section title (showTitle) or a
 * block of products shown in a nested two-column grid through ProductAdapter. Rows marked isEnd
 * get a 5dp bottom margin to close their section.
 */
package com.weltedex.shop.func.user.coupon.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.GiftTabBean;
import com.weltedex.shop.func.common.adapter.ProductAdapter;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.utils.DensityUtils;

public class GiftAdapter extends BaseAdapter<GiftTabBean> {

    public GiftAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public int layoutId() {
        return R.layout.coupon_adapter_gift;
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        GiftTabBean bean = getItem(position);
        LinearLayout viewTitle = (LinearLayout) holder.getView(R.id.llTitle);
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rvSuggest);
        // The title and the grid are toggled together, so a recycled holder never shows both.
        if (bean.showTitle) {
            viewTitle.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            holder.setText(R.id.tvTitle, bean.Title.Text);
        } else {
            viewTitle.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A new ProductAdapter and GridLayoutManager are created on every bind of a product
            // row. No inner adapter is reused across binds.
            ProductAdapter productAdapter = new ProductAdapter(getActivity());
            productAdapter.updateData(bean.Items);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setHasFixedSize(true);
            // Nested scrolling is turned off so the inner grid scrolls with the outer list instead
            // of on its own.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(productAdapter);
        }
        // The grid's params are cast to FrameLayout.LayoutParams, so both views need a FrameLayout
        // parent. The margin is written into that params object, which is then also set on the
        // title view, so both views share one instance.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
        if (bean.isEnd) {
            params.bottomMargin = DensityUtils.dp2px(5);
        } else {
            params.bottomMargin = 0;
        }
        viewTitle.setLayoutParams(params);
    }
}

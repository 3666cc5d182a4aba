/*
 * Second page of ItemFragment, showing spec content through BaseSpecFragment and
 * ItemSpecPresenter. Its pull-down refresh gesture is used as navigation: pulling down moves the
 * parent pager back to the details page.
 */
package com.weltedex.shop.func.product.details.view;

import android.view.View;

import butterknife.BindView;

import com.weltedex.shop.R;
import com.weltedex.shop.func.product.details.presenter.ItemSpecPresenter;
import com.weltedex.shop.func.product.details.widget.DetailsSmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class ItemSpecFragment extends BaseSpecFragment<ItemSpecPresenter> {
    @BindView(R.id.smartRefreshLayout)
    DetailsSmartRefreshLayout smartRefreshLayout;

    @Override
    public Object layout() {
        return R.layout.product_fragment_item_spec;
    }

    @Override
    public void initUI(View view) {
        super.initUI(view);

        // Max drag rate 1 with trigger rate 0.01 makes almost any downward pull fire onRefresh;
        // load-more is off because only the pull-down gesture is used.
        smartRefreshLayout.setHeaderMaxDragRate(1f);
        smartRefreshLayout.setHeaderTriggerRate(0.01f);
        smartRefreshLayout.setEnableLoadMore(false);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                ((ItemFragment) getParentFragment()).viewPager.setCurrentItem(0);
                // Ends the refresh animation after a 500 ms delay; no data is reloaded here.
                smartRefreshLayout.finishRefresh(500);
            }
        });
    }

    @Override
    public ItemSpecPresenter createPresenter() {
        return new ItemSpecPresenter(this);
    }
}

/*
 * Shows a sorted product listing for one item id, with both the id and the toolbar title read from
 * the starting Intent. SortPresenter owns searching and sorting. The activity only exposes its
 * bound views and item_id as public fields and forwards header taps as a numeric index.
 */
package com.weltedex.shop.func.product.category.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltedex.shop.R;
import com.weltedex.shop.func.product.category.presenter.SortPresenter;
import com.weltedex.shop.library.AppMvpActivity;
import com.weltedex.shop.widget.statepage.StatePageView;

public class SortActivity extends AppMvpActivity<SortPresenter>{


    @BindView(R.id.rvSearch)
    public RecyclerView rvSearch;
    @BindView(R.id.tv_recommend)
    public TextView tvRecommend;
    @BindView(R.id.tv_refined)
    public TextView tvRefined;
    @BindView(R.id.tv_sale_volume)
    public TextView tvSaleVolume;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.iv_price)
    public ImageView ivPrice;
    @BindView(R.id.statePageView)
    public StatePageView statePageView;

    /**
     * Read from the "extra_item_id" extra in initUI before the presenter's initSearch runs; null
     * if the caller did not supply it.
     */
    public String item_id;

    @Override
    public Object layout() {
        return R.layout.product_activity_sort;
    }


    @Override
    public void initUI() {
        item_id = getIntent().getStringExtra("extra_item_id");
        setToolbarTitle(getIntent().getStringExtra("extra_title"));
        getPresenter().initSearch();
    }

    @Override
    public SortPresenter createPresenter() {
        return new SortPresenter(this);
    }

    @OnClick({R.id.tv_recommend, R.id.tv_refined, R.id.tv_sale_volume, R.id.ll_price})
    public void onClick(View v) {
        // Header index mapping is recommend 0, refined 1, sale volume 2 and price 3; the price
        // entry is the ll_price container, not tv_price itself.
        switch (v.getId()) {
            case R.id.tv_recommend:
                getPresenter().handlerHeader(0);
                break;
            case R.id.tv_refined:
                getPresenter().handlerHeader(1);
                break;
            case R.id.tv_sale_volume:
                getPresenter().handlerHeader(2);
                break;
            case R.id.ll_price:
                getPresenter().handlerHeader(3);
                break;
        }
    }
}

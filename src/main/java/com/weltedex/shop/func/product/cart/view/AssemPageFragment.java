/*
 * Fragment holding a RecyclerView and a SmartRefreshLayout as public fields; initUI passes all
 * setup to AssemPagePresenter.onInit.
 */
package com.weltedex.shop.func.product.cart.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.weltedex.shop.R;
import com.weltedex.shop.func.product.cart.presenter.AssemPagePresenter;
import com.weltedex.shop.library.mvp.MvpFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AssemPageFragment extends MvpFragment<AssemPagePresenter> {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    @Override
    public Object layout() {
        return R.layout.product_assem_pager;
    }

    @Override
    public void initUI(View view) {
        getPresenter().onInit();
    }

    @Override
    public AssemPagePresenter createPresenter() {
        // Each fragment gets its own presenter bound to itself.
        return new AssemPagePresenter(this);
    }
}

/*
 * Shows the progress of an after-sale request in one RecyclerView, and AfterSaleProgressPresenter
 * loads the data as soon as the UI is initialised; login is required.
 */
package com.weltedex.shop.func.order.aftersale.view;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.weltedex.shop.R;
import com.weltedex.shop.func.order.aftersale.presenter.AfterSaleProgressPresenter;
import com.weltedex.shop.library.AppMvpActivity;

public class AfterSaleProgressActivity extends AppMvpActivity<AfterSaleProgressPresenter> {

    @BindView(R.id.rv_me_order_logistic)
    public RecyclerView rvMeOrderLogistic;

    @Override
    public Object layout() {
        return R.layout.activity_me_order_after_sale_progress;
    }

    @Override
    public boolean needLogin() {
        return true;
    }
    @Override
    public void initUI() {
        // No arguments are passed, so the presenter fetches on its own as soon as initUI runs.
        getPresenter().getData();
    }

    @Override
    public AfterSaleProgressPresenter createPresenter() {
        return new AfterSaleProgressPresenter(this);
    }
}

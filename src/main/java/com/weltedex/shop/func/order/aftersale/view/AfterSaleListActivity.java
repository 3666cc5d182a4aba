/*
 * Shows the user's after-sale requests in a refreshable list with a state page, leaving all
 * loading and display to AfterSaleListPresenter; login is required.
 */
package com.weltedex.shop.func.order.aftersale.view;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.weltedex.shop.R;
import com.weltedex.shop.func.order.aftersale.presenter.AfterSaleListPresenter;
import com.weltedex.shop.library.AppMvpActivity;
import com.weltedex.shop.widget.statepage.StatePageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AfterSaleListActivity extends AppMvpActivity<AfterSaleListPresenter> {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.statePageView)
    public StatePageView statePageView;

    @Override
    public Object layout() {
        return R.layout.activity_me_after_sale_list;
    }

    @Override
    public boolean needLogin() {
        return true;
    }
    @Override
    public void initUI() {
        // The activity configures nothing itself; the presenter's onInit does the setup.
        getPresenter().onInit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen started from here that ends with RESULT_OK triggers a reload through
        // getData(1). AfterSaleDetailsActivity sets that result after a submit.
        if (resultCode == RESULT_OK){
            getPresenter().getData(1);
        }
    }

    @Override
    public AfterSaleListPresenter createPresenter() {
        return new AfterSaleListPresenter(this);
    }
}

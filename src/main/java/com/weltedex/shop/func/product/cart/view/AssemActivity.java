/*
 * Screen showing how much is still missing for free shipping, with a tab layout and a pager, while
 * AssemPresenter does the loading and the money display. The shipping difference comes in as the
 * launch extra and is later replaced by UpdateAssemEvent, and each change is followed by
 * updateMoney.
 */
package com.weltedex.shop.func.product.cart.view;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.weltedex.shop.R;
import com.weltedex.shop.event.bean.UpdateAssemEvent;
import com.weltedex.shop.func.product.cart.presenter.AssemPresenter;
import com.weltedex.shop.library.AppMvpActivity;
import com.weltedex.shop.widget.statepage.StatePageView;

import org.greenrobot.eventbus.Subscribe;

public class AssemActivity extends AppMvpActivity<AssemPresenter>{
    @BindView(R.id.tvMoney)
    public TextView tvMoney;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.statePageView)
    public StatePageView statePageView;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    /**
     * Amount still missing for free shipping; read from the intent in initUI (default 0) and
     * overwritten by each UpdateAssemEvent.
     */
    public double FreeShippingDiff;



    @Override
    public Object layout() {
        return R.layout.product_assem_activity;
    }

    @Override
    public void initUI() {
        // Stored before updateMoney and getData are called, as onEvent also does, so each
        // updateMoney call follows the latest value.
        FreeShippingDiff = getIntent().getDoubleExtra("extra_data", 0D);
        getPresenter().updateMoney();
        getPresenter().getData();

        // Reload returns the state page to loading and repeats getData.
        statePageView.errorView.button.setVisibility(View.VISIBLE);
        statePageView.errorView.button.setText("重新加载");
        statePageView.errorView.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statePageView.showLoadingPage();
                getPresenter().getData();
            }
        });
    }

    @Subscribe
    public void onEvent(UpdateAssemEvent event){
        FreeShippingDiff = event.FreeShippingDiff;
        getPresenter().updateMoney();
    }

    @OnClick({R.id.tvCart})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tvCart:
                // The cart button only closes this screen.
                finish();
                break;
        }
    }

    @Override
    public AssemPresenter createPresenter() {
        return new AssemPresenter(this);
    }
}

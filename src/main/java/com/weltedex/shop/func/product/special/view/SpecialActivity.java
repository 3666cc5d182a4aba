/*
 * Hosts the special (topic) list screen, which holds a tab bar, a recycler list, a state page and
 * a cart badge, and hands its start-up work to SpecialPresenter. initUI first copies the "code"
 * and "url" intent extras into public fields and only then calls onInit, so both values are set
 * before the presenter starts. Clicks open the cart or ask the presenter to share, and activity
 * results are passed to the QQ share callback.
 */
package com.weltedex.shop.func.product.special.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.weltedex.shop.R;
import com.weltedex.shop.config.ConfigManager;
import com.weltedex.shop.event.bean.CartNumEvent;
import com.weltedex.shop.func.product.cart.view.CartActivity;
import com.weltedex.shop.func.product.special.presenter.SpecialPresenter;
import com.weltedex.shop.library.AppMvpActivity;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.widget.androidui.BadgeView;
import com.weltedex.shop.widget.statepage.StatePageView;

import org.greenrobot.eventbus.Subscribe;

/**
 * Screen whose layout work is bound by SpecialActivity_ViewBinding and whose logic lives in
 * SpecialPresenter.
 */
public class SpecialActivity extends AppMvpActivity<SpecialPresenter> {

    @BindView(R.id.toolbar_shape)
    public ImageView toolbarShape;
    @BindView(R.id.tvCount)
    public BadgeView tvCount;
    @BindView(R.id.statePageView)
    public StatePageView statePageView;
    @BindView(R.id.rvSpecial)
    public RecyclerView rvSpecial;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.tabView)
    public LinearLayout tabView;

    public String code;

    public String url;

    @Override
    public Object layout() {
        return R.layout.activity_special_new;
    }

    @Override
    public void initUI() {
        // Without an intent, code and url stay null and onInit still runs.
        if (getIntent() != null) {
            code = getIntent().getStringExtra("code");
            url = getIntent().getStringExtra("url");
        }
        getPresenter().onInit();
    }


    @OnClick({R.id.rlCart, R.id.toolbar_shape})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlCart:// 购物车
                ActManager.startActivity(CartActivity.class);
                break;
            case R.id.toolbar_shape:// 分享
                getPresenter().showShare();
                break;
        }
    }

    /**
     * The event carries no value that is read here; it only triggers a fresh read of the cart
     * count from ConfigManager.
     */
    @Subscribe
    public void onEvent(CartNumEvent event) {
        this.tvCount.setText(ConfigManager.getCartNum());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded after super, with no check of requestCode or resultCode here.
        getUmengManagerService().qqShareCallBack(this, requestCode, resultCode, data);
    }

    @Override
    public SpecialPresenter createPresenter() {
        return new SpecialPresenter(this);
    }
}

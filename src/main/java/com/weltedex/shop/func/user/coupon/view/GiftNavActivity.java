/*
 * Screen that requires a signed-in user, inflates coupon_activity_giftnav and binds an app bar, a
 * text view, a tab layout and a recycler view as public fields. All behaviour after binding is
 * handed to a GiftNavPresenter, which is built with this activity and started from initUI.
 */
package com.weltedex.shop.func.user.coupon.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.weltedex.shop.R;
import com.weltedex.shop.func.user.coupon.presenter.GiftNavPresenter;
import com.weltedex.shop.library.AppMvpActivity;

public class GiftNavActivity extends AppMvpActivity<GiftNavPresenter> {

    @Override
    public boolean needLogin() {
        return true;
    }
    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;

    @BindView(R.id.tvActivity)
    public TextView tvActivity;

    @BindView(R.id.llTab)
    public LinearLayout llTab;

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @Override
    public void initUI() {
        // The activity adds no listeners or adapters of its own. Everything after view binding is
        // left to the presenter's onInit.
        getPresenter().onInit();
    }

    @Override
    public GiftNavPresenter createPresenter() {
        return new GiftNavPresenter(this);
    }

    @Override
    public Object layout() {
        return R.layout.coupon_activity_giftnav;
    }
}

/*
 * Shows a page in an embedded WebFragment, reading the url and the toolbar title from the
 * "extra_url" and "extra_title" intent extras. Pull-to-refresh and load-more are both turned off.
 */
package com.weltedex.shop.func.common.web.view;

import android.os.Bundle;

import butterknife.BindView;

import com.weltedex.shop.R;
import com.weltedex.shop.library.view.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 简单WebActivity
 */

public class SimpleWebActivity extends BaseActivity {
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    @Override
    public Object layout() {
        return R.layout.com_activity_lifevcweb;
    }

    @Override
    public void initUI() {
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        setToolbarTitle(getIntent().getStringExtra("extra_title"));
        WebFragment fragment = new WebFragment();
        Bundle bundle = new Bundle();
        // WebFragment reads this key in its initUI to load the page.
        bundle.putString("extra_url", getIntent().getStringExtra("extra_url"));
        fragment.setArguments(bundle);
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // has been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, fragment).commitAllowingStateLoss();
    }
}

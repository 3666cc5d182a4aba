/*
 * Shows a web page on the home screen. Setup builds a HomeWebView, puts it inside the state page
 * view, loads the URL from the "extra_url" argument and then asks the presenter to handle the home
 * page. A login event reloads the current page.
 */
package com.weltedex.shop.func.start.home.view;

import android.view.View;

import butterknife.BindView;

import com.weltedex.shop.App;
import com.weltedex.shop.R;
import com.weltedex.shop.event.bean.LoginEvent;
import com.weltedex.shop.func.common.web.view.BaseWebFragment;
import com.weltedex.shop.func.start.home.presenter.BrowserPresenter;
import com.weltedex.shop.func.start.home.widget.HomeWebView;
import com.weltedex.shop.widget.statepage.StatePageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

public class BrowserFragment extends BaseWebFragment<BrowserPresenter> {
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    @Override
    public Object layout() {
        return R.layout.home_fragment_recommend_home;
    }

    @Override
    public void initUI(View view) {
        statePageView = (StatePageView) view.findViewById(R.id.statePageView);
        // The web view is built with the application context, not the activity, and is added to
        // statePageView in code rather than taken from the layout.
        webView = new HomeWebView(App.getContext());
        statePageView.addView(webView);
        loadUrl(getArguments().getString("extra_url"));
        getPresenter().handlerHome();
    }

    @Override
    public BrowserPresenter createPresenter() {
        return new BrowserPresenter(this);
    }

    @Subscribe
    @Override
    public void onEvent(LoginEvent event) {
        webView.reload();
    }
}

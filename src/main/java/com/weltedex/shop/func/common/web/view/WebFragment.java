/*
 * Concrete shop WebFragment that builds its view in code: a StatePageView wrapping a WebView
 * created on the application context. initUI initialises the state page and loads the "extra_url"
 * argument. WebPresenter supplies the WebViewClient.
 */
package com.weltedex.shop.func.common.web.view;

import android.view.View;

import com.weltedex.shop.App;
import com.weltedex.shop.func.common.web.presenter.WebPresenter;
import com.weltedex.shop.widget.statepage.StatePageView;
import com.tencent.smtt.sdk.WebView;

/**
 * 商城WebFragment
 */
public class WebFragment extends BaseWebFragment<WebPresenter> {

    @Override
    public Object layout() {
        // The base class needs both fields assigned here, before initUI calls loadUrl.
        statePageView = new StatePageView(getContext(), true);
        webView = new WebView(App.getContext());
        statePageView.addView(webView);
        return statePageView;
    }

    @Override
    public void initUI(View view) {
        statePageView.init();
        loadUrl(getArguments().getString("extra_url"));
    }

    @Override
    public WebPresenter createPresenter() {
        return new WebPresenter(this);
    }
}

/*
 * Builds the web view client for a WebFragment, bound to its state page and web view, and fills an
 * empty toolbar title with the loaded page's title.
 */
package com.weltedex.shop.func.common.web.presenter;

import android.text.TextUtils;

import com.weltedex.shop.func.common.web.tools.BaseWebViewClient;
import com.weltedex.shop.func.common.web.view.WebFragment;
import com.weltedex.shop.library.view.BaseActivity;
import com.tencent.smtt.sdk.WebView;

public class WebPresenter extends BaseWebPresenter<WebFragment> {

    public WebPresenter(WebFragment view) {
        super(view);
    }

    @Override
    public BaseWebViewClient createWebViewClient() {

        return new BaseWebViewClient(getActivity(), getView().statePageView, getView().webView) {

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // The title is copied only when the state page shows success and the toolbar title
                // is empty, so a title set earlier is never overwritten.
                if (getView().statePageView.isShowSuccess() && TextUtils.isEmpty(((BaseActivity) getView().getActivity()).getToolbarTitle())) {
                    ((BaseActivity) getView().getActivity()).setToolbarTitle(webView.getTitle());
                }
            }

        };

    }

}

/*
 * Connects a web page fragment to pull-to-refresh. A refresh reloads the web view when the network
 * is available, and finishing a page ends the refresh using the state page's success flag.
 * handlerHome installs the refresh listener, casts the fragment's web view to HomeWebView and then
 * calls initButton. initButton turns refresh on or off by scroll offset and animates the parent
 * RecommendFragment's floating image when scrolling starts or ends.
 */
package com.weltedex.shop.func.start.home.presenter;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.weltedex.shop.R;
import com.weltedex.shop.func.common.web.presenter.BaseWebPresenter;
import com.weltedex.shop.func.common.web.tools.BaseWebViewClient;
import com.weltedex.shop.func.start.home.view.BrowserFragment;
import com.weltedex.shop.func.start.home.view.RecommendFragment;
import com.weltedex.shop.func.start.home.widget.HomeWebView;
import com.weltedex.shop.utils.NetworkUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.sdk.WebView;

public class BrowserPresenter extends BaseWebPresenter<BrowserFragment> {

    HomeWebView scrollWebView;

    public BrowserPresenter(BrowserFragment view) {
        super(view);
    }


    /**
     * Enables pull-to-refresh, disables load-more and installs the scroll handling; the page is
     * only wired for refresh after this is called.
     */
    public void handlerHome() {

        getView().smartRefreshLayout.setEnableRefresh(true);
        getView().smartRefreshLayout.setEnableLoadMore(false);
        getView().smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (NetworkUtils.isNetWorkAvailable()) {
                    getView().webView.reload();
                } else {
                    // With no network, the refresh ends at once as failed instead of waiting for a
                    // page load that never starts.
                    getView().smartRefreshLayout.finishRefresh(false);
                }
            }
        });
        // Requires the fragment's webView to be a HomeWebView, and must run before initButton,
        // which uses scrollWebView.
        scrollWebView = (HomeWebView) getView().webView;
        initButton();

    }


    private void initButton() {
        // Requires the parent fragment to be a RecommendFragment.
        final RecommendFragment fragment = (RecommendFragment) getView().getParentFragment();
        scrollWebView.setOnScrollCallback(new HomeWebView.OnScrollCallback() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Refresh is allowed only while the page is at its top (vertical offset t is 0),
                // so pulling down inside a scrolled page scrolls the page instead of refreshing.
                if (t > 0) {
                    getView().smartRefreshLayout.setEnableRefresh(false);
                } else {
                    getView().smartRefreshLayout.setEnableRefresh(true);
                }
            }

            @Override
            public void onScrollStateChanged(boolean scrollEnd) {
                if (fragment.ivFloatImage.getVisibility() == View.VISIBLE) {
                    // When scrolling ends anim_right plays, and while scrolling anim_left plays;
                    // nothing is animated unless the floating image is visible.
                    fragment.ivFloatImage.startAnimation(AnimationUtils.loadAnimation(getContext(), scrollEnd ? R.anim.anim_right : R.anim.anim_left));
                }
            }
        });
    }

    @Override
    public BaseWebViewClient createWebViewClient() {
        return new BaseWebViewClient(getActivity(), getView().statePageView, getView().webView) {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Runs after the base client's onPageFinished, then ends the refresh as successful
                // only if the state page is showing success.
                getView().smartRefreshLayout.finishRefresh(getView().statePageView.isShowSuccess());
            }
        };
    }

}

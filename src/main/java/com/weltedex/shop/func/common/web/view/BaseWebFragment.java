/*
 * Hosts a Tencent X5 WebView inside a StatePageView and connects native events to the loaded page.
 * A subclass must assign statePageView and webView before calling loadUrl. loadUrl then wires the
 * retry button, a chrome client that drives the state page, the presenter's WebViewClient, the
 * "OCmodel" JavaScript bridge and the settings, and only then starts the load. EventBus events for
 * pay, share, album pick, cart count and login are forwarded to page callbacks through the bridge
 * while it exists. onDestroy detaches and destroys the view.
 */
package com.weltedex.shop.func.common.web.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.weltedex.shop.BaseApp;
import com.weltedex.shop.event.bean.AlbumEvent;
import com.weltedex.shop.event.bean.CartNumEvent;
import com.weltedex.shop.event.bean.LoginEvent;
import com.weltedex.shop.event.bean.PayEvent;
import com.weltedex.shop.event.bean.ShareEvent;
import com.weltedex.shop.func.common.web.presenter.BaseWebPresenter;
import com.weltedex.shop.func.common.web.tools.BaseWebChromeClient;
import com.weltedex.shop.func.common.web.tools.JSInteration;
import com.weltedex.shop.library.AppActivity;
import com.weltedex.shop.library.mvp.MvpFragment;
import com.weltedex.shop.manager.UserManager;
import com.weltedex.shop.utils.Base64Utils;
import com.weltedex.shop.utils.BitmapUtils;
import com.weltedex.shop.utils.ToastUtils;
import com.weltedex.shop.widget.statepage.StatePageView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.Subscribe;

/**
 * 简单WebFragment
 */
public abstract class BaseWebFragment<T extends BaseWebPresenter> extends MvpFragment<T> {

    /**
     * Assigned by the subclass before loadUrl runs; loadUrl and the retry button both use it.
     */
    public StatePageView statePageView;
    /**
     * Assigned by the subclass; set back to null in onDestroy.
     */
    public WebView webView;

    /**
     * Set only when the host activity is an AppActivity and cleared in onDestroy, so every event
     * handler below does nothing while it is null.
     */
    JSInteration js;

    /**
     * An empty or null url shows the error page and returns before any view setup, so the retry
     * button is never wired in that case.
     */
    public void loadUrl(final String url){
        if(TextUtils.isEmpty(url)){
            statePageView.showErrorPage();
            return;
        }

        statePageView.errorView.button.setVisibility(View.VISIBLE);
        statePageView.errorView.button.setText("重新加载");
        statePageView.errorView.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the loading page before reloading, so the page does not stay on the error
                // state while the reload runs.
                statePageView.showLoadingPage();
                webView.reload();
            }
        });

        //设置滚动条不隐藏
        if (webView.getX5WebViewExtension() != null) {
            webView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
        }

        // Clients, the bridge and the settings are all applied before webView.loadUrl, so the
        // first request already uses them.
        webView.setWebChromeClient(new BaseWebChromeClient(statePageView));
        webView.setWebViewClient(getPresenter().createWebViewClient());
        if(getActivity() instanceof AppActivity){
            js = new JSInteration((AppActivity) getActivity(), webView);
        }
        // The page reaches the bridge under the global name "OCmodel".
        webView.addJavascriptInterface(js, "OCmodel");
        initSetting();
        webView.loadUrl(url);
    }

    private void initSetting(){
        //WebSettings就是WebView的设置
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(false);
        settings.setJavaScriptEnabled(true);//设置WebView允许执行js脚本
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //添加视窗支持
        settings.setUseWideViewPort(true);
        //自适应屏幕
        settings.setLoadWithOverviewMode(true);
        //不使用缓存
        settings.setCacheMode(2);
        //支持为DOM存储api
        settings.setDomStorageEnabled(true);
        //支持设置Database
        settings.setDatabaseEnabled(true);
        //数据库路径
        settings.setDatabasePath(BaseApp.getContext().getDir("db", Context.MODE_PRIVATE).getPath());
        //支持Applicaiton Cache
        settings.setAppCacheEnabled(true);
        //APP Cache路径
        settings.setAppCachePath(BaseApp.getContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        //最大存储空间
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        //设置Text大小
        settings.setTextZoom(100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        js = null;
        if (webView != null) {
            // The view is removed from its parent before it is stopped and destroyed.
            ViewParent mWebViewParent = webView.getParent();
            if (mWebViewParent != null) {
                ((ViewGroup) mWebViewParent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
            // Nulling the field lets later callers detect the destroyed view through the existing
            // null checks.
            webView = null;
        }
    }

    @Subscribe
    public void onEvent(PayEvent event){
        if(js != null){
            // Passes the payment status to the page function "PayCallBack".
            js.jsCallBack("PayCallBack", event.status);
        }
    }

    @Subscribe
    public void onEvent(ShareEvent event){
        if(js != null){
            js.jsCallBack("shareResult", event.status);
        }
    }

    @Subscribe
    public void onEvent(AlbumEvent event){
        try {
            // The image is decoded and Base64-encoded even when js is null, and any failure in
            // that path ends in the "打开失败" toast instead of reaching the page.
            Bitmap bitmap = BitmapUtils.getBitmap(event.path);
            String strBase64 = Base64Utils.bitmaptoString(bitmap);
            if(js != null){
                js.jsCallBack("callAlbumCallback", strBase64);
            }
        }catch (Exception e){
            ToastUtils.show("打开失败");
        }

    }

    @Subscribe
    public void onEvent(CartNumEvent event){
        if(js != null){
            // Asks the bridge to refresh the cart count instead of passing a value to a page
            // callback.
            js.getCartNum();
        }
    }

    @Subscribe
    @Override
    public void onEvent(LoginEvent event){
        if(js != null){
            // Sends the current session id to the page's "initializeAsyn" so the page can pick up
            // the new login.
            js.jsCallBack("initializeAsyn", UserManager.getSessionId());
        }
    }
}

package com.weltedex.shop.func.common.web.tools;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.weltedex.shop.widget.statepage.StatePageView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Web client of the web screens: a finished page shows the content, or the error page when the
 * main page failed to load. A link tapped in the page goes through UrlIntercept, which opens the
 * native screen it names or a new web screen.
 */
public class BaseWebViewClient extends WebViewClient {

    Activity activity;
    StatePageView statePageView;

    boolean isError;

    public BaseWebViewClient(Activity activity, StatePageView statePageView, WebView webView) {
        this.activity = activity;
        this.statePageView = statePageView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        UrlIntercept.urlGo(url, (FragmentActivity) activity);
        return true;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        isError = false;
    }

    // Called for errors of the main page only.
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        isError = true;
        statePageView.showErrorPage();
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (isError) {
            statePageView.showErrorPage();
        } else {
            statePageView.showSucceePage();
        }
    }
}

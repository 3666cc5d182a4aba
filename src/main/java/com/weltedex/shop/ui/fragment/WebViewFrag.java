/*
 * Hosts a WebView that opens the help-center page and reacts to messages sent from the loaded
 * page. When the network is available, afterViews configures zoom, encoding and JavaScript and
 * installs MyWebViewClient. onActivityCreated then loads serviceUrl and shows progress, which the
 * client cancels when a page finishes or fails. Messages from the page go to handleData, which
 * reloads, jumps to an app link or opens the share screen. setUrl and loadUrl share the url field,
 * so loadUrl loads only while no URL has been stored.
 */
package com.weltedex.shop.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.weltedex.shop.LVCApplication;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.response.ShareInfoBean;
import com.weltedex.shop.ui.ShareActivity_;
import com.weltedex.shop.ui.single.WVJBWebViewClient;
import com.weltedex.shop.utils.LifeUtils;
import com.weltedex.shop.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseFragment;
import external.utils.MyUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帮助中心Fragment
 */

@EFragment(R.layout.fragment_webview)
public class WebViewFrag extends BaseFragment{

    public static final String TAG = WebViewFrag.class.getSimpleName();

    @ViewById
    WebView browser;
    @ViewById
    View bg_transparent;

    /**
     * Once non-empty, loadUrl does nothing.
     */
    public String url = null;
    /**
     * Page loaded by onActivityCreated; setUrl must run before then to change it.
     */
    public String serviceUrl = "http://m.store.example/home/help?c=service&n=commitment";

    @SuppressLint("NewApi")
    @AfterViews
    void afterViews() {
        // When offline, no client or settings are applied, yet onActivityCreated still loads
        // serviceUrl into the plain WebView.
        if (MyUtils.isNetworkAvailable(LVCApplication.getInstance())) {
            //如果页面中链接，如果希望点击链接继续在当前browser中响应，而不是新开Android的系统browser中响应该链接，必须覆盖webview的WebViewClient对象
            browser.setInitialScale(100);     //页面缩放比例
            browser.setDrawingCacheEnabled(false);  // 不保存画图时产生的中间数据
            browser.setDrawingCacheBackgroundColor(0x00000000);   // 画图时的背景颜色
            browser.getSettings().setBuiltInZoomControls(true); // 设定支持缩放
            browser.getSettings().setSupportZoom(true); //是否可以缩放，默认true
            browser.getSettings().setUseWideViewPort(true);//设置此属性，可任意比例缩放
            browser.getSettings().setDisplayZoomControls(false);
            browser.getSettings().setDefaultTextEncodingName("utf-8"); //设置编码格式
            //支持javascript
            browser.getSettings().setJavaScriptEnabled(true);
            // Routes page loads and page messages through MyWebViewClient, so handleData and
            // progress cancelling depend on it.
            browser.setWebViewClient(new MyWebViewClient(browser));

        }
    }

    /**
     * Expects a JSONObject with a "key" that selects the action and a "value" that holds its
     * argument; an empty key does nothing.
     */
    public void handleData(Object data) {
        JSONObject obj = (JSONObject)data;
        String key = obj.optString("key");
        String type = new Gson().toJson(data);
        String value = obj.optString("value");
        if (!TextUtils.isEmpty(key)) {
            if (Utils.compareIgCase(key, "refresh")) {
                browser.reload();
            } else if (Utils.compareIgCase(key, "uri")) {
                if (value.contains("inner:///") || value.startsWith("http://") || value.startsWith("app://")) {
                    LifeUtils.jumpwhere(baseActivity, value, false);
                }
            } else if (Utils.compareIgCase(key, "share")) {
                // For sharing, "value" must be a nested JSON object with shareTitle, shareContent,
                // imagelink and link.
                JSONObject shareObj = (JSONObject) obj.opt("value");
                if (shareObj != null) {
                    shareInfoBean = new ShareInfoBean();
                    shareInfoBean.Title = shareObj.optString("shareTitle");
                    shareInfoBean.Content = shareObj.optString("shareContent");
                    shareInfoBean.ImageUrl = shareObj.optString("imagelink");
                    shareInfoBean.Url = shareObj.optString("link");
                    showShareWXPopupWindow();
                }
            }
        }
    }

    /**
     * Written by handleData just before showShareWXPopupWindow reads it.
     */
    private ShareInfoBean shareInfoBean;
    public void showShareWXPopupWindow() {
        ShareActivity_.intent(baseActivity).shareInfo(shareInfoBean).start();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads serviceUrl rather than url, so a URL given through setUrl only shows here if it
        // was set earlier.
        browser.loadUrl(serviceUrl);
        showProgress();
    }

    /**
     * Ignores the call once url is non-empty, including after setUrl, so only the first stored URL
     * is loaded this way.
     */
    public void loadUrl(String url) {
        if(!TextUtils.isEmpty(this.url)){
            return;
        }
        this.url = url;
        browser.loadUrl(url);
        baseActivity.progressBar.show();
    }

    public void setUrl(String url){
        // Empty input is ignored; a non-empty URL becomes the first page and also blocks later
        // loadUrl calls.
        if(!TextUtils.isEmpty(url)){
            this.url = url;//普通的url
            this.serviceUrl = url;//特殊的url，帮助中心第一次进入时需要
        }
    }

    //webview加载超时的处理方式
    @Background(delay = 30000)
    void validateTimeout(){
        // Runs on a background thread 30 s after being called, then hands the closing to
        // closeProgress because the dialog must be touched on the UI thread.
        closeProgress();
    }

    @UiThread
    void closeProgress(){
        log.e("关闭加载框");
        baseActivity.progressBar.cancel();
    }

    /**
     * The handler passed to the superclass takes page messages, logs them, forwards them to
     * handleData and answers with a fixed string.
     */
    class MyWebViewClient extends WVJBWebViewClient {
        public MyWebViewClient(WebView webView) {
            super(webView, new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    Log.i("FromH5", data.toString());
                    handleData(data);
                    if (jsCallback != null) {
                        jsCallback.callback("Response for message from ObjC!");
                    }
                }
            });
            // Named handler that only replies with a fixed text when the page supplies a callback.
            this.registerHandler("testObjcCallback", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    if (jsCallback != null) {
                        jsCallback.callback("Response from testObjcCallback!");
                    }
                }
            });
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Closes the progress shown for the load; onReceivedError does the same, so a failed
            // load does not leave it open.
            baseActivity.progressBar.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            baseActivity.progressBar.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Pairs with onPageEnd in onPause for Umeng page timing.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}

/*
 * Hosts a WebView page loaded from serviceUrl and bridges it to the app through WVJBWebViewClient.
 * Messages from page JavaScript reach handleData, where a key of refresh reloads the page and a
 * key of uri hands the value to LifeUtils.jumpwhere for in-app navigation. Load errors swap the
 * WebView for an error layout inflated once from a ViewStub, and its retry button reloads
 * serviceUrl. A later page finish brings the WebView back only if no error is flagged.
 */
package com.weltedex.shop.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.Button;

import com.google.gson.Gson;
import com.weltedex.shop.R;
import com.weltedex.shop.ui.single.WVJBWebViewClient;
import com.weltedex.shop.utils.LifeUtils;
import com.weltedex.shop.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseFragment;
import external.views.PullToRefreshView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EFragment(R.layout.fragment_stroll)
public class StrollFragment  extends BaseFragment implements PullToRefreshView.OnHeaderRefreshListener {
    public final static String URI = "StrollFragment";
    public final static String TAG = StrollFragment.class.getSimpleName();
    @ViewById
    WebView browser;
    View errorLayout;//网络错误提示布局
    @ViewById
    ViewStub vs_error;//网络错误提示布局
    /**
     * Default address; setUrl replaces it with any non-empty value, and both the first load and
     * the retry button use the current value.
     */
    public String serviceUrl = "http://m.shop.example/Special/Stroll";
    /**
     * Set on a load error and cleared only by retry, so onPageFinished keeps the error layout in
     * place after a failed load.
     */
    private boolean isReceivedError = false;

    /**
     * Sets the WebView to a fixed, non-zoomable page at 100 percent scale with a wide viewport;
     * JavaScript must be on for the bridge client installed last.
     */
    @SuppressLint("NewApi")
    @AfterViews
    void afterViews() {
        browser.setInitialScale(100);
        browser.setDrawingCacheEnabled(false);
        browser.setDrawingCacheBackgroundColor(0);
        browser.getSettings().setBuiltInZoomControls(false);
        browser.getSettings().setSupportZoom(false);
        browser.getSettings().setUseWideViewPort(true);
        browser.getSettings().setDisplayZoomControls(false);
        browser.getSettings().setDefaultTextEncodingName("utf-8");
        browser.getSettings().setJavaScriptEnabled(true);

        browser.setWebViewClient(new MyWebViewClient(browser));
    }

    class MyWebViewClient extends WVJBWebViewClient {
        public MyWebViewClient(WebView webView) {
            // Default handler for bridge messages: each message goes to handleData, then the
            // page's callback, if any, receives a fixed reply.
            super(webView, new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    StrollFragment.this.handleData(data);
                    if (jsCallback != null) {
                        jsCallback.callback("Response for message from ObjC!");

                    }
                }
            });

            // Named handler that only answers its caller with a fixed string.
            registerHandler("testObjcCallback", new WVJBHandler() {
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
            // Every finished load ends the progress bar, failed loads included.
            baseActivity.progressBar.cancel();
            if (!isReceivedError) {
                if (null != errorLayout) {
                    errorLayout.setVisibility(View.GONE);
                }
                browser.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            baseActivity.progressBar.cancel();
            isReceivedError = true;
            // A ViewStub can be inflated only once, so the layout and its retry listener are
            // created on the first error and then reused. onDestroyView clears the reference so
            // that a recreated view inflates its own stub.
            if (null == errorLayout) {
                errorLayout = vs_error.inflate();
                Button btnRetry = (Button) errorLayout.findViewById(R.id.btnRetry);
                btnRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing the flag first lets the next onPageFinished show the WebView
                        // again.
                        isReceivedError = false;
                        StrollFragment.this.loadUrl(serviceUrl);
                    }
                });
            }
            errorLayout.setVisibility(View.VISIBLE);
            browser.setVisibility(View.GONE);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    public void handleData(Object data){
        // data is expected to be a JSONObject; optString yields an empty string for a missing key
        // or value.
        JSONObject obj = (JSONObject) data;
        String key=obj.optString("key");
        Gson gson = new Gson();
        gson.toJson(data);
        String Value = obj.optString("value");
        if (!TextUtils.isEmpty(key)) {
            //处理刷新事件、跳转事件
            if (Utils.compareIgCase(key, "refresh")) { //刷新
                browser.reload();
            } else if (Utils.compareIgCase(key, "uri")) {
                //跳转到商品详情页才发此计数
                if(Value.startsWith("inner:///")&&Value.contains("item")){
                    String where = Value.substring(9, 13);
                    if(where.equals("item")){
                        MobclickAgent.onEvent(baseActivity,"stroll_to_goods_detail");
                    }
                }
                if (Value.contains("inner:///") || Value.startsWith("http://") || Value.startsWith("app://"))
                    LifeUtils.jumpwhere(baseActivity, Value, false);
            }
        }
    }


    @Override
    public void onHeaderRefresh(PullToRefreshView view) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads whatever serviceUrl holds now, so setUrl must run before this point to change the
        // first page.
        browser.loadUrl(serviceUrl);
        showProgress();

    }

    public void loadUrl(String url){
        browser.loadUrl(url);
        // Shows the activity's progress bar directly; onPageFinished or onReceivedError cancels
        // it.
        baseActivity.progressBar.show();
    }

    public void setUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            this.serviceUrl = url;
        }
    }

    /**
     * Runs on a background thread 30000 ms after being called, then cancels the progress bar on
     * the UI thread whatever the load state is.
     */
    @Background(delay = 30000)
    void validateTimeout() {
        closeProgress();
    }

    @UiThread
    void closeProgress() {
        baseActivity.progressBar.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        errorLayout = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking is paired between onResume and onPause under TAG.
        MobclickAgent.onPageStart(TAG); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

}

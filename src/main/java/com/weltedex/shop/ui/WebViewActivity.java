/*
 * Shows a web page whose address arrives in the "URL" intent extra, with no title bar and the
 * screen kept on. onCreate and onNewIntent both read the extras, set the layout and call
 * InitWebView, or finish when the URL is empty. InitWebView starts the load, enables JavaScript
 * and zoom, and shows a progress dialog that the inner WebViewClient dismisses when a page
 * finishes. Links clicked in the page load in the same WebView. showNoticeDialog builds a
 * two-button notice whose yes button opens the order list and closes this screen, while the other
 * button only dismisses it.
 */
package com.weltedex.shop.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.weltedex.shop.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.views.CustomProgressBar;
import external.views.NoticeDialog;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    private String strTitle;
    public static final String TAG = WebViewActivity.class.getSimpleName();
    Intent intent = new Intent();
    CustomProgressBar progressBar;
    private Context context;

    private String mstrTitle;

    private NoticeDialog noticeDialog;

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since window features have to be requested before
        // content is added.
        HideStauesBar();
        setContentView(R.layout.webviewactivity);
        context = this;
        Intent intent = getIntent();
        String strUrl = intent.getStringExtra("URL");
        strTitle = intent.getStringExtra("Title");

        if (!TextUtils.isEmpty(strUrl)) {
            InitWebView(strUrl, strTitle);
        } else {
            finish();
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Setting the layout again inflates a fresh WebView, which InitWebView then looks up by
        // id.
        setContentView(R.layout.webviewactivity);

        String strUrl = intent.getStringExtra("URL");
        String strTitle = intent.getStringExtra("Title");
        if (!TextUtils.isEmpty(strUrl)) {
            InitWebView(strUrl, strTitle);
        } else {
            finish();
        }
    }

    /**
     * 浏览器初始化
     *
     * @param strURL
     */
    public void InitWebView(String strURL, String strTitle) {

        System.out.println("**************InitWebView***************");
        webView = (WebView) findViewById(R.id.webView);
        webView.loadUrl(strURL);
        // 设置WebView属性，能够执行Javascript脚本
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高渲染的优先级
        // The custom client keeps link navigation inside this WebView and closes the progress
        // dialog when a page finishes.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setBuiltInZoomControls(true);  //显示放大缩小工具
        webView.getSettings().setSupportZoom(true);  //可以缩放
        // Lets the page's viewport meta tag control its width, which works with the zoom settings
        // above.
        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);   //允许js自动打开窗口
        //调用progressBar
        if (progressBar != null) {
            progressBar.dismiss();
        }
        progressBar = new CustomProgressBar(context);
        progressBar.show();
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 隐藏标题栏并保持屏幕常亮
     */
    protected void HideStauesBar() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /*
     * WebViewClient就是帮助WebView去处理一些页面控制和请求通知 这个类是给一个WebView设置的
     */
    private class WebViewClient extends android.webkit.WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs for every finished page, including those opened from clicked links, each time
            // dismissing the same dialog.
            progressBar.dismiss();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps navigation inside this WebView instead
            // of handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }

    public void showNoticeDialog() {
        View.OnClickListener leftListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // The left listener acts only when the clicked view is the yes button.
                if (v.getId() == R.id.yes) {
                    MyOrderActivity_.intent(WebViewActivity.this).start();
                    finish();
                }
            }
        };

        View.OnClickListener rightListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                noticeDialog.dismiss();
            }
        };
        // The dialog is kept in a field so the right listener can dismiss it.
        noticeDialog = new NoticeDialog(context, leftListener, rightListener);
        noticeDialog.show();
        String content = context.getString(R.string.notice_content_cancel);
        noticeDialog.setContent(content);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page start to the analytics agent; onPause reports the matching end.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(TAG); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(TAG);
    }

}

/*
 * Displays the web page at the urlStr extra in a WebView, titled first from the titleId string
 * resource and then from the page's own title. The WebView is configured and loaded only when the
 * network is available; otherwise it stays blank. A progress dialog is shown when loading starts.
 * It is closed on page finish, on a load error, or by the delayed validateTimeout, which each page
 * start schedules and which hands off to closeProgress on the UI thread.
 */
package com.weltedex.shop.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedex.shop.LVCApplication;
import com.weltedex.shop.R;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.utils.MyUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * @Description
 * 富文本显示
 */
@EActivity(R.layout.activity_rich_text)
public class RichTextActivity extends BaseActivity {

	public static final String TAG = RichTextActivity.class.getSimpleName();
	
	@Extra
	int titleId;
	@Extra
	String urlStr;
	@ViewById
	ImageView id_left_btn;
	@ViewById
	TextView title;
	@ViewById
	WebView browser;

	@SuppressLint("SetJavaScriptEnabled")
	@AfterViews
	void afterViews() {

		// titleId is a string resource id. It is 0 when the extra is absent, and the layout's own
		// title is then kept.
		if (titleId > 0) {
			title.setText(titleId);
		}

		id_left_btn.setImageResource(R.drawable.back_selector);
		if (MyUtils.isNetworkAvailable((LVCApplication.getInstance()))) {

			browser.setInitialScale(100);
			browser.setDrawingCacheEnabled(false);

			// A fully transparent colour, so the cache background adds no tint.
			browser.setDrawingCacheBackgroundColor(0x00000000);

			browser.getSettings().setBuiltInZoomControls(true);
			browser.getSettings().setSupportZoom(true);
			//适应屏幕
			browser.getSettings().setUseWideViewPort(true);
			browser.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);	
			browser.getSettings().setJavaScriptEnabled(true);
			
			browser.loadUrl(urlStr);
			progressBar.show();

			browser.setWebViewClient(new WebViewClient() {

				@Override
				public void onPageStarted(WebView view, String url,
						Bitmap favicon) {
					validateTimeout();
					super.onPageStarted(view, url, favicon);
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Returning true stops the WebView from loading the URL itself, and nothing
					// here loads it, so links tapped inside the page do not navigate.
					return true;
				}

				@Override
				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {
					super.onReceivedError(view, errorCode, description,
							failingUrl);
					log.e("网页加载失败");
					progressBar.cancel();
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					log.e("网页加载完成");
					progressBar.cancel();
				}

			});

			browser.setWebChromeClient(new WebChromeClient() {

				@Override
				public void onReceivedTitle(WebView view, String tt) {
					super.onReceivedTitle(view, tt);

					// Empty page titles are skipped so the resource or layout title remains.
					if (!TextUtils.isEmpty(tt)) {

						title.setText(tt);

					}
				}

			});

		}
	}

	@Click
	void id_left_btn() {
		finish();
	}

	/**
	 * AndroidAnnotations runs this on a background thread 30000 ms after the call. The dialog is
	 * then closed through closeProgress, because views may only be touched on the UI thread.
	 */
	@Background(delay = 30000)
	void validateTimeout() {
		closeProgress();
	}

	/**
	 * AndroidAnnotations posts this call to the main thread.
	 */
	@UiThread
	void closeProgress() {
		log.e("关闭加载框");
		progressBar.cancel();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(TAG);

	}

}

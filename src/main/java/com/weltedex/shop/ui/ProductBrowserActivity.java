/*
 * Shows the page at url in a WebView with JavaScript and the wide viewport on, under the title
 * titleS. The WebViewClient splits navigation: links starting with http load in place, and any
 * other link is passed to LifeUtils.jumpwhere while the browser stays on its page. The progress
 * bar shown before loading is cancelled when a page finishes. The back button walks the browser
 * history before it closes the screen.
 */
package com.weltedex.shop.ui;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.utils.LifeUtils;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * A product page of the home tabs in a browser under the given title. Web links stay in the
 * browser; the app's own links (inner:///, app://) open their screens.
 */
@EActivity(R.layout.activity_rich_text)
public class ProductBrowserActivity extends BaseActivity {

	public static final String TAG = ProductBrowserActivity.class.getSimpleName();

	@Extra
	String titleS;
	@Extra
	String url;
	@ViewById
	ImageView id_left_btn;
	@ViewById
	TextView title;
	@ViewById
	WebView browser;

	@SuppressLint("SetJavaScriptEnabled")
	@AfterViews
	void afterViews() {
		id_left_btn.setImageResource(R.drawable.back_selector);
		title.setText(titleS);
		browser.getSettings().setJavaScriptEnabled(true);
		browser.getSettings().setUseWideViewPort(true);
		browser.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String link) {
				// The prefix matches https as well. Returning false lets the WebView load the link
				// itself.
				if (link.startsWith("http")) {
					return false;
				}
				LifeUtils.jumpwhere(ProductBrowserActivity.this, link, false);
				// Returning true keeps the WebView from loading the link once jumpwhere has
				// handled it.
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String link) {
				super.onPageFinished(view, link);
				// Cancelled for each finished page, including pages reached by links after the
				// first.
				progressBar.cancel();
			}
		});
		progressBar.show();
		browser.loadUrl(url);
	}

	@Click
	void id_left_btn() {
		if (browser.canGoBack()) {
			browser.goBack();
		} else {
			finish();
		}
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

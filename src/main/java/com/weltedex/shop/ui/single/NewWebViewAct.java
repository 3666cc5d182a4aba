/*
 * Hosts a WebView that shows either a pay page for an order code or a given URL with the user
 * session put into it, and turns JSON messages from the page into native actions. Messages arrive
 * through MyWebViewClient's default handler and go to handleData, which reloads the page,
 * navigates, fetches pay info, shows a toast, opens login, shares or dials. Image uploads go
 * through the file-chooser callbacks: the pending ValueCallback is stored, a picker is started,
 * and onActivityResult answers and clears it. Share results go back to the page through the
 * "shareCallback" handler. isFirst and session decide in onResume whether the page is reloaded or
 * the session is appended to the URL.
 */
package com.weltedex.shop.ui.single;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.MyOrderInfoBean;
import com.weltedex.shop.bean.response.DailyPostResp;
import com.weltedex.shop.bean.response.PayInfoResp;
import com.weltedex.shop.bean.response.ShareInfoBean;
import com.weltedex.shop.business.OrderBiz;
import com.weltedex.shop.ui.GotoPayActivity_;
import com.weltedex.shop.ui.LoginRegistActivity_;
import com.weltedex.shop.ui.OrderInfoActivity_;
import com.weltedex.shop.ui.ShareActivity_;
import com.weltedex.shop.utils.LifeUtils;
import com.weltedex.shop.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseObject;
import external.json.JsonHelper;
import external.system.MyWebChromeClient;
import external.utils.MyUtils;
import external.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity
public class NewWebViewAct extends BaseActivity implements BaseBusiness.ObjectCallbackInterface {

	public static final String TAG = NewWebViewAct.class.getSimpleName();
	private ViewStub vs_error;
	@Extra
	String urlStr;
	/**
	 * JSON share description from the caller; when it is non-empty, initViews parses it into
	 * shareInfoBean and shows the header share button.
	 */
	@Extra
	String Share;
	@Bean
	OrderBiz orderBiz;
	MyOrderInfoBean orderInfo;
	public ShareInfoBean shareInfoBean;
	/**
	 * Filled only by a "share" message and passed unchanged to ShareActivity_; a message without a
	 * shareType array leaves the previous list in place.
	 */
	public ArrayList<String> shareType;
	private ImageView id_left_btn, id_right_btn;
	public View bg_transparent;
	/**
	 * Request codes that let onActivityResult tell apart the single-URI chooser (4), the URI-array
	 * chooser (5) and the share screen (6).
	 */
	private final static int FILECHOOSER_RESULTCODE_5 = 5;
	private final static int FILECHOOSER_RESULTCODE_4 = 4;
	private final static int SHARE_RESULTCODE = 6;

	/**
	 * Pending upload callbacks: a WebView waits until its callback is answered, so each branch in
	 * onActivityResult answers it, with null on cancel, and then sets the field back to null.
	 */
	private ValueCallback<Uri> mUploadMessage_4;
	private ValueCallback<Uri[]> mUploadMessage_5;
	private WebChromeClient.FileChooserParams fileChooserParams;
	/**
	 * Pay-page prefix; initViews appends OrderCode and the session when an order code is given,
	 * and otherwise replaces the whole value with urlStr.
	 */
	private String url = "http://m.shop.example/PayCenter/PayOrder?OrderCode=";
	@Extra
	String OrderCode;

	private TextView title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rich_text);
		initViews();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		if (requestCode == FILECHOOSER_RESULTCODE_4) {
			try {

				// A cancelled picker returns a null intent, and the page still gets a null answer
				// so that its file input is released.
				if (null == mUploadMessage_4 || null == intent) {
					if (mUploadMessage_4 != null) mUploadMessage_4.onReceiveValue(null);
					mUploadMessage_4 = null;
					return;
				}
				// The picked URI is kept only for RESULT_OK; any other result code reports null
				// even when the intent has data.
				Uri result = resultCode != RESULT_OK ? null : intent.getData();
				mUploadMessage_4.onReceiveValue(result);
				mUploadMessage_4 = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (requestCode == FILECHOOSER_RESULTCODE_5) {
			if (mUploadMessage_5 == null || intent == null) {
				if (mUploadMessage_5 != null) {
					mUploadMessage_5.onReceiveValue(null);
				}
				mUploadMessage_5 = null;
				return;
			}


			// Only the single URI from getData is used, so the page always receives an array of at
			// most one element, or null when no URI came back.
			Uri imageData = intent.getData();

			if (imageData == null) {
				mUploadMessage_5.onReceiveValue(null);
				mUploadMessage_5 = null;
				return;
			}

			Uri[] uris = new Uri[]{imageData};
			try {
				mUploadMessage_5.onReceiveValue(uris);
				mUploadMessage_5 = null;

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (requestCode == SHARE_RESULTCODE) {
			// Setting isFirst makes the next onResume skip its reload, so the page that receives
			// shareCallback is not reloaded underneath it.
			isFirst = true;
			if (resultCode == RESULT_OK) {
				webViewClient.callHandler("shareCallback", 1);
			} else {
				webViewClient.callHandler("shareCallback", 0);
			}
		}

	}

	@SuppressLint("JavascriptInterface")
	private void initViews() {
		vs_error = (ViewStub) findViewById(R.id.vs_error);
		bg_transparent = findViewById(R.id.bg_transparent);
		orderBiz.setObjectCallbackInterface(this);
		id_left_btn = (ImageView) findViewById(R.id.id_left_btn);
		id_left_btn.setImageResource(R.drawable.back_selector);
		title = (TextView) findViewById(R.id.title);
		id_left_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				onBackPressed();
			}
		});
		id_right_btn = (ImageView) findViewById(R.id.id_right_btn);
		if (!StringUtils.isEmpty(Share)) {
			try {
				DailyPostResp.ShareEntity shareEntity = JsonHelper.fromJson(Share, DailyPostResp.ShareEntity.class);
				shareInfoBean = new ShareInfoBean();
				shareInfoBean.Url = shareEntity.link;
				shareInfoBean.Content = shareEntity.shareContent;
				shareInfoBean.ImageUrl = shareEntity.imagelink;
				shareInfoBean.Title = shareEntity.shareTitle;
				try {
					shareInfoBean.needCallback = shareEntity.needCallback;
				} catch (Exception e) {
					shareInfoBean.needCallback = false;
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			id_right_btn.setImageResource(R.drawable.share);
			id_right_btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					showShareWXPopupWindow();
				}
			});
			id_right_btn.setVisibility(View.VISIBLE);

		} else {
			id_right_btn.setVisibility(View.GONE);
		}
		// Read before encoding; an empty value stays empty after encoding, and onResume uses that
		// empty value as the sign that the page was loaded without a session.
		session = MyUtils.getPara("USER_SESSION", this);
		webView = (WebView) findViewById(R.id.browser);
		//设置WebView默认编码
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new MyWebChromeClient(new WebChromeClient()) {

			// Returning true tells the WebView that this activity will answer filePathCallback; if
			// no picker activity exists, the callback is answered with null at once so that the
			// page is not left waiting.
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
											 WebChromeClient.FileChooserParams fileChooserParams){
				mUploadMessage_5 = filePathCallback;
				NewWebViewAct.this.fileChooserParams = fileChooserParams;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				try {
				startActivityForResult(Intent.createChooser(i, "File Browser"),FILECHOOSER_RESULTCODE_5 );
				}
				catch(ActivityNotFoundException e)
				{
					filePathCallback.onReceiveValue(null);
					e.printStackTrace();
				}
				return true;
			}

			@Override
			public void onReceivedTitle(WebView view, String url2) {
				super.onReceivedTitle(view, url2);
				title.setText(url2);
			}

			// The three openFileChooser overloads are not annotated overrides; each stores the
			// single-URI callback and opens the same image picker under request code 4.
			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
										String capture) {
				mUploadMessage_4 = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				startActivityForResult(Intent.createChooser(i, "File Browser"),FILECHOOSER_RESULTCODE_4);
			}

			public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
				mUploadMessage_4 = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				startActivityForResult(Intent.createChooser(i, "File Browser"),FILECHOOSER_RESULTCODE_4);
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg) {
				mUploadMessage_4 = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				startActivityForResult(Intent.createChooser(i, "File Browser"),FILECHOOSER_RESULTCODE_4);
			}



		});
		try {
			session = URLEncoder.encode(session, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Worked example: OrderCode "A1" with a session that encodes to "x%2By" gives the prefix
		// plus "A1&s=x%2By". With an empty session the URL ends in "&s=", which onResume later
		// completes.
		if (!TextUtils.isEmpty(OrderCode)) {
			url += OrderCode + "&s="+session;
			title.setText("订单提交成功");
		} else {
			url = urlStr;
		}
		// Pages given through urlStr can carry a "[session]" placeholder; every occurrence is
		// replaced by the encoded session, and with an empty session the placeholder is simply
		// removed.
		url = url.replace("[session]", session);
		webViewClient = new MyWebViewClient(webView);
		webView.setWebViewClient(webViewClient);
		webView.loadUrl(url);
	}

	/**
	 * True only until the first onResume after creation or after a share result, so that these
	 * resumes do not reload the page just loaded.
	 */
	public boolean isFirst = true;

	@Override
	protected void onResume() {
		super.onResume();
		if (isFirst) {
			isFirst = false;
		} else {
			// If the page was loaded without a session, the fresh session is appended. A URL
			// ending in "s=" gets the value directly; "…?a=1" becomes "…?a=1&s=tok"; a URL without
			// "?" gets "?s=tok". Because url keeps the appended value, a later resume with a
			// non-empty session reloads instead.
			if (TextUtils.isEmpty(session)) {
				session = Utils.getSession(NewWebViewAct.this);
				try {
					session = URLEncoder.encode(session, "UTF-8");
					if (url.endsWith("s=")) {
						url += session;
					} else {
						url += (url.contains("?") ? "&s=" : "?s=") + session;
					}
					webView.loadUrl(url);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			} else {
				webView.reload();

			}

		}
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(TAG);
	}

	/**
	 * needCallback chooses startForResult so that the share outcome comes back as SHARE_RESULTCODE
	 * and is reported to the page; otherwise the share screen is started without a result.
	 */
	public void showShareWXPopupWindow() {
		if (shareInfoBean.needCallback) {
			ShareActivity_.intent(baseActivity).shareInfo(shareInfoBean)
					.shareType(shareType).startForResult(SHARE_RESULTCODE);
		} else {
			ShareActivity_.intent(baseActivity).shareInfo(shareInfoBean)
					.shareType(shareType).start();
		}
	}

	/**
	 * 处理h5指令
	 */
	class MyWebViewClient extends WVJBWebViewClient {

		/**
		 * Every message without a named handler goes to handleData and then gets a fixed reply
		 * string; "testObjcCallback" only replies and does nothing else.
		 */
		public MyWebViewClient(WebView webView) {
			super(webView, new WVJBHandler() {
				@Override
				public void request(Object data, WVJBResponseCallback callback) {
					handleData(data);
					if (callback != null) {
						callback.callback("Response for message from ObjC!");
					}
				}
			});
			registerHandler("testObjcCallback", new WVJBHandler() {

				@Override
				public void request(Object data, WVJBResponseCallback callback) {
					if (callback != null) {
						callback.callback("Response from testObjcCallback!");
					}
				}
			});
		}

		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// isReceivedError stays true after a failure until Retry clears it, so a page that
			// finishes loading after an error does not hide the error layout.
			if (!isReceivedError) {
				if(errorLayout != null)
					errorLayout.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);
			}

		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			isReceivedError = true;
			// The ViewStub can be inflated only once, so the inflated layout is kept in
			// errorLayout and reused for later errors. The Retry listener is attached only once.
			if (errorLayout == null) {
				errorLayout = vs_error.inflate();
				Button btnRetry = (Button) errorLayout.findViewById(R.id.btnRetry);
				btnRetry.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
						// The flag is cleared before loading so that the next onPageFinished shows
						// the WebView again.
						isReceivedError = false;
						webView.loadUrl(url);
					}
				});
			}
			errorLayout.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}
	}

	private WebView webView;
	private WVJBWebViewClient webViewClient;
	/**
	 * URL-encoded after initViews; an empty value means no session existed when the page was first
	 * loaded.
	 */
	public String session = "";
	View errorLayout;
	private boolean isReceivedError = false;

	/**
	 * data must be a JSONObject with "key" and "value". Branches are chosen by
	 * Utils.compareIgCase, and a missing key does nothing. "share" and "sharecontent" read "value"
	 * as a nested object, while the other keys use it as a string.
	 */
	public void handleData(Object data) {
		JSONObject obj = (JSONObject) data;
		String key = obj.optString("key");
		String Value = obj.optString("value");
		if (!TextUtils.isEmpty(key)) {
			if (Utils.compareIgCase(key, "refresh")) {
				webView.reload();
			} else if (Utils.compareIgCase(key, "uri")) {
				String OrderCodeTemp;
				if (Value.contains("inner:///pay/")) {
					int firstIndex = Value.indexOf("pay/");
					OrderCodeTemp = Value.substring(firstIndex + 4);
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("OrderCode", OrderCodeTemp);
					orderBiz.getPayInfo(map);
				} else if (Value.contains("inner:///usercenter/editorder?ordercode")) {
					String[] strs = Value.split("=");
					if (strs != null && strs.length >= 2) {
						OrderCodeTemp = strs[1];
						OrderCodeTemp = OrderCodeTemp.replace("{", "").replace("}", "");
						OrderInfoActivity_.intent(this).orderCode(OrderCodeTemp)
								.orderStatus(1)
								.whatToDostatus(1)
								.intPayWayCode(1).start();
					}
				} else {
					LifeUtils.jumpwhere(this, Value, false);
				}
			} else if (Utils.compareIgCase(key, "alert")) {
                if (!TextUtils.isEmpty(Value)) {
                    showToastLong(Value);
                }
			} else if (Utils.compareIgCase(key, "needlogin")) {
				LoginRegistActivity_.intent(this).start();
			} else if (Utils.compareIgCase(key, "share")) {
				try {
					// Title and content are URL-decoded; the image and link are used as given. A
					// missing or non-boolean needCallback makes getBoolean throw, which becomes
					// false. The share screen opens right away.
					JSONObject shareObj = (JSONObject) obj.opt("value");
					if (shareObj != null) {
						shareInfoBean = new ShareInfoBean();
						shareInfoBean.Title = java.net.URLDecoder.decode(
								shareObj.optString("shareTitle"), "UTF-8");
						shareInfoBean.Content = java.net.URLDecoder
								.decode(shareObj.optString("shareContent"),
										"UTF-8");
						shareInfoBean.ImageUrl = shareObj
								.optString("imagelink");

						shareInfoBean.Url = shareObj.optString("link");
						try {
							shareInfoBean.needCallback = shareObj.getBoolean("needCallback");
						} catch (Exception e) {
							shareInfoBean.needCallback = false;
						}
						try {
							JSONArray shareTypeArray = shareObj.getJSONArray("shareType");
							if (shareTypeArray != null) {
								shareType = new ArrayList<String>();
								for (int i = 0; i < shareTypeArray.length(); i++) {
									shareType.add(i, shareTypeArray.getString(i));
								}
							}
						} catch (JSONException e2) {
							e2.printStackTrace();
						}
						showShareWXPopupWindow();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}


			} else if (Utils.compareIgCase(key, "tel")) {
				if (!TextUtils.isEmpty(Value)) {
					Utils.telPhone(getApplicationContext(), Value);
				}
			} else if (Utils.compareIgCase(key, "sharecontent")) {
				// Builds the same share data without decoding shareType and without opening the
				// share screen; instead it enables the header share button so that the user starts
				// the share.
				JSONObject shareObj = (JSONObject) obj.opt("value");
				if (shareObj != null) {
					try {
						shareInfoBean = new ShareInfoBean();
						shareInfoBean.Url = shareObj.optString("link");
						shareInfoBean.Content = java.net.URLDecoder.decode(
								shareObj.optString("shareContent"), "utf-8");
						shareInfoBean.ImageUrl = shareObj
								.optString("imagelink");
						shareInfoBean.Title = java.net.URLDecoder.decode(
								shareObj.optString("shareTitle"), "utf-8");
						try {
							shareInfoBean.needCallback = shareObj.getBoolean("needCallback");
						} catch (Exception e) {
							shareInfoBean.needCallback = false;
						}
						id_right_btn.setImageResource(R.drawable.share);
						id_right_btn.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								NBSEventTrace.onClickEvent(v);
								showShareWXPopupWindow();
							}
						});
						id_right_btn.setVisibility(View.VISIBLE);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

	}

	@UiThread
	@Override
	public void objectCallBack(int type, BaseObject t) {
		switch (type) {
		case 2:
			if (t != null) {
				orderInfo = (MyOrderInfoBean) t;
				if (orderInfo != null) {
					GotoPayActivity_.intent(this)
							.Desc(orderInfo.Desc)
							.orderCode(orderInfo.OrderCode)
							.Name(orderInfo.Name)
							.totalPrice(orderInfo.OrderPriceTotal)
							.start();
				}
			}
			break;
		case 15:
			if (t != null) {
				PayInfoResp resp = (PayInfoResp) t;
				if (resp != null) {
					GotoPayActivity_.intent(baseActivity)
							.Desc(resp.ProductDescription)
							.orderCode(resp.OrderCode).Name(resp.ProductName)
							.totalPrice(resp.NeedPayAmount).start();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back first walks the WebView's history and only closes the activity when there is no
		// earlier page.
		if (null != webView && webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (errorLayout != null) {
			errorLayout = null;
		}
	}

}

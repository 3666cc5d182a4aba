/*
 * Bridge whose @JavascriptInterface methods page script calls to pay, share, navigate, open
 * product and coupon dialogs, and restyle the window. Most methods return at once if the activity
 * is gone, then post their work to webView and wrap it in a try/catch that drops errors, so a bad
 * argument does nothing. Answers go back to the page through jsCallBack, which runs a named
 * JavaScript function with one string argument. The SKU, coupon and notice dialogs and the Tencent
 * service are created on first use and then reused by later calls.
 */
package com.weltedex.shop.func.common.web.tools;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.core.app.NotificationManagerCompat;

import com.weltedex.shop.BaseApp;
import com.weltedex.shop.bean.WxMiniBean;
import com.weltedex.shop.config.ConfigManager;
import com.weltedex.shop.func.common.dialog.NoticeDialog;
import com.weltedex.shop.func.common.dialog.sku.CouponSkuDialog;
import com.weltedex.shop.func.common.dialog.sku.SkuDialog;
import com.weltedex.shop.func.common.web.view.WebActivity;
import com.weltedex.shop.func.product.cart.view.CartActivity;
import com.weltedex.shop.func.product.category.view.SortActivity;
import com.weltedex.shop.func.product.details.utils.SkuCallback;
import com.weltedex.shop.func.product.details.view.ItemActivity;
import com.weltedex.shop.library.AppActivity;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.manager.UserManager;
import com.weltedex.shop.route.HelperRoute;
import com.weltedex.shop.route.service.AlipayManagerService;
import com.weltedex.shop.route.service.TencentManagerService;
import com.weltedex.shop.share.ShapeBean;
import com.weltedex.shop.share.ShareInfo;
import com.weltedex.shop.utils.ActivityUtils;
import com.weltedex.shop.utils.Base64Utils;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.utils.LogUtils;
import com.weltedex.shop.utils.PermissionUtils;
import com.weltedex.shop.utils.ScreenUtils;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

public class JSInteration {

    /**
     * Used to post work and to run callbacks through loadUrl.
     */
    private WebView webView;
    /**
     * Host for dialogs, started activities and window styling; isDieActivity checks it before most
     * calls.
     */
    private AppActivity activity;
    /**
     * Request code that callAlbum hands to the image selector; it is public, static and not final.
     */
    public static int H5_OPEN_ALBUM = 99;
    /**
     * Each of these is created on first use and reused by every later call.
     */
    SkuDialog skuPopup;
    CouponSkuDialog couponPopup;
    NoticeDialog noticeDialog;

    public JSInteration(AppActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }


    @JavascriptInterface
    public void AliPay(final String url) {
        if (isDieActivity()) {
            return;
        }
        // webView.post moves the work onto the thread that owns the view before any view, dialog
        // or activity is touched.
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The service is looked up by route path on every call; a failed lookup or
                    // cast is caught and the payment does not start.
                    AlipayManagerService alipayManagerService = (AlipayManagerService) HelperRoute.getService("/lib_alipay/AlipayManagerImpl");
                    alipayManagerService.pay(activity, url, "");
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Cached only by openWXMiniProgram; WeChatPay looks the service up into a local variable each
     * time.
     */
    TencentManagerService tencentManagerService;

    /**
     * Despite its name, the argument must be a JSON object string; invalid JSON throws
     * JSONException, which is caught.
     */
    @JavascriptInterface
    public void WeChatPay(final String url) {
        if (isDieActivity()) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    TencentManagerService tencentManagerService = (TencentManagerService) HelperRoute.getService("/lib_tencent/TencentManagerImpl");
                    JSONObject jsonObject = new JSONObject(url);
                    tencentManagerService.wxPlay(jsonObject, "");
                } catch (Exception e) {

                }
            }
        });
    }

    @JavascriptInterface
    public void showEnableAppNoticeAlert() {
        if (isDieActivity()) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // If notifications are already enabled the dialog is not shown.
                    boolean isEnabled = NotificationManagerCompat.from(activity).areNotificationsEnabled();
                    if (isEnabled) {
                        return;
                    }
                    if (null == noticeDialog) {
                        noticeDialog = new NoticeDialog(activity);
                    }
                    noticeDialog.show();
                } catch (Exception e) {
                }
            }
        });
    }

    @JavascriptInterface
    public void showLoginPopup() {
        if (isDieActivity()) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    ActivityUtils.startLogin();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Opens the SKU dialog for a numeric item id; the page learns the outcome through
     * addCartCallback.
     */
    @JavascriptInterface
    public void addCart(final String itemId) {
        if (isDieActivity()) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!TextUtils.isEmpty(itemId)) {
                        if (skuPopup == null) {
                            skuPopup = new SkuDialog(activity);
                            // The callback is attached only when the dialog is first created, and
                            // it reports only the add-to-cart result.
                            skuPopup.setSkuCallback(new SkuCallback() {
                                @Override
                                public void addItemToCart(boolean result) {
                                    jsCallBack("addCartCallback", result);
                                }

                                @Override
                                public void useGiftCodeNew(boolean result) {

                                }
                            });
                        }
                        // A non-numeric itemId throws NumberFormatException, which is caught, so
                        // no dialog opens.
                        skuPopup.init(Integer.valueOf(itemId));
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Gift and experience coupons share addCoupon; the flag chooses the code passed to the dialog
     * and the callback name used.
     */
    @JavascriptInterface
    public void addGiftCoupon(String itemId, String couponId, String promotionId) {
        addCoupon(true, itemId, couponId, promotionId);
    }

    @JavascriptInterface
    public void addExperienceCoupon(String itemId, String couponId, String promotionId) {
        addCoupon(false, itemId, couponId, promotionId);
    }

    private void addCoupon(final boolean isGift, final String itemId, final String couponId, final String promotionId) {
        if (isDieActivity()) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!TextUtils.isEmpty(itemId)) {
                        if (couponPopup == null) {
                            couponPopup = new CouponSkuDialog(activity);
                        }
                        // set on every call: the callback names the kind of this call's coupon
                        couponPopup.setSkuCallback(new SkuCallback() {
                                @Override
                                public void useGiftCodeNew(boolean b) {
                                    if (isGift) {
                                        jsCallBack("addGiftCouponCallback", b);
                                    } else {
                                        jsCallBack("addExperienceCouponCallback", b);
                                    }
                                }

                                @Override
                                public void addItemToCart(boolean result) {

                                }
                            });
                        // itemId and promotionId must both parse as integers; a null or
                        // non-numeric promotionId throws inside the try and the dialog is not
                        // shown.
                        couponPopup.init(Integer.valueOf(itemId), isGift ? "9000005" : "9000006", couponId, Integer.valueOf(promotionId));
                    }
                } catch (Exception e) {
                }
            }
        });
    }


    @JavascriptInterface
    public void callAlbum() {
        if (isDieActivity()) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Opens the multi-image selector with H5_OPEN_ALBUM as the request value.
                    PermissionUtils.openMultiImageSelectorActivitys(activity, H5_OPEN_ALBUM);
                } catch (Exception e) {

                }
            }
        });
    }

    @JavascriptInterface
    public void reloadWebView() {
        if (isDieActivity()) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    webView.reload();
                } catch (Exception e) {

                }
            }
        });
    }

    @JavascriptInterface
    public void openWXMiniProgram(final String data) {
        if (isDieActivity()) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null WxMiniBean makes the field access below throw; the exception is
                    // printed and the mini program is not opened.
                    WxMiniBean wxMiniBean = GsonUtils.jsonToObject(data, WxMiniBean.class);
                    // Looked up once and kept in the field for later calls.
                    if (null == tencentManagerService) {
                        tencentManagerService = (TencentManagerService) HelperRoute.getService("/lib_tencent/TencentManagerImpl");
                    }
                    tencentManagerService.openWxMini(wxMiniBean.MP_APPUserName, wxMiniBean.path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void goPage(final String str) {
        if (isDieActivity()) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The raw string is passed to UrlIntercept.urlGo unchanged.
                    UrlIntercept.urlGo(str);
                } catch (Exception e) {

                }
            }
        });
    }

    @JavascriptInterface
    public void goCart() {
        if (isDieActivity()) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    activity.startActivity(new Intent(activity, CartActivity.class));
                } catch (Exception e) {

                }
            }
        });
    }

    @JavascriptInterface
    public void setInnerTitle(final String title) {
        if (isDieActivity()) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Empty titles are ignored, so the current toolbar title stays.
                    if (!TextUtils.isEmpty(title)) {
                        activity.setToolbarTitle(title);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Alias for gotoItem with the same argument.
     */
    @JavascriptInterface
    public void goItem(final String str) {
        gotoItem(str);
    }

    @JavascriptInterface
    public void gotoItem(final String str) {
        if (isDieActivity()) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (TextUtils.isEmpty(str)) {
                        return;
                    }
                    String itemId = str;
                    Intent data = new Intent();
                    // A string containing "title" is read as JSON with title and id and opens
                    // SortActivity; any other string is treated as an item id for ItemActivity.
                    if (itemId.contains("title")) {
                        JSONObject jsonObject = new JSONObject(str);
                        data.putExtra("extra_title", jsonObject.getString("title"));
                        data.putExtra("extra_item_id", jsonObject.getString("id"));
                        ActManager.startActivity(activity, SortActivity.class, data);
                    } else {
                        // Keeps only the text after "item/", e.g. "shop/item/123" becomes "123";
                        // "item/123?x=1" would fail Integer.valueOf and nothing opens.
                        if (itemId.contains("item/")) {
                            itemId = itemId.substring(itemId.indexOf("item/") + 5);
                        }
                        data.putExtra("extra_item_id", Integer.valueOf(itemId));
                        ActManager.startActivity(activity, ItemActivity.class, data);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @JavascriptInterface
    public void goShareUrl(final String url) {
        if (isDieActivity()) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    ShareInfo info = GsonUtils.jsonToObject(url, ShareInfo.class);
                    // The JSON is used as a ShareInfo only if it holds at least one of the three
                    // share sections; otherwise the same JSON is read again as a ShapeBean.
                    if (info != null && (info.H5ShareInfo != null || info.MiniProShareInfo != null || info.ImageShareInfo != null)) {
                        activity.getUmengManagerService().showShare(activity, info);
                    } else {
                        // The ShapeBean becomes the first part of the ShareInfo, with the other
                        // two parts null.
                        ShareInfo shareInfo = new ShareInfo(GsonUtils.jsonToObject(url, ShapeBean.class), null, null);
                        activity.getUmengManagerService().showShare(activity, shareInfo);
                    }
                } catch (Exception e) {
                    // Parse or share failures are reported to the page as shareResult false.
                    jsCallBack("shareResult", false);
                }
            }
        });
    }

    @JavascriptInterface
    public void shareItem(final String json) {
        if (isDieActivity()) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    ShapeBean bean = GsonUtils.jsonToObject(json, ShapeBean.class);
                    if (bean != null) {
                        activity.getUmengManagerService().shareItem(activity, bean);
                    } else {
                        // JSON that parses to null gets the same false result as a parse failure.
                        jsCallBack("shareResult", false);
                    }
                } catch (Exception e) {
                    jsCallBack("shareResult", false);
                }
            }
        });
    }

    @JavascriptInterface
    public void isEnableAppNotice() {
        // Runs on the calling thread; only the callback is posted, inside jsCallBack.
        jsCallBack("showEnableAppNoticeAlertCallback", NotificationManagerCompat.from(activity).areNotificationsEnabled());
    }

    @JavascriptInterface
    public void getAppInfo() {
        // Sends the session id to the page function initializeAsyn.
        jsCallBack("initializeAsyn", UserManager.getSessionId());
    }

    @JavascriptInterface
    public void getUA() {
        // Always returns the same fixed string.
        jsCallBack("uaCallback", "AndroidNative/7.1.9");
    }

    @JavascriptInterface
    public void getUserInfo() {
        if (isDieActivity()) {
            return;
        }
        // Logged-in users get their user object as JSON; otherwise the page gets an empty string.
        if (UserManager.isLogin()) {
            jsCallBack("userInfoCallback", GsonUtils.objectToJson(UserManager.getUser()));
        } else {
            jsCallBack("userInfoCallback", "");
        }
    }

    /**
     * Runs on the calling thread without posting, and always answers savePhotoToAlbumCallback with
     * true or false.
     */
    @JavascriptInterface
    public void savePhotoToAlbum(String base64) {
        if (isDieActivity()) {
            return;
        }
        try {
            Bitmap bitmap = Base64Utils.stringToBitmap(base64);
            if (bitmap == null) {
                jsCallBack("savePhotoToAlbumCallback", false);
                return;
            }
            // Stored with empty title and description; a null path means the insert failed.
            String path = MediaStore.Images.Media.insertImage(BaseApp.getContext().getContentResolver(), bitmap, "", "");
            if (path == null) {
                jsCallBack("savePhotoToAlbumCallback", false);
                return;
            }
            // The scan broadcast uses the URI MediaStore returned, so the new image shows up in
            // gallery listings.
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(path)));
            jsCallBack("savePhotoToAlbumCallback", true);
        } catch (Exception e) {
            jsCallBack("savePhotoToAlbumCallback", false);
        }
    }

    @JavascriptInterface
    public void getCartNum() {
        jsCallBack("cartNumCallback", ConfigManager.getCartNum());
    }

    /**
     * Runs the page function func with data turned into text, e.g. func "cartNumCallback" and data
     * 3 give javascript:cartNumCallback('3'); booleans arrive as 'true' or 'false'. It returns
     * without doing anything once the activity is gone.
     */
    public void jsCallBack(final String func, final Object data) {
        if (isDieActivity()) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // escape the value so it stays inside the single-quoted JS string literal
                    String value = String.valueOf(data).replace("\\", "\\\\").replace("'", "\\'");
                    String url = "javascript:" + func + "('" + value + "')";
                    // Logs the thread name, which is the thread the posted Runnable runs on.
                    LogUtils.d(Thread.currentThread().getName() + "=js=" + func);
                    webView.loadUrl(url);
                } catch (Exception e) {

                }
            }
        });
    }

    @JavascriptInterface
    public void goBack() {
        if (isDieActivity()) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Finishes only when ActManager.getCount() is above 1; at 1 or less the call
                    // is ignored.
                    if (ActManager.getCount() > 1) {
                        activity.finish();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @JavascriptInterface
    public void goHome() {
        if (isDieActivity()) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    ActManager.showMain(0);
                } catch (Exception e) {

                }
            }
        });
    }

    @JavascriptInterface
    public void statusBarHeight(){
        // Sends ScreenUtils.getStatusBarHeight() to the page as a string.
        jsCallBack("statusBarHeightCallBack",ScreenUtils.getStatusBarHeight());
    }

    @JavascriptInterface
    public void mainBgColor(final String color) {
        if (isDieActivity()) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB"; an unparsable
                    // value throws IllegalArgumentException, which is caught, so the background
                    // stays as it is.
                    activity.layoutView.setBackgroundColor(Color.parseColor(color));
                } catch (Exception e) {

                }
            }
        });
    }

    @JavascriptInterface
    public void statusBarStyle(final String theme) {
        if (isDieActivity()) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, so older devices ignore
                    // the call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // "light" leaves out the light-status-bar flag, so icons stay light; any
                        // other value adds it and icons turn dark. A null theme throws and is
                        // caught.
                        if (theme.equals("light")) {
                            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        } else {
                            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @JavascriptInterface
    public void setStatusBarColor(final String color) {
        if (isDieActivity()) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Same parsing rules as mainBgColor; an invalid color leaves the status bar
                    // unchanged.
                    activity.getWindow().setStatusBarColor(Color.parseColor(color));
                } catch (Exception e) {

                }
            }
        });
    }

    @JavascriptInterface
    public void hiddenNavBar(final String state) {
        if (isDieActivity()) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Has an effect only inside WebActivity, which owns the toolbar.
                    if (activity instanceof WebActivity) {
                        // Status bar color 0 is fully transparent; Boolean.valueOf("true") in any
                        // case hides the toolbar, and any other text shows it.
                        activity.getWindow().setStatusBarColor(0);
                        ((WebActivity) activity).toolbar.setVisibility(Boolean.valueOf(state) ? View.GONE : View.VISIBLE);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @JavascriptInterface
    public void refreshEnable(final String state) {
        if (isDieActivity()) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Boolean.valueOf turns on pull-to-refresh only for "true" in any case; every
                    // other value, null included, turns it off.
                    if (activity instanceof WebActivity) {
                        ((WebActivity) activity).smartRefreshLayout.setEnableRefresh(Boolean.valueOf(state));
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * True when the activity is null, finishing or destroyed; callers use it to skip work that
     * would touch a dead window.
     */
    private boolean isDieActivity() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return true;
        }
        return false;
    }

}

/*
 * Routes a link string, usually one tapped in a web page or a chat, to a screen of the app or to a
 * web view. The private urlGo decodes the text, applies the cached activity-page replacements and
 * old-to-new page renames, then tests a fixed order of markers and starts the first matching
 * activity, dialog or external action. Only when nothing matches and the caller allows it does the
 * link open in WebActivity, after addUrlParam appends its tracking query values. The public urlGo
 * overloads, urlChatGo and goUrl all end in that private method, and every failure inside is
 * caught and printed rather than thrown.
 */
package com.weltedex.shop.func.common.web.tools;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.weltedex.shop.bean.AppActPageBean;
import com.weltedex.shop.bean.NativeBean;
import com.weltedex.shop.func.chat.ChatManager;
import com.weltedex.shop.func.chat.UnicornManager;
import com.weltedex.shop.func.common.dialog.DsjDialog;
import com.weltedex.shop.func.common.dialog.sku.SkuDialog;
import com.weltedex.shop.func.common.view.MicroDetailActivity;
import com.weltedex.shop.func.common.web.view.WebActivity;
import com.weltedex.shop.func.order.aftersale.view.AfterSaleListActivity;
import com.weltedex.shop.func.order.list.view.OrderDetailsActivity;
import com.weltedex.shop.func.order.list.view.OrderListActivity;
import com.weltedex.shop.func.product.cart.view.CartActivity;
import com.weltedex.shop.func.product.category.view.SortActivity;
import com.weltedex.shop.func.product.details.view.ItemActivity;
import com.weltedex.shop.func.product.search.view.ResultActivity;
import com.weltedex.shop.func.product.special.view.SpecialActivity;
import com.weltedex.shop.func.user.account.view.NewLoginActivity;
import com.weltedex.shop.func.user.address.view.SelectAddressActivity;
import com.weltedex.shop.func.user.coupon.view.CouponActivity;
import com.weltedex.shop.func.user.coupon.view.TicketActivity;
import com.weltedex.shop.func.user.integral.view.IntegralActivity;
import com.weltedex.shop.func.user.me.view.AdviceActivity;
import com.weltedex.shop.func.user.me.view.UserInfoActivity;
import com.weltedex.shop.func.user.setting.SettingActivity;
import com.weltedex.shop.library.view.BaseActivity;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.manager.DatabaseManager;
import com.weltedex.shop.manager.UserManager;
import com.weltedex.shop.route.HelperRoute;
import com.weltedex.shop.route.service.TencentManagerService;
import com.weltedex.shop.utils.ActivityUtils;
import com.weltedex.shop.utils.ApkUtils;
import com.weltedex.shop.utils.DateUtils;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.utils.LogUtils;
import com.weltedex.shop.utils.MacUtils;

import java.net.URLDecoder;
import java.util.List;
import java.util.Random;

/**
 * description：路由拦截工具类
 * 1、从web页面跳入native页面
 */
public class UrlIntercept {

    /**
     * With a trailing "/" and digits it names the item whose coupon dialog opens; without them the
     * item of the currently shown ItemActivity is used.
     */
    public static final String COUPONPOPUP = "detail/couponpopup";

    public static final String ITEM = "item/";
    /**
     * Matched as plain text anywhere in a web link; it sends a logged-out user to login instead of
     * the web page.
     */
    private static final String NEED_LOGIN = "isNeedLogin=true";

    /**
     * Everything after this marker is read as a JSON NativeBean, so the marker must come right
     * before the JSON text.
     */
    private static final String OPENNATIVE = "opennative";
    private static final String STANDARD = "standard/";
    private static final String Url_Scheme = "Url_Scheme/";
    private static final String Native_Order = "Native_Order/";
    private static final String Native_OrderCode = "Native_OrderCode/";
    private static final String Native_MicroDetails = "Native_MicroDetails/";
    private static final String Native_Search = "Native_Search/";
    private static final String Native_AfterSale = "Native_AfterSale/";

    /**
     * Fetched from the route helper on first WeChat mini-program link and kept for later calls.
     */
    static TencentManagerService tencentManagerService;
    /**
     * These hold only the most recently created dialog; each matching link replaces them with a
     * new one.
     */
    static DsjDialog dsjDialog;
    static SkuDialog skuPopup;

    /**
     * url跳转
     *
     * @param canOpenWeb 未匹配到原生页面时是否打开网页
     */
    private static void urlGo(String url, boolean canOpenWeb, FragmentActivity context) {
        try {
            LogUtils.i("isIntercept url->" + url);

            // The trimmed check also stops whitespace-only input before decoding.
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(url.trim()))
                return;
            // Decoding comes first so that percent-encoded JSON, "|" separators and markers are
            // compared in their plain form; decoding also turns "+" into a space.
            url = URLDecoder.decode(url, "UTF-8");
            url = url.trim();
            if (url.equals("undefined") || url.equals("javascript:void(0);"))
                return;

            //应用内活动页替换URL
            List<AppActPageBean> list = GsonUtils.jsonToList(DatabaseManager.getInstance().getCache("AppActPageUrl"), AppActPageBean.class);
            // Only the first entry whose OldUrl occurs in the link is applied; entries with an
            // empty OldUrl are skipped because every string contains an empty one.
            if (list != null && list.size() > 0) {
                for (AppActPageBean bean : list) {
                    if (TextUtils.isEmpty(bean.OldUrl))
                        continue;
                    if (url.contains(bean.OldUrl)) {
                        url = url.replace(bean.OldUrl, bean.NewUrl);
                        break;
                    }
                }
            }
            //旧页面地址替换为新版页面地址
            if (url.contains("oneyearwash?") && !url.contains("oneyearwashTwo?s")) {
                url = url.replace("oneyearwash?", "oneyearwashTwo?s");
            }
            if (url.contains("MultiGiftNew") && !url.contains("MultiGiftNewTwo")) {
                url = url.replace("MultiGiftNew", "MultiGiftNewTwo");
            }
            if (url.contains("ChangingGiftNew") && !url.contains("ChangingGiftNewTwo")) {
                url = url.replace("ChangingGiftNew", "ChangingGiftNewTwo");
            }
            // Renaming here makes such links fall into the integral branch below, which tests for
            // "IntegralTimeOutTwo".
            if (url.contains("IntegralTimeOut#s") && !url.contains("IntegralTimeOutTwo")) {
                url = url.replace("IntegralTimeOut#s", "IntegralTimeOutTwo");
            }
            Intent intent = new Intent();
            // Branch order is the priority order: the first marker found wins, so a link holding
            // several markers goes only to the earliest listed screen.
            if (url.contains(OPENNATIVE)) {
                String tem = url.substring(url.indexOf(OPENNATIVE) + OPENNATIVE.length());
                NativeBean bean = GsonUtils.jsonToObject(tem, NativeBean.class);
                // Only type "native" with one of the three page names below does anything; any
                // other page value is dropped without opening a web view.
                if (null != bean && !TextUtils.isEmpty(bean.type) && bean.type.equals("native") && !TextUtils.isEmpty(bean.page)) {
                    if (bean.page.equals("GoodsDetails_Native")) {
                        // A param that is not a whole number throws here; the outer catch prints
                        // it and nothing opens.
                        intent.putExtra("extra_item_id", Integer.valueOf(bean.param));
                        intent.setClass(context, ItemActivity.class);
                        context.startActivity(intent);
                    } else if (bean.page.equals("PersonalCenter_Native")) {
                        intent.setClass(context, UserInfoActivity.class);
                        context.startActivity(intent);
                    } else if (bean.page.equals("SeconClassification_Native")) {
                        intent.putExtra("extra_title", bean.title);
                        intent.putExtra("extra_item_id", bean.param);
                        intent.setClass(context, SortActivity.class);
                        context.startActivity(intent);
                    }
                }
            } else if (url.contains("NativeOpenAppStore")) {//打开应用市场
                ApkUtils.openMarket();
            } else if (url.contains("WXMiniProgram|")) {
                // For "WXMiniProgram|a|b" the parts are "WXMiniProgram", "a" and "b", and the last
                // two go to the mini-program call.
                String[] strings = url.split("\\|");
                if (tencentManagerService == null) {
                    tencentManagerService = (TencentManagerService) HelperRoute.getService("/lib_tencent/TencentManagerImpl");
                }
                tencentManagerService.openWxMini(strings[1], strings[2]);
            } else if (url.equalsIgnoreCase("OnlineService_Native")) {
                if (UnicornManager.isEnable7Yu())
                    UnicornManager.toChat(context);
                else
                    ChatManager.toChat(context, "YOUR_CHAT_SETTING_ID");
            } else if (url.equalsIgnoreCase("CallPhone_Native")) {
                ActivityUtils.callPhone();
            } else if (url.equalsIgnoreCase("Feedback_Native")) {
                intent.setClass(context, AdviceActivity.class);
                context.startActivity(intent);
            } else if (url.equalsIgnoreCase("Address_Native")) {
                intent.putExtra("extra_data", false);
                intent.setClass(context, SelectAddressActivity.class);
                context.startActivity(intent);
            } else if (url.equalsIgnoreCase("Setting_Native")) {
                intent.setClass(context, SettingActivity.class);
                context.startActivity(intent);
            } else if (url.equalsIgnoreCase("ToLogin_Native")) {
                intent.setClass(context, NewLoginActivity.class);
                context.startActivity(intent);
            } else if (url.contains(UrlIntercept.ITEM) && hasNumber(url, UrlIntercept.ITEM)) {
                intent.setClass(context, ItemActivity.class);
                intent.putExtra("extra_item_id", getNumber(url, UrlIntercept.ITEM));
                context.startActivity(intent);
            } else if (url.contains("activityshelfv2") || url.contains("activityshelfv") ||
                    url.contains("promotionsnotime")) {
                intent.setClass(context, SpecialActivity.class);
                // The code extra is the text after the last "/", e.g. "promotionsnotime/A7" gives
                // "A7"; the full link is passed as well.
                String[] arrays = url.split("/");
                if (arrays.length >= 1) {
                    intent.putExtra("code", arrays[arrays.length - 1]);
                }
                intent.putExtra("url", url);
                context.startActivity(intent);
            } else if (url.contains("IntegralTimeOutTwo") || url.contains("usercenter/integral") ||
                    url.contains("view/page/integral/integral.html")) {
                intent.setClass(context, IntegralActivity.class);
                context.startActivity(intent);
            } else if (url.contains("usercenter/coupon")) {
                intent.setClass(context, CouponActivity.class);
                context.startActivity(intent);
            } else if (url.contains("usercenter/giftcoupon")) {
                intent.setClass(context, TicketActivity.class);
                context.startActivity(intent);
            } else if (url.contains("usercenter/experiencecoupon")) {
                intent.setClass(context, TicketActivity.class);
                intent.putExtra("extra_data", false);
                context.startActivity(intent);
            } else if (url.contains("toshoppingcar")) {
                intent.setClass(context, CartActivity.class);
                context.startActivity(intent);
            } else if (url.contains(Native_OrderCode)) {
                intent.setClass(context, OrderDetailsActivity.class);
                intent.putExtra("extra_order_code", url.substring(url.indexOf(Native_OrderCode) + Native_OrderCode.length()));
                context.startActivity(intent);
            } else if (url.contains(Native_Order)) {
                intent.setClass(context, OrderListActivity.class);
                intent.putExtra("extraorderstatus", url.substring(url.indexOf(Native_Order) + Native_Order.length()));
                context.startActivity(intent);
            } else if (url.contains(Native_MicroDetails)) {
                // Split runs over the whole link, so "Native_MicroDetails/ACT1/55" gives actcode
                // "ACT1" and item id "55" (as a string); a prefix with extra slashes would shift
                // these indexes.
                String[] value = url.split("/");
                intent.setClass(context, MicroDetailActivity.class);
                if (value.length > 1) {
                    intent.putExtra("extra_actcode", value[1]);
                    if (value.length > 2) {
                        intent.putExtra("extra_item_id", value[2]);
                    }
                }
                context.startActivity(intent);
            } else if (url.contains(Native_Search)) {
                intent.setClass(context, ResultActivity.class);
                intent.putExtra("extra_search_keyword", url.substring(url.indexOf(Native_Search) + Native_Search.length()));
                context.startActivity(intent);
            } else if (url.contains(Native_AfterSale)) {
                intent.setClass(context, AfterSaleListActivity.class);
                intent.putExtra("extra_order_code", url.substring(url.indexOf(Native_AfterSale) + Native_AfterSale.length()));
                context.startActivity(intent);
            } else if (url.contains(STANDARD)) {
                // The rest of the link must be only digits, e.g. "standard/77" opens the SKU
                // dialog for item 77; anything else throws and is caught below.
                int itemId = Integer.valueOf(url.substring(url.indexOf(STANDARD) + STANDARD.length()));
                skuPopup = new SkuDialog(context);
                skuPopup.init(itemId);
            } else if (url.contains(COUPONPOPUP)) {
                if (UserManager.isLogin()) {
                    int itemId = 0;
                    if (url.contains(COUPONPOPUP + "/"))
                        itemId = Integer.valueOf(url.substring(url.indexOf(COUPONPOPUP + "/") + COUPONPOPUP.length() + 1));
                    if (itemId == 0) {
                        // Falls back to the item of the foreground ItemActivity; if the id is
                        // still 0 no coupon dialog is shown.
                        BaseActivity baseActivity = ActManager.getActivity();
                        if (baseActivity != null && baseActivity instanceof ItemActivity) {
                            itemId = ((ItemActivity) baseActivity).itemFragment.detailsFragment.getPresenter().getItemId();
                        }
                    }
                    if (itemId != 0) {
                        dsjDialog = new DsjDialog(context);
                        dsjDialog.init(itemId);
                    }
                } else {
                    ActManager.startActivity(NewLoginActivity.class);
                }
            } else if (url.contains(Url_Scheme)) {
                // The remainder after the marker is opened as its own URI in a new task, letting
                // other apps or schemes handle it.
                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(url.substring(url.indexOf(Url_Scheme) + Url_Scheme.length())));
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
            } else if (canOpenWeb) {
                // Text without both ":" and "/" is not treated as a web address and is ignored.
                if (url.contains(":") && url.contains("/")) {
                    url = addUrlParam(url);
                    LogUtils.d("isIntercept url addUrlParam->" + url);

                    // The login screen still receives extra_url, so the target link goes along to
                    // it.
                    if (url.contains(NEED_LOGIN) && !UserManager.isLogin())
                        intent.setClass(context, NewLoginActivity.class);
                    else
                        intent.setClass(context, WebActivity.class);
                    intent.putExtra("extra_url", url);
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {
            // Parse errors, bad indexes and start failures all end here, so a bad link never
            // reaches the caller.
            e.printStackTrace();
        }
    }

    /**
     * 聊天中的链接跳转，不打开网页
     */
    public static void urlChatGo(String url) {
        // Uses the activity currently tracked by ActManager as the context.
        urlGo(url, false, ActManager.getActivity());
    }

    /**
     * Opens links that match nothing as web pages, using the current tracked activity.
     */
    public static void urlGo(String url) {
        BaseActivity activity = ActManager.getActivity();
        urlGo(url, true, activity);
    }

    /**
     * Same as above but with a caller-supplied activity as the context.
     */
    public static void urlGo(String url, FragmentActivity activity) {
        urlGo(url, true, activity);
    }

    /**
     * 为网页链接追加UA、Tracker和t参数
     */
    private static String addUrlParam(String url) {
        //UA=
        if (!url.contains("UA="))
            url += (url.contains("?") ? "&" : "?") + "UA=AndroidNative/7.1.9";
        //Tracker=
        if (!url.contains("Tracker="))
            url += (url.contains("?") ? "&" : "?") + "Tracker=" + DateUtils.getCurrentDate("yyyyMMdd") +
                    (UserManager.isLogin() ? UserManager.getCustomerId() : MacUtils.getUniquePsuedoID());
        //t=
        if (!url.contains("?t=") && !url.contains("&t="))
            url += (url.contains("?") ? "&" : "?") + "t=" + new Random().nextInt(10000);

        // Each value is added only if absent, with "?" for the first query part and "&" after.
        // E.g. "p/q" becomes "p/q?UA=AndroidNative/7.1.9&Tracker=" plus the yyyyMMdd date and the
        // customer id (or the device pseudo id when logged out), then "&t=" plus a random 0 to
        // 9999.
        return url;
    }

    /**
     * Item links are opened directly with from as extra_item_from; this check runs on the raw,
     * undecoded text, and everything else goes through urlGo with web fallback.
     */
    public static void goUrl(String url, String from) {
        try {
            if (TextUtils.isEmpty(url))
                return;
            url = url.trim();
            // Starting through ActManager lets this work without a context argument.
            if (url.indexOf(UrlIntercept.ITEM) != -1 && hasNumber(url, UrlIntercept.ITEM)) {
                Intent intent = new Intent();
                intent.putExtra("extra_item_id", getNumber(url, UrlIntercept.ITEM));
                intent.putExtra("extra_item_from", from);
                ActManager.startActivity(ItemActivity.class, intent);
            } else {
                UrlIntercept.urlGo(url);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Split treats key as a regex; "item/" has no special characters. Only the text between the
     * first and second key is tested, e.g. "item/12" gives "12" and true, while a link ending in
     * "item/" gives one part and false.
     */
    private static boolean hasNumber(String url, String key) {
        String[] parts = url.split(key);
        if (parts.length < 2)
            return false;
        String rest = parts[1].trim();
        // Checking the first character ensures getNumber later builds a non-empty digit string.
        return !rest.isEmpty() && Character.isDigit(rest.charAt(0));
    }

    /**
     * @description: 获取key之后的连续数字, 例如: item/11111
     */
    private static int getNumber(String url, String key) {
        // Like hasNumber it reads the part after the first key, so call it only after hasNumber
        // returned true or the index will be out of range.
        char[] array = url.split(key)[1].trim().toCharArray();
        String value = "";
        for (char temp : array) {
            String _temp = String.valueOf(temp);
            int index = "0123456789".indexOf(_temp);
            // Stops at the first non-digit, so "123?from=a" yields "123"; a run longer than int
            // range throws NumberFormatException to the caller's catch.
            if (index == -1) {
                break;
            } else {
                value += _temp;
            }
        }
        return Integer.valueOf(value);
    }

}

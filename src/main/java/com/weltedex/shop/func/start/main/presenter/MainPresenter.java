/*
 * Drives the main screen's startup work through a set of network requests, each registered with
 * the activity via addSubscription so the subscription follows the view's lifecycle. Results are
 * cached or written to preferences, or shown as dialogs for popups, updates and notice prompts.
 * getCenterTab reads the cached tab config first and calls initTab, which builds the bottom tab
 * bar and places the cart badge. openAdvert either launches the splash advert or falls through to
 * initLink, which resolves a short-link URI. A shared canShowHomeDialog flag lets the activity
 * block or dismiss the home popup.
 */
package com.weltedex.shop.func.start.main.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.AppPopupBean;
import com.weltedex.shop.bean.CenterTabBean;
import com.weltedex.shop.bean.CenterTabData;
import com.weltedex.shop.bean.VersionBean;
import com.weltedex.shop.bean.VideoSettingBean;
import com.weltedex.shop.config.ConfigManager;
import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.event.EventManager;
import com.weltedex.shop.event.bean.CartNumEvent;
import com.weltedex.shop.event.bean.UpdateCartEvent;
import com.weltedex.shop.func.common.dialog.HomeDialog;
import com.weltedex.shop.func.common.dialog.NoticeDialog;
import com.weltedex.shop.func.common.dialog.UpdateDialog;
import com.weltedex.shop.func.common.web.tools.UrlIntercept;
import com.weltedex.shop.func.product.cart.view.CartFragment;
import com.weltedex.shop.func.product.category.view.ProductFragment;
import com.weltedex.shop.func.start.advert.view.AdvertActivity;
import com.weltedex.shop.func.start.home.view.RecommendFragment;
import com.weltedex.shop.func.start.home.view.StoreFragment;
import com.weltedex.shop.func.start.main.view.MainActivity;
import com.weltedex.shop.func.user.me.view.UserFragment;
import com.weltedex.shop.library.mvp.MvpPresenter;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.manager.AdvertManager;
import com.weltedex.shop.manager.DatabaseManager;
import com.weltedex.shop.manager.UserManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.DensityUtils;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.utils.LogUtils;
import com.weltedex.shop.utils.ScreenUtils;
import com.weltedex.shop.widget.tabbar.TabItemBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainPresenter extends MvpPresenter<MainActivity> {

    public MainPresenter(MainActivity view) {
        super(view);
    }

    /**
     * 同步首页弹窗是否可显示，不可显示时关闭已显示的弹窗
     */
    public void syncHomeDialog(boolean show){
        // getAppPopup reads this flag, so turning it off blocks later popups as well as closing
        // the one on screen.
        canShowHomeDialog = show;

        if (!canShowHomeDialog) {
            if (homeDialog != null && homeDialog.isShowing()) {
                homeDialog.dismiss();
            }
        }
    }

    boolean canShowHomeDialog = true;
    HomeDialog homeDialog;

    /**
     * 获取活动页地址并缓存
     */
    public void getAppActPageUrl() {
        getView().addSubscription(ApiFacory.getApi().getAppActPageUrl(new ProgressSubscriber() {
            @Override
            public void next(HttpResult data) {
                // Stores the raw data string under the cache key "AppActPageUrl", overwriting any
                // earlier value.
                DatabaseManager.getInstance().saveCache(data.getData().toString(), "AppActPageUrl");
            }
        }));
    }

    public void getCartBadge() {
        // A cart key or a login is needed before the count can be read. Without either, the else
        // branch first fetches a key and posts UpdateCartEvent(true).
        if (UserManager.isLogin()|| !TextUtils.isEmpty(ConfigManager.getCk())) {
            getView().addSubscription(ApiFacory.getApi().getCartBadge(new ProgressSubscriber() {

                @Override
                public void next(HttpResult result) throws Exception {

                    if (result.isSuccess()) {
                        // The data is cast straight to JSONObject. A missing "CartNum" throws
                        // JSONException, which next declares, so nothing is stored or posted.
                        SharedPreUtils.putInt("sp_cart_num", ((JSONObject) result.getData()).getInt("CartNum"));
                        EventManager.post(new CartNumEvent());
                    }
                }
            }));
        } else {
            getView().addSubscription(ApiFacory.getApi().getCk(new ProgressSubscriber() {

                @Override
                public void next(HttpResult data) throws JSONException {
                    // Parses the raw response text, not getData(), and reads Data.CartKey from it.
                    JSONObject jsonObject = new JSONObject(data.JsonString);
                    String JsonString = jsonObject.getJSONObject("Data").getString("CartKey");
                    SharedPreUtils.putString("sp_ck", JsonString);
                    EventManager.post(new UpdateCartEvent(true));

                }
            }));
        }
    }

    public void getAppPopup() {
        getView().addSubscription(ApiFacory.getApi().AppPopup(new ProgressSubscriber() {

            @Override
            public void next(HttpResult data) {
                List<AppPopupBean> list = GsonUtils.jsonToList(data.getData().toString(), AppPopupBean.class);
                // Only the first popup in the list is considered. It is shown only while
                // canShowHomeDialog is true and GoType is 1 or 2.
                if (list != null && list.size() > 0 && canShowHomeDialog) {
                    AppPopupBean bean = list.get(0);
                    if (bean.GoType == 1 || bean.GoType == 2) {
                        // The dialog is reused across calls, so syncHomeDialog can reach and
                        // dismiss the current instance.
                        if (homeDialog == null) {
                            homeDialog = new HomeDialog(getView());
                        }
                        homeDialog.setData(bean);
                        homeDialog.show();

                    }
                }

            }
        }));
    }

    public void checkNotice() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(getView());
        boolean isOpened = manager.areNotificationsEnabled();

        // The flag is set before the dialog is shown, so the prompt appears at most once while
        // "sp_notice_show" stays stored, even if notifications remain off.
        if (!isOpened && !SharedPreUtils.getBoolean("sp_notice_show", false)) {
            SharedPreUtils.putBoolean("sp_notice_show", true);
            new NoticeDialog(getView()).show();
        }
    }

    public void getAppUpdate() {
        getView().addSubscription(ApiFacory.getApi().getAppUpdate(new ProgressSubscriber() {
            @Override
            public void next(HttpResult data) {
                if(data.getData() != null) {
                    VersionBean versionBean = GsonUtils.jsonToObject(data.getData().toString(), VersionBean.class);
                    // An empty DownloadUrl means no update is offered. Each offer creates a fresh
                    // dialog and keeps it in the public updateDialog field.
                    if (versionBean != null && !TextUtils.isEmpty(versionBean.DownloadUrl)) {
                        updateDialog = new UpdateDialog(getView());
                        updateDialog.setData(versionBean);
                        updateDialog.show();
                    }
                }
            }
        }));
    }

    public void getVideoSetting() {
        getView().addSubscription(ApiFacory.getApi().videoSetting(new ProgressSubscriber() {
            @Override
            public void next(HttpResult data) {
                if(data.getData() != null) {
                    VideoSettingBean videoSettingBean = GsonUtils.jsonToObject(data.getData().toString(), VideoSettingBean.class);
                    // Stores the 7Yu switch and the refund reasons, re-serialised as JSON, for
                    // other screens to read.
                    SharedPreUtils.putBoolean("SP_7YU_ENABLE", videoSettingBean.Enable7Yu);
                    //退款原因
                    SharedPreUtils.putString("sp_refund_reason",GsonUtils.objectToJson(videoSettingBean.RefundReason));
                }
            }
        }));
    }

    public UpdateDialog updateDialog;
    String jsonCache;
    public void getCenterTab() {
         // Uses the cache first: when cached JSON exists the tabs are built at once, and the
         // network reply below only refreshes the cache.
         jsonCache = DatabaseManager.getInstance().getCache("center_tab");
        if (!TextUtils.isEmpty(jsonCache)) {
            initTab();
        }
        getView().addSubscription(ApiFacory.getApi().getMenuTab(new ProgressSubscriber() {


            @Override
            public void next(HttpResult result) {
                String json = result.JsonString;
                // With a cache present, a changed response is saved but the tabs are not rebuilt.
                // The new center tab therefore appears only on a later getCenterTab call.
                if(!TextUtils.equals(json,jsonCache)){
                    if(TextUtils.isEmpty(jsonCache)) {
                        jsonCache = json;
                        initTab();
                    }else{
                        jsonCache = json;
                    }
                    DatabaseManager.getInstance().saveCache(json, "center_tab");
                }
            }

            @Override
            public void error(int statusCode, String errorMessage,HttpResult data) {
                // With no cache and a failed request, the tabs are still built from the empty
                // jsonCache, giving the four fixed tabs without a center tab.
                if(TextUtils.isEmpty(jsonCache)) {
                    initTab();
                }
            }
        }));
    }

    private void initTab(){
        // The tab order is home, products, an optional center store tab, cart and user, so the
        // list holds four or five items.
        List<TabItemBean> plist = new ArrayList<>();
        TabItemBean f10 = new TabItemBean();
        f10.icon = R.mipmap.app_tab_home_n;
        f10.whiteIcon = R.mipmap.app_tab_home_white;
        f10.fragment = new RecommendFragment();
        f10.name = "首页";
        f10.fileName = "tab_anim/home/data.json";
        plist.add(f10);
        TabItemBean f50 = new TabItemBean();
        f50.icon = R.mipmap.app_tab_product_n;
        f50.whiteIcon = R.mipmap.app_tab_product_white;
        f50.fragment = new ProductFragment();
        f50.name = "全部产品";
        f50.fileName = "tab_anim/product/data.json";
        plist.add(f50);

        // Only the first InnerData entry can become the center tab.
        CenterTabData centerTabData = GsonUtils.jsonToObject(jsonCache,CenterTabData.class);
        if(centerTabData != null && centerTabData.InnerData != null && centerTabData.InnerData.size() >0) {
            CenterTabBean centerTabBean = centerTabData.InnerData.get(0);

            if(centerTabBean != null && !TextUtils.isEmpty(centerTabBean.Url)&&centerTabBean.Url.contains("W2Page:")){

                // Drops the first 7 characters, the length of "W2Page:". For example "W2Page:abc"
                // gives the act code "abc".
                String appAct = centerTabBean.Url.substring(7,centerTabBean.Url.length());

                // A URL that is exactly "W2Page:" leaves an empty code, and no center tab is
                // added.
                if(!TextUtils.isEmpty(appAct)){
                    StoreFragment storeFragment = new StoreFragment();
                    Bundle arguments = new Bundle();
                    arguments.putString("extra_actcode", appAct);
                    arguments.putString("extra_actname",centerTabBean.Text);
                    storeFragment.setArguments(arguments);
                    TabItemBean f30 = new TabItemBean();
                    f30.centerIcon = centerTabBean.Icon;
                    f30.centerSelectIcon = centerTabBean.HighlightIcon;
                    f30.fragment = storeFragment;
                    f30.name = centerTabBean.Text;
                    plist.add(f30);
                }
            }
        }



        TabItemBean f40 = new TabItemBean();
        f40.icon = R.mipmap.app_tab_cart_n;
        f40.whiteIcon = R.mipmap.app_tab_cart_white;
        f40.fragment = new CartFragment();
        f40.name = "购物车";
        f40.fileName = "tab_anim/cart/data.json";
        plist.add(f40);
        TabItemBean
                f20 = new TabItemBean();
        f20.icon = R.mipmap.app_tab_user_n;
        f20.whiteIcon = R.mipmap.app_tab_user_white;
        f20.fragment = new UserFragment();
        f20.name = "会员中心";
        f20.fileName = "tab_anim/user/data.json";
        plist.add(f20);
        getView().tabBar.initFragments(plist, getView().getSupportFragmentManager());
        // The cart tab is second from the right: its icon's centre is 1.5 tab widths from the right edge.
        DensityUtils.setMargins(getView().badgeView, 0, 0, ScreenUtils.getScreenWidth() * 3 / (2 * plist.size()) - DensityUtils.dp2px(24), DensityUtils.dp2px(30));
        getView().badgeView.setText(ConfigManager.getCartNum());
    }

    public void initLink(Intent intent) {
        try {
            Uri uri = intent.getData();
           if(uri != null) {
               // The first path segment is the short-link id. A URI with no path segments throws
               // here, and the empty catch ends the method without doing anything.
               String id = uri.getPathSegments().get(0);
               if (!TextUtils.isEmpty(id)) {
                   getView().addSubscription(ApiFacory.getApi().getAppShortLink(new ProgressSubscriber() {
                       @Override
                       public void next(HttpResult data) {
                           // The server returns the target address, which UrlIntercept routes
                           // inside the app.
                           UrlIntercept.urlGo(data.getData().toString(), getView());
                       }
                   }, id));
               }
           }
       } catch (Exception e) {
       }
    }

    /**
     * Makes openAdvert run its body only once per presenter instance.
     */
    private boolean isOpen;
    public void openAdvert(){
        LogUtils.e("显示广告2");

        if(isOpen){
            return;
        }
        // The flag is set before the try, so a launch that throws is not retried on a later call.
        isOpen = true;
        try {
            if (AdvertManager.advertBean != null) {
                Intent intent = new Intent();
                // Only the first advert image and its link are passed on. AdvertActivity is
                // started with request code 1000.
                intent.putExtra("ImgUrl", AdvertManager.advertBean.Imgs.get(0).ImgUrl);
                intent.putExtra("AppLink", AdvertManager.advertBean.Imgs.get(0).AppLink);
                intent.putExtra("TimeTracks", AdvertManager.advertBean.TimeTracks);
                ActManager.startActivityForResult(AdvertActivity.class,intent,1000);
                getView().overridePendingTransition(0,0);// 不设置进入退出动画
                // Clears the shared static bean after the launch so the same advert is not handed
                // over again.
                AdvertManager.advertBean = null;
            } else {
                // When there is no advert, any deep link carried by the launching intent is
                // handled immediately.
                initLink(getView().getIntent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}

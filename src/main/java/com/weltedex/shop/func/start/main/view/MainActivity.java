/*
 * Main tab screen of the shop app. On creation it asks the presenter for the tab, cart badge,
 * notice, popup, update, activity page and video settings, and then reacts to app-wide EventBus
 * events by refreshing the cart badge, opening URLs or chat, and running follow-up API calls.
 * Several paths loop back through events it both posts and receives: onResume and the re-buy reset
 * post UpdateCartEvent, whose handler reloads the badge, and initUI posts AdvertEvent, whose
 * handler opens the advert. Incoming intents, from onNewIntent or after a successful activity
 * result, are handed to the presenter's initLink.
 */
package com.weltedex.shop.func.start.main.view;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.weltedex.shop.App;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.PushEvent;
import com.weltedex.shop.config.ConfigManager;
import com.weltedex.shop.event.EventManager;
import com.weltedex.shop.event.bean.AdvertEvent;
import com.weltedex.shop.event.bean.CartNumEvent;
import com.weltedex.shop.event.bean.LoginEvent;
import com.weltedex.shop.event.bean.ResetReBuyEvent;
import com.weltedex.shop.event.bean.ScanEvent;
import com.weltedex.shop.event.bean.ShowTaocodeEvent;
import com.weltedex.shop.event.bean.UpdateCartEvent;
import com.weltedex.shop.func.chat.ChatManager;
import com.weltedex.shop.func.chat.UnicornManager;
import com.weltedex.shop.func.common.web.tools.UrlIntercept;
import com.weltedex.shop.func.start.main.presenter.MainPresenter;
import com.weltedex.shop.library.AppMvpActivity;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.route.HelperRoute;
import com.weltedex.shop.utils.LogUtils;
import com.weltedex.shop.utils.StringUtils;
import com.weltedex.shop.utils.ToastUtils;
import com.weltedex.shop.widget.androidui.BadgeView;
import com.weltedex.shop.widget.tabbar.TabBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/app/MainActivity")
public class MainActivity extends AppMvpActivity<MainPresenter> {

    @BindView(R.id.tabBar)
    public TabBar tabBar;
    @BindView(R.id.badgeView)
    public BadgeView badgeView;

    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 makes
     * the first press always show the hint.
     */
    long exitTime = 0;

    @Override
    public Object layout() {
        return R.layout.app_activity_main;
    }

    @Override
    public void initUI() {
        // The presenter requests below are fired without waiting on each other, and their results
        // come back through the presenter.
        App.initWebViewDataDirectory(App.getContext());
        getPresenter().getCenterTab();
        getPresenter().getCartBadge();
        getPresenter().checkNotice();
        getPresenter().getAppPopup();
        getPresenter().getAppUpdate();
        getPresenter().getAppActPageUrl();
        getPresenter().getVideoSetting();

        // Fetching the service by its route path only resolves it here; the returned instance is
        // not kept.
        HelperRoute.getService("/lib_webview/WebviewManagerImpl");

        // Received by onEvent(AdvertEvent) in this same activity, which calls openAdvert.
        EventManager.post(new AdvertEvent());
        UnicornManager.initSdk();
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results act. Request code 10086 installs the package through the
        // presenter's update dialog if one exists, and any other request code re-runs initLink on
        // the activity's current intent.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10086) {

                if (null != getPresenter().updateDialog) {
                    getPresenter().updateDialog.installApk();
                }

            } else {
                getPresenter().initLink(getIntent());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //更新购物车
        EventManager.post(new UpdateCartEvent(true));

        if (null != tabBar) {
            try {
                // Marks the fragment of the selected tab visible again when the activity resumes;
                // any failure here is ignored.
                tabBar.getCurrentFragment().setUserVisibleHint(true);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Double-press to exit: a press more than 2000 ms after the last hint shows the hint
            // and restarts the window, and a press within it exits. Example: hint at 10000 ms,
            // then a press at 11500 ms gives 1500 ≤ 2000 and exits, while a press at 12500 ms
            // shows the hint again. Back presses are consumed either way.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.show("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                ActManager.exitClient();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // An intent carrying this extra is treated as a chat notification and opens the chat
        // screen. The stored intent is then replaced with an empty one, so getIntent(), which
        // onActivityResult passes to initLink, no longer holds it.
        if (intent.hasExtra("com.qiyukf.nim.EXTRA.NOTIFY_CONTENT")) {
            UnicornManager.toChat(this);
            setIntent(new Intent());
        } else {
            getPresenter().initLink(intent);
        }

        LogUtils.d("MainActivity onNewIntent " + this.hashCode() + " " + getTaskId() + " " + isTaskRoot());
    }

    @Subscribe
    public void onEvent(AdvertEvent event) {
        getPresenter().openAdvert();
    }


    @Subscribe
    public void onEvent(ShowTaocodeEvent event) {
        getPresenter().syncHomeDialog(event.canShow);
    }

    /**
     * Has no thread mode, so it runs on the posting thread and sets the badge from the count
     * ConfigManager holds.
     */
    @Subscribe
    public void onEvent(CartNumEvent event) {
        badgeView.setText(ConfigManager.getCartNum());
    }

    @Subscribe
    public void onEvent(ResetReBuyEvent event) {
        // After the server resets the re-buy for this order code, the cart-update event makes this
        // activity reload the badge.
        ApiFacory.getApi().resetReBuy(new ProgressSubscriber() {
            @Override
            public void next(HttpResult data) {
                EventManager.post(new UpdateCartEvent(true));
            }
        }, event.orderCode);
    }

    @Subscribe
    public void onEvent(LoginEvent event) {
        // On logout the chat user info is cleared and the chat session torn down; the badge is
        // reloaded for both login and logout.
        if (!event.isLogin) {
            UnicornManager.setUserInfo(null);
            ChatManager.destroy();
        }

        getPresenter().getCartBadge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateCartEvent event) {
        getPresenter().getCartBadge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PushEvent event) {
        // Empty or null URLs are ignored.
        if (!TextUtils.isEmpty(event.url)) {
            UrlIntercept.urlGo(event.url);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScanEvent event) {

        String content = event.content;
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // Only all-numeric scan content is looked up. The response is read as a JSON object whose
        // "Url" field is opened, and getString throws JSONException inside next if that field is
        // missing.
        if (StringUtils.isNumeric(content)) {
            ApiFacory.getApi().getScanCode(new ProgressSubscriber(this) {
                @Override
                public void next(HttpResult result) throws JSONException {
                    JSONObject obj = (JSONObject) result.getData();
                    UrlIntercept.urlGo(obj.getString("Url"));

                }
            }, content);
        }
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

}

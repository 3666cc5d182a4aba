/*
 * Base for the app's activities, adding a login gate on creation, a clipboard code check on resume
 * and chat popups, plus cached route-looked-up services. onResume takes the text between the first
 * and last '#' on the clipboard and sends it to the taocode API. The response opens a reused
 * TaocodeDialog that posts a ShowTaocodeEvent when shown and when dismissed. onDestroy dismisses
 * whatever popup or dialog is still on screen.
 */
package com.weltedex.shop.library;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltedex.shop.bean.AppPopupBean;
import com.weltedex.shop.event.EventManager;
import com.weltedex.shop.event.bean.ChatEvent;
import com.weltedex.shop.event.bean.ShowTaocodeEvent;
import com.weltedex.shop.func.chat.MsgPopup;
import com.weltedex.shop.func.common.dialog.TaocodeDialog;
import com.weltedex.shop.func.start.advert.view.AdvertActivity;
import com.weltedex.shop.func.start.advert.view.WelcomeActivity;
import com.weltedex.shop.func.user.account.view.NewLoginActivity;
import com.weltedex.shop.library.view.BaseActivity;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.manager.UserManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.route.HelperRoute;
import com.weltedex.shop.route.service.AmapManagerService;
import com.weltedex.shop.route.service.UmengManagerService;
import com.weltedex.shop.utils.ClipboardUtils;
import com.weltedex.shop.utils.GsonUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AppActivity extends BaseActivity {
    /**
     * Both are created on first need and reused for the life of the activity; onDestroy dismisses
     * them so they do not outlive the window.
     */
    MsgPopup msgPopup;
    TaocodeDialog taocodeDialog;

    AmapManagerService amapManagerService;

    public AmapManagerService getAmapManagerService() {
        // Looked up through HelperRoute by path on the first call and cached in the field, so
        // later calls skip the lookup.
        if (amapManagerService == null) {
            amapManagerService = (AmapManagerService) HelperRoute.getService("/lib_amap/AmapManagerImpl");
        }
        return amapManagerService;
    }


    UmengManagerService umengManagerService;

    public UmengManagerService getUmengManagerService() {
        // Same lazy, cached route lookup as getAmapManagerService, for the Umeng service path.
        if (umengManagerService == null) {
            umengManagerService = (UmengManagerService) HelperRoute.getService("/lib_umeng/UmengManagerImpl");
        }
        return umengManagerService;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check runs after super.onCreate, and finish() does not stop execution, so a
        // subclass's onCreate still continues after this returns even when the login screen was
        // opened.
        if (needLogin() && !UserManager.isLogin()) {
            ActManager.startActivity(NewLoginActivity.class);
            finish();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        getjPushManagerService().onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //判断是不是首页启动页
        if (!activity_name.equals(AdvertActivity.class.getName()) && !activity_name.equals(WelcomeActivity.class.getName())) {
            checkClipboard();
        }
        getjPushManagerService().onResume(this);
    }

    private void checkClipboard() {
        //检测口令
        String content = ClipboardUtils.content();
        if (!TextUtils.isEmpty(content) && content.contains("#")) {
            // The code is the text between the first and last '#': 'buy #AB12# now' gives 'AB12',
            // 'a#b#c#d' gives 'b#c', and a single '#' (start equals end) or '##' gives an empty
            // string, which sends no request.
            int startIndex = content.indexOf("#");
            int endIndex = content.lastIndexOf("#");
            if (startIndex < endIndex)
                content = content.substring(startIndex + 1, endIndex);
            else
                content = "";
            if (!TextUtils.isEmpty(content)) {
                addSubscription(ApiFacory.getApi().taocode(
                        new ProgressSubscriber() {
                            @Override
                            public void next(HttpResult result) {
                                // The clipboard is cleared as soon as a response arrives, before
                                // the data is checked, so the same text is not sent again on the
                                // next resume even when it yields nothing to show.
                                ClipboardUtils.clear();
                                String data = result.getData().toString();
                                if (TextUtils.isEmpty(data)) return;
                                AppPopupBean bean = GsonUtils.jsonToObject(data, AppPopupBean.class);
                                if (bean != null) {
                                    // One dialog per activity is reused; the listeners are set
                                    // again on every response, replacing the earlier ones.
                                    if (taocodeDialog == null)
                                        taocodeDialog = new TaocodeDialog(AppActivity.this);
                                    taocodeDialog.setData(bean);
                                    taocodeDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                        @Override
                                        public void onShow(DialogInterface dialog) {
                                            // false while the dialog is on screen and true once it
                                            // closes, so subscribers can follow its visibility.
                                            EventManager.post(new ShowTaocodeEvent(false));
                                        }
                                    });
                                    taocodeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            EventManager.post(new ShowTaocodeEvent(true));
                                        }
                                    });
                                    taocodeDialog.show();
                                }
                            }
                        }, content));
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatEvent(ChatEvent event) {
        // Comparing with ActManager's current activity means only that instance shows the popup,
        // even if several AppActivity instances receive the event.
        if (!TextUtils.isEmpty(event.msg) && ActManager.getActivity() == this) {
            if (msgPopup == null) msgPopup = new MsgPopup(this);
            msgPopup.showMsg(event.name, event.msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (msgPopup != null) {
            if (msgPopup.isShowing()) msgPopup.dismiss();
            msgPopup = null;
        }
        if (taocodeDialog != null && taocodeDialog.isShowing()) taocodeDialog.dismiss();
    }

}

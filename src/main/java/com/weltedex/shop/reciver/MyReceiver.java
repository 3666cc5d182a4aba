/*
 * Handles push library callbacks. When a notification is opened, its extras JSON is parsed into a
 * PushEvent and posted through EventManager. When the connection comes up, the push alias is set
 * to the customer id from AppManagerService, and alias results are logged. Both services are
 * looked up through HelperRoute on first use and kept in fields for later callbacks on the same
 * receiver.
 */
package com.weltedex.shop.reciver;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.weltedex.shop.bean.PushEvent;
import com.weltedex.shop.event.EventManager;
import com.weltedex.shop.route.HelperRoute;
import com.weltedex.shop.route.service.AppManagerService;
import com.weltedex.shop.route.service.JPushManagerService;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.utils.LogUtils;

public class MyReceiver extends JPushMessageReceiver {
    JPushManagerService jPushManagerService;
    AppManagerService appManagerService;

    /**
     * Lazy lookup. A null result is not cached, so the next call tries the route again.
     */
    private JPushManagerService getJPushManagerService() {
        if (jPushManagerService == null) {
            jPushManagerService = HelperRoute.getService(HelperRoute.JPushManagerImpl);
        }
        return jPushManagerService;
    }

    private AppManagerService getAppManagerService() {
        if (appManagerService == null) {
            appManagerService = HelperRoute.getService(HelperRoute.AppManagerImpl);
        }
        return appManagerService;
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        try {
            String extras = notificationMessage.notificationExtras;
            LogUtils.d("jpush onNotifyMessageOpened " + extras);
            // Parse or post failures are caught and printed, so bad extras never escape the
            // callback.
            EventManager.post(GsonUtils.jsonToObject(extras, PushEvent.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnected(Context context, boolean b) {
        super.onConnected(context, b);
        try {
            // If either lookup yields null, the resulting NullPointerException is caught and
            // ignored.
            getJPushManagerService().setAlias(getAppManagerService().getCustomerId());
        } catch (Exception e) {
        }
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        Log.d("jpush-test onAlias", jPushMessage.getAlias());
    }
}

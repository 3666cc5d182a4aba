/*
 * Wraps the JPush SDK behind a routed service. init must run first, since every other method
 * passes the stored context to JPushInterface. setAuth starts the SDK only once the first run is
 * over. checkPush, called from setAuth and from the settings switch, stops or resumes push to
 * match the stored push flag.
 */
package com.weltedex.shop.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.weltedex.shop.config.ConfigManager;
import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.route.service.JPushManagerService;
import com.weltedex.shop.utils.LogUtils;

@Route(path = "/lib_jiguang/JPushManagerImpl")
public class JPushManagerImpl implements JPushManagerService {

    Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void setAlias(int customerId) {
        // A positive id becomes the alias as its decimal text, so 42 gives "42"; zero or a
        // negative id deletes the alias. Both calls use sequence 0.
        if (customerId > 0)
            JPushInterface.setAlias(context, 0, customerId + "");
        else
            JPushInterface.deleteAlias(context, 0);
    }

    @Override
    public String getRegistrationID() {
        String deviceToken = JPushInterface.getRegistrationID(context);
        LogUtils.w("JPush-test registrationID=" + deviceToken);
        // An empty or null registration id is returned as "", so callers never receive null.
        if (TextUtils.isEmpty(deviceToken)) return "";
        return deviceToken;
    }

    @Override
    public void onPause(Activity activity) {
        // 页面统计
        JPushInterface.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        JPushInterface.onResume(activity);
    }

    @Override
    public void checkPush() {
        if (ConfigManager.getPush()) {
            JPushInterface.resumePush(context);
        } else {
            JPushInterface.stopPush(context);
        }
    }

    @Override
    public void setAuth(boolean b) {
        // sp_first_run defaults to true, so on a fresh install nothing is initialized here.
        boolean isFirstRun = SharedPreUtils.getBoolean("sp_first_run", true);
        if (!isFirstRun) {
            JPushInterface.setDebugMode(false);
            JCollectionAuth.setAuth(context, true);
            JPushInterface.init(context);
            JPushInterface.setBadgeNumber(context, 0);
            checkPush();
        }
    }
}

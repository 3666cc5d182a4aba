/*
 * ARouter provider contract for push setup. MyReceiver calls setAlias with the customer id from
 * AppManagerService on connect.
 */
package com.weltedex.shop.route.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface JPushManagerService extends IProvider {
    void setAuth(boolean auth);

    void checkPush();

    void onPause(Activity activity);

    void onResume(Activity activity);

    void setAlias(int customerId);

    String getRegistrationID();
}

/*
 * Wraps ARouter with three things: route path constants, activity navigation with a Bundle, and
 * lookup of provider services by path, as MyReceiver does for the push and app services.
 */
package com.weltedex.shop.route;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

public class HelperRoute {
    public static final String UmengManagerImpl = "/lib_umeng/UmengManagerImpl";
    public static final String AlipayManagerImpl = "/lib_alipay/AlipayManagerImpl";
    public static final String AmapManagerImpl = "/lib_amap/AmapManagerImpl";
    public static final String JPushManagerImpl = "/lib_jiguang/JPushManagerImpl";
    public static final String TencentManagerImpl = "/lib_tencent/TencentManagerImpl";
    public static final String AppManagerImpl = "/app/AppManagerImpl";
    public static final String WebviewManagerImpl = "/lib_webview/WebviewManagerImpl";

    public static final String DatabaseImpl = "/lib_base_database/DatabaseImpl";

    public static final String app_MainActivity = "/app/MainActivity";

    public static final String app_PaymentResultActivity = "/app/PaymentResultActivity";

    public static void navigation(String route, Bundle bundle) {
        ARouter.getInstance().build(route).with(bundle).navigation();
    }

    public static void addFlagsNavigation(String route, Bundle bundle) {
        // NEW_TASK lets the start work from a non-activity context, and CLEAR_TOP finishes
        // activities above an existing instance of the target in the task.
        ARouter.getInstance().build(route).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).with(bundle).navigation();
    }

    public static <T> T getService(String route) {
        // This is an unchecked cast in which the caller's expected type decides T, so a path bound
        // to another type fails with ClassCastException where the result is assigned.
        return (T) ARouter.getInstance().build(route).navigation();
    }
}

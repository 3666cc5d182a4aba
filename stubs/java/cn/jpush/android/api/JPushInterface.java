// Plain stand-in for JPush's JPushInterface (cn.jpush.android.api, not served by any registry). The push service is
// not rebuilt: there is no connection, so the calls do nothing, no registration id is issued and no alias result
// ever comes back. The two names are the extra and action of the broadcasts the app's receivers read.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {

    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setBadgeNumber(Context context, int number) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }

    /** Empty: without the push service no device is registered. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void resumePush(Context context) {
    }

    public static void stopPush(Context context) {
    }
}

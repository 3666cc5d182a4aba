// Plain stand-in for JPush's JPushInterface (cn.jpush.android.api, not served by any registry). The push service is
// not rebuilt: there is no connection, so the calls do nothing and no registration id is issued; an alias call is
// answered at once, as the service answers it, to the app's JPushMessageReceiver (onAliasOperatorResult). The two
// names are the extra and action of the broadcasts the app's receivers read.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import cn.jpush.android.service.JPushMessageReceiver;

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
        answerAlias(context, alias);
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
    }

    public static void deleteAlias(Context context, int sequence) {
        answerAlias(context, null);
    }

    /** The receivers the app declares for JPush's messages hear the alias the device now has. */
    private static void answerAlias(Context context, String alias) {
        Intent intent = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(context.getPackageName());
        for (ResolveInfo info : context.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            try {
                JPushMessageReceiver receiver = (JPushMessageReceiver) Class.forName(info.activityInfo.name).newInstance();
                receiver.onAliasOperatorResult(context, new JPushMessage(alias));
            } catch (ReflectiveOperationException | ClassCastException e) {
                // not a JPush receiver
            }
        }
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

// Plain stand-in for JPush's NotificationMessage (cn.jpush.android.api, not served by any registry): the extras of
// an opened notification.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;
}

package external.utils;

import android.app.Activity;

import com.weltedex.shop.User;

import cn.jpush.android.api.JPushInterface;

public class JPushUtils {

    /**
     * The push alias is the customer id as text, as the log-in screens set it.
     */
    public static void setAlias(Activity activity, User user) {
        if (user != null) {
            JPushInterface.setAlias(activity, user.getCustomerId() + "", null);
        }
    }
}

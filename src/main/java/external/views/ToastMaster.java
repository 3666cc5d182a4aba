/*
 * Forwards to ToastUtils: a LENGTH_LONG duration uses showLong and any other value the short show;
 * the context serves only to resolve a string resource.
 */
package external.views;

import android.content.Context;
import android.widget.Toast;

import com.weltedex.shop.utils.ToastUtils;

/**
 * The older family's name for ToastUtils.
 */
public class ToastMaster {

    public static void makeText(Context context, String text, int duration) {
        if (duration == Toast.LENGTH_LONG) {
            ToastUtils.showLong(text);
        } else {
            ToastUtils.show(text);
        }
    }

    public static void makeText(Context context, int resId, int duration) {
        makeText(context, context.getString(resId), duration);
    }
}

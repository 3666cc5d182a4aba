/*
 * Turns dp into pixels through DensityUtils, which works without the context passed in.
 */
package external.utils;

import android.content.Context;

import com.weltedex.shop.utils.DensityUtils;

public class PhoneUtils {

    public static int dip2px(Context context, int dp) {
        return DensityUtils.dp2px(dp);
    }
}

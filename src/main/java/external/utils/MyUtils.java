package external.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.Settings;
import android.text.TextUtils;

import com.weltedex.shop.utils.NetworkUtils;
import com.weltedex.shop.utils.ScreenUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The older family's helpers: its settings store (one SharedPreferences file), screen sizes,
 * device and version facts.
 */
public class MyUtils {

    private static final String PARA_FILE = "lvc_para";

    public static void savePara(Context context, String key, String value) {
        context.getSharedPreferences(PARA_FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * "" when nothing is stored under the key.
     */
    public static String getPara(String key, Context context) {
        return context.getSharedPreferences(PARA_FILE, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * The region last chosen (LAST_REGION_ID), 0 when none.
     */
    public static int getRigionId(Context context) {
        String id = getPara("LAST_REGION_ID", context);
        return TextUtils.isEmpty(id) ? 0 : Integer.parseInt(id);
    }

    /**
     * A price with two decimals: 12.5 gives "12.50".
     */
    public static String floatToString(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static float getWidth(Context context) {
        return ScreenUtils.getScreenWidth();
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth();
    }

    public static int getHeight(Activity activity) {
        return ScreenUtils.getScreenHeight();
    }

    /**
     * Height of a banner image across the screen, at the banners' 690:313 ratio.
     */
    public static int getImgHeight(Activity activity) {
        return (int) (getWidth(activity) * 313f / 690f);
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getOS(Context context) {
        return "android";
    }

    /**
     * The version name, "" when the package can't be read.
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The version code, 0 when the package can't be read.
     */
    public static int getVersionNum(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetWorkAvailable();
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumberValid(String phone) {
        return phone != null && phone.matches("^1\\d{10}$");
    }

    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Replaces each placeholder open + name + close in src, the name in any case, by value:
     * ("a?s={seSSion}", "{", "}", "session", "x") gives "a?s=x".
     */
    public static String replaceIgCase(String src, String open, String close, String name, String value) {
        Pattern p = Pattern.compile(Pattern.quote(open + name + close), Pattern.CASE_INSENSITIVE);
        return p.matcher(src).replaceAll(Matcher.quoteReplacement(value));
    }
}

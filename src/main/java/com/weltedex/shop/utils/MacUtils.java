/*
 * Builds a device identifier by hashing several hardware and system values into a name-based UUID,
 * and stores it in shared preferences.
 */
package com.weltedex.shop.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.weltedex.shop.BaseApp;
import com.weltedex.shop.config.ConfigManager;
import com.weltedex.shop.config.SharedPreUtils;

import java.util.UUID;

public class MacUtils {

    public static String getUniquePsuedoID() {
        String uuid = ConfigManager.getUUID();
        // A new id is built only when none is stored and ConfigManager.firstRun() is false;
        // otherwise the stored value, possibly empty, is returned.
        if (TextUtils.isEmpty(uuid) && !ConfigManager.firstRun()) {
            String dev = getIMEI() + getAndroidId() + getSerial() + getDeviceUUID();
            // nameUUIDFromBytes hashes with MD5, so the same concatenated inputs always give the
            // same id. A null part is appended as the text "null".
            uuid = UUID.nameUUIDFromBytes(dev.getBytes()).toString();
            //保存
            SharedPreUtils.putString("sp_uuid", uuid);
        }
        return uuid;
    }

    private static String getIMEI() {
        try {
            TelephonyManager tm = (TelephonyManager) BaseApp.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        } catch (Exception e) {
            // Each getter returns an empty string on exception, so one unreadable source does not
            // stop the id from being built.
            return "";
        }
    }

    private static String getAndroidId() {
        try {
            return Settings.Secure.getString(BaseApp.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return "";
        }
    }

    private static String getSerial() {
        try {
            return Build.SERIAL;
        } catch (Exception e) {
            return "";
        }
    }

    private static String getDeviceUUID() {
        try {
            return Build.FINGERPRINT + Build.HOST;
        } catch (Exception e) {
            return "";
        }
    }
}

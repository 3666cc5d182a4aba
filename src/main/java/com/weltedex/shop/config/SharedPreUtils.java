/*
 * Static wrappers over the app's one private SharedPreferences file. Each call looks the file up
 * again through sp() instead of keeping a reference. Reads fall back to the given default, or to a
 * fixed one, when the key is absent. Every write ends in apply(), which updates the in-memory
 * values at once and writes to disk in the background.
 */
package com.weltedex.shop.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltedex.shop.BaseApp;

/**
 * The settings store: one SharedPreferences file named by IConfig.SP_CONFIG_NAME.
 */
public class SharedPreUtils {

    private static SharedPreferences sp() {
        // MODE_PRIVATE keeps the file to this app; getSharedPreferences hands back the same cached
        // instance for the same name, so repeated lookups stay cheap.
        return BaseApp.getContext().getSharedPreferences(IConfig.SP_CONFIG_NAME, Context.MODE_PRIVATE);
    }

    public static boolean contains(String key) {
        return sp().contains(key);
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }

    public static String getString(String key) {
        // A missing key reads as the empty string, never null.
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static long getLong(String key) {
        // A missing key reads as 0.
        return sp().getLong(key, 0);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}

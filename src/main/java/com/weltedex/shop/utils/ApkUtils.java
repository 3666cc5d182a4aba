package com.weltedex.shop.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.weltedex.shop.BaseApp;
import com.weltedex.shop.library.view.BaseActivity;

import java.io.File;

/**
 * The app's dealings with other apps: the installer, the market, WeChat and the browser.
 */
public class ApkUtils {

    public static String getPackageName() {
        return BaseApp.getContext().getPackageName();
    }

    /**
     * Hands a downloaded APK to the platform's installer through the app's FileProvider.
     */
    public static void installApk(BaseActivity activity, String file) {
        Uri uri = FileProvider.getUriForFile(activity, "com.weltedex.shop.fileProvider", new File(file));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /**
     * True when the WeChat app is installed.
     */
    public static boolean isWeixinAvilible() {
        try {
            BaseApp.getContext().getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens this app's page in the installed market app.
     */
    public static void openMarket() {
        startView(Uri.parse("market://details?id=" + getPackageName()));
    }

    /**
     * Opens the url in the browser.
     */
    public static void openWebView(String url) {
        startView(Uri.parse(url));
    }

    // Without an app that handles the uri, nothing happens.
    private static void startView(Uri uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApp.getContext().startActivity(intent);
        } catch (Exception e) {
        }
    }
}

/*
 * Starts screens and system intents from the activity that ActManager.getActivity() returns. Each
 * method does nothing when that is null, and openSetting also skips activities that are finishing
 * or destroyed.
 */
package com.weltedex.shop.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.weltedex.shop.func.common.web.view.WebActivity;
import com.weltedex.shop.func.user.account.view.NewLoginActivity;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.widget.zoomable.ZoomableActivity;

import java.util.ArrayList;

public class ActivityUtils {

    public static void openSetting() {
        Activity act = ActManager.getActivity();
        if (act != null && !act.isFinishing() && !act.isDestroyed()) {
            try {
                String name = ApkUtils.getPackageName();
                // Opens this app's details page in system settings. Any exception while starting
                // it is ignored.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + name));
                intent.addCategory("android.intent.category.DEFAULT");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                act.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    public static void startPreview(String path) {
        // A null or empty path returns at once; otherwise the path becomes a one-item list shown
        // from index 0.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        list.add(path);
        startPreview(list, 0);
    }

    public static void startPreview(ArrayList<String> paths, int index) {
        Activity act = ActManager.getActivity();
        if (act != null) {
            Intent intent = new Intent(act, ZoomableActivity.class);
            // The paths list and index travel as intent extras under these keys, so the receiving
            // screen has to read the same names.
            intent.putExtra("extra_zoomable_paths", paths);
            intent.putExtra("extra_zoomable_index", index);
            act.startActivity(intent);
        }
    }

    public static void startWebView(String title, String url) {
        Activity act = ActManager.getActivity();
        if (act != null) {
            Intent intent = new Intent(act, WebActivity.class);
            intent.putExtra("extra_title", title);
            intent.putExtra("extra_url", url);
            act.startActivity(intent);
        }
    }

    public static void callPhone() {
        // Falls back to a fixed default number.
        callPhone("4000000000");
    }

    public static void callPhone(String phone) {
        Activity act = ActManager.getActivity();
        if (act != null) {
            try {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call is
                // placed; a failure to start it is ignored.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                act.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Opens NewLoginActivity on top of the current activity without extra flags.
     */
    public static void startLogin() {
        Activity act = ActManager.getActivity();
        if (act != null) {
            act.startActivity(new Intent(act, NewLoginActivity.class));
        }
    }
}

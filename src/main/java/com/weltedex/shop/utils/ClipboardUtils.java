/*
 * Reads, clears and sets the system clipboard through the app context, swallowing any exception.
 */
package com.weltedex.shop.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.weltedex.shop.BaseApp;

public class ClipboardUtils {

    public static String content() {
        String s = "";
        try {
            ClipboardManager cmb = (ClipboardManager) BaseApp.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = cmb.getPrimaryClip();
            // Only the first item's text is read. An empty clipboard, a missing clip or a non-text
            // item throws, is caught, and leaves the result as an empty string.
            s = clipData.getItemAt(0).getText().toString();
        } catch (Exception e) {
        }
        return s;
    }

    public static void clear() {
        try {
            ClipboardManager cmb = (ClipboardManager) BaseApp.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Clearing writes a single space rather than an empty string, so content() afterwards
            // returns " ".
            ClipData clipData = ClipData.newPlainText(null, " ");
            cmb.setPrimaryClip(clipData);
        } catch (Exception e) {
        }
    }

    public static void copy(String msg) {
        try {
            ClipboardManager cmb = (ClipboardManager) BaseApp.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(null, msg);
            cmb.setPrimaryClip(clipData);
        } catch (Exception e) {
        }
    }
}

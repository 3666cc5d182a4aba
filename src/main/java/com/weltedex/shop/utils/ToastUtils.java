/*
 * Shows a centred toast with a custom TextView layout from any thread, moving the work onto the
 * main thread when needed. Only one toast is kept in mToast. Every show cancels the previous toast
 * first, so a new message replaces the old one at once.
 */
package com.weltedex.shop.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;

import com.weltedex.shop.BaseApp;
import com.weltedex.shop.common.R;

/**
 * toast助手
 */
public class ToastUtils {

    private static Toast mToast;

    public static void show(final Object msg) {
        // The flag is true whenever the caller is not on the main looper's thread, including
        // threads with no looper at all.
        show(Looper.myLooper() != Looper.getMainLooper(), msg, R.drawable.lib_base_toast_bg, false);
    }

    public static void showLong(final Object msg) {
        show(Looper.myLooper() != Looper.getMainLooper(), msg, R.drawable.lib_base_toast_bg, true);
    }

    private static void show(boolean isNewThread, final Object msg, @DrawableRes final int backgroundRes, final boolean showLong) {
        try {
            // Any object is accepted and shown through toString. A null message, or one whose
            // toString is empty, is ignored.
            if (msg == null || TextUtils.isEmpty(msg.toString()))
                return;
            // A background thread hands the toast to the main thread, whose looper is running, and
            // goes on with its own work.
            if (isNewThread) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        show(false, msg, backgroundRes, showLong);
                    }
                });
                return;
            }
            // cancel() also clears mToast, so the null check below always passes and a new Toast
            // is built for each message.
            cancel();
            if (mToast == null) {
                mToast = new Toast(BaseApp.getContext());
                View toast = View.inflate(BaseApp.getContext(), R.layout.lib_base_toast, null);
                mToast.setView(toast);
                mToast.setGravity(Gravity.CENTER, 0, 0);

            }
            if (showLong) {
                mToast.setDuration(Toast.LENGTH_LONG);
            } else {
                mToast.setDuration(Toast.LENGTH_SHORT);
            }
            // The inflated layout's root must be a TextView, since the toast's view is cast to one
            // here.
            final TextView textView = (TextView) mToast.getView();
            textView.setBackgroundResource(backgroundRes);

            textView.setText(msg.toString());
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void debug(Object obj) {
    }

    public static void cancel() {
        if (mToast != null) {
            mToast.cancel();
            // Clearing the reference makes the next show build a new Toast instead of reusing a
            // cancelled one.
            mToast = null;
        }
    }
}

package com.weltedex.shop.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class KeyboardUtils {

    /**
     * Unlike the other helpers this is an instance method, so it needs a KeyboardUtils object.
     */
    public boolean isOpen(Activity activity) {
        // The window's insets tell whether the keyboard is shown; the input method manager only
        // tells whether a view is attached to it.
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView());
        //是否开启
        if (insets != null && insets.isVisible(WindowInsetsCompat.Type.ime())) {
            return true;
        }
        return false;
    }

    public static void showKeyboard(Activity activity, View view) {
        // Focus is requested first because the input method attaches to the focused view.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //使输入框获得焦点
        view.requestFocus();
        //开启软键盘
        imm.showSoftInput(view, 0);
    }

    public static void hideKeyboard(Activity activity) {
        // The flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //关闭软键盘
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 2);
    }
}

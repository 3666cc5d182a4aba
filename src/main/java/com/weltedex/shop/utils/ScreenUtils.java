/*
 * Reports screen width and height, status bar height and toolbar height in pixels, all through the
 * application context from BaseApp. Width and height come from one DisplayMetrics that is filled
 * on first use and then cached.
 */
package com.weltedex.shop.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.weltedex.shop.BaseApp;
import com.weltedex.shop.common.R;

/**
 * 功能：屏幕
 */
public final class ScreenUtils {
    /**
     * getMetrics fills this once and every later call reuses it, so the display is queried only on
     * first use.
     */
    static DisplayMetrics metrics;


    private static DisplayMetrics getMetrics(Context activity) {
        if (metrics == null) {
            metrics = new DisplayMetrics();
            ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getMetrics(metrics);
        }
        return metrics;
    }

    /**
     * 工具栏高度
     */
    public static int getToolbarHeight() {
        // Toolbar height is the status bar height plus the toolbar_height_nobar dimension,
        // truncated from float to int.
        int height = getStatusBarHeight() + (int) BaseApp.getContext().getResources().getDimension(R.dimen.toolbar_height_nobar);
        return height;
    }

    /**
     * 屏幕宽度
     */
    public static int getScreenWidth() {
        DisplayMetrics metrics = getMetrics(BaseApp.getContext());
        return metrics.widthPixels;
    }

    /**
     * 屏幕高度
     */
    public static int getScreenHeight() {
        DisplayMetrics metrics = getMetrics(BaseApp.getContext());
        return metrics.heightPixels;
    }

    /**
     * get statusBar height
     *
     * @return 状态栏高度
     */
    public static int getStatusBarHeight() {
        //获取status_bar_height_资源的ID
        int resourceId = BaseApp.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform dimension is not found. In that case a 20dp
        // default, converted to pixels, is used.
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            return BaseApp.getContext().getResources().getDimensionPixelSize(resourceId);
        } else {
            //默认值
            return DensityUtils.dp2px(20);
        }
    }

    /**
     * 宽高比小于0.5525的判断为超长屏
     */
    public static boolean isLongPhone() {
        // The width is cast to float so the division is not integer division. For example,
        // 1080/2340 ≈ 0.46 gives true, while 1080/1920 = 0.5625 gives false.
        return (float) getScreenWidth() / getScreenHeight() < 0.5525;
    }
}

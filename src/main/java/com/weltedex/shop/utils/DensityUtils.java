/*
 * Converts dp to pixels with the app's display density, and sets a view's margins in pixels.
 */
package com.weltedex.shop.utils;

import android.view.View;
import android.view.ViewGroup;

import com.weltedex.shop.BaseApp;

public class DensityUtils {

    public static int dp2px(double dp) {
        // The 0.5 rounds instead of truncating: 5 dp at density 1.75 is 8.75, plus 0.5 is 9.25, so
        // 9 px.
        return (int) (dp * BaseApp.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Margins in pixels, for a view whose parent takes margins.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            // Asks for a new layout pass, which applies the new margins.
            view.requestLayout();
        }
    }
}

/*
 * Toolbar that reserves space for the status bar at its top and sets its own height once layout
 * parameters exist.
 */
package com.weltedex.shop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.weltedex.shop.utils.ScreenUtils;

public class TIEToolbar extends Toolbar {
    public TIEToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Top padding equals the status bar height, so the toolbar's content sits below the status
        // bar.
        setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        // Deferred with post because layout params are normally assigned only after the
        // constructor returns.
        post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = ScreenUtils.getToolbarHeight();
                setLayoutParams(layoutParams);
            }
        });
    }
}

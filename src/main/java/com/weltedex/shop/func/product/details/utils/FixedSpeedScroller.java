/*
 * Scroller that ignores any duration it is given and uses its own, 250 ms by default or whatever
 * setmDuration set.
 */
package com.weltedex.shop.func.product.details.utils;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller whose scrolls all take the set duration, whatever duration the ViewPager asks for.
 */
public class FixedSpeedScroller extends Scroller {

    private int mDuration = 250;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    /**
     * Applies only to scrolls started after this call.
     */
    public void setmDuration(int duration) {
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration is dropped in favour of mDuration.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}

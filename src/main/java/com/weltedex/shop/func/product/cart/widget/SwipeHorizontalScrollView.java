/*
 * A horizontal scroller that keeps one or two action buttons just past the right edge of a row and
 * snaps open or shut when the finger lifts. onLayout places one screen-wide content view followed
 * by an action container, and sizes that container by whether its first button is visible.
 * onTouchEvent then uses that width, and half of it as a threshold, to choose where to settle. The
 * listener hears about every drag move and about each snap open; close() scrolls back to the
 * start.
 */
package com.weltedex.shop.func.product.cart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.weltedex.shop.utils.DensityUtils;
import com.weltedex.shop.utils.ScreenUtils;

/**
 * 类 名: SwipeHorizontalScrollView
 * 功能描述: 侧滑删除
 */
public class SwipeHorizontalScrollView extends HorizontalScrollView {

    /**
     * Width in pixels of the hidden action area, recomputed on each layout; scrolling to it
     * reveals the buttons fully.
     */
    int width;
    /**
     * Snap threshold, half of width. If dp2px(74.0) gives 222, two visible buttons give width 444
     * and range 222, and one gives 222 and 111.
     */
    int range;
    OnSwipeListener onSwipeListener;
    /**
     * Starts false, so touches are swallowed until this is enabled.
     */
    boolean swipeEnabled;

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    public SwipeHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Needs a single ViewGroup child holding the content at index 0 and a ViewGroup of buttons
        // at index 1; any other shape fails on these casts or lookups.
        ViewGroup child = (ViewGroup) getChildAt(0);
        View content = child.getChildAt(0);
        ViewGroup delete = (ViewGroup) child.getChildAt(1);
        int count = delete.getChildAt(0).getVisibility() == VISIBLE ? 2 : 1;
        width = DensityUtils.dp2px(74.0) * count;
        range = (width / 2);

        // The child is wider than the screen by exactly width, which limits the scroll range to
        // the action area.
        child.layout(0, 0, ScreenUtils.getScreenWidth() + width, getMeasuredHeight());

        /*布局content*/
        content.layout(0, 0, ScreenUtils.getScreenWidth(), getMeasuredHeight());

        /*布局delete*/
        delete.layout(ScreenUtils.getScreenWidth(), 0, ScreenUtils.getScreenWidth() + width, getMeasuredHeight());
    }

    public void close(){
        smoothScrollTo(0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true consumes the whole gesture, so nothing scrolls while disabled.
        if (!swipeEnabled) {
            return true;
        }

        // Fires on every move event of a drag, not once per gesture.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && onSwipeListener != null) {
            onSwipeListener.onStart();
        }

        /*松手的时候，进行判断*/
        if (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP) {
            // With range 111, releasing at scrollX 120 snaps open and at 100 snaps closed.
            if (getScrollX() >= range) {
                /*如果手松得时候，滑动大于布局的一般，那么将布局弹开*/
                this.smoothScrollTo(width, 0);
                if (onSwipeListener != null) {
                    onSwipeListener.onOpen();
                }
            } else {
                /*将布局关闭*/
                this.smoothScrollTo(0, 0);
            }
            // The base class never sees the release, so its own fling cannot override the snap.
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public interface OnSwipeListener {
        void onStart();

        void onOpen();
    }
}

// Stand-in for VerticalViewPager of com.zenmall.vertical.viewpager (not served by any registry), written from this
// app's calls: pages stacked vertically, one screen each, showing the current one. A vertical drag that the page's
// own content can no longer scroll turns to the next or previous page once it passes a quarter of the height.
package com.zenmall.vertical.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are placed one screen apart and shown by scrolling this view, and a page change jumps
 * straight there through scrollTo with no animation or fling.
 */
public class VerticalViewPager extends ViewGroup {

    private PagerAdapter adapter;
    private final List<Object> items = new ArrayList<>();
    private int currentItem;
    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            for (int i = 0; i < items.size(); i++) {
                this.adapter.destroyItem(this, i, items.get(i));
            }
        }
        items.clear();
        this.adapter = adapter;
        currentItem = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.instantiateItem(this, i));
        }
        requestLayout();
    }

    public void setCurrentItem(int item) {
        currentItem = Math.max(0, Math.min(items.size() - 1, item));
        scrollTo(0, currentItem * getHeight());
    }

    private int positionOf(View child) {
        for (int i = 0; i < items.size(); i++) {
            if (adapter.isViewFromObject(child, items.get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = positionOf(child);
            child.layout(0, position * height, width, (position + 1) * height);
        }
        scrollTo(0, currentItem * height);
    }

    /** Whether anything in the view can still scroll in direction (positive: down the content). */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private View currentPage() {
        for (int i = 0; i < getChildCount(); i++) {
            if (positionOf(getChildAt(i)) == currentItem) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return true;
    }

    private boolean track(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(dy) > touchSlop) {
                    int next = dy < 0 ? currentItem + 1 : currentItem - 1;
                    View page = currentPage();
                    dragging = next >= 0 && next < items.size()
                            && (page == null || !canScroll(page, dy < 0 ? 1 : -1));
                }
                if (dragging) {
                    scrollTo(0, Math.max(0, Math.min((items.size() - 1) * getHeight(), currentItem * getHeight() - (int) dy)));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (Math.abs(dy) > getHeight() / 4f) {
                    setCurrentItem(dy < 0 ? currentItem + 1 : currentItem - 1);
                } else {
                    setCurrentItem(currentItem);
                }
                return true;
            default:
                return dragging;
        }
    }
}

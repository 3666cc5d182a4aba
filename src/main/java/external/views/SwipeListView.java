/*
 * Drags a row sideways by scrolling the row view itself, clamped between 0 and rightViewWidth, and
 * on release snaps it open or shut at the halfway point. A horizontal drag is detected in
 * onInterceptTouchEvent when a row's child had taken the touch, or in onTouchEvent when the list
 * itself had it. Both methods share the down position, the touched row and its starting scroll.
 * current holds the one open row, so the next touch on another row, or clearCurrent, closes it.
 */
package external.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * A list whose rows slide left to show a right-hand part (getRightViewWidth wide) that lies
 * beyond the row's right edge. One row is open at a time; a touch on another row closes it.
 */
public class SwipeListView extends ListView {

    private final int rightViewWidth;
    private final int touchSlop;
    private View current;
    private View touched;
    private float downX;
    private float downY;
    private int startScroll;
    private boolean swiping;

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rightViewWidth = (int) (80 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getRightViewWidth() {
        return rightViewWidth;
    }

    /**
     * Closes the open row.
     */
    public void clearCurrent() {
        if (current != null) {
            current.scrollTo(0, 0);
            current = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                int position = pointToPosition((int) downX, (int) downY);
                // pointToPosition gives -1 when no row is hit, which fails the first test; header
                // and footer views are excluded too.
                boolean isRow = position >= getHeaderViewsCount() && position < getCount() - getFooterViewsCount();
                // Child indexes count from the first visible row, so the adapter position is
                // shifted by getFirstVisiblePosition.
                touched = isRow ? getChildAt(position - getFirstVisiblePosition()) : null;
                if (current != null && touched != current) {
                    clearCurrent();
                }
                // Starting from the row's present scroll lets an open row be dragged shut: from
                // rightViewWidth, a rightward drag lowers the scroll.
                startScroll = touched == null ? 0 : touched.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (touched != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swiping && ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - downX;
            if (touched != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                swiping = true;
                // Reached when the list itself held the gesture, so no intercept ran; a CANCEL
                // sent to ListView ends its own handling of the gesture before the row takes over.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
        }
        if (!swiping) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // At density 2 the limit is 160 px: dragging 100 px left from closed scrolls to
                // 100, and dragging 300 px clamps to 160.
                int x = startScroll - (int) (ev.getX() - downX);
                touched.scrollTo(Math.max(0, Math.min(rightViewWidth, x)), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touched.getScrollX() > rightViewWidth / 2) {
                    touched.scrollTo(rightViewWidth, 0);
                    current = touched;
                } else {
                    touched.scrollTo(0, 0);
                }
                swiping = false;
                break;
        }
        return true;
    }
}

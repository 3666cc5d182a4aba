/*
 * The open row comes from setmLastFocusedItemView or, when that is null, from the adapter's
 * getmLastFocusedItemView, and setLastPosition records where it is. On each ACTION_DOWN, a touch
 * at any other position shrinks that row and clears both fields. The touch then goes on to the
 * ListView unchanged.
 */
package external.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.weltedex.shop.ui.adapter.SlideAdapter;

/**
 * The list of SlideView rows: a touch on any other row closes the row whose delete button is
 * open.
 */
public class ListViewCompat extends ListView {

    private SlideAdapter slideAdapter;
    private SlideView mLastFocusedItemView;
    private int lastPosition = -1;

    public ListViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapterF(SlideAdapter adapter) {
        slideAdapter = adapter;
    }

    /**
     * The adapter position of the open row.
     */
    public void setLastPosition(int position) {
        lastPosition = position;
    }

    public void setmLastFocusedItemView(SlideView view) {
        mLastFocusedItemView = view;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            SlideView open = mLastFocusedItemView != null ? mLastFocusedItemView
                    : slideAdapter != null ? slideAdapter.getmLastFocusedItemView() : null;
            // Subtracting the header rows puts the touched position in adapter positions, the
            // terms setLastPosition is given in.
            int position = pointToPosition((int) ev.getX(), (int) ev.getY()) - getHeaderViewsCount();
            if (open != null && position != lastPosition) {
                open.shrink();
                // Both fields are reset, so the next touch sees no open row unless one is set
                // again or the adapter reports one.
                mLastFocusedItemView = null;
                lastPosition = -1;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}

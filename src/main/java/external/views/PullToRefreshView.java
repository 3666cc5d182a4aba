/*
 * Wraps one scrolling child between a header added at index 0 and a footer appended after
 * inflation, and brings either into view by changing only the header's top margin.
 * onInterceptTouchEvent takes over a vertical drag once it passes the touch slop at the child's
 * top or bottom edge. onTouchEvent then moves the margin at half the finger's speed, and on
 * release either starts a refresh through startRefresh or springs back. While the shared state is
 * REFRESHING, touches go to the child until a complete method restores the hidden margin and IDLE.
 */
package external.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh around one scrolling child (list or scroll view) given in the layout. Pulling
 * down at the top of the child shows the header and, once released far enough, calls the header
 * listener; pulling up at its bottom does the same with the footer. The view stays refreshing until
 * onHeaderRefreshComplete / onFooterRefreshComplete.
 */
public class PullToRefreshView extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    /**
     * IDLE and REFRESHING leave touches to the child; PULL_DOWN and PULL_UP mark a drag this view
     * has taken over.
     */
    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3;

    private final TextView headerText;
    private final TextView lastUpdatedText;
    private final TextView footerText;
    private final LinearLayout header;
    /**
     * Sizes in pixels, from 60 and 50 dp; at density 2 they are 120 and 100.
     */
    private final int headerHeight;
    private final int footerHeight;
    private final int touchSlop;
    private boolean allowHeader = true;
    private boolean allowFooter = true;
    private int state = IDLE;
    private float lastY;
    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (60 * density);
        footerHeight = (int) (50 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new LinearLayout(context);
        header.setOrientation(VERTICAL);
        header.setGravity(Gravity.CENTER);
        headerText = new TextView(context);
        lastUpdatedText = new TextView(context);
        header.addView(headerText);
        header.addView(lastUpdatedText);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        // A negative margin equal to the header's height keeps it just above the visible area;
        // every later position is a change of this one margin.
        lp.topMargin = -headerHeight;
        addView(header, 0, lp);
        footerText = new TextView(context);
        footerText.setGravity(Gravity.CENTER);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the layout's own children are inflated, so the footer ends up last, below
        // the content.
        addView(footerText, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerListener = listener;
    }

    public void isAllowDisplayHeader(boolean allow) {
        allowHeader = allow;
    }

    public void isAllowDisplayFooter(boolean allow) {
        allowFooter = allow;
    }

    public void setLastUpdated(String text) {
        lastUpdatedText.setText(text);
    }

    /**
     * Shows the header refreshing and calls the header listener, as a pull would.
     */
    public void openRefreshView() {
        setHeaderMargin(0);
        startRefresh(true);
    }

    public void onHeaderRefreshComplete() {
        setHeaderMargin(-headerHeight);
        state = IDLE;
    }

    /**
     * The footer is revealed by moving the header margin too, so closing it is the same reset.
     */
    public void onFooterRefreshComplete() {
        setHeaderMargin(-headerHeight);
        state = IDLE;
    }

    /**
     * The header is child 0, the inflated content child 1 and the footer last, so with fewer than
     * three children there is no content to watch and pulling stays off.
     */
    private View content() {
        return getChildCount() > 2 ? getChildAt(1) : null;
    }

    private int headerMargin() {
        return ((LayoutParams) header.getLayoutParams()).topMargin;
    }

    private void setHeaderMargin(int margin) {
        LayoutParams lp = (LayoutParams) header.getLayoutParams();
        lp.topMargin = margin;
        header.setLayoutParams(lp);
    }

    private void startRefresh(boolean fromHeader) {
        // The state is set before the listener runs, so a listener that completes at once leaves
        // the view IDLE rather than stuck refreshing.
        state = REFRESHING;
        if (fromHeader) {
            headerText.setText("正在刷新...");
            if (headerListener != null) {
                headerListener.onHeaderRefresh(this);
            }
        } else {
            footerText.setText("正在加载...");
            if (footerListener != null) {
                footerListener.onFooterRefresh(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (state == REFRESHING || content == null) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getRawY() - lastY;
            // A downward drag past the slop counts only when the content cannot scroll further up,
            // that is, when it is at its top.
            if (dy > touchSlop && allowHeader && !content.canScrollVertically(-1)) {
                state = PULL_DOWN;
                return true;
            }
            if (dy < -touchSlop && allowFooter && !content.canScrollVertically(1)) {
                state = PULL_UP;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (state != PULL_DOWN && state != PULL_UP) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - lastY;
                lastY = event.getRawY();
                // Half the finger's movement goes to the margin: from -120 px, a 240 px pull down
                // brings the header to 0.
                int margin = headerMargin() + (int) (dy / 2);
                if (state == PULL_DOWN) {
                    // Clamped so that a drag back up cannot push the header past its hidden
                    // position; the prompt switches once the header is fully shown.
                    margin = Math.max(margin, -headerHeight);
                    headerText.setText(margin >= 0 ? "松开后刷新" : "下拉刷新");
                } else {
                    // Pulling up makes the margin more negative, which shifts the content up to
                    // expose the footer; the release threshold is the footer's full height, -220
                    // px at density 2.
                    margin = Math.min(margin, -headerHeight);
                    footerText.setText(margin <= -headerHeight - footerHeight ? "松开后加载" : "上拉加载更多");
                }
                setHeaderMargin(margin);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release, a header or footer pulled all the way is snapped fully open and
                // refreshing starts; otherwise the margin returns to -headerHeight. CANCEL is
                // handled the same way.
                if (state == PULL_DOWN && headerMargin() >= 0) {
                    setHeaderMargin(0);
                    startRefresh(true);
                } else if (state == PULL_UP && headerMargin() <= -headerHeight - footerHeight) {
                    setHeaderMargin(-headerHeight - footerHeight);
                    startRefresh(false);
                } else {
                    setHeaderMargin(-headerHeight);
                    state = IDLE;
                }
                return true;
        }
        return true;
    }
}

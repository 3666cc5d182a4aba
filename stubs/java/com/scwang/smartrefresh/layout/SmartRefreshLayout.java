// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves; written from this
// app's calls. A ViewGroup that hosts its content and an optional header (a child that is an InternalAbstract, placed
// above the content). Pulling down at the top of the content refreshes, pulling up at its end loads more, and with
// auto load-more on, scrolling the content to its end loads more as well. autoRefresh()/autoLoadMore() start the same
// way from code. The finish calls end the refresh or load, and the no-more-data state stops load-more until
// setNoMoreData(false).
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Every child, header included, moves by translationY to the current pull offset, and releasing
 * past the trigger distance starts the refresh or load, while a shorter pull rebounds to rest.
 * Unlike the 1.x library, which supplies a default header and footer when none is given, this stub
 * shows nothing above the content when it has no header and never has a footer.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private InternalAbstract header;
    private View content;
    /** The view whose scrolling decides when a pull may start and when auto load-more fires. */
    private View scrollTarget;
    private RefreshState state = RefreshState.None;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean noMoreData;
    private float dragRate = 0.5f;
    private float headerMaxDragRate = 2.5f;
    private float headerTriggerRate = 1f;
    private float footerMaxDragRate = 2.5f;
    private float footerTriggerRate = 1f;
    private int reboundDuration = 300;
    private final int touchSlop;
    /** Pull distance of load-more (there is no footer view) and of a refresh without a header. */
    private final int defaultExtent;
    private float downY;
    private float dragStartY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int dragDirection;
    private int offset;
    private ValueAnimator rebound;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultExtent = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
    }

    /** This stand-in has no over-scroll bounce, so there is nothing to turn off. */
    public void setEnableOverScrollBounce(boolean enabled) {
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public void setDragRate(float rate) {
        dragRate = rate;
    }

    public void setReboundDuration(int duration) {
        reboundDuration = duration;
    }

    public void setHeaderMaxDragRate(float rate) {
        headerMaxDragRate = rate;
    }

    public void setHeaderTriggerRate(float rate) {
        headerTriggerRate = rate;
    }

    public void setFooterMaxDragRate(float rate) {
        footerMaxDragRate = rate;
    }

    public void setFooterTriggerRate(float rate) {
        footerTriggerRate = rate;
    }

    /** Starts a refresh as a completed pull would, if refreshing is enabled and nothing is under way. */
    public void autoRefresh() {
        if (state == RefreshState.None && enableRefresh && refreshListener != null) {
            beginRefresh();
        }
    }

    /** Starts a load-more as reaching the end would, unless disabled, busy or out of data. */
    public void autoLoadMore() {
        if (state == RefreshState.None && enableLoadMore && !noMoreData && loadMoreListener != null) {
            beginLoadMore();
        }
    }

    public void finishRefresh() {
        finishRefresh(0);
    }

    /** The header here shows no failure text, so success changes nothing. */
    public void finishRefresh(boolean success) {
        finishRefresh(0);
    }

    public void finishRefresh(int delayed) {
        runAfter(delayed, () -> {
            if (state == RefreshState.Refreshing) {
                setState(RefreshState.None);
                animateTo(0);
            }
        });
    }

    public void finishLoadMore() {
        finishLoadMore(0, true, false);
    }

    public void finishLoadMore(boolean success) {
        finishLoadMore(0, success, false);
    }

    public void finishLoadMore(int delayed) {
        finishLoadMore(delayed, true, false);
    }

    /** noMoreData true puts the layout in the no-more-data state; false leaves that state as it is. */
    public void finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        runAfter(delayed, () -> {
            if (noMoreData) {
                this.noMoreData = true;
            }
            if (state == RefreshState.Loading) {
                setState(RefreshState.None);
                animateTo(0);
            }
        });
    }

    private void runAfter(int delayed, Runnable action) {
        if (delayed > 0) {
            postDelayed(action, delayed);
        } else {
            action.run();
        }
    }

    private void beginRefresh() {
        setState(RefreshState.Refreshing);
        animateTo(header != null ? header.getHeight() : 0);
        refreshListener.onRefresh(this);
    }

    private void beginLoadMore() {
        setState(RefreshState.Loading);
        // The content slides back to rest while loading, because this stub has no footer to keep
        // open; the library keeps its footer in view until finishLoadMore.
        animateTo(0);
        loadMoreListener.onLoadMore(this);
    }

    private void setState(RefreshState newState) {
        if (newState != state) {
            RefreshState old = state;
            state = newState;
            if (header != null) {
                header.onStateChanged(this, old, newState);
            }
        }
    }

    // ---- children, measuring and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        header = null;
        content = null;
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null && child instanceof InternalAbstract) {
                header = (InternalAbstract) child;
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                if (content == null) {
                    content = child;
                }
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = Math.max(width, child.getMeasuredWidth());
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == header) {
                child.layout(left, top - h, left + w, top);
            } else {
                child.layout(left, top, left + w, top + h);
            }
            child.setTranslationY(offset);
        }
        if (scrollTarget == null && content != null) {
            watchScrolling();
        }
    }

    /** Finds the scrolling view in the content and loads more when it is scrolled to its end. */
    private void watchScrolling() {
        View found = findScrollable(content);
        scrollTarget = found != null ? found : content;
        if (scrollTarget instanceof RecyclerView) {
            ((RecyclerView) scrollTarget).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy >= 0) {
                        onContentScrolled();
                    }
                }
            });
        } else {
            scrollTarget.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                if (y >= oldY) {
                    onContentScrolled();
                }
            });
        }
    }

    private static View findScrollable(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** At the end of content that was scrolled (so longer than the screen), auto load-more starts. */
    private void onContentScrolled() {
        if (enableAutoLoadMore && scrollTarget.canScrollVertically(-1) && !scrollTarget.canScrollVertically(1)) {
            autoLoadMore();
        }
    }

    // ---- pulling ----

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
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0 && state == RefreshState.None) {
                    float dy = event.getY() - downY;
                    if (dy > touchSlop && enableRefresh && refreshListener != null
                            && !scrollTarget.canScrollVertically(-1)) {
                        dragDirection = 1;
                    } else if (dy < -touchSlop && enableLoadMore && !noMoreData && loadMoreListener != null
                            && !scrollTarget.canScrollVertically(1)) {
                        dragDirection = -1;
                    }
                    dragStartY = event.getY();
                }
                if (dragDirection != 0) {
                    drag((event.getY() - dragStartY) * dragRate);
                }
                return dragDirection != 0;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection == 0) {
                    return false;
                }
                dragDirection = 0;
                if (state == RefreshState.ReleaseToRefresh) {
                    beginRefresh();
                } else if (state == RefreshState.ReleaseToLoad) {
                    beginLoadMore();
                } else {
                    setState(RefreshState.None);
                    animateTo(0);
                }
                return true;
            default:
                return dragDirection != 0;
        }
    }

    private void drag(float distance) {
        if (dragDirection > 0) {
            int extent = header != null && header.getHeight() > 0 ? header.getHeight() : defaultExtent;
            float pulled = Math.max(0, Math.min(distance, extent * headerMaxDragRate));
            setState(pulled >= extent * headerTriggerRate ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            moveTo((int) pulled);
        } else {
            float pulled = Math.max(0, Math.min(-distance, defaultExtent * footerMaxDragRate));
            setState(pulled >= defaultExtent * footerTriggerRate ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            moveTo((int) -pulled);
        }
    }

    private void animateTo(int target) {
        if (rebound != null) {
            rebound.cancel();
        }
        rebound = ValueAnimator.ofInt(offset, target).setDuration(reboundDuration);
        rebound.addUpdateListener(animation -> moveTo((Integer) animation.getAnimatedValue()));
        rebound.start();
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(newOffset);
        }
    }
}

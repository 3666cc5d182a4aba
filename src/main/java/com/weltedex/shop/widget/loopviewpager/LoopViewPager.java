/*
 * Runs a ViewPager2 banner carousel with indicator dots and optional timed auto-advance. When
 * auto-play is on, it loops by reporting a huge page count and mapping positions back to list
 * indices with modulo. setData sets up the padding and margins, the adapter, the dots and the
 * auto-play mode. Attaching registers the page callback, jumps to currentPosition and starts the
 * timer; detaching undoes this. currentPosition is shared by setData, the timer task and the page
 * callback, and touch handling pauses the timer while a finger is down.
 */
package com.weltedex.shop.widget.loopviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.component.Banner;
import com.weltedex.shop.component.TransverseBanner;
import com.weltedex.shop.func.common.web.tools.UrlIntercept;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.utils.DensityUtils;

public class LoopViewPager<T> extends FrameLayout {

    ViewPager2 viewPager;
    LoopDotsView dotsView;

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(getContext(), R.layout.loopviewpager_layout, this);

        viewPager = findViewById(R.id.viewPager);
        dotsView = findViewById(R.id.dotsView);

    }

    /**
     * An adapter position that may be far beyond the list size while looping; getReal folds it
     * back into a list index.
     */
    public int currentPosition = 0;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {

            viewPager.registerOnPageChangeCallback(onPageChangeCallback);

            viewPager.setCurrentItem(currentPosition, false);
            startPlay();
        } catch (Exception e) {
            // Failures are printed and swallowed, so the view stays attached even if setup throws.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            viewPager.unregisterOnPageChangeCallback(onPageChangeCallback);
            stopPlay();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    boolean isAutoPlay;

    private void startPlay() {
        if (isAutoPlay) {
            // Removing any pending task first keeps at most one tick scheduled, 5000 ms apart.
            stopPlay();
            postDelayed(task, 5000);
        }
    }

    private void stopPlay() {
        if (isAutoPlay) {
            removeCallbacks(task);
        }
    }

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (isAutoPlay) {
                // Advances one page with the default smooth scroll, then reschedules itself, so
                // the chain continues until stopPlay removes it.
                currentPosition++;
                viewPager.setCurrentItem(currentPosition);
                startPlay();
            }
        }
    };

    private final ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            dotsView.update(getReal(position));
            // Storing the selected page lets the next timer tick continue from wherever the user
            // swiped to.
            currentPosition = position;

        }
    };

    private int getReal(int pos) {
        // Maps an adapter position to a list index, e.g. with 5 banners, position 50003 gives 3.
        return pos % transverseBanner.BannerElem.size();
    }

    TransverseBanner transverseBanner;
    public String form;

    public void setData(TransverseBanner t) {
        try {
            transverseBanner = t;

            int p = 0;
            // Type 3 shows neighbouring pages peeking in: with p of 30px, the inner RecyclerView
            // gets 60px padding per side, clipToPadding off lets neighbours draw into it, and the
            // transformer adds a 30px gap.
            if (t.BannerType == 3) {
                p = DensityUtils.dp2px(10);
            }
            // Child 0 of ViewPager2 is its internal RecyclerView, which is where the padding has
            // to go.
            RecyclerView ry = (RecyclerView) viewPager.getChildAt(0);
            ry.setPadding(2 * p, 0, 2 * p, 0);
            ry.setClipToPadding(!(p > 0));

            viewPager.setPageTransformer(new MarginPageTransformer(p));

            viewPager.setAdapter(new BannerAdapter());

            dotsView.setDotsLength(t.BannerElem.size());


            if (t.IsShowCircle == 1 && t.BannerElem.size() > 1) {
                dotsView.setVisibility(View.VISIBLE);
            } else {
                dotsView.setVisibility(View.GONE);
            }

            // Looping needs more than one banner; with a single element, the timer and the dots
            // are both off.
            if (t.IsAutoPlay == 1 && t.BannerElem.size() > 1) {
                isAutoPlay = true;
                // Adding a multiple of the size keeps the same real index but leaves room to swipe
                // backwards, e.g. 4 banners turn 0 into 40000; each such call adds the offset
                // again.
                currentPosition += 10000 * t.BannerElem.size();
            } else {
                isAutoPlay = false;
                // Without looping, the page count equals the list size, so the position is folded
                // back into range.
                currentPosition = getReal(currentPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    class BannerAdapter extends RecyclerView.Adapter<BannerHolder> {

        @Override
        public BannerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // BannerType 2 uses its own item layout; ViewPager2 pages must fill the pager, hence
            // MATCH_PARENT.
            View view = View.inflate(parent.getContext(), transverseBanner.BannerType == 2 ? R.layout.loopviewpager_item2 : R.layout.app_adapter_index_item, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new BannerHolder(view);
        }

        @Override
        public void onBindViewHolder(BannerHolder holder, int position) {
            final Banner bean = transverseBanner.BannerElem.get(getReal(position));
            FrescoManager.load(holder.image, bean.ImageUrl);
            holder.image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlIntercept.goUrl(bean.Uri, form);
                }
            });
        }

        // While auto-playing, the page count is effectively unbounded so the banner can loop.
        @Override
        public int getItemCount() {
            return transverseBanner == null ? 0 : isAutoPlay ? Integer.MAX_VALUE : transverseBanner.BannerElem.size();
        }
    }

    class BannerHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;

        public BannerHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }

    float mDownX;
    float mDownY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Claims the gesture so a scrolling parent cannot take it, and pauses auto-play
                // while the finger is down.
                getParent().requestDisallowInterceptTouchEvent(true);
                mDownX = event.getRawX();
                mDownY = event.getRawY();

                stopPlay();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = Math.abs(event.getRawX() - mDownX);
                float moveY = Math.abs(event.getRawY() - mDownY);
                // Horizontal-dominant moves, ties included, stay with the pager; vertical ones are
                // released back to the parent.
                if (moveX >= moveY) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger releases the parent and restarts the 5-second timer; a
                // cancelled gesture does the same below.
                getParent().requestDisallowInterceptTouchEvent(false);
                startPlay();
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                startPlay();
                break;
        }
        // Events are always passed on, so ViewPager2 still handles the swipe itself.
        return super.dispatchTouchEvent(event);
    }
}

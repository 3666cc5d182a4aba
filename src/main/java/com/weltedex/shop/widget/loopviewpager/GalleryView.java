/*
 * Shows banner images in a horizontal scrolling strip that snaps each swipe so a card lines up
 * with the list's start edge, instead of centring it. The constructor inflates the layout, then
 * wires the inner adapter, a horizontal LinearLayoutManager and StartSnapHelper onto the
 * RecyclerView. setData stores the banner model that the adapter reads for its items, spacing and
 * image sizes. The first fully visible position is saved on detach and scrolled back to on the
 * next attach.
 */
package com.weltedex.shop.widget.loopviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.component.Banner;
import com.weltedex.shop.component.TransverseBanner;
import com.weltedex.shop.func.common.web.tools.UrlIntercept;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.utils.DensityUtils;

public class GalleryView extends FrameLayout {

    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;


    GalleryAdapter galleryAdapter;

    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.gallery_layout, this);
        recyclerView = findViewById(R.id.recyclerView);
        // The adapter reads items and spacing through the outer transverseBanner field, so setData
        // has to run before any row is bound.
        galleryAdapter = new GalleryAdapter(context);
        recyclerView.setAdapter(galleryAdapter);
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        new StartSnapHelper().attachToRecyclerView(recyclerView);
    }

    /**
     * Holds the position to restore on attach; it stays 0 until the view has been detached once.
     */
    int currentPosition = 0;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        recyclerView.scrollToPosition(currentPosition);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        currentPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();

    }

    TransverseBanner transverseBanner;
    public String form;
    /**
     * Passes only the element list to the adapter; form is kept separately and sent with every
     * click in onBindItemViewHolder.
     */
    public void setData(TransverseBanner t) {
        transverseBanner = t;
        galleryAdapter.updateData(t.BannerElem);
    }


    class GalleryAdapter extends BaseAdapter<Banner> {
        public GalleryAdapter(Context context) {
            super(context);
        }

        @Override
        public int layoutId() {
            return R.layout.app_adapter_index_item;
        }

        @Override
        public void onBindItemViewHolder(BaseHolder holder, int position) {
            SimpleDraweeView image = holder.getView(R.id.image);
            RecyclerView.LayoutParams ll = (RecyclerView.LayoutParams) image.getLayoutParams();
            // Each card gets 10dp on the left, so the visible gap between neighbours is this
            // margin plus the previous card's right margin.
            ll.leftMargin = DensityUtils.dp2px(10);

            // The last card gets a 10dp right margin so the trailing edge mirrors the leading one.
            if (position == transverseBanner.BannerElem.size() - 1) {
                ll.rightMargin = DensityUtils.dp2px(10);
            } else {
                // Subtracting 10dp makes the gap add up to Space: with Space 20, the right margin
                // is 10dp, the next card's left margin is 10dp, and the gap is 20dp.
                ll.rightMargin = DensityUtils.dp2px(transverseBanner.Space) - DensityUtils.dp2px(10);
            }
            image.setLayoutParams(ll);


            final Banner bean = transverseBanner.BannerElem.get(position);

            int w = DensityUtils.dp2px(234);
            // Keeps the image's aspect ratio at a fixed 234dp width; multiplying before dividing
            // keeps integer precision, e.g. w 702, BannerHeight 300, BannerWidth 750 gives h 280.
            int h = w * bean.BannerHeight / bean.BannerWidth;
            FrescoManager.load(image, bean.ImageUrl, w, h);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlIntercept.goUrl(bean.Uri, form);
                }
            });
        }
    }

    /**
     * Overrides PagerSnapHelper so the settled card aligns with the start edge rather than the
     * centre.
     */
    class StartSnapHelper extends PagerSnapHelper {
        private OrientationHelper mHorizontalHelper;


        @Override
        public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
            // out[1] is never set, so the vertical distance is always 0.
            int[] out = new int[2];
            if (layoutManager.canScrollHorizontally()) {
                out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
            } else {
                out[0] = 0;
            }

            return out;
        }

        @Override
        public View findSnapView(RecyclerView.LayoutManager layoutManager) {

            return getStartView(layoutManager, getHorizontalHelper(layoutManager));

        }

        private int distanceToStart(View targetView, OrientationHelper helper) {
            // A positive result scrolls the content toward the start, e.g. decorated start 50 with
            // no padding snaps by 50px.
            return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }


        private View getStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {

            if (layoutManager instanceof LinearLayoutManager) {

                LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
                int firstChild = lm.findFirstVisibleItemPosition();

                // When the last item is already fully visible, no snap target is returned, so the
                // end of the list stays where the user left it.
                boolean isLastItem = lm.findLastCompletelyVisibleItemPosition()
                        == layoutManager.getItemCount() - 1;

                if (firstChild == RecyclerView.NO_POSITION || isLastItem) {
                    return null;
                }

                View child = layoutManager.findViewByPosition(firstChild);

                // The first visible card is kept if at least half its width is still on screen;
                // with a width of 300, an end of 160 keeps it, while an end of 120 picks the next
                // card.
                if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2
                        && helper.getDecoratedEnd(child) > 0) {
                    return child;
                } else {

                    if (lm.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                        return null;
                    } else {
                        return layoutManager.findViewByPosition(firstChild + 1);
                    }
                }
            } else {
                // Other layout managers fall back to PagerSnapHelper's centre snapping.
                return super.findSnapView(layoutManager);
            }

        }

        private OrientationHelper getHorizontalHelper(
                RecyclerView.LayoutManager layoutManager) {
            // Created once and then reused, so it stays bound to the first layout manager it was
            // given.
            if (mHorizontalHelper == null) {
                mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            }
            return mHorizontalHelper;
        }

    }


}

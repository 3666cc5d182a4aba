/*
 * Shows a swipeable row of pinch-zoomable images loaded from URLs, with a bottom row of dots
 * marking the current page. The constructors build a full-size ViewPager backed by an inner
 * adapter that serves prebuilt image views from viewList. setImageUrl rebuilds viewList, dotList
 * and the dot container together, then refreshes the adapter and reapplies the default page. Page
 * changes come back through onPageSelected, which moves the focused dot and keeps selected in
 * step. clear drops all lists and the adapter, so setImageUrl must be called again before the view
 * shows anything.
 */
package external.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.weltedex.shop.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 可以放大缩小的轮播图
 */
@SuppressLint({"ClickableViewAccessibility", "RtlHardcoded", "HandlerLeak"})
public class GallaryViewWithZoom extends RelativeLayout implements ViewPager.OnPageChangeListener {
    private Context context;
    private ViewPager mPager;// 页卡内容
    private List<NetworkImageView> viewList;// 存放的 图片
    // Half the view's width and height, updated in onSizeChanged; onTouchEvent replays gestures
    // from this point.
    private Point mCenter = new Point();
    // Where the current gesture went down, in this view's coordinates; set on each ACTION_DOWN.
    private Point mInitialTouch = new Point();
    private List<ImageView> dotList;// 点的list
    private Handler handler;
    private MyAdapter adapter;
    // Index of the dot currently drawn as focused; onPageSelected blurs this one before focusing
    // the new one.
    private int selected;
    private List<String> imageUrlList;
    public LinearLayout dotContainer;// 点的容器
    // Delay in milliseconds between automatic page advances made by the handler.
    private long autoScrollTime = 3000; // 自动切换界面的时间
    // Kept across setImageUrl calls; only clear resets it to 0.
    private int defaultDisplayItem = 0;// 默认显示哪一页
    // -1 means no placeholder resource; passed to each image view as it starts loading.
    private int defaultImage = -1;// 默认图片

    public GallaryViewWithZoom(Context context) {
        super(context);
        init(context);
    }

    public GallaryViewWithZoom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GallaryViewWithZoom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    // The handler and pager are both made here, before setImageUrl can use them.
    private void init(final Context context) {
        this.context = context;
        initScrollHandler();
        createViewPager();
    }

    /**
     * 设置默认图片
     *
     * @param defaultImage
     */
    public void setDefaultImage(int defaultImage) {
        this.defaultImage = defaultImage;
    }

    /**
     * @param imageUrl 显示的图片
     */
    public void setImageUrl(List<String> imageUrl) {
        // clear nulls the adapter, so after a clear a fresh one is attached here.
        if (adapter == null) {
            adapter = new MyAdapter();
            mPager.setAdapter(adapter);
        }
        // Fresh lists are built on each call, so views and dots from an earlier URL list are
        // dropped wholesale.
        viewList = new ArrayList<>();
        dotList = new ArrayList<>();
        this.imageUrlList = imageUrl;
        // The old dot row is detached first; initViewList builds and adds a new one.
        if (dotContainer != null) {
            removeView(dotContainer);
        }
        initViewList();
        // Because getItemPosition returns POSITION_NONE, this makes the pager rebuild every page
        // from the new viewList.
        adapter.notifyDataSetChanged();
        // Reapplies the remembered default page, which also resets which dot is focused.
        setDefalutDisplyItem(defaultDisplayItem);
    }

    /**
     * 清除
     */
    public void clear() {
        if (dotContainer != null) {
            removeView(dotContainer);
        }
        defaultDisplayItem = 0;
        selected = 0;
        imageUrlList = null;
        viewList = null;
        dotList = null;
        // Refreshing before the adapter is dropped lets the pager see a count of zero and remove
        // its pages.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        adapter = null;
        System.gc();
    }

    /**
     * 设置默认显示哪一个
     *
     * @param defaltDisplyItem
     */
    public void setDefalutDisplyItem(int defaltDisplyItem) {
        // The index is stored even when out of range, so a later setImageUrl with enough images
        // applies it. Example: with 3 images, item 2 passes since 3 >= 3, while item 3 fails since
        // 3 >= 4 is false and is only stored.
        this.defaultDisplayItem = defaltDisplyItem;
        if (viewList != null && viewList.size() >= defaltDisplyItem + 1) {
            selected = defaltDisplyItem;
            mPager.setCurrentItem(defaltDisplyItem);
            // dotList is null when there is only one image, and then no dots are updated.
            if (dotList != null && !dotList.isEmpty()) {
                int sizeDL = dotList.size();
                for (int i = 0; i < sizeDL; i++) {
                    if (i == defaltDisplyItem) {
                        dotList.get(defaltDisplyItem).setImageResource(R.drawable.banner_dian_focus);
                    } else {
                        dotList.get(i).setImageResource(R.drawable.banner_dian_blur);
                    }
                }
            }
        }
    }

    private void createViewPager() {
        mPager = new ViewPager(context);
        RelativeLayout.LayoutParams paraViewPager = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mPager.setLayoutParams(paraViewPager);
        mPager.setOnPageChangeListener(this);
        adapter = new MyAdapter();
        mPager.setAdapter(adapter);
        // defaultDisplayItem is still 0 here, and the adapter has no pages until setImageUrl fills
        // viewList.
        mPager.setCurrentItem((defaultDisplayItem >= 0) ? defaultDisplayItem : 0);
        addView(mPager);
    }

    // Builds one zoomable image view and one dot per URL, in URL order, so page index i and dot
    // index i match.
    private void initViewList() {
        if (imageUrlList != null) {
            LinearLayout dotContainer = getDotContainer();
            for (int i = 0; i < imageUrlList.size(); i++) {
                NetworkImageView imageView = new NetworkImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The URL as tag lets NetworkImageView drop a finished load that no longer belongs
                // to this view.
                imageView.setTag(imageUrlList.get(i));
                imageView.loadImage(imageUrlList.get(i), defaultImage);
                // Attaching PhotoViewAttacher gives the image pinch-zoom and panning.
                new PhotoViewAttacher(imageView);
                viewList.add(imageView);
                final ImageView dot = new ImageView(context);
                // 3dp in pixels; each dot's square side is 4.5 times this, truncated. Example: at
                // density 2 the padding is 6 px and each dot is 27 px wide and high.
                int padding = (int) (3 * context.getResources().getDisplayMetrics().density);// 点的padding
                dot.setPadding(padding, 0, padding, 0);
                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams((int) (padding * 4.5), (int) (padding * 4.5));
                dot.setImageResource(R.drawable.banner_dian_blur);
                dotList.add(dot);
                dotContainer.addView(dot, imageParams);
                if (i == defaultDisplayItem) {
                    dot.setImageResource(R.drawable.banner_dian_focus);
                }
            }

            // A single image gets no dot row; dotList is nulled so onPageSelected and
            // setDefalutDisplyItem skip dot updates.
            if (imageUrlList.size() > 1) {
                addView(dotContainer);
            } else {
                dotList.clear();
                dotList = null;
            }
        }
    }

    // Also stores the new container in the dotContainer field, replacing any earlier one, so later
    // calls can remove it.
    private LinearLayout getDotContainer() {
        dotContainer = new LinearLayout(context);
        dotContainer.setGravity(Gravity.CENTER);// 居中
        dotContainer.setOrientation(LinearLayout.HORIZONTAL);// 横向
        // These paddings are raw pixels, not scaled by density, while the height below is 20dp.
        dotContainer.setPadding(0, 2, 2 * 20, 2);
        RelativeLayout.LayoutParams dotLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (20 * context.getResources().getDisplayMetrics().density));
        dotLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dotContainer.setLayoutParams(dotLp);
        // Set after setLayoutParams but on the same params object, so it still takes effect; 80 is
        // raw pixels.
        dotLp.bottomMargin = 80;
        return dotContainer;
    }

    // Records the centre that onTouchEvent shifts gestures to.
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mCenter.x = w / 2;
        mCenter.y = h / 2;
    }

    // Passes touches that reach this layout on to the pager, shifted so each gesture starts at the
    // centre. Example: in a 1080 by 600 view the centre is (540, 300); a down at (100, 50) gives
    // an offset of (440, 250), so a move to (150, 50) reaches the pager at (590, 300). The offset
    // is fixed per gesture, so relative movement is kept.
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()
                ) {
            case MotionEvent.ACTION_DOWN:
                mInitialTouch.x = (int) ev.getX();
                mInitialTouch.y = (int) ev.getY();
                break;
        }

        ev.offsetLocation(mCenter.x - mInitialTouch.x, mCenter.y - mInitialTouch.y);
        return mPager.dispatchTouchEvent(ev);
    }


    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    // Moves the focus from the dot at selected to the new page's dot. The modulo maps the page
    // onto a dot index, e.g. page 4 with 3 dots gives dot 1. Nothing changes when there are no
    // dots or the page is already selected.
    @Override
    public void onPageSelected(int arg0) {
        if (dotList != null && selected != arg0) {
            int i = arg0 % dotList.size();
            dotList.get(selected).setImageResource(R.drawable.banner_dian_blur);
            dotList.get(i).setImageResource(R.drawable.banner_dian_focus);
            selected = i;
        }
    }

    /**
     * 填充ViewPager的页面适配器
     *
     */
    private class MyAdapter extends PagerAdapter {

        /**
         * Count follows viewList, so it is 0 before setImageUrl and after clear.
         */
        @Override
        public int getCount() {
            return viewList == null ? 0 : viewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are the prebuilt views from viewList, added to the pager as they are rather
            // than created here.
            ImageView view = viewList.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * POSITION_NONE marks every page as changed, so notifyDataSetChanged destroys and
         * re-instantiates all of them.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity works because instantiateItem returns the view itself as the page key.
            return arg0 == arg1;
        }
    }

    // Each message advances one page and schedules the next after autoScrollTime, so one sent
    // message starts a repeating cycle.
    private void initScrollHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Ends the cycle, without rescheduling, when there are no views or only one.
                if (viewList == null || viewList.size() == 1) {
                    return;
                }
                int currentItem = mPager.getCurrentItem();
                mPager.setCurrentItem(currentItem + 1);
                handler.sendEmptyMessageDelayed(0, autoScrollTime);
                super.handleMessage(msg);
            }
        };
    }

}

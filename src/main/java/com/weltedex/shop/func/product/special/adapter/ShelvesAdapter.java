/*
 * Renders the rows that SpecialPresenter flattens from a special page. Every row layout holds an
 * image, a tab strip and a nested list, and a bind shows only the one that matches itemType.
 * Picture rows show the first banner. Image rows map a tap, as a percentage position, onto hotspot
 * regions. Tab rows rebuild their tabs, and a tap on one shows the activity's pinned tab bar and
 * scrolls through the presenter. Any other type shows a two-column grid of GoodsAdapter. The
 * constructor needs the context to be a SpecialActivity, whose tab bar, list and presenter the tab
 * clicks use.
 */
package com.weltedex.shop.func.product.special.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.ShelvesBean;
import com.weltedex.shop.component.TouchElem;
import com.weltedex.shop.func.common.web.tools.UrlIntercept;
import com.weltedex.shop.func.product.special.view.SpecialActivity;
import com.weltedex.shop.image.FrescoManager;
import com.weltedex.shop.library.adapter.BaseAdapter;
import com.weltedex.shop.library.adapter.holder.BaseHolder;
import com.weltedex.shop.utils.DensityUtils;
import com.weltedex.shop.utils.ScreenUtils;
import com.weltedex.shop.utils.TabUtils;

import java.util.List;

/**
 * 专题列表Adapter
 *
 */
public class ShelvesAdapter extends BaseAdapter<ShelvesBean> {
    /**
     * These match the itemType values set by SpecialPresenter.updateUI. TYPE_GOODS is never
     * compared: any other value falls into the grid branch.
     */
    public static final int TYPE_PIC = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_TAB = 3;
    public static final int TYPE_GOODS = 4;
    /**
     * The TabLayout of the most recently bound tab row. The presenter selects tabs on it while
     * scrolling, and it stays null until a TYPE_TAB row has been bound.
     */
    public TabLayout tabLayout;
    SpecialActivity activity;

    public ShelvesAdapter(Context context) {
        super(context);
        // Throws ClassCastException if the context is not a SpecialActivity.
        activity = (SpecialActivity) context;
    }

    @Override
    public int layoutId() {
        return R.layout.product_adapter_special;
    }

    /**
     * Shared by all image rows. The touch listener writes the last touch point as a percentage of
     * the image's width and height, and the click that follows reads it.
     */
    float clickX = 0;
    float clickY = 0;

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        ShelvesBean bean = getItem(position);
        SimpleDraweeView image = holder.getView(R.id.image);
        LinearLayout linearLayout = holder.getView(R.id.tabView);
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // All three views are hidden and then one is revealed, because a recycled holder may still
        // show another type's view.
        image.setVisibility(View.GONE);
        linearLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        if (bean.itemType == TYPE_PIC) {
            image.setVisibility(View.VISIBLE);
            // Uses only the first banner. The presenter creates picture rows only from a non-empty
            // banner list.
            FrescoManager.loadFinal(image, bean.HeaderBanners.get(0).ImageUrl);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlIntercept.urlGo(bean.HeaderBanners.get(0).Uri);
                }
            });
        } else if (bean.itemType == TYPE_IMAGE) {
            image.setVisibility(View.VISIBLE);
            // The height keeps the image's aspect ratio at full screen width. For example, a
            // 750x400 image on a 1080px screen is requested at 1080x576.
            FrescoManager.load(image, bean.CombinationChartActivityViewModel.ImageUrl, ScreenUtils.getScreenWidth(),
                    ScreenUtils.getScreenWidth() * bean.CombinationChartActivityViewModel.ImageHeight / bean.CombinationChartActivityViewModel.ImageWidth);
            image.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A touch at x = 540 on a 1080px-wide view gives 50. Returning false lets the
                    // click still be delivered.
                    clickX = event.getX() * 100 / image.getWidth();
                    clickY = event.getY() * 100 / image.getHeight();
                    return false;
                }
            });
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<TouchElem> list = bean.CombinationChartActivityViewModel.TouchElem;
                    // Region edges are inclusive. The first region that contains the point wins,
                    // and a tap outside every region does nothing.
                    for (int i = 0; i < list.size(); i++) {
                        TouchElem touchElem = list.get(i);
                        if (clickX >= touchElem.BeginXP && clickX <= touchElem.EndXP && clickY >= touchElem.BeginYP && clickY <= touchElem.EndYP) {
                            UrlIntercept.urlGo(touchElem.Uri);
                            break;
                        }
                    }
                }
            });
        } else if (bean.itemType == TYPE_TAB) {
            linearLayout.setVisibility(View.VISIBLE);
            tabLayout = holder.getView(R.id.tabLayout);
            // Cleared before adding so that a rebind does not duplicate tabs.
            tabLayout.removeAllTabs();
            for (String name : bean.titles) {
                tabLayout.addTab(tabLayout.newTab().setText(name));
            }
            List<View> list = TabUtils.initLayout(tabLayout);
            for (int i = 0; i < list.size(); i++) {
                View view = list.get(i);
                // The tag holds the tab index that the click reads back.
                view.setTag(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = Integer.valueOf(v.getTag().toString());
                        // Acts only while the pinned tab bar is hidden and the list is idle. It
                        // selects the same index on the activity's bar, shows that bar, and
                        // scrolls to the section whose title matches this row's tab.
                        if ((activity.tabView.getVisibility() != View.VISIBLE) && (RecyclerView.SCROLL_STATE_IDLE == activity.rvSpecial.getScrollState())) {
                            activity.tabLayout.getTabAt(position).select();
                            activity.tabView.setVisibility(View.VISIBLE);
                            activity.getPresenter().scrollToPosition(tabLayout.getTabAt(position));
                        }
                    }
                });
            }
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            // Each bind creates a new grid and GoodsAdapter. The presenter gives each goods row at
            // most two items, so each grid shows a single line.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            recyclerView.setLayoutManager(gridLayoutManager);
            GoodsAdapter adapter = new GoodsAdapter(getContext());
            adapter.updateData(bean.Items);
            recyclerView.setAdapter(adapter);
            // The cast needs the list's parent to be a LinearLayout. The margins are set on every
            // bind.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            lp.leftMargin = DensityUtils.dp2px(8);
            lp.rightMargin = DensityUtils.dp2px(15);
            recyclerView.setLayoutParams(lp);
        }
    }


}

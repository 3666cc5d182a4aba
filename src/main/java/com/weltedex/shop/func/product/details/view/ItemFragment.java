/*
 * Hosts a product's two stacked pages, ItemDetailsFragment at index 0 and ItemSpecFragment at
 * index 1, in a NoScrollViewPager whose swiping is turned off. It copies three item arguments into
 * one shared Bundle for both children, and on each page change it reconfigures the hosting
 * ItemActivity's own pager, tab bar and toolbar title. The pager's private scroller is replaced by
 * reflection with a FixedSpeedScroller, and a VerticalTransformer is applied.
 */
package com.weltedex.shop.func.product.details.view;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.weltedex.shop.R;
import com.weltedex.shop.func.product.details.utils.FixedSpeedScroller;
import com.weltedex.shop.func.product.details.utils.VerticalTransformer;
import com.weltedex.shop.library.adapter.pager.BaseFragmentAdapter;
import com.weltedex.shop.library.view.BaseFragment;
import com.weltedex.shop.widget.androidui.NoScrollViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ItemFragment extends BaseFragment {
    @BindView(R.id.viewPager)
    public NoScrollViewPager viewPager;

    /**
     * Public so outside code can reach the child pages; ItemSpecFragment reaches this class's
     * viewPager through getParentFragment.
     */
    public ItemDetailsFragment detailsFragment;
    public ItemSpecFragment specFragment;

    @Override
    public Object layout() {
        return R.layout.product_fragment_item;
    }

    @Override
    public void initUI(View view) {
        Bundle bundle = new Bundle();
        // Defaults: id 0, webid null, video-open false when the caller's arguments lack a key;
        // getArguments itself must be non-null.
        bundle.putInt("extra_item_id", getArguments().getInt("extra_item_id", 0));
        bundle.putString("extra_item_video_webid", getArguments().getString("extra_item_video_webid"));
        bundle.putBoolean("extra_item_video_open", getArguments().getBoolean("extra_item_video_open", false));

        detailsFragment = new ItemDetailsFragment();
        // Both children receive the same Bundle instance, so its values are identical for the two
        // pages.
        detailsFragment.setArguments(bundle);

        specFragment = new ItemSpecFragment();
        specFragment.setArguments(bundle);

        // List order fixes page indices: 0 is details and 1 is spec, which is what
        // onPageSelected's position == 0 test assumes.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(detailsFragment);
        fragments.add(specFragment);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The host must be ItemActivity or this cast throws ClassCastException; page 0
                // lets the outer pager swipe and shows tabs, page 1 locks it and shows the title.
                ItemActivity activity = (ItemActivity) getActivity();
                if (position == 0) {
                    activity.viewPager.setNoScroll(false);
                    activity.tabLayout.setVisibility(View.VISIBLE);
                    activity.toolbarTitle.setVisibility(View.GONE);
                } else {
                    activity.viewPager.setNoScroll(true);
                    activity.tabLayout.setVisibility(View.GONE);
                    activity.toolbarTitle.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        viewPager.setCurrentItem(0);
        // With swiping off, pages change only through setCurrentItem calls, such as the refresh in
        // ItemSpecFragment.
        viewPager.setNoScroll(true);
        viewPager.setAdapter(new BaseFragmentAdapter(getChildFragmentManager(), fragments));

        // Swap in a scroller with a fixed page-switch duration
        try {
            Field mScroller;
            // Reads ViewPager's private mScroller field; if lookup or assignment throws, the
            // exception is discarded and the pager keeps its existing scroller.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(getContext());
            scroller.setmDuration(500);
            mScroller.set(viewPager, scroller);
        } catch (Exception e) {
        }

        // true requests reverse drawing order, so the incoming page is drawn under the outgoing
        // one during the vertical transition.
        viewPager.setPageTransformer(true, new VerticalTransformer());
    }
}

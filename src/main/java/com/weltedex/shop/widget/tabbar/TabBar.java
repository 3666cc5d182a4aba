/*
 * Bottom tab bar made of a grid of tab buttons above a pager whose swiping is turned off, so pages
 * change only through selectTab. initFragments builds the pager adapter from each item's fragment
 * and sets up the tab adapter. A click in TabItemAdapter calls selectTab, which moves the pager,
 * updates the current index and fragment, notifies the listener and rebinds the old and new tabs.
 * initFragments must run before selectTab.
 */
package com.weltedex.shop.widget.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltedex.shop.R;
import com.weltedex.shop.library.adapter.pager.BaseFragmentAdapter;
import com.weltedex.shop.widget.androidui.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabBar extends LinearLayout {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tabbarViewPager)
    NoScrollViewPager tabbarViewPager;

    TabItemAdapter tabItemAdapter;

    FragmentManager fragmentManager;

    List<TabItemBean> list;

    /**
     * It starts at 0 to match currentFragment, which is set to the first fragment.
     */
    int currentIndex = 0;

    Fragment currentFragment;

    private OnTabSelectionListenter tabSelectionListenter;

    public interface OnTabSelectionListenter {
        void onSelect(TabItemBean tabBean);
    }

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.tabbar, this);

        ButterKnife.bind(this);

        tabbarViewPager.setNoScroll(true);
    }

    public void initFragments(List<TabItemBean> list, FragmentManager fragmentManager) {
        try {
            this.list = list;
            this.fragmentManager = fragmentManager;

            List<Fragment> fragments = new ArrayList<>();
            for (TabItemBean item : list) {
                fragments.add(item.fragment);
            }

            tabbarViewPager.setAdapter(new BaseFragmentAdapter(fragmentManager, fragments));
            // A limit equal to the page count keeps every page's fragment around instead of
            // tearing down distant ones.
            tabbarViewPager.setOffscreenPageLimit(fragments.size());

            // An empty list throws here, and the catch only prints it, so the tab grid never gets
            // its adapter.
            currentFragment = fragments.get(0);

            //初始化adapter
            tabItemAdapter = new TabItemAdapter(getContext());
            tabItemAdapter.setTabBar(this);
            tabItemAdapter.updateData(list);

            // One column per tab puts all the tabs in a single row.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), fragments.size()));
            recyclerView.setAdapter(tabItemAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void selectTab(int index) {
        try {
            Fragment fragment = list.get(index).fragment;

            // The fragments are compared by identity, so reselecting the current tab does nothing.
            if (currentFragment != fragment) {
                tabbarViewPager.setCurrentItem(index, false);

                int pre = currentIndex;

                currentIndex = index;
                currentFragment = fragment;

                if (tabSelectionListenter != null) {
                    tabSelectionListenter.onSelect(list.get(index));
                }

                // Rebinding both positions moves the selected icon and colour from the old tab to
                // the new one.
                tabItemAdapter.notifyItemChanged(pre);
                tabItemAdapter.notifyItemChanged(currentIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public void setTabSelectionListenter(OnTabSelectionListenter l) {
        tabSelectionListenter = l;
    }
}

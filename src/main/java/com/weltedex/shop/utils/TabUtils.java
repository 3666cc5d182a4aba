/*
 * Restyles the tab views of a Material TabLayout by reaching through reflection into its private
 * slidingTabIndicator container, clearing each tab's padding and setting its margins. One overload
 * spaces tabs by a fixed dp gap in fixed mode. The other measures each tab's text, switches to
 * scrollable mode when the tabs would not fit the screen, and otherwise spreads them evenly. Both
 * return the tab views in order, or null if anything throws, for example when a reflected field is
 * not found.
 */
package com.weltedex.shop.utils;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：TAB
 */

public class TabUtils {

    /**
     * 初始化tab
     */
    public static List<View> initLayout(TabLayout tabLayout, int span) {

        try {
            int tabCount = tabLayout.getTabCount();

            // slidingTabIndicator is the internal LinearLayout whose children are the tab views,
            // in the same order as the tabs.
            Field field = tabLayout.getClass().getDeclaredField("slidingTabIndicator");
            field.setAccessible(true);
            LinearLayout ll_tab = (LinearLayout) field.get(tabLayout);

            List<View> list = new ArrayList<>(tabCount);
            View child = null;

            for (int i = 0; i < tabCount; i++) {
                child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                list.add(child);
            }

            tabLayout.setTabMode(TabLayout.MODE_FIXED);

            for (int i = 0; i < tabCount; i++) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) list.get(i).getLayoutParams();
                // span is halved with integer division before conversion. A span of 15 therefore
                // gives 7dp on each side and a total gap of 14dp between neighbours.
                params.leftMargin = DensityUtils.dp2px(span / 2);
                params.rightMargin = DensityUtils.dp2px(span / 2);
                list.get(i).setLayoutParams(params);

                list.get(i).invalidate();
            }

            return list;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 初始化tab
     */
    public static List<View> initLayout(TabLayout tabLayout) {
        return initLayout(tabLayout, true);
    }

    /***
     * 初始化tab
     */
    public static List<View> initLayout(TabLayout tabLayout, boolean isAuto) {
        try {
            int tabCount = tabLayout.getTabCount();

            Field field = tabLayout.getClass().getDeclaredField("slidingTabIndicator");
            field.setAccessible(true);
            LinearLayout ll_tab = (LinearLayout) field.get(tabLayout);

            List<View> list = new ArrayList<>(tabCount);
            List<Integer> listWidth = new ArrayList<>(ll_tab.getChildCount());
            View child;
            int widthAll = 0, width = 0;
            for (int i = 0; i < tabCount; i++) {
                child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);

                // textView is a private field of the tab view. Its width is what the margins below
                // are sized around.
                Field fieldTextView = child.getClass().getDeclaredField("textView");
                fieldTextView.setAccessible(true);
                TextView textView = (TextView) fieldTextView.get(child);
                textView.setGravity(Gravity.CENTER);
                width = textView.getWidth();
                // A tab that has not been laid out yet reports width 0, so it is measured with
                // unspecified specs to get its natural text width.
                if (width == 0) {
                    // 手动测量一下宽度，适用于手动控制选中状态的对象
                    textView.measure(0, 0);
                    width = textView.getMeasuredWidth();
                }
                // The added dp matches the margins applied later in scrolling mode: 20+10 for the
                // end tabs and 10+10 for inner ones.
                if (i == 0 || i == tabCount - 1) {// 第一个或最后一个
                    widthAll += DensityUtils.dp2px(30) + width;
                } else {
                    widthAll += DensityUtils.dp2px(20) + width;
                }
                listWidth.add(width);
                list.add(child);
            }
            // Example at 3px per dp: three tabs with text widths 200, 300 and 200px total 290 +
            // 360 + 290 = 940px. That fits a 1080px screen, so fixed mode is used.
            if (widthAll > ScreenUtils.getScreenWidth()) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);// 设置Tab模式
            } else {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);// 设置Tab模式
            }
            // Integer division happens before the float conversion, so 1080 over 4 tabs gives 270.
            // With no tabs this throws, and the catch returns null.
            float linearItemWidth = ScreenUtils.getScreenWidth() / tabCount;// 每个item的平均宽度

            for (int i = 0; i < tabCount; i++) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) list.get(i).getLayoutParams();
                // Each tab is sized to its text width, so the margins alone decide the spacing.
                params.width = listWidth.get(i);
                if (tabLayout.getTabMode() == TabLayout.MODE_SCROLLABLE || !isAuto) {// 滚动或指定不等分
                    if (i == 0) {// 第一个
                        params.leftMargin = DensityUtils.dp2px(20);
                        params.rightMargin = DensityUtils.dp2px(10);
                    } else if (i == tabCount - 1) {// 最后一个
                        params.leftMargin = DensityUtils.dp2px(10);
                        params.rightMargin = DensityUtils.dp2px(20);
                    } else {
                        params.leftMargin = DensityUtils.dp2px(10);
                        params.rightMargin = DensityUtils.dp2px(10);
                    }
                } else {
                    // Equal margins centre the text in its share of the screen. A 270px share and
                    // a 100px text give 85px on each side.
                    params.leftMargin = (int) ((linearItemWidth - params.width) / 2);
                    params.rightMargin = (int) ((linearItemWidth - params.width) / 2);
                }
                list.get(i).setLayoutParams(params);

                list.get(i).invalidate();
            }

            return list;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

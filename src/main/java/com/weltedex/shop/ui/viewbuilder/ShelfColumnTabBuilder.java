/*
 * Fills a container with one centered text tab per usable topic tab, separated by thin vertical
 * dividers, and passes tab clicks to an optional listener. Each tab's text color comes from a
 * two-state list: the topic's own title color when the tab is selected, and the configurable
 * unselected color otherwise.
 */
package com.weltedex.shop.ui.viewbuilder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.response.HomeTopicTab;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import external.utils.StringUtils;
import external.views.CustomHorizontalScrollView;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class ShelfColumnTabBuilder {

    @RootContext
    protected Context mContext;

    /** 未选中时文字颜色 */
    private int mUnselectedColor = 0x0;

    /**
     * Must be set before getShelfColumnTab runs, since only tabs built while a listener is present
     * get a click handler.
     */
    private ShelfColumnListner mShelfColumnListner;

    public ShelfColumnListner getShelfColumnListner() {
        return mShelfColumnListner;
    }

    public void setShelfColumnListner(ShelfColumnListner shelfColumnListner) {
        this.mShelfColumnListner = shelfColumnListner;
    }

    public int getUnselectedColor() {
        return mUnselectedColor;
    }

    public void setUnselectedColor(int mUnselectedColor) {
        this.mUnselectedColor = mUnselectedColor;
    }

    static public interface ShelfColumnListner {
        /**
         * Receives the container, the clicked tab, the tab's index in the original list and the
         * data object the caller passed in.
         */
        void onShelfColumnClick(ViewGroup rootView, View view, int position, Object data);

        void onShelfColumnPositionChange(CustomHorizontalScrollView view, int position);
    }

    /**
     * 获取页卡的Tab
     *
     * @param rootView Tab父容器
     * @param width 每个Tab显示的宽度
     */
	public void getShelfColumnTab(final ViewGroup rootView, int width, ArrayList<HomeTopicTab> tabs,
            final Object data) {

        // A null or empty list returns at once and leaves the container's old views and tag in
        // place.
        if (tabs == null || tabs.size() <= 0) {
            return;
        }

        // The whole list, including entries that get skipped, is stored as the container's tag.
        rootView.setTag(tabs);
        rootView.removeAllViews();

        View lastDivider = null;
        for (int i = 0; i < tabs.size(); i++) {
            HomeTopicTab column = tabs.get(i);
            // A tab without title text or without items is skipped, but later tabs keep their list
            // index, so click positions refer to the original list rather than the visible order.
            if (column.Topic == null || column.Topic.Header == null
                    || column.Topic.Header.Title == null
                    || StringUtils.isEmpty(column.Topic.Header.Title.Text)
                    || column.Items == null || column.Items.size()<=0) {
                continue;
            }

            TextView textView = new TextView(mContext);
            textView.setText(column.Topic.Header.Title.Text);

            final int finalI = i;
            LinearLayout.LayoutParams tvLayoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);

            textView.setGravity(Gravity.CENTER);
            if (mShelfColumnListner != null) {
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        mShelfColumnListner.onShelfColumnClick(rootView, v, finalI, data);
                    }
                });
            }

            // The default color applies when the topic has no color or parsing fails. Title colors
            // are read as six hex digits with full opacity added in front; for example, "12ab34"
            // becomes "#FF12AB34".
            int solidColor = android.graphics.Color.parseColor("#FFA6D04C");
            try {
                String solidColorStr = "#FFA6D04C";
                if (!StringUtils.isEmpty(column.Topic.Header.Title.Color)) {
                    solidColorStr = "#FF" + column.Topic.Header.Title.Color.toUpperCase();
                }
                solidColor = Color.parseColor(solidColorStr);
            } catch (Exception ex) {
            }

            // The selected state comes first because a ColorStateList uses the first matching
            // entry, and the empty set matches every view.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_selected}, // selected
                    new int[0], // default
            };

            int[] colors = new int[]{
                    solidColor,
                    mUnselectedColor
            };

            ColorStateList csl = new ColorStateList(states, colors);

            textView.setTextColor(csl);
            // 设置字体大小
            textView.setTextSize(13f);
            textView.setTag(column);

            rootView.addView(textView, tvLayoutParams);
            // Reset after each added tab, so that after the loop lastDivider is set only when a
            // divider ends the row.
            lastDivider = null;
            if (i < tabs.size() - 1) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                View divider = inflater.inflate(R.layout.include_line_vertical, rootView, false);
                float density = mContext.getResources().getDisplayMetrics().density;
                // The divider is 1 by 13 dp, converted to pixels and truncated; for example,
                // density 1.5 gives 1 by 19 px.
                int deviderWidth = (int)(1*density);
                int deviderHeight = (int)(13*density);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(deviderWidth, deviderHeight);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                divider.setLayoutParams(layoutParams);
                rootView.addView(divider, layoutParams);
                lastDivider = divider;
            }
        }
        // A divider follows every tab except the list's last entry, so if trailing entries were
        // skipped the row would end in a divider. For example, tabs A, B and C with C skipped lay
        // out as A, divider, B, divider, and this removes the final divider.
        if (lastDivider != null) {
            rootView.removeView(lastDivider);
        }
	}
}

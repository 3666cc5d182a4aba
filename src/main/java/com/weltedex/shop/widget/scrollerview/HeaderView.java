/*
 * Pull-down header for a SmartRefreshLayout that shows one text label and changes its wording as
 * the refresh state changes. The constructor inflates the header layout into this view and starts
 * on the pull prompt, and onStateChanged then switches between the pull and release prompts.
 */
package com.weltedex.shop.widget.scrollerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class HeaderView extends InternalAbstract {

    /**
     * These are public, static and not final, so assigning new values changes the text every
     * header sets from then on, but not text already on screen.
     */
    public static String REFRESH_HEADER_PULLING = "下拉返回顶部";
    public static String REFRESH_HEADER_RELEASE = "释放返回顶部";

    private TextView mTitleText;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View inflate = LayoutInflater.from(context).inflate(R.layout.miyuan_refresh_head, this);
        mTitleText = inflate.findViewById(R.id.txt);
        mTitleText.setText(REFRESH_HEADER_PULLING);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only the two pull states change the label, and any other state keeps the text set last.
        switch (newState) {
            case PullDownToRefresh:
                mTitleText.setText(REFRESH_HEADER_PULLING);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(REFRESH_HEADER_RELEASE);
                break;
        }
    }
}

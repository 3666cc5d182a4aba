/*
 * Smart refresh layout for product details, with overscroll bounce turned off, a zero rebound
 * duration and a drag rate of 1.
 */
package com.weltedex.shop.func.product.details.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DetailsSmartRefreshLayout extends SmartRefreshLayout {
    public DetailsSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnableOverScrollBounce(false);
        setReboundDuration(0);
        setDragRate(1);
    }
}

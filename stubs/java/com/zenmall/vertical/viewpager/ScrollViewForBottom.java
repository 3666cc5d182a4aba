// Stand-in for ScrollViewForBottom of com.zenmall.vertical.viewpager (not served by any registry): the app uses it as
// a plain ScrollView inside a VerticalViewPager page; the pager turns the page once it can scroll no further.
package com.zenmall.vertical.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollViewForBottom extends ScrollView {

    public ScrollViewForBottom(Context context) {
        super(context);
    }

    public ScrollViewForBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

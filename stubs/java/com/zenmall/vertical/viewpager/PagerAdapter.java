// Stand-in for the PagerAdapter of com.zenmall.vertical.viewpager (a vertical view pager not served by any
// registry), written from this app's calls: the pages of a VerticalViewPager.
package com.zenmall.vertical.viewpager;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    /** Adds the page for position to container and returns the object that stands for it. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Subclasses remove the page's view; there is nothing else to release here. */
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}

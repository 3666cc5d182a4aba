/*
 * Builds one full-screen image page per path for a ViewPager. Each page's view is created in
 * instantiateItem and returned as its own key object. That is why isViewFromObject compares by
 * identity and destroyItem can remove the object directly as a view.
 */
package com.weltedex.shop.ui.adapter.photoadapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.weltedex.shop.R;

import external.views.NetworkImageView;

import java.util.List;

/**
 * One full-size picture per page. A path starting with "http" is loaded from the network (the
 * product pictures); any other is a file on the device (the picked photos).
 */
public class PhotoPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<String> paths;

    public PhotoPagerAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        NetworkImageView imageView = new NetworkImageView(context);
        String path = paths.get(position);
        if (path.startsWith("http")) {
            imageView.setTag(path);
            imageView.loadImage(path, R.drawable.placeholder_weltedex);
        } else {
            // Local files are decoded on the calling thread. A picture whose shorter side is at
            // least 1080 px ends up between 1080 and 2159 px on that side after power-of-two
            // sampling.
            imageView.setImageBitmap(PhotoGridAdapter.decode(path, 1080));
        }
        // Added at full size, so each picture fills its page.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

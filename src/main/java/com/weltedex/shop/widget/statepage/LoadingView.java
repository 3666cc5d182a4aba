/*
 * Loading page that inflates its layout, starts the frame animation on its image, and can show a
 * progress bar for web content.
 */
package com.weltedex.shop.widget.statepage;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.weltedex.shop.R;

public class LoadingView extends RelativeLayout {

    public ProgressBar loadingProgress;

    public LoadingView(Context context) {
        super(context);

        try {
            inflate(context, R.layout.statepage_loading, this);
            loadingProgress = findViewById(R.id.loadingProgress);
            ImageView ivLoading = findViewById(R.id.ivLoading);
            // The cast fails if the image's drawable is not an AnimationDrawable. The catch then
            // skips start, but loadingProgress is already assigned.
            AnimationDrawable animationDrawable = (AnimationDrawable) ivLoading.getDrawable();
            animationDrawable.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This only ever shows the bar, and false leaves it as the layout set it.
     */
    public void setType(boolean isWebView) {
        if (isWebView && null != loadingProgress) {
            loadingProgress.setVisibility(VISIBLE);
        }
    }
}

/*
 * Shows pictures full size in a ViewPager, with a back button that finishes the screen. The
 * intent's paths feed PhotoPagerAdapter. The title is a one-based counter kept current by a page
 * listener. onResume and onPause report the screen to MobclickAgent under TAG.
 */
package com.weltedex.shop.ui.single;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.ui.adapter.photoadapter.PhotoPagerAdapter;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;

import java.util.ArrayList;

/**
 * 描述:看大图。The "paths" extra holds the picture URLs and "currentPosition" the one shown
 * first; the title counts "n/total" as the pages turn.
 */
public class PhotosLookAct extends BaseActivity {

    /**
     * The simple class name serves as the page name in the analytics page start and end calls.
     */
    public static final String TAG = PhotosLookAct.class.getSimpleName();

    private TextView title;
    private ArrayList<String> paths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos_look);
        ImageView id_left_btn = (ImageView) findViewById(R.id.id_left_btn);
        id_left_btn.setImageResource(R.drawable.back_selector);
        id_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title = (TextView) findViewById(R.id.title);
        ViewPager vp_photos = (ViewPager) findViewById(R.id.vp_photos);
        paths = getIntent().getStringArrayListExtra("paths");
        // Without the extra, the first picture is shown.
        int currentPosition = getIntent().getIntExtra("currentPosition", 0);
        vp_photos.setAdapter(new PhotoPagerAdapter(this, paths));
        // Set after the adapter, since the pager can only move to a page once it has pages.
        vp_photos.setCurrentItem(currentPosition);
        // One-based: position 2 of 5 pictures reads "3/5". The first text is set here because the
        // listener is attached only afterwards.
        title.setText(currentPosition + 1 + "/" + paths.size());
        vp_photos.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                title.setText(position + 1 + "/" + paths.size());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The session and page start calls here pair with the end calls in onPause, so each start
        // gets its matching end.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(TAG);
    }
}

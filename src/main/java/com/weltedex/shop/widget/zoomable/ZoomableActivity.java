/*
 * Reads the path list and the start index from the intent. It builds one PhotoView per path, with
 * its image loaded by Glide, and hands those views to a pager adapter. The counter shows the
 * 1-based position over the total count. It is set once for the start page and again on every page
 * change.
 */
package com.weltedex.shop.widget.zoomable;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.weltedex.shop.R;
import com.weltedex.shop.library.AppActivity;
import com.weltedex.shop.library.adapter.pager.BasePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen preview of images ("extra_zoomable_paths"), opened at "extra_zoomable_index"
 * (ActivityUtils.startPreview). Pinch or double tap zooms; a single tap closes.
 */
public class ZoomableActivity extends AppActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvIndex)
    TextView tvIndex;

    @Override
    public Object layout() {
        return R.layout.com_activity_zoomable;
    }

    @Override
    public void initUI() {
        final ArrayList<String> paths = getIntent().getStringArrayListExtra("extra_zoomable_paths");
        int index = getIntent().getIntExtra("extra_zoomable_index", 0);

        List<View> pages = new ArrayList<>();
        for (String path : paths) {
            PhotoView photoView = new PhotoView(this);
            // dontAnimate makes Glide show the loaded image without a transition.
            Glide.with(this).load(path).dontAnimate().into(photoView);
            // A single tap on the image closes the preview; pinch and double tap are left to
            // PhotoView for zooming.
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();
                }
            });
            pages.add(photoView);
        }
        BasePagerAdapter adapter = new BasePagerAdapter();
        adapter.updateList(pages);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvIndex.setText((position + 1) + "/" + paths.size());
            }
        });
        viewPager.setCurrentItem(index);
        // Set directly because setCurrentItem on the page already shown, such as index 0, does not
        // fire onPageSelected.
        tvIndex.setText((index + 1) + "/" + paths.size());
    }
}

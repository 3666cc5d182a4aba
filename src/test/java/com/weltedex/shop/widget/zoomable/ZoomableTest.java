/*
 * Opens the product screen for item 1011 and waits until its details fragment shows three photos.
 * It then taps the second photo and checks that the full-screen preview opens at that same photo,
 * shows a 1-based counter that follows paging, and closes when the photo is tapped.
 */
package com.weltedex.shop.widget.zoomable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.func.product.details.view.ItemActivity;
import com.weltedex.shop.func.product.details.view.ItemDetailsFragment;
import com.weltedex.shop.library.adapter.pager.BasePagerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uk.co.senab.photoview.PhotoView;

/** Job: a product's photos open full screen, at the photo tapped. */
@RunWith(RobolectricTestRunner.class)
public class ZoomableTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    @Test
    public void productPhotoOpensThePreviewAtThatPhoto() {
        // a product card's Intent
        ItemActivity item = Robolectric.buildActivity(ItemActivity.class, new Intent().putExtra("extra_item_id", 1011)).setup().get();
        // The checks run in order and && stops at the first false one, so the adapter is never
        // read before the fragment exists; the fragment and its adapter fill in asynchronously.
        Host.idleUntil("the photos", () -> item.itemFragment.detailsFragment != null
                && item.itemFragment.detailsFragment.viewpagerProductPhoto.getAdapter() != null
                && item.itemFragment.detailsFragment.viewpagerProductPhoto.getAdapter().getCount() == 3);
        ItemDetailsFragment details = item.itemFragment.detailsFragment;
        // Selects index 1, the second photo, then idles so the pager settles before its child is
        // clicked.
        details.viewpagerProductPhoto.setCurrentItem(1);
        Host.idleFor(100);
        details.viewpagerProductPhoto.getChildAt(1).performClick();

        // Host.next yields the next started activity as a ZoomableActivity.
        ZoomableActivity zoom = Host.next(ZoomableActivity.class);
        ViewPager pages = zoom.findViewById(R.id.viewPager);
        assertEquals(3, pages.getAdapter().getCount());
        // The index tapped carries over: page 1 here, shown as "2/3" by the counter.
        assertEquals(1, pages.getCurrentItem());
        assertTrue(Host.texts(zoom).contains("2/3"));
        pages.setCurrentItem(2);
        // The counter is read again straight after paging, with no idling in between.
        assertTrue(Host.texts(zoom).contains("3/3"));
        // a tap on the photo closes the preview
        PhotoView photo = (PhotoView) ((BasePagerAdapter) pages.getAdapter()).getItem(2);
        // The tap position does not matter; any tap on the photo goes through this listener.
        photo.getOnViewTapListener().onViewTap(photo, 1, 1);
        assertTrue(zoom.isFinishing());
    }
}

/*
 * Checks the launch advert on two paths. One is a first run, where agreeing in the welcome dialog
 * fetches the advert; the other is a later launch with the first-run flag cleared. On both, a
 * MainActivity built once AdvertManager holds the advert starts AdvertActivity over itself.
 * SharedPreUtils keeps a count under the image URL, and the showings are checked against it.
 * launch() returns what the main screen started.
 */
package com.weltedex.shop.func.start.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.func.product.special.view.SpecialActivity;
import com.weltedex.shop.func.start.advert.view.AdvertActivity;
import com.weltedex.shop.func.start.advert.view.WelcomeActivity;
import com.weltedex.shop.func.start.main.view.MainActivity;
import com.weltedex.shop.manager.AdvertManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The launch advert: fetched on the first run's agreement and on later launches, shown over the main screen, counted, skipped or opened. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchAdvertTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    @Test
    public void advertCountsDownSkipsAndOpensItsLink() {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAgree).performClick();
        Host.idleUntil("launch advert", () -> AdvertManager.advertBean != null);
        // MainActivity is built from the intent WelcomeActivity started, so it gets the same
        // extras as in a real launch.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(welcome.get()).getNextStartedActivity()).setup().get();
        Host.idleFor(200);
        // The advert is started for a result with request code 1000, and the skip below returns
        // RESULT_OK to it.
        assertEquals(1000, shadowOf(main).getNextStartedActivityForResult().requestCode);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AdvertActivity.class.getName(), intent.getComponent().getClassName());
        String image = intent.getStringExtra("ImgUrl");
        // The path carries the stored sp_size value, so the expected URL follows whatever size the
        // preferences hold; the message argument prints the actual URL on failure.
        assertTrue(image, image.endsWith("/splash/" + SharedPreUtils.getInt("sp_size", 0) + "/store.png"));

        // The image comes in, the countdown runs from 3 s; skip goes back to the main screen.
        AdvertActivity advert = Robolectric.buildActivity(AdvertActivity.class, intent).setup().get();
        Host.idleUntil("countdown", () -> advert.skip.getVisibility() == View.VISIBLE);
        // The countdown shows 3 first and the next wait needs 2, which proves it ticks.
        assertEquals("跳过3S", advert.skip.getText().toString());
        Host.idleUntil("next second", () -> "跳过2S".contentEquals(advert.skip.getText()));
        advert.skip.performClick();
        assertTrue(advert.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(advert).getResultCode());
        // Skipping starts no other activity; it only finishes with RESULT_OK.
        assertNull(shadowOf(advert).getNextStartedActivity());

        // Shown again (a second time by its counter), a tap opens the advert's act page.
        AdvertActivity again = Robolectric.buildActivity(AdvertActivity.class, intent).setup().get();
        Host.idleUntil("advert shown", () -> again.skip.getVisibility() == View.VISIBLE);
        again.advert.performClick();
        assertTrue(again.isFinishing());
        Intent opened = shadowOf(again).getNextStartedActivity();
        assertEquals(SpecialActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("store", opened.getStringExtra("code"));
        // The counter under the image URL reads 2, one for each AdvertActivity shown in this test.
        assertEquals(2, SharedPreUtils.getInt(image, 0));
    }

    @Test
    public void laterLaunchShowsAdvertOnlyUntilItsCountReachesShowTimes() {
        // Clearing the first-run flag before restarting takes the later-launch path, where no
        // welcome dialog is needed before the fetch.
        SharedPreUtils.putBoolean("sp_first_run", false);
        Host.restart();
        Host.idleUntil("launch advert", () -> AdvertManager.advertBean != null);
        String image = SharedPreUtils.getString("sp_advert_key", "");
        assertEquals(AdvertActivity.class.getName(), launch().getComponent().getClassName());

        // Shown 3 times (the server's ShowTimes) it is refused; a change of advert drops the old one's counter.
        SharedPreUtils.putInt(image, 3);
        // An older advert key with a count of its own lets the test see the fetch replace the key
        // and drop that count.
        SharedPreUtils.putString("sp_advert_key", "https://i.shop-cdn.example/splash/old.png");
        SharedPreUtils.putInt("https://i.shop-cdn.example/splash/old.png", 1);
        Host.restart();
        // Waits until the fetch writes the current image back as the key; by then the old counter
        // is checked as removed.
        Host.idleUntil("advert key", () -> image.equals(SharedPreUtils.getString("sp_advert_key", "")));
        assertFalse(SharedPreUtils.contains("https://i.shop-cdn.example/splash/old.png"));
        // The count of 3 is not below the show limit of 3, so the main screen starts nothing over
        // itself.
        assertNull(launch());
    }

    /** The launcher, then the main screen it opens; what the main screen starts over itself. */
    private static Intent launch() {
        return shadowOf(Host.main()).getNextStartedActivity();
    }
}

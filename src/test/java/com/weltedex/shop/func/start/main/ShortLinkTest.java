package com.weltedex.shop.func.start.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.weltedex.shop.Host;
import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.func.product.details.view.ItemActivity;
import com.weltedex.shop.func.product.search.view.ResultActivity;
import com.weltedex.shop.func.product.special.view.SpecialActivity;
import com.weltedex.shop.func.start.main.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Deep and short links: a weltedex:// VIEW intent opens the main screen, which resolves the key and opens what it names. */
@RunWith(RobolectricTestRunner.class)
public class ShortLinkTest {

    @Before
    public void setUp() {
        // Runs before each test so the links have a server to resolve their keys against;
        // Host.reset after each test undoes it.
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    static Intent link(String key) {
        // Builds the intent a browser would send, VIEW plus BROWSABLE. The key is appended raw, so
        // callers encode anything not URL-safe, as the search case does with Uri.encode.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("weltedex://link/" + key)).addCategory(Intent.CATEGORY_BROWSABLE);
    }

    static Intent opened(MainActivity main) {
        // Waits until a start is queued, then getNextStartedActivity removes it, so the next call
        // sees only the start caused by the following link.
        Host.idleUntil("link opened", () -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void shortLinkOpensTheScreenItsKeyNames() {
        // Clears the first-run flag in shared preferences before MainActivity is built.
        SharedPreUtils.putBoolean("sp_first_run", false);
        // The system hands the link to the main screen (the manifest's filter).
        Intent view = link("WD1001");
        // Asks the package manager which activity takes the intent, checking the manifest's filter
        // without starting anything.
        ResolveInfo to = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(MainActivity.class.getName(), to.activityInfo.name);
        // setup() drives the activity through create, start and resume, with the link as its
        // launch intent.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, view).setup();
        Intent item = opened(controller.get());
        assertEquals(ItemActivity.class.getName(), item.getComponent().getClassName());
        // Key WD1001 must yield item id 1001; the default 0 would show if the extra were missing.
        assertEquals(1001, item.getIntExtra("extra_item_id", 0));

        // While it runs, new links come through onNewIntent: an act, a category's search.
        controller.newIntent(link("store"));
        Intent act = opened(controller.get());
        assertEquals(SpecialActivity.class.getName(), act.getComponent().getClassName());
        assertEquals("store", act.getStringExtra("code"));
        // The keyword is percent-encoded into the path, yet the extra must come back decoded as
        // the original text.
        controller.newIntent(link(Uri.encode("沐浴身体")));
        Intent search = opened(controller.get());
        assertEquals(ResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("沐浴身体", search.getStringExtra("extra_search_keyword"));

        // A key the server doesn't know opens nothing: the server's word shows.
        controller.newIntent(link("nosuchkey"));
        // The toast view's text is a CharSequence, hence contentEquals rather than equals.
        Host.idleUntil("refusal", () -> ShadowToast.getLatestToast() != null
                && "链接已失效".contentEquals(((TextView) ShadowToast.getLatestToast().getView()).getText()));
        // Nothing was started for the unknown key, so the next started activity is null.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}

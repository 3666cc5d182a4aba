package com.weltedex.shop.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.func.common.dialog.TaocodeDialog;
import com.weltedex.shop.func.product.special.view.SpecialActivity;
import com.weltedex.shop.func.start.advert.view.WelcomeActivity;
import com.weltedex.shop.func.start.main.view.MainActivity;
import com.weltedex.shop.utils.ClipboardUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Share codes: a #code# copied to the clipboard is looked up when a screen comes to the front, and its dialog opens the link. */
@RunWith(RobolectricTestRunner.class)
public class ShareCodeTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    static ActivityController<MainActivity> start() {
        SharedPreUtils.putBoolean("sp_first_run", false);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup();
    }

    static TaocodeDialog codeDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof TaocodeDialog && d.isShowing()) {
                return (TaocodeDialog) d;
            }
        }
        return null;
    }

    /** How many toasts said the code is unknown (the app's toasts are a TextView of their own). */
    static long refusals() {
        return shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .filter(t -> t.getView() instanceof TextView && "口令已失效".contentEquals(((TextView) t.getView()).getText())).count();
    }

    @Test
    public void copiedCodeOpensItsDialogAndTheDialogItsLink() {
        ClipboardUtils.copy("【品牌馆】#store#，打开App看看");
        MainActivity main = start().get();
        Host.idleUntil("code dialog", () -> codeDialog() != null);
        assertEquals(" ", ClipboardUtils.content());
        codeDialog().findViewById(R.id.image).performClick();
        assertNull(codeDialog());
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SpecialActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("store", opened.getStringExtra("code"));
    }

    @Test
    public void codeIsLookedUpOnlyBetweenTwoHashesAndAnUnknownOneShowsNothing() {
        // A code naming an item: its dialog, which closes without opening anything.
        ClipboardUtils.copy("#WD2001# 分享给你");
        ActivityController<MainActivity> main = start();
        Host.idleUntil("code dialog", () -> codeDialog() != null);
        codeDialog().findViewById(R.id.close).performClick();
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        // With one # there is no code (nothing is asked); a code the server doesn't know is answered with nothing to
        // show: the clipboard is cleared, so the next screen doesn't ask again, and nothing shows.
        ClipboardUtils.copy("限时 #WD2001 分享");
        main.pause().resume();
        ClipboardUtils.copy("#榴莲#");
        main.pause().resume();
        Host.idleUntil("the answer", () -> " ".equals(ClipboardUtils.content()));
        Host.idleFor(300);
        assertEquals(0, refusals());
        assertNull(codeDialog());
    }
}

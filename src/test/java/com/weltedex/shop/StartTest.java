/*
 * Tests the start from the launcher against the ShopServer that Host starts before each test. The
 * first test agrees to the first run's agreement, checks the main screen's home feed, tab labels
 * and advert, puts two items in the server's cart, then starts again and expects no agreement and
 * a badge of 2. The second publishes an update and follows 立即更新 to the installer's intent. The
 * third refuses the agreement and confirms, which brings the agreement back. Robolectric records
 * started activities without launching them, so each test builds the next screen from the recorded
 * intent and waits on the looper with Host.idleUntil.
 */
package com.weltedex.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.weltedex.shop.config.ConfigManager;
import com.weltedex.shop.func.common.dialog.AgreementDialog;
import com.weltedex.shop.func.common.dialog.WeltedexDialog;
import com.weltedex.shop.func.start.advert.view.AdvertActivity;
import com.weltedex.shop.func.start.advert.view.WelcomeActivity;
import com.weltedex.shop.func.start.main.view.MainActivity;
import com.weltedex.shop.manager.AdvertManager;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.shop.ShopServer;

/** The start from the launcher: the first run's agreement, the main screen with the server's data, later starts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class StartTest {

    @Before
    public void setUp() {
        // Every test reads its screens' data from this server, so it runs before any activity is
        // built.
        Host.startServer();
    }

    @After
    public void tearDown() {
        // Clears what publishUpdate(true) set in the update test, so a later test's start is not
        // offered an update.
        ShopServer.publishUpdate(null);
        Host.reset();
    }

    @Test
    public void firstRunAgreeOpensMainAndLaterStartSkipsAgreement() {
        // setup() runs the welcome activity through create, start and resume; on a first run the
        // agreement is then the latest dialog.
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement instanceof AgreementDialog && agreement.isShowing());
        // Agreeing finishes the welcome screen and leaves the main screen's intent recorded on it;
        // the test reads that intent and builds the next screen itself.
        agreement.findViewById(R.id.tvAgree).performClick();
        assertTrue(welcome.get().isFinishing());
        Intent next = shadowOf(welcome.get()).getNextStartedActivity();
        welcome.destroy();
        // The server answers the launch-advert request while the host brings up the main screen.
        Host.idleUntil("launch advert", () -> AdvertManager.advertBean != null);

        // Built from the welcome screen's own intent, so whatever that intent carries reaches the
        // main screen.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = first.get();
        // The home feed fits the screen, so its first page of products comes in at once.
        Host.idleUntil("home feed", () -> main.tabBar.getCurrentFragment() != null && main.tabBar.getCurrentFragment().getView() != null
                && Host.texts(main.tabBar.getCurrentFragment().getView()).contains("洗发水旅行装"));
        // The feed is read again once the wait has seen its first product, and its other product
        // and a price must be in the same page.
        List<String> home = Host.texts(main.tabBar.getCurrentFragment().getView());
        assertTrue(home.toString(), home.contains("沐浴露旅行装") && home.contains("9.9"));
        List<String> texts = Host.texts(main.tabBar);
        // The tab labels are the last five texts under tabBar, in tab order.
        assertEquals(List.of("首页", "全部产品", "品牌馆", "购物车", "会员中心"), texts.subList(texts.size() - 5, texts.size()));
        // The main screen itself asks for the advert once the launch advert is known; only the
        // recorded intent is checked, and the advert is never built.
        Intent advert = shadowOf(main).getNextStartedActivity();
        assertEquals(AdvertActivity.class.getName(), advert.getComponent().getClassName());

        // The first start got a new cart key from the server; two items land in that cart, the user leaves, and
        // the next start shows them on the badge, with no agreement.
        Host.idleUntil("cart key", () -> !ConfigManager.getCk().isEmpty());
        // Goes through the app's own API, so the request carries the cart key the first start
        // stored; the wait below ends when the server holds a line under that key.
        ApiFacory.getApi().addItem(new ProgressSubscriber(), 1001, 2, null, null);
        Host.idleUntil("cart line", () -> !ShopServer.cartLines(ConfigManager.getCk()).isEmpty());
        first.pause().stop().destroy();
        Host.restart();
        // Counting shown dialogs before and after the second welcome screen proves that it opened
        // none, the agreement included.
        int dialogs = ShadowDialog.getShownDialogs().size();
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // With the agreement gone, the welcome screen goes straight to the main screen.
        next = shadowOf(welcome.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity again = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The badge turns visible only after the main screen has the cart count, which must be the
        // 2 added above.
        Host.idleUntil("cart badge", () -> again.badgeView.getVisibility() == View.VISIBLE);
        assertEquals(2, ConfigManager.getCartNum());
        // The start must not have shown this initialisation error as a toast.
        assertFalse(ShadowToast.showedToast("SDK 初始化失败，请检查是否集成umeng-asms-1.2.X.aar库。"));
    }

    /** An update the shop publishes is offered at start; 立即更新 downloads its APK into the app's cache and hands it to the installer. */
    @Test
    public void publishedUpdateIsDownloadedAndHandedToTheInstaller() {
        // Publishes an update for this test only; tearDown publishes null to clear it.
        ShopServer.publishUpdate(true);
        MainActivity main = Host.main();
        // Waits both for the presenter to hold the update dialog and for Host.answered(main), so
        // the check below sees the dialog as the user would.
        Host.idleUntil("the update offered", () -> main.getPresenter().updateDialog != null && Host.answered(main));
        Dialog update = main.getPresenter().updateDialog;
        // A dialog that cannot be cancelled leaves the user only the dialog's own buttons.
        assertTrue(update.isShowing() && !shadowOf(update).isCancelable());
        // Drops what the start already recorded, such as the advert, so the next started activity
        // can only come from the update button.
        shadowOf(main).clearNextStartedActivities();
        update.findViewById(R.id.button).performClick();
        // Peeks so the wait does not consume the intent that the next line takes.
        Host.idleUntil("the installer", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The cached APK's name is the last segment of the installer's URI.
        File apk = new File(main.getCacheDir(), install.getData().getLastPathSegment());
        // The installer gets a content URI under the fileProvider authority and its cache path,
        // not a file path; a nonzero length proves the download wrote the file.
        assertEquals("content://com.weltedex.shop.fileProvider/cache/" + apk.getName(), install.getData().toString());
        assertTrue(apk.length() > 0);
    }

    @Test
    public void disagreeAsksAgainAndConfirmReturnsToAgreement() {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        Dialog agreement = ShadowDialog.getLatestDialog();
        // Refusing hides the agreement and shows a confirmation whose cancel button is the way to
        // quit.
        agreement.findViewById(R.id.tvDisagree).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof WeltedexDialog && confirm.isShowing() && !agreement.isShowing());
        assertEquals("不同意并退出", ((TextView) confirm.findViewById(R.id.tvCancel)).getText().toString());
        ShadowLooper.idleMainLooper(); // a bound view takes the next click once the looper has run
        // Confirming means going back: the agreement shows again, the welcome screen stays, the
        // first-run flag is still set and no activity is started.
        confirm.findViewById(R.id.tvConfirm).performClick();
        assertTrue(agreement.isShowing() && !confirm.isShowing());
        assertFalse(welcome.get().isFinishing());
        assertTrue(ConfigManager.firstRun());
        assertNull(shadowOf(welcome.get()).getNextStartedActivity());
    }
}

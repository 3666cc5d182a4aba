package com.weltedex.shop.func.user.setting;

import static com.weltedex.shop.func.order.Shopper.awaitToast;
import static com.weltedex.shop.func.order.Shopper.confirm;
import static com.weltedex.shop.func.order.Shopper.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.weltedex.shop.Conifg;
import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.func.order.Shopper;
import com.weltedex.shop.func.start.main.view.MainActivity;
import com.weltedex.shop.func.user.me.view.UserFragment;
import com.weltedex.shop.manager.UserManager;
import com.weltedex.shop.network.api.Api;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    /** A new process: the settings written so far are read back from their file, then the app starts. */
    private static void restartFromDisk() throws Exception {
        Class.forName("android.app.QueuedWork").getMethod("waitToFinish").invoke(null);
        Field cache = Class.forName("android.app.ContextImpl").getDeclaredField("sSharedPrefsCache");
        cache.setAccessible(true);
        cache.set(null, null);
        Host.restart();
    }

    private static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get(); // as UserFragment's toolbar starts it
    }

    /** Switches kept, cache cleared, privacy and cancellation pages, and the environment switch both ways across restarts. */
    @Test
    public void settingsAreKept() throws Exception {
        Shopper.login();
        SettingActivity screen = settings();
        tap(screen.switch_push);
        tap(screen.switch_personalized);
        assertFalse(settings().switch_push.isOpened());
        assertFalse(settings().switch_personalized.isOpened());

        File cached = new File(screen.getCacheDir(), "img.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        tap(screen.findViewById(R.id.tv_set_clear));
        assertTrue(confirm().startsWith("确定要清理2")); // the size of what is cached
        awaitToast("清理成功");
        assertFalse(cached.exists());

        tap(screen.findViewById(R.id.tv_private));
        assertEquals(Api.URL_MOBILE_PRIVACY, shadowOf(screen).getNextStartedActivity().getStringExtra("extra_url"));
        tap(screen.findViewById(R.id.tv_cancel_account));
        Intent cancel = shadowOf(screen).getNextStartedActivity();
        assertEquals("账号注销", cancel.getStringExtra("extra_title"));
        assertTrue(cancel.getStringExtra("extra_url").contains("AccountCancel"));

        // the environment row (hidden in this build) switches sp_variable, which applies after a restart
        tap(screen.ll_env);
        assertEquals("切换到Pre环境吗?", confirm());
        restartFromDisk();
        assertEquals("lifepre", Conifg.VARIABLE);
        tap(settings().ll_env);
        assertEquals("切换到正式环境吗?", confirm());
        restartFromDisk();
        assertEquals("weltedex", Conifg.VARIABLE);
        tap(settings().ll_env);
        assertEquals("切换到Pre环境吗?", confirm());
        assertEquals("lifepre", SharedPreUtils.getString("sp_variable"));
    }

    /** Member centre -> settings -> 退出账号: the user is cleared and the member centre shows the login prompt. */
    @Test
    public void logOut() {
        Shopper.login();
        MainActivity main = Shopper.memberCentre();
        String name = UserManager.getCustomerName();
        UserFragment page = Shopper.memberCentre(main);
        // the page can be scrolled once the products below the card (guess-you-like) are in
        Host.idleUntil("the customer's card and the products below it", () -> Host.texts(main).contains(name)
                && page.recyclerView.getAdapter().getItemCount() > 1);
        page.recyclerView.scrollBy(0, 600); // the toolbar with the settings button shows once the page is scrolled
        assertTrue(Shopper.visible(page.toolbarSetting));
        tap(page.toolbarSetting);
        SettingActivity screen = Host.next(SettingActivity.class);
        tap(screen.findViewById(R.id.tv_set_login_out));
        assertEquals("确认退出本账号吗？", confirm());

        assertFalse(UserManager.isLogin());
        assertTrue(screen.isFinishing());
        Host.idleUntil("the login prompt", () -> Shopper.visible(main.findViewById(R.id.tvNoLogin)));
        assertFalse(Host.texts(main).contains(name));
    }
}

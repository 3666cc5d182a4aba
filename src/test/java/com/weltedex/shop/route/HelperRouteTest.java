/*
 * Checks that each public static String constant on HelperRoute resolves through
 * HelperRoute.getService, either to an object of the expected implementation class or to a started
 * activity of the expected screen. Expected and actual class names are gathered into two sorted
 * maps keyed by path and compared in one assertion, so a failure lists every wrong path at once.
 */
package com.weltedex.shop.route;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.weltedex.alipay.impl.AlipayManagerImpl;
import com.weltedex.amap.impl.AmapManagerImpl;
import com.weltedex.database.impl.DatabaseImpl;
import com.weltedex.shop.Host;
import com.weltedex.shop.func.order.details.view.PaymentResultActivity;
import com.weltedex.shop.func.start.main.view.MainActivity;
import com.weltedex.shop.impl.AppManagerImpl;
import com.weltedex.shop.impl.JPushManagerImpl;
import com.weltedex.shop.webview.impl.WebviewManagerImpl;
import com.weltedex.tencent.impl.TencentManagerImpl;
import com.weltedex.umeng.impl.UmengManagerImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class HelperRouteTest {

    @After
    public void tearDown() {
        Host.reset();
    }

    /** Every path HelperRoute names leads to its service, or starts its screen. */
    @Test
    public void everyPathResolves() throws Exception {
        // Map.of throws on duplicate keys, so two constants sharing one path would fail here
        // before any lookup.
        Map<String, Class<?>> expected = Map.of(
                HelperRoute.UmengManagerImpl, UmengManagerImpl.class,
                HelperRoute.AlipayManagerImpl, AlipayManagerImpl.class,
                HelperRoute.AmapManagerImpl, AmapManagerImpl.class,
                HelperRoute.JPushManagerImpl, JPushManagerImpl.class,
                HelperRoute.TencentManagerImpl, TencentManagerImpl.class,
                HelperRoute.AppManagerImpl, AppManagerImpl.class,
                HelperRoute.WebviewManagerImpl, WebviewManagerImpl.class,
                HelperRoute.DatabaseImpl, DatabaseImpl.class,
                HelperRoute.app_MainActivity, MainActivity.class,
                HelperRoute.app_PaymentResultActivity, PaymentResultActivity.class);
        Map<String, String> want = new TreeMap<>();
        Map<String, String> got = new TreeMap<>();
        // Reflection picks up every public field, so a constant added without an entry in expected
        // shows as "?" in want and fails the comparison.
        for (Field f : HelperRoute.class.getFields()) {
            // Skips instance fields and any constant that is not a String.
            if (!Modifier.isStatic(f.getModifiers()) || f.getType() != String.class) {
                continue;
            }
            String path = (String) f.get(null);
            Class<?> type = expected.get(path);
            want.put(path, type == null ? "?" : type.getName());
            Object service = HelperRoute.getService(path);
            // Taking the next started activity also removes it from the queue, so each start is
            // credited only to the path that caused it; it is null when nothing was started.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // A returned service takes precedence over a started screen; "nothing" records a path
            // that produced neither.
            got.put(path, service != null ? service.getClass().getName()
                    : started != null ? started.getComponent().getClassName() : "nothing");
        }
        assertEquals(want, got);
    }
}

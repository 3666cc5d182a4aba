package com.weltedex.shop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.shop.ShopServer;

/**
 * The host's part in the tests: the stand-in shop server (once per JVM), running the main looper
 * until what a screen awaits from the server has come, and a new process's empty static state
 * after each test (Robolectric keeps the app's classes loaded from test to test).
 */
public final class Host {

    private Host() {
    }

    public static void startServer() {
        try {
            ShopServer.start();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in shop server did not start", e);
        }
    }

    /** Runs the main looper until the condition holds; fails after 15 s. */
    public static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Whether every request the screen made (BaseActivity.addSubscription) has been answered and handled. */
    public static boolean answered(Activity screen) {
        try {
            Field list = Class.forName("com.weltedex.shop.library.view.BaseActivity").getDeclaredField("subscriptionList");
            list.setAccessible(true);
            return ((List<?>) list.get(screen)).stream().allMatch(s -> ((rx.Subscription) s).isUnsubscribed());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for a while, for what the screens do without an end to wait for. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The texts of the shown views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** A new process over the same app data: reset(), then the application's own start (App.onCreate). */
    public static void restart() {
        reset();
        RuntimeEnvironment.getApplication().onCreate();
    }

    /** What a new process would start with: no routes, no cached services, no user, no subscribers. */
    public static void reset() {
        ARouter.getInstance().destroy();
        try { // the route tables and the services made from them (destroy() empties them in debug mode only)
            Method warehouseClear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            warehouseClear.setAccessible(true);
            warehouseClear.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        clear("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
        clear("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
        clear("com.weltedex.shop.manager.DatabaseManager", "databaseService", null);
        clear("com.weltedex.shop.manager.UserManager", "user", null);
        clear("com.weltedex.shop.manager.AdvertManager", "advertBean", null);
        clear("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
        clear("com.weltedex.shop.manager.ActiManager", "activityList", new ArrayList<>()); // no open screens
        clear("com.weltedex.shop.utils.ScreenUtils", "metrics", null); // measured once a process, on the test's own screen
        // a bound click's debounce is lifted by a task on the main looper, which ends with the test
        clear("butterknife.internal.DebouncingOnClickListener", "enabled", true);
    }

    private static void clear(String className, String field, Object value) {
        try {
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(className + "." + field, e);
        }
    }
}

package com.weltedex.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.func.start.advert.view.WelcomeActivity;
import com.weltedex.shop.func.start.main.view.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.shop.ShopServer;

/**
 * The host's part in the tests: the stand-in shop server (once per JVM), running the main looper
 * until what a screen awaits from the server has come, the main screen as the launcher reaches it,
 * each next screen built from the Intent the program started, a finished screen's result handed back,
 * and a new process's empty static state after each test (Robolectric keeps the app's classes loaded
 * from test to test).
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

    /** MainActivity as WelcomeActivity starts it on a later run (past the first-run agreement), once its tabs are built. */
    public static MainActivity main() {
        SharedPreUtils.putBoolean("sp_first_run", false);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        MainActivity main = next(MainActivity.class);
        idleUntil("the tabs", () -> texts(main).contains("会员中心"));
        return main;
    }

    /** Waits until the screen the program started last is of this class, and builds it as the system would. */
    public static <T extends Activity> T next(Class<T> screen) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        idleUntil(screen.getSimpleName() + " to start", () -> app.peekNextStartedActivity() != null
                && app.peekNextStartedActivity().getComponent() != null
                && screen.getName().equals(app.peekNextStartedActivity().getComponent().getClassName()));
        return Robolectric.buildActivity(screen, started()).setup().get();
    }

    /** The Intent of the screen the program started last (and takes it off the list), or null. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Hands a finished screen's result to the screen that started it for a result, as the system does. */
    public static void returnResult(Activity caller, Activity finished) {
        idleUntil(finished.getClass().getSimpleName() + " done", finished::isFinishing);
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idleFor(100);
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

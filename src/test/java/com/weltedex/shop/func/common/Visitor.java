package com.weltedex.shop.func.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltedex.shop.Host;
import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.db.DBUser;
import com.weltedex.shop.func.start.advert.view.WelcomeActivity;
import com.weltedex.shop.func.order.Shopper;
import com.weltedex.shop.func.start.main.view.MainActivity;
import com.weltedex.shop.manager.UserManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.utils.GsonUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Random;

import standin.shop.ShopServer;

/**
 * Test set-up of the jobs13 tests (test scope only). login() signs a fresh customer in with the calls the login
 * screen makes (POST Sms, the code read from the stand-in server, PUT Account/Mobile) and keeps the user as
 * LoginPresenter does (UserManager.setUser). main() is the main screen as a returning user reaches it from the
 * launcher; next() builds the screen the program started last, from the Intent the program built.
 */
public final class Visitor {

    private static final Random RANDOM = new Random();

    private Visitor() {
    }

    public static DBUser login() {
        String mobile = "13713" + String.format("%06d", RANDOM.nextInt(1_000_000));
        Shopper.call((s, api) -> api.smsCode(s, mobile, "mobileLogin", "", ""));
        String code = ShopServer.smsCodeFor(mobile);
        HttpResult user = Shopper.call((s, api) -> api.loginByPhone(s, mobile, code, ""));
        UserManager.setUser(GsonUtils.jsonToObject(user.getData().toString(), DBUser.class));
        return UserManager.getUser();
    }

    public static MainActivity main() {
        SharedPreUtils.putBoolean("sp_first_run", false);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        Host.idleUntil("the tabs", () -> Host.texts(main).contains("会员中心"));
        return main;
    }

    /** Clicks the shown text's nearest clickable view (itself or a parent), as a finger on that text would. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + Host.texts(root));
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static <T extends Activity> T next(Class<T> screen) {
        Intent intent = started();
        if (intent == null || intent.getComponent() == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The Intent of the screen the program started last (and takes it off the list), or null. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}

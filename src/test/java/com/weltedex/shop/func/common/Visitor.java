package com.weltedex.shop.func.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.db.DBUser;
import com.weltedex.shop.func.start.advert.view.WelcomeActivity;
import com.weltedex.shop.func.start.main.view.MainActivity;
import com.weltedex.shop.manager.UserManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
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
        call(s -> ApiFacory.getApi().smsCode(s, mobile, "mobileLogin", "", ""));
        String code = ShopServer.smsCodeFor(mobile);
        HttpResult user = call(s -> ApiFacory.getApi().loginByPhone(s, mobile, code, ""));
        UserManager.setUser(GsonUtils.jsonToObject(user.getData().toString(), DBUser.class));
        return UserManager.getUser();
    }

    public static MainActivity main() {
        SharedPreUtils.putBoolean("sp_first_run", false);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        RecyclerView tabs = main.tabBar.findViewById(R.id.recyclerView);
        long t0 = System.currentTimeMillis();
        for (int i = 0; i < 4 && tabs.getChildCount() < 4; i++) { Host.idleFor(1000); System.out.println("DBG " + (System.currentTimeMillis() - t0) + " " + tabs.getChildCount() + " " + (tabs.getAdapter() == null ? -1 : tabs.getAdapter().getItemCount()) + " " + tabs.getWidth() + " " + tabs.isLayoutRequested() + Host.texts(main)); }
        Host.idleUntil("the tabs", () -> tabs.getChildCount() >= 4);
        return main;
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

    interface Call {
        void go(ProgressSubscriber s);
    }

    static HttpResult call(Call request) {
        HttpResult[] out = new HttpResult[1];
        String[] error = new String[1];
        request.go(new ProgressSubscriber() {
            @Override
            public void next(HttpResult data) {
                out[0] = data;
            }

            @Override
            public void error(int code, String msg, HttpResult data) {
                error[0] = code + " " + msg;
            }
        });
        Host.idleUntil("an answer", () -> out[0] != null || error[0] != null);
        if (error[0] != null) {
            throw new AssertionError("server refused: " + error[0]);
        }
        return out[0];
    }
}

package com.weltedex.shop.func.order;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.db.DBUser;
import com.weltedex.shop.func.order.list.view.OrderDetailsActivity;
import com.weltedex.shop.func.order.list.view.OrderListActivity;
import com.weltedex.shop.func.start.advert.view.WelcomeActivity;
import com.weltedex.shop.func.start.main.view.MainActivity;
import com.weltedex.shop.manager.UserManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.Api;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.GsonUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BiConsumer;

import standin.shop.ShopServer;

/**
 * Test set-up shared by the order tests (test scope only). A fresh customer logs in through the Api calls the
 * login screen makes (POST Sms, the code read from the stand-in server, PUT Account/Mobile, then
 * UserManager.setUser as LoginPresenter does); orders are placed through the Api calls the checkout screen makes
 * (POST customer address, v1/addItem, v1/checkout), leaving them unpaid until a test calls ShopServer.markPaid.
 * The member centre is opened as a returning user reaches it, and each next screen is built from the Intent the
 * program itself started.
 */
public final class Shopper {

    public static final int SKU = 1011, SKU2 = 1201; // in stock, one SKU per product
    private static final Random RANDOM = new Random();

    private Shopper() {
    }

    /** Logs a new customer in with a fresh mobile of this test family; returns the mobile. */
    public static String login() {
        String mobile = "1391" + String.format("%07d", RANDOM.nextInt(10_000_000));
        call((s, api) -> api.smsCode(s, mobile, "login", "", ""));
        String code = ShopServer.smsCodeFor(mobile);
        HttpResult user = call((s, api) -> api.loginByPhone(s, mobile, code, ""));
        UserManager.setUser(GsonUtils.jsonToObject(user.getData().toString(), DBUser.class));
        return mobile;
    }

    /** Places an unpaid order of the SKUs (one each) to a new address; returns the order code. */
    public static String order(int... skus) {
        return order(false, skus);
    }

    /** The same, paying with the customer's points as far as they go when asked to (usageType 1). */
    public static String order(boolean points, int... skus) {
        HttpResult id = call((s, api) -> api.addAddress(s, "张三", "13900000000", 310115, "世纪大道1号"));
        for (int sku : skus) {
            call((s, api) -> api.addItem(s, sku, 1, null, null));
        }
        ArrayMap<String, Object> data = new ArrayMap<>();
        data.put("deliveryId", (int) Double.parseDouble(id.InnerData.toString()));
        data.put("DeliveryTimeId", 1);
        data.put("IfInvoice", false);
        data.put("usageType", points ? 1 : 0);
        HttpResult done = call((s, api) -> api.order(s, data));
        return new JsonParser().parse(done.JsonString).getAsJsonObject().getAsJsonObject("Data").get("orderCode").getAsString();
    }

    /** Moves an unpaid order on to received: paid and shipped as the back office would, receipt confirmed by the customer. */
    public static String received(String code) {
        ShopServer.markPaid(code);
        ShopServer.ship(code);
        call((s, api) -> api.confirmOrder(s, code, ""));
        return code;
    }

    /** Runs one Api call and waits for its answer; fails if the server refuses it. */
    public static HttpResult call(BiConsumer<ProgressSubscriber, Api> request) {
        HttpResult[] out = new HttpResult[1];
        String[] error = new String[1];
        request.accept(new ProgressSubscriber() {
            @Override
            public void next(HttpResult data) {
                out[0] = data;
            }

            @Override
            public void error(int code, String msg, HttpResult data) {
                error[0] = code + " " + msg;
            }
        }, ApiFacory.getApi());
        Host.idleUntil("an answer", () -> out[0] != null || error[0] != null);
        if (error[0] != null) {
            throw new AssertionError("server refused: " + error[0]);
        }
        return out[0];
    }

    /** The member centre tab of the main screen, as a returning user (past the first-run agreement) reaches it. */
    public static MainActivity memberCentre() {
        SharedPreUtils.putBoolean("sp_first_run", false);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        RecyclerView tabs = (RecyclerView) ((ViewGroup) main.tabBar.getChildAt(0)).getChildAt(2); // the bar under the pages
        Host.idleUntil("the tabs", () -> tabs.getChildCount() >= 4);
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        Host.idleUntil("the member centre", () -> visible(main.findViewById(R.id.rlOrder)));
        return main;
    }

    /** The order list a member centre entry (全部, 待付款, ... by its view id) opens, once it shows this order. */
    public static OrderListActivity orders(int entry, String code) {
        memberCentre().findViewById(entry).performClick();
        OrderListActivity list = next(OrderListActivity.class);
        Host.idleUntil("order " + code + " in the list", () -> row(list.recyclerView, code) != null);
        return list;
    }

    /** The details of an order, opened by tapping its row in the list. */
    public static OrderDetailsActivity details(OrderListActivity list, String code) {
        row(list.recyclerView, code).performClick();
        OrderDetailsActivity details = next(OrderDetailsActivity.class);
        Host.idleUntil("the order's details", () -> details.statePageView.isShowSuccess());
        return details;
    }

    /** Waits until the screen the program started last is of this class, and builds it as the system would. */
    public static <T extends Activity> T next(Class<T> screen) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Host.idleUntil(screen.getSimpleName() + " to start", () -> app.peekNextStartedActivity() != null
                && screen.getName().equals(app.peekNextStartedActivity().getComponent().getClassName()));
        return Robolectric.buildActivity(screen, app.getNextStartedActivity()).setup().get();
    }

    /** A tap a moment after the last one: the bound (ButterKnife) clicks ignore a second tap within one main-loop turn. */
    public static void tap(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
    }

    /** Picks one photo through the screen's photo button: camera and storage granted, the picker answering one small file. */
    public static void attachPhoto(Activity screen, int button) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        tap(screen.findViewById(button));
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        File photo = new File(screen.getCacheDir(), "photo" + RANDOM.nextInt(1000) + ".png");
        try {
            Files.write(photo.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ArrayList<String> picked = new ArrayList<>(List.of(photo.getPath()));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
    }

    /** The text of the latest toast (ToastUtils shows its text in a view of its own), or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    public static boolean visible(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return view != null && view.isAttachedToWindow();
    }

    /** The row of a list whose texts contain the given one, or null. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (Host.texts(child).contains(text)) {
                return child;
            }
        }
        return null;
    }

    /** The view of this id in a row whose texts contain the given one. */
    public static View inRow(RecyclerView list, String text, int id) {
        View row = row(list, text);
        if (row == null) {
            throw new AssertionError("no row with " + text + " in " + Host.texts(list));
        }
        return ((ViewGroup) row).findViewById(id);
    }
}

package com.weltedex.shop.func.order;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.db.DBUser;
import com.weltedex.shop.func.order.list.view.OrderDetailsActivity;
import com.weltedex.shop.func.order.list.view.OrderListActivity;
import com.weltedex.shop.func.start.main.view.MainActivity;
import com.weltedex.shop.func.user.account.view.LoginActivity;
import com.weltedex.shop.func.user.account.view.NewLoginActivity;
import com.weltedex.shop.func.user.me.view.UserFragment;
import com.weltedex.shop.manager.UserManager;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.Api;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.utils.GsonUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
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
import java.util.function.Predicate;

import standin.shop.ShopServer;

/**
 * The user's steps in the tests (test scope only): finding, tapping and reading what the user sees, toasts and
 * dialogs, list rows, and logging a customer in, either through the Api calls the login screen makes (POST Sms, the
 * code read from the stand-in server, PUT Account/Mobile, then UserManager.setUser as LoginPresenter does) or through
 * the program's own login screens. Orders are placed through the Api calls the checkout screen makes (POST customer
 * address, v1/addItem, v1/checkout), leaving them unpaid until a test calls ShopServer.markPaid; the member centre
 * is opened as a returning user reaches it.
 */
public final class Shopper {

    public static final int SKU = 1011, SKU2 = 1201; // in stock, one SKU per product
    private static final Random RANDOM = new Random();

    private Shopper() {
    }

    /** A fresh mobile of this test family. */
    public static String mobile() {
        return "1362" + String.format("%07d", RANDOM.nextInt(10_000_000));
    }

    /** Logs a new customer in with a fresh mobile; returns the user (its Phone is the mobile). */
    public static DBUser login() {
        String mobile = mobile();
        call((s, api) -> api.smsCode(s, mobile, "mobileLogin", "", ""));
        String code = ShopServer.smsCodeFor(mobile);
        HttpResult user = call((s, api) -> api.loginByPhone(s, mobile, code, ""));
        UserManager.setUser(GsonUtils.jsonToObject(user.getData().toString(), DBUser.class));
        return UserManager.getUser();
    }

    /** The program's SMS login from NewLoginActivity (as ActivityUtils.startLogin opens it). */
    public static void login(String mobile) {
        NewLoginActivity start = Host.next(NewLoginActivity.class);
        tap(start.findViewById(R.id.mobileLogin));
        LoginActivity login = Host.next(LoginActivity.class);
        login.etPhone.setText(mobile);
        tap(login.tvSmsCode);
        Host.idleUntil("sms code", () -> ShopServer.smsCodeFor(mobile) != null);
        login.etSmsCode.setText(ShopServer.smsCodeFor(mobile));
        tap(login.checkbox);
        tap(login.tvLogin);
        Host.returnResult(start, login);
        Host.idleUntil("logged in", UserManager::isLogin);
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
        MainActivity main = Host.main();
        RecyclerView tabs = (RecyclerView) ((ViewGroup) main.tabBar.getChildAt(0)).getChildAt(2); // the bar under the pages
        tap(tabs.getChildAt(tabs.getChildCount() - 1));
        Host.idleUntil("the member centre", () -> visible(main.findViewById(R.id.rlOrder)));
        return main;
    }

    /** The member centre tab's fragment (its ids recur in the other tabs). */
    public static UserFragment memberCentre(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) {
                return (UserFragment) f;
            }
        }
        throw new AssertionError("no member centre tab");
    }

    /** The order list a member centre entry (全部, 待付款, ... by its view id) opens, once it shows this order. */
    public static OrderListActivity orders(int entry, String code) {
        memberCentre().findViewById(entry).performClick();
        OrderListActivity list = Host.next(OrderListActivity.class);
        Host.idleUntil("order " + code + " in the list", () -> row(list.recyclerView, code) != null);
        return list;
    }

    /** The details of an order, opened by tapping its row in the list. */
    public static OrderDetailsActivity details(OrderListActivity list, String code) {
        row(list.recyclerView, code).performClick();
        OrderDetailsActivity details = Host.next(OrderDetailsActivity.class);
        Host.idleUntil("the order's details", () -> details.statePageView.isShowSuccess());
        return details;
    }

    /**
     * Taps a view the user can tap, a moment after the last tap (the bound ButterKnife clicks ignore a second tap
     * within one main-loop turn), then lets the main looper run.
     */
    public static void tap(View view) {
        assertTrue("tapped view is disabled", view.isEnabled());
        ShadowLooper.idleMainLooper();
        view.performClick();
        Host.idleFor(100);
    }

    /** Taps what shows text under root (once it shows): the nearest view up from it that listens to clicks. */
    public static void tap(View root, String text) {
        Host.idleUntil(text, () -> find(root, text) != null);
        View v = find(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    /** The shown TextView under root whose text is exactly text, or null. */
    public static TextView find(View root, String text) {
        return find(root, TextView.class, v -> text.contentEquals(v.getText()));
    }

    /** The first shown view of this type under root that passes the test, or null (views of dialogs built in code). */
    public static <T extends View> T find(View root, Class<T> type, Predicate<T> test) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(root) && test.test(type.cast(root))) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of a TextView (or EditText) of the screen. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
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

    /** The text of the toast shown last (ToastUtils' toast view is a TextView; other toasts have their own text), or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null || toast.getView() == null ? ShadowToast.getTextOfLatestToast() : ((TextView) toast.getView()).getText().toString();
    }

    /** Waits for the toast with this text. */
    public static void awaitToast(String text) {
        Host.idleUntil("toast " + text, () -> text.equals(toast()));
    }

    /** The window of the dialog shown last. */
    public static View dialog() {
        Host.idleFor(100);
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d.getWindow().getDecorView();
    }

    /** Whether a dialog is showing this text now. */
    public static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && find(d.getWindow().getDecorView(), text) != null;
    }

    /** Taps the button with this text of the picker dialog shown last (region, date), once it is up. */
    public static void tapPicker(String text) {
        Host.idleUntil("the picker", () -> dialogShows(text));
        tap(dialog(), text);
    }

    /** Taps 确定 on the WeltedexDialog shown last; returns the dialog's message. */
    public static String confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString();
        tap(dialog.findViewById(R.id.tvConfirm));
        return message;
    }

    public static boolean visible(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return view != null && view.isAttachedToWindow();
    }

    /** The row of a list that shows text, scrolled to; null when no row shows it. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Host.idleFor(20);
            for (int c = 0; c < list.getChildCount(); c++) {
                if (find(list.getChildAt(c), text) != null) {
                    return list.getChildAt(c);
                }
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

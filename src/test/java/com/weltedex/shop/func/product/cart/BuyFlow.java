package com.weltedex.shop.func.product.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.func.order.details.view.OrderActivity;
import com.weltedex.shop.func.product.cart.view.CartFragment;
import com.weltedex.shop.func.product.details.view.ItemActivity;
import com.weltedex.shop.func.product.details.view.ItemDetailsFragment;
import com.weltedex.shop.func.start.advert.view.WelcomeActivity;
import com.weltedex.shop.func.start.main.view.MainActivity;
import com.weltedex.shop.func.user.account.view.LoginActivity;
import com.weltedex.shop.func.user.account.view.NewLoginActivity;
import com.weltedex.shop.func.user.address.view.AddAddressActivity;
import com.weltedex.shop.manager.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.shop.ShopServer;

/**
 * What the buying jobs' tests share: the program's start (a later run, as WelcomeActivity starts
 * MainActivity), the next screen a screen started, finding and tapping what the user sees, and the
 * program's own mobile + SMS login (NewLoginActivity → LoginActivity, the code read off the server).
 */
public final class BuyFlow {

    private BuyFlow() {
    }

    /** MainActivity as WelcomeActivity starts it on a later run, with the home feed loaded. */
    public static MainActivity startMain() {
        SharedPreUtils.putBoolean("sp_first_run", false);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        MainActivity main = next(MainActivity.class);
        Host.idleUntil("home feed", () -> find(main.getWindow().getDecorView(), "草本洗发水") != null);
        return main;
    }

    /** The screen the program started last, created and shown with the program's own Intent. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The shown TextView under root whose text is exactly text, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a view, then lets the main looper run (ButterKnife drops a second tap in the same frame). */
    public static void click(View v) {
        v.performClick();
        Host.idleFor(100);
    }

    /** Taps what shows text (once it shows): the nearest view up from it that listens to clicks. */
    public static void tap(View root, String text) {
        Host.idleUntil(text, () -> find(root, text) != null);
        View v = find(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** The page a card of a product with SKU choices opens, once its details and chosen SKU are shown. */
    public static ItemActivity openItem(View from, String name) {
        tap(from, name);
        ItemActivity item = next(ItemActivity.class);
        ItemDetailsFragment details = item.itemFragment.detailsFragment;
        Host.idleUntil("details of " + name, () -> details.tvCommentCount.getText().length() > 0 // the item
                && details.tvSelectedProduct.getText().length() > 0 && !name.contentEquals(details.tvSelectedProduct.getText())); // its SKUs
        return item;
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

    /** The text of the toast shown last (ToastUtils shows it in its own view), or null. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null || t.getView() == null ? null : ((TextView) t.getView()).getText().toString();
    }

    /** The row (a list's child) that holds the shown text under root. */
    public static View rowOf(View root, String text) {
        View v = find(root, text);
        assertNotNull("nothing shows " + text, v);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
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

    /** The cart tab of MainActivity, tapped in its tab bar, once the cart has loaded. */
    public static CartFragment cartTab(MainActivity main) {
        View tabs = main.tabBar.getChildAt(main.tabBar.getChildCount() - 1); // the bar below the tabs' pages
        while (!(tabs instanceof RecyclerView)) {
            tabs = ((ViewGroup) tabs).getChildAt(((ViewGroup) tabs).getChildCount() - 1);
        }
        tap(tabs, "购物车");
        CartFragment cart = (CartFragment) main.tabBar.getCurrentFragment();
        Host.idleUntil("cart", () -> cart.getPresenter().cartMode != null);
        return cart;
    }

    /** Adds a one-SKU product from the cart's guess-you-like list (its cart icon), once the cart shows n lines. */
    public static void addLike(CartFragment cart, String name, int lines) {
        Host.idleUntil("guess-you-like " + name, () -> row(cart.nslvCart, name) != null);
        click(row(cart.nslvCart, name).findViewById(R.id.ivCart));
        Host.idleUntil(name + " in the cart", () -> cart.getPresenter().cartMode.Data.TotalQuantity > 0
                && cart.getPresenter().cartMode.Data.Promotions.stream().filter(p -> p.itemBean != null).count() == lines);
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    public static void back(Activity caller, Activity finished) {
        Host.idleUntil(finished.getClass().getSimpleName() + " done", finished::isFinishing);
        ShadowActivity done = Shadows.shadowOf(finished);
        Shadows.shadowOf(caller).receiveResult(finished.getIntent(), done.getResultCode(), done.getResultIntent());
        Host.idleFor(100);
    }

    /**
     * A logged-in customer's checkout page for one 洗发水旅行装 (9.9, one-SKU), from the cart tab's
     * "去结算", with a first address added from the page's empty state as a new customer must.
     */
    public static OrderActivity orderPage(String mobile) {
        CartFragment cart = cartTab(startMain());
        click(cart.rlNoLogin);
        login(mobile);
        addLike(cart, "洗发水旅行装", 1);
        click(cart.btnCartOrderSubmit);
        OrderActivity order = next(OrderActivity.class);
        Host.idleUntil("no address yet", () -> order.statePageView.emptyView.getVisibility() == View.VISIBLE);
        click(order.statePageView.emptyView.button);
        AddAddressActivity add = next(AddAddressActivity.class);
        add.et_name.setText("张三");
        add.et_phone.setText(mobile);
        add.et_detail.setText("世纪大道1号");
        click(add.findViewById(R.id.ll_region));
        Host.idleUntil("region picker", () -> dialogShows("确认"));
        tap(dialog(), "确认");
        click(add.tv_save);
        back(order, add);
        Host.idleUntil("order with address", () -> "张三".contentEquals(order.tvName.getText()));
        return order;
    }

    /** The program's SMS login from NewLoginActivity (as ActivityUtils.startLogin opens it). */
    public static void login(String mobile) {
        NewLoginActivity start = next(NewLoginActivity.class);
        click(start.findViewById(R.id.mobileLogin));
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        login.etPhone.setText(mobile);
        click(login.tvSmsCode);
        Host.idleUntil("sms code", () -> ShopServer.smsCodeFor(mobile) != null);
        login.etSmsCode.setText(ShopServer.smsCodeFor(mobile));
        click(login.checkbox);
        click(login.tvLogin);
        Host.idleUntil("login", login::isFinishing);
        Shadows.shadowOf(start).receiveResult(intent, Activity.RESULT_OK, null);
        Host.idleUntil("logged in", UserManager::isLogin);
    }
}

/*
 * Drives the login screens end to end against ShopServer: SMS-code login from the member centre
 * with a guest cart merge, password login, the login gate in front of the points screen with no
 * WeChat app, and binding a mobile to a WeChat session. SMS codes are read straight from the
 * server, not from any UI. Host.next takes the activity a tap started, and Host.returnResult hands
 * a finished screen's result to its caller, so the steps must follow the order of the screens.
 */
package com.weltedex.shop.func.user.account;

import static com.weltedex.shop.func.order.Shopper.awaitToast;
import static com.weltedex.shop.func.order.Shopper.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.config.ConfigManager;
import com.weltedex.shop.func.order.Shopper;
import com.weltedex.shop.func.start.main.view.MainActivity;
import com.weltedex.shop.func.user.account.view.BindMobileActivity;
import com.weltedex.shop.func.user.account.view.LoginActivity;
import com.weltedex.shop.func.user.account.view.NewLoginActivity;
import com.weltedex.shop.func.user.integral.view.IntegralActivity;
import com.weltedex.shop.manager.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    /** Types the mobile and taps 获取验证码; returns the code the server sent. */
    static String sendCode(EditText phone, View sms, String mobile) {
        phone.setText(mobile);
        tap(sms);
        // The code exists only once the request has reached the server, so the wait polls
        // smsCodeFor until it is non-null, and the same lookup then returns it.
        Host.idleUntil("the SMS code", () -> ShopServer.smsCodeFor(mobile) != null);
        return ShopServer.smsCodeFor(mobile);
    }

    /** Member centre -> 登录 -> 手机号登录 by SMS code: a wrong code is refused, the right one logs in and merges the guest cart. */
    @Test
    public void smsLoginFromMemberCentre() {
        MainActivity main = Shopper.memberCentre();
        // Waits for the guest cart key before adding to the cart, so the items go into the guest
        // cart that the login later merges.
        Host.idleUntil("the guest cart key", () -> !ConfigManager.getCk().isEmpty());
        // Adds two of Shopper.SKU as a guest through the API directly; 2 is the quantity the merge
        // check later looks for.
        Shopper.call((s, api) -> api.addItem(s, Shopper.SKU, 2, null, null));

        tap(main.findViewById(R.id.tvNoLogin));
        NewLoginActivity entry = Host.next(NewLoginActivity.class);
        tap(entry.findViewById(R.id.mobileLogin));
        LoginActivity login = Host.next(LoginActivity.class);
        // The agreement must be ticked, since LoginPresenterTest shows the login button stays
        // disabled without it.
        login.checkbox.setChecked(true);
        String mobile = Shopper.mobile();
        String code = sendCode(login.etPhone, login.tvSmsCode, mobile);

        // Picks a code that surely differs from the real one: 000001 if the server sent 000000,
        // otherwise 000000.
        login.etSmsCode.setText(code.equals("000000") ? "000001" : "000000");
        tap(login.tvLogin);
        awaitToast("验证码错误");
        assertFalse(UserManager.isLogin());

        login.etSmsCode.setText(code);
        tap(login.tvLogin);
        Host.idleUntil("the login", login::isFinishing);
        // The login screen finished with a result, and passing it to the entry makes the entry
        // finish too.
        Host.returnResult(entry, login);
        assertTrue(entry.isFinishing());
        // A cart line reads SKU, quantity and checked state; the merged line carries the guest's
        // quantity of 2.
        Host.idleUntil("the guest cart merged", () -> ShopServer.cartLines(mobile).contains(Shopper.SKU + " x 2 checked"));
        Host.idleUntil("the customer on the member centre", () -> Host.texts(main).contains(UserManager.getCustomerName()));

        // Checks that the logged-in user, with this mobile, is still read back after Host.restart.
        Host.restart();
        assertEquals(mobile, UserManager.getUser().Phone);
    }

    /** Password login: a wrong password is refused with the server's message, the right one logs in. */
    @Test
    public void passwordLogin() {
        String mobile = Shopper.mobile();
        // Sets up an account with a known password through the API only: register with one SMS
        // code, then reset the password with a second code of type resetPassword.
        Shopper.call((s, api) -> api.smsCode(s, mobile, "register", "", ""));
        Shopper.call((s, api) -> api.register(s, mobile, ShopServer.smsCodeFor(mobile), ""));
        Shopper.call((s, api) -> api.smsCode(s, mobile, "resetPassword", "", ""));
        Shopper.call((s, api) -> api.resetPassword(s, mobile, "secret88", ShopServer.smsCodeFor(mobile)));

        // Built directly, as the trailing comment says, rather than reached through the member
        // centre.
        NewLoginActivity entry = Robolectric.buildActivity(NewLoginActivity.class).setup().get(); // as ActivityUtils.startLogin
        tap(entry.findViewById(R.id.mobileLogin));
        LoginActivity login = Host.next(LoginActivity.class);
        // Switches the form to password mode before typing, so etPassword is the field this login
        // uses.
        tap(login.rlPasswordLogin);
        login.checkbox.setChecked(true);
        login.etPhone.setText(mobile);
        login.etPassword.setText("secret99");
        tap(login.tvLogin);
        awaitToast("密码错误");
        assertFalse(UserManager.isLogin());

        login.etPassword.setText("secret88");
        tap(login.tvLogin);
        Host.idleUntil("the login", login::isFinishing);
        // This entry is not handed the result, so success is read from the login screen's own
        // result code.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(mobile, UserManager.getUser().Phone);
    }

    /** A screen that needs a login (现金积分, logged out) opens the login entry; WeChat login finds no WeChat app there. */
    @Test
    public void loginEntryAndWeChatWithoutWeChat() {
        RecyclerView counters = Shopper.memberCentre().findViewById(R.id.rvInfo);
        Host.idleUntil("the counters", () -> Shopper.row(counters, "现金积分") != null);
        tap(Shopper.row(counters, "现金积分"));
        // Opening 现金积分 while logged out starts IntegralActivity, which finishes at once and starts
        // the login entry in its place.
        assertTrue(Host.next(IntegralActivity.class).isFinishing());
        NewLoginActivity entry = Host.next(NewLoginActivity.class);
        tap(entry.findViewById(R.id.wxLogin));
        // No WeChat app is installed under Robolectric, so the entry reports that and stays open,
        // still logged out.
        awaitToast("您还没有安装微信客户端");
        assertFalse(UserManager.isLogin());
        assertFalse(entry.isFinishing());
    }

    /** A WeChat account without a mobile binds one by SMS code (BindMobileActivity, as NewLoginPresenter starts it). */
    @Test
    public void bindMobile() {
        // Starts the bind screen with the extra_data that NewLoginPresenter passes for a WeChat
        // account.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindMobileActivity.class).putExtra("extra_data", "wx-session");
        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class, intent).setup().get();
        bind.checkbox.setChecked(true);
        String mobile = Shopper.mobile();
        String code = sendCode(bind.etPhone, bind.tvSmsCode, mobile);
        bind.etSmsCode.setText(code);
        tap(bind.tvNext);
        Host.idleUntil("the binding", bind::isFinishing);
        // A successful bind returns RESULT_OK and leaves the user logged in under the new mobile.
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals(mobile, UserManager.getUser().Phone);
    }
}

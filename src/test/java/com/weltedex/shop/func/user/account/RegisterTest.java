/*
 * Covers the two uses of RegisterActivity: registering a new customer from the mobile login
 * screen, and the SMS check before a new password is set from settings. The same activity shows
 * 新用户注册 or 重置密码 depending on how it was started. Each finished screen's result is handed back
 * through returnResult, so the earlier screens close in turn. SMS codes come from
 * LoginTest.sendCode.
 */
package com.weltedex.shop.func.user.account;

import static com.weltedex.shop.func.order.Shopper.awaitToast;
import static com.weltedex.shop.Host.returnResult;
import static com.weltedex.shop.func.order.Shopper.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.func.order.Shopper;
import com.weltedex.shop.func.user.account.view.LoginActivity;
import com.weltedex.shop.func.user.account.view.NewLoginActivity;
import com.weltedex.shop.func.user.account.view.RegisterActivity;
import com.weltedex.shop.func.user.account.view.ResetPasswordActivity;
import com.weltedex.shop.func.user.setting.SettingActivity;
import com.weltedex.shop.manager.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    /** 手机号登录 -> 注册 with an SMS code: the new customer is logged in and every login screen closes. */
    @Test
    public void registerFromLogin() {
        NewLoginActivity entry = Robolectric.buildActivity(NewLoginActivity.class).setup().get(); // as ActivityUtils.startLogin
        tap(entry.findViewById(R.id.mobileLogin));
        LoginActivity login = Host.next(LoginActivity.class);
        tap(login.tvRegister);
        RegisterActivity register = Host.next(RegisterActivity.class);
        // The title tells the registration mode apart from the reset mode of the same activity.
        assertTrue(Host.texts(register).contains("新用户注册"));
        assertTrue(register.checkbox.isShown() && register.tvSmsCode.isShown() && register.tvNext.isShown());
        register.checkbox.setChecked(true);
        String mobile = Shopper.mobile();
        // sendCode types the mobile, taps the SMS button and returns the code the server recorded,
        // which goes straight into the code field.
        register.etSmsCode.setText(LoginTest.sendCode(register.etPhone, register.tvSmsCode, mobile));
        tap(register.tvNext);
        Host.idleUntil("the registration", register::isFinishing);

        // Results are returned innermost first, register to login and then login to the entry; the
        // entry finishes only after both have passed through.
        returnResult(login, register);
        returnResult(entry, login);
        assertTrue(entry.isFinishing());
        assertEquals(mobile, UserManager.getUser().Phone);
    }

    /** Settings -> 修改密码: SMS code, then the new password, which the server then takes for a password login. */
    @Test
    public void changePasswordFromSettings() {
        // Logs in first and keeps the mobile, which the reset code is then requested for.
        String mobile = Shopper.login().Phone;
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.tv_set_reset_pwd));
        RegisterActivity check = Host.next(RegisterActivity.class);
        assertTrue(Host.texts(check).contains("重置密码"));
        // Unlike registration, no agreement is ticked here, because reset mode enables next
        // without it (see RegisterPresenterTest).
        assertTrue(check.etPhone.isShown() && check.etSmsCode.isShown() && check.tvSmsCode.isShown() && check.tvNext.isShown());
        check.etSmsCode.setText(LoginTest.sendCode(check.etPhone, check.tvSmsCode, mobile));
        tap(check.tvNext);
        ResetPasswordActivity reset = Host.next(ResetPasswordActivity.class);
        reset.etPassword.setText("newpass1");
        tap(reset.tvCommit);
        awaitToast("密码设置成功");
        // Handing the reset screen's result back closes the check screen as well.
        returnResult(check, reset);
        assertTrue(check.isFinishing());

        // The new password is checked by logging in with it through the API rather than the UI.
        Shopper.call((s, api) -> api.loginByPassword(s, mobile, "newpass1", ""));
    }
}

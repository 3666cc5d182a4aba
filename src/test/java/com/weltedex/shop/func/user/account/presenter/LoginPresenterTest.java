/*
 * Checks LoginActivity's input rules and SMS state: which buttons the typed text enables, the
 * captcha the server demands after repeated codes, and the 60-second countdown. The countdown is
 * kept in shared preferences and carries over to new screens. Each screen is built straight with
 * Robolectric, as NewLoginActivity would start it, with the server running for the code and
 * captcha requests.
 */
package com.weltedex.shop.func.user.account.presenter;

import static com.weltedex.shop.func.order.Shopper.awaitToast;
import static com.weltedex.shop.func.order.Shopper.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.weltedex.shop.Host;
import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.func.order.Shopper;
import com.weltedex.shop.func.user.account.view.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    private static LoginActivity login() {
        // Each call yields a fresh activity, so a later screen sees only state that outlived the
        // earlier one, such as the stored countdown.
        return Robolectric.buildActivity(LoginActivity.class).setup().get(); // as NewLoginActivity starts it
    }

    /** The buttons follow the input: an 11-digit mobile, a 6-digit code or a 6-character password, and the agreement. */
    @Test
    public void buttonsFollowTheInput() {
        LoginActivity screen = login();
        // Ten digits keep the SMS button off; the eleventh digit enables it.
        screen.etPhone.setText("1390000000");
        assertFalse(screen.tvSmsCode.isEnabled());
        screen.etPhone.setText("13900000000");
        assertTrue(screen.tvSmsCode.isEnabled());
        // With the agreement ticked, a 5-digit code still leaves login off, and six digits turn it
        // on.
        screen.etSmsCode.setText("12345");
        screen.checkbox.setChecked(true);
        assertFalse(screen.tvLogin.isEnabled());
        screen.etSmsCode.setText("123456");
        assertTrue(screen.tvLogin.isEnabled());
        screen.checkbox.setChecked(false);
        assertFalse(screen.tvLogin.isEnabled());
        // Unticking the agreement disables only login; the SMS button stays on.
        assertTrue(screen.tvSmsCode.isEnabled());

        screen.checkbox.setChecked(true);
        // Password mode hides the SMS code row and applies the 6-character rule to the password
        // instead.
        tap(screen.rlPasswordLogin);
        assertEquals(View.GONE, screen.rlSmsCode.getVisibility());
        screen.etPassword.setText("12345");
        assertFalse(screen.tvLogin.isEnabled());
        screen.etPassword.setText("123456");
        assertTrue(screen.tvLogin.isEnabled());
    }

    /** After three codes to one mobile the server asks for a captcha: the captcha row shows and gates the SMS button. */
    @Test
    public void captchaAfterTooManyCodes() {
        String mobile = Shopper.mobile();
        // Three codes sent through the API to the same mobile reach the server's limit, so the UI
        // request that follows is refused with a captcha prompt.
        for (int i = 0; i < 3; i++) {
            Shopper.call((s, api) -> api.smsCode(s, mobile, "mobileLogin", "", ""));
        }
        LoginActivity screen = login();
        screen.checkbox.setChecked(true);
        screen.etPhone.setText(mobile);
        tap(screen.tvSmsCode);
        awaitToast("请输入图形验证码");
        assertEquals(View.VISIBLE, screen.rlCaptcha.getVisibility());
        Host.idleUntil("the captcha image", () -> screen.ivCaptcha.getDrawable() != null);
        // With the captcha row showing, the SMS button also waits for captcha text.
        assertFalse(screen.tvSmsCode.isEnabled());
        screen.etCaptcha.setText("1234");
        assertTrue(screen.tvSmsCode.isEnabled());
    }

    /** A sent code starts a 60 s countdown that a new screen resumes; when it runs out the button is back. */
    @Test
    public void smsCountdown() {
        LoginActivity screen = login();
        screen.checkbox.setChecked(true);
        screen.etPhone.setText(Shopper.mobile());
        tap(screen.tvSmsCode);
        // The first tick shows 59, one second into the 60.
        Host.idleUntil("the countdown", () -> screen.tvSmsCode.getText().toString().equals("重新获取(59)"));
        assertFalse(screen.tvSmsCode.isEnabled());

        // A new screen reads the stored send time and resumes in the fifties rather than starting
        // over.
        LoginActivity reopened = login();
        reopened.etPhone.setText("13900000000");
        Host.idleUntil("the resumed countdown", () -> reopened.tvSmsCode.getText().toString().matches("重新获取\\(5\\d\\)"));
        assertFalse(reopened.tvSmsCode.isEnabled());

        // Backdates the stored send time, for example now minus 59 000 ms, which leaves 60 - 59 =
        // 1 s before the button comes back.
        SharedPreUtils.putLong("sp_time_countdown", System.currentTimeMillis() - 59_000); // sent 59 s ago
        LoginActivity later = login();
        later.etPhone.setText("13900000000");
        Host.idleUntil("the end of the countdown", () -> later.tvSmsCode.getText().toString().equals("重新获取"));
        assertTrue(later.tvSmsCode.isEnabled());
        // When the countdown ends, its key is removed, so a later screen starts with no countdown.
        assertFalse(SharedPreUtils.contains("sp_time_countdown"));
    }
}

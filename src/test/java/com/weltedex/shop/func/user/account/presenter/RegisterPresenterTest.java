/*
 * Checks the button rules of RegisterActivity and ResetPasswordActivity by setting text and
 * reading isEnabled, with no server started. buttons() renders the SMS and next states as one
 * string, so each case is a single assertion. Screens are built in register mode and reset mode
 * with the extras their callers put.
 */
package com.weltedex.shop.func.user.account.presenter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.weltedex.shop.Host;
import com.weltedex.shop.func.user.account.view.RegisterActivity;
import com.weltedex.shop.func.user.account.view.ResetPasswordActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegisterPresenterTest {

    @After
    public void tearDown() {
        Host.reset();
    }

    /** "sms button, next button" as RegisterActivity shows them for a mobile and code typed in. */
    private static String buttons(RegisterActivity a, String mobile, String sms) {
        a.etPhone.setText(mobile);
        a.etSmsCode.setText(sms);
        // Reads both states after both fields are set, so each reading reflects the pair together,
        // e.g. "true, false".
        return a.tvSmsCode.isEnabled() + ", " + a.tvNext.isEnabled();
    }

    /** Codes go only to 11-digit mobiles, next needs a 6-digit code, and registering also needs the agreement. */
    @Test
    public void nextNeedsMobileCodeAndAgreementToRegister() {
        // the extras LoginActivity puts
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RegisterActivity.class).putExtra("extra_phone", "").putExtra("extra_is_register", true)).setup().get();
        // Ten digits enable neither button; eleven digits without the agreement enable the SMS
        // button only.
        assertEquals("false, false", buttons(register, "1990800000", "123456"));
        assertEquals("true, false", buttons(register, "19908000003", "123456"));
        register.checkbox.setChecked(true);
        // With the agreement ticked and a 6-digit code both buttons are on; five digits turn next
        // off again.
        assertEquals("true, true", buttons(register, "19908000003", "123456"));
        assertEquals("true, false", buttons(register, "19908000003", "12345"));

        RegisterActivity reset = Robolectric.buildActivity(RegisterActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RegisterActivity.class).putExtra("extra_phone", "19908000003").putExtra("extra_is_register", false)).setup().get();
        // In reset mode, with extra_is_register false, next is on although the agreement was never
        // ticked.
        assertEquals("true, true", buttons(reset, "19908000003", "123456"));
    }

    /** A new password is taken at 6 to 20 characters, spaces around it not counted. */
    @Test
    public void newPasswordNeedsSixToTwentyCharacters() {
        // the extras RegisterPresenter.Next puts
        ResetPasswordActivity a = Robolectric.buildActivity(ResetPasswordActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ResetPasswordActivity.class).putExtra("extra_phone", "19908000003").putExtra("extra_smscode", "123456")).setup().get();
        StringBuilder states = new StringBuilder();
        // In order the cases are empty, five characters inside spaces, then 6, 20 and 21
        // characters, giving n, n, y, y, n; the second shows the surrounding spaces don't count
        // toward six.
        for (String pwd : new String[]{"", " 12345 ", "123456", "12345678901234567890", "123456789012345678901"}) {
            a.etPassword.setText(pwd);
            states.append(a.tvCommit.isEnabled() ? 'y' : 'n');
        }
        assertEquals("nnyyn", states.toString());
    }
}

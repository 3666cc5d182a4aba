/*
 * Checks how ProgressSubscriber routes server answers. Outcome overrides next and error to record
 * what arrived, so each test makes a real API call and waits until either field is set. A refusal
 * inside a 200 envelope and an HTTP 401 with no user must both reach error with code and message.
 * An HTTP 401 while a user is held must instead log out and show a toast, leaving error unset.
 */
package com.weltedex.shop.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.weltedex.shop.Host;
import com.weltedex.shop.db.DBUser;
import com.weltedex.shop.manager.UserManager;
import com.weltedex.shop.network.api.ApiFacory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProgressSubscriberTest {

    /** What reached the subscriber's error path: "code message", or null. */
    static class Outcome extends ProgressSubscriber {
        String error;
        /**
         * Set by next(), so a wait on error != null || next ends whichever path the answer takes.
         */
        boolean next;

        @Override
        public void next(HttpResult data) {
            next = true;
        }

        @Override
        public void error(int statusCode, String errorMessage, HttpResult data) {
            // For example, status 401 with message 请先登录 is stored as "401 请先登录".
            error = statusCode + " " + errorMessage;
        }
    }

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    /** A refusal in the envelope (HTTP 200) and an HTTP 401 without a login both reach error() with the server's message. */
    @Test
    public void serverRefusalsReachErrorPath() {
        Outcome refused = new Outcome();
        ApiFacory.getApi().loginByPassword(refused, "19908000001", "secret1", "");
        Host.idleUntil("login refusal", () -> refused.error != null || refused.next);
        assertEquals("401 该手机号尚未注册", refused.error);

        Outcome unauthorized = new Outcome();
        ApiFacory.getApi().getCustomerInfo(unauthorized);
        Host.idleUntil("HTTP 401", () -> unauthorized.error != null || unauthorized.next);
        assertEquals("401 请先登录", unauthorized.error);
    }

    /** An HTTP 401 while a user is held logs that user out (the token has expired) instead of reaching error(). */
    @Test
    public void expiredLoginLogsOut() {
        DBUser stale = new DBUser();
        stale.CustomerId = 8002;
        stale.Token = "infra-expired";
        stale.SessionId = "infra-expired";
        UserManager.setUser(stale);

        Outcome outcome = new Outcome();
        ApiFacory.getApi().getCustomerInfo(outcome);
        Host.idleUntil("logout", () -> !UserManager.isLogin());
        // The restart confirms the logout was stored, not only held in memory.
        Host.restart();
        assertFalse(UserManager.isLogin());
        // error stays null because the expired-login path does not call error().
        assertNull(outcome.error);
        assertEquals("您的身份验证已过期，请重新登录", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}

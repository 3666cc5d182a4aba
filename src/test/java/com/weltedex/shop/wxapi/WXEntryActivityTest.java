/*
 * Feeds WeChat OpenSDK responses into WXEntryActivity and WXPayEntryActivity through answer, then
 * checks how the waiting screen reacts: the login screen's toast, the payment result screen, or a
 * web page's javascript callbacks. answer builds the entry screen, delivers the response and
 * requires the screen to finish. The waiting screen must already be set up before the response is
 * answered: the login screen for the auth code, and the web page for the pay and share results.
 */
package com.weltedex.shop.wxapi;

import static com.weltedex.shop.func.order.Shopper.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.func.common.web.view.BaseWebFragment;
import com.weltedex.shop.func.common.web.view.WebActivity;
import com.weltedex.shop.func.order.details.view.PaymentResultActivity;
import com.weltedex.shop.func.user.account.view.NewLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Job and rules: WeChat's answers (login auth, share, pay) become what the waiting screens act on. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    /** WeChat starts its entry screen and hands it the response, as the OpenSDK's handleIntent does. */
    static <T extends android.app.Activity & com.tencent.mm.opensdk.openapi.IWXAPIEventHandler> T answer(Class<T> entry, BaseResp resp) {
        // Only create() runs, because the entry screen handles the response and finishes without
        // being resumed.
        T screen = Robolectric.buildActivity(entry).create().get();
        screen.onResp(resp);
        // Holds for every response code, including cancellations.
        assertTrue(screen.isFinishing());
        return screen;
    }

    @Test
    public void authCodeGoesToTheLoginScreensWeChatLogin() {
        // The login screen must exist before the response so that it can receive the code.
        Robolectric.buildActivity(NewLoginActivity.class).setup();
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        answer(WXEntryActivity.class, cancelled);
        // Idles 500 ms first, so an empty toast means a cancelled login really stays silent rather
        // than arriving late.
        Host.idleFor(500);
        assertNull(toast());

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code-1";
        resp.state = "wx_login";
        answer(WXEntryActivity.class, resp);
        // the login screen sends the code to PUT Account/WeChat; the stand-in sign-in service refuses every code
        Host.idleUntil("the server's answer", () -> toast() != null);
        assertEquals("微信登录暂不可用，请使用手机号登录", toast());
    }

    @Test
    public void payAndShareResponses() {
        String order = "{\"OrderNo\":\"WD100\",\"PayTypeName\":\"微信支付\",\"NeedPayAmount\":59.0}";
        // Both success and cancel open PaymentResultActivity with the order number read from the
        // extData JSON.
        for (int code : new int[] {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL}) {
            PayResp pay = new PayResp();
            pay.errCode = code;
            pay.extData = order;
            answer(WXPayEntryActivity.class, pay);
            Intent result = Host.started();
            assertEquals(PaymentResultActivity.class.getName(), result.getComponent().getClassName());
            assertEquals("WD100", result.getStringExtra("extra_order_code"));
            // The default is the opposite of the expected value (for code 0 it expects true and
            // defaults to false), so a missing extra fails in both rounds.
            assertEquals(code == 0, result.getBooleanExtra("extra_payment_result", code != 0));
        }

        // a payment and a share asked for by a web page: the page hears the results
        Intent intent = new Intent().putExtra("extra_url", "https://m.weltedex.com/pay.html");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        BaseWebFragment<?> fragment = (BaseWebFragment<?>) web.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        // The shadow keeps the last URL loaded, which is where the javascript callbacks land.
        ShadowWebView page = shadowOf((android.webkit.WebView) fragment.webView.getView());
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        answer(WXPayEntryActivity.class, cancelled);
        Host.idleFor(100);
        // With the web page open, the cancelled payment is reported to the page as 'false', and
        // the next line checks that no result screen was started.
        assertEquals("javascript:PayCallBack('false')", page.getLastLoadedUrl());
        assertNull(Host.started());
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        answer(WXEntryActivity.class, shared);
        Host.idleFor(100);
        assertEquals("javascript:shareResult('true')", page.getLastLoadedUrl());
        // The web screen stays open after the share result reaches it.
        assertFalse(web.isFinishing());
    }
}

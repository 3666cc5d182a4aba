/*
 * Exercises the services reached by route path. The app manager opens the feedback and comment
 * dialogs and reports the customer id and cart count. A web page's JavaScript bridge forwards pay
 * calls to the payment services. Feedback without a login starts the login screen; with a login it
 * opens over the current main screen, even one opened after the first was destroyed. tearDown
 * brings the server back up before resetting, since one test takes it down.
 */
package com.weltedex.shop.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.db.DBUser;
import com.weltedex.shop.func.common.dialog.CommentDialog;
import com.weltedex.shop.func.common.dialog.FeedbackDialog;
import com.weltedex.shop.func.order.Shopper;
import com.weltedex.shop.func.start.advert.view.WelcomeActivity;
import com.weltedex.shop.func.start.main.view.MainActivity;
import com.weltedex.shop.func.user.account.view.NewLoginActivity;
import com.weltedex.shop.route.HelperRoute;
import com.weltedex.shop.route.service.AppManagerService;
import com.weltedex.shop.func.common.web.tools.JSInteration;
import com.weltedex.shop.func.common.web.view.BaseWebFragment;
import com.weltedex.shop.func.common.web.view.WebActivity;
import com.weltedex.shop.widget.statepage.StatePageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import android.view.View;
import android.widget.TextView;

import standin.shop.ShopServer;

/** Job: the in-process services other parts reach by route path (HelperRoute). */
@RunWith(RobolectricTestRunner.class)
public class AppManagerImplTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        ShopServer.down(false);
        Host.reset();
    }

    @Test
    public void appServiceShowsItsDialogsAndTellsCartAndCustomer() {
        Host.main();
        AppManagerService app = HelperRoute.getService(HelperRoute.AppManagerImpl);
        app.showFeedback();
        // With no one logged in, showFeedback starts the login screen instead of a dialog, and the
        // customer id reads 0.
        assertEquals(NewLoginActivity.class.getName(), Host.started().getComponent().getClassName());
        assertEquals(0, app.getCustomerId());

        DBUser user = Shopper.login();
        // getCartNum reads the stored sp_cart_num value, so the 3 put here comes back.
        SharedPreUtils.putInt("sp_cart_num", 3);
        assertEquals(user.CustomerId, app.getCustomerId());
        assertEquals(3, app.getCartNum());
        app.showFeedback();
        assertTrue(ShadowDialog.getLatestDialog() instanceof FeedbackDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();

        // Item 1001 has three comments on the server, one of them 大瓶很划算; the dialog must show both
        // the count line and that text.
        app.showComment(1001);
        Dialog comments = ShadowDialog.getLatestDialog();
        assertTrue(comments instanceof CommentDialog && comments.isShowing());
        Host.idleUntil("the comments", () -> Host.texts(comments.getWindow().getDecorView())
                .containsAll(java.util.List.of("共有3条商品评论", "大瓶很划算")));
    }

    /** The main screen closed and opened again from the launcher: feedback opens over the new one. */
    @Test
    public void feedbackOpensOverTheMainScreenOpenedAgain() {
        Shopper.login();
        SharedPreUtils.putBoolean("sp_first_run", false);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class, Host.started()).setup();
        AppManagerService app = HelperRoute.getService(HelperRoute.AppManagerImpl);
        app.showFeedback();
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        // The first main screen goes fully through pause, stop and destroy before a new one opens,
        // so the next dialog must attach to the new activity.
        first.pause().stop().destroy();

        MainActivity again = Host.main();
        app.showFeedback();
        assertSame(again, ((FeedbackDialog) ShadowDialog.getLatestDialog()).getActivity());
    }

    @Test
    public void aFailedLoadMoreKeepsTheLoadedComments() {
        Host.main();
        HelperRoute.<AppManagerService>getService(HelperRoute.AppManagerImpl).showComment(1001);
        Dialog comments = ShadowDialog.getLatestDialog();
        Host.idleUntil("the comments", () -> Host.texts(comments.getWindow().getDecorView()).contains("大瓶很划算"));
        // Only the load-more request runs while the server is down; the first page was already
        // shown.
        ShopServer.down(true);
        ((SmartRefreshLayout) comments.findViewById(R.id.refreshLayout)).autoLoadMore();
        Host.idleFor(500);
        // The error view stays hidden: a failed load-more keeps the loaded comments instead of
        // replacing them with the error page.
        assertEquals(View.GONE, ((StatePageView) comments.findViewById(R.id.statePageView)).errorView.getVisibility());
    }

    @Test
    public void libServicesAnswerAPagesPayCalls() {
        Intent intent = new Intent().putExtra("extra_url", "https://m.weltedex.com/pay.html");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        BaseWebFragment<?> fragment = (BaseWebFragment<?>) web.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        // The fragment's web view wrapper yields the Android WebView through getView; its shadow
        // gives the registered JavaScript interface and the last URL loaded.
        ShadowWebView page = shadowOf((android.webkit.WebView) fragment.webView.getView());
        JSInteration bridge = (JSInteration) page.getJavascriptInterface("OCmodel");
        // Alipay (a billing stand-in) leaves every payment unpaid, and the page hears so
        bridge.AliPay("order_string");
        Host.idleFor(100);
        // The bridge answers the page by loading a javascript: URL that calls PayCallBack with the
        // result as a string.
        assertEquals("javascript:PayCallBack('false')", page.getLastLoadedUrl());
        // WeChat (the real OpenSDK) isn't installed here: its service says so instead of paying
        bridge.WeChatPay("{\"appid\":\"wx1\",\"prepayid\":\"p1\"}");
        Host.idleFor(100);
        assertEquals("请安装微信！", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}

/*
 * Runs web screens under Robolectric: the member-card page reached from the member centre tab, and
 * the home tab's embedded browser fragment. Both tests reach the platform WebView inside the
 * fragment through page. They then drive it from outside through its shadow, using the JavaScript
 * interface registered as OCmodel for bridge calls and the WebViewClient for tapped links. The
 * Loads shadow is installed only for the second test through Config. It records every loaded URL
 * so that the real page load can be told apart from javascript: callbacks. The server is started
 * before each test and Host.reset runs after it.
 */
package com.weltedex.shop.func.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.db.DBUser;
import com.weltedex.shop.event.EventManager;
import com.weltedex.shop.event.bean.LoginEvent;
import com.weltedex.shop.func.common.web.tools.JSInteration;
import com.weltedex.shop.func.common.web.view.BaseWebFragment;
import com.weltedex.shop.func.common.web.view.WebActivity;
import com.weltedex.shop.func.order.Shopper;
import com.weltedex.shop.func.product.cart.view.CartActivity;
import com.weltedex.shop.func.start.home.view.BrowserFragment;
import com.weltedex.shop.func.start.main.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Job: H5 pages (WebActivity, the home web tab) with the login state and the OCmodel bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    /** The platform's WebView inside the fragment's X5 WebView (no X5 core here, so X5 runs on the platform's). */
    static android.webkit.WebView page(BaseWebFragment<?> fragment) {
        // shadowOf and Shadow.extract need the platform class, so both tests reach the shadow
        // through this cast.
        return (android.webkit.WebView) fragment.webView.getView();
    }

    /** The platform WebView's shadow, keeping every URL it was told to load (Robolectric's keeps the last alone). */
    @Implements(android.webkit.WebView.class)
    public static class Loads extends ShadowWebView {
        /**
         * Filled in call order, javascript: callback URLs included, so a reader has to filter them
         * out to see real page loads.
         */
        final List<String> urls = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            urls.add(url);
            // Calling super keeps the inherited state up to date, so getLastLoadedUrl and the
            // other stock getters still work on this same shadow.
            super.loadUrl(url, headers);
        }
    }

    @Test
    public void memberPageLoadsWithLoginAndBridgeGoesNative() {
        DBUser user = Shopper.login();
        MainActivity main = Host.main();
        Shopper.tap(main.tabBar, "会员中心");
        // The card is inflated only after the tab loads, so both a non-null view and isShown are
        // required before tapping it.
        Host.idleUntil("the member card", () -> main.findViewById(R.id.llLevelInfo) != null && main.findViewById(R.id.llLevelInfo).isShown());
        main.findViewById(R.id.llLevelInfo).performClick();

        WebActivity web = Host.next(WebActivity.class);
        BaseWebFragment<?> fragment = (BaseWebFragment<?>) web.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        ShadowWebView shadow = shadowOf(page(fragment));
        // The page URL has to end with the logged-in user's id and token as query parameters; the
        // URL itself serves as the failure message.
        assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().endsWith("id=" + user.CustomerId + "&token=" + user.Token));
        // Taken under the name the page script uses, so the calls below are the same ones the page
        // would make.
        JSInteration bridge = (JSInteration) shadow.getJavascriptInterface("OCmodel");

        bridge.getAppInfo();
        Host.idleFor(100);
        // getAppInfo answers by posting a javascript: load that passes the session id to
        // initializeAsyn; the 100 ms idle lets that post run.
        assertEquals("javascript:initializeAsyn('" + user.SessionId + "')", shadow.getLastLoadedUrl());
        bridge.setInnerTitle("会员权益");
        // A full item link given to the bridge is routed natively, using the number after item/
        // (here 1011) as extra_item_id.
        bridge.gotoItem("https://m.weltedex.com/item/1011");
        Host.idleFor(100);
        assertEquals("会员权益", web.getToolbarTitle());
        assertEquals(1011, Host.started().getIntExtra("extra_item_id", 0));
        bridge.goCart();
        Host.idleFor(100);
        assertEquals(CartActivity.class.getName(), Host.started().getComponent().getClassName());
    }

    @Test
    @Config(shadows = Loads.class)
    public void homeWebTabLoadsItsPageAndTappedLinksGoThroughTheRouter() {
        MainActivity main = Host.main();
        // The home tabs come from the server, so the test waits for the label before tapping it.
        Host.idleUntil("the home tabs", () -> Host.texts(main).contains("发现"));
        Shopper.tap(main.findViewById(R.id.tabRecyclerView), "发现");
        Host.idleFor(200);
        BrowserFragment fragment = null;
        // The browser fragment is a child of one of the main screen's top fragments, so each child
        // manager is searched; if there are several matches, the last one wins.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof BrowserFragment) fragment = (BrowserFragment) c;
            }
        }
        Loads shadow = Shadow.extract(page(fragment));
        // the page is loaded once; the cart count comes to open pages as JS callbacks, whenever it comes
        assertEquals(List.of("https://m.weltedex.com/discover.html"),
                shadow.urls.stream().filter(u -> !u.startsWith("javascript:")).collect(Collectors.toList()));
        // The home tab registers the same bridge class that WebActivity uses.
        assertTrue(shadow.getJavascriptInterface("OCmodel") instanceof JSInteration);

        // a tapped link: the platform asks the client, which routes it natively or to a new web screen
        shadow.getWebViewClient().shouldOverrideUrlLoading(page(fragment), "https://m.weltedex.com/item/1201");
        // An item link is taken over natively, starting ItemActivity with id 1201.
        assertEquals(1201, Host.started().getIntExtra("extra_item_id", 0));
        shadow.getWebViewClient().shouldOverrideUrlLoading(page(fragment), "https://m.weltedex.com/store.html");
        Intent web = Host.started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Any other site page opens a new WebActivity; because the link had no query, the app
        // parameters are added after a '?', beginning with UA.
        assertTrue(web.getStringExtra("extra_url"), web.getStringExtra("extra_url").startsWith("https://m.weltedex.com/store.html?UA=AndroidNative/7.1.9&Tracker="));

        // after a login (the login screen tells every screen) the tab reloads its page, and links carry the customer
        DBUser user = Shopper.login();
        // The tab reloads synchronously on the event, since the reload count is checked with no
        // idling in between.
        EventManager.post(new LoginEvent(true));
        assertEquals(1, shadow.getReloadInvocations());
        shadow.getWebViewClient().shouldOverrideUrlLoading(page(fragment), "https://m.weltedex.com/store.html");
        // The expected Tracker is the date's eight yyyyMMdd digits followed directly by the
        // customer id and then '&'; for example, a customer with id 42 gives Tracker=, the eight
        // digits, then 42&.
        String tracker = "Tracker=" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + user.CustomerId + "&";
        assertTrue(Host.started().getStringExtra("extra_url").contains(tracker));
    }
}

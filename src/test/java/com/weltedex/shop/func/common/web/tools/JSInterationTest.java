/*
 * Tests the OCmodel bridge object on a WebActivity built by open. open stores the screen, the
 * platform WebView's shadow and the registered JSInteration in fields that every test then uses,
 * so it must run before the bridge is touched. Each call goes in as the page would make it, with
 * string arguments. Answers come back as javascript: URLs loaded into the same WebView, which
 * called reads after letting the main looper run. Native effects are read from Host.started,
 * ShadowToast, ShadowDialog, the result of a picker started for a result, and the server's cart.
 * The server is started before each test and Host.reset runs after it.
 */
package com.weltedex.shop.func.common.web.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.permissions.Permission;
import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.db.DBUser;
import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.event.EventManager;
import com.weltedex.shop.event.bean.CartNumEvent;
import com.weltedex.shop.event.bean.LoginEvent;
import com.weltedex.shop.event.bean.PayEvent;
import com.weltedex.shop.func.common.dialog.sku.CouponSkuDialog;
import com.weltedex.shop.func.common.web.view.BaseWebFragment;
import com.weltedex.shop.func.common.web.view.WebActivity;
import com.weltedex.shop.func.order.Shopper;
import com.weltedex.shop.func.product.category.view.SortActivity;
import com.weltedex.shop.func.product.details.view.ItemActivity;
import com.weltedex.shop.func.user.account.view.NewLoginActivity;
import com.weltedex.umeng.ShapePopup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.shop.ShopServer;

/** Rules of the OCmodel bridge: how it reads the page's arguments and what it calls back into the page. */
@RunWith(RobolectricTestRunner.class)
public class JSInterationTest {

    /**
     * These three fields are set together by open and stay null until a test calls it.
     */
    WebActivity web;
    JSInteration bridge;
    ShadowWebView page;

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    /** A web screen with the extras ActivityUtils.startWebView puts, and the bridge its page sees. */
    void open(String url) {
        Intent intent = new Intent().putExtra("extra_title", "帮助").putExtra("extra_url", url);
        // setup runs the activity through create, start and resume, so the fragment, its WebView
        // and the registered bridge all exist when open returns.
        web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        BaseWebFragment<?> fragment = (BaseWebFragment<?>) web.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        page = shadowOf((android.webkit.WebView) fragment.webView.getView());
        bridge = (JSInteration) page.getJavascriptInterface("OCmodel");
    }

    String called() {
        // Bridge answers are posted to the main looper, so 100 ms of idling lets them load first;
        // only the latest URL is visible, so each check must follow right after the call it
        // checks.
        Host.idleFor(100);
        return page.getLastLoadedUrl();
    }

    @Test
    public void itemArgumentsPickTheScreen() {
        open("https://m.weltedex.com/help.html");
        // A bare number is taken as an item id: 2011 opens ItemActivity.
        bridge.gotoItem("2011");
        Host.idleFor(100);
        Intent item = Host.started();
        assertEquals(ItemActivity.class.getName(), item.getComponent().getClassName());
        assertEquals(2011, item.getIntExtra("extra_item_id", 0));
        // goItem takes a path and uses the number after item/, here 1201.
        bridge.goItem("item/1201");
        Host.idleFor(100);
        assertEquals(1201, Host.started().getIntExtra("extra_item_id", 0));
        // a category comes as JSON with a title
        bridge.gotoItem("{\"id\":\"12\",\"title\":\"洗护\"}");
        Host.idleFor(100);
        Intent sort = Host.started();
        assertEquals(SortActivity.class.getName(), sort.getComponent().getClassName());
        assertEquals("洗护", sort.getStringExtra("extra_title"));
        assertEquals("12", sort.getStringExtra("extra_item_id"));
        // An empty string and text that is neither a number nor JSON are both dropped; one idle
        // and one null check cover both.
        bridge.gotoItem("");
        bridge.gotoItem("abc");
        Host.idleFor(100);
        assertNull(Host.started());
    }

    @Test
    public void screenCallsChangeTheWebScreenOrLeaveIt() {
        open("https://m.weltedex.com/help.html");
        // Flags arrive as strings, the way page script passes them.
        bridge.hiddenNavBar("true");
        bridge.refreshEnable("true");
        Host.idleFor(100);
        assertEquals(View.GONE, web.toolbar.getVisibility());
        // autoRefresh triggers the pull handler; now that refreshing is allowed, it reloads the
        // WebView exactly once.
        web.smartRefreshLayout.autoRefresh(); // a pull, now that the page allows it, reloads the page
        assertEquals(1, page.getReloadInvocations());
        bridge.statusBarHeight();
        // The callback name is fixed and the height is sent as a quoted integer, for example
        // statusBarHeightCallBack('24'); the pattern accepts any digits because the value depends
        // on the device configuration.
        assertTrue(called(), called().matches("javascript:statusBarHeightCallBack\\('\\d+'\\)"));

        // A Native_Search/ path carries the text after the slash into extra_search_keyword on the
        // screen it starts.
        bridge.goPage("Native_Search/洗发水");
        Host.idleFor(100);
        assertEquals("洗发水", Host.started().getStringExtra("extra_search_keyword"));
        bridge.showLoginPopup();
        Host.idleFor(100);
        assertEquals(NewLoginActivity.class.getName(), Host.started().getComponent().getClassName());
        bridge.goHome(); // back to the main screen: every other screen closes
        Host.idleFor(100);
        assertTrue(web.isFinishing());
    }

    @Test
    public void sharePayloadsOpenThePopupOrFailToThePage() {
        open("https://m.weltedex.com/help.html");
        // Unparseable JSON is answered with shareResult('false') and shows no native UI.
        bridge.shareItem("{not json");
        assertEquals("javascript:shareResult('false')", called());
        // At this point the package installed below is still absent, so this share ends in a toast
        // instead of the popup.
        bridge.shareItem("{\"SharePlatform\":2,\"ShareType\":1,\"ShareLink\":\"https://m.weltedex.com/item/1011\"}");
        Host.idleFor(100);
        assertEquals("请安装微信！", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        // a flat share (no H5ShareInfo) is taken as the page's own H5 share
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installing a package with this name on the shadow package manager gets the next share
        // past the check that produced the toast above.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        bridge.goShareUrl("{\"Title\":\"帮助\",\"Url\":\"https://m.weltedex.com/help.html\"}");
        Host.idleFor(100);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShapePopup && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void giftTicketGoesToTheCartAndAWrongKindIsRefused() {
        open("https://m.weltedex.com/help.html");
        Shopper.login();
        // The server lists this customer's unused gift coupons; the first one supplies the
        // product, code and promotion id used by both calls below.
        JsonObject ticket = new JsonParser().parse(Shopper.call((s, api) -> api.getGiftcoupons(s)).getData().toString())
                .getAsJsonObject().getAsJsonArray("NoUsedList").get(0).getAsJsonObject();
        String item = ticket.get("GoodsId").getAsString(), code = ticket.get("Code").getAsString();
        // The same coupon sent as an experience coupon is refused, and the page receives
        // addExperienceCouponCallback('false').
        bridge.addExperienceCoupon(item, code, ticket.get("PromotionId").getAsString());
        Host.idleUntil("the refusal", () -> "javascript:addExperienceCouponCallback('false')".equals(page.getLastLoadedUrl()));
        bridge.addGiftCoupon(item, code, ticket.get("PromotionId").getAsString());
        // The gift path ends in one of two ways, a true callback straight away or a
        // CouponSkuDialog, so the wait accepts either.
        Host.idleUntil("the page told", () -> "javascript:addGiftCouponCallback('true')".equals(page.getLastLoadedUrl())
                || ShadowDialog.getLatestDialog() instanceof CouponSkuDialog && ShadowDialog.getLatestDialog().isShowing());
        if (ShadowDialog.getLatestDialog() instanceof CouponSkuDialog) { // several SKUs to choose from
            Host.idleFor(50);
            // Tapping tvButton on the dialog as it opened adds the item, and the true callback
            // then follows.
            ShadowDialog.getLatestDialog().findViewById(R.id.tvButton).performClick();
            Host.idleUntil("the page told", () -> "javascript:addGiftCouponCallback('true')".equals(page.getLastLoadedUrl()));
        }
    }

    @Test
    public void albumPictureGoesBackToThePage() throws Exception {
        // Both permissions are granted first so callAlbum goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.MANAGE_EXTERNAL_STORAGE, Permission.CAMERA);
        open("https://m.weltedex.com/help.html");
        bridge.callAlbum();
        Host.idleFor(100);
        ShadowActivity.IntentForResult picker = shadowOf(web).getNextStartedActivityForResult();
        // The picker must be started with the bridge's H5_OPEN_ALBUM request code, since the
        // result below is matched on it.
        assertEquals(JSInteration.H5_OPEN_ALBUM, picker.requestCode);
        File photo = new File(web.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A decodable 8x8 PNG is written to the cache directory to act as the picked picture.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result reuses the picker's own intent and returns the select_result list holding the
        // single path.
        shadowOf(web).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(List.of(photo.getPath()))));
        // The picture reaches the page as Base64 text of at least 20 characters, with line breaks
        // allowed, inside callAlbumCallback.
        assertTrue(called(), called().matches("javascript:callAlbumCallback\\('[A-Za-z0-9+/=\\n]{20,}'\\)"));
    }

    @Test
    public void callbacksCarryTheAppStateBackToThePage() {
        open("https://m.weltedex.com/help.html");
        bridge.getUserInfo();
        // While logged out, userInfoCallback receives an empty string.
        assertEquals("javascript:userInfoCallback('')", called());
        bridge.jsCallBack("echo", "it's a\\b");
        // jsCallBack escapes for a single-quoted JS string: the Java text it's a\b arrives as
        // echo('it\'s a\\b'), with the quote and the backslash each prefixed by a backslash.
        assertEquals("javascript:echo('it\\'s a\\\\b')", called());
        // The bridge listens on EventManager, so a posted PayEvent becomes a PayCallBack carrying
        // its flag.
        EventManager.post(new PayEvent(true));
        assertEquals("javascript:PayCallBack('true')", called());
        SharedPreUtils.putInt("sp_cart_num", 2); // as the main screen keeps the cart badge
        // The event carries no number; the 2 in the callback comes from the sp_cart_num preference
        // set above.
        EventManager.post(new CartNumEvent());
        assertEquals("javascript:cartNumCallback('2')", called());

        DBUser user = Shopper.login();
        // After login the page receives the new session id through initializeAsyn.
        EventManager.post(new LoginEvent(true));
        assertEquals("javascript:initializeAsyn('" + user.SessionId + "')", called());
        bridge.getUserInfo();
        // Once logged in, userInfoCallback carries the user as JSON, with CustomerId as a number.
        assertTrue(called(), called().contains("\"CustomerId\":" + user.CustomerId));

        // one SKU to choose from: it goes to the cart at once, and the page is told
        bridge.addCart("1011");
        Host.idleUntil("the page told", () -> "javascript:addCartCallback('true')".equals(page.getLastLoadedUrl()));
        // The server's cart holds exactly one line: product 1011, quantity 1, checked.
        assertEquals("[1011 x 1 checked]", ShopServer.cartLines(user.Phone).toString());
    }
}

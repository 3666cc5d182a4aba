package com.weltedex.shop.func.common.web.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.db.DBUser;
import com.weltedex.shop.event.EventManager;
import com.weltedex.shop.event.bean.LoginEvent;
import com.weltedex.shop.event.bean.PayEvent;
import com.weltedex.shop.func.common.Visitor;
import com.weltedex.shop.func.common.web.view.BaseWebFragment;
import com.weltedex.shop.func.common.web.view.WebActivity;
import com.weltedex.shop.func.product.category.view.SortActivity;
import com.weltedex.shop.func.product.details.view.ItemActivity;
import com.weltedex.umeng.ShapePopup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import standin.shop.ShopServer;

/** Rules of the OCmodel bridge: how it reads the page's arguments and what it calls back into the page. */
@RunWith(RobolectricTestRunner.class)
public class JSInterationTest {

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
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        BaseWebFragment<?> fragment = (BaseWebFragment<?>) web.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        page = shadowOf((android.webkit.WebView) fragment.webView.getView());
        bridge = (JSInteration) page.getJavascriptInterface("OCmodel");
    }

    String called() {
        Host.idleFor(100);
        return page.getLastLoadedUrl();
    }

    @Test
    public void itemArgumentsPickTheScreen() {
        open("https://m.weltedex.com/help.html");
        bridge.gotoItem("2011");
        Host.idleFor(100);
        Intent item = Visitor.started();
        assertEquals(ItemActivity.class.getName(), item.getComponent().getClassName());
        assertEquals(2011, item.getIntExtra("extra_item_id", 0));
        bridge.goItem("item/1201");
        Host.idleFor(100);
        assertEquals(1201, Visitor.started().getIntExtra("extra_item_id", 0));
        // a category comes as JSON with a title
        bridge.gotoItem("{\"id\":\"12\",\"title\":\"洗护\"}");
        Host.idleFor(100);
        Intent sort = Visitor.started();
        assertEquals(SortActivity.class.getName(), sort.getComponent().getClassName());
        assertEquals("洗护", sort.getStringExtra("extra_title"));
        assertEquals("12", sort.getStringExtra("extra_item_id"));
        bridge.gotoItem("");
        bridge.gotoItem("abc");
        Host.idleFor(100);
        assertNull(Visitor.started());
    }

    @Test
    public void sharePayloadsOpenThePopupOrFailToThePage() {
        open("https://m.weltedex.com/help.html");
        bridge.shareItem("{not json");
        assertEquals("javascript:shareResult('false')", called());
        bridge.shareItem("{\"SharePlatform\":2,\"ShareType\":1,\"ShareLink\":\"https://m.weltedex.com/item/1011\"}");
        Host.idleFor(100);
        assertEquals("请安装微信！", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        // a flat share (no H5ShareInfo) is taken as the page's own H5 share
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        bridge.goShareUrl("{\"Title\":\"帮助\",\"Url\":\"https://m.weltedex.com/help.html\"}");
        Host.idleFor(100);
        ShapePopup popup = (ShapePopup) ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.wechat).performClick();
        // the share service (a stand-in) shares nothing and reports so; the page hears it
        assertEquals("javascript:shareResult('false')", called());
    }

    @Test
    public void callbacksCarryTheAppStateBackToThePage() {
        open("https://m.weltedex.com/help.html");
        bridge.getUserInfo();
        assertEquals("javascript:userInfoCallback('')", called());
        bridge.jsCallBack("echo", "it's a\\b");
        assertEquals("javascript:echo('it\\'s a\\\\b')", called());
        EventManager.post(new PayEvent(true));
        assertEquals("javascript:PayCallBack('true')", called());

        DBUser user = Visitor.login();
        EventManager.post(new LoginEvent(true));
        assertEquals("javascript:initializeAsyn('" + user.SessionId + "')", called());
        bridge.getUserInfo();
        assertTrue(called(), called().contains("\"CustomerId\":" + user.CustomerId));

        // one SKU to choose from: it goes to the cart at once, and the page is told
        bridge.addCart("1011");
        Host.idleUntil("the page told", () -> "javascript:addCartCallback('true')".equals(page.getLastLoadedUrl()));
        assertEquals("[1011 x 1 checked]", ShopServer.cartLines(user.Phone).toString());
    }
}

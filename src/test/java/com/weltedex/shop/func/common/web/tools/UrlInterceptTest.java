/*
 * Checks the routing of UrlIntercept.urlGo directly, using a bare FragmentActivity as the
 * launching context. go calls urlGo and takes the next intent started from the host. It asserts
 * that intent's target class, with the URL as the failure message, and returns the intent so
 * extras can be checked. The tests cover native paths and opennative JSON, site pages opened in
 * WebActivity with the app's parameters, login-gated pages, and cached page replacements. They
 * also cover inputs that must start nothing at all. Host.reset runs after each test.
 */
package com.weltedex.shop.func.common.web.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.weltedex.shop.Host;
import com.weltedex.shop.func.common.view.MicroDetailActivity;
import com.weltedex.shop.func.common.web.view.WebActivity;
import com.weltedex.shop.func.order.list.view.OrderDetailsActivity;
import com.weltedex.shop.func.order.list.view.OrderListActivity;
import com.weltedex.shop.func.product.category.view.SortActivity;
import com.weltedex.shop.func.product.details.view.ItemActivity;
import com.weltedex.shop.func.product.search.view.ResultActivity;
import com.weltedex.shop.func.product.special.view.SpecialActivity;
import com.weltedex.shop.func.user.account.view.NewLoginActivity;
import com.weltedex.shop.func.user.coupon.view.TicketActivity;
import com.weltedex.shop.manager.DatabaseManager;
import com.weltedex.shop.utils.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The routing rules of UrlIntercept.urlGo: which link opens which screen, with what. */
@RunWith(RobolectricTestRunner.class)
public class UrlInterceptTest {

    FragmentActivity host;

    @Before
    public void setUp() {
        // Unlike the other web tests, no server is started; routing is judged only by the intents
        // it starts, and setup brings the host up to resumed.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    Intent go(String url, Class<?> expected) {
        UrlIntercept.urlGo(url, host);
        // getNextStartedActivity removes the intent it returns, so each go sees only the intent
        // its own urlGo started.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(url, expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void nativeLinksOpenTheirScreensWithTheValuesTheyCarry() {
        // The id is the number after item/ with the query dropped, giving 1002.
        assertEquals(1002, go("https://m.weltedex.com/item/1002?from=share", ItemActivity.class).getIntExtra("extra_item_id", 0));
        // opennative is followed by JSON: page names the screen and param carries its value, so
        // GoodsDetails_Native opens item 1101.
        assertEquals(1101, go("opennative{\"type\":\"native\",\"page\":\"GoodsDetails_Native\",\"param\":\"1101\"}", ItemActivity.class)
                .getIntExtra("extra_item_id", 0));
        // SeconClassification_Native passes param through as a string id and title as the screen
        // title.
        Intent sort = go("opennative{\"type\":\"native\",\"page\":\"SeconClassification_Native\",\"param\":\"22\",\"title\":\"厨房用品\"}",
                SortActivity.class);
        assertEquals("22", sort.getStringExtra("extra_item_id"));
        assertEquals("厨房用品", sort.getStringExtra("extra_title"));
        // An activityshelfv2/ link passes its last path segment as code and the whole link as url.
        Intent special = go("https://m.weltedex.com/activityshelfv2/store", SpecialActivity.class);
        assertEquals("store", special.getStringExtra("code"));
        assertEquals("https://m.weltedex.com/activityshelfv2/store", special.getStringExtra("url"));
        // Native_MicroDetails/{code}/{id} is split into extra_actcode "store" and extra_item_id
        // "1101".
        Intent micro = go("Native_MicroDetails/store/1101", MicroDetailActivity.class);
        assertEquals("store", micro.getStringExtra("extra_actcode"));
        assertEquals("1101", micro.getStringExtra("extra_item_id"));
        // links come URL-encoded: they are decoded first
        assertEquals("沐浴露", go("https://m.weltedex.com/Native_Search/%E6%B2%90%E6%B5%B4%E9%9C%B2", ResultActivity.class)
                .getStringExtra("extra_search_keyword"));
        // Native_OrderCode/ opens the order details, and Native_Order/ opens the list with the
        // status as the string extra "2".
        assertEquals("SO123", go("Native_OrderCode/SO123", OrderDetailsActivity.class).getStringExtra("extra_order_code"));
        assertEquals("2", go("Native_Order/2", OrderListActivity.class).getStringExtra("extraorderstatus"));
        // The experience coupon page opens TicketActivity with extra_data false; the default of
        // true makes a missing extra fail the check.
        assertFalse(go("https://m.weltedex.com/usercenter/experiencecoupon", TicketActivity.class).getBooleanExtra("extra_data", true));
    }

    @Test
    public void webLinksGetTheAppsParametersAndLoginWhenTheyAskForIt() {
        // A link that already has a query gets &UA=...&Tracker= plus today's date appended, and
        // the URL must end in &t= followed by digits.
        String url = go("https://m.weltedex.com/discover.html?a=1", WebActivity.class).getStringExtra("extra_url");
        assertTrue(url, url.startsWith("https://m.weltedex.com/discover.html?a=1&UA=AndroidNative/7.1.9&Tracker="
                + DateUtils.getCurrentDate("yyyyMMdd")) && url.matches(".*&t=\\d+$"));
        // isNeedLogin=true opens NewLoginActivity with the target in extra_url; replaceAll cuts
        // everything from the first '&', so only the original link is compared.
        assertEquals("https://m.weltedex.com/vip.html?isNeedLogin=true", go("https://m.weltedex.com/vip.html?isNeedLogin=true",
                NewLoginActivity.class).getStringExtra("extra_url").replaceAll("&.*", ""));
        // The shop's replacement pages: the cached AppActPageUrl list first, then the renamed old pages.
        DatabaseManager.getInstance().saveCache("[{\"OldUrl\":\"oldact.html\",\"NewUrl\":\"activityshelfv2/member\"}]", "AppActPageUrl");
        assertEquals("member", go("https://m.weltedex.com/oldact.html", SpecialActivity.class).getStringExtra("code"));
        // MultiGiftNew becomes MultiGiftNewTwo, keeping its query ahead of the app parameters.
        assertTrue(go("https://m.weltedex.com/MultiGiftNew?id=1", WebActivity.class).getStringExtra("extra_url")
                .startsWith("https://m.weltedex.com/MultiGiftNewTwo?id=1&"));
        // Nothing opens for what is no link, nor for web pages from the chat.
        UrlIntercept.urlGo("undefined", host);
        UrlIntercept.urlGo("   ", host);
        UrlIntercept.urlGo("hello", host);
        UrlIntercept.urlChatGo("https://m.weltedex.com/discover.html");
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aWebPageUnderItemWithASortParameterOpensWithItsTimeParameter() {
        String url = go("https://m.weltedex.com/item/list.html?sort=1", WebActivity.class).getStringExtra("extra_url");
        // A list page under item/ stays a web page instead of opening an item, and its URL still
        // ends with the t= time parameter.
        assertTrue(url, url.matches(".*&t=\\d+$"));
    }
}

package com.weltedex.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.func.common.web.view.BaseWebFragment;
import com.weltedex.shop.func.common.web.view.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** Job: share a page through the share popup, from what Content/AllAppShareInfo says of the page. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    @Test
    public void webPageSharesWhatTheServerSaysAndHearsTheResult() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // a web screen as UrlIntercept opens a page link (the brand act's page has share info)
        Intent intent = new Intent().putExtra("extra_url", "https://m.weltedex.com/store.html?UA=AndroidNative/7.1.9");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        Host.idleUntil("the share button", () -> web.toolbarShape.isShown());

        web.toolbarShape.performClick();
        ShapePopup popup = (ShapePopup) ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.wechat).performClick();
        assertTrue(!popup.isShowing());

        // the share service (a stand-in) shares nothing and says so; the page is told
        BaseWebFragment<?> fragment = (BaseWebFragment<?>) web.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        ShadowWebView page = shadowOf((android.webkit.WebView) fragment.webView.getView());
        Host.idleFor(100);
        assertEquals("javascript:shareResult('false')", page.getLastLoadedUrl());
    }
}

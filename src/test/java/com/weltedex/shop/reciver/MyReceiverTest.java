package com.weltedex.shop.reciver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import com.weltedex.shop.Host;
import com.weltedex.shop.db.DBUser;
import com.weltedex.shop.func.common.web.view.WebActivity;
import com.weltedex.shop.func.order.Shopper;
import com.weltedex.shop.func.product.details.view.ItemActivity;
import com.weltedex.shop.func.order.list.view.OrderListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import cn.jpush.android.api.NotificationMessage;

/** Job: push. An opened notification's link goes through the main screen's router; a connection sets the alias. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    /** JPush hands the receiver a notification the user opened. */
    static Intent open(String extras) {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = extras;
        new MyReceiver().onNotifyMessageOpened(RuntimeEnvironment.getApplication(), message);
        Host.idleFor(100);
        return Host.started();
    }

    @Test
    public void openedNotificationOpensItsLinkAndConnectingSetsTheAlias() {
        DBUser user = Shopper.login();
        Host.main();
        Intent item = open("{\"url\":\"https://m.weltedex.com/item/1201\"}");
        assertEquals(ItemActivity.class.getName(), item.getComponent().getClassName());
        assertEquals(1201, item.getIntExtra("extra_item_id", 0));

        Context context = RuntimeEnvironment.getApplication();
        new MyReceiver().onConnected(context, true);
        // the push service answers the alias call; the receiver hears the customer's id
        assertEquals(String.valueOf(user.CustomerId), ShadowLog.getLogsForTag("jpush-test onAlias").get(0).msg);
    }

    @Test
    public void extrasRouting() {
        Host.main();
        assertEquals(OrderListActivity.class.getName(), open("{\"url\":\"Native_Order/waitpay\"}").getComponent().getClassName());
        Intent web = open("{\"url\":\"https://m.weltedex.com/news.html\",\"title\":\"x\"}");
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // no link, an empty one, or extras that aren't JSON: nothing opens and nothing breaks
        assertNull(open("{\"title\":\"x\"}"));
        assertNull(open("{\"url\":\"\"}"));
        assertNull(open("not json"));
        assertNull(open(null));
    }
}

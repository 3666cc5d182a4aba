/*
 * Logs in and places two orders, marking only the second paid, then opens the member centre and
 * checks what it draws from the server: name, level, the four counters, the order badges and the
 * service list. The test waits for the level line and the store list before reading texts, because
 * those appear later than the card. It then taps a store and reads the URL extra of the activity
 * that was started.
 */
package com.weltedex.shop.func.user.me;

import static com.weltedex.shop.func.order.Shopper.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.func.order.Shopper;
import com.weltedex.shop.func.start.main.view.MainActivity;
import com.weltedex.shop.manager.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import standin.shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MemberCentreTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    /** The member centre shows the customer, level, counters and order badges from the server, and the service links. */
    @Test
    public void memberCentreShowsTheCustomer() {
        Shopper.login();
        // The first order stays unpaid and the second is marked paid, which is why badges 1 and 2
        // show while badges 3 and 4 stay gone.
        Shopper.order(Shopper.SKU);
        ShopServer.markPaid(Shopper.order(Shopper.SKU2));
        MainActivity main = Shopper.memberCentre();
        Host.idleUntil("the level and the services", () -> Host.texts(main).containsAll(Arrays.asList("再消费500元可升级银卡会员", "线下门店")));

        // texts is read once, after the wait, so later changes on screen are not in this list.
        List<String> texts = Host.texts(main);
        assertTrue(texts.containsAll(Arrays.asList(UserManager.getCustomerName(), "普通会员")));
        RecyclerView counters = main.findViewById(R.id.rvInfo);
        assertEquals(Arrays.asList("200", "现金积分"), Host.texts(Shopper.row(counters, "现金积分"))); // the welcome points
        assertEquals(Arrays.asList("1", "优惠券"), Host.texts(Shopper.row(counters, "优惠券")));
        assertEquals(Arrays.asList("1", "礼品券"), Host.texts(Shopper.row(counters, "礼品券")));
        assertEquals(Arrays.asList("1", "体验券"), Host.texts(Shopper.row(counters, "体验券")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.bvCount1).getVisibility()); // one order to pay
        assertEquals(View.VISIBLE, main.findViewById(R.id.bvCount2).getVisibility()); // one paid, to ship
        assertEquals(View.GONE, main.findViewById(R.id.bvCount3).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.bvCount4).getVisibility());

        assertTrue(texts.contains("线下门店"));
        // The store list is a RecyclerView nested inside the 线下门店 row of the service list, found
        // by the same id within that row.
        RecyclerView stores = Shopper.row(main.findViewById(R.id.rvService), "线下门店").findViewById(R.id.rvService);
        tap(Shopper.row(stores, "上海旗舰店"));
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The URL is also the assertion message, so a failure prints what was actually opened.
        assertTrue(link.getStringExtra("extra_url"), link.getStringExtra("extra_url").contains("store?name=上海旗舰店"));
    }
}

/*
 * Tests the order list's paging, its status tabs and its search, and checks that a failed next
 * page leaves the loaded rows in place. Both tests log in, create at least ten orders so that a
 * full first page fills, and open the all-orders tab. The second test switches ShopServer into
 * failing with down(true), and tearDown switches it back with down(false) before Host.reset.
 */
package com.weltedex.shop.func.order.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.func.order.Shopper;
import com.weltedex.shop.func.order.list.view.OrderListActivity;
import com.weltedex.shop.func.order.list.view.OrderSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        ShopServer.down(false);
        Host.reset();
    }

    /** 会员中心 → 全部订单: ten orders a page, the next page on scrolling to the end, the status tabs, and search. */
    @Test
    public void listsOrdersByTabWithPagingAndSearch() {
        Shopper.login();
        String paid = Shopper.order(Shopper.SKU);
        String last = null;
        // One paid SKU order plus ten SKU2 orders make eleven, one more than a page, so the second
        // page must bring exactly one row.
        for (int i = 0; i < 10; i++) {
            last = Shopper.order(Shopper.SKU2);
        }
        // Only this order is paid, so the 待发货 tab must show it alone and 待付款 must show the other
        // ten.
        ShopServer.markPaid(paid);
        OrderListActivity list = Shopper.orders(R.id.rlOrder, last);
        // the list asks for its first page twice (RadioGroup.check tells its listener twice): both answers in, then scroll
        Host.idleUntil("the first page", () -> Host.answered(list) && list.recyclerView.getAdapter().getItemCount() == 10);
        // Scrolling far past the end is what asks for the next page.
        list.recyclerView.scrollBy(0, 100_000);
        Host.idleUntil("the second page", () -> list.recyclerView.getAdapter().getItemCount() == 11);

        Shopper.tap(list.findViewById(R.id.rbWaitpacking));
        Host.idleUntil("the 待发货 tab", () -> list.recyclerView.getAdapter().getItemCount() == 1);
        assertNotNull(Shopper.row(list.recyclerView, paid));
        Shopper.tap(list.findViewById(R.id.rbWaitpay));
        Host.idleUntil("the 待付款 tab", () -> list.recyclerView.getAdapter().getItemCount() == 10);
        assertEquals(null, Shopper.row(list.recyclerView, paid));

        Shopper.tap(list.toolbarSearch);
        OrderSearchActivity search = Host.next(OrderSearchActivity.class);
        search.toolbarEdit.setText("护发素"); // the name of SKU's product
        search.toolbarEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        OrderListActivity found = Host.next(OrderListActivity.class);
        // The search opens a new OrderListActivity. Only the paid order holds SKU, so it alone
        // matches.
        Host.idleUntil("the search result", () -> Shopper.row(found.recyclerView, paid) != null);
        assertEquals(1, found.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, found.rgOrder.getVisibility());
    }

    /** A next page that fails to load leaves the orders already shown (and no error page over them). */
    @Test
    public void failedNextPageKeepsTheOrders() {
        Shopper.login();
        String last = null;
        for (int i = 0; i < 10; i++) {
            last = Shopper.order(Shopper.SKU2);
        }
        OrderListActivity list = Shopper.orders(R.id.rlOrder, last);
        Host.idleUntil("the first page", () -> Host.answered(list) && list.recyclerView.getAdapter().getItemCount() == 10);
        // From here the server is made to fail, so the next-page request below gets an error.
        ShopServer.down(true);
        list.recyclerView.scrollBy(0, 100_000);
        Host.idleUntil("the failed next page", () -> Host.answered(list));
        // Neither the error page nor a shrunken list may appear: the failed later page must leave
        // the ten rows shown.
        assertFalse(list.statePageView.isShowError());
        assertEquals(10, list.recyclerView.getAdapter().getItemCount());
    }
}

/*
 * Builds one order per status (unpaid, paid, shipped, received, cancelled and refunded) through
 * the Shopper helpers and direct ShopServer calls. It then opens the all-orders tab and, for each
 * order in turn, reads which buttons its list row and its details screen show. The shown helper
 * turns a row or a window into the texts of its visible views, in a fixed id order. Each status's
 * result goes into an insertion-ordered map, so the two maps can be compared whole as strings.
 * Host.startServer before each test and Host.reset after it bracket the server state.
 */
package com.weltedex.shop.func.order.list;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.func.order.Shopper;
import com.weltedex.shop.func.order.list.view.OrderDetailsActivity;
import com.weltedex.shop.func.order.list.view.OrderListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.shop.ShopServer;

/** Which buttons an order offers in the list (OrderListAdapter) and in its details (OrderDetailsPresenter), per status. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a screen tall enough to lay out every row
public class OrderButtonsTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    /** The texts of the shown views of these ids under root, in the order of the ids. */
    private static List<String> shown(View root, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) {
            View v = root.findViewById(id);
            // Only VISIBLE views count, so INVISIBLE and GONE views are both left out. Every id
            // passed must exist under root and be a TextView, because its text is read through a
            // cast.
            if (v.getVisibility() == View.VISIBLE) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    @Test
    public void buttonsFollowTheOrderStatus() {
        Shopper.login();
        // Insertion order is kept, so the map's toString lists the statuses in the order they are
        // created here. That is the order the expected strings at the end spell out.
        Map<String, String> orders = new LinkedHashMap<>(); // code -> what it is
        orders.put(Shopper.order(Shopper.SKU), "unpaid");
        String paid = Shopper.order(Shopper.SKU);
        ShopServer.markPaid(paid);
        orders.put(paid, "paid");
        String shipped = Shopper.order(Shopper.SKU);
        ShopServer.markPaid(shipped);
        ShopServer.ship(shipped);
        orders.put(shipped, "shipped");
        orders.put(Shopper.received(Shopper.order(Shopper.SKU)), "received");
        String cancelled = Shopper.order(Shopper.SKU);
        Shopper.call((s, api) -> api.cancelOrder(s, cancelled, 1, ""));
        orders.put(cancelled, "cancelled");
        String refunded = Shopper.order(Shopper.SKU);
        ShopServer.markPaid(refunded);
        Shopper.call((s, api) -> api.applyRefund(s, refunded, 1));
        orders.put(refunded, "refunded");

        Map<String, String> list = new LinkedHashMap<>(), details = new LinkedHashMap<>();
        OrderListActivity screen = Shopper.orders(R.id.rlOrder, refunded);
        // All six rows must be children of the RecyclerView at once, and the tall screen set in
        // @Config is what lets them all be laid out.
        Host.idleUntil("all rows", () -> screen.recyclerView.getChildCount() == orders.size());
        for (Map.Entry<String, String> o : orders.entrySet()) {
            View row = Shopper.row(screen.recyclerView, o.getKey());
            list.put(o.getValue(), shown(row, R.id.tvStatus, R.id.refundButton, R.id.button1, R.id.button2, R.id.playButton).toString());
            OrderDetailsActivity d = Shopper.details(screen, o.getKey());
            details.put(o.getValue(), shown(d.getWindow().getDecorView(), R.id.button1, R.id.button2, R.id.button3, R.id.redButton,
                    R.id.playButton).toString());
        }
        assertEquals("{unpaid=[去支付], paid=[联系客服], shipped=[查看物流, 确认收货], received=[查看物流, 评价有礼], "
                + "cancelled=[再次购买], refunded=[退款成功, 退款进度, 再次购买]}", list.toString());
        assertEquals("{unpaid=[取消订单, 去支付], paid=[申请退款, 联系客服], shipped=[查看物流, 确认收货], "
                + "received=[删除订单, 申请售后, 查看物流, 评价有礼], cancelled=[删除订单, 再次购买], refunded=[删除订单, 再次购买]}",
                details.toString());
    }
}

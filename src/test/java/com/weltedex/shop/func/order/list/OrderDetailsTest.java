/*
 * Drives five order jobs against ShopServer: cancelling an unpaid order with a reason, deleting a
 * cancelled one, following and confirming a shipped one, buying a cancelled one again, and
 * starting payment on an unpaid one. Each test logs in through Shopper, creates its order on the
 * server, and opens the order list at a status tab. It then acts through rows, the details screen
 * and the dialogs they raise. Results are checked both on screen and through ShopServer queries
 * such as order status and cart lines.
 */
package com.weltedex.shop.func.order.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.event.EventManager;
import com.weltedex.shop.event.bean.ResetReBuyEvent;
import com.weltedex.shop.func.order.Shopper;
import com.weltedex.shop.func.order.details.view.OrderActivity;
import com.weltedex.shop.func.order.details.view.PaymentActivity;
import com.weltedex.shop.func.order.details.view.PaymentResultActivity;
import com.weltedex.shop.func.order.list.view.LogisticsActivity;
import com.weltedex.shop.func.order.list.view.OrderDetailsActivity;
import com.weltedex.shop.func.order.list.view.OrderListActivity;
import com.weltedex.shop.func.order.list.view.SignSuccessActivity;
import com.weltedex.shop.func.order.comment.view.CommentListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.shop.ShopServer;

/** The order jobs started from a row of the order list or from the order's details. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    /** 待付款 → details → 取消订单 with a reason: cancelled on the server and on screen, gone from the tab, goods back in the cart. */
    @Test
    public void cancelUnpaidOrder() {
        String mobile = Shopper.login().Phone;
        String code = Shopper.order(Shopper.SKU);
        OrderListActivity list = Shopper.orders(R.id.rlDaifukuan, code);
        OrderDetailsActivity details = Shopper.details(list, code);
        assertEquals("取消订单", details.button1.getText().toString());
        Shopper.tap(details.button1);
        // The reasons come in a dialog, and getLatestDialog picks the one the 取消订单 tap just
        // opened. Its rows fill in later, hence the wait before one is picked.
        Dialog reasons = ShadowDialog.getLatestDialog();
        RecyclerView rows = reasons.findViewById(R.id.recyclerView);
        Host.idleUntil("the reasons", () -> rows.getChildCount() > 0);
        Shopper.tap(Shopper.row(rows, "重复下单"));
        Shopper.tap(reasons.findViewById(R.id.tvButton));
        Host.idleUntil("the cancelled order", () -> Host.texts(details).contains("已取消"));
        // The status is checked on the server and not only on screen, so a screen that merely
        // relabels the order would not pass.
        assertEquals(6, ShopServer.orderStatus(code));
        assertTrue(Host.texts(details).contains("重复下单"));
        assertEquals("再次购买", details.redButton.getText().toString());

        details.finish();
        // The list learns of the change only through the details' result, so the finished details
        // must be handed back before the 待付款 tab can empty.
        Host.returnResult(list, details);
        Host.idleUntil("the emptied tab", () -> list.recyclerView.getAdapter().getItemCount() == 0);
        // The cancelled order's single piece comes back as one checked line in the shopper's own
        // cart, which the server keys by phone number.
        Host.idleUntil("the goods back in the cart", () -> ShopServer.cartLines(mobile).equals(List.of(Shopper.SKU + " x 1 checked")));
    }

    /** A cancelled order → details → 删除订单, confirmed: the details close and the order leaves the list. */
    @Test
    public void deleteCancelledOrder() {
        Shopper.login();
        String code = Shopper.order(Shopper.SKU);
        Shopper.call((s, api) -> api.cancelOrder(s, code, 1, ""));
        OrderListActivity list = Shopper.orders(R.id.rlOrder, code);
        OrderDetailsActivity details = Shopper.details(list, code);
        Shopper.tap(details.button1);
        Shopper.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        Host.idleUntil("the details to close", details::isFinishing);
        // Both the finishing and the RESULT_OK code are asserted, so a details screen that closes
        // without reporting success fails here.
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        Host.returnResult(list, details);
        Host.idleUntil("the order gone from the list", () -> list.recyclerView.getAdapter().getItemCount() == 0);
    }

    /** 待收货 → 查看物流 shows the carrier's steps; 确认收货, confirmed, completes the order and opens the sign page. */
    @Test
    public void followAndConfirmShippedOrder() {
        Shopper.login();
        String code = Shopper.order(Shopper.SKU);
        ShopServer.markPaid(code);
        ShopServer.ship(code);
        OrderListActivity list = Shopper.orders(R.id.rlYifahuo, code);
        // On a shipped row, button1 is 查看物流, and it opens the logistics page straight from the
        // list without going through the details screen.
        Shopper.tap(Shopper.inRow(list.recyclerView, code, R.id.button1));
        LogisticsActivity logistics = Host.next(LogisticsActivity.class);
        Host.idleUntil("the steps", () -> logistics.statePageView.isShowSuccess());
        assertEquals("顺丰速运", logistics.tvCompany.getText().toString());
        // The tracking number is SF followed by the order code minus its first two characters. For
        // example, a code ABC123 would give SFC123.
        assertEquals("SF" + code.substring(2), logistics.tvNumber.getText().toString());
        assertTrue(Host.texts(logistics.recyclerView).toString().contains("揽收"));

        View confirm = Shopper.inRow(list.recyclerView, code, R.id.button2);
        assertEquals("确认收货", ((TextView) confirm).getText().toString());
        Shopper.tap(confirm);
        Shopper.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        Host.idleUntil("the receipt", () -> ShopServer.orderStatus(code) == 5);
        // After receipt the order leaves the 待收货 tab, so the reload ends with no rows.
        Host.idleUntil("the tab reloaded", () -> list.recyclerView.getAdapter().getItemCount() == 0);
        SignSuccessActivity signed = Host.next(SignSuccessActivity.class);
        Shopper.tap(signed.findViewById(R.id.utb_to_comment));
        assertEquals(code, Host.next(CommentListActivity.class).orderCode);
    }

    /** A cancelled order's 再次购买 puts its goods back in the cart at the order's quantities, checked alone, and opens checkout. */
    @Test
    public void buyCancelledOrderAgain() {
        String mobile = Shopper.login().Phone;
        // Two of SKU and one of SKU2 make one order, so the re-bought cart must hold SKU x 2 and
        // SKU2 x 1, and checkout must show x3.
        String code = Shopper.order(Shopper.SKU, Shopper.SKU, Shopper.SKU2);
        Shopper.call((s, api) -> api.cancelOrder(s, code, 1, ""));
        OrderListActivity list = Shopper.orders(R.id.rlOrder, code);
        EventManager.post(new ResetReBuyEvent(code)); // as a cancel on the details posts it: the main screen re-buys
        List<String> lines = List.of(Shopper.SKU + " x 2 checked", Shopper.SKU2 + " x 1 checked");
        Host.idleUntil("the goods in the cart", () -> ShopServer.cartLines(mobile).equals(lines));
        Shopper.tap(Shopper.inRow(list.recyclerView, code, R.id.button2));
        OrderActivity checkout = Host.next(OrderActivity.class);
        Host.idleUntil("the checkout", () -> checkout.tvTotalQuantity.length() > 0);
        assertEquals("x3", checkout.tvTotalQuantity.getText().toString());
        // Opening checkout leaves the re-bought cart lines as they were.
        assertEquals(lines, ShopServer.cartLines(mobile));
    }

    /** 待付款 → 去支付 → 立即支付: the payment app answers unpaid, the result page says so, and the order stays unpaid. */
    @Test
    public void payUnpaidOrderNow() {
        Shopper.login();
        String code = Shopper.order(Shopper.SKU);
        OrderListActivity list = Shopper.orders(R.id.rlDaifukuan, code);
        Shopper.tap(Shopper.inRow(list.recyclerView, code, R.id.playButton));
        PaymentActivity pay = Host.next(PaymentActivity.class);
        Shopper.tap(pay.findViewById(R.id.tv_pay));
        Intent result = Host.next(PaymentResultActivity.class).getIntent();
        assertEquals(code, result.getStringExtra("extra_order_code"));
        // The default of true means a missing extra fails this check just as a true one would.
        assertFalse(result.getBooleanExtra("extra_payment_result", true));
        assertEquals(1, ShopServer.orderStatus(code));
    }
}

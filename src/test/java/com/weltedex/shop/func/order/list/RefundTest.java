/*
 * Runs the refund flow for an order that is paid but not yet shipped. The order is marked paid on
 * ShopServer, its details are opened from the 待发货 tab, and 申请退款 leads to ApplyRefundActivity, a
 * reason dialog, the success page and the progress page. Both tests call the helpers in the same
 * order: paidOrder opens the details, applyRefund taps the button, and pickReason fills in the
 * reason. The second test also checks the split between cash and points, when the submit button is
 * enabled, and the refusal once the order ships.
 */
package com.weltedex.shop.func.order.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.func.order.Shopper;
import com.weltedex.shop.func.order.list.view.ApplyRefundActivity;
import com.weltedex.shop.func.order.list.view.OrderDetailsActivity;
import com.weltedex.shop.func.order.list.view.RefundProgressActivity;
import com.weltedex.shop.func.order.list.view.RefundSuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.shop.ShopServer;

/** Refund before shipment: 待发货 → details → 申请退款 → reason → success page → progress. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    private static ApplyRefundActivity applyRefund(OrderDetailsActivity details) {
        // Checking the label first makes a test fail here, rather than on a wrong page, if the
        // order's button1 is no longer 申请退款.
        assertEquals("申请退款", details.button1.getText().toString());
        Shopper.tap(details.button1);
        return Host.next(ApplyRefundActivity.class);
    }

    private static OrderDetailsActivity paidOrder(String code) {
        ShopServer.markPaid(code);
        // The order is marked paid before the list opens, so it already shows as paid when the 待发货
        // tab loads.
        return Shopper.details(Shopper.orders(R.id.rlDaifahuo, code), code);
    }

    private static void pickReason(ApplyRefundActivity refund, String reason) {
        Shopper.tap(refund.findViewById(R.id.llReason));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.recyclerView);
        Host.idleUntil("the reasons", () -> rows.getChildCount() > 0);
        // Asserting the confirm button is disabled before a reason is tapped proves that choosing
        // a reason is what enables it.
        assertFalse(dialog.findViewById(R.id.tvButton).isEnabled());
        Shopper.tap(Shopper.row(rows, reason));
        Shopper.tap(dialog.findViewById(R.id.tvButton));
    }

    @Test
    public void refundPaidOrderBeforeShipment() {
        Shopper.login();
        String code = Shopper.order(Shopper.SKU);
        OrderDetailsActivity details = paidOrder(code);
        ApplyRefundActivity refund = applyRefund(details);
        Host.idleUntil("the refundable amount", () -> refund.tvTotal.getText().length() > 0);
        assertEquals("¥79", refund.tvTotal.getText().toString()); // 69 + 10 freight
        assertEquals("¥79", refund.tvAmount.getText().toString());
        assertEquals(View.GONE, refund.llIntegral.getVisibility());
        pickReason(refund, "地址填写错误");
        assertEquals("地址填写错误", refund.tvReason.getText().toString());
        Shopper.tap(refund.tvButton);
        Host.idleUntil("the refund", refund::isFinishing);
        RefundSuccessActivity success = Host.next(RefundSuccessActivity.class);
        // A refund leaves the same server status, 6, that OrderDetailsTest expects after a cancel.
        assertEquals(6, ShopServer.orderStatus(code));
        assertTrue(Host.texts(success).contains(code));
        Shopper.tap(success.findViewById(R.id.tvProgress));
        RefundProgressActivity progress = Host.next(RefundProgressActivity.class);
        Host.idleUntil("the progress", () -> progress.statePageView.isShowSuccess());
        List<String> shown = Host.texts(progress.recyclerView);
        int done = shown.indexOf("退款成功，¥79已原路退回"), asked = shown.indexOf("提交退款申请：地址填写错误");
        assertTrue(shown.toString(), done >= 0 && asked > done); // newest step first
        assertTrue(shown.toString(), shown.contains("退款总金额：¥79"));
        assertEquals("退款成功", progress.toolbar_title.getText().toString());
    }

    /** Rules: cash and points are refunded apart; no submit before a reason; an order shipped meanwhile is refused. */
    @Test
    public void refundAmountsReasonAndShippedRefusal() {
        Shopper.login();
        String code = Shopper.order(true, Shopper.SKU); // the new customer's 200 points pay 2 yuan
        OrderDetailsActivity details = paidOrder(code);
        ApplyRefundActivity refund = applyRefund(details);
        Host.idleUntil("the refundable amount", () -> refund.tvTotal.getText().length() > 0);
        assertEquals("¥79", refund.tvTotal.getText().toString());
        // With 200 points worth 2 yuan, the 79 total splits into 77 in cash and 2 in points, and
        // each part is shown separately.
        assertEquals("¥77", refund.tvAmount.getText().toString());
        assertEquals("¥2(200积分)", refund.tvIntegral.getText().toString());
        assertFalse(refund.tvButton.isEnabled());
        pickReason(refund, "其他原因");
        assertTrue(refund.tvButton.isEnabled());

        // The first refund page is closed without submitting. The order is then shipped on the
        // server while the details screen stays open with its old state.
        refund.finish();
        ShopServer.ship(code); // shipped while the details were open
        ApplyRefundActivity again = applyRefund(details);
        // Opening the refund page again for the now-shipped order closes it at once with a toast,
        // and the server status stays at the 4 that shipping set.
        Host.idleUntil("the refusal", again::isFinishing);
        assertEquals("订单已发货，请收货后申请售后", Shopper.toast());
        assertEquals(4, ShopServer.orderStatus(code));
    }
}

/*
 * Covers an order's invoice from the order details screen. A paid order starts with no invoice and
 * a 补开发票 button. The invoice screen then sets a company invoice, and updateInvoice changes it to
 * personal. open waits until the content list shows exactly two rows before returning. save taps
 * save, waits for the screen to finish and for the saved toast, and returns its result to details.
 * The test then waits on details until the new values show.
 */
package com.weltedex.shop.func.order.details;

import static com.weltedex.shop.func.order.Shopper.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.func.order.Shopper;
import com.weltedex.shop.func.order.details.view.InvoiceActivity;
import com.weltedex.shop.func.order.list.view.OrderDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.shop.ShopServer;

/** An order's invoice, set (补开发票) and changed (修改发票) from the order's details. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    /** Opens the invoice screen from a footer button, waits for its contents, and returns it. */
    private static InvoiceActivity open(OrderDetailsActivity details, int button) {
        Shopper.tap(details.findViewById(button));
        InvoiceActivity invoice = Host.next(InvoiceActivity.class);
        // Two rows are the contents offered, 日用品 and 商品明细, and both are used below.
        Host.idleUntil("the invoice contents", () -> invoice.rvInvoice.getChildCount() == 2);
        return invoice;
    }

    /** Saves, and takes the details back to where the invoice screen returns. */
    private static void save(OrderDetailsActivity details, InvoiceActivity invoice) {
        Shopper.tap(invoice.findViewById(R.id.tvSave));
        Host.idleUntil("the saved invoice", invoice::isFinishing);
        assertEquals("发票信息已保存", Shopper.toast());
        Host.returnResult(details, invoice);
    }

    @Test
    public void setThenChangeInvoiceOfPaidOrder() {
        String mobile = Shopper.login().Phone;
        String code = Shopper.order(Shopper.SKU);
        // Marking the order paid puts it under the rlDaifahuo list, where the details are opened.
        ShopServer.markPaid(code);
        OrderDetailsActivity details = Shopper.details(Shopper.orders(R.id.rlDaifahuo, code), code);
        // Scrolls far down so the footer, with its invoice buttons, is laid out and can be tapped.
        details.recyclerView.scrollBy(0, 100_000);
        Host.idleUntil("the footer", () -> Shopper.visible(details.findViewById(R.id.openInvoice)));
        assertEquals("不开发票", text(details, R.id.tvInvoiceType));
        assertEquals("补开发票", text(details, R.id.openInvoice));

        InvoiceActivity invoice = open(details, R.id.openInvoice);
        // The invoice's mobile is prefilled from the logged-in user's phone.
        assertEquals(mobile, invoice.etMobile.getText().toString());
        Shopper.tap(invoice.findViewById(R.id.rbCompany));
        invoice.etCompany.setText("上海测试贸易有限公司");
        invoice.etNumber.setText("9131000012");
        Shopper.tap(invoice.findViewById(R.id.tvSave));
        // A 10-character taxpayer number is refused. The 18-character one below is accepted.
        assertEquals("请填写正确的纳税人识别号", Shopper.toast());
        invoice.etNumber.setText("91310000123456789X");
        Shopper.tap(Shopper.row(invoice.rvInvoice, "日用品"));
        save(details, invoice);
        Host.idleUntil("the invoice on the order", () -> "电子发票".equals(text(details, R.id.tvInvoiceType)));
        assertEquals("上海测试贸易有限公司", text(details, R.id.tvInvoiceTitle));
        assertEquals("日用品", text(details, R.id.tvInvoiceContent));
        assertEquals("查看发票", text(details, R.id.openInvoice));

        InvoiceActivity change = open(details, R.id.updateInvoice);
        // The change screen opens with the saved company details filled in.
        assertEquals("91310000123456789X", change.etNumber.getText().toString());
        assertTrue(Shopper.visible(change.etCompany));
        Shopper.tap(change.findViewById(R.id.rbPersonal));
        Shopper.tap(Shopper.row(change.rvInvoice, "商品明细"));
        save(details, change);
        Host.idleUntil("the changed invoice", () -> "商品明细".equals(text(details, R.id.tvInvoiceContent)));
        // Switching to personal leaves the order with an empty invoice title.
        assertEquals("", text(details, R.id.tvInvoiceTitle));
    }
}

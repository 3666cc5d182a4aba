/*
 * Exercises checkout from the cart, with the server started before each test and Host reset after
 * it. The first test clears the cart's selection and shows that submitting then starts no
 * activity. The second reaches the order screen through BuyFlow.orderPage and changes address,
 * delivery time, invoice and coupon in turn. Each change goes through a child screen whose result
 * Host.returnResult feeds back to the order screen. It then submits and checks the order lines,
 * the order status and the emptied cart on the server.
 */
package com.weltedex.shop.func.order.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.func.order.Shopper;
import com.weltedex.shop.func.order.details.view.DeliveryTimeActivity;
import com.weltedex.shop.func.order.details.view.InvoiceActivity;
import com.weltedex.shop.func.order.details.view.OrderActivity;
import com.weltedex.shop.func.order.details.view.PaymentActivity;
import com.weltedex.shop.func.product.cart.BuyFlow;
import com.weltedex.shop.func.product.cart.view.CartFragment;
import com.weltedex.shop.func.user.address.view.SelectAddressActivity;
import com.weltedex.shop.func.user.coupon.view.CouponActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import standin.shop.ShopServer;

/** Job: checkout from the cart: address, delivery time, invoice, coupon, and the order on the server. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    @Test
    public void nothingSelectedOpensNoOrderPage() {
        CartFragment cart = BuyFlow.cartTab(Host.main());
        // The cart is opened before login, so login starts from its not-logged-in area.
        Shopper.tap(cart.rlNoLogin);
        Shopper.login("13910001201");
        BuyFlow.addLike(cart, "洗发水旅行装", 1);
        Shopper.tap(cart.llSelect);
        // Tapping llSelect toggles the selection. The wait makes sure the server's cart reports no
        // checked items before submit.
        Host.idleUntil("nothing selected", () -> cart.getPresenter().cartMode.Data.TotalCheckedQuantity == 0);
        // Clears earlier starts, so the null check below sees only what the submit tap starts.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Shopper.tap(cart.btnCartOrderSubmit);
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void orderWithAddressDeliveryTimeInvoiceAndCouponIsCreatedOnTheServer() {
        String mobile = "13910001202";
        OrderActivity order = BuyFlow.orderPage(mobile);
        assertEquals("上海上海市浦东新区世纪大道1号", order.tvAddress.getText().toString());
        assertEquals("洗发水旅行装", order.tvTitle.getText().toString());
        assertEquals("¥9.9", order.tvProductAmount.getText().toString());
        assertEquals("+ ¥10", order.tvShippingAmount.getText().toString());
        // The 9.9 of goods plus 10 of shipping gives 19.9.
        assertEquals("实付金额：¥19.9", order.tvTotalAmount.getText().toString());
        assertFalse(Host.texts(order).contains("实付款："));
        assertEquals("有1张可用", order.tvCouponValue.getText().toString());

        Shopper.tap(order.llAddress);
        SelectAddressActivity addresses = Host.next(SelectAddressActivity.class);
        // The address list loads asynchronously, so the wait keeps the tap from missing the row.
        Host.idleUntil("addresses", () -> Shopper.find(addresses.recyclerView, "张三") != null);
        Shopper.tap(Shopper.row(addresses.recyclerView, "张三"));
        Host.returnResult(order, addresses);
        // The chosen address lives in the presenter, which is what the order is built from.
        assertEquals("张三", order.getPresenter().address.Consignee);

        Shopper.tap(order.llDeliveryTime);
        DeliveryTimeActivity time = Host.next(DeliveryTimeActivity.class);
        Shopper.tap(time.rvDeliveryTime, "只双休日、节假日送货(工作日不用送)");
        Shopper.tap(time.findViewById(R.id.tv_save));
        Host.returnResult(order, time);
        assertEquals("只双休日、节假日送货(工作日不用送)", order.tvDeliveryTimes.getText().toString());

        Shopper.tap(order.llInvoice);
        InvoiceActivity invoice = Host.next(InvoiceActivity.class);
        Host.idleUntil("invoice contents", () -> Shopper.find(invoice.rvInvoice, "日用品") != null);
        Shopper.tap(invoice.rvInvoice, "日用品");
        Shopper.tap(invoice.findViewById(R.id.tvSave));
        Host.returnResult(order, invoice);
        assertEquals("电子发票（日用品-个人）", order.tvInvoice.getText().toString());

        Shopper.tap(order.llCoupon);
        CouponActivity coupons = Host.next(CouponActivity.class);
        Host.idleUntil("coupons", () -> Shopper.find(coupons.getWindow().getDecorView(), "新人专享券") != null);
        Shopper.tap(Shopper.row(coupons.findViewById(R.id.recyclerView), "新人专享券"));
        Host.returnResult(order, coupons);
        // the 10 yuan coupon takes no more than the goods' 9.9
        Host.idleUntil("coupon used", () -> "- ¥9.9".contentEquals(order.tvUseCoupon.getText()));
        // 19.9 minus the 9.9 the coupon covers leaves 10.
        assertTrue(order.tvTotalAmount.getText().toString().contains("¥10"));

        Shopper.tap(order.tvGoPay);
        PaymentActivity pay = Host.next(PaymentActivity.class);
        String code = pay.getIntent().getStringExtra("extra_order_code");
        // The pay screen receives the discounted amount, 10, as an extra. A delta of 0.001 absorbs
        // double rounding.
        assertEquals(10, pay.getIntent().getDoubleExtra("extra_payment_payamount", 0), 0.001);
        assertEquals(List.of("1201 x 1", "total 10"), ShopServer.orderLines(code));
        assertEquals(1, ShopServer.orderStatus(code));
        // Placing the order empties this mobile's cart on the server.
        assertTrue(ShopServer.cartLines(mobile).isEmpty());
    }
}

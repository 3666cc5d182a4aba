package com.weltedex.shop.func.order.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;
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
        CartFragment cart = BuyFlow.cartTab(BuyFlow.startMain());
        BuyFlow.click(cart.rlNoLogin);
        BuyFlow.login("13910001201");
        BuyFlow.addLike(cart, "洗发水旅行装", 1);
        BuyFlow.click(cart.llSelect);
        Host.idleUntil("nothing selected", () -> cart.getPresenter().cartMode.Data.TotalCheckedQuantity == 0);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        BuyFlow.click(cart.btnCartOrderSubmit);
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
        assertEquals("实付金额：¥19.9", order.tvTotalAmount.getText().toString());
        assertFalse(Host.texts(order).contains("实付款："));
        assertEquals("有1张可用", order.tvCouponValue.getText().toString());

        BuyFlow.click(order.llAddress);
        SelectAddressActivity addresses = BuyFlow.next(SelectAddressActivity.class);
        Host.idleUntil("addresses", () -> BuyFlow.find(addresses.recyclerView, "张三") != null);
        BuyFlow.click(BuyFlow.rowOf(addresses.recyclerView, "张三"));
        BuyFlow.back(order, addresses);
        assertEquals("张三", order.getPresenter().address.Consignee);

        BuyFlow.click(order.llDeliveryTime);
        DeliveryTimeActivity time = BuyFlow.next(DeliveryTimeActivity.class);
        BuyFlow.tap(time.rvDeliveryTime, "只双休日、节假日送货(工作日不用送)");
        BuyFlow.click(time.findViewById(R.id.tv_save));
        BuyFlow.back(order, time);
        assertEquals("只双休日、节假日送货(工作日不用送)", order.tvDeliveryTimes.getText().toString());

        BuyFlow.click(order.llInvoice);
        InvoiceActivity invoice = BuyFlow.next(InvoiceActivity.class);
        Host.idleUntil("invoice contents", () -> BuyFlow.find(invoice.rvInvoice, "日用品") != null);
        BuyFlow.tap(invoice.rvInvoice, "日用品");
        BuyFlow.click(invoice.findViewById(R.id.tvSave));
        BuyFlow.back(order, invoice);
        assertEquals("电子发票（日用品-个人）", order.tvInvoice.getText().toString());

        BuyFlow.click(order.llCoupon);
        CouponActivity coupons = BuyFlow.next(CouponActivity.class);
        Host.idleUntil("coupons", () -> BuyFlow.find(coupons.getWindow().getDecorView(), "新人专享券") != null);
        BuyFlow.click(BuyFlow.rowOf(coupons.getWindow().getDecorView(), "新人专享券"));
        BuyFlow.back(order, coupons);
        // the 10 yuan coupon takes no more than the goods' 9.9
        Host.idleUntil("coupon used", () -> "- ¥9.9".contentEquals(order.tvUseCoupon.getText()));
        assertTrue(order.tvTotalAmount.getText().toString().contains("¥10"));

        BuyFlow.click(order.tvGoPay);
        PaymentActivity pay = BuyFlow.next(PaymentActivity.class);
        String code = pay.getIntent().getStringExtra("extra_order_code");
        assertEquals(10, pay.getIntent().getDoubleExtra("extra_payment_payamount", 0), 0.001);
        assertEquals(List.of("1201 x 1", "total 10"), ShopServer.orderLines(code));
        assertEquals(1, ShopServer.orderStatus(code));
        assertTrue(ShopServer.cartLines(mobile).isEmpty());
    }
}

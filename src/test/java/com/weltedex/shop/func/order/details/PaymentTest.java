package com.weltedex.shop.func.order.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.view.View;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.func.order.Shopper;
import com.weltedex.shop.func.order.details.view.PaymentActivity;
import com.weltedex.shop.func.order.details.view.PaymentResultActivity;
import com.weltedex.shop.func.product.cart.BuyFlow;
import com.weltedex.shop.route.HelperRoute;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import standin.shop.ShopServer;

/** Job: pay an order (Alipay, WeChat Pay); the order stays unpaid with no payment app; the result page. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    /** The result page as the pay services open it (their route and extras) after an answer from the payment app. */
    private static PaymentResultActivity result(String code, boolean paid) {
        Bundle b = new Bundle();
        b.putString("extra_order_code", code);
        b.putString("extra_payment_payway", "wxpay_App");
        b.putDouble("extra_payment_payamount", 19.9);
        b.putBoolean("extra_payment_result", paid);
        HelperRoute.navigation("/app/PaymentResultActivity", b);
        return Host.next(PaymentResultActivity.class);
    }

    @Test
    public void payAppsLeaveTheOrderUnpaidAndOnlyAPaidOrderShowsThePaidPage() {
        Shopper.tap(BuyFlow.orderPage("13910001301").tvGoPay);
        PaymentActivity pay = Host.next(PaymentActivity.class);
        String code = pay.getIntent().getStringExtra("extra_order_code");

        // Alipay (chosen first): the pay data goes to the Alipay service, which answers unpaid
        Shopper.tap(pay.findViewById(R.id.tv_pay));
        Host.idleUntil("result page", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        PaymentResultActivity failed = Host.next(PaymentResultActivity.class);
        Host.idleUntil("failed header", () -> failed.rvSuggest.findViewById(R.id.goPay) != null);
        assertEquals(1, ShopServer.orderStatus(code));

        // WeChat Pay: no WeChat on the phone, so nothing is paid and no page opens
        Shopper.tap(pay.findViewById(R.id.ll_wx));
        Shopper.tap(pay.findViewById(R.id.tv_pay));
        Host.idleUntil("no WeChat", () -> "请安装微信！".equals(Shopper.toast()));
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(1, ShopServer.orderStatus(code));

        // a success answer the server doesn't back shows no pay details; after payment it does
        PaymentResultActivity unbacked = result(code, true);
        Host.idleFor(1500);
        assertEquals(View.GONE, unbacked.rvSuggest.findViewById(R.id.llPayInfo).getVisibility());
        ShopServer.markPaid(code);
        PaymentResultActivity paid = result(code, true);
        Host.idleUntil("pay details", () -> paid.rvSuggest.findViewById(R.id.llPayInfo).getVisibility() == View.VISIBLE);
        assertEquals("¥19.90", Shopper.find(paid.rvSuggest, "¥19.90").getText().toString());
        assertNotNull(paid.dataList);
        assertEquals(3, ShopServer.orderStatus(code));
    }
}

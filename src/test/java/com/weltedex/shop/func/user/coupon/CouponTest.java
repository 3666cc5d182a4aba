/*
 * Checks the coupon and voucher screens for a logged-in customer. The member centre counters open
 * 优惠券, 礼品券 and 体验券, and a coupon received in the product page popup then shows under 优惠券. Rows are
 * found by their text through Shopper.row and inRow, and each wait polls until the server's data
 * has reached the views.
 */
package com.weltedex.shop.func.user.coupon;

import static com.weltedex.shop.func.order.Shopper.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.func.order.Shopper;
import com.weltedex.shop.func.product.details.view.ItemActivity;
import com.weltedex.shop.func.start.main.view.MainActivity;
import com.weltedex.shop.func.user.coupon.view.CouponActivity;
import com.weltedex.shop.func.user.coupon.view.TicketActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    /** Member centre counters -> 优惠券, 礼品券 (one taken into the cart), 体验券. */
    @Test
    public void couponsAndVouchers() {
        String mobile = Shopper.login().Phone;
        MainActivity main = Shopper.memberCentre();
        RecyclerView counters = main.findViewById(R.id.rvInfo);
        // The counters fill in after a server reply, so the row is awaited before the first tap.
        Host.idleUntil("the counters", () -> Shopper.row(counters, "优惠券") != null);

        tap(Shopper.row(counters, "优惠券"));
        CouponActivity coupons = Host.next(CouponActivity.class);
        // The 新人专享券 coupon must be present for the customer who has just logged in.
        Host.idleUntil("the welcome coupon", () -> Host.texts(coupons).contains("新人专享券"));
        assertTrue(Host.texts(coupons).contains("无门槛"));

        // The counters are tapped again on the member centre; each tap starts its own
        // TicketActivity, which Host.next takes.
        tap(Shopper.row(counters, "礼品券"));
        TicketActivity gifts = Host.next(TicketActivity.class);
        RecyclerView giftList = gifts.findViewById(R.id.recyclerView);
        Host.idleUntil("the gift voucher", () -> Shopper.row(giftList, "洗发水旅行装") != null);
        // Taking the voucher puts item 1201 in the customer's cart once, checked, and the row then
        // offers 取消领取.
        tap(Shopper.inRow(giftList, "洗发水旅行装", R.id.button));
        Host.idleUntil("the voucher in the cart", () -> ShopServer.cartLines(mobile).contains("1201 x 1 checked"));
        Host.idleUntil("取消领取", () -> Host.texts(Shopper.row(giftList, "洗发水旅行装")).contains("取消领取"));

        tap(Shopper.row(counters, "体验券"));
        TicketActivity trials = Host.next(TicketActivity.class);
        Host.idleUntil("the experience voucher", () -> Host.texts(trials).contains("沐浴露旅行装"));
        assertTrue(Host.texts(trials).contains("体验券"));
    }

    /** Product page -> 领券 -> the coupon popup (DsjDialog): a coupon received there shows in 优惠券. */
    @Test
    public void receiveCouponOnProductPage() {
        Shopper.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemActivity.class).putExtra("extra_item_id", Shopper.SKU);
        ItemActivity item = Robolectric.buildActivity(ItemActivity.class, intent).setup().get();
        // The promo bar shows only once the product has loaded, so its visibility is awaited.
        Host.idleUntil("the coupon prompt", () -> Shopper.visible(item.findViewById(R.id.ll_promo)));
        tap(item.findViewById(R.id.ll_promo));
        // The latest dialog must hold rvCoupon and be showing, so an earlier dialog is not taken
        // for the popup.
        Host.idleUntil("the coupon popup", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rvCoupon) != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView offers = popup.findViewById(R.id.rvCoupon);
        Host.idleUntil("the offers", () -> Shopper.row(offers, "满100减20") != null);
        tap(Shopper.inRow(offers, "满100减20", R.id.button));
        // A received coupon's button goes GONE, while 满300减50, not taken, keeps its button
        // visible.
        Host.idleUntil("the coupon received", () -> Shopper.inRow(offers, "满100减20", R.id.button).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, Shopper.inRow(offers, "满300减50", R.id.button).getVisibility());

        // Built fresh, this screen loads the customer's coupons, so the coupon received in the
        // popup must be listed.
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get(); // as the member centre starts it
        Host.idleUntil("the received coupon", () -> Host.texts(coupons).contains("满100减20"));
    }
}

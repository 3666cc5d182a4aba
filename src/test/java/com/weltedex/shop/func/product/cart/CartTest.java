/*
 * Drives the cart tab of MainActivity through BuyFlow. Items are added from the guess-you-like
 * list, and then quantity, selection, deletion, login merging, gift codes, add-on items and
 * threshold gifts are exercised. The total helper waits for an exact 合计 text, and more finds the
 * header button of the 个护满199元送旅行装 promotion. Each state is checked in the cart's views and
 * through ShopServer.cartLines, read under a guest ck or a logged-in phone number.
 */
package com.weltedex.shop.func.product.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.config.ConfigManager;
import com.weltedex.shop.func.order.Shopper;
import com.weltedex.shop.func.product.cart.view.AssemActivity;
import com.weltedex.shop.func.product.cart.view.CartFragment;
import com.weltedex.shop.func.product.cart.view.ChooseGiftsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.shop.ShopServer;

/** Job: the cart tab: lines, totals, selection, quantity, deletion, gift codes, add-ons, gifts, merge after login. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    private static void total(CartFragment cart, String text) {
        // The text must match exactly, so a total formatted another way, such as 34.90, never
        // satisfies the wait.
        Host.idleUntil(text, () -> cart.tvCartTotalMoney.getText().toString().equals(text));
    }

    /** The gift promotion's header button (查看, 换购 or 重新换购). */
    private static TextView more(CartFragment cart) {
        return Shopper.row(cart.nslvCart, "个护满199元送旅行装").findViewById(R.id.tv_cart_group_more);
    }

    @Test
    public void guestCartTotalsFollowQuantitySelectionAndDeletion() {
        CartFragment cart = BuyFlow.cartTab(Host.main());
        BuyFlow.addLike(cart, "洗发水旅行装", 1);
        BuyFlow.addLike(cart, "硅胶锅铲", 2);
        // The travel bottle costs 9.9, so a total of 34.9 puts the spatula at 25.
        total(cart, "合计：¥34.9");
        // A guest's cart is kept on the server under the ck from ConfigManager, not under a phone
        // number.
        String ck = ConfigManager.getCk();
        assertEquals(List.of("1201 x 1 checked", "2111 x 1 checked"), ShopServer.cartLines(ck));

        Shopper.tap(Shopper.row(cart.nslvCart, "洗发水旅行装").findViewById(R.id.btn_add));
        // A second bottle gives 2 x 9.9 + 25 = 44.8.
        total(cart, "合计：¥44.8");
        assertEquals("商品：¥44.8 -优惠：¥0", cart.tvCartDiscounts.getText().toString());
        Shopper.tap(Shopper.row(cart.nslvCart, "硅胶锅铲").findViewById(R.id.rl_cart));
        // Unchecking the spatula drops it from the total, 44.8 - 25 = 19.8, and its server line
        // loses checked.
        total(cart, "合计：¥19.8");
        assertEquals(List.of("1201 x 2 checked", "2111 x 1"), ShopServer.cartLines(ck));
        Shopper.tap(cart.llSelect);
        // Select-all checks the spatula again, so the total goes back to 44.8.
        total(cart, "合计：¥44.8");

        Shopper.tap(Shopper.row(cart.nslvCart, "硅胶锅铲").findViewById(R.id.tv_del));
        Shopper.tap(Shopper.dialog().findViewById(R.id.tvConfirm));
        Host.idleUntil("one deleted", () -> ShopServer.cartLines(ck).equals(List.of("1201 x 2 checked")));
        total(cart, "合计：¥19.8");

        // In edit mode, the submit button deletes the selected lines after a confirm instead of
        // checking out.
        Shopper.tap(cart.toolbarEdit);
        Shopper.tap(cart.btnCartOrderSubmit);
        Shopper.tap(Shopper.dialog().findViewById(R.id.tvConfirm));
        Host.idleUntil("selected deleted", () -> ShopServer.cartLines(ck).isEmpty());
        Host.idleUntil("empty cart", () -> Shopper.row(cart.nslvCart, "购物车还是空的") != null);
        assertEquals(0, ConfigManager.getCartNum());
    }

    @Test
    public void loginMergesTheGuestCartAndAGiftCodeAddsItsGift() {
        String mobile = "13910001101";
        CartFragment cart = BuyFlow.cartTab(Host.main());
        BuyFlow.addLike(cart, "洗发水旅行装", 1);
        String ck = ConfigManager.getCk();
        Shopper.tap(cart.rlNoLogin);
        Shopper.login(mobile);
        Host.idleUntil("merged", () -> ShopServer.cartLines(mobile).equals(List.of("1201 x 1 checked")));
        // After the merge, the guest's ck cart is empty and the line lives under the phone number.
        assertTrue(ShopServer.cartLines(ck).isEmpty());
        assertEquals(View.GONE, cart.rlNoLogin.getVisibility());
        // Being 89.1 short with one 9.9 bottle puts free shipping at 99.
        Host.idleUntil("free shipping hint", () -> cart.tvInfo.getText().toString().equals("还差89.1元免运费，去凑单 >"));

        View input = Shopper.row(cart.nslvCart, "兑换");
        ((EditText) input.findViewById(R.id.cet_redeem_code)).setText(ShopServer.giftCodes(mobile).get(0));
        Shopper.tap(input.findViewById(R.id.btn_redeem_code_confirm));
        Host.idleUntil("gift line", () -> ShopServer.cartLines(mobile).size() == 2);
        Host.idleUntil("gift shown", () -> Shopper.row(cart.nslvCart, "礼品券") != null);
        View gift = Shopper.row(cart.nslvCart, "礼品券");
        assertEquals("x1", ((TextView) gift.findViewById(R.id.tv_gift_count)).getText().toString());
        // The total stays at 9.9 with the gift line in the cart, so the gift adds nothing to pay.
        total(cart, "合计：¥9.9");
    }

    @Test
    public void addOnItemsCloseTheFreeShippingGapAndTheThresholdGiftIsChosen() {
        String mobile = "13910001102";
        CartFragment cart = BuyFlow.cartTab(Host.main());
        Shopper.tap(cart.rlNoLogin);
        Shopper.login(mobile);
        BuyFlow.addLike(cart, "洗发水旅行装", 1);
        Host.idleUntil("free shipping hint", () -> cart.tvInfo.getVisibility() == View.VISIBLE);
        Shopper.tap(cart.tvInfo);
        AssemActivity assem = Host.next(AssemActivity.class);
        assertEquals("还差89.1元免运费", assem.tvMoney.getText().toString());
        Host.idleUntil("add-on items", () -> Shopper.find(assem.viewPager, "氨基酸护发素") != null);
        RecyclerView page = Shopper.find(assem.viewPager, RecyclerView.class, r -> Shopper.find(r, "氨基酸护发素") != null);
        Shopper.tap(Shopper.row(page, "氨基酸护发素").findViewById(R.id.ivCart));
        // The gap falls from 89.1 to 20.1, so one 氨基酸护发素 costs 69.
        Host.idleUntil("gap after add-on", () -> assem.tvMoney.getText().toString().equals("还差20.1元免运费"));
        Shopper.tap(assem.findViewById(R.id.tvCart));

        // 个护满199元送旅行装: three 护发素 and the travel bottle reach 216.9
        total(cart, "合计：¥78.9");
        assertEquals("查看", more(cart).getText().toString());
        Shopper.tap(Shopper.row(cart.nslvCart, "氨基酸护发素").findViewById(R.id.btn_add));
        total(cart, "合计：¥147.9");
        Shopper.tap(Shopper.row(cart.nslvCart, "氨基酸护发素").findViewById(R.id.btn_add));
        total(cart, "合计：¥216.9");
        // Below the threshold the header read 查看. Past it, the header reads 换购, and tapping it
        // opens the gift choice.
        assertEquals("换购", more(cart).getText().toString());
        Shopper.tap(more(cart));
        ChooseGiftsActivity gifts = Host.next(ChooseGiftsActivity.class);
        Host.idleUntil("gifts", () -> Shopper.find(gifts.recyclerView, "沐浴露旅行装") != null);
        Shopper.tap(gifts.recyclerView, "沐浴露旅行装");
        // This promotion allows one gift, and the tip confirms that the single tap selected it.
        assertEquals("最多可领1件，已选择1件", gifts.tvTip.getText().toString());
        Shopper.tap(gifts.tvButton);
        Host.idleUntil("gift in cart", () -> ShopServer.cartLines(mobile).contains("1301 x 1 checked"));
        Host.idleUntil("gift shown", () -> more(cart).getText().toString().equals("重新换购"));
    }
}

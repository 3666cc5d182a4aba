/*
 * Tests buying on the product page against the ShopServer that Host starts before each test. The
 * first test picks the 1L SKU with a quantity of 2, checks the server's cart line, the badge and
 * the cart total, then changes the line to 500ml in the cart's edit mode and checks both the line
 * and the new total. The second opens a product from the suggestions, picks its sold-out SKU and
 * follows the arrival notice through the phone number's checks. Shopper taps, finds rows and reads
 * dialogs and toasts, and BuyFlow opens products by name.
 */
package com.weltedex.shop.func.common.dialog.sku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.config.ConfigManager;
import com.weltedex.shop.func.order.Shopper;
import com.weltedex.shop.func.product.cart.BuyFlow;
import com.weltedex.shop.func.product.cart.view.CartActivity;
import com.weltedex.shop.func.product.cart.view.CartFragment;
import com.weltedex.shop.func.product.details.view.ItemActivity;
import com.weltedex.shop.func.start.main.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.shop.ShopServer;

/** Job: choose a SKU on the product page and add it to the cart; change a cart line's SKU; arrival notice. */
@RunWith(RobolectricTestRunner.class)
public class ChooseSkuTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    @Test
    public void chosenSkuAndQuantityGoToTheCartAndTheLineCanChangeSku() {
        MainActivity main = Host.main();
        ItemActivity item = BuyFlow.openItem(main.getWindow().getDecorView(), "草本洗发水");
        Shopper.tap(item.tvAddCart);
        View sku = Shopper.dialog();
        // Picking 1L shows its price and the higher price beside it.
        Shopper.tap(sku, "1L");
        assertEquals("¥79", ((TextView) sku.findViewById(R.id.tvPrice)).getText().toString());
        assertEquals("¥89", ((TextView) sku.findViewById(R.id.tvMaxPrice)).getText().toString());
        // One tap raises the quantity from 1 to 2, which the badge and the cart line below must
        // show.
        Shopper.tap(sku.findViewById(R.id.btn_add));
        Shopper.tap(sku, "加入购物车");
        Host.idleUntil("cart badge", () -> ConfigManager.getCartNum() == 2);
        assertEquals(View.VISIBLE, item.bvCartCount.getVisibility());
        // A line reads as item id, quantity and checked state; the 1L SKU is item 1002.
        assertEquals(List.of("1002 x 2 checked"), ShopServer.cartLines(ConfigManager.getCk()));

        Shopper.tap(item.findViewById(R.id.ll_go_cart));
        CartFragment cart = (CartFragment) Host.next(CartActivity.class).getSupportFragmentManager()
                .findFragmentById(R.id.lay_content);
        // Two of 1L at ¥79 make ¥158.
        Host.idleUntil("cart total", () -> cart.tvCartTotalMoney.getText().toString().equals("合计：¥158"));

        // edit mode: the line's SKU label opens the SKU choice for that line
        Shopper.tap(cart.toolbarEdit);
        Shopper.tap(cart.nslvCart, "1L");
        // The line's SKUs come from the server, so the choice is read once 500ml shows.
        Host.idleUntil("line's SKUs", () -> Shopper.dialogShows("500ml"));
        View change = Shopper.dialog();
        Shopper.tap(change, "500ml");
        Shopper.tap(change, "确定");
        // Changing the SKU swaps item 1002 for 1001 on the same line and keeps its quantity of 2.
        Host.idleUntil("line changed", () -> ShopServer.cartLines(ConfigManager.getCk()).equals(List.of("1001 x 2 checked")));
        Shopper.tap(cart.toolbarEdit);
        // ¥98 for two of 500ml puts that SKU at ¥49.
        Host.idleUntil("new total", () -> cart.tvCartTotalMoney.getText().toString().equals("合计：¥98"));
    }

    @Test
    public void soldOutSkuTakesAnArrivalNoticeInsteadOfTheCart() {
        MainActivity main = Host.main();
        ItemActivity first = BuyFlow.openItem(main.getWindow().getDecorView(), "草本洗发水");
        // The second product is opened from the suggestions in the first product's details.
        ItemActivity item = BuyFlow.openItem(first.itemFragment.detailsFragment.llSuggest, "防脱洗发露");
        Shopper.tap(item.tvAddCart);
        View sku = Shopper.dialog();
        // The row is found by its label in the SKU list, and its visible tag marks it sold out.
        View soldOut = Shopper.row(sku.findViewById(R.id.flex1), "两瓶装");
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.tvTag).getVisibility());
        Shopper.tap(soldOut);
        assertEquals("已脱销，到货提醒", ((TextView) sku.findViewById(R.id.tvButton)).getText().toString());
        // For a sold-out SKU the main button offers the arrival notice instead of the cart.
        Shopper.tap(sku.findViewById(R.id.tvButton));

        View notice = Shopper.dialog();
        Shopper.tap(notice.findViewById(R.id.tvConfirm));
        // An empty number is refused first.
        assertEquals("请填写手机号", Shopper.toast());
        ((EditText) notice.findViewById(R.id.etContent)).setText("1391000090");
        Shopper.tap(notice.findViewById(R.id.tvConfirm));
        // Ten digits are refused as a wrong number; the eleven below are taken.
        assertEquals("请填写正确的手机号", Shopper.toast());
        ((EditText) notice.findViewById(R.id.etContent)).setText("13910000902");
        Shopper.tap(notice.findViewById(R.id.tvConfirm));
        Host.idleUntil("arrival notice", () -> "到货后将短信通知您".equals(Shopper.toast()));
        // The accepted number is stored for the next notice, and nothing went into the cart.
        assertEquals("13910000902", ConfigManager.getPhoneNotice());
        assertTrue(ShopServer.cartLines(ConfigManager.getCk()).isEmpty());
    }
}

/*
 * Opens a product card from the home feed into ItemActivity and walks its pages in one test. It
 * checks the details fragment's name, prices, spec, comment count, photos and delivery region,
 * then changes the region through the picker dialog. After that it checks the detail images and
 * specs on tab 1, comments on tab 2, and the member price after a login. Each stage waits on a
 * visible change before asserting, since the data comes from the started server. pickers and
 * collect find the dialog's NumberPickers by a depth-first walk of its view tree.
 */
package com.weltedex.shop.func.product.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.NumberPicker;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.func.order.Shopper;
import com.weltedex.shop.func.product.cart.BuyFlow;
import com.weltedex.shop.func.product.details.view.ItemActivity;
import com.weltedex.shop.func.product.details.view.ItemDetailsFragment;
import com.weltedex.shop.func.start.main.view.MainActivity;
import com.weltedex.shop.utils.ActivityUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: product details, opened from a product card in the home feed. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    @Test
    public void productCardShowsDetailsSpecsCommentsDeliveryAndMemberPrice() {
        MainActivity main = Host.main();
        ItemActivity item = BuyFlow.openItem(main.getWindow().getDecorView(), "草本洗发水");
        View page = item.getWindow().getDecorView();
        ItemDetailsFragment details = item.itemFragment.detailsFragment;
        // Two loads are awaited together, the suggestion card and the delivery region, so the
        // field assertions below see both.
        Host.idleUntil("suggestions and delivery", () -> Shopper.find(page, "洗发水旅行装") != null
                && details.tvRegion.getText().length() > 0);
        assertEquals("草本洗发水", details.tvProductName.getText().toString());
        assertEquals("¥ 49", details.tvProductPrice.getText().toString());
        assertEquals("¥ 59", details.tvProductOrigPrice.getText().toString());
        assertEquals("500ml", details.tvSelectedProduct.getText().toString());
        assertEquals("3", details.tvCommentCount.getText().toString());
        assertEquals(3, details.viewpagerProductPhoto.getAdapter().getCount());
        assertEquals("上海 上海市 浦东新区", details.tvRegion.getText().toString());
        assertEquals("加入购物车", item.tvAddCart.getText().toString());

        // delivery to another county: the region picker, then the server's logistics for it
        Shopper.tap(details.llShipping);
        Host.idleUntil("region picker", () -> Shopper.dialogShows("确认"));
        View picker = Shopper.dialog();
        // The third picker is the county; value 1 picks its second entry, which the wait below
        // expects to read 徐汇区 instead of 浦东新区.
        NumberPicker county = pickers(picker)[2];
        county.setValue(1);
        Shopper.tap(picker, "确认");
        // The region text changes only after 确认, and the shipping promo is read after that, so it
        // reflects the new county.
        Host.idleUntil("logistics", () -> details.tvRegion.getText().toString().equals("上海 上海市 徐汇区"));
        assertEquals("满99元包邮", details.tvShippingPromo.getText().toString());

        // detail images and specs, then the comments tab
        item.tab(1);
        Host.idleUntil("detail images", () -> item.specFragment.rvImage.getAdapter().getItemCount() >= 3);
        Shopper.tap(item.specFragment.getView().findViewById(R.id.rbSpec));
        Host.idleUntil("specs", () -> Shopper.find(item.specFragment.getView(), "产地：") != null);
        item.tab(2);
        Host.idleUntil("comments", () -> Shopper.find(page, "味道好闻") != null);

        // a member sees the price after the best coupon and the coupon tip
        ActivityUtils.startLogin();
        Shopper.login("13910000901");
        Host.idleUntil("member price", () -> details.llDsj.getVisibility() == View.VISIBLE
                && details.tvCoupon.getText().toString().contains("新人专享券"));
        // tvDsj shows 39 against the ¥ 49 sale price asserted above; this is the price after the
        // coupon named in the tip.
        assertEquals("39", details.tvDsj.getText().toString());
    }

    /**
     * The array holds exactly three slots. A fourth NumberPicker would overflow it in collect with
     * ArrayIndexOutOfBoundsException, and fewer than three fail the assertNotNull on the third
     * slot.
     */
    private static NumberPicker[] pickers(View root) {
        NumberPicker[] out = new NumberPicker[3];
        collect(root, out, new int[1]);
        assertNotNull(out[2]);
        return out;
    }

    /**
     * n is a one-element array used as a counter shared across the recursion, so each picker found
     * goes into the next slot. A NumberPicker is itself a ViewGroup, so testing it first keeps the
     * walk from descending into its own children.
     */
    private static void collect(View v, NumberPicker[] out, int[] n) {
        if (v instanceof NumberPicker) {
            out[n[0]++] = (NumberPicker) v;
        } else if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out, n);
            }
        }
    }
}

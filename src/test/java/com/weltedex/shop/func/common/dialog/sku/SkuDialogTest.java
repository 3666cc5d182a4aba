/*
 * Tests the SKU dialog's own rules, with no server: each test builds SkuDialog in a bare
 * AppCompatActivity and feeds it the SKUS JSON through init. The first checks the prices shown,
 * that the quantity stops at the stock, that the main button's text and enabled state follow the
 * chosen SKU's sale status and stock, and that a type 8 promotion sets the price and holds the
 * quantity at one. The second changes one SKU so that it has no value for the product's property
 * and expects no dialog to show.
 */
package com.weltedex.shop.func.common.dialog.sku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.PromotionData;
import com.weltedex.shop.bean.Sku;
import com.weltedex.shop.func.order.Shopper;
import com.weltedex.shop.utils.GsonUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Rules of the SKU choice: what a SKU's sale status, stock and promotion allow. */
@RunWith(RobolectricTestRunner.class)
public class SkuDialogTest {

    /**
     * One property, 尺寸, with value ids 11, 12 and 13, and one SKU for each: 小号 at 59 with activity
     * price 49, stock 3 and status 1; 中号 at 69 with stock 5 and status 0; 大号 at 79 with stock 0
     * and status 3.
     */
    private static final String SKUS = "{Props:[{PName:'尺寸',Vals:[{VId:11},{VId:12},{VId:13}]}],Skus:["
            + "{InfoId:1,InfoName:'盒',SalePrice:59,ActivityPrice:49,SalableInventory:3,SaleStatus:1,VIdx:[{ItemAttributeValueId:11,ItemInfoId:1,Value:'小号'}]},"
            + "{InfoId:2,InfoName:'盒',SalePrice:69,SalableInventory:5,SaleStatus:0,VIdx:[{ItemAttributeValueId:12,ItemInfoId:2,Value:'中号'}]},"
            + "{InfoId:3,InfoName:'盒',SalePrice:79,SalableInventory:0,SaleStatus:3,VIdx:[{ItemAttributeValueId:13,ItemInfoId:3,Value:'大号'}]}]}";

    @After
    public void tearDown() {
        Host.reset();
    }

    private static TextView text(View root, int id) {
        return root.findViewById(id);
    }

    @Test
    public void stockStatusAndPromotionLimitTheChoice() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SkuDialog dialog = new SkuDialog(host);
        // With valid data init shows the dialog itself, which Shopper.dialog then finds; a null
        // promotion leaves the SKUs' own prices.
        dialog.init(false, GsonUtils.jsonToObject(SKUS, Sku.class), 1, null);
        View v = Shopper.dialog();
        // The first SKU, 小号, is chosen at the start, so its activity price 49 is shown with 59 as
        // the higher price.
        assertEquals("¥49", text(v, R.id.tvPrice).getText().toString());
        assertEquals("¥59", text(v, R.id.tvMaxPrice).getText().toString());
        // From 1, two taps reach the stock of 3 and disable the button, so the remaining taps must
        // change nothing.
        for (int i = 0; i < 4; i++) {
            v.findViewById(R.id.btn_add).performClick(); // the last one on the button the stock has disabled
        }
        assertEquals("3", text(v, R.id.tv_num).getText().toString()); // no more than the stock

        Shopper.tap(v, "中号");
        // The tests map 中号 to 已下架 and 大号 to 已售罄, each with the button off; 小号 turns it back on.
        assertEquals("已下架", text(v, R.id.tvButton).getText().toString());
        assertFalse(v.findViewById(R.id.tvButton).isEnabled());
        assertEquals("1", text(v, R.id.tv_num).getText().toString()); // a new SKU starts from one
        Shopper.tap(v, "大号");
        assertEquals("已售罄", text(v, R.id.tvButton).getText().toString());
        assertFalse(v.findViewById(R.id.tvButton).isEnabled());
        Shopper.tap(v, "小号");
        assertEquals("加入购物车", text(v, R.id.tvButton).getText().toString());
        assertTrue(v.findViewById(R.id.tvButton).isEnabled());

        // a special-price promotion (type 8) sets the price and allows one piece only
        dialog.dismiss();
        // A new dialog, because the first was dismissed and the promotion can only be given
        // through init.
        SkuDialog promo = new SkuDialog(host);
        promo.init(false, GsonUtils.jsonToObject(SKUS, Sku.class), 1,
                GsonUtils.jsonToObject("{List:[{ItemInfoId:1,Price:39,PromotionType:8,Tag:'秒杀'}]}", PromotionData.class));
        View p = Shopper.dialog();
        // The promotion's 39 replaces the activity price of 49, and the add button is off already
        // at a quantity of 1.
        assertEquals("¥39", text(p, R.id.tvPrice).getText().toString());
        assertFalse(p.findViewById(R.id.btn_add).isEnabled());
    }

    @Test
    public void invalidSkuDataShowsNoChoice() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // a SKU without a value for the product's property
        new SkuDialog(host).init(false, GsonUtils.jsonToObject(SKUS.replace(
                "VIdx:[{ItemAttributeValueId:12,ItemInfoId:2,Value:'中号'}]", "VIdx:[]"), Sku.class), 1, null);
        // Nothing is shown at all: the latest dialog of this test stays null.
        assertNull(ShadowDialog.getLatestDialog());
    }
}

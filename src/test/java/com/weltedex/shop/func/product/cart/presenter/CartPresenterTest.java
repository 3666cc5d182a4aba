/*
 * Tests CartPresenter without a server. setUp builds a CartActivity and takes its CartFragment and
 * presenter. show writes a server-shaped CartBean straight into presenter.cartMode and calls
 * refreshView. submit taps checkout and returns the intent it started, or null if none was
 * started. One test checks the totals, the select-all state and the stock-out counts, and the
 * other walks the checkout refusals in sequence, each show replacing the cart before the next
 * submit.
 */
package com.weltedex.shop.func.product.cart.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.CartBean;
import com.weltedex.shop.config.ConfigManager;
import com.weltedex.shop.db.DBUser;
import com.weltedex.shop.func.order.Shopper;
import com.weltedex.shop.func.order.details.view.OrderActivity;
import com.weltedex.shop.func.product.cart.view.CartActivity;
import com.weltedex.shop.func.product.cart.view.CartFragment;
import com.weltedex.shop.func.user.account.view.NewLoginActivity;
import com.weltedex.shop.manager.UserManager;
import com.weltedex.shop.utils.GsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Rules of the cart screen: totals shown, selection state, stock-out sums, and what checkout allows. */
@RunWith(RobolectricTestRunner.class)
public class CartPresenterTest {

    private CartPresenter presenter;
    private CartFragment view;

    @Before
    public void setUp() {
        // setup() takes the activity through its lifecycle, so the fragment in lay_content exists
        // and has its presenter by the time it is looked up.
        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        view = (CartFragment) activity.getSupportFragmentManager().findFragmentById(R.id.lay_content);
        presenter = view.getPresenter();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    /** A cart of lines a (2 pieces) and b (1 piece) as the server sends it; each line's fields are given. */
    private void show(String a, String b, int checkedQty, String data) {
        // CheckedCount is derived from checkedQty, because a has 2 pieces and b has 1. A value of
        // 3 means both lines, 0 means none, and any other value means one line, for example 2 for
        // a alone.
        presenter.cartMode = GsonUtils.jsonToObject("{Status:1,Data:{TotalQuantity:3,TotalCheckedQuantity:" + checkedQty
                + ",CheckedCount:" + (checkedQty == 3 ? 2 : checkedQty == 0 ? 0 : 1) + ",Errors:[]," + data
                + "Promotions:[{Type:0,Items:[{ObjId:'a',ItemId:1,Name:'甲',Quantity:2," + a + "},{ObjId:'b',ItemId:2,Name:'乙',Quantity:1,"
                + b + "}],Gifts:[]}]}}", CartBean.class);
        // refreshView is what turns the injected cartMode into the views checked afterwards.
        presenter.refreshView();
    }

    private Intent submit() {
        // Clearing first makes a refused checkout return null rather than an intent left over from
        // an earlier tap.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Shopper.tap(view.btnCartOrderSubmit);
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void totalsSelectionAndStockOutSumsComeFromTheCheckedLines() {
        UserManager.setUser(new DBUser());
        show("Checked:true,StockOut:true", "Checked:false,StockOut:true", 2,
                "PreOrderAmount:34.90,OriginalGoodsAmount:40.0,OffAmount:5.1,FreeShippingDiff:64.1,");
        // 34.90 is shown as 34.9 and 40.0 as 40, so trailing zeros are dropped.
        assertEquals("合计：¥34.9", view.tvCartTotalMoney.getText().toString());
        assertEquals("商品：¥40 -优惠：¥5.1", view.tvCartDiscounts.getText().toString());
        assertEquals("还差64.1元免运费，去凑单 >", view.tvInfo.getText().toString());
        assertEquals(3, ConfigManager.getCartNum());
        assertFalse(presenter.isChecked); // select-all is off while a line is unchecked
        // a header row and one per line; only checked stock-out pieces count
        assertEquals(3, presenter.cartAdapter.getData().size());
        assertFalse(presenter.cartAdapter.getData().get(0).CheckedAll);
        assertTrue(presenter.cartMode.Data.isCheckedStockOut);
        // Only a's 2 pieces count: a is both checked and stock-out, while b is stock-out but
        // unchecked.
        assertEquals(2, presenter.cartMode.Data.StockOutCount);

        show("Checked:true", "Checked:true", 3, "PreOrderAmount:0,FreeShippingDiff:0,");
        assertTrue(presenter.isChecked);
        // A FreeShippingDiff of 0 switches the hint to 已免运费.
        assertEquals("已免运费", view.tvInfo.getText().toString());
        assertEquals(0, presenter.cartMode.Data.StockOutCount);
    }

    @Test
    public void checkoutIsRefusedInTheCodesOrder() {
        show("Checked:false", "Checked:false", 0, "");
        assertEquals(Color.LTGRAY, ((ColorDrawable) view.btnCartOrderSubmit.getBackground()).getColor());
        assertNull(submit()); // nothing selected
        show("Checked:true", "Checked:true", 3, "");
        // No user is set until the next line, so a guest is sent to NewLoginActivity before any
        // other check.
        assertEquals(NewLoginActivity.class.getName(), submit().getComponent().getClassName()); // a guest logs in first

        UserManager.setUser(new DBUser());
        show("Checked:true,Undeliverable:true", "Checked:true", 3, "Errors:['请先选择收货地址'],");
        // A server error message wins over the undeliverable flag. The flag's own toast appears
        // only once Errors is empty.
        assertNull(submit());
        assertEquals("请先选择收货地址", Shopper.toast());
        show("Checked:true,Undeliverable:true", "Checked:true", 3, "");
        assertNull(submit());
        assertEquals("抱歉，该地区不支持配送，请更换地址或更换商品", Shopper.toast());
        show("Checked:true,StockOut:true", "Checked:true,StockOut:true", 3, "");
        assertNull(submit());
        // When every checked line is stock-out, checkout is refused with a toast. When only some
        // are, the next case asks in a dialog whether to remove them.
        assertEquals("商品无库存，去看看其他商品吧", Shopper.toast());
        show("Checked:true,StockOut:true", "Checked:true", 3, "");
        assertNull(submit());
        assertNotNull(Shopper.find(Shopper.dialog(), "抱歉，部分商品库存不足，是否需要移除？"));
        // The dialog is dismissed so the next submit starts with none open.
        ShadowDialog.getLatestDialog().dismiss();
        show("Checked:true", "Checked:false,StockOut:true", 2, "");
        // An unchecked stock-out line does not block checkout.
        assertEquals(OrderActivity.class.getName(), submit().getComponent().getClassName());
    }
}

/*
 * Drives the after-sale screens under Robolectric, with the server started before each test and
 * Host reset after it. Each test logs in, creates orders and moves them to received through
 * Shopper and ShopServer, then reaches the after-sale list through afterSales. The row's
 * right-hand button label carries the application's state: 申请售后 before applying, 取消申请 while
 * pending, 查看进度 once accepted. pickReason opens the reason dialog and taps a reason by its text.
 * Results are checked on screen, through toasts, and on the server through acceptAfterSale, which
 * the tests use both to move an application on and to probe whether one exists.
 */
package com.weltedex.shop.func.order.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.AfterSaleData;
import com.weltedex.shop.func.order.Shopper;
import com.weltedex.shop.func.order.aftersale.view.AfterSaleDetailsActivity;
import com.weltedex.shop.func.order.aftersale.view.AfterSaleListActivity;
import com.weltedex.shop.func.order.aftersale.view.AfterSaleProgressActivity;
import com.weltedex.shop.manager.UserManager;
import com.weltedex.shop.utils.GsonUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.shop.ShopServer;

/** After-sale (退换/售后) of a received order, from the member centre. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    /**
     * Opens the list from the member centre and blocks until code's row exists and its button
     * reads button. Waiting on the label, not only the row, keeps callers from tapping a button
     * whose label has not yet reached that state.
     */
    private static AfterSaleListActivity afterSales(String code, String button) {
        Shopper.tap(Shopper.memberCentre().findViewById(R.id.rlShouhou));
        AfterSaleListActivity list = Host.next(AfterSaleListActivity.class);
        // The row check comes first, so inRow is only asked about a row that is already there.
        Host.idleUntil("the row's " + button, () -> Shopper.row(list.recyclerView, code) != null
                && button.equals(((TextView) Shopper.inRow(list.recyclerView, code, R.id.utb_item_allorder_right)).getText().toString()));
        return list;
    }

    /**
     * Taps the reason field, then waits in two steps: first for the latest dialog to be showing
     * and to hold the reasons list, then for that list to have rows. Tapping by text before rows
     * are bound would find nothing.
     */
    private static void pickReason(AfterSaleDetailsActivity apply, String reason) {
        Shopper.tap(apply.findViewById(R.id.llItem3));
        Host.idleUntil("the reasons", () -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_after_sale) != null);
        RecyclerView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.rv_after_sale);
        Host.idleUntil("the reasons listed", () -> reasons.getChildCount() > 0);
        Shopper.tap(Shopper.row(reasons, reason));
    }

    /** 申请售后: a return with a reason that needs a photo, the photo and a description; then the application is withdrawn. */
    @Test
    public void applyForReturnThenCancel() {
        Shopper.login();
        // Only received orders are listed, as eligibilityAndFormChecks shows, so the order is
        // taken to received before the list opens.
        String code = Shopper.received(Shopper.order(Shopper.SKU));
        AfterSaleListActivity list = afterSales(code, "申请售后");
        Shopper.tap(Shopper.inRow(list.recyclerView, code, R.id.utb_item_allorder_right));
        AfterSaleDetailsActivity apply = Host.next(AfterSaleDetailsActivity.class);

        TagFlowLayout types = apply.findViewById(R.id.tfl_after_sale);
        Shopper.tap(types.getChildAt(0)); // 退货
        pickReason(apply, "商品质量问题");
        assertEquals("商品质量问题", ((TextView) apply.findViewById(R.id.tv_after_sale_cause)).getText().toString());

        Shopper.attachPhoto(apply, R.id.rl_select_img);
        RecyclerView photos = apply.findViewById(R.id.rv_after_sale_pic);
        // The photo is attached asynchronously. The test waits for exactly one item before
        // submitting, because 商品质量问题 is a reason that needs a photo.
        Host.idleUntil("the uploaded photo", () -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 1);

        ((EditText) apply.findViewById(R.id.cet_after_sale)).setText("瓶盖破损，漏了一半");
        Shopper.tap(apply.findViewById(R.id.tv_after_sale_submit));
        // On success the apply screen finishes. The success toast is only read after that.
        Host.idleUntil("the application", apply::isFinishing);
        assertEquals("售后申请已提交", Shopper.toast());
        // Feeds the apply screen's result back to the list. The test then waits for the row's
        // label to turn to 取消申请.
        Host.returnResult(list, apply);
        Host.idleUntil("the applied row", () -> "取消申请".equals(((TextView) Shopper.inRow(list.recyclerView, code,
                R.id.utb_item_allorder_right)).getText().toString()));
        // Applying changes the row's button, not the number of rows.
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());
        assertTrue(Host.texts(Shopper.row(list.recyclerView, code)).contains("联系客服"));

        Shopper.tap(Shopper.inRow(list.recyclerView, code, R.id.utb_item_allorder_right));
        // Withdrawing goes through a confirmation dialog. Without tvConfirm nothing is sent.
        Shopper.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        Host.idleUntil("the withdrawn row", () -> "申请售后".equals(((TextView) Shopper.inRow(list.recyclerView, code,
                R.id.utb_item_allorder_right)).getText().toString()));
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());
        assertFalse(ShopServer.acceptAfterSale(code)); // nothing left for the service desk
    }

    /** An application the service desk accepted shows 查看进度, which lists its steps, newest first. */
    @Test
    public void followAcceptedApplication() {
        Shopper.login();
        String code = Shopper.received(Shopper.order(Shopper.SKU));
        // With one received order, the first entry of page 1 is that order. Its first item's ProId
        // is what the apply body needs.
        AfterSaleData page = GsonUtils.jsonToObject(Shopper.call((s, api) -> api.getExchangedList(s, 1)).getData().toString(),
                AfterSaleData.class);
        ArrayMap<String, Object> body = new ArrayMap<>(); // what the apply screen sends for an exchange
        body.put("OrderCode", code);
        body.put("ReturnProId", "" + page.list.get(0).Details.get(0).ProId);
        body.put("ApplyType", "Change");
        body.put("ApplyReason", "3");
        body.put("ApplyUploadImages", "");
        body.put("ApplyDescription", "想换大一号");
        // Applies through the API, not the form, so the test can accept the application on the
        // server before opening any screen.
        Shopper.call((s, api) -> api.applyreturns(s, UserManager.getCustomerId(), body));
        ShopServer.acceptAfterSale(code);

        AfterSaleListActivity list = afterSales(code, "查看进度");
        Shopper.tap(Shopper.inRow(list.recyclerView, code, R.id.utb_item_allorder_right));
        AfterSaleProgressActivity progress = Host.next(AfterSaleProgressActivity.class);
        // Two steps are expected: the submission and the acceptance. The assertion below checks
        // they are listed newest first.
        Host.idleUntil("the steps", () -> progress.rvMeOrderLogistic.getChildCount() == 2);
        assertEquals(List.of("客服已受理，请将商品寄回", "售后申请已提交，等待客服审核"),
                Host.texts(progress.rvMeOrderLogistic));
    }

    /** Rules: only received orders are listed; the form asks for type, reason, description, and a photo when the reason needs one. */
    @Test
    public void eligibilityAndFormChecks() {
        Shopper.login();
        // Three orders in three states: unpaid, paid and shipped but not received, and received.
        // Only the last may appear in the list.
        String unpaid = Shopper.order(Shopper.SKU);
        String shipped = Shopper.order(Shopper.SKU);
        ShopServer.markPaid(shipped);
        ShopServer.ship(shipped);
        String code = Shopper.received(Shopper.order(Shopper.SKU2));
        AfterSaleListActivity list = afterSales(code, "申请售后");
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());
        assertNull(Shopper.row(list.recyclerView, unpaid));
        assertNull(Shopper.row(list.recyclerView, shipped));

        Shopper.tap(Shopper.inRow(list.recyclerView, code, R.id.utb_item_allorder_right));
        AfterSaleDetailsActivity apply = Host.next(AfterSaleDetailsActivity.class);
        View submit = apply.findViewById(R.id.tv_after_sale_submit);
        // The form checks its fields in a fixed order: type, reason, description, then photo. Each
        // tap below fills one field, so the next toast names the next missing one.
        Shopper.tap(submit);
        assertEquals("请选择服务类型", Shopper.toast());
        Shopper.tap(((TagFlowLayout) apply.findViewById(R.id.tfl_after_sale)).getChildAt(1)); // 换货
        Shopper.tap(submit);
        assertEquals("请选择退货原因", Shopper.toast());
        pickReason(apply, "收到商品与描述不符");
        Shopper.tap(submit);
        assertEquals("请输入详细说明", Shopper.toast());
        ((EditText) apply.findViewById(R.id.cet_after_sale)).setText("颜色不对");
        Shopper.tap(submit);
        assertEquals("请上传图片", Shopper.toast());
        // Switching to a reason that needs no photo lets the same form pass without any photo.
        pickReason(apply, "不喜欢/不想要"); // needs no photo
        Shopper.tap(submit);
        Host.idleUntil("the application", apply::isFinishing);
        // A true result shows the application reached the server.
        assertTrue(ShopServer.acceptAfterSale(code));
    }
}

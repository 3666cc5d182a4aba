package com.weltedex.shop.func.order.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.util.ArrayMap;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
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

    /** An order paid, shipped and received. */
    private static String receivedOrder() {
        String code = Shopper.order(Shopper.SKU);
        ShopServer.markPaid(code);
        ShopServer.ship(code);
        Shopper.call((s, api) -> api.confirmOrder(s, code, ""));
        return code;
    }

    private static AfterSaleListActivity afterSales(String code, String button) {
        Shopper.tap(Shopper.memberCentre().findViewById(R.id.rlShouhou));
        AfterSaleListActivity list = Shopper.next(AfterSaleListActivity.class);
        Host.idleUntil("the row's " + button, () -> Shopper.row(list.recyclerView, code) != null
                && button.equals(((TextView) Shopper.inRow(list.recyclerView, code, R.id.utb_item_allorder_right)).getText().toString()));
        return list;
    }

    /** 申请售后: a return with a reason that needs a photo, the photo and a description; then the application is withdrawn. */
    @Test
    public void applyForReturnThenCancel() throws Exception {
        Shopper.login();
        String code = receivedOrder();
        AfterSaleListActivity list = afterSales(code, "申请售后");
        Shopper.tap(Shopper.inRow(list.recyclerView, code, R.id.utb_item_allorder_right));
        AfterSaleDetailsActivity apply = Shopper.next(AfterSaleDetailsActivity.class);

        TagFlowLayout types = apply.findViewById(R.id.tfl_after_sale);
        Shopper.tap(types.getChildAt(0)); // 退货
        Shopper.tap(apply.findViewById(R.id.llItem3));
        Host.idleUntil("the reasons", () -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_after_sale) != null);
        RecyclerView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.rv_after_sale);
        Host.idleUntil("the reasons listed", () -> reasons.getChildCount() > 0);
        Shopper.tap(Shopper.row(reasons, "商品质量问题"));
        assertEquals("商品质量问题", ((TextView) apply.findViewById(R.id.tv_after_sale_cause)).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        Shopper.tap(apply.findViewById(R.id.rl_select_img));
        Intent picker = shadowOf(apply).getNextStartedActivityForResult().intent;
        File photo = new File(apply.getCacheDir(), "leak.png");
        Files.write(photo.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        shadowOf(apply).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        RecyclerView photos = apply.findViewById(R.id.rv_after_sale_pic);
        Host.idleUntil("the uploaded photo", () -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 1);

        ((EditText) apply.findViewById(R.id.cet_after_sale)).setText("瓶盖破损，漏了一半");
        Shopper.tap(apply.findViewById(R.id.tv_after_sale_submit));
        Host.idleUntil("the application", apply::isFinishing);
        assertEquals("售后申请已提交", Shopper.toast());
        shadowOf(list).receiveResult(apply.getIntent(), shadowOf(apply).getResultCode(), null);
        Host.idleUntil("the applied row", () -> "取消申请".equals(((TextView) Shopper.inRow(list.recyclerView, code,
                R.id.utb_item_allorder_right)).getText().toString()));
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());

        Shopper.tap(Shopper.inRow(list.recyclerView, code, R.id.utb_item_allorder_right));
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
        String code = receivedOrder();
        AfterSaleData page = GsonUtils.jsonToObject(Shopper.call((s, api) -> api.getExchangedList(s, 1)).getData().toString(),
                AfterSaleData.class);
        ArrayMap<String, Object> body = new ArrayMap<>(); // what the apply screen sends for an exchange
        body.put("OrderCode", code);
        body.put("ReturnProId", "" + page.list.get(0).Details.get(0).ProId);
        body.put("ApplyType", "Change");
        body.put("ApplyReason", "3");
        body.put("ApplyUploadImages", "");
        body.put("ApplyDescription", "想换大一号");
        Shopper.call((s, api) -> api.applyreturns(s, UserManager.getCustomerId(), body));
        ShopServer.acceptAfterSale(code);

        AfterSaleListActivity list = afterSales(code, "查看进度");
        Shopper.tap(Shopper.inRow(list.recyclerView, code, R.id.utb_item_allorder_right));
        AfterSaleProgressActivity progress = Shopper.next(AfterSaleProgressActivity.class);
        Host.idleUntil("the steps", () -> progress.rvMeOrderLogistic.getChildCount() == 2);
        assertEquals(List.of("客服已受理，请将商品寄回", "售后申请已提交，等待客服审核"),
                Host.texts(progress.rvMeOrderLogistic));
    }
}

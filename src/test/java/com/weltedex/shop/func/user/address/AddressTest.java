/*
 * Walks the address list and form reached through UrlIntercept's Address_Native route: the form's
 * check of each missing or bad field, saving, editing and deleting. save() taps save expecting a
 * refusal toast with the form still open, so the refusals are met one at a time in the order the
 * form checks its fields.
 */
package com.weltedex.shop.func.user.address;

import static com.weltedex.shop.func.order.Shopper.awaitToast;
import static com.weltedex.shop.func.order.Shopper.confirm;
import static com.weltedex.shop.Host.returnResult;
import static com.weltedex.shop.func.order.Shopper.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.func.common.web.tools.UrlIntercept;
import com.weltedex.shop.func.order.Shopper;
import com.weltedex.shop.func.user.address.view.AddAddressActivity;
import com.weltedex.shop.func.user.address.view.SelectAddressActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    /**
     * Used only for refusals: after the given toast the form must still be open.
     */
    private static void save(AddAddressActivity form, String refusal) {
        tap(form.tv_save);
        awaitToast(refusal);
        assertFalse(form.isFinishing());
    }

    /** Address_Native -> 收货地址: add (each missing field refused, region from the picker), edit, delete. */
    @Test
    public void manageAddresses() {
        Shopper.login();
        Shopper.memberCentre();
        // The route is opened with the member centre up, and Host.next takes the list screen it
        // started.
        UrlIntercept.urlGo("Address_Native");
        SelectAddressActivity list = Host.next(SelectAddressActivity.class);
        Host.idleUntil("the empty list", () -> Host.texts(list).contains("你还没有收货地址哦"));

        tap(list.findViewById(R.id.tvAddAddress));
        AddAddressActivity add = Host.next(AddAddressActivity.class);
        save(add, "请输入收件人");
        add.et_name.setText("李四");
        // Seven digits fail the length check, before the region is looked at.
        add.et_phone.setText("1390000");
        save(add, "请填写正确的联系方式");
        add.et_phone.setText("139000abcde"); // the form checks the length only; the server refuses it below
        save(add, "请选择所在地区");
        tap(add.findViewById(R.id.ll_region));
        // Confirms the picker's preset region, which the form shows as province, city and district
        // separated by spaces.
        Shopper.tapPicker("确认");
        assertEquals("上海 上海市 浦东新区", add.tv_region.getText().toString());
        save(add, "请填写详细地址");
        add.et_detail.setText("世纪大道100号");
        // With every field now filled, this is the second refusal of the phone, after the length
        // check passed.
        save(add, "请输入正确的手机号");
        add.et_phone.setText("13900000001");
        tap(add.tv_save);
        Host.idleUntil("the address saved", add::isFinishing);
        returnResult(list, add);
        // The list joins region and detail without spaces, unlike the form's region field.
        Host.idleUntil("the new address", () -> Host.texts(list).contains("上海上海市浦东新区世纪大道100号"));

        // The edit icon is found through the row showing the name, so rows are matched by text,
        // not position.
        tap(Shopper.inRow(list.recyclerView, "李四", R.id.iv_edit));
        AddAddressActivity edit = Host.next(AddAddressActivity.class);
        assertTrue(Host.texts(edit).contains("编辑收货地址"));
        edit.et_name.setText("王五");
        tap(edit.tv_save);
        Host.idleUntil("the address saved", edit::isFinishing);
        returnResult(list, edit);
        Host.idleUntil("the edited address", () -> Host.texts(list).contains("王五"));

        tap(Shopper.inRow(list.recyclerView, "王五", R.id.iv_delete));
        // Answers the delete dialog after checking its message, and the list then empties again.
        assertEquals("确定删除该地址吗？", confirm());
        Host.idleUntil("the empty list", () -> Host.texts(list).contains("你还没有收货地址哦"));
    }
}

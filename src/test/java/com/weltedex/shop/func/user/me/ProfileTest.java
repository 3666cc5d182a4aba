/*
 * Edits the profile screen end to end and saves it: nickname, sex, birthday through a date-picker
 * dialog, region through a picker, and an avatar chosen with the document picker. It then checks
 * the member centre and a reopened profile screen against the server. The avatar step first
 * delivers a result for a file that doesn't exist, then one for a real 8×8 PNG. The test waits for
 * the latest dialog to close before saving.
 */
package com.weltedex.shop.func.user.me;

import static com.weltedex.shop.func.order.Shopper.awaitToast;
import static com.weltedex.shop.func.order.Shopper.tap;
import static com.weltedex.shop.func.order.Shopper.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;

import com.hjq.permissions.Permission;
import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.func.order.Shopper;
import com.weltedex.shop.func.start.main.view.MainActivity;
import com.weltedex.shop.func.user.me.view.UserInfoActivity;
import com.weltedex.shop.manager.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    /** Member centre -> 个人资料: name, sex, birthday, region and a new avatar from the album are saved to the server; a picked file that can't be opened is passed over. */
    @Test
    public void editProfile() throws Exception {
        Shopper.login();
        MainActivity main = Shopper.memberCentre();
        Host.idleUntil("the customer's card", () -> Shopper.visible(main.findViewById(R.id.llUserInfo)));
        tap(main.findViewById(R.id.llUserInfo));
        UserInfoActivity profile = Host.next(UserInfoActivity.class);
        // Waiting until the nickname field holds the current name ensures the server's profile is
        // filled in before the test overwrites it.
        Host.idleUntil("the profile", () -> text(profile, R.id.cet_user_nick_name).equals(UserManager.getCustomerName()));

        ((EditText) profile.findViewById(R.id.cet_user_nick_name)).setText("小明");
        tap(profile.findViewById(R.id.rb_sex_02));
        tap(profile.findViewById(R.id.ll_user_bth));
        Host.idleUntil("the date picker", () -> ShadowDialog.getLatestDialog() != null);
        // DatePicker months count from zero, so month 4 is May and the reopened screen shows
        // 1990-05-20.
        Shopper.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class, v -> true).updateDate(1990, 4, 20);
        Shopper.tapPicker("确认");
        tap(profile.findViewById(R.id.ll_user_address));
        // The region picker is confirmed without choosing anything, so it keeps what it starts on,
        // which the last assertion expects to be 上海 上海市 浦东新区.
        Shopper.tapPicker("确认");

        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.MANAGE_EXTERNAL_STORAGE);
        tap(profile.findViewById(R.id.ll_user_icon));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo));
        Intent album = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, album.getAction());
        // gone.png is never written, so this result points at a missing file; the test carries on
        // and relies on the next result for the upload.
        shadowOf(profile).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picked.getParent(), "gone.png"))));
        shadowOf(profile).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Host.idleUntil("the upload", () -> !ShadowDialog.getLatestDialog().isShowing());

        tap(profile.findViewById(R.id.tv_user_save));
        awaitToast("个人信息已保存");
        assertTrue(profile.isFinishing());

        // memberCentre(main) returns the member page of the existing main screen, and refreshing
        // it reloads the customer from the server.
        Shopper.memberCentre(main).smartRefreshLayout.autoRefresh(); // pull to refresh
        Host.idleUntil("the new name", () -> Host.texts(main).contains("小明"));
        // The icon is the assertion message, so a failure prints the URL the server returned.
        assertTrue(UserManager.getCustomerIcon(), UserManager.getCustomerIcon().contains("/upload/userface/"));
        tap(main.findViewById(R.id.llUserInfo));
        UserInfoActivity again = Host.next(UserInfoActivity.class);
        Host.idleUntil("the saved profile", () -> text(again, R.id.tv_user_bth).equals("1990-05-20"));
        assertTrue(((RadioButton) again.findViewById(R.id.rb_sex_02)).isChecked());
        assertEquals("上海 上海市 浦东新区", text(again, R.id.tv_user_address));
    }
}

/*
 * Checks the member QR code screen after two addresses are added through the API. The code image
 * must decode to the customer's QR string, and the screen must first show 张三. An address picked
 * from the list must replace it and still be shown when the screen is opened again. decode() reads
 * the ImageView's bitmap with zxing, so the test compares the code's content rather than its
 * pixels.
 */
package com.weltedex.shop.func.user.me;

import static com.weltedex.shop.Host.returnResult;
import static com.weltedex.shop.func.order.Shopper.tap;
import static com.weltedex.shop.func.order.Shopper.text;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.func.order.Shopper;
import com.weltedex.shop.func.start.main.view.MainActivity;
import com.weltedex.shop.func.user.address.view.SelectAddressActivity;
import com.weltedex.shop.func.user.me.view.QrcodeActivity;
import com.weltedex.shop.manager.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MemberCodeTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    /** Reads the bitmap as the pure code it is (zxing's finder-pattern search misses a few crisp codes). */
    private static String decode(Bitmap code) throws Exception {
        int w = code.getWidth(), h = code.getHeight();
        // The array holds w*h ARGB ints, one row of w after another, because getPixels is given a
        // stride of w.
        int[] pixels = new int[w * h];
        code.getPixels(pixels, 0, w, 0, 0, w, h);
        // PURE_BARCODE tells the reader to take the whole image as the code; decode throws if
        // nothing can be read, failing the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    /** Member centre -> member code: the customer's code is drawn; the address shown is the one picked, also next time. */
    @Test
    public void memberCode() throws Exception {
        Shopper.login();
        Shopper.call((s, api) -> api.addAddress(s, "张三", "13900000000", 310115, "世纪大道1号"));
        Shopper.call((s, api) -> api.addAddress(s, "李四", "13900000001", 330106, "湖滨路2号"));
        MainActivity main = Shopper.memberCentre();
        // The tap waits until the card has loaded and the code icon is visible.
        Host.idleUntil("the customer's card", () -> Shopper.visible(main.findViewById(R.id.ivCode)));
        tap(main.findViewById(R.id.ivCode));
        QrcodeActivity qr = Host.next(QrcodeActivity.class);
        assertEquals(UserManager.getQRCode(), decode(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.ivQrcode)).getDrawable()).getBitmap()));
        Host.idleUntil("the first address", () -> text(qr, R.id.tvName).equals("张三"));

        tap(qr.findViewById(R.id.tvButton));
        SelectAddressActivity pick = Host.next(SelectAddressActivity.class);
        Host.idleUntil("the addresses", () -> Shopper.row(pick.recyclerView, "李四") != null);
        tap(Shopper.row(pick.recyclerView, "李四"));
        // returnResult hands the picker's result back to the QR screen, which shows region 330106
        // with 湖滨路2号 as 浙江省杭州市西湖区湖滨路2号.
        returnResult(qr, pick);
        assertEquals("浙江省杭州市西湖区湖滨路2号", text(qr, R.id.tv_address));

        // Reopening from the same member centre must show 李四, not 张三, so the pick has to outlive
        // the first QR screen.
        tap(main.findViewById(R.id.ivCode));
        QrcodeActivity again = Host.next(QrcodeActivity.class);
        Host.idleUntil("the picked address", () -> text(again, R.id.tvName).equals("李四"));
    }
}

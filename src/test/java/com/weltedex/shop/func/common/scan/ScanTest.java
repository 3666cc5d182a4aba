/*
 * Drives the home screen's scan button under Robolectric, with the server started before each test
 * and Host.reset run after it. The scan helper taps the toolbar button and takes the ScanActivity
 * that opens. It then reads the private delegate out of QRCodeView by reflection and hands it a
 * decoded code directly, so no camera frame is needed. The test checks that a bare number finishes
 * the scanner and starts ItemActivity with that number as its id. It also checks that a full item
 * URL starts nothing.
 */
package com.weltedex.shop.func.common.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.func.product.details.view.ItemActivity;
import com.weltedex.shop.func.start.main.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/** Job: scan a code from the home screen and open what it stands for (ScanCode/{key}). */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    /** Opens the scanner from the home toolbar and hands it a code, as the camera scanner tells its delegate. */
    static ScanActivity scan(MainActivity main, String code) throws Exception {
        main.findViewById(R.id.toolbar_scan).performClick();
        ScanActivity scan = Host.next(ScanActivity.class);
        // mDelegate is private in QRCodeView, so reflection is the only way in here; calling
        // onScanQRCodeSuccess on it skips the camera pipeline entirely.
        Field delegate = QRCodeView.class.getDeclaredField("mDelegate");
        delegate.setAccessible(true);
        ((QRCodeView.Delegate) delegate.get(scan.findViewById(R.id.zxingview))).onScanQRCodeSuccess(code);
        return scan;
    }

    @Test
    public void scannedNumberOpensItsProductAndOtherCodesAreIgnored() throws Exception {
        MainActivity main = Host.main();
        // The scanner uses the camera, so the permission is granted on the shadow application
        // before the first scan.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        ScanActivity first = scan(main, "1201");
        // The scanner closes at once, but the item screen starts later, hence the wait on the next
        // started activity.
        assertTrue(first.isFinishing());
        Host.idleUntil("the product", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent item = Host.started();
        assertEquals(ItemActivity.class.getName(), item.getComponent().getClassName());
        assertEquals(1201, item.getIntExtra("extra_item_id", 0));

        // The same scan flow with a full item link: after a second of idling no screen has been
        // started.
        scan(main, "https://m.weltedex.com/item/1011");
        Host.idleFor(1000);
        assertNull(Host.started());
    }
}

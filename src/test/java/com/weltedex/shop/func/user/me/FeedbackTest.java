/*
 * Drives the advice screen through the app's route as a logged-in shopper. An empty submission
 * must be refused with a toast while the screen stays open. A typed suggestion must update the
 * length counter, and submitting it must bring the server's thanks and close the screen. Each test
 * starts the server first and resets the host afterwards, so no login or screen carries over
 * between tests.
 */
package com.weltedex.shop.func.user.me;

import static com.weltedex.shop.func.order.Shopper.awaitToast;
import static com.weltedex.shop.func.order.Shopper.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.func.common.web.tools.UrlIntercept;
import com.weltedex.shop.func.order.Shopper;
import com.weltedex.shop.func.user.me.view.AdviceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    /** Feedback_Native -> 意见反馈: empty text is refused, a suggestion goes to the server, which thanks for it. */
    @Test
    public void sendSuggestion() {
        Shopper.login();
        Shopper.memberCentre();
        UrlIntercept.urlGo("Feedback_Native");
        AdviceActivity advice = Host.next(AdviceActivity.class);
        tap(advice.findViewById(R.id.tv_advice_submit));
        awaitToast("请输入建议内容");
        assertFalse(advice.isFinishing());

        ((EditText) advice.findViewById(R.id.et_advice)).setText("希望增加夜间配送");
        // 希望增加夜间配送 is eight characters, so the counter reads 8 of the 200 allowed.
        assertTrue(Host.texts(advice).contains("8/200"));
        tap(advice.findViewById(R.id.tv_advice_submit));
        awaitToast("感谢您的反馈，我们会尽快处理");
        assertTrue(advice.isFinishing());
    }
}

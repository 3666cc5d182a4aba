/*
 * Follows a new customer's points from the member centre counter to IntegralActivity and its
 * history. The welcome grant shows as a total of 200, as 可抵扣¥2 at 100 points a yuan, and as a +200
 * history row with a timestamp.
 */
package com.weltedex.shop.func.user.integral;

import static com.weltedex.shop.func.order.Shopper.tap;
import static com.weltedex.shop.func.order.Shopper.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.func.order.Shopper;
import com.weltedex.shop.func.start.main.view.MainActivity;
import com.weltedex.shop.func.user.integral.view.HistoryActivity;
import com.weltedex.shop.func.user.integral.view.IntegralActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    /** Member centre -> 现金积分: the total and its worth (100 points a yuan), then the history with the welcome points. */
    @Test
    public void pointsAndHistory() {
        Shopper.login();
        MainActivity main = Shopper.memberCentre();
        RecyclerView counters = main.findViewById(R.id.rvInfo);
        Host.idleUntil("the counters", () -> Shopper.row(counters, "现金积分") != null);
        tap(Shopper.row(counters, "现金积分"));
        IntegralActivity points = Host.next(IntegralActivity.class);
        // 200 points at 100 a yuan gives the ¥2 discount checked next.
        Host.idleUntil("the total", () -> text(points, R.id.tvIntegral).equals("200"));
        assertEquals("可抵扣¥2", text(points, R.id.tvDiscount));

        tap(points.findViewById(R.id.rlHistory));
        HistoryActivity history = Host.next(HistoryActivity.class);
        Host.idleUntil("the history", () -> Host.texts(history).contains("新人礼"));
        // Takes the texts of the one history row labelled 新人礼, so the amount and time are checked
        // within that row, not across the screen.
        List<String> row = Host.texts(Shopper.row(history.findViewById(R.id.recyclerView), "新人礼"));
        assertTrue(row.toString(), row.contains("+200"));
        // The time must be in yyyy-MM-dd HH:mm:ss form, whatever the moment; the row's texts serve
        // as the failure message.
        assertTrue(row.toString(), row.stream().anyMatch(t -> t.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")));
    }
}

/*
 * A countdown view that shows the time left until endTime as days, hours, minutes and seconds,
 * with the number blocks styled. start() runs a ticker on a Handler that recomputes the remaining
 * whole seconds, updates the text and reschedules itself at the next whole second of uptime. The
 * listener hears when a tick falls exactly five minutes before the end and when the remaining time
 * reaches zero. setEndTime has to be called before start(), since every tick reads endTime. While
 * the view is attached, a content observer re-reads the system 12/24-hour setting into mFormat.
 */
package external.views;

import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.DigitalClock;

import com.weltedex.shop.LVCApplication;

import external.utils.MyUtils;
import external.utils.TagSpan;

import java.util.Calendar;

/**
 * display the timekeeping
 */
public class CustomDigitalClock extends DigitalClock {

    Calendar mCalendar;
    /**
     * Static, so it holds the remaining seconds of whichever instance ticked last.
     */
    public static long distanceTime;
    private final static String m12 = "h:mm aa";
    private final static String m24 = "k:mm";
    private FormatChangeObserver mFormatChangeObserver;

    private Runnable mTicker;
    private Handler mHandler;
    private long endTime;

    private boolean mTickerStopped = false;

    private String mFormat;
    private ClockListener mClockListener;
    private static int fontsize;
    private static boolean isFirst;
    
    public CustomDigitalClock(Context context) {
        super(context);
        initClock(context);
    }

    public CustomDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClock(context);

    }

    private void initClock(Context context) {
        if (mCalendar == null) {
            mCalendar = Calendar.getInstance();
        }
        // Static and recomputed by every constructor as 18 scaled by screen density; a density of
        // 2.0 gives 36 px. The static span helpers read it.
        fontsize = (int) (18 * MyUtils.getDensity(LVCApplication
				.getInstance()));
        mFormatChangeObserver = new FormatChangeObserver();
        setFormat();
        setTextColor(Color.DKGRAY);
    }


    /**
     * Clears the stop flag and calls DigitalClock's onAttachedToWindow directly, not this class's
     * override, so no observer is registered here. It then builds the countdown ticker and runs
     * the first tick immediately.
     */
    public void start() {
        mTickerStopped = false;
        super.onAttachedToWindow();
        mHandler = new Handler();

        /**
         * requests a tick on the next hard-second boundary
         */
        mTicker = new Runnable() {
            public void run() {
                if (mTickerStopped) {
                    return;
                }

                long currentTime = System.currentTimeMillis();
                // Compares whole seconds. With endTime 1,000,000 ms, the end second is 1000, so
                // the callback fires on a tick during second 700.
                if (currentTime / 1000 == endTime / 1000 - 60 * 5) {
                    if (mClockListener != null) {
                        mClockListener.remainFiveMinutes();
                    }
                }

                distanceTime = endTime - currentTime;

                // Integer division truncates toward zero, so anything from -999 ms to 999 ms left
                // becomes 0 and ends the countdown.
                distanceTime = distanceTime / 1000;

                if (distanceTime == 0) {
                    setText(dealTime(0));
                    // onDetachedFromWindow sets mTickerStopped, so the tick scheduled below
                    // returns at once. It also unregisters the observer.
                    onDetachedFromWindow();
                    if (mClockListener != null) {
                        mClockListener.timeEnd();
                    }
                } else {
                    if (distanceTime < 0) {
                        setText(dealTime(0));
                        onDetachedFromWindow();
                        if (mClockListener != null) {
                            mClockListener.timeEnd();
                        }
                    } else {
                        setText(dealTime(distanceTime));
                    }
                }
                invalidate();
                long now = SystemClock.uptimeMillis();
                // Aligns the next run to the next whole uptime second; at now = 12,340 ms, next is
                // 13,000 ms.
                long next = now + (1000 - now % 1000);
                mHandler.postAtTime(mTicker, next);
            }
        };
        mTicker.run();
    }

    private static void setTimeColor(int start, int end, Spanned str) {
        ((Spannable) str)
                .setSpan(
                        new TagSpan(Color.DKGRAY, Color.WHITE,
                                fontsize), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static void setCColor(int start, int end, Spanned str) {
        ((Spannable) str).setSpan(
                new ForegroundColorSpan(Color.DKGRAY), start,
                end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((Spannable) str).setSpan(
                new AbsoluteSizeSpan(fontsize), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Splits the seconds into days, hours, minutes and seconds, padding the last three to two
     * digits. For 90061 s, the text reads 1天01小时01分钟01秒.
     */
    public static Spanned dealTime(long time) {
        StringBuffer returnString = new StringBuffer();
        String hoursStr;
        String minutesStr;
        String secondStr;
        String dayStr;
        long day = time / (24 * 60 * 60);
        long hours = (time % (24 * 60 * 60)) / (60 * 60);
        long minutes = ((time % (24 * 60 * 60)) % (60 * 60)) / 60;
        long second = ((time % (24 * 60 * 60)) % (60 * 60)) % 60;
        dayStr = " " + String.valueOf(day);
        hoursStr = String.valueOf(hours);
        hoursStr = timeStrFormat(hoursStr);
        minutesStr = String.valueOf(minutes);
        minutesStr = timeStrFormat(minutesStr);
        secondStr = String.valueOf(second);
        secondStr = timeStrFormat(secondStr);

            returnString.append(dayStr).append("天").append(hoursStr)
                    .append("小时").append(minutesStr).append("分钟")
                    .append(secondStr).append("秒");

        Spanned str = Html.fromHtml(returnString.toString());
        
        // Offsets count back from the end, because the last 12 characters always hold three
        // two-digit fields and four unit characters, whatever the day count's length. Everything
        // before d, the day part, and each two-digit field get the tag span. The unit characters
        // at d, d+3..d+4, d+7..d+8 and d+11 get the plain gray style.
        int d = str.length() - 12;
        setTimeColor(0, d, str);
        setTimeColor(d + 1, d + 3, str);
        setTimeColor(d + 5, d + 7, str);
        setTimeColor(d + 9, d + 11, str);
        setCColor(d, d + 1, str);
        setCColor(d + 3, d + 5, str);
        setCColor(d + 7, d + 9, str);
        setCColor(d + 11, d + 12, str);
        
        return str;
    }

    /**
     * Pads one-digit values to two, so 7 becomes 07. Values that already have two digits are
     * returned unchanged.
     */
    private static String timeStrFormat(String timeStr) {
        switch (timeStr.length()) {
            case 1:
                timeStr = "0" + timeStr;
                break;
        }
        return timeStr;
    }

    @Override
    protected void onAttachedToWindow() {
        // Observes all system settings, descendants included, so that a 12/24-hour switch reaches
        // setFormat. It is paired with the unregister in onDetachedFromWindow.
        super.onAttachedToWindow();
        getContext().getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, mFormatChangeObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mTickerStopped = true;
        getContext().getContentResolver().unregisterContentObserver(
                mFormatChangeObserver);
    }

    /**
     * set endtime
     *
     * @param endTime end time in milliseconds
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    private boolean get24HourMode() {
        return android.text.format.DateFormat.is24HourFormat(getContext());
    }

    /**
     * Picks the 12 or 24 hour format according to the system setting.
     */
    private void setFormat() {
        if (get24HourMode()) {
            mFormat = m24;
        } else {
            mFormat = m12;
        }
    }

    /**
     * Updates the format when the system settings change.
     */
    private class FormatChangeObserver extends ContentObserver {
        public FormatChangeObserver() {
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            // Runs on the Handler created in the constructor, which is the thread that built this
            // view.
            setFormat();
        }
    }

    /**
     * remainFiveMinutes fires on a tick in the second exactly 300 s before endTime. timeEnd fires
     * on the tick where the remaining whole seconds reach zero or below.
     */
    public interface ClockListener {
        void remainFiveMinutes();

        void timeEnd();
    }

    public void setClockListener(ClockListener clockListener) {
        this.mClockListener = clockListener;
    }
}

package external.utils;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.weltedex.shop.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeUtil {

    public static String getCurrentTime(String format) {
        return DateUtils.getCurrentDate(format);
    }

    /**
     * Lets the user pick a date, starting from the one the view shows (today if it shows none),
     * and writes the choice back into the view in the given format.
     */
    public static void showDate(final TextView view, final String format) {
        final Calendar calendar = Calendar.getInstance();
        final SimpleDateFormat df = new SimpleDateFormat(format);
        try {
            calendar.setTime(df.parse(view.getText().toString()));
        } catch (Exception e) {
            // not a date yet: start from today
        }
        new DatePickerDialog(view.getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int day) {
                calendar.set(year, month, day);
                view.setText(df.format(calendar.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}

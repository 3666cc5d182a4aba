// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview, 3.x builder API, not served by any
// registry), written from this app's calls: the platform's DatePicker within the given range, and submit hands the
// chosen day (at midnight) to the OnTimeSelectListener. The callers ask only for year, month and day columns, which
// is what the DatePicker shows; the type and label settings therefore change nothing.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder extends PickerBuilder<Builder> {
        private final OnTimeSelectListener listener;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /** From 1 January of startYear to 31 December of endYear. */
        public Builder setRange(int startYear, int endYear) {
            startDate = Calendar.getInstance();
            startDate.clear();
            startDate.set(startYear, Calendar.JANUARY, 1);
            endDate = Calendar.getInstance();
            endDate.clear();
            endDate.set(endYear, Calendar.DECEMBER, 31);
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final OnTimeSelectListener listener;
    private final DatePicker picker;

    public TimePickerView(Builder builder) {
        this(builder, new DatePicker(builder.context));
    }

    private TimePickerView(Builder builder, DatePicker picker) {
        super(builder, picker);
        this.listener = builder.listener;
        this.picker = picker;
        if (builder.startDate != null) {
            picker.setMinDate(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null) {
            picker.setMaxDate(builder.endDate.getTimeInMillis());
        }
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    void onSubmit(View submit) {
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        listener.onTimeSelect(chosen.getTime(), submit);
    }
}

// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview, 3.x builder API, not served by any
// registry), written from this app's calls: three linked columns of the platform's NumberPicker (the second column
// lists the entries of the first column's choice, the third those of the first two), and submit hands the three
// chosen indexes to the OnOptionsSelectListener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder extends PickerBuilder<Builder> {
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this, new LinearLayout(context));
        }
    }

    private final OnOptionsSelectListener listener;
    private final NumberPicker picker1;
    private final NumberPicker picker2;
    private final NumberPicker picker3;
    private List<?> items1 = Collections.emptyList();
    private List<? extends List<?>> items2 = Collections.emptyList();
    private List<? extends List<? extends List<?>>> items3 = Collections.emptyList();

    private OptionsPickerView(Builder builder, LinearLayout columns) {
        super(builder, columns);
        listener = builder.listener;
        picker1 = column(columns);
        picker2 = column(columns);
        picker3 = column(columns);
        picker1.setOnValueChangedListener((picker, oldVal, newVal) -> fillColumn2(0));
        picker2.setOnValueChangedListener((picker, oldVal, newVal) -> fillColumn3(0));
    }

    private static NumberPicker column(LinearLayout columns) {
        NumberPicker picker = new NumberPicker(columns.getContext());
        picker.setWrapSelectorWheel(false);
        columns.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public <T> void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        fill(picker1, items1, 0);
        fillColumn2(0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        picker1.setValue(option1);
        fillColumn2(option2);
        fillColumn3(option3);
    }

    private void fillColumn2(int selected) {
        fill(picker2, items2.get(picker1.getValue()), selected);
        fillColumn3(0);
    }

    private void fillColumn3(int selected) {
        fill(picker3, items3.get(picker1.getValue()).get(picker2.getValue()), selected);
    }

    private static void fill(NumberPicker picker, List<?> items, int selected) {
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(selected);
    }

    @Override
    void onSubmit(View submit) {
        listener.onOptionsSelect(picker1.getValue(), picker2.getValue(), picker3.getValue(), submit);
    }
}

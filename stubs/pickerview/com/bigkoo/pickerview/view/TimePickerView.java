/*
 * A small stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview), written for this project,
 * because no version of it is served here. Its wheels are android.widget.NumberPickers.
 */
package com.bigkoo.pickerview.view;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Locale;

/**
 * A time picker: one wheel for each of year, month, day, hours, minutes, seconds that the type
 * asks for. It opens at the current time, and the time it shows is kept within the range
 * (setRangDate) and to real days of the month; fields without a wheel below the shown ones are 0.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final Calendar current = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        current.set(Calendar.MILLISECOND, 0);
        for (int i = 3; i < FIELDS.length; i++) {
            if (!pickerOptions.type[i]) {
                current.set(FIELDS[i], 0);
            }
        }
        keepInRange();
        NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        };
        for (int i = 0; i < FIELDS.length; i++) {
            if (!pickerOptions.type[i]) {
                continue;
            }
            final int index = i;
            NumberPicker wheel = newWheel();
            if (i > 0) {
                wheel.setFormatter(twoDigits);
            }
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    onWheelChanged(index, newVal);
                }
            });
            wheels[i] = wheel;
            wheelsLayout.addView(wheel);
            TextView label = new TextView(pickerOptions.context);
            label.setText(LABELS[i]);
            label.setTextColor(pickerOptions.textColorCenter);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, pickerOptions.textSizeContent);
            wheelsLayout.addView(label, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        showTime();
    }

    private void onWheelChanged(int index, int newVal) {
        if (index <= 1) {
            // A new year or month keeps the day, or the month's last day when it is shorter.
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(FIELDS[index], index == 1 ? newVal - 1 : newVal);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(FIELDS[index], newVal);
        }
        keepInRange();
        showTime();
        if (mPickerOptions.timeSelectChangeListener != null) {
            mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
        }
    }

    private void keepInRange() {
        if (mPickerOptions.startDate != null && current.before(mPickerOptions.startDate)) {
            current.setTimeInMillis(mPickerOptions.startDate.getTimeInMillis());
        }
        if (mPickerOptions.endDate != null && current.after(mPickerOptions.endDate)) {
            current.setTimeInMillis(mPickerOptions.endDate.getTimeInMillis());
        }
    }

    /** Sets each wheel's range and value from the current time. */
    private void showTime() {
        int[] min = {mPickerOptions.startDate != null ? mPickerOptions.startDate.get(Calendar.YEAR) : 1900,
                1, 1, 0, 0, 0};
        int[] max = {mPickerOptions.endDate != null ? mPickerOptions.endDate.get(Calendar.YEAR) : 2100,
                12, current.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            wheel.setMinValue(min[i]);
            wheel.setMaxValue(max[i]);
            wheel.setWrapSelectorWheel(false);
            wheel.setValue(i == 1 ? current.get(FIELDS[i]) + 1 : current.get(FIELDS[i]));
        }
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(current.getTime(), clickView);
        }
    }
}

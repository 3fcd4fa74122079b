/*
 * A small stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview), written for this project,
 * because no version of it is served here. Its wheels are android.widget.NumberPickers.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * An options picker of one wheel, or of three linked wheels (the second lists the children of
 * the first's item, the third those of the second's). Items show their toString().
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        for (int i = 0; i < wheels.length; i++) {
            final int index = i;
            NumberPicker wheel = newWheel();
            wheel.setVisibility(View.GONE);
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // A new item on a wheel starts the wheels after it at their first child.
                    if (index == 0) {
                        showLinked(newVal, 0);
                    } else if (index == 1) {
                        showThird(wheels[0].getValue(), newVal);
                    }
                }
            });
            wheels[i] = wheel;
            wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        fill(wheels[0], options1Items, mPickerOptions.option1);
        showLinked(wheels[0].getValue(), mPickerOptions.option2);
    }

    private void showLinked(int option1, int option2) {
        fill(wheels[1], options2Items == null ? null : options2Items.get(option1), option2);
        showThird(option1, wheels[1].getValue());
    }

    private void showThird(int option1, int option2) {
        List<T> items = null;
        if (options3Items != null && !options3Items.get(option1).isEmpty()) {
            items = options3Items.get(option1).get(option2);
        }
        fill(wheels[2], items, 0);
    }

    /** Shows items on the wheel at index selected (or the last), or hides it when there are none. */
    private void fill(NumberPicker wheel, List<T> items, int selected) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        if (items == null || items.isEmpty()) {
            wheel.setMaxValue(0);
            wheel.setValue(0);
            wheel.setVisibility(View.GONE);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(Math.min(selected, texts.length - 1));
        wheel.setVisibility(View.VISIBLE);
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(),
                    wheels[2].getValue(), clickView);
        }
    }
}

/*
 * Extends the platform NumberPicker with labels read from a custom XML attribute and with listener
 * interfaces whose callbacks receive this subclass. Each setter wraps the given listener in the
 * platform's own listener type and forwards the arguments unchanged.
 */
package com.velrarel.mpapp.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.velrarel.mpapp.R;

/**
 * A NumberPicker whose labels come from the layout (app:displayedValues, a string array with
 * one label per value from the minimum up) and whose listeners receive this view.
 */
public class NumberPickerView extends NumberPicker {

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The array is recycled right after reading, before the labels are built, since only the
        // copied CharSequences are needed afterwards.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NumberPickerView);
        CharSequence[] values = array.getTextArray(R.styleable.NumberPickerView_displayedValues);
        array.recycle();
        // Without the attribute the picker shows its plain numbers.
        if (values != null) {
            String[] labels = new String[values.length];
            for (int i = 0; i < values.length; i++) {
                labels[i] = values[i].toString();
            }
            // Labels map by index from the minimum: with minValue 1 and labels ["A", "B", "C"],
            // value 2 shows "B".
            setDisplayedValues(labels);
        }
    }

    public void setOnValueChangedListener(final ValueChangeListener listener) {
        super.setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Passes NumberPickerView.this rather than picker, so the listener gets the
                // subclass type without a cast; both refer to this view.
                listener.onValueChange(NumberPickerView.this, oldVal, newVal);
            }
        });
    }

    public void setOnScrollListener(final ScrollListener listener) {
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                // Forwards the platform callback under the interface's own method name,
                // onScrollStateChanged.
                listener.onScrollStateChanged(NumberPickerView.this, scrollState);
            }
        });
    }

    public interface ValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    /**
     * scrollState is one of NumberPicker.OnScrollListener's SCROLL_STATE_ values.
     */
    public interface ScrollListener {
        void onScrollStateChanged(NumberPickerView picker, int scrollState);
    }
}

/*
 * A small stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview), written for this project,
 * because no version of it is served here. Its wheels are android.widget.NumberPickers.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Gets the picked time when the user confirms, with the view the picker was shown for.
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}

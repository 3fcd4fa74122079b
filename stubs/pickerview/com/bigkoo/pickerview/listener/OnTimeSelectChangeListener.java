/*
 * A small stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview), written for this project,
 * because no version of it is served here. Its wheels are android.widget.NumberPickers.
 */
package com.bigkoo.pickerview.listener;

import java.util.Date;

/**
 * Hears each change of the time on the wheels, before any confirmation.
 */
public interface OnTimeSelectChangeListener {

    void onTimeSelectChanged(Date date);
}

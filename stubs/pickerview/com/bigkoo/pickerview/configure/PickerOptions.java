/*
 * A small stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview), written for this project,
 * because no version of it is served here. Its wheels are android.widget.NumberPickers.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * The options a builder collects for its picker.
 */
public class PickerOptions {

    public final Context context;

    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public OnOptionsSelectListener optionsSelectListener;
    public View.OnClickListener cancelListener;

    /** Which of year, month, day, hours, minutes, seconds have a wheel. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar startDate;
    public Calendar endDate;

    public int option1;
    public int option2;

    public String textContentTitle = "";
    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";

    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int textColorTitle = 0xFF000000;
    public int bgColorTitle = 0xFFF5F5F5;
    public int bgColorWheel = 0xFFFFFFFF;
    public int outSideColor = 0x60000000;
    public int textColorCenter = 0xFF2A2A2A;
    public int textSizeContent = 18;

    public boolean isDialog;

    public PickerOptions(Context context) {
        this.context = context;
    }
}

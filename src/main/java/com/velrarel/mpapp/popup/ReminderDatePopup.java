/*
 * Shows a bottom sheet with year, month and day pickers and exposes the chosen parts as strings
 * through getYear, getMonth and getDay. The constructor inflates the layout, configures the
 * window, binds the pickers and buttons, then seeds the pickers from the given date string.
 * Confirm and cancel behaviour comes entirely from the caller's click listeners. Picker changes
 * arrive in onValueChange, which stores the text. For a year or month change it also posts codes
 * to a Handler, which resizes the day picker to the month's length and clamps the selected day.
 */
package com.velrarel.mpapp.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.utils.NumberPickerView;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 选择提醒日期（时间）pop
 */
public class ReminderDatePopup extends PopupWindow implements
        NumberPickerView.ValueChangeListener, NumberPickerView.ScrollListener,
        NumberPicker.Formatter {
    private Context context;
    private Activity activity;
	/** 日历 */
	private NumberPickerView dayPicker, monthPicker, yearPicker;
	/** 确定，取消 */
	private TextView confirmButton, cancelButton;
	/** 主View */
	private View contentView;

	/**
	 * The current selection as text. dayText can hold a single digit after a handler update, which
	 * getDay pads.
	 */
	private String yearText = "2016", monthText = "01", dayText = "01";
	/**
	 * selectedYear and selectedMonth stay 0 until their pickers change, and the code below treats
	 * 0 as "not chosen yet".
	 */
	int selectedDay, selectedMonth, initYear, initMonth, selectedYear;
	/**
	 * 	主构造函数
	 *
	 * @param reminder_date
	 * 				初始化日期
	 * @param context
	 * 				activity
	 * @param confirmClick
	 * 				确认事件
	 */
	public ReminderDatePopup(String reminder_date, Activity context, View.OnClickListener confirmClick, View.OnClickListener backClick) {
		// Order matters: bindPickers assigns the pickers and both buttons, and setInitialDate and
		// the two setOnClickListener calls then use them.
		super(context);
		this.context = context;
		this.activity = context;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.pop_date, null);
		setupPopup();
		bindPickers();
		setInitialDate(reminder_date);
		confirmButton.setOnClickListener(confirmClick);
		cancelButton.setOnClickListener(backClick);
	}
	/**
	 * Created in setInitialDate with the no-arg constructor, which binds it to the constructing
	 * thread's Looper, so the popup must be built on a thread that has one.
	 */
	Handler handler;
	@SuppressLint("HandlerLeak")
	private void setInitialDate(String reminder_date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		String initDate = format(calendar.get(Calendar.YEAR)) + "-" + "01" + "-" + "01";
		if (reminder_date != null && !reminder_date.equals("0000-00-00")) {
			initDate = reminder_date;
		}
		
		String[] initDateArr = initDate.split("-");
		this.yearText = initDateArr[0];
		this.monthText = initDateArr[1];
		this.dayText = initDateArr[2];

		// 年
		this.initYear = Integer.parseInt(yearText);
		// 月
		this.initMonth = Integer.parseInt(monthText);
		// 日
		this.selectedDay = Integer.parseInt(dayText);

		//年
		yearPicker.setMinValue(1911);
		// The year range is fixed at 1911 to 2030.
		yearPicker.setMaxValue(2030);
		yearPicker.setValue(this.initYear);

		//月
		monthPicker.setMinValue(1);
		monthPicker.setMaxValue(12);
		monthPicker.setValue(initMonth);
		//日
		dayPicker.refreshDrawableState();
		if (this.initMonth == 2) {
			if (isLeapYear(initYear)) {
				dayPicker.setMinValue(1);
				dayPicker.setMaxValue(29);
				dayPicker.setValue(selectedDay);
			} else {
				dayPicker.setMinValue(1);
				dayPicker.setMaxValue(28);
				if (selectedDay > 28) {
					selectedDay = 28;
				}
				dayPicker.setValue(selectedDay);
			}
		} else if (this.initMonth == 4 || this.initMonth == 6
				|| this.initMonth == 9 || this.initMonth == 11) {
			dayPicker.setMinValue(1);
			dayPicker.setMaxValue(30);
			if (selectedDay > 30) {
				selectedDay = 30;
			}
			dayPicker.setValue(selectedDay);
		} else {
			dayPicker.setMinValue(1);
			dayPicker.setMaxValue(31);
			dayPicker.setValue(selectedDay);
		}
		// 通过handle控制改变日数字的改变
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Codes 0 to 3 set the day maximum to 31, 29, 28 or 30, clamp selectedDay and
				// write it into dayText. Codes 4 to 7 set the same maxima without clamping and
				// without touching dayText.
				switch (msg.what) {
				case 0:
					dayPicker.setMaxValue(31);
					dayPicker.setValue(selectedDay);
					setDay("" + selectedDay);
					break;
				case 1:
					dayPicker.setMaxValue(29);
					if (selectedDay > 29) {
						selectedDay = 29;
					}
					dayPicker.setValue(selectedDay);
					setDay("" + selectedDay);
					break;
				case 2:
					dayPicker.setMaxValue(28);
					if (selectedDay > 28) {
						selectedDay = 28;
					}
					dayPicker.setValue(selectedDay);
					setDay("" + selectedDay);
					break;
				case 3:
					dayPicker.setMaxValue(30);
					if (selectedDay > 30) {
						selectedDay = 30;
					}
					dayPicker.setValue(selectedDay);
					setDay("" + selectedDay);
					break;
				case 4:
					dayPicker.refreshDrawableState();
					dayPicker.setMaxValue(29);
					dayPicker.setValue(selectedDay);
					break;
				case 5:
					dayPicker.refreshDrawableState();
					dayPicker.setMaxValue(28);
					dayPicker.setValue(selectedDay);
					break;
				case 6:
					dayPicker.refreshDrawableState();
					dayPicker.setMaxValue(31);
					dayPicker.setValue(selectedDay);
					break;
				case 7:
					dayPicker.refreshDrawableState();
					dayPicker.setMaxValue(30);
					dayPicker.setValue(selectedDay);
					break;
				}
				// Removes any still-queued messages with the same code, so identical posts made in
				// one burst cause one resize.
				handler.removeMessages(msg.what);
			}
		};
	}

	private void setupPopup() {
		this.setContentView(contentView);
		this.setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		this.setAnimationStyle(R.style.anim_menu_bottombar);
		this.setBackgroundDrawable(new ColorDrawable(0));

		this.setOnDismissListener(() -> {
            setWindowAlpha(1.0f);
        });

		contentView.setOnTouchListener((v, event) -> {
            // Dismisses when the finger lifts at a y above the top of tixingpop_layout. Returning
            // true consumes every touch on contentView.
            final View popupView = contentView.findViewById(R.id.tixingpop_layout);
            final int y = popupView.getTop();
            final int top = (int) event.getY();

            if (event.getAction() == MotionEvent.ACTION_UP && top < y) {
                dismiss();
            }
            return true;
        });
	}

	private void bindPickers() {
		yearPicker = (NumberPickerView) contentView
				.findViewById(R.id.nian_tixingpicker_health);
		monthPicker = (NumberPickerView) contentView
				.findViewById(R.id.yue_tixingpicker_health);
		dayPicker = (NumberPickerView) contentView
				.findViewById(R.id.ri_tixingpicker_health);

		confirmButton = (TextView) contentView.findViewById(R.id.numberpicker_confirm_health);
		cancelButton = (TextView) contentView.findViewById(R.id.numberpicker_cancel_health);

		yearPicker.setOnValueChangedListener(this);
		monthPicker.setOnValueChangedListener(this);
		dayPicker.setOnValueChangedListener(this);

		yearPicker.setOnScrollListener(this);
		monthPicker.setOnScrollListener(this);
		dayPicker.setOnScrollListener(this);
	}

	/**
	 * Pads a single digit, so "5" becomes "05", and stores the padded form back into dayText.
	 */
	public String getDay() {
		if (dayText.length() == 1) {
			dayText = "0" + dayText;
		}
		return dayText;
	}

	public String getMonth() {
		return monthText;
	}

	@Override
	public String format(int value) {
		// Pads values below 10, so 7 gives "07", while 12 and 2024 are unchanged; setInitialDate
		// uses it for the current year.
		String tmpStr = String.valueOf(value);
		if (value < 10) {
			tmpStr = "0" + tmpStr;
		}
		return tmpStr;
	}

	public void setMonth(String monthText) {
		this.monthText = monthText;
	}

	public void setDay(String dayText) {
		this.dayText = dayText;
	}

	private boolean isLeapYear(int getYear) {
		// Applies the Gregorian rule: 2024 and 2000 are leap years, 1900 and 2023 are not.
		boolean isLeap = (getYear % 4 == 0 && getYear % 100 != 0)
				|| (getYear % 400 == 0);
		if (isLeap) {
			Log.e("TAG", "====该年是闰年====");
		} else {
			Log.e("TAG", "====该年是平年====");
		}
		return isLeap;
		// 如果false是平年
	}


	public String getYear() {
		return yearText;
	}

	public void setYear(String yearText) {
		this.yearText = yearText;
	}

	@Override
	public void onValueChange(NumberPickerView picker, int oldVal,
			int newVal) {
		String newText = null;
		switch (picker.getId()) {
		case R.id.nian_tixingpicker_health:
			// When newVal is 0, the old value's text is used. Otherwise the entry at newVal minus
			// the minimum is taken, and its first four characters must be the year.
			if (newVal == 0) {
				newText = oldVal + "";
			} else {
				String[] newYears = picker.getDisplayedValues();
				newText = newYears[newVal - picker.getMinValue()];
			}
			Log.e("TAG", oldVal + "==年份==" + newVal + "=====");
			newText = newText.substring(0, 4);
			selectedYear = Integer.parseInt(newText);
			// The day range is first recomputed from the current monthText with the new year. For
			// example, month "02" with year 2024 posts code 1, for 29 days.
			updateDayPicker(Integer.parseInt(monthText));
			// 这样写因为每年2月不一样
			if (selectedYear!=0) {
				switch (selectedMonth) {
				case 1:
				case 3:
				case 5:
				case 7:
				case 8:
				case 10:
				case 12:
					handler.sendEmptyMessage(6);
					break;
				case 4:
				case 6:
				case 9:
				case 11:
					handler.sendEmptyMessage(7);
					break;
				case 2:
					if (isLeapYear(selectedYear)) {
						handler.sendEmptyMessage(4);
					} else {
						handler.sendEmptyMessage(5);
					}
					break;
				}
			}

			setYear(newText);
			break;
		case R.id.yue_tixingpicker_health:
			if (newVal == 0) {
				newText = oldVal + "";
			} else {
				String[] newMonths = picker.getDisplayedValues();
				newText = newMonths[newVal - picker.getMinValue()];
			}
			// The first two characters must be the month digits. The new month resizes the day
			// picker before monthText is updated.
			newText = newText.substring(0, 2);
			selectedMonth = Integer.parseInt(newText);
			updateDayPicker(selectedMonth);
			Log.e("TAG", oldVal + "==月份==" + newVal + "====日=" + dayText);
			setMonth(newText);
			break;
		case R.id.ri_tixingpicker_health:
			// When newVal is 0, selectedDay keeps its old value and dayText gets the unpadded old
			// number.
			if (newVal == 0) {
				newText = oldVal + "";
			} else {
				String[] newDays = picker.getDisplayedValues();
				newText = newDays[newVal - picker.getMinValue()];
				newText = newText.substring(0, 2);
				selectedDay = Integer.parseInt(newText);
			}
			Log.e("TAG", oldVal + "==天数==" + newVal + "=====");
			setDay(newText);
			break;
		}
	}

	/**
	 * 根据年、月份判断日期
	 *
	 * @param selectedMonth
	 */
	private void updateDayPicker(int selectedMonth) {
		// Maps the month to a handler code: 31-day months post 0, February posts 1 or 2 by leap
		// year, and 30-day months post 3. Any other value, such as 0, posts nothing.
		switch (selectedMonth) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			dayPicker.refreshDrawableState();
			handler.sendEmptyMessage(0);
			break;
		case 2:
			// Uses the user's chosen year if there is one, otherwise the year parsed from the
			// initial date.
			if (isLeapYear(selectedYear != 0 ? selectedYear : initYear)) {
				Log.e("TAG", "这是闰年时29======");
				dayPicker.refreshDrawableState();
				handler.sendEmptyMessage(1);
			} else {
				Log.e("TAG", "这是平年时28======");
				dayPicker.refreshDrawableState();
				handler.sendEmptyMessage(2);
			}
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			dayPicker.refreshDrawableState();
			handler.sendEmptyMessage(3);
			break;
		}
	}

	@Override
	public void onScrollStateChanged(NumberPickerView picker,
			int scrollState) {
		Log.e("TAG", "TixingDatePickPopupWindow" + scrollState);
	}

	private void setWindowAlpha(float alpha){
        // Applies the alpha to the host activity window and adds FLAG_DIM_BEHIND; only the dismiss
        // listener calls it, with 1.0f.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}

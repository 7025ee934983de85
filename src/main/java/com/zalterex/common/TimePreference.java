/*
 * Preference that edits a time of day in a 24-hour TimePicker dialog and persists it as hour,
 * colon, two-digit minute. The time field carries the value between steps: onSetInitialValue fills
 * it from storage or the XML default, onBindDialogView loads it into the picker, and
 * onDialogClosed builds a new string on Set and stores it only if the change listener accepts it.
 */
package com.zalterex.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TimePicker;

/**
 * A time of day chosen in a dialog with a time picker, saved as "H:MM" in 24-hour form, such as
 * "9:30" or "20:00".
 */
public class TimePreference extends DialogPreference {

	private TimePicker picker;

	private String time = "0:00";

	public TimePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPositiveButtonText("Set");
		setNegativeButtonText("Cancel");
	}

	/**
	 * Both parsers split on the colon, so they need a string containing one. For example, "20:00"
	 * gives hour 20 and minute 0.
	 */
	public static int getHour(String time) {
		return Integer.parseInt(time.split(":")[0]);
	}

	public static int getMinute(String time) {
		return Integer.parseInt(time.split(":")[1]);
	}

	@Override
	protected View onCreateDialogView() {
		picker = new TimePicker(getContext());
		picker.setIs24HourView(true);
		return picker;
	}

	@Override
	protected void onBindDialogView(View view) {
		super.onBindDialogView(view);
		picker.setCurrentHour(getHour(time));
		picker.setCurrentMinute(getMinute(time));
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		if (positiveResult) {
			int minute = picker.getCurrentMinute();
			// Only the minute is padded, so hour 9 with minute 5 gives "9:05", and hour 20 with
			// minute 0 gives "20:00".
			String newTime = picker.getCurrentHour() + (minute < 10 ? ":0" : ":") + minute;
			if (callChangeListener(newTime)) {
				time = newTime;
				persistString(time);
			}
		}
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getString(index);
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		// When restoring, the current field value is the fallback if nothing is stored yet.
		time = restorePersistedValue ? getPersistedString(time) : (String) defaultValue;
	}
}

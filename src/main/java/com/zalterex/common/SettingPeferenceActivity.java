/*
 * Shows the app's preferences and keeps two daily reminder alarms in step with them. The font size
 * list shows the chosen entry in its summary and saves the value itself. The notification switch
 * schedules or cancels both alarms and records AlarmSet; the morning alarm uses request code 0 and
 * the evening alarm uses 1. Changing either time reschedules only its own alarm, and only while
 * the switch is on. scheduleAlarm is static, so any code holding a Context can call it.
 */
package com.zalterex.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;

import com.zalterex.Apti.R;

import java.util.Calendar;

public class SettingPeferenceActivity extends PreferenceActivity {

	SharedPreferences prefs;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		final ListPreference fontSizePreference = (ListPreference) findPreference("fontsize2");
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		final TimePreference morningPreference = (TimePreference) findPreference("notificationTimeMorning");
		String textSize = prefs.getString("fontsize2", "20");
		int fontSize = Integer.parseInt(textSize);
		// The summary shows the list label for the stored value, which defaults to "20". The
		// stored value must be one of the list's values for the lookup to find an entry.
		int preferenceListIndex = fontSizePreference
				.findIndexOfValue(String.valueOf(fontSize));
		fontSizePreference.setSummary("Selected Text Size: "
				+ fontSizePreference.getEntries()[preferenceListIndex]);
		fontSizePreference
				.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

					@Override
					public boolean onPreferenceChange(Preference preference,
							Object newValue) {
						int index = fontSizePreference.findIndexOfValue(newValue
								.toString());
						fontSizePreference.setSummary("Selected Text Size: "
								+ fontSizePreference.getEntries()[index]);
						fontSizePreference.setValue(newValue.toString());
						SharedPreferences prefs = PreferenceManager
								.getDefaultSharedPreferences(SettingPeferenceActivity.this);
						SharedPreferences.Editor ed = prefs.edit();
						ed.putString("fontsize2", newValue.toString());
						ed.commit();

						// Returning false tells the preference framework not to save the change
						// itself. That is why the value and the stored string are set by hand
						// above.
						return false;
					}
				});

		final SwitchPreference alarmSetting = (SwitchPreference) findPreference("notification");

		alarmSetting
				.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

					@Override
					public boolean onPreferenceChange(Preference preference,
							Object newValue) {

						if ((boolean) newValue) {
							String time = prefs.getString(
									"notificationTimeMorning", "9:30");
							Intent myIntent = new Intent(
									getApplicationContext(),
									AlarmReceiver.class);
							// AlarmType tells the receiver which reminder fired. The request code,
							// not this extra, keeps the morning and evening PendingIntents apart.
							myIntent.putExtra("AlarmType", 0);
							scheduleAlarm(getApplicationContext(), time,
									myIntent, 0);

							 time = prefs.getString("notificationTimeEvening",
							 "20:00");
							 myIntent = new Intent(getApplicationContext(),
							 AlarmReceiver.class);
							 myIntent.putExtra("AlarmType", 1);
							 scheduleAlarm(getApplicationContext(), time,
							 myIntent, 1);

							// Records whether reminders are currently scheduled, separately from
							// the switch's own key.
							prefs.edit().putBoolean("AlarmSet", true).commit();

						} else {

							// To cancel, the intent and request code must match the scheduled
							// ones. Passing a null time makes scheduleAlarm cancel without
							// rescheduling.
							Intent myIntent = new Intent(
									getApplicationContext(),
									AlarmReceiver.class);
							myIntent.putExtra("AlarmType", 0);
							scheduleAlarm(getApplicationContext(), null,
									myIntent, 0);
							myIntent = new Intent(getApplicationContext(),
									AlarmReceiver.class);
							myIntent.putExtra("AlarmType", 1);
							scheduleAlarm(getApplicationContext(), null,
									myIntent, 1);

							prefs.edit().putBoolean("AlarmSet", false)
									.commit();
						}

						return true;
					}
				});

		morningPreference.setSummary("Morning Notification time: "
				+ prefs.getString("notificationTimeMorning", "9:30"));

		morningPreference
				.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

					@Override
					public boolean onPreferenceChange(Preference preference,
							Object newValue) {

						// The alarm is rescheduled only while the notification switch is on.
						String time = newValue.toString();
						// The summary is updated at once, whether or not the alarm is rescheduled
						// below.
						morningPreference.setSummary("Morning Notification time: " + time);

						Intent myIntent = new Intent(getApplicationContext(),
								AlarmReceiver.class);

						myIntent.putExtra("AlarmType", 0);
						if (prefs.getBoolean("notification", true))
							scheduleAlarm(getApplicationContext(), time, myIntent,
									0);


						return true;
					}
				});

		final TimePreference eveningPreference = (TimePreference) findPreference("notificationTimeEvening");
		eveningPreference.setSummary("Evening Notification time: "
				+ prefs.getString("notificationTimeEvening", "20:00"));
		eveningPreference
				.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

					@Override
					public boolean onPreferenceChange(Preference preference,
							Object newValue) {

						String time = newValue.toString();

						// Mirrors the morning handler, using request code 1 and the evening
						// default of "20:00".
						eveningPreference.setSummary("Evening Notification time: " + time);

						 Intent myIntent = new Intent(getApplicationContext(),
						 AlarmReceiver.class);
						 myIntent.putExtra("AlarmType", 1);
						 if (prefs.getBoolean("notification", true))
							 scheduleAlarm(getApplicationContext(), time, myIntent,
							 1);


						return true;
					}
				});

	}

	// Cancels any pending alarm for this request code and, when a time is given, schedules a daily repeating one
	public static void scheduleAlarm(Context context, String time,Intent myIntent,int requestCode) {

		// FLAG_UPDATE_CURRENT reuses any existing PendingIntent for this request code and replaces
		// its extras. The cancel below therefore removes the earlier alarm before a new one is
		// set.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context,requestCode, myIntent,PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(pendingIntent);

		if(time!=null)
		{
			// Builds today's date at the given hour and minute, as parsed by TimePreference, with
			// seconds set to zero. If that moment has already passed, a day is added. For example,
			// 9:30 requested at 10:00 first fires tomorrow at 9:30.
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.HOUR_OF_DAY, TimePreference.getHour(time));
			calendar.set(Calendar.MINUTE, TimePreference.getMinute(time));
			calendar.set(Calendar.SECOND, 0);

			long currentTime = System.currentTimeMillis();
			long alarmTime = calendar.getTimeInMillis();

			if(alarmTime<currentTime)
			alarmTime=alarmTime + AlarmManager.INTERVAL_DAY;

			// RTC_WAKEUP fires at that wall-clock time even if the device is asleep, then repeats
			// every 24 hours.
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmTime,AlarmManager.INTERVAL_DAY, pendingIntent);
		}
	}


}

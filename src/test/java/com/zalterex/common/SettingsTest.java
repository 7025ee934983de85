/*
 * Builds the home, opens settings through its first menu item, and drives each preference through
 * its change listener or its dialog. It then checks the saved values, the summaries and the daily
 * alarms held by the shadow alarm manager. Alarms are matched by request code, 0 for morning and 1
 * for evening, and are read back as an unpadded hour:minute string. openSettings builds a fresh
 * home and settings pair before every test.
 */
package com.zalterex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.zalterex.Apti.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Settings, the daily alarms and the notification they post. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    SettingPeferenceActivity settings;
    SharedPreferences prefs;
    ShadowAlarmManager alarms;

    @Before
    public void openSettings() {
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        RoboMenu menu = new RoboMenu(home);
        home.onCreateOptionsMenu(menu);
        // The intent that menu item 0 starts is taken from the shadow, which records it instead of
        // launching it. That same intent then builds the settings activity.
        home.onOptionsItemSelected(menu.getItem(0));
        Intent opened = shadowOf(home).getNextStartedActivity();
        settings = Robolectric.buildActivity(SettingPeferenceActivity.class, opened).setup().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(settings);
        alarms = shadowOf((AlarmManager) settings.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Calls the preference's listener directly, as the framework does before saving a user's edit.
     * The framework's own save is skipped, so only what the listener itself does takes effect.
     */
    void change(String key, Object value) {
        Preference preference = settings.findPreference(key);
        preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value);
    }

    /** The alarm of a request code, as an hour and minute. */
    String alarmTime(int requestCode) {
        // Returns the first alarm whose PendingIntent has this request code, or null when none
        // has, and requires the alarm to repeat daily. Minutes are not padded, so 20:00 reads
        // "20:0" and 7:05 reads "7:5".
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getRequestCode() == requestCode) {
                assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
                Calendar at = Calendar.getInstance();
                at.setTimeInMillis(alarm.getTriggerAtMs());
                return at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE);
            }
        }
        return null;
    }

    @Test
    public void fontSizeIsSavedAndSummarised() {
        ListPreference fontSize = (ListPreference) settings.findPreference("fontsize2");
        assertEquals("Selected Text Size: Medium", fontSize.getSummary().toString());
        // The listener both relabels the summary and saves the value, as the two checks below
        // show.
        change("fontsize2", "24");
        assertEquals("Selected Text Size: Large", fontSize.getSummary().toString());
        assertEquals("24", prefs.getString("fontsize2", null));
    }

    @Test
    public void notificationSwitchSchedulesAndCancelsBothAlarms() {
        change("notification", true);
        assertEquals("9:30", alarmTime(0));
        assertEquals("20:0", alarmTime(1));
        assertTrue(prefs.getBoolean("AlarmSet", false));
        change("notification", false);
        assertEquals(0, alarms.getScheduledAlarms().size());
        assertFalse(prefs.getBoolean("AlarmSet", true));
        // The switch's false is also stored, so the time listeners below, which reschedule when
        // notifications are on, find them off and schedule nothing.
        prefs.edit().putBoolean("notification", false).commit();
        change("notificationTimeMorning", "7:05");
        change("notificationTimeEvening", "21:00");
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    @Test
    public void firstStartSchedulesBothAlarmsOnceAndNoneWhenNotificationsAreOff() {
        // No preference has changed yet, so these alarms come from the activities built in
        // openSettings.
        assertEquals("9:30", alarmTime(0));
        assertEquals("20:0", alarmTime(1));
        assertTrue(prefs.getBoolean("AlarmSet", false));
        // With AlarmSet already true, a second home start must keep the 9:30 alarm rather than
        // reschedule at the newly stored 7:05.
        prefs.edit().putString("notificationTimeMorning", "7:05").commit();
        Robolectric.buildActivity(HomeScreenActivity.class).setup();
        assertEquals("9:30", alarmTime(0));

        // The alarms are cancelled and the switch is stored as off, so the next home start must
        // schedule none.
        change("notification", false);
        prefs.edit().putBoolean("notification", false).commit();
        Robolectric.buildActivity(HomeScreenActivity.class).setup();
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    @Test
    public void timePreferenceSavesTheChosenTimeAndReschedules() {
        Preference morning = settings.findPreference("notificationTimeMorning");
        assertEquals("Morning Notification time: 9:30", morning.getSummary().toString());
        // The click opens an AlertDialog whose custom frame holds the TimePicker as its first
        // child.
        morning.performClick(settings.getPreferenceScreen());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TimePicker picker = (TimePicker) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        picker.setCurrentHour(7);
        picker.setCurrentMinute(5);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        // The time is stored zero-padded as "7:05", while alarmTime reads the rescheduled morning
        // alarm as "7:5".
        assertEquals("7:05", prefs.getString("notificationTimeMorning", null));
        assertEquals("Morning Notification time: 7:05", morning.getSummary().toString());
        assertEquals("7:5", alarmTime(0));
    }

    @Test
    public void timesParseAndAPassedTimeMovesToTomorrow() {
        assertEquals(20, TimePreference.getHour("20:05"));
        assertEquals(5, TimePreference.getMinute("20:05"));
        Calendar now = Calendar.getInstance();
        Intent alarm = new Intent(settings, AlarmReceiver.class);
        // Midnight has already passed today, so the alarm moves to tomorrow. At 14:30 the trigger
        // is 00:00 the next day, 9.5 hours ahead and within one day of now.
        SettingPeferenceActivity.scheduleAlarm(settings, "0:00", alarm, 0);
        long trigger = alarms.getNextScheduledAlarm().getTriggerAtMs();
        assertTrue(trigger > now.getTimeInMillis() && trigger <= now.getTimeInMillis() + AlarmManager.INTERVAL_DAY);
    }

    @Test
    public void alarmPostsAnItemThatOpensInADialog() {
        new AlarmReceiver().onReceive(settings, new Intent().putExtra("AlarmType", 1));
        NotificationManager manager = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        String item = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();

        // The shadow hands back the intent wrapped in the notification's PendingIntent. Opening
        // the home with it and idling must show the posted item in a dialog.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("notification", open.getStringExtra("callFrom"));
        Screens.open(open);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(item, ((TextView) dialog.findViewById(R.id.txtDetail)).getText().toString());
        // The dialog is widened to the screen width less 50 pixels, for example 430 on a
        // 480-pixel-wide screen.
        assertEquals(settings.getResources().getDisplayMetrics().widthPixels - 50,
                dialog.getWindow().getAttributes().width);

        // The copy button must put the same text on the clipboard and confirm with the copy_msg
        // toast.
        dialog.findViewById(R.id.btnCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(item, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(settings.getString(R.string.copy_msg), ShadowToast.getTextOfLatestToast());
    }
}

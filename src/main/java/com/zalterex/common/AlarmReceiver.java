/*
 * Handles an alarm broadcast by reading one random row (listItem and category) through
 * DatabaseHelper. If a row came back, it posts a notification whose text is that item and whose
 * tap opens HomeScreenActivity with callFrom "notification", the item, and its category as Topic.
 * The AlarmType extra, 0 when absent, is both the PendingIntent request code and the notification
 * id.
 */
package com.zalterex.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.zalterex.Apti.R;

/**
 * Fires for the daily alarms (AlarmType 0 morning, 1 evening) and posts a notification with a random
 * item of the app's content; opening it shows the item on the home screen.
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		Cursor cursor = dbHelper.getRandomValue("listItem,category");
		if (cursor.moveToFirst()) {
			String item = cursor.getString(0);
			Intent open = new Intent(context, HomeScreenActivity.class);
			open.putExtra("callFrom", "notification");
			open.putExtra("listItem", item);
			open.putExtra("Topic", cursor.getString(1));
			int alarmType = intent.getIntExtra("AlarmType", 0);
			// With the alarm type as request code and FLAG_UPDATE_CURRENT, a later alarm of the
			// same type updates the extras of the existing intent with the new item, while types 0
			// and 1 keep separate intents and separate notifications.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, alarmType, open,
					PendingIntent.FLAG_UPDATE_CURRENT);
			Notification notification = new Notification.Builder(context)
					.setSmallIcon(android.R.drawable.ic_dialog_info)
					.setContentTitle(context.getString(R.string.app_name))
					.setContentText(item)
					.setContentIntent(pendingIntent)
					.setAutoCancel(true)
					.build();
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
					.notify(alarmType, notification);
		}
		// Closing happens whether or not a row was found, so an empty result posts nothing but
		// still releases the cursor and the database helper.
		cursor.close();
		dbHelper.close();
	}
}

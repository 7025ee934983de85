package com.zalterex.common;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zalterex.Apti.R;
import com.zalterex.jokes.NotificationJokeFragment;
import com.zalterex.learning.AlphabetPagerFragment;
import com.zalterex.learning.LearningHomeFragment;
import com.zalterex.topics.TopicListFragment;

/**
 * Hosts every screen of the app in frmContainer, starting with the home that app_type picks. Opened
 * from a notification (callFrom "notification"), it also shows that item in a dialog.
 */
public class HomeScreenActivity extends AppCompatActivity {

	/** Every this many navigations an interstitial is shown. */
	static final int INTERSTITIAL_EVERY = 5;

	/** Counted by the list clicks. */
	public static int sessionCount = 0;

	/**
	 * Static, so the count carries across activity instances; nothing here resets it.
	 */
	static int navigationCount = 0;

	/**
	 * Replaced by each onCreate, so the static methods use the ad of the newest activity.
	 */
	static InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.loadAd(new AdRequest.Builder().build());

		// app_type is a resource fixed per build, so each build always opens the same home.
		getSupportFragmentManager().beginTransaction().replace(R.id.frmContainer, homeFragment(), "").commit();

		// Daily notifications are on by default; the first start sets their alarms as the switch does.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		if (prefs.getBoolean("notification", true) && !prefs.getBoolean("AlarmSet", false)) {
			SettingPeferenceActivity.scheduleAlarm(this, prefs.getString("notificationTimeMorning", "9:30"),
					new Intent(this, AlarmReceiver.class).putExtra("AlarmType", 0), 0);
			SettingPeferenceActivity.scheduleAlarm(this, prefs.getString("notificationTimeEvening", "20:00"),
					new Intent(this, AlarmReceiver.class).putExtra("AlarmType", 1), 1);
			// Stops later starts from scheduling the alarms again; commit writes before returning.
			prefs.edit().putBoolean("AlarmSet", true).commit();
		}

		if ("notification".equals(getIntent().getStringExtra("callFrom"))) {
			// The notification's intent carries the item as listItem and Topic.
			NotificationJokeFragment itemDialog = new NotificationJokeFragment();
			itemDialog.setArguments(getIntent().getExtras());
			itemDialog.show(getSupportFragmentManager(), "notification");
		}
	}

	/**
	 * Any app_type other than apti or learning gets the topic list.
	 */
	Fragment homeFragment() {
		String type = getString(R.string.app_type);
		if ("apti".equals(type)) {
			return new HomePageFragment();
		} else if ("learning".equals(type)) {
			return new LearningHomeFragment();
		}
		return new TopicListFragment();
	}

	/** Counts a navigation and shows the loaded interstitial on every INTERSTITIAL_EVERY-th. */
	public static void showInterstitialEvery() {
		navigationCount++;
		// An unloaded or missing ad skips this turn, and the next chance is INTERSTITIAL_EVERY
		// navigations later. With 5, only the 5th, 10th and 15th calls can show.
		if (navigationCount % INTERSTITIAL_EVERY == 0 && interstitialAd != null
				&& interstitialAd.isLoaded()) {
			interstitialAd.show();
			// Loads the next ad at once so a later multiple of the count has one ready.
			interstitialAd.loadAd(new AdRequest.Builder().build());
		}
	}

	public static void onNavigation() {
		showInterstitialEvery();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("Settings");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The menu has only the Settings entry, so any item opens settings.
		startActivity(new Intent(this, SettingPeferenceActivity.class));
		return true;
	}

	@Override
	protected void onDestroy() {
		// Stops text to speech before the activity is torn down.
		AlphabetPagerFragment.shutdownTts();
		super.onDestroy();
	}
}

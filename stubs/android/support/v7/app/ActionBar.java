/*
 * Stand-in for the Android support library's ActionBar (not served by any registry): its title is
 * the activity's title, which the platform action bar shows.
 */
package android.support.v7.app;

import android.app.Activity;

public class ActionBar {

    private final Activity activity;

    ActionBar(Activity activity) {
        this.activity = activity;
    }

    public void setTitle(CharSequence title) {
        activity.setTitle(title);
    }
}

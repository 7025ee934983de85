/*
 * Stand-in for the Android support library's AppCompatActivity (not served by any registry): the
 * platform activity, with its action bar.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    private final ActionBar actionBar = new ActionBar(this);

    public ActionBar getSupportActionBar() {
        return actionBar;
    }
}

/*
 * Stand-in for the Android support library's FragmentActivity (not served by any registry): the
 * platform activity, whose fragments it hands out through the support manager.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    /** The manager of this activity's fragments. */
    public FragmentManager getSupportFragmentManager() {
        // A new wrapper each call, where the library returns one manager.
        return new FragmentManager(getFragmentManager());
    }
}

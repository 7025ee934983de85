/*
 * Stand-in for the Android support library's Fragment (not served by any registry). The work is
 * handed on to the platform's android.app.Fragment, so getActivity() and getChildFragmentManager()
 * give the platform's activity and fragment manager.
 */
package android.support.v4.app;

/**
 * Unlike the library's, this is a platform Fragment.
 */
public class Fragment extends android.app.Fragment {
}

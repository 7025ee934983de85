/*
 * Stand-in for the Android support library's Fragment (not served by any registry), under the
 * short member names the app calls. The work is handed on to the platform's android.app.Fragment.
 */
package android.support.v4.app;

import android.content.res.Resources;
import android.os.Bundle;

public class Fragment extends android.app.Fragment {

    /** The arguments. */
    public final Bundle i() {
        return getArguments();
    }

    /** Sets the arguments. */
    public void g(Bundle args) {
        setArguments(args);
    }

    /** The activity the fragment is attached to. */
    public final FragmentActivity m() {
        return (FragmentActivity) getActivity();
    }

    public final Resources n() {
        return getResources();
    }

    /** The manager of the fragments inside this one. */
    public final FragmentManager p() {
        return new FragmentManager(getChildFragmentManager());
    }

    @Override
    public void onResume() {
        super.onResume();
        v();
    }

    /** Called on resume. */
    public void v() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        g();
    }

    /** Called when the view is destroyed. */
    public void g() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        x();
    }

    /** Called when the fragment is destroyed. */
    public void x() {
    }
}

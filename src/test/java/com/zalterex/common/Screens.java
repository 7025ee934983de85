package com.zalterex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalterex.Apti.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts an app as its launcher does and reads what its screens show. */
final class Screens {

    static {
        // Some screens never close their database helpers; leave the leak reports out of the output.
        dalvik.system.CloseGuard.setReporter((message, allocationSite) -> { });
    }

    private Screens() {
    }

    /** Runs SplashActivity until it opens the home screen, then opens HomeScreenActivity as told. */
    static HomeScreenActivity start() throws InterruptedException {
        // Polls every 100 ms until the splash starts an activity or the deadline passes. A null
        // there fails the assert below.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = null;
        long deadline = SystemClock.uptimeMillis() + 15000;
        while (next == null && SystemClock.uptimeMillis() < deadline) {
            Thread.sleep(100);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the splash opened nothing", next);
        assertEquals(HomeScreenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("splash", next.getStringExtra("callFrom"));
        // The home is built from the intent the splash sent, so the splash's extras reach it.
        return open(next);
    }

    static HomeScreenActivity open(Intent intent) {
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, intent).setup().get();
        // Runs the work posted during start, so the first fragment is in the container before it
        // is read.
        idle();
        return home;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment shown last in the home's container. */
    static Fragment top(Activity activity) {
        // Null when the container holds no fragment.
        return activity.getFragmentManager().findFragmentById(R.id.frmContainer);
    }

    /** Goes back to the screen before, as Back does in the app. */
    static void back(Activity activity) {
        // Pops at once, so no idle is needed, and does nothing when the back stack is empty.
        activity.getFragmentManager().popBackStackImmediate();
    }

    /** The page a pager fragment shows. */
    static Fragment page(Fragment pager) {
        return pager.getChildFragmentManager().findFragmentById(R.id.pager);
    }

    static void click(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        // Idles so that transactions and posts made by the click are done before the caller reads
        // the screen.
        idle();
    }

    static void clickRow(Fragment fragment, int listId, int position) {
        ListView list = fragment.getView().findViewById(listId);
        // Passes no row view and uses the position as the id, so the listener must work from the
        // position alone.
        list.performItemClick(null, position, position);
        idle();
    }

    static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** The title and the texts of the shown views, one line each. */
    static String screen(Activity activity) {
        StringBuilder out = new StringBuilder("[" + activity.getTitle() + "]\n");
        collect(activity.getWindow().getDecorView().findViewById(R.id.frmContainer), out);
        return out.toString();
    }

    /**
     * A view that is not visible is skipped with all its children. Empty texts give no line, and
     * lines come in view order.
     */
    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

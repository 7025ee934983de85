/*
 * Stand-in for the Android support library's fragment pager adapter ("o" in the app's calls; not
 * served by any registry): builds page fragments for a ViewPager and shows them through the
 * fragment manager it is given.
 */
package android.support.v4.app;

import android.app.FragmentManager;
import android.support.v4.view.ViewPager;

public abstract class o {

    private final FragmentManager manager;
    private ViewPager pager;

    public o(FragmentManager manager) {
        this.manager = manager;
    }

    /** The fragment of a page. */
    public abstract Fragment a(int position);

    /** The number of pages. */
    public abstract int b();

    /** Tells the pager that the data changed, which keeps its page within the count. */
    public void c() {
        if (pager != null) {
            pager.setCurrentItem(pager.getCurrentItem());
        }
    }

    /** Called by the pager that shows this adapter's pages. */
    public void attach(ViewPager pager) {
        this.pager = pager;
    }

    /** Shows a page's fragment in the pager's container. */
    public void showPage(int containerId, int position) {
        manager.beginTransaction().replace(containerId, a(position), null).commit();
    }
}

/*
 * Stand-in for the Android support library's FragmentStatePagerAdapter (not served by any
 * registry): builds page fragments for a ViewPager and shows them through the fragment manager it
 * is given.
 */
package android.support.v4.app;

import android.app.FragmentManager;
import android.support.v4.view.ViewPager;

public abstract class FragmentStatePagerAdapter {

    private final FragmentManager manager;
    private ViewPager pager;

    public FragmentStatePagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    /** Tells the pager that the data changed, which keeps its page within the count. */
    public void notifyDataSetChanged() {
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
        // Replaces the page outright, saving no page state as the library does.
        manager.beginTransaction().replace(containerId, getItem(position), null).commit();
    }
}

/*
 * Stand-in for the Android support library's ViewPager (not served by any registry): shows the
 * adapter's current page fragment inside itself, with no swipe gesture; Prev and Next go through
 * setCurrentItem.
 */
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private FragmentStatePagerAdapter adapter;
    private OnPageChangeListener listener;
    private int currentItem;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the adapter and shows its first page. */
    public void setAdapter(FragmentStatePagerAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        currentItem = 0;
        showCurrent();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Shows the page, kept within the pages, and tells the listener when the page changed. */
    public void setCurrentItem(int item) {
        int page = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (page != currentItem) {
            currentItem = page;
            showCurrent();
            if (listener != null) {
                // Only onPageSelected is called, where the library also reports scrolling.
                listener.onPageSelected(page);
            }
        }
    }

    private void showCurrent() {
        if (adapter.getCount() > 0) {
            adapter.showPage(getId(), currentItem);
        }
    }
}

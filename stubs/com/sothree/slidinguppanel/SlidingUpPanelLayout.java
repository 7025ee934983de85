/*
 * Stand-in for SlidingUpPanelLayout 3.4.0, which is served but cannot load without the Android
 * support library. Its first child is the main content and its second the panel, shown when
 * expanded and hidden when collapsed; there is no drag gesture, so states change only through
 * setPanelState.
 */
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SlidingUpPanelLayout extends LinearLayout {

    /** The panel states. */
    public enum d {
        EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING
    }

    /** Listens to the panel. */
    public interface c {
        void a(View panel, float slideOffset);

        void a(View panel, d previousState, d newState);
    }

    private final List<c> listeners = new ArrayList<>();
    private d state = d.COLLAPSED;
    private OnClickListener fadeOnClickListener;

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(1).setVisibility(GONE);
    }

    /** Adds a panel listener. */
    public void a(c listener) {
        listeners.add(listener);
    }

    /** Removes a panel listener. */
    public void b(c listener) {
        listeners.remove(listener);
    }

    public d getPanelState() {
        return state;
    }

    /** Moves the panel through DRAGGING to the new state, telling the listeners of each step. */
    public void setPanelState(d newState) {
        if (newState == state || newState == d.DRAGGING) {
            return;
        }
        moveTo(d.DRAGGING);
        moveTo(newState);
        boolean open = newState == d.EXPANDED || newState == d.ANCHORED;
        getChildAt(1).setVisibility(open ? VISIBLE : GONE);
        // While the panel is open a tap on the main content is a tap on the fade.
        getChildAt(0).setOnClickListener(open ? fadeOnClickListener : null);
        getChildAt(0).setClickable(open && fadeOnClickListener != null);
    }

    private void moveTo(d newState) {
        d previousState = state;
        state = newState;
        for (c listener : new ArrayList<>(listeners)) {
            listener.a(getChildAt(1), previousState, newState);
        }
    }

    /** Without a drag gesture there is no touch to enable or disable. */
    public void setTouchEnabled(boolean enabled) {
    }

    public void setFadeOnClickListener(OnClickListener listener) {
        fadeOnClickListener = listener;
    }
}

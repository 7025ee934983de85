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

    public enum PanelState {
        EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final List<PanelSlideListener> listeners = new ArrayList<>();
    private PanelState state = PanelState.COLLAPSED;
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

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public void removePanelSlideListener(PanelSlideListener listener) {
        listeners.remove(listener);
    }

    public PanelState getPanelState() {
        return state;
    }

    /** Moves the panel through DRAGGING to the new state, telling the listeners of each step. */
    public void setPanelState(PanelState newState) {
        // DRAGGING is ignored here, while the library throws for it.
        if (newState == state || newState == PanelState.DRAGGING) {
            return;
        }
        moveTo(PanelState.DRAGGING);
        moveTo(newState);
        boolean open = newState == PanelState.EXPANDED || newState == PanelState.ANCHORED;
        getChildAt(1).setVisibility(open ? VISIBLE : GONE);
        // While the panel is open a tap on the main content is a tap on the fade.
        getChildAt(0).setOnClickListener(open ? fadeOnClickListener : null);
        getChildAt(0).setClickable(open && fadeOnClickListener != null);
    }

    /**
     * Only state changes are reported; onPanelSlide is never called, unlike the library.
     */
    private void moveTo(PanelState newState) {
        PanelState previousState = state;
        state = newState;
        for (PanelSlideListener listener : new ArrayList<>(listeners)) {
            listener.onPanelStateChanged(getChildAt(1), previousState, newState);
        }
    }

    /** Without a drag gesture there is no touch to enable or disable. */
    public void setTouchEnabled(boolean enabled) {
    }

    public void setFadeOnClickListener(OnClickListener listener) {
        fadeOnClickListener = listener;
    }
}

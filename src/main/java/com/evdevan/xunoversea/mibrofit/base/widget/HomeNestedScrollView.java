/*
 * Turns NestedScrollView's scroll callbacks into two listener events. Each scroll step is
 * forwarded with its new and old offsets. A two-state signal switches to SCROLLING on the first
 * step and back to IDLE once no step has come for a short delay. The idle switch is one posted
 * Runnable that every step cancels and posts again, so listeners hear each state change once.
 */
package com.evdevan.xunoversea.mibrofit.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A NestedScrollView that reports each scroll step to its listeners, and whether it is scrolling
 * or has come to rest (no scroll for IDLE_DELAY ms).
 */
public class HomeNestedScrollView extends NestedScrollView {

    public enum ScrollState {
        SCROLLING, IDLE
    }

    public interface AddScrollChangeListener {
        void onScrollChange(int l, int t, int oldl, int oldt);

        void onScrollState(ScrollState scrollState);
    }

    private static final long IDLE_DELAY = 100;
    private final List<AddScrollChangeListener> listeners = new ArrayList<>();
    private ScrollState scrollState = ScrollState.IDLE;
    /**
     * Held in one field so that removeCallbacks can cancel the pending post; a new lambda on each
     * step could not be removed.
     */
    private final Runnable idleRunnable = () -> setScrollState(ScrollState.IDLE);

    public HomeNestedScrollView(Context context) {
        super(context);
    }

    public HomeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addScrollChangeListener(AddScrollChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (AddScrollChangeListener listener : listeners) {
            listener.onScrollChange(l, t, oldl, oldt);
        }
        // Re-arms the timer so IDLE fires 100 ms after the last step; for example, steps at 0, 40
        // and 90 ms give IDLE at 190 ms.
        setScrollState(ScrollState.SCROLLING);
        removeCallbacks(idleRunnable);
        postDelayed(idleRunnable, IDLE_DELAY);
    }

    private void setScrollState(ScrollState state) {
        // Repeated SCROLLING calls from every step return here, so listeners are told only on a
        // real transition.
        if (scrollState == state) {
            return;
        }
        scrollState = state;
        for (AddScrollChangeListener listener : listeners) {
            listener.onScrollState(state);
        }
    }
}

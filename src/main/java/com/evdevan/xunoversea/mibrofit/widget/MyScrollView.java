/*
 * A ScrollView that takes touch events from its children only for gestures that move more
 * vertically than horizontally, which leaves horizontal swipes to nested views. Every constructor
 * builds the same gesture detector, which onInterceptTouchEvent consults.
 */
package com.evdevan.xunoversea.mibrofit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    private GestureDetector mGestureDetector;


    public MyScrollView(Context context) {
        super(context);
        mGestureDetector = new GestureDetector(context, new YScrollDetector());
    }

    public MyScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mGestureDetector = new GestureDetector(context, new YScrollDetector());
    }

    public MyScrollView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super ( context, attributeSet, defStyleAttr );
        mGestureDetector = new GestureDetector(context, new YScrollDetector());
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super ( context, attrs, defStyleAttr, defStyleRes );
        mGestureDetector = new GestureDetector(context, new YScrollDetector());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so the detector is given an event only when ScrollView itself
        // would intercept it, and both must agree before the event is taken.
        if (super.onInterceptTouchEvent(ev)&&mGestureDetector.onTouchEvent(ev)){
            return true;
        }
        return false;
    }

    static class YScrollDetector extends GestureDetector.SimpleOnGestureListener{
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Compares the movement since the last event: distanceX 3 and distanceY 10 count as
            // vertical, while equal distances do not.
            return (Math.abs(distanceY) > Math.abs(distanceX));
        }
    }
}

// Stand-in for MPAndroidChart's ChartAnimator: animation phases (0..1) on X and Y that the renderers scale by.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

public class ChartAnimator {
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    private final ValueAnimator.AnimatorUpdateListener mListener;

    public ChartAnimator() {
        this(null);
    }

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.mListener = listener;
    }

    public void animateX(int durationMillis) {
        start(durationMillis, true, false);
    }

    public void animateY(int durationMillis) {
        start(durationMillis, false, true);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        // Both phases take the longer duration here; MPAndroidChart times each axis separately.
        start(Math.max(durationMillisX, durationMillisY), true, true);
    }

    private void start(int duration, boolean x, boolean y) {
        // Uses ValueAnimator's default ease-in-out interpolator, where MPAndroidChart defaults to
        // linear easing.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            float v = (float) a.getAnimatedValue();
            if (x) mPhaseX = v;
            if (y) mPhaseY = v;
            if (mListener != null) mListener.onAnimationUpdate(a);
        });
        if (x) mPhaseX = 0f;
        if (y) mPhaseY = 0f;
        animator.start();
    }

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }

    public void setPhaseX(float phase) {
        mPhaseX = phase;
    }

    public void setPhaseY(float phase) {
        mPhaseY = phase;
    }
}

/*
 * Supplies fade transitions to LoadingStateView. Showing a view takes its alpha from 0 to 1, and
 * hiding takes it from 1 to 0 over the configured duration, then marks the view GONE.
 */
package com.evdevan.xunoversea.mibrofit.util.animation;

import android.view.View;

import com.dylanc.loadingstateview.LoadingStateView;

public class FadeAnimation implements LoadingStateView.Animation {

    private static final long DEFAULT_DURATION = 500;

    private final long duration;

    public FadeAnimation() {
        this(DEFAULT_DURATION);
    }

    public FadeAnimation(long duration) {
        this.duration = duration;
    }

    @Override
    public void onStartShowAnimation(View view, Object param) {
        view.setAlpha(0f);
        view.animate()
                .alpha(1f)
                .setDuration(duration);
    }

    @Override
    public void onStartHideAnimation(View view, Object param) {
        view.setAlpha(1f);
        view.animate()
                .alpha(0f)
                .setDuration(duration)
                .withEndAction(() -> {
                    // Alpha goes back to opaque once the view is GONE, so a later reveal elsewhere
                    // does not leave it invisible at alpha 0.
                    view.setAlpha(1f);
                    view.setVisibility(View.GONE);
                });
    }

}

package com.evdevan.headset.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

/**
 * Card-flip animation for QuickSettingActivity: the view turns about its vertical axis, out to
 * 90 degrees in the first half of duration and back in from the other side in the second half
 * (the caller swaps the content once duration has passed). direction 1 turns towards the left,
 * -1 towards the right.
 */
object ViewAnimUtils {

    @JvmStatic
    fun flip(view: View, duration: Int, direction: Int) {
        val half = (duration / 2).toLong().coerceAtLeast(1L)
        val sign = if (direction >= 0) 1f else -1f
        view.cameraDistance = 8000 * view.resources.displayMetrics.density
        view.animate().cancel()
        val out = ObjectAnimator.ofFloat(view, View.ROTATION_Y, 0f, 90f * sign).apply {
            this.duration = half
            interpolator = AccelerateInterpolator()
        }
        val back = ObjectAnimator.ofFloat(view, View.ROTATION_Y, -90f * sign, 0f).apply {
            this.duration = half
            interpolator = DecelerateInterpolator()
        }
        AnimatorSet().apply {
            playSequentially(out, back)
            start()
        }
    }
}

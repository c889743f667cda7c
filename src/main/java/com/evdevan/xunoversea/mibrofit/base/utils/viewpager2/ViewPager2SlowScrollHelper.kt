/*
 * Scrolls a ViewPager2 to a target page over a set duration by turning the pixel distance into a
 * fake drag driven by a ValueAnimator. setCurrentItem works out the distance from the page count
 * and the page size. The animator's start callback begins the drag, each update feeds only the new
 * pixels to fakeDragBy, and the end callback finishes the drag and jumps to the target if the
 * pager settled elsewhere.
 */
package com.evdevan.xunoversea.mibrofit.base.utils.viewpager2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.viewpager2.widget.ViewPager2

/**
 * Moves a ViewPager2 to a page over [duration] ms by a fake drag, instead of the fixed smooth-scroll speed.
 */
class ViewPager2SlowScrollHelper(private val viewPager: ViewPager2, private val duration: Int) {

    fun setCurrentItem(item: Int) {
        val pages = item - viewPager.currentItem
        val pageSize = if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) viewPager.width else viewPager.height
        // With no pages to move, an unmeasured pager or a fake drag already running, it jumps
        // straight to the item.
        if (pages == 0 || pageSize <= 0 || viewPager.isFakeDragging) {
            viewPager.setCurrentItem(item, false)
            return
        }
        // Dragging towards negative pixels moves to the next page.
        val distance = pages * pageSize
        // Pixels already handed to fakeDragBy, so each update sends only the difference; animated
        // values 0, 120, 300 give drags of -120 and then -180.
        var dragged = 0
        ValueAnimator.ofInt(0, distance).apply {
            duration = this@ViewPager2SlowScrollHelper.duration.toLong()
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Int
                viewPager.fakeDragBy(-(value - dragged).toFloat())
                dragged = value
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // start() calls this before the first animated value arrives, so the update
                    // listener's fakeDragBy calls happen inside the drag.
                    viewPager.beginFakeDrag()
                }

                override fun onAnimationEnd(animation: Animator) {
                    // endFakeDrag lets the pager settle on a page by itself; if that is not the
                    // target, the next line jumps there without animation.
                    if (viewPager.isFakeDragging) viewPager.endFakeDrag()
                    if (viewPager.currentItem != item) viewPager.setCurrentItem(item, false)
                }
            })
            start()
        }
    }
}

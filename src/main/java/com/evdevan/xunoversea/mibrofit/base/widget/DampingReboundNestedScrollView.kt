/*
 * Lets the first child be pulled past either scroll end with damping and springs it back. The pull
 * is applied as translationY on the child, not as scrolling. onTouchEvent decides on each move
 * whether to pull or to let NestedScrollView scroll. rebound clears the pulling flag and animates
 * the translation back to zero. lastY is also recorded in onInterceptTouchEvent, because that sees
 * the down event even when a child takes it.
 */
package com.evdevan.xunoversea.mibrofit.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

/**
 * A NestedScrollView whose content follows the finger with damping when pulled past the top or
 * the bottom, and springs back on release. dampingEnabled = false turns the pull off (a child
 * that handles its own horizontal drag does this).
 */
class DampingReboundNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    var dampingEnabled: Boolean = true
        set(value) {
            field = value
            // Turning damping off springs back any pull in progress so the content is not left
            // offset.
            if (!value) rebound()
        }

    private var lastY = 0f
    private var pulling = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) lastY = ev.y
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val content = getChildAt(0)
        if (!dampingEnabled || content == null) return super.onTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastY = ev.y
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - lastY
                lastY = ev.y
                val atTop = !canScrollVertically(-1)
                val atBottom = !canScrollVertically(1)
                val ty = content.translationY
                // Pulls only at an end and only while the finger moves outward or the content is
                // already offset. That way, moving back first undoes the pull before normal
                // scrolling resumes.
                if ((atTop && (dy > 0 || ty > 0)) || (atBottom && (dy < 0 || ty < 0))) {
                    pulling = true
                    // Only DAMPING of the finger's motion is applied; a 50 px move shifts the
                    // content by 20 px.
                    content.translationY = ty + dy * DAMPING
                    // Consuming the move stops NestedScrollView from also scrolling it.
                    return true
                }
            }
            // Springs back only if this gesture pulled the content.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (pulling) rebound()
        }
        return super.onTouchEvent(ev)
    }

    private fun rebound() {
        pulling = false
        getChildAt(0)?.animate()?.translationY(0f)?.setDuration(REBOUND_MS)?.start()
    }

    companion object {
        private const val DAMPING = 0.4f
        private const val REBOUND_MS = 300L
    }
}

/*
 * Holds a horizontal tab list inside a DampingReboundNestedScrollView ancestor. On touch down it
 * asks its parents not to intercept. Once movement passes the touch slop, the larger of dx and dy
 * picks the direction: a horizontal drag keeps the gesture and turns off the ancestor's damping, a
 * vertical one hands the gesture back. Up, cancel and detach restore both. onTouchEvent reuses the
 * down point recorded in onInterceptTouchEvent, and horizontal flings are slowed and capped.
 */
package com.evdevan.module.device.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.recyclerview.widget.RecyclerView

import com.evdevan.xunoversea.mibrofit.base.widget.DampingReboundNestedScrollView

import kotlin.math.abs

class WatchTabRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var horizontalDrag = false
    /**
     * True while this view has switched the ancestor's damping off, so repeated requests for the
     * same state skip the parent walk.
     */
    private var parentDampingDisabled = false

    /** 水平 fling 速度缩放系数。 */
    var flingScale: Float = 0.6f

    /** 水平 fling 速度上限（px/s）。 */
    var flingVelocityCap: Int = 12000

    init {
        // With nested scrolling off, the list's scrolling is not passed to ancestors as nested
        // scroll.
        isNestedScrollingEnabled = false
        setDescendantFocusability(android.view.ViewGroup.FOCUS_BLOCK_DESCENDANTS)
        isFocusable = false
        isFocusableInTouchMode = false
    }

    /**
     * Returns the nearest matching ancestor, or null, in which case the damping calls change only
     * the flag.
     */
    private fun findDampingParent(): DampingReboundNestedScrollView? {
        var p = parent
        while (p != null) {
            if (p is DampingReboundNestedScrollView) return p
            p = p.parent
        }
        return null
    }

    private fun setParentDampingEnabled(enabled: Boolean) {
        // These two checks return early when the requested state already holds: enabling while not
        // disabled, or disabling while disabled.
        if (enabled == !parentDampingDisabled && enabled && !parentDampingDisabled) return
        if (!enabled && parentDampingDisabled) return
        if (enabled) {
            parentDampingDisabled = false
        } else {
            parentDampingDisabled = true
        }
        findDampingParent()?.dampingEnabled = enabled
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                horizontalDrag = false
                // The list claims the gesture until the direction is decided.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(e.x - downX)
                val dy = abs(e.y - downY)
                if (!horizontalDrag && (dx > touchSlop || dy > touchSlop)) {
                    // Ties count as horizontal, e.g. dx 10 and dy 10 with a slop of 8. A vertical
                    // result leaves horizontalDrag false, so later moves are checked again and can
                    // still switch the gesture to horizontal.
                    horizontalDrag = dx >= dy
                    parent?.requestDisallowInterceptTouchEvent(horizontalDrag)
                    if (horizontalDrag) setParentDampingEnabled(false)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                horizontalDrag = false
                parent?.requestDisallowInterceptTouchEvent(false)
                setParentDampingEnabled(true)
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // downX and downY come from the ACTION_DOWN handled in onInterceptTouchEvent,
                // since this method records no down point.
                val dx = abs(e.x - downX)
                val dy = abs(e.y - downY)
                if (!horizontalDrag && (dx > touchSlop || dy > touchSlop)) {
                    horizontalDrag = dx >= dy
                    parent?.requestDisallowInterceptTouchEvent(horizontalDrag)
                }
                if (horizontalDrag) {
                    // This is repeated on every horizontal move, so the parents stay blocked for
                    // the whole drag.
                    parent?.requestDisallowInterceptTouchEvent(true)
                    setParentDampingEnabled(false)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                horizontalDrag = false
                parent?.requestDisallowInterceptTouchEvent(false)
                setParentDampingEnabled(true)
            }
        }
        return super.onTouchEvent(e)
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        // Only the horizontal velocity is scaled and capped, e.g. with the defaults 30000 becomes
        // 18000 and then 12000, while -5000 becomes -3000.
        var vx = (velocityX * flingScale).toInt()
        if (abs(vx) > flingVelocityCap) {
            vx = (kotlin.math.sign(vx.toFloat()) * flingVelocityCap).toInt()
        }
        return super.fling(vx, velocityY)
    }

    override fun onDetachedFromWindow() {
        // This sets the ancestor directly, not through setParentDampingEnabled, so damping is
        // turned back on whatever the flag said.
        parentDampingDisabled = false
        findDampingParent()?.dampingEnabled = true
        super.onDetachedFromWindow()
    }
}

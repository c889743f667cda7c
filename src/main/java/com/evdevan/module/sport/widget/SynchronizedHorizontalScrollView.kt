/*
 * A HorizontalScrollView that can mirror its offset to other views and decides, per gesture,
 * whether a drag belongs to it or to a parent. User scrolls are reported through
 * onScrollChangedListener. syncScrollTo moves the view with isSyncing raised, so that scroll is
 * not reported back. onInterceptTouchEvent and onTouchEvent both compare travel since ACTION_DOWN
 * against the touch slop, then lock or release the parent with requestDisallowInterceptTouchEvent.
 * setForcedScrollableWidth widens the first child and makes canScrollHorizontally report true once
 * that width exceeds the view's own width.
 */
package com.evdevan.module.sport.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.HorizontalScrollView
import kotlin.math.abs

class SynchronizedHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    var onScrollChangedListener: ((x: Int) -> Unit)? = null
    /**
     * This flag is true only during syncScrollTo, and while it is set onScrollChanged skips the
     * listener, so a scroll caused by syncing is not reported again.
     */
    var isSyncing = false
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * These hold the position of the last ACTION_DOWN and are not updated on ACTION_MOVE, so each
     * delta is the total travel since the gesture began. For example, with a down at x=100, a move
     * to x=130 and touchSlop 24, deltaX is 30, which locks horizontally if deltaY is under 30.
     */
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Once this is set, onTouchEvent keeps consuming moves without checking the deltas again,
     * until UP or CANCEL clears it.
     */
    private var isHorizontalScrolling = false
    private var forcedScrollableWidth: Int = 0

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (!isSyncing) {
            onScrollChangedListener?.invoke(l)
        }
    }

    fun syncScrollTo(scrollX: Int) {
        isSyncing = true
        // View.scrollTo calls onScrollChanged directly, so isSyncing is still true when the
        // override checks it.
        scrollTo(scrollX, 0)
        isSyncing = false
    }

    fun setForcedScrollableWidth(width: Int) {
        forcedScrollableWidth = width
        if (childCount > 0) {
            val child = getChildAt(0)
            if (child != null) {
                val params = child.layoutParams
                // Only the first child is resized. With no child, the width is stored but not
                // applied.
                params.width = width
                child.layoutParams = params
                requestLayout()
            }
        }
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        // This reports scrollable in both directions, whatever the current offset, whenever the
        // forced width exceeds the view's width. Otherwise it defers to the default check.
        if (forcedScrollableWidth > 0 && childCount > 0 && getChildAt(0) != null
            && forcedScrollableWidth > width) {
            return true
        }
        return super.canScrollHorizontally(direction)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.x
                lastY = ev.y
                isHorizontalScrolling = false
                // 初始状态下，不拦截任何事件，交给父容器处理
                parent?.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = abs(ev.x - lastX)
                val deltaY = abs(ev.y - lastY)

                // 只有在横向拖拽显著大于纵向时，才获取锁定
                if (deltaX > touchSlop && deltaX > deltaY) {
                    isHorizontalScrolling = true
                    // 此时锁定父容器，禁止父容器拦截事件
                    parent?.requestDisallowInterceptTouchEvent(true)
                    // The base class still decides whether to intercept, based on its own drag
                    // state.
                    return super.onInterceptTouchEvent(ev)
                } else if (deltaY > touchSlop && deltaY > deltaX) {
                    // 明确判断为纵向滑动，不锁定，且不拦截事件（交给父容器）
                    isHorizontalScrolling = false
                    parent?.requestDisallowInterceptTouchEvent(false)
                    return false
                }
            }
            // Ending the gesture clears the lock, so the next gesture starts undecided.
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                isHorizontalScrolling = false
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Moves within the slop on both axes, or with equal deltas, fall through to the base
        // class.
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.x
                lastY = ev.y
                isHorizontalScrolling = false
                parent?.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = abs(ev.x - lastX)
                val deltaY = abs(ev.y - lastY)

                // 只有确认锁定或者明确是横向滑动时，才消费事件
                if (isHorizontalScrolling) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                    return super.onTouchEvent(ev)
                }

                // The same test as in onInterceptTouchEvent, for moves that reach this view
                // without having been intercepted.
                if (deltaX > touchSlop && deltaX > deltaY) {
                    isHorizontalScrolling = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                    return super.onTouchEvent(ev)
                } else if (deltaY > touchSlop && deltaY > deltaX) {
                    isHorizontalScrolling = false
                    parent?.requestDisallowInterceptTouchEvent(false)
                    // Returning false here, mid-gesture, declines the move instead of passing it
                    // to the scroll logic.
                    return false
                }
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                isHorizontalScrolling = false
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // DOWN, UP, CANCEL and undecided moves all reach the base handling.
        return super.onTouchEvent(ev)
    }
}

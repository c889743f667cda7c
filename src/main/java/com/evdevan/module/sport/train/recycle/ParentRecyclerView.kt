/*
 * A RecyclerView whose touch interception steps aside once a drag passes the touch slop over a
 * child that is a NestedScrollingChild or a ViewPager2, so that child keeps the gesture. Every
 * other case uses RecyclerView's own interception.
 */
package com.evdevan.module.sport.train.recycle

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.view.NestedScrollingChild
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlin.math.abs

class ParentRecyclerView : RecyclerView {


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var mStartY = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when(ev.action){
            MotionEvent.ACTION_DOWN -> {
                // The down position is the reference for every later move until the next down.
                mStartY = ev.y
            }
            MotionEvent.ACTION_MOVE ->{
                // Let scrollable children under the finger handle vertical drags themselves
                if (abs(ev.y - mStartY) > ViewConfiguration.get(context).scaledTouchSlop) {
                    // findChildViewUnder checks only direct children at the current point and may
                    // return null, which falls through to the default interception.
                    val v = findChildViewUnder(ev.x,ev.y)
                    XunLogUtil.e("ParentRecyclerView","view = $v")
                    if (v is NestedScrollingChild) {
                        return false
                    } else if (v is ViewPager2) {
                        return false
                    } else {
                        return super.onInterceptTouchEvent(ev)
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}

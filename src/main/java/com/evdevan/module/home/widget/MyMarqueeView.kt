/*
 * Turns ViewFlipper into a marquee row that ignores touches. Its children are built from
 * ComplexItemEntity items by a ComplexViewMF factory. The companion fills a top row and a bottom
 * row from the same list, one child per item in each row, then starts both flipping. An optional
 * XML attribute sets the duration of both the in and the out animation.
 */
package com.evdevan.module.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ViewFlipper
import com.evdevan.module.home.R

class MyMarqueeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewFlipper(context, attrs) {

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyMarqueeView)
        if (typedArray.hasValue(R.styleable.MyMarqueeView_marqueeAnimDuration)) {
            // The -1 default is never used because hasValue was checked first. The null-safe calls
            // skip an animation that is not set.
            val value = typedArray.getInt(R.styleable.MyMarqueeView_marqueeAnimDuration, -1).toLong()
            inAnimation?.duration = value
            outAnimation?.duration = value
        }
        typedArray.recycle()
    }

    fun setMarqueeRowData(dataList: List<ComplexItemEntity>, factory: ComplexViewMF, isTopRow: Boolean) {
        // Clearing old children first keeps repeated calls from stacking duplicate rows.
        removeAllViews()
        dataList.forEach {
            val createView = if (isTopRow) {
                factory.createTopRowView(it)
            } else {
                factory.createBottomRowView(it)
            }
            addView(createView)
        }
    }

    /*此视图不响应用户添加与view相关的事件*/

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    companion object {
        fun startRunAbilityFlipping(
            topRow: MyMarqueeView, bottomRow: MyMarqueeView,
            dataList: List<ComplexItemEntity>, factory: ComplexViewMF
        ) {
            topRow.setMarqueeRowData(dataList, factory, true)
            bottomRow.setMarqueeRowData(dataList, factory, false)
            topRow.startFlipping()
            bottomRow.startFlipping()
        }
    }
}

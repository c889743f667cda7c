/*
 * Extends the AppCompat text view with a slot for one right-icon listener, which is set through
 * the setter below, while touch events go straight to the standard text view handling.
 */
package com.zalvorix.common.view.text

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

class ClickRightTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun setOnClickRightListener(onClickRightListener: OnClickRightClickListener) {
        // Each call replaces any listener stored before, so only one is held at a time.
        this.onClickRightListener = onClickRightListener
    }

    private var onClickRightListener: OnClickRightClickListener? = null

    @android.annotation.SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        event.action
        return super.onTouchEvent(event)
    }

    /**
     * 右边图标监听
     *
     */
    interface OnClickRightClickListener {
        /**
         * 点击右边图标
         *
         */
        fun onClickRightClick()
    }
}

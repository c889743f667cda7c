/*
 * Draws a vertical dashed line down the horizontal center of the view, over whatever text the
 * superclass draws. Its constructor takes a non-null AttributeSet, so it is meant to be inflated
 * from layout XML.
 */
package com.evdevan.module.sport.train.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.evdevan.module.sport.train.R

class DashedLineView(context : Context, attrs : AttributeSet) : AppCompatTextView(context, attrs) {
    private val paint: Paint

    init {
        paint = Paint()
        paint.color = ContextCompat.getColor(context, R.color.color_spt_tpdetail_line)
        // ConvertUtils.dp2px returns whole pixels, so the stroke is 2dp rounded to an int, then
        // widened to float.
        paint.strokeWidth = com.blankj.utilcode.util.ConvertUtils.dp2px(2f).toFloat()
        // The dash pattern alternates 5dp drawn with 3dp gap, starting at phase 0 from the top
        // edge.
        val intervals = floatArrayOf(
            com.blankj.utilcode.util.ConvertUtils.dp2px(5f).toFloat(),
            com.blankj.utilcode.util.ConvertUtils.dp2px(3f).toFloat()
        )
        paint.pathEffect = DashPathEffect(intervals, 0f)
        paint.style = Paint.Style.STROKE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Start and stop share x, so the line is vertical and runs the full view height.
        val startX = width / 2f
        val startY = 0f
        val stopX = width / 2f
        val stopY = height.toFloat()
        canvas.drawLine(startX, startY, stopX, stopY, paint)
    }
}

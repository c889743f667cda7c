/*
 * Sets up caller-supplied `Paint` objects for the dashed average line on period charts and for its
 * label. The stroke is a 1dp line with equal 4dp dashes and gaps. The label uses the same colour
 * and a dimension-based text size.
 */
package com.evdevan.module.health.utils

import android.content.Context
import android.graphics.DashPathEffect
import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.xunoversea.mibrofit.base.R

/**
 * 周/月/年直式图上的「平均值」虚线样式。
 */
object SleepV3PeriodAverageLineStyle {

    fun strokeColor(context: Context): Int =
        ContextCompat.getColor(context, R.color.color_txt_black)

    /** 与虚线同色。 */
    fun labelColor(context: Context): Int = strokeColor(context)

    fun labelTextSizePx(context: Context): Float =
        context.resources.getDimension(R.dimen.sp_10)

    /**
     * Mutates the caller's paint. Fields not set here keep their previous values.
     */
    fun applyToStrokePaint(paint: Paint, context: Context) {
        // The same length is used for both the dash and the gap, with phase 0.
        val dash = XunScreenUtils.dp2px(context, 4f).toFloat()
        paint.style = Paint.Style.STROKE
        paint.color = strokeColor(context)
        paint.strokeWidth = XunScreenUtils.dp2px(context, 1f).toFloat()
        paint.pathEffect = DashPathEffect(floatArrayOf(dash, dash), 0f)
    }

    fun applyToLabelPaint(paint: Paint, context: Context) {
        paint.color = labelColor(context)
        // `getDimension` already returns pixels scaled for the device.
        paint.textSize = labelTextSizePx(context)
    }
}

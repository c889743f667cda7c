/*
 * Text and axis helpers for sleep period charts drawn on a `Canvas`. One resolves which month
 * prefix to show. The others draw day labels at four fixed x positions for a month view, and
 * numbered labels at every x position for a year view. The x positions come from the caller's
 * `scale` array.
 */
package com.evdevan.module.health.utils

import android.graphics.Canvas
import android.graphics.Paint
import leo.work.support.Support.Common.DateSupport

object SleepPeriodMonthAxisHelper {

    /**
     * Each index is both the position into `scale` and the printed day number, so index 4 draws
     * "M/4" at `scale[4]`.
     */
    val MONTH_LABEL_INDICES = intArrayOf(4, 11, 18, 25)
    /**
     * Priority order: the given month string, then the month of `periodStartMillis`, then the
     * current month.
     */
    fun resolveMonthStr(monthStr: String, periodStartMillis: Long): String = when {
        monthStr.isNotBlank() -> monthStr
        periodStartMillis > 0L -> DateSupport.toString(periodStartMillis, "M")
        else -> "${DateSupport.getMonth()}"
    }

    fun drawLabels(
        canvas: Canvas,
        scale: FloatArray,
        labelY: Float,
        monthPrefix: String,
        paint: Paint,
    ) {
        // The paint's alignment is changed and left as centered after the call.
        paint.textAlign = Paint.Align.CENTER
        for (idx in MONTH_LABEL_INDICES) {
            // Indices beyond a shorter `scale` are skipped.
            if (idx < scale.size) {
                canvas.drawText("${monthPrefix}/$idx", scale[idx], labelY, paint)
            }
        }
    }

    fun drawYearLabels(canvas: Canvas, scale: FloatArray, labelY: Float, paint: Paint) {
        paint.textAlign = Paint.Align.CENTER
        // Labels are numbered from 1, so `scale[0]` gets "1" and a 12-entry scale gets "1" to
        // "12".
        scale.forEachIndexed { i, x ->
            canvas.drawText((i + 1).toString(), x, labelY, paint)
        }
    }
}

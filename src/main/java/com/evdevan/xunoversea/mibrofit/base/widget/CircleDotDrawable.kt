/*
 * Drawable that paints a filled circle of fixed radius at the center of its bounds, with an
 * optional ring stroke over it. The radius does not scale with the bounds. Alpha and color filter
 * are applied to both paints.
 */
package com.evdevan.xunoversea.mibrofit.base.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class CircleDotDrawable(
    private val color: Int,
    private val radius: Float,
    private val strokeWidth: Float = 0f,
    private val strokeColor: Int = Color.TRANSPARENT
): Drawable() {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.FILL
    }

    private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = strokeColor
        style = Paint.Style.STROKE
        this.strokeWidth = strokeWidth
    }

    override fun draw(canvas: Canvas) {
        val centerX = bounds.exactCenterX()
        val centerY = bounds.exactCenterY()
        canvas.drawCircle(centerX, centerY, radius, paint)
        // The ring is drawn at radius minus half the stroke, so it sits inside the fill. Radius 10
        // with stroke 2 puts the ring at 9, spanning 8 to 10.
        if (strokeWidth > 0f) {
            canvas.drawCircle(centerX, centerY, radius - strokeWidth / 2, strokePaint)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        strokePaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        strokePaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        // Reported as translucent whatever colors were given.
        return PixelFormat.TRANSLUCENT
    }
}

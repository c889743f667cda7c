/*
 * Clips its children to the view bounds, with only the top two corners rounded. The radius comes
 * from topCornerRadiusPx and is capped at half the smaller side. The clip path is rebuilt on every
 * dispatchDraw, and the canvas is saved and restored around drawing the children.
 */
package com.evdevan.module.sport.share.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.evdevan.module.sport.share.R

/**
 * Template5 媒体容器：整层上方圆角裁剪
 */
class SportTemplate5MediaClipLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Reused across frames and rebuilt each draw instead of being allocated per frame.
     */
    private val clipPath = Path()
    private val rect = RectF()

    /** 仅上方圆角半径（px）；下边保持直角 */
    var topCornerRadiusPx: Float = resources.getDimension(R.dimen.dp_25)
        set(value) {
            // Assigning the same radius skips an unnecessary redraw.
            if (field == value) return
            field = value
            invalidate()
        }

    init {
        setClipChildren(true)
        setWillNotDraw(false)
    }

    override fun dispatchDraw(canvas: Canvas) {
        val w = width
        val h = height
        // With a zero or negative size there is nothing to clip, so the children draw unclipped.
        if (w <= 0 || h <= 0) {
            super.dispatchDraw(canvas)
            return
        }
        // For example, with w=100, h=40 and radius 25, the cap is 20, so the corners use 20 and
        // the top arcs fit the shorter side.
        val radius = topCornerRadiusPx.coerceIn(0f, minOf(w, h) / 2f)
        val radii = floatArrayOf(
            radius, radius, // top-left
            radius, radius, // top-right
            0f, 0f,         // bottom-right
            0f, 0f          // bottom-left
        )
        rect.set(0f, 0f, w.toFloat(), h.toFloat())
        // Clears the previous frame's path before adding the new rectangle.
        clipPath.rewind()
        clipPath.addRoundRect(rect, radii, Path.Direction.CW)

        // Restoring to this count keeps the clip from affecting anything drawn on the canvas
        // afterwards.
        val checkpoint = canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(checkpoint)
    }
}

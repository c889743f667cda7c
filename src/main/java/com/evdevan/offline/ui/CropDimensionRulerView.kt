/*
 * Draws two text labels around a crop rectangle given by the caller: one centred above its top
 * edge and one turned a quarter turn beside its right edge. update copies the rectangle, formats
 * both lengths through formatLabel and shows the view. hideRuler clears the rectangle and hides
 * the view, so nothing is drawn.
 */
package com.evdevan.offline.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.evdevan.offline.utils.MapSelectKmConstraints
import com.evdevan.offline.utils.MapSelectKmMath
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import java.util.Locale

/**
 * 裁剪框尺寸标尺：在框上方标宽度、右侧标高度（公制 km，英制 mi）。
 */
class CropDimensionRulerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 12f * resources.displayMetrics.density
        textAlign = Paint.Align.CENTER
    }
    private val margin = 6f * resources.displayMetrics.density
    private var cropRect: RectF? = null
    private var widthLabel = ""
    private var heightLabel = ""

    fun update(rect: RectF, widthKm: Float, heightKm: Float) {
        // Copied so that later changes to the caller's rect don't move the labels before the next
        // update.
        cropRect = RectF(rect)
        widthLabel = formatLabel(widthKm)
        heightLabel = formatLabel(heightKm)
        visibility = VISIBLE
        invalidate()
    }

    fun hideRuler() {
        cropRect = null
        visibility = GONE
    }

    private fun formatLabel(km: Float): String {
        val metric = MapSelectKmConstraints.isMetric()
        // Imperial mode converts kilometres to miles before formatting. The number is printed with
        // one decimal under Locale.ENGLISH, so it always uses a dot.
        val value = MapSelectKmMath.formatKmDisplay(if (metric) km else UnitConvertUtils.getInstance().Km2Mile(km))
        return String.format(Locale.ENGLISH, "%.1f%s", value, if (metric) "km" else "mi")
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val rect = cropRect ?: return
        canvas.drawText(widthLabel, rect.centerX(), rect.top - margin, textPaint)
        canvas.save()
        // Rotating 90 degrees around the anchor point right of the edge makes the text run down
        // alongside the right edge; restore undoes the rotation for later drawing.
        canvas.rotate(90f, rect.right + margin, rect.centerY())
        canvas.drawText(heightLabel, rect.right + margin, rect.centerY(), textPaint)
        canvas.restore()
    }
}

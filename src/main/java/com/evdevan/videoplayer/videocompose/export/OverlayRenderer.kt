/*
 * Draws time-gated bitmap and text overlays onto a frame canvas. drawOverlays walks the specs in
 * list order, so later specs paint over earlier ones, and hands each to the drawer for its kind.
 * Each drawer first skips specs whose time range excludes the timestamp, then places its content
 * from the frame size, content size and position. Both drawers share one Paint, so each sets the
 * fields it relies on before drawing.
 */
package com.evdevan.videoplayer.videocompose.export

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

import com.evdevan.videoplayer.videocompose.overlay.OverlayPosition
import com.evdevan.videoplayer.videocompose.overlay.OverlaySpec
import com.evdevan.videoplayer.videocompose.overlay.SizeMode

/**
 * Renders [OverlaySpec]s onto a [Canvas].
 */
object OverlayRenderer {

    fun drawOverlays(
        canvas: Canvas,
        frameWidth: Int,
        frameHeight: Int,
        timeMs: Long,
        specs: List<OverlaySpec>,
    ) {
        for (spec in specs) {
            when (spec) {
                is OverlaySpec.BitmapOverlay -> {
                    drawBitmapOverlay(canvas, frameWidth, frameHeight, timeMs, spec)
                }
                is OverlaySpec.TextOverlay -> {
                    drawTextOverlay(canvas, frameWidth, frameHeight, timeMs, spec)
                }
            }
        }
    }

    /**
     * Shared state: the bitmap drawer writes only alpha, while the text drawer writes size, color
     * and alpha, so values left by one overlay are overwritten before the next use.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    private fun drawBitmapOverlay(
        canvas: Canvas,
        frameWidth: Int,
        frameHeight: Int,
        timeMs: Long,
        spec: OverlaySpec.BitmapOverlay,
    ) {
        val currentTimeRange = spec.timeRange
        // A null range shows the overlay at every timestamp; otherwise the range's contains
        // decides.
        if (currentTimeRange != null && !currentTimeRange.contains(timeMs)) return

        // A null frame skips this overlay for this timestamp only.
        val bitmap = spec.provider.frameAt(timeMs) ?: return
        // Maps alpha to 0-255 with truncation, so 0.5 gives 127.
        paint.alpha = (spec.alpha * 255).toInt()

        val dstRect = computeDstRect(
            frameWidth, frameHeight,
            bitmap.width, bitmap.height,
            spec.position, spec.sizeMode,
        )
        // A null source rect draws the whole bitmap, scaled into dstRect.
        canvas.drawBitmap(bitmap, null, dstRect, paint)
    }

    private fun drawTextOverlay(
        canvas: Canvas,
        frameWidth: Int,
        frameHeight: Int,
        timeMs: Long,
        spec: OverlaySpec.TextOverlay,
    ) {
        val currentTimeRange = spec.timeRange
        if (currentTimeRange != null && !currentTimeRange.contains(timeMs)) return

        val text = spec.textProvider(timeMs)
        // Only fully empty text is skipped; whitespace still goes on to be measured and drawn.
        if (text.isEmpty()) return

        paint.textSize = spec.textSizePx
        paint.color = spec.textColor
        // Overrides the alpha that setting the color took from textColor, so text always draws
        // fully opaque.
        paint.alpha = 255

        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)

        val (tx, ty) = textPosition(
            frameWidth, frameHeight,
            bounds.width(), bounds.height(),
            spec.position,
        )
        canvas.drawText(text, tx, ty, paint)
    }

    /**
     * Computes the destination rect for a bitmap overlay given the frame size,
     * overlay size, position, and size mode.
     */
    private fun computeDstRect(
        frameW: Int,
        frameH: Int,
        overlayW: Int,
        overlayH: Int,
        position: OverlayPosition,
        sizeMode: SizeMode,
    ): Rect {
        val (w, h) = when (sizeMode) {
            is SizeMode.Original -> overlayW to overlayH
            is SizeMode.Fixed -> sizeMode.width to sizeMode.height
            is SizeMode.Fit -> {
                // Fit scales uniformly to the largest size inside the frame, and can shrink as
                // well as enlarge; 400x200 in 1920x1080 gives scale min(4.8, 5.4) = 4.8, so
                // 1920x960.
                val scale = minOf(frameW.toFloat() / overlayW, frameH.toFloat() / overlayH)
                (overlayW * scale).toInt() to (overlayH * scale).toInt()
            }
        }

        val (x, y) = when (position) {
            is OverlayPosition.TopLeft -> position.marginLeft to position.marginTop
            is OverlayPosition.BottomRight -> {
                // Margins count inward from the right and bottom edges; frame width 1920, overlay
                // 200 and margin 16 give x = 1704.
                frameW - w - position.marginRight to frameH - h - position.marginBottom
            }
            is OverlayPosition.Center -> {
                (frameW - w) / 2 to (frameH - h) / 2
            }
            is OverlayPosition.Absolute -> position.x to position.y
        }

        // Rect takes left, top, right, bottom, so the size is added to the origin; the result can
        // extend past the frame.
        return Rect(x, y, x + w, y + h)
    }

    /**
     * Computes the baseline x/y for text drawing.
     *
     * For text, [Canvas.drawText] draws from the baseline (bottom-left of
     * the first glyph). So we position the baseline accordingly.
     */
    private fun textPosition(
        frameW: Int,
        frameH: Int,
        textW: Int,
        textH: Int,
        position: OverlayPosition,
    ): Pair<Float, Float> {
        // TopLeft and Absolute push the baseline down by the text height so the glyphs sit below
        // the given top; BottomRight puts the baseline on the bottom margin; Center sets it at
        // (1080 + 40) / 2 = 560 for a 1080 frame and 40 px text.
        return when (position) {
            is OverlayPosition.TopLeft ->
                position.marginLeft.toFloat() to (position.marginTop + textH).toFloat()
            is OverlayPosition.BottomRight ->
                (frameW - textW - position.marginRight).toFloat() to (frameH - position.marginBottom).toFloat()
            is OverlayPosition.Center ->
                ((frameW - textW) / 2).toFloat() to ((frameH + textH) / 2).toFloat()
            is OverlayPosition.Absolute ->
                position.x.toFloat() to (position.y + textH).toFloat()
        }
    }
}

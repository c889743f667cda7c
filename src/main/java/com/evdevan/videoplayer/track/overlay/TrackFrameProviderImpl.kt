/*
 * Renders the track into one reusable ARGB_8888 bitmap for each requested time. frameAt creates
 * the width×height bitmap and its canvas on first use, clears them and delegates to the renderer.
 * The same bitmap comes back each time, overwritten by the next call. close recycles it, and a
 * later frameAt allocates a new one.
 */
package com.evdevan.videoplayer.track.overlay

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff

import com.evdevan.videoplayer.api.FrameProvider
import com.evdevan.videoplayer.track.data.TrackSeries

class TrackFrameProviderImpl(
    private val series: TrackSeries,
    private val style: TrackStyle,
    private val viewport: TrackViewport,
    override val width: Int,
    override val height: Int,
    private val renderer: TrackRenderer
) : FrameProvider {

    private var bitmapCache: Bitmap? = null
    private var canvasCache: Canvas? = null

    override fun frameAt(timeMs: Long): Bitmap? {
        ensureBitmap()
        val bmp = bitmapCache ?: return null
        val c = canvasCache ?: return null
        // CLEAR mode wipes the previous frame's pixels and alpha, which drawing transparent with
        // normal blending would leave in place.
        c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        renderer.renderTrack(c, series, style, viewport, timeMs)
        return bmp
    }

    override fun close() {
        bitmapCache?.recycle()
        bitmapCache = null
        canvasCache = null
    }

    private fun ensureBitmap() {
        if (bitmapCache != null) return
        bitmapCache = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        canvasCache = Canvas(requireNotNull(bitmapCache))
    }
}

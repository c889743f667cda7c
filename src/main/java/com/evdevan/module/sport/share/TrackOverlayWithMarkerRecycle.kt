/*
 * Wraps a FrameProvider, passing its size and frames straight through. On close it also frees up
 * to four marker bitmaps that it owns.
 */
package com.evdevan.module.sport.share

import android.graphics.Bitmap

import com.evdevan.videoplayer.api.FrameProvider

/**
 * Delegates frames to [delegate] and, on close, also recycles the marker bitmaps it owns.
 */
class TrackOverlayWithMarkerRecycle(
    private val delegate: FrameProvider,
    private val startMarkerBitmap: Bitmap?,
    private val endMarkerBitmap: Bitmap?,
    private val trailHeadBitmap: Bitmap?,
    private val kmMarkerBgBitmap: Bitmap?,
) : FrameProvider {
    override val width: Int get() = delegate.width
    override val height: Int get() = delegate.height

    override fun frameAt(timeMs: Long): Bitmap? = delegate.frameAt(timeMs)

    override fun close() {
        // The delegate is closed first, then each marker that is non-null and not yet recycled is
        // recycled, so a repeated close skips markers already freed.
        delegate.close()
        startMarkerBitmap?.takeUnless { it.isRecycled }?.recycle()
        endMarkerBitmap?.takeUnless { it.isRecycled }?.recycle()
        trailHeadBitmap?.takeUnless { it.isRecycled }?.recycle()
        kmMarkerBgBitmap?.takeUnless { it.isRecycled }?.recycle()
    }
}

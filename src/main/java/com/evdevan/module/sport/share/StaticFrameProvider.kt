package com.evdevan.module.sport.share

import android.graphics.Bitmap

import com.evdevan.videoplayer.api.FrameProvider

/**
 * Minimal [FrameProvider] that serves the same [Bitmap] for every request.
 *
 * Ownership: by default ([recycleOnClose] = false) this provider DOES NOT
 * recycle [bitmap]; callers can keep using it after `close()`. Use
 * [recycleOnClose] = true only for one-shot bitmaps that are not needed
 * after `close()`.
 */
class StaticFrameProvider(
    private val bitmap: Bitmap,
    private val recycleOnClose: Boolean = false,
) : FrameProvider {
    override val width: Int get() = bitmap.width
    override val height: Int get() = bitmap.height
    /**
     * timeMs is ignored and the same instance is always returned. Recycling a returned frame
     * recycles this bitmap.
     */
    override fun frameAt(timeMs: Long): Bitmap = bitmap
    override fun close() {
        // The isRecycled check makes repeated close calls harmless.
        if (recycleOnClose && !bitmap.isRecycled) bitmap.recycle()
    }
}

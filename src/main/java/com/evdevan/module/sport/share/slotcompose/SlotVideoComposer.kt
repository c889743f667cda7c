/*
 * Hands every argument to SlotComposeBlock on the IO dispatcher and returns the ComposeResult that
 * block produces, so the caller suspends instead of blocking its own thread. The inputs are an
 * input path, an output file, background and overlay bitmaps, a normalized slot rectangle, an
 * output size, a listener and a context.
 */
package com.evdevan.module.sport.share.slotcompose

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import com.evdevan.videoplayer.videocompose.export.ComposeListener
import com.evdevan.videoplayer.videocompose.export.ComposeResult
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 插槽视频合成：背景图在底，带镂空的覆盖图在上，输入视频放入插槽区域。
 */
object SlotVideoComposer {

    /**
     * 在 IO 线程执行合成。
     */
    suspend fun compose(
        context: Context,
        inputPath: String,
        outputFile: File,
        backgroundBitmap: Bitmap,
        overlayWithHoleBitmap: Bitmap,
        slotRectNormalized: RectF,
        outputWidth: Int,
        outputHeight: Int,
        listener: ComposeListener
    ): ComposeResult = withContext(Dispatchers.IO) {
        // The value of this expression becomes the ComposeResult. The arguments are in a different
        // order from compose's own parameters, so keep them aligned with SlotComposeBlock's
        // signature when editing.
        SlotComposeBlock(
            outputFile, inputPath, outputWidth, outputHeight,
            backgroundBitmap, overlayWithHoleBitmap, slotRectNormalized, listener, context
        )
    }

    private const val TAG = "SlotVideoComposer"
    private const val MIME_VIDEO = "video/"
    private const val MIME_AUDIO = "audio/"
    private const val TIMEOUT_US = 10_000L
}

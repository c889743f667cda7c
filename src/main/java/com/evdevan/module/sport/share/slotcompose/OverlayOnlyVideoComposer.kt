/*
 * Builds one compose request for an input video with a single full-frame picture on top, and hands
 * it to the default Mp4ComposerComposer. The output size sets both the video frame and the
 * overlay's size. The result comes back when the suspend call completes.
 */
package com.evdevan.module.sport.share.slotcompose

import android.content.Context
import android.graphics.Bitmap
import com.evdevan.module.sport.share.StaticFrameProvider
import com.evdevan.videoplayer.videocompose.export.ComposeListener
import com.evdevan.videoplayer.videocompose.export.ComposeRequest
import com.evdevan.videoplayer.videocompose.export.ComposeResult
import com.evdevan.videoplayer.videocompose.export.Mp4ComposerComposer
import com.evdevan.videoplayer.videocompose.export.OutputTarget
import com.evdevan.videoplayer.videocompose.export.VideoConfig
import com.evdevan.videoplayer.videocompose.export.VideoSource
import com.evdevan.videoplayer.videocompose.overlay.OverlayPosition
import com.evdevan.videoplayer.videocompose.overlay.OverlaySpec
import com.evdevan.videoplayer.videocompose.overlay.SizeMode
import java.io.File

/**
 * 仅叠加层合成：输入视频裁切铺满输出尺寸，覆盖层整幅压在其上。覆盖层 Bitmap 归调用方释放。
 */
object OverlayOnlyVideoComposer {

    /**
     * Suspends until composing ends; the listener is passed straight through to the composer.
     */
    suspend fun compose(
        context: Context,
        inputVideoPath: String,
        outputFile: File,
        overlayBitmap: Bitmap,
        outputWidth: Int,
        outputHeight: Int,
        listener: ComposeListener
    ): ComposeResult {
        // The video is fitted to outputWidth by outputHeight with aspect crop, so a video of
        // another shape loses its edges instead of being stretched. The overlay is anchored at the
        // top-left corner and sized to the full output, so it covers the whole frame.
        val request = ComposeRequest(
            inputVideo = VideoSource.FilePath(inputVideoPath),
            output = OutputTarget(outputFile, true),
            videoConfig = VideoConfig(
                targetWidth = outputWidth,
                targetHeight = outputHeight,
                fillMode = VideoConfig.FILL_MODE_ASPECT_CROP
            ),
            overlays = listOf(
                OverlaySpec.BitmapOverlay(
                    StaticFrameProvider(overlayBitmap),
                    OverlayPosition.Absolute(0, 0),
                    SizeMode.Fixed(outputWidth, outputHeight)
                )
            )
        )
        // Returns the result the composer reports for this request.
        return Mp4ComposerComposer.default.compose(request, listener)
    }
}

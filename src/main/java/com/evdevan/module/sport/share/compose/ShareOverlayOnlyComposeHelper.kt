/*
 * Puts an overlay bitmap onto a video and reports the result through the host. The bitmap is
 * either passed in or captured from the host's preview card, and the output size comes from the
 * video path and the host's aspect ratio. The work runs on the IO dispatcher inside the host's
 * lifecycle scope. Progress updates, dismissing the loading view, recycling the bitmap and the
 * success or failure callbacks all go through host.runOnUiThread.
 */
package com.evdevan.module.sport.share.compose

import android.graphics.Bitmap
import com.evdevan.module.sport.share.slotcompose.SlotComposeOutputSize
import com.evdevan.videoplayer.videocompose.export.ComposeListener
import com.evdevan.videoplayer.videocompose.export.ComposeResult
import com.evdevan.module.sport.share.slotcompose.OverlayOnlyVideoComposer
import com.evdevan.xunoversea.mibrofit.base.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 填充预览专用：将预览卡片截取的覆盖层压制到视频上。
 */
class ShareOverlayOnlyComposeHelper(private val host: ShareOverlayOnlyComposeHost) {

    /**
     * @param overlayBitmap 可选；显式传入时，合成启动后本方法会 **recycle** 该 Bitmap。若不传，从 [ShareOverlayOnlyComposeHost.sharePreviewCardView] 截取，由本方法释放。
     */
    fun compose(
        path: String,
        overlayBitmap: Bitmap? = null,
        shareToPackage: String? = null
    ) {
        val bitmap = overlayBitmap ?: host.sharePreviewCardView?.captureOverlayToBitmap()
        // A missing or already recycled bitmap ends the call with the export-failed toast before
        // any loading view is shown.
        if (bitmap == null || bitmap.isRecycled) {
            host.showToast(host.getStringResource(R.string.share_toast_export_video_failed))
            return
        }
        val size = SlotComposeOutputSize.getOutputSize(path, host.aspectRatioType)
        if (size == null) {
            // Only a bitmap captured here is recycled on this early exit; a caller's bitmap is
            // left alone because composition never started.
            if (overlayBitmap == null) bitmap.recycle()
            host.showToast(host.getStringResource(R.string.share_toast_export_video_failed))
            return
        }
        val (outW, outH) = size
        // The millisecond timestamp gives each export its own file name in the cache directory.
        val outputFile = File(host.cacheDir, "sport_share_preview_overlay_${System.currentTimeMillis()}.mp4")
        host.showLoading(host.getStringResource(R.string.loading_is_save))
        host.lifecycleScope.launch {
            // The composer call blocks on the IO dispatcher and its result is handed back to the
            // coroutine.
            val result = withContext(Dispatchers.IO) {
                OverlayOnlyVideoComposer.compose(
                    context = host.context,
                    inputVideoPath = path,
                    outputFile = outputFile,
                    overlayBitmap = bitmap,
                    outputWidth = outW,
                    outputHeight = outH,
                    listener = object : ComposeListener {
                        override fun onProgress(progress: Float, stage: ComposeListener.Stage) {
                            host.runOnUiThread {
                                // A progress of 0.5 shows "50%"; toInt truncates, so 0.999 shows
                                // "99%".
                                host.changeLoading((progress * 100).toInt().toString() + "%")
                            }
                        }
                    }
                )
            }
            // Recycling happens here for every result and before the host callbacks, so those
            // callbacks must not touch the overlay bitmap.
            host.runOnUiThread {
                host.dismissLoading()
                // 释放覆盖层 Bitmap
                bitmap.recycle()
                when (result) {
                    is ComposeResult.Success -> host.onOverlayOnlyComposeSuccess(result.outputFile.absolutePath, shareToPackage)
                    is ComposeResult.Failure -> host.onOverlayOnlyComposeFailure(result.message, result.cause)
                }
            }
        }
    }
}

/*
 * Builds a shared sport video from a still image in two stages. The scaled bitmap is first encoded
 * into a temporary clip. That clip is then composed with the activity's sport data, route points
 * and optional card overlay into the output file. Dismissing the loading dialog and reporting the
 * result run on the main dispatcher. The task recycles the bitmaps it receives on the success,
 * encode-failure and exception paths.
 */
package com.evdevan.module.sport.share

import android.graphics.Bitmap
import com.evdevan.module.sport.share.record.BitmapToVideoEncoder
import com.evdevan.videoplayer.videocompose.export.ComposeListener
import com.evdevan.videoplayer.videocompose.export.ComposeResult
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 把静态底图编码成临时视频，再与卡片叠加层合成最终分享视频。 */
private class Template1StaticVideoComposeTask(
    private val scaledBitmap: Bitmap,
    private val tempFile: File,
    private val outW: Int,
    private val outH: Int,
    private val durationMs: Long,
    private val baseBitmap: Bitmap,
    private val activity: BaseShareActivity,
    private val outputFile: File,
    private val cardOverlay: Bitmap?,
    private val shareToPackage: String
) {
    suspend fun invoke() {
        try {
            // Encodes the still frame at 30 frames per second for durationMs into tempFile at outW
            // by outH; false means there is no clip to compose.
            val ok = BitmapToVideoEncoder.encode(scaledBitmap, tempFile, outW, outH, durationMs, 30)
            // The scaled copy is only needed for encoding, so it is freed now unless it is
            // baseBitmap itself, which is recycled later.
            if (scaledBitmap != baseBitmap) scaledBitmap.recycle()
            // On encode failure, the loading dialog is dismissed, the remaining bitmaps are freed
            // on the main thread, and the task returns without composing.
            if (!ok) {
                withContext(Dispatchers.Main) {
                    activity.dismissLoadingAndToastTemplate1VideoExportFailed()
                    baseBitmap.recycle()
                    cardOverlay?.recycle()
                }
                return
            }
            val listener = object : ComposeListener {
                override fun onProgress(progress: Float, stage: ComposeListener.Stage) {
                    activity.runOnUiThread {
                        // Scales progress by 100 and truncates it, so 0.426 is shown as "42%".
                        activity.changeLoading((progress * 100).toInt().toString() + "%")
                    }
                }
            }
            val result = SportVideoComposeHelper.compose(
                activity,
                tempFile.absolutePath,
                activity.mSportResultModel,
                outputFile,
                listener,
                cardOverlay,
                activity.aspectRatioType,
                true,
                activity.getShareMapLatLngList(),
                mapProvider = activity.shareMapProvider,
                detailType = activity.shareComposeDetailType,
                traceDistanceRate = activity.shareMapTraceDistanceRate
            )
            // The temporary clip and the bitmaps are released before the result is examined, so
            // they are freed whether composing succeeded or failed.
            tempFile.delete()
            baseBitmap.recycle()
            cardOverlay?.recycle()
            withContext(Dispatchers.Main) {
                activity.dismissLoading()
                // Success hands the output path and the target package to the activity; Failure
                // hands over its message and cause.
                when (result) {
                    is ComposeResult.Success -> {
                        activity.onSportComposeSuccess(result.outputFile.absolutePath, shareToPackage)
                    }
                    is ComposeResult.Failure -> {
                        activity.onSportComposeFailure(result.message, result.cause)
                    }
                }
            }
        } catch (e: Exception) {
            tempFile.delete()
            // The isRecycled checks skip bitmaps already freed before the exception, such as
            // scaledBitmap after encoding.
            if (scaledBitmap != baseBitmap && !scaledBitmap.isRecycled) scaledBitmap.recycle()
            if (!baseBitmap.isRecycled) baseBitmap.recycle()
            cardOverlay?.recycle()
            withContext(Dispatchers.Main) {
                activity.dismissLoading()
                // A null exception message is reported as an empty string.
                activity.onSportComposeFailure(e.message ?: "", e)
            }
        }
    }
}

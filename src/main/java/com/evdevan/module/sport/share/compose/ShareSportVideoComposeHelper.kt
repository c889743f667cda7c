/*
 * Exports a sport-share video by capturing the preview card as an overlay bitmap and composing it
 * onto the input video on the IO dispatcher. Only template 1 also passes track data (points, map
 * provider, detail type, distance rate) and enables the track overlay; other templates pass null,
 * -1 and 1f instead. Progress is posted to the loading dialog on the UI thread. When composing
 * ends, the dialog is dismissed, the result goes to the host's success or failure callback, and
 * the overlay bitmap is recycled.
 */
package com.evdevan.module.sport.share.compose

import com.evdevan.videoplayer.videocompose.export.ComposeListener
import com.evdevan.videoplayer.videocompose.export.ComposeResult
import com.evdevan.module.sport.share.SportVideoComposeHelper
import com.evdevan.xunoversea.mibrofit.base.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 运动视频合成：模板 1 使用 [SharePreviewCardView.captureOverlayToBitmapForTemplate1Export] 作为 overlay 并叠加轨迹，
 * 其他模板使用普通截图作为 overlay；合成由 [SportVideoComposeHelper] 完成。
 */
internal class ShareSportVideoComposeHelper(
    private val host: ShareSportVideoComposeHost,
) {
    /**
     * Returns without showing loading if sportResultModel is null; the overlay is captured before
     * the coroutine starts, so it reflects the card as it is when compose is called.
     */
    fun compose(path: String, shareToPackage: String? = null) {
        val sportModel = host.sportResultModel ?: return
        val isTemplate1 = host.isSportTemplate1(host.templateModeList.getOrNull(host.selectedTemplateIndex))
        val overlayBitmap = if (isTemplate1) {
            host.sharePreviewCardView?.captureOverlayToBitmapForTemplate1Export()
        } else {
            host.sharePreviewCardView?.captureOverlayToBitmap()
        }
        // The millisecond timestamp makes each export a new file in the cache directory rather
        // than overwriting an earlier one.
        val outputPath = File(host.cacheDir, "sport_share_preview_${System.currentTimeMillis()}.mp4")

        host.showLoading(host.getStringResource(R.string.loading_is_save))
        host.lifecycleScope.launch {
            val listener = object : ComposeListener {
                override fun onProgress(progress: Float, stage: ComposeListener.Stage) {
                    host.runOnUiThread {
                        // Truncates rather than rounds, e.g. progress 0.427 gives 42 and the
                        // dialog shows "42%".
                        val percent = (progress * 100).toInt()
                        host.changeLoading("$percent%")
                    }
                }
            }
            val result = withContext(Dispatchers.IO) {
                // takeIf yields the host only for template 1, so other templates pass null points
                // and a null provider.
                val cropPoints = host.takeIf { isTemplate1 }?.shareMapLatLngList
                val tracePathProvider = host.takeIf { isTemplate1 }?.shareMapProvider
                val traceDetailType = if (isTemplate1) host.shareComposeDetailType else -1
                val traceDistanceRate = if (isTemplate1) host.shareMapTraceDistanceRate else 1f
                SportVideoComposeHelper.compose(
                    context = host.context,
                    inputPath = path,
                    sportModel = sportModel,
                    outputFile = outputPath,
                    listener = listener,
                    cardOverlayBitmap = overlayBitmap,
                    previewAspectRatioType = host.aspectRatioType,
                    includeTrackOverlay = isTemplate1,
                    shareMapLatLngListForSyncedTrace = cropPoints,
                    mapProviderForKmMarkers = tracePathProvider,
                    shareMapKmDetailType = traceDetailType,
                    shareMapTraceDistanceRate = traceDistanceRate,
                )
            }
            host.runOnUiThread {
                host.dismissLoading()
                try {
                    when (result) {
                        is ComposeResult.Success -> host.onSportComposeSuccess(result.outputFile.absolutePath, shareToPackage)
                        is ComposeResult.Failure -> host.onSportComposeFailure(result.message, result.cause)
                    }
                } finally {
                    // Runs in finally so the bitmap is freed even if a result callback throws;
                    // callbacks must not keep using it after they return.
                    overlayBitmap?.recycle()
                }
            }
        }
    }
}

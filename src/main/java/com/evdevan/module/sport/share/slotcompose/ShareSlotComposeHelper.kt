/*
 * Turns the share preview card into an exported video. It captures the card's overlay, finds the
 * media slot's normalized bounds, decodes the chosen background and sizes the output from the
 * source video. It then passes the built background and cut-out overlay to SlotVideoComposer on
 * the IO dispatcher. Progress comes back through ShareSlotComposeListener, and the final result
 * goes to the host on the UI thread. Every early exit shows the same failure toast and recycles
 * whatever bitmaps it already holds.
 */
package com.evdevan.module.sport.share.slotcompose

import android.graphics.BitmapFactory
import android.net.Uri
import com.evdevan.module.sport.share.R
import com.evdevan.module.sport.share.bean.ShareBgModeItem
import com.evdevan.videoplayer.videocompose.export.ComposeResult
import com.evdevan.xunoversea.mibrofit.base.R as BaseR
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 运动分享视频槽位合成辅助类。
 *
 * 负责将预览卡片的 overlay 与背景处理成合成用的两张 Bitmap，
 * 然后调用 [SlotVideoComposer] 将原始视频嵌入槽位区域并输出合成视频。
 */
class ShareSlotComposeHelper(internal val host: ShareSlotComposeHost) {

    /**
     * 执行视频槽位合成的完整流程。
     *
     * 流程：
     * 1. 截取预览 overlay → 确定槽位归一化 rect → 提取背景图；
     * 2. 基于视频原始尺寸 + aspectRatioType 计算输出 CenterCrop 尺寸；
     * 3. 构建背景图与带槽位镂空的 overlay 图；
     * 4. 在 IO 线程调用 SlotVideoComposer.compose 执行合成；
     * 5. 切回主线程回调成功/失败。
     *
     * @param path        原始视频的本地路径
     * @param currentItem 当前选中的分享背景项，用于确定使用 template4 还是 template5 的槽位
     * @param shareToPackage 合成成功后回传给宿主的分享目标包名，可为 null
     */
    fun compose(path: String, currentItem: ShareBgModeItem, shareToPackage: String? = null) {
        // The overlay is captured first, so every later exit must recycle it. A null or already
        // recycled capture aborts before anything else is allocated.
        val overlayBitmap = host.sharePreviewCardView?.captureOverlayToBitmap()
        if (overlayBitmap == null || overlayBitmap.isRecycled) {
            host.showToast(host.getStringResource(BaseR.string.share_toast_export_video_failed))
            return
        }

        // 取槽位在 overlay 中的归一化区域
        val slotRect = host.sharePreviewCardView?.getSlotBoundsInOverlayNormalized(
            if (host.isSportTemplate4(currentItem)) R.id.single_media_slot_template4 else R.id.single_media_slot_template5
        ) ?: run {
            // Only the overlay has been allocated at this point, so it is the only bitmap
            // recycled.
            overlayBitmap.recycle()
            host.showToast(host.getStringResource(BaseR.string.share_toast_export_video_failed))
            return
        }

        // 解码当前选中的背景图（本地文件优先，其次为资源图）
        val backgroundBitmap = if (host.selectedBackgroundIndex >= 0) {
            // A negative or out-of-range index gives null through the outer else or getOrNull.
            // Composing then goes on without a decoded background rather than failing. A local URL
            // wins over a resource id, and an item with neither also yields null.
            host.shareBgList.getOrNull(host.selectedBackgroundIndex)?.let { item ->
                if (!item.originalUrl.isNullOrBlank()) {
                    val bgPath = Uri.parse(item.originalUrl).path
                    if (!bgPath.isNullOrBlank()) BitmapFactory.decodeFile(bgPath) else null
                } else if (item.imageResId != 0) {
                    BitmapFactory.decodeResource(host.resources, item.imageResId)
                } else null
            }
        } else null

        // A null size means the video's width or height could not be read, so the overlay and any
        // decoded background are released before returning.
        val outputSize = SlotComposeOutputSize.getOutputSize(path, host.aspectRatioType)
        if (outputSize == null) {
            overlayBitmap.recycle()
            backgroundBitmap?.recycle()
            host.showToast(host.getStringResource(BaseR.string.share_toast_export_video_failed))
            return
        }
        val outputWidth = outputSize.first
        val outputHeight = outputSize.second

        // 截取卡片背景
        val cardBackgroundBitmap = host.sharePreviewCardView?.captureCardBackgroundToBitmap()

        // 构建合成用的背景图与带槽位镂空的 overlay 图
        val slotBitmaps = SlotVideoComposeBitmapHelper.buildSlotComposeBitmaps(
            overlayBitmap,
            slotRect,
            backgroundBitmap,
            outputWidth,
            outputHeight,
            cardBackgroundBitmap
        )
        // The three source bitmaps are recycled before the null check below, so both outcomes
        // release them. Only the built pair is carried into the coroutine.
        backgroundBitmap?.recycle()
        cardBackgroundBitmap?.recycle()
        overlayBitmap.recycle()

        if (slotBitmaps == null) {
            host.showToast(host.getStringResource(BaseR.string.share_toast_export_video_failed))
            return
        }
        val (bgBitmap, overlayWithHole) = slotBitmaps

        // The millisecond timestamp gives each export its own name inside the cache directory.
        val outputFile = File(host.cacheDir, "sport_share_preview_slot_${System.currentTimeMillis()}.mp4")
        // The listener later replaces this loading text with percentages. It is dismissed on the
        // UI thread once compose returns.
        host.showLoading(host.getStringResource(BaseR.string.loading_is_save))
        host.lifecycleScope.launch {
            val listener = ShareSlotComposeListener(this@ShareSlotComposeHelper)
            // withContext suspends the coroutine while compose runs on the IO dispatcher, so the
            // main thread stays free during encoding.
            val result = withContext(Dispatchers.IO) {
                SlotVideoComposer.compose(
                    host.context,
                    path,
                    outputFile,
                    bgBitmap,
                    overlayWithHole,
                    slotRect,
                    outputWidth,
                    outputHeight,
                    listener
                )
            }
            // The built bitmaps are recycled only here, after compose has returned, because both
            // were handed to the composer.
            host.runOnUiThread {
                host.dismissLoading()
                bgBitmap.recycle()
                overlayWithHole.recycle()
                when (result) {
                    is ComposeResult.Success -> {
                        host.onSlotComposeSuccess(result.outputFile.absolutePath, shareToPackage)
                    }
                    is ComposeResult.Failure -> {
                        host.onSlotComposeFailure(result.message, result.cause)
                    }
                }
            }
        }
    }
}

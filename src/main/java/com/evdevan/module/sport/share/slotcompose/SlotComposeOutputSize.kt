/*
 * Reads the source video's width and height metadata and crops them to a centered 7:10 frame when
 * aspectRatioType is 1, or 4:5 for any other value. A missing or unparsable dimension, or any
 * exception while reading, returns null, which the helper treats as an export failure. The
 * retriever is released on every path.
 */
package com.evdevan.module.sport.share.slotcompose

import android.media.MediaMetadataRetriever

/**
 * 根据视频原始尺寸与比例类型计算槽位 CenterCrop 输出尺寸。
 */
object SlotComposeOutputSize {

    @JvmStatic
    fun getOutputSize(videoPath: String, aspectRatioType: Int): Pair<Int, Int>? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(videoPath)
            val videoWidth = retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
            )?.toIntOrNull()
            val videoHeight = retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
            )?.toIntOrNull()
            if (videoWidth == null || videoHeight == null) {
                null
            } else {
                if (aspectRatioType == 1) {
                    centerCropSize(videoWidth, videoHeight, 7f, 10f)
                } else {
                    centerCropSize(videoWidth, videoHeight, 4f, 5f)
                }
            }
        } catch (e: Exception) {
            null
        } finally {
            try {
                retriever.release()
            } catch (e: Exception) {
            }
        }
    }

    /** 按目标宽高比在视频内居中裁剪，返回裁剪后的尺寸（各边至少为 1） */
    private fun centerCropSize(videoW: Int, videoH: Int, ratioW: Float, ratioH: Float): Pair<Int, Int> {
        val width = videoW.toFloat()
        val height = videoH.toFloat()
        // If the video is narrower than the target ratio, full width is kept and height is cut;
        // otherwise full height is kept and width is cut. For example, 1920x1080 at 4:5 gives
        // 864x1080, and 720x1280 at 7:10 gives 720x1028 (1028.57 truncated).
        return if (width / height < ratioW / ratioH) {
            videoW to (width * ratioH / ratioW).toInt().coerceAtLeast(1)
        } else {
            (height * ratioW / ratioH).toInt().coerceAtLeast(1) to videoH
        }
    }
}

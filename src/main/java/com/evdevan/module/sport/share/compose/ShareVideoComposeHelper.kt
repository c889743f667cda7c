/*
 * Picks one export path for the share page and hands all real work to the host. Each branch
 * returns, so only the first match runs, and the order is significant: template checks come before
 * the shareSource check, so a template 0 item with shareSource 0 takes the template 0 branch and
 * never reaches the capture-failure toast. A null or blank video path counts as no video.
 */
package com.evdevan.module.sport.share.compose

import com.evdevan.xunoversea.mibrofit.base.R

/**
 * 分享页视频合成分发：
 * - 模板4/5：槽位视频合成
 * - 模板2/3：不带 overlay 的视频合成
 * - 模板0：SharePreviewCardView 截图作为 overlay 合成
 * - 分享来源 0：截图作为 overlay 合成，截图失败时提示
 * - 其他：运动视频合成
 * - 无视频：模板1 且有轨迹时从地图合成，否则保存图片
 */
internal class ShareVideoComposeHelper(
    private val host: ShareVideoComposeHost,
) {

    fun saveOrComposeVideo(shareToPackage: String? = null) {
        val videoPath = host.selectedVideoPath
        if (!videoPath.isNullOrBlank()) {
            val currentItem = host.templateModeList.getOrNull(host.selectedTemplateIndex)
            val useSlotCompose = host.isSportTemplate4Or5(currentItem)
            if (useSlotCompose) {
                // The !! assumes isSportTemplate4Or5 returns true only for a non-null item.
                host.runSlotVideoCompose(videoPath, currentItem!!, shareToPackage)
                return
            }
            if (host.isSportTemplate2Or3(currentItem)) {
                host.runOverlayOnlyVideoCompose(videoPath, overlayBitmap = null, shareToPackage)
                return
            }
            val useOverlayOnlyCompose = host.isSportTemplate0(currentItem)
            if (useOverlayOnlyCompose) {
                // Unlike the shareSource 0 branch, a null capture here is still passed on rather
                // than reported.
                val overlayBitmap = host.sharePreviewCardView?.captureOverlayToBitmap()
                host.runOverlayOnlyVideoCompose(videoPath, overlayBitmap, shareToPackage)
                return
            }
            if (host.shareSource == 0) {
                val overlayBitmap = host.sharePreviewCardView?.captureOverlayToBitmap()
                if (overlayBitmap != null && !overlayBitmap.isRecycled) {
                    host.runOverlayOnlyVideoCompose(videoPath, overlayBitmap, shareToPackage)
                } else {
                    host.showToast(host.getStringResource(R.string.share_toast_export_video_failed))
                }
                return
            }
            host.runSportVideoCompose(videoPath, shareToPackage)
            return
        }
        val currentItem = host.templateModeList.getOrNull(host.selectedTemplateIndex)
        // Map composition needs template 1, a non-empty track and the long-image tab inactive; if
        // any fails, the image is saved instead.
        if (host.isSportTemplate1(currentItem) &&
            !host.shareMapLatLngList.isNullOrEmpty() &&
            !host.isLongImageShareTabActive
        ) {
            host.startTemplate1ComposeFromMap(shareToPackage)
            return
        }
        // 无视频：保存图片
        host.savePic()
    }
}

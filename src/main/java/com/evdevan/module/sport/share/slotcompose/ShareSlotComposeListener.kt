/*
 * Forwards each composer progress report to the host's loading text on the UI thread and ignores
 * the stage. For example, 0.456 becomes "45%" because toInt truncates.
 */
package com.evdevan.module.sport.share.slotcompose

import com.evdevan.videoplayer.videocompose.export.ComposeListener

/**
 * 视频槽位合成的进度监听器，在主线程以百分比更新加载提示。
 */
internal class ShareSlotComposeListener(
    private val helper: ShareSlotComposeHelper
) : ComposeListener {
    override fun onProgress(progress: Float, stage: ComposeListener.Stage) {
        helper.host.runOnUiThread {
            helper.host.changeLoading("${(progress * 100).toInt()}%")
        }
    }
}

/*
 * Lets the compose helper and its listener reach the owning screen's context, coroutine scope,
 * preview card, chosen background and UI feedback through one interface. The helper reads the
 * state members once per compose call. The loading and result callbacks are only invoked from
 * inside runOnUiThread.
 */
package com.evdevan.module.sport.share.slotcompose

import android.content.Context
import android.content.res.Resources
import com.evdevan.module.sport.share.bean.ShareBgItem
import com.evdevan.module.sport.share.bean.ShareBgModeItem
import com.evdevan.module.sport.share.widget.SharePreviewCardView
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * 供 [ShareSlotComposeHelper] 访问宿主状态的接口。
 */
interface ShareSlotComposeHost {
    val context: Context
    val resources: Resources
    val lifecycleScope: CoroutineScope
    val sharePreviewCardView: SharePreviewCardView?
    val aspectRatioType: Int
    /**
     * A negative value means no background is selected, and the helper then composes without a
     * decoded background.
     */
    val selectedBackgroundIndex: Int
    val shareBgList: List<ShareBgItem>
    val cacheDir: File

    fun getStringResource(resId: Int): String
    fun showToast(message: String)
    fun showLoading(message: String)
    fun changeLoading(message: String)
    fun dismissLoading()
    fun isSportTemplate4(item: ShareBgModeItem): Boolean
    fun runOnUiThread(action: () -> Unit)
    fun onSlotComposeSuccess(outputPath: String, shareToPackage: String?)
    fun onSlotComposeFailure(message: String?, cause: Throwable?)
}

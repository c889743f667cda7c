/*
 * Contract that ShareSportVideoComposeHelper needs from its screen: template selection, the
 * preview card, cache directory, coroutine scope, loading dialog and result callbacks. Members the
 * helper reads but this interface does not declare, such as context and the track data, must come
 * through ShareMapLatLngHost.
 */
package com.evdevan.module.sport.share.compose

import com.evdevan.module.sport.share.bean.ShareBgModeItem
import com.evdevan.module.sport.share.map.ShareMapLatLngHost
import com.evdevan.module.sport.share.widget.SharePreviewCardView
import java.io.File
import kotlinx.coroutines.CoroutineScope

internal interface ShareSportVideoComposeHost : ShareMapLatLngHost {
    val templateModeList: List<ShareBgModeItem>
    /**
     * May be out of range; the helper reads it with getOrNull, so a bad index counts as no
     * template.
     */
    val selectedTemplateIndex: Int
    val sharePreviewCardView: SharePreviewCardView?
    val cacheDir: File
    val lifecycleScope: CoroutineScope
    val aspectRatioType: Int
    val shareComposeDetailType: Int

    fun isSportTemplate0(item: ShareBgModeItem?): Boolean
    fun isSportTemplate1(item: ShareBgModeItem?): Boolean
    fun getStringResource(resId: Int): String

    fun showLoading(message: String)
    fun changeLoading(message: String)
    fun dismissLoading()

    fun showToast(message: String)
    /**
     * Both progress updates and the final result are routed through this.
     */
    fun runOnUiThread(action: () -> Unit)

    fun onSportComposeSuccess(outputPath: String, shareToPackage: String?)
    fun onSportComposeFailure(message: String?, cause: Throwable?)
}

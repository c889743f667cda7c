/*
 * Declares what the export helper reads from its screen: the context, coroutine scope, UI thread,
 * destroyed state, tab index and capture sources.
 */
package com.evdevan.module.sport.share.export

import android.content.Context
import android.graphics.Bitmap
import androidx.core.widget.NestedScrollView
import com.evdevan.mapadapter.api.XunMap
import com.evdevan.module.sport.share.widget.SharePreviewCardView
import kotlinx.coroutines.CoroutineScope

interface ShareImageExportHost {
    val context: Context
    val lifecycleScope: CoroutineScope
    fun runOnUiThread(action: () -> Unit)
    /**
     * Checked after each asynchronous step so results for a destroyed host are dropped.
     */
    val isHostDestroyed: Boolean
    /** 当前分享 tab 下标，2 为长图 */
    val currentShareTabIndex: Int
    /** 预览卡片 View */
    val sharePreviewCardView: SharePreviewCardView?
    /** 地图实例 */
    val shareMap: XunMap?
    /** ScrollView，用于 ImageUtils 截图 */
    val nestedScrollView: NestedScrollView
    /** 截取长图预览的 Bitmap */
    fun captureLongImagePreviewToBitmap(): Bitmap?
}

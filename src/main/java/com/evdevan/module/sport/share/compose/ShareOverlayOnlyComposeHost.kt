/*
 * Lists what the compose helper needs from its screen: a context, a coroutine scope, a cache
 * directory, the aspect ratio type and the preview card, plus loading and toast feedback and the
 * two result callbacks.
 */
package com.evdevan.module.sport.share.compose

import android.content.Context
import com.evdevan.module.sport.share.widget.SharePreviewCardView
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * 填充预览专用合成宿主：从预览卡片截取覆盖层压到视频。
 */
interface ShareOverlayOnlyComposeHost {
    val context: Context
    val lifecycleScope: CoroutineScope
    val cacheDir: File
    val aspectRatioType: Int
    /**
     * When this is null and no bitmap is passed, compose shows the export-failed toast.
     */
    val sharePreviewCardView: SharePreviewCardView?

    fun showToast(message: String)
    fun getStringResource(resId: Int): String
    /** 在 UI 线程执行，用于进度更新、dismissLoading 及 onOverlayOnlyCompose* 回调 */
    fun runOnUiThread(action: () -> Unit)

    /** 合成中显示 Loading */
    fun showLoading(message: String)
    fun dismissLoading()
    /** 更新 Loading 进度文案（如 "50%"） */
    fun changeLoading(message: String)

    /**
     * shareToPackage is passed through unchanged from compose.
     */
    fun onOverlayOnlyComposeSuccess(outputPath: String, shareToPackage: String?)
    fun onOverlayOnlyComposeFailure(message: String, cause: Throwable?)
}

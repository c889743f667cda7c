/*
 * Turns the share screen's current content into a Bitmap and either writes it to the system album
 * or saves it as a JPEG and returns the path. getExportBitmap picks the source: the preview card,
 * merged with an asynchronous map snapshot when a map is shown, the long-image preview on tab 2,
 * or the scroll view. Both public methods reuse its loadingShown flag so loading is shown once.
 * They do the file I/O on Dispatchers.IO in the host's lifecycle scope, then dismiss loading and
 * recycle the bitmap on the UI thread.
 */
package com.evdevan.module.sport.share.export

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.evdevan.mapadapter.api.XunMap
import com.evdevan.module.common.image.ImageUtils
import com.evdevan.module.common.image.SaveToAlbumUtils
import com.evdevan.module.sport.share.R
import com.evdevan.xunoversea.mibrofit.base.info.AppPath
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareImageExportHelper(
    private val host: ShareImageExportHost,
    private val showLoading: (String) -> Unit,
    private val dismissLoading: () -> Unit,
    private val showToast: (String) -> Unit,
    private val getString: (Int) -> String
) {

    companion object {
        private const val LOG_TAG_SHARE_EXPORT = "SportShare.Export"
    }

    /**
     * 获取导出用 Bitmap：
     * 预览卡可见时截取预览卡（含地图时先对地图 snapShot 再合成）；
     * 否则长图 Tab 截取长图预览，其余截取 ScrollView。
     * 回调参数：bitmap（失败为 null）、是否已显示 loading、是否来自预览卡。
     */
    private fun getExportBitmap(callback: (bitmap: Bitmap?, loadingShown: Boolean, fromCard: Boolean) -> Unit) {
        val card = host.sharePreviewCardView
        // The card counts as the source only when it exists and is VISIBLE. A hidden card falls
        // through to the tab-based choice below.
        val fromCard = card != null && card.visibility == View.VISIBLE
        
        // 预览卡内地图可见且有地图实例时，先异步截取地图，再与卡片合成
        if (fromCard && card != null) {
            val hasMap = card.findViewById<View>(R.id.sharePreviewMapContainer)?.visibility == View.VISIBLE
            val hasShareMap = host.shareMap != null
            // Both conditions are needed because the snapshot path dereferences shareMap with !!.
            if (hasMap && hasShareMap) {
                val capturedCard = card
                // Loading is shown before the asynchronous snapshot, so every callback from this
                // branch reports loadingShown = true.
                showLoading(getString(com.evdevan.xunoversea.mibrofit.base.R.string.loading_is_save))
                host.shareMap!!.snapShot(object : XunMap.OnMapScreenShotListener {
                    override fun onScreenShot(mapShot: Bitmap?) {
                        // The result is handled on the UI thread because the card is captured and
                        // merged there.
                        host.runOnUiThread {
                            // If the host was destroyed meanwhile, loading is dismissed and null
                            // is reported without a toast.
                            if (host.isHostDestroyed) {
                                dismissLoading()
                                callback(null, true, true)
                                return@runOnUiThread
                            }
                            // A null or recycled snapshot falls back to a plain card capture, so a
                            // failed map shot still yields an image.
                            val bitmap = if (mapShot != null && !mapShot.isRecycled) {
                                capturedCard.captureCardToBitmapWithMapSnapshot(mapShot, false)
                            } else {
                                // 与下方 fromCard 默认分支一致
                                card.captureCardToBitmap(false)
                            }
                            // On failure this branch dismisses its own loading and shows the
                            // failure toast. Callers only need to handle the null.
                            if (bitmap == null) {
                                dismissLoading()
                                showToast(getString(com.evdevan.xunoversea.mibrofit.base.R.string.share_toast_export_image_failed))
                                callback(null, true, true)
                                return@runOnUiThread
                            }
                            callback(bitmap, true, true)
                        }
                    }
                })
                // Returning here keeps the synchronous capture below from also running and
                // invoking the callback twice.
                return
            }
        }
        
        // fromCard takes priority over the tab index. Tab 2 uses the long-image preview, and every
        // other tab captures the nested scroll view on a white background.
        val bitmap = when {
            fromCard -> card?.captureCardToBitmap(false)
            host.currentShareTabIndex == 2 -> host.captureLongImagePreviewToBitmap()
            else -> ImageUtils.shotScrollView(host.nestedScrollView, ContextCompat.getColor(host.context, R.color.white))
        }
        if (bitmap == null) {
            showToast(getString(com.evdevan.xunoversea.mibrofit.base.R.string.share_toast_export_image_failed))
            // The synchronous path never shows loading, so loadingShown is false whether the
            // capture succeeds or fails.
            callback(null, false, fromCard)
            return
        }
        callback(bitmap, false, fromCard)
    }

    /**
     * 保存分享内容到系统相册。流程：getExportBitmap 获取 Bitmap（异步）→ 在回调内 showLoading（若未显示）→ Dispatchers.IO 写相册 → 主线程 dismissLoading、Toast、recycle
     */
    fun savePic() {
        // A null bitmap has already produced a failure toast inside getExportBitmap, so nothing
        // more is shown here.
        getExportBitmap { bitmap, loadingShown, _ ->
            if (bitmap == null) return@getExportBitmap
            
            // Loading is shown only if the map-snapshot path has not shown it already, which
            // avoids a second indicator.
            if (!loadingShown) showLoading(getString(com.evdevan.xunoversea.mibrofit.base.R.string.loading_is_save))
            host.lifecycleScope.launch {
                val isResult = withContext(Dispatchers.IO) {
                    SaveToAlbumUtils.saveBitmapToAlbum(
                        host.context,
                        bitmap
                    )
                }
                // After the album write, the UI work is posted to the host's UI thread.
                host.runOnUiThread {
                    dismissLoading()
                    // When the host is gone, the bitmap is still recycled but no toast is shown.
                    if (host.isHostDestroyed) {
                        bitmap.recycle()
                        return@runOnUiThread
                    }
                    showToast(
                        if (isResult) {
                            getString(com.evdevan.module.sport.share.R.string.sport_detailed_shared_save_success)
                        } else {
                            getString(com.evdevan.xunoversea.mibrofit.base.R.string.share_toast_export_image_failed)
                        }
                    )
                    // The bitmap is recycled after the save, and nothing here uses it afterwards.
                    bitmap.recycle()
                }
            }
        }
    }

    /**
     * 保存分享内容为图片文件并回调路径。流程：getExportBitmap 获取 Bitmap（异步）→ 在回调内 showLoading（若未显示）→ Dispatchers.IO saveBitMap → 主线程 dismissLoading、callback(path)、recycle
     * @param callback 保存成功返回文件路径，失败返回 null
     */
    fun getSaveContentImagePath(callback: (String?) -> Unit) {
        // Unlike savePic, a capture failure is reported to the caller as null.
        getExportBitmap { bitmap, loadingShown, _ ->
            if (bitmap == null) {
                callback(null)
                return@getExportBitmap
            }
            
            if (!loadingShown) showLoading(getString(com.evdevan.xunoversea.mibrofit.base.R.string.loading_is_save))
            host.lifecycleScope.launch {
                // The dimensions are read before the I/O step so the log line below can report
                // them.
                val w = bitmap.width
                val h = bitmap.height
                val savePath = withContext(Dispatchers.IO) {
                    ImageUtils.saveBitMap(
                        bitmap,
                        "share_${System.currentTimeMillis()}.jpg",
                        AppPath.getAppImageCache()
                    )
                }
                // The file length is logged as -1 when saveBitMap returned no path.
                val diskLen = savePath?.let { File(it).length() } ?: -1L
                Log.i(
                    LOG_TAG_SHARE_EXPORT,
                    "share_export after_export_write path=$savePath diskLen=$diskLen bitmapW=$w bitmapH=$h"
                )
                host.runOnUiThread {
                    dismissLoading()
                    // A destroyed host receives null even if the file was written, and the bitmap
                    // is still recycled.
                    if (host.isHostDestroyed) {
                        bitmap.recycle()
                        callback(null)
                        return@runOnUiThread
                    }
                    // The bitmap is recycled before the callback, so the caller gets only the
                    // saved path and no usable Bitmap.
                    bitmap.recycle()
                    callback(savePath)
                }
            }
        }
    }
}

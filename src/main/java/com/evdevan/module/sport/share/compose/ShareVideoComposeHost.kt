/*
 * Contract that ShareVideoComposeHelper needs from its screen: read-only selection state, the
 * template predicates it tests in a fixed order, and the compose, save and toast actions it
 * delegates to.
 */
package com.evdevan.module.sport.share.compose

import android.graphics.Bitmap
import com.evdevan.mapadapter.bean.XunLatLng
import com.evdevan.module.sport.share.bean.ShareBgModeItem
import com.evdevan.module.sport.share.widget.SharePreviewCardView

internal interface ShareVideoComposeHost {
    val templateModeList: List<ShareBgModeItem>
    val selectedTemplateIndex: Int
    /**
     * Null or blank sends the helper to the map-composition or save-image path.
     */
    val selectedVideoPath: String?
    val shareMapLatLngList: List<XunLatLng>?
    val isLongImageShareTabActive: Boolean
    val sharePreviewCardView: SharePreviewCardView?
    val shareSource: Int

    fun isSportTemplate0(item: ShareBgModeItem?): Boolean
    fun isSportTemplate1(item: ShareBgModeItem?): Boolean
    fun isSportTemplate4Or5(item: ShareBgModeItem?): Boolean
    fun isSportTemplate2Or3(item: ShareBgModeItem?): Boolean

    fun savePic()
    fun startTemplate1ComposeFromMap(shareToPackage: String?)
    fun runSportVideoCompose(path: String, shareToPackage: String?)
    fun runSlotVideoCompose(path: String, currentItem: ShareBgModeItem, shareToPackage: String?)
    fun runOverlayOnlyVideoCompose(path: String, overlayBitmap: Bitmap?, shareToPackage: String?)
    fun showToast(message: String)
    fun getStringResource(resId: Int): String
}

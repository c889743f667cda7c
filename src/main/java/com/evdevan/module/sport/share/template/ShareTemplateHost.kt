/*
 * Defines what a template handler gets from the share screen: the sport result and detail type,
 * plus the share map with its view, provider, style flags and loaded track points. It also exposes
 * trace playback state, the preview card and the current overlay root. Handlers read these values
 * and call back into the host to set up controls, draw the track, move the camera or switch the
 * map style, while the host keeps the map and views. Some members have defaults returning null or
 * false, so implementers may leave them out.
 */
package com.evdevan.module.sport.share.template

import android.content.Context
import android.view.View

import com.evdevan.mapadapter.MapConstant
import com.evdevan.mapadapter.api.XunMap
import com.evdevan.mapadapter.api.XunMapView
import com.evdevan.mapadapter.bean.XunLatLng
import com.evdevan.module.sport.detail.model.SportResultModel
import com.evdevan.module.sport.share.widget.SharePreviewCardView
import com.evdevan.xunoversea.mibrofit.base.model.HealthRingShareData

/**
 * 模板 Handler 拿到的「上下文句柄」。
 */
interface ShareTemplateHost {
    val context: Context
    val sportResultModel: SportResultModel
    val detailType: Int

    val shareMap: XunMap
    val shareMapView: XunMapView
    /**
     * These two are mutable, so a handler can change the map type and the simple-style flag that
     * the host keeps.
     */
    var shareMapTypeTemplate1: MapConstant.MapType
    var shareMapStyleSimple: Boolean
    val shareMapProvider: MapConstant.MapProvider
    val shareMapLatLngList: List<XunLatLng>
    val shareTracePlaying: Boolean
    val shareTraceLocationIndex: Int
    /** 分享入口来源 */
    val shareSource: Int
    fun getSharePreviewCardView(): SharePreviewCardView?
    fun getCurrentOverlayRoot(): View?

    /** 是否已选择自定义分享背景 */
    fun hasCustomBackgroundSelected(): Boolean
    fun getSportDetailTabTypeList(): List<Int>? = null
    /** 背景 tab 是否由用户主动清空（去背景） */
    fun isShareBackgroundTabUserCleared(): Boolean = false

    fun ensureShareMapLatLngListLoaded(): Boolean
    fun getHealthRingShareData(): HealthRingShareData
    fun getCurrentUserAvatarUrl(): String? = null
    fun setupTemplate1SeekBlurView(overlayRoot: View)
    fun setupMapStyleSwitch(overlayRoot: View)
    fun applyShareMapStyleSimpleOverlay()
    fun removeShareMapStyleSimpleOverlay()
    fun updateTemplate1PlayIcon(playing: Boolean)
    fun updateTemplate1SeekAndTime(index: Int, totalSize: Int)
    fun drawFullTraceOnShareMap(latLngList: List<XunLatLng>)
    fun animateCameraAndApplyStyle(latLngList: List<XunLatLng>)
    fun moveShareMapCameraToNoTrackFallback()
    fun prepareShareTraceForTemplate1(latLngList: List<XunLatLng>)
}

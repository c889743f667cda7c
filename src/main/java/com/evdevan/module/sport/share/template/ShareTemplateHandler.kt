package com.evdevan.module.sport.share.template

import android.view.View

import com.evdevan.mapadapter.api.XunMap
import com.evdevan.mapadapter.bean.XunLatLng

/**
 * 分享弹窗「填充浮层数据」的策略接口，每个 Handler 对应一个浮层布局。
 */
interface ShareTemplateHandler {

    /** 与本 Handler 对应的浮层根布局（含数据） */
    val overlayLayoutResId: Int

    /** 是否需要地图视图 */
    fun needsMapView(): Boolean = false

    /**
     * 将输入数据绑定到浮层
     */
    fun applyOverlayData(host: ShareTemplateHost, overlayRoot: View, input: ShareTemplateInput)

    /**
     * 地图加载完成后的收尾
     */
    fun onMapLoaded(host: ShareTemplateHost, map: XunMap?, latLngList: List<XunLatLng>?) {}
}

/*
 * Reacts to the share map finishing its load by wiping it. The template handler registered for the
 * item's overlay layout then draws the route points if it needs a map. The layout id is stored on
 * the activity afterwards.
 */
package com.evdevan.module.sport.share

import com.evdevan.mapadapter.api.XunMap
import com.evdevan.mapadapter.bean.XunLatLng
import com.evdevan.module.sport.share.bean.ShareBgModeItem
import com.evdevan.module.sport.share.template.ShareTemplateHandlerRegistry

/** 地图加载完成回调：清空地图，由当前模板的 handler 绘制轨迹，并记录已处理的 overlay layout。 */
private class ShareMapLoadListener(
    private val activity: BaseShareActivity,
    private val item: ShareBgModeItem,
    private val latLngList: List<XunLatLng>
) : XunMap.OnMapLoadListener {
    override fun onMapLoaded() {
        // Clearing first removes overlays from an earlier template, so the handler starts on an
        // empty map.
        activity.getShareMap()?.clear()
        val tpl = ShareTemplateHandlerRegistry.getHandler(item.overlayLayoutResId)
        // A null handler, or one that needs no map, skips drawing, but the layout id below is
        // still recorded.
        if (tpl != null && tpl.needsMapView()) {
            // getShareMap() is read again here and may be null; the handler receives whatever it
            // returns.
            tpl.onMapLoaded(activity, activity.getShareMap(), latLngList)
        }
        // 记录本次已处理的 overlay layout
        activity.lastEnsuredSportMapOverlayLayoutResId = item.overlayLayoutResId
    }
}

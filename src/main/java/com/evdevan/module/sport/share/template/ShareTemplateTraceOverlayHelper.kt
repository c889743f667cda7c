/*
 * Sets or clears per-kilometre section markers on a trace-only overlay view, built from the host's
 * track points, for use by any template handler. With no overlay, bindKmSectionMarkers does
 * nothing. With fewer than two points, or no map utils for the host's provider, it sets the
 * markers to null, so markers from an earlier bind are removed.
 */
package com.evdevan.module.sport.share.template

import com.evdevan.mapadapter.bean.XunLatLng
import com.evdevan.module.sport.share.map.ShareMapLatLngHost
import com.evdevan.module.sport.share.map.ShareTraceKmMarkersHelper
import com.evdevan.module.sport.share.view.TraceOnlyOverlayView

/**
 * 分享图层轨迹相关小逻辑（km 标记等），供各 [ShareTemplateHandler] 共用。
 */
object ShareTemplateTraceOverlayHelper {

    fun bindKmSectionMarkers(
        host: ShareTemplateHost,
        traceOnlyOverlay: TraceOnlyOverlayView?,
        latLngList: List<XunLatLng>?
    ) {
        if (traceOnlyOverlay == null) return
        if (latLngList.isNullOrEmpty() || latLngList.size < 2) {
            traceOnlyOverlay.kmSectionMarkers = null
            return
        }
        val mapUtils = ShareTraceKmMarkersHelper.getMapUtilsOrNull(host.shareMapProvider) ?: run {
            traceOnlyOverlay.kmSectionMarkers = null
            return
        }
        // Hosts that are not a ShareMapLatLngHost, or that give no rate, use a distance rate of 1.
        val rate = (host as? ShareMapLatLngHost)?.shareMapTraceDistanceRate ?: 1f
        val markers = ShareTraceKmMarkersHelper.buildMarkers(
            host.sportResultModel,
            latLngList,
            mapUtils,
            host.detailType,
            rate
        )
        traceOnlyOverlay.kmSectionMarkers = markers
    }

    fun clearKmSectionMarkers(traceOnlyOverlay: TraceOnlyOverlayView?) {
        traceOnlyOverlay?.kmSectionMarkers = null
    }
}

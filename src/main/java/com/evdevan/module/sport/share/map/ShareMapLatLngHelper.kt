/*
 * Builds the share map's track points once from the sport result model and stores them on the
 * host, together with the distance rate, the map provider and the map manager. The map provider
 * comes from the model's map type, and the shared XunMapManager is initialised for it before its
 * map utils are fetched to parse the points. Callers may call it repeatedly, because the host's
 * list acts as the cache.
 */
package com.evdevan.module.sport.share.map

import com.evdevan.mapadapter.XunMapManager
import com.evdevan.mapadapter.XunMapTypeSelectManager
import com.evdevan.mapadapter.bean.XunLatLng
import com.evdevan.module.sport.detail.model.SportResultModel
import com.evdevan.module.sport.utils.SportRecordUtils

/**
 * 解析轨迹点；缓存写入 Host。
 */
internal class ShareMapLatLngHelper(private val host: ShareMapLatLngHost) {

    /**
     * 填充 [ShareMapLatLngHost.shareMapLatLngList] 等；已填充则返回 true。无数据或无 MXMapUtils 返回 false。
     */
    fun loadLatLngListIfNeeded(): Boolean {
        // A non-null list means an earlier call finished, even when that list is empty, so nothing
        // is parsed again.
        if (host.shareMapLatLngList != null) return true
        val sportResultModel = host.sportResultModel ?: return false
        val latLngList = ArrayList<XunLatLng>()
        val onTimeData = ArrayList<SportResultModel.OnTimeDataBean>()
        val mapProvider =
            XunMapTypeSelectManager.getInstance().getMapProviderByMapType(host.context, sportResultModel.mapType)
        val xunMapManager = XunMapManager.getInstance()
        xunMapManager.initActivityMapManager(host.context, "", mapProvider)
        // Returning here leaves every host field unset, so a later call tries again.
        val mapUtils = xunMapManager.getMXMapUtils(mapProvider) ?: return false
        // Sources are tried in order: real-time data, then the location list, then sub-sports.
        // With none of them, the list stays empty and the rate is 1.
        val rate: Float =
            when {
                sportResultModel.onTimeData != null && sportResultModel.onTimeData.isNotEmpty() ->
                    SportRecordUtils.setLocationList(mapUtils, latLngList, onTimeData, sportResultModel)
                latLngList.isEmpty() && sportResultModel.locationList != null && sportResultModel.locationList.isNotEmpty() ->
                    SportRecordUtils.setLocationList2(mapUtils, latLngList, onTimeData, sportResultModel)
                latLngList.isEmpty() && sportResultModel.subSportList != null && sportResultModel.subSportList.isNotEmpty() ->
                    SportRecordUtils.setLocationList3(mapUtils, latLngList, onTimeData, sportResultModel)
                else -> 1f
            }
        host.shareMapTraceDistanceRate = rate
        host.shareMapLatLngList = latLngList
        host.shareMapProvider = mapProvider
        host.shareMapManager = xunMapManager
        return true
    }
}

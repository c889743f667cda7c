/*
 * Lists what the track-point loader reads from its owner and writes back to it. A non-null
 * shareMapLatLngList is taken to mean the points are already loaded.
 */
package com.evdevan.module.sport.share.map

import android.content.Context
import com.evdevan.mapadapter.MapConstant
import com.evdevan.mapadapter.XunMapManager
import com.evdevan.mapadapter.bean.XunLatLng
import com.evdevan.module.sport.detail.model.SportResultModel

/**
 * 运动分享图轨迹点解析所需最小能力。
 */
interface ShareMapLatLngHost {
    val context: Context
    val sportResultModel: SportResultModel?

    var shareMapLatLngList: List<XunLatLng>?
    var shareMapTraceDistanceRate: Float
    /**
     * Stays null until a load succeeds, together with shareMapManager.
     */
    var shareMapProvider: MapConstant.MapProvider?
    var shareMapManager: XunMapManager?
}

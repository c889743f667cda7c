package com.evdevan.module.sport.share.view

import com.evdevan.mapadapter.bean.XunLatLng

/** 分段公里标注点（地图坐标） */
data class TraceKmSectionMarker(
    val latLng: XunLatLng,
    val labelText: String,
)

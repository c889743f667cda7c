/*
 * Persists one HRV summary as an ObjectBox entity. Scalar readings are stored directly, while the
 * point list, percentage pairs and segments are each flattened into a string column by their
 * converter and rebuilt from it on every load.
 */
package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures

import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * ObjectBox treats an id of 0 as a new object and assigns the real id on put.
 */
@Entity
data class HRVModel(

    @Id
    var id: Long = 0,

    val nearHrv: Int = 0,
    val nearDayMax: Int = 0,
    val nearDayAvg: Int = 0,
    val nearDayMin: Int = 0,

    val maxHrv: Int = 0,
    val avgHrv: Int = 0,
    val minHrv: Int = 0,

    //最近30天有数据的天数 全部测量平均值
    val recent30AvgHrv: Int = 0,

    @Convert(converter = HRVListConverter::class, dbType = String::class)
    val list: ArrayList<HRVxYModel> = ArrayList(),
    @Convert(converter = HRVKvConverter::class, dbType = String::class)
    val percentage: ArrayList<KvModel> = ArrayList(),
    @Convert(converter = HRVSegmentsConverter::class, dbType = String::class)
    val segments: ArrayList<SegmentsModel> = ArrayList(),

    var beginTime: String? = "",
    var endTime: String? = "",
    var key: String? = "",
    var hrvCalculateMode: Int? = 0,

    ): HomeSecondShowModel()

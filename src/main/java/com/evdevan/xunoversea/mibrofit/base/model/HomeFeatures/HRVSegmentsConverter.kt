/*
 * Lets ObjectBox keep a SegmentsModel list in one string column, writing max, min and type in that
 * order for each segment and reading them back by position.
 */
package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures

import io.objectbox.converter.PropertyConverter

/**
 * Stores a SegmentsModel list as "max,min,type|max,min,type|...".
 */
class HRVSegmentsConverter : PropertyConverter<ArrayList<SegmentsModel>, String> {
    override fun convertToEntityProperty(databaseValue: String?): ArrayList<SegmentsModel> {
        val list = ArrayList<SegmentsModel>()
        if (!databaseValue.isNullOrEmpty()) {
            for (string in databaseValue.split("|")) {
                val xys = string.split(",")
                // Only pieces with three or more fields count, so "80,40,1|60" yields
                // SegmentsModel(80, 40, 1) alone. A non-numeric field makes toInt throw.
                if (xys.size > 2) {
                    list.add(SegmentsModel(xys[0].toInt(), xys[1].toInt(), xys[2].toInt()))
                }
            }
        }
        return list
    }

    override fun convertToDatabaseValue(entityProperty: ArrayList<SegmentsModel>?): String {
        // A null or empty list is stored as "", which reads back as an empty list.
        return if (!entityProperty.isNullOrEmpty()) {
            entityProperty.joinToString("|") {
                "${it.max},${it.min},${it.type}"
            }
        } else {
            ""
        }
    }
}

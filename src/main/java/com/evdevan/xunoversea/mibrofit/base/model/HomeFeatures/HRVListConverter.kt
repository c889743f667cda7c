/*
 * Lets ObjectBox keep an HRVxYModel list in one string column, with both coordinates parsed back
 * as Int when read.
 */
package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures

import io.objectbox.converter.PropertyConverter

/**
 * Stores an HRVxYModel list as "x,y|x,y|...".
 */
class HRVListConverter : PropertyConverter<ArrayList<HRVxYModel>, String> {
    override fun convertToEntityProperty(databaseValue: String?): ArrayList<HRVxYModel> {
        val list = ArrayList<HRVxYModel>()
        if (!databaseValue.isNullOrEmpty()) {
            for (string in databaseValue.split("|")) {
                val xys = string.split(",")
                // A piece needs at least two fields, so "1,50|2" yields only HRVxYModel(1, 50).
                // Extra fields are ignored, and non-numeric text makes toInt throw.
                if (xys.size > 1) {
                    list.add(HRVxYModel(xys[0].toInt(), xys[1].toInt()))
                }
            }
        }
        return list
    }

    override fun convertToDatabaseValue(entityProperty: ArrayList<HRVxYModel>?): String {
        // Null and empty lists are both written as "", which reads back as an empty list, so null
        // is never restored.
        return if (!entityProperty.isNullOrEmpty()) {
            entityProperty.joinToString("|") {
                "${it.x},${it.y}"
            }
        } else {
            ""
        }
    }
}

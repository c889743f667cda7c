/*
 * Lets ObjectBox keep a KvModel list in one string column. ObjectBox calls convertToDatabaseValue
 * on write and convertToEntityProperty on read, so the two formats must stay mirror images.
 */
package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures

import io.objectbox.converter.PropertyConverter

/**
 * Stores a KvModel list as "k,v|k,v|...".
 */
class HRVKvConverter : PropertyConverter<ArrayList<KvModel>, String> {
    override fun convertToEntityProperty(databaseValue: String?): ArrayList<KvModel> {
        val list = ArrayList<KvModel>()
        if (!databaseValue.isNullOrEmpty()) {
            for (string in databaseValue.split("|")) {
                val xys = string.split(",")
                // Pieces with fewer than two fields are skipped, so "a,3|b" reads back as just
                // KvModel("a", 3). Keys containing ',' or '|' would not split back the same way.
                if (xys.size > 1) {
                    // A non-numeric value makes toInt throw NumberFormatException, and the whole
                    // read fails.
                    list.add(KvModel(xys[0], xys[1].toInt()))
                }
            }
        }
        return list
    }

    override fun convertToDatabaseValue(entityProperty: ArrayList<KvModel>?): String {
        return if (!entityProperty.isNullOrEmpty()) {
            entityProperty.joinToString("|") {
                "${it.k},${it.v}"
            }
        } else {
            ""
        }
    }
}

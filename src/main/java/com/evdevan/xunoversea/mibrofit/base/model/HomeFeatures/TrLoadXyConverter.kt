/*
 * Lets ObjectBox store a list of TrXyModel string pairs as one text column and rebuild that list
 * on read.
 */
package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures

import io.objectbox.converter.PropertyConverter

class TrLoadXyConverter : PropertyConverter<List<TrXyModel>, String> {
    override fun convertToEntityProperty(databaseValue: String?): List<TrXyModel> {
        val resultList = mutableListOf<TrXyModel>()
        if (!databaseValue.isNullOrEmpty()) {
            val items = databaseValue.split("|")
            for (item in items) {
                val xy = item.split(",")
                // Items without a comma are dropped, and parts after the second are ignored, so
                // "a,b,c" yields (a, b).
                if (xy.size > 1) {
                    resultList.add(TrXyModel(xy[0], xy[1]))
                }
            }
        }
        return resultList
    }

    override fun convertToDatabaseValue(entityProperty: List<TrXyModel>?): String {
        // Null or empty lists become an empty string, and [(1,2),(3,4)] becomes "1,2|3,4".
        return if (!entityProperty.isNullOrEmpty()) {
            entityProperty.joinToString(separator = "|") { "${it.x},${it.y}" }
        } else {
            ""
        }
    }
}

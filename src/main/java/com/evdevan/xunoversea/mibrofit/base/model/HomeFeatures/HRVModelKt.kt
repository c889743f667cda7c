@file:JvmName("HRVModelKt")

package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures

/**
 * For weekly data, moves points with x == 0 to x == 7.
 */
fun HRVModel.convertWeekData(type: String) {
    // Any other type leaves list untouched.
    if (type == "week") {
        list.forEachIndexed { index, hrvxYModel ->
            if (hrvxYModel.x == 0) {
                // Setting by index keeps the size unchanged, so forEachIndexed stays valid.
                list[index] = HRVxYModel(7, hrvxYModel.y)
            }
        }
    }
}

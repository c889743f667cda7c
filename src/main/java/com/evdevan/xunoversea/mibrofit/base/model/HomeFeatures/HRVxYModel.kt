/*
 * Holds an integer X/Y pair, read from JSON keys "X" and "Y".
 */
package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures

import com.google.gson.annotations.SerializedName

data class HRVxYModel(
    @SerializedName("X") val x : Int,
    @SerializedName("Y") val y : Int
)

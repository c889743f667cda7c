/*
 * Gson request body carrying one integer range and a list of integer types.
 */
package com.evdevan.module.mesecond.bean

import com.google.gson.annotations.SerializedName

data class DataCreateExportRequest(
    @SerializedName("range")
    val range: Int,
    @SerializedName("types")
    val types: List<Int>
)

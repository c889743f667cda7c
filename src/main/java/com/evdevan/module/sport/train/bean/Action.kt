/*
 * Gson-mapped plan action. intensityRange and value arrive as strings, while intensityRangeName,
 * like the other fields, arrives as an Int.
 */
package com.evdevan.module.sport.train.bean

import com.google.gson.annotations.SerializedName

data class Action(
    @SerializedName("id")
    val id: Int,
    @SerializedName("intensityRange")
    val intensityRange: String,
    @SerializedName("intensityRangeName")
    val intensityRangeName: Int,
    @SerializedName("intensityType")
    val intensityType: Int,
    @SerializedName("libraryId")
    val libraryId: Int,
    @SerializedName("order")
    val order: Int,
    @SerializedName("stage")
    val stage: Int,
    @SerializedName("type")
    val type: Int,
    @SerializedName("value")
    val value: String
)

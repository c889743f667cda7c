/*
 * Gson maps one JSON action into this class, each property bound to its SerializedName key; value
 * and intensityRange stay raw strings, and the other five are integers.
 */
package com.evdevan.module.sport.train.biz

import com.google.gson.annotations.SerializedName

data class WatchAction(

    @SerializedName("libraryId")
    val libraryId: Int,
    @SerializedName("order")
    val order: Int,
    @SerializedName("stage")
    val stage: Int,
    @SerializedName("type")
    val type: Int,
    @SerializedName("value")
    val value: String,
    @SerializedName("intensityType")
    val intensityType: Int,
    @SerializedName("intensityRange")
    val intensityRange: String,
)

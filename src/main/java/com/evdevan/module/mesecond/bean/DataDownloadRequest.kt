/*
 * Gson request body with an integer id and a code string that is null unless set.
 */
package com.evdevan.module.mesecond.bean

import com.google.gson.annotations.SerializedName

data class DataDownloadRequest(
    @SerializedName("id")
    val id: Int,
    @SerializedName("code")
    val code: String? = null
)

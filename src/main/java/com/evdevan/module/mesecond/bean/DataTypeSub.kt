/*
 * Gson model for one entry of a DataExportTypeResponses list, holding a description, a name and an
 * integer code.
 */
package com.evdevan.module.mesecond.bean

import com.google.gson.annotations.SerializedName

data class DataTypeSub(
    /** 描述 */
    @SerializedName("description") val description: String,
    @SerializedName("name") val name: String,
    @SerializedName("code") val code: Int,
)

/*
 * Gson request body holding only the integer id, sent under the key "id".
 */
package com.evdevan.module.mesecond.bean

import com.google.gson.annotations.SerializedName

data class DataCancelExportRequest(
    @SerializedName("id")
    val id: Int,
)

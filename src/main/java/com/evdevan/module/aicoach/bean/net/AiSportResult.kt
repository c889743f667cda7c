/*
 * Paging and column filter sent as JSON; by default it asks for page 1 of six items in column 0.
 */
package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName

data class AiSportResult(
    @SerializedName("pageNum")
    val pageNum: Int = 1,
    @SerializedName("pageSize")
    val pageSize: Int = 6,
    @SerializedName("columnId")
    val columnId: List<Int> = listOf(0)
)

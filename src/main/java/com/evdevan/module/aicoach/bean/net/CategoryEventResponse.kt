/*
 * Holds the category from a server-sent event whose type is fixed to "category".
 */
package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName

data class CategoryEventResponse(
    @SerializedName("category")
    val category: String? = null
) : SSEEventResponse() {
    override val eventType: String = "category"
}

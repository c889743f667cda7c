/*
 * Wraps a single integer action code sent as a JSON body.
 */
package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName

data class AiSaveAdjustRequest(
    @SerializedName("action")
    val action: Int,
)

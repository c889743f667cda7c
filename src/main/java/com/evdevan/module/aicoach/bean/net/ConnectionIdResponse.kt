/*
 * Wraps the connectionId string read from a JSON response object.
 */
package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName

data class ConnectionIdResponse(
    @SerializedName("connectionId")
    val connectionId: String
)

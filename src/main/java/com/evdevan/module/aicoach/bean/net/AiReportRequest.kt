package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName

/** Body of a message report: serializes as {"message_id": id}. */
data class AiReportRequest(
    @SerializedName("message_id")
    val messageId: String
)

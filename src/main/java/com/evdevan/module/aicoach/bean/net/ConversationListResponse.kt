/*
 * Wraps the conversation summaries a list request returns under "conversations".
 */
package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName

data class ConversationListResponse(
    @SerializedName("conversations") val conversations: List<ConversationItem>? = null
)

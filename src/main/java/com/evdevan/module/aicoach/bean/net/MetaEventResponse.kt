/*
 * Gson-mapped server-sent event holding an id, conversation messages and entitlement metadata.
 */
package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName

data class MetaEventResponse(
    @SerializedName("id") val id: String = "",
    @SerializedName("messages") val messages: List<ConversationMessage>? = null,
    @SerializedName("entitlement") val entitlement: EntitlementMeta? = null,
) : SSEEventResponse() {
    /**
     * Identifies this subtype as the "meta" event.
     */
    override val eventType: String = "meta"
}

/*
 * Maps one chat message from JSON. The id, role and content fields are non-null types, while the
 * time, rating, reported value and both metadata objects default to null.
 */
package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName

data class ChatHistoryItem(
    @SerializedName("id")
    val id: String,

    @SerializedName("role")
    val role: String,

    @SerializedName("content")
    val content: String,

    @SerializedName("create_time")
    val createTime: String? = null,

    @SerializedName("rating")
    val rating: String? = null,

    @SerializedName("reported")
    val reported: Int? = null,

    @SerializedName("metadata")
    val metadata: AiChatMessageMetadata? = null,

    @SerializedName("opaque_metadata")
    val opaqueMetadata: AiChatOpaqueMetadata? = null
)
{
    /**
     * Builds a readable string of every field except reported, printing "null" for any absent
     * value.
     */
    override fun toString(): String {
        return "id: ${id}, role: ${role}, content: ${content}, create_time: ${createTime}, rating: ${rating}, metadata: ${metadata} opaqueMetadata： ${opaqueMetadata}"
    }
}

/*
 * Pairs a JSON name with a nested ConversationNumBean value; both fields have defaults.
 */
package com.evdevan.module.member.bean

import com.google.gson.annotations.SerializedName

data class NameValueBean (
    @SerializedName("name")
    val name: String = "",
    @SerializedName("value")
    val value: ConversationNumBean = ConversationNumBean(),
)

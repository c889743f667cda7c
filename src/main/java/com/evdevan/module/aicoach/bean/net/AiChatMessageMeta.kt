/*
 * Builds the metadata attached to an outgoing user chat message, and reads that metadata back
 * without throwing. workoutId and plan are stored as raw JSON elements, so either numbers or
 * strings parse. The extension readers turn them into a string, an Int or plan JSON text, and give
 * null or 0 when a value does not fit. The reported flag is merged from the message and from its
 * metadata, and a 1 on either side wins.
 */
package com.evdevan.module.aicoach.bean.net

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.evdevan.module.aicoach.bean.constant.ConversationCategory
import com.evdevan.module.common.gson.GsonUtils

/**
 * 发送消息时把会话级 metadata（workoutId/plan）写进 metadata；
 * 创建计划时附带 PLAN_CREATE_UNSPECIFIED 分类。
 */
fun buildUserMessageMetadataForSend(
    workoutId: String?,
    planRequest: PlanRequest?,
    gson: Gson = Gson()
): AiChatMessageMetadata? {
    // Returns null when there is nothing to send, so no empty metadata object is attached; an
    // empty workoutId counts as absent.
    if (workoutId.isNullOrEmpty() && planRequest == null) return null

    val workoutIdElement = workoutId?.let {
        // 尽量转为数字，转换失败时保留字符串
        val n = it.toLongOrNull() ?: it.toIntOrNull()?.toLong()
        if (n != null) JsonPrimitive(n) else JsonPrimitive(it)
    }

    val planElement = planRequest?.let { gson.toJsonTree(it) }
    // Only the create action gets a category; any other action, or no plan at all, leaves category
    // null while the plan tree is still sent.
    val mode = if (planRequest?.action == "create") {
        ConversationCategory.PLAN_CREATE_UNSPECIFIED.value
    } else {
        null
    }

    return AiChatMessageMetadata(
        category = mode,
        workoutId = workoutIdElement,
        plan = planElement
    )
}

// ====== 兼容解析工具 ======

fun AiChatMessageMetadata?.workoutIdToLegacyString(): String? {
    val elem = this?.workoutId ?: return null
    // Objects and arrays yield null rather than a guessed string.
    if (!elem.isJsonPrimitive) return null
    val p = elem.asJsonPrimitive
    return when {
        p.isNumber -> p.asNumber.toString()
        p.isString -> p.asString
        else -> null
    }
}

fun AiChatMessageMetadata?.workoutIdToInt(): Int {
    val elem = this?.workoutId ?: return 0
    if (!elem.isJsonPrimitive) return 0
    val p = elem.asJsonPrimitive
    return try {
        when {
            // Numbers are truncated toward zero, e.g. 12.9 becomes 12, while a string such as
            // "12.5" fails toIntOrNull and yields 0.
            p.isNumber -> p.asDouble.toInt()
            p.isString -> p.asString.toIntOrNull() ?: 0
            else -> 0
        }
    } catch (_: Exception) {
        0
    }
}

fun AiChatMessageMetadata?.extractPlanJsonForWeekView(): String? {
    val elem = this?.plan ?: return null
    return when {
        elem.isJsonPrimitive && elem.asJsonPrimitive.isString -> {
            // plan 是 JSON 字符串时，仅接受以 { 开头的内容
            val s = elem.asString
            if (s.trim().startsWith("{")) s else null
        }
        elem.isJsonObject -> GsonUtils.toJson(elem)
        else -> null
    }
}

fun AiChatMessageMetadata?.isReported(): Boolean {
    return this?.reported == 1
}

/**
 * 合并消息级 reported 与 metadata.reported，任一为 1 即视为已上报。
 */
fun mergeMessageReported(
    metadata: AiChatMessageMetadata?,
    messageReported: Int?
): AiChatMessageMetadata? {
    val merged = when {
        messageReported == 1 -> 1
        metadata?.reported == 1 -> 1
        // When neither side is 1, the message-level value takes precedence, e.g. message 0 with
        // metadata reported null gives 0.
        messageReported != null -> messageReported
        else -> metadata?.reported
    }
    if (metadata == null && merged == null) return null
    // With no metadata, a fresh default instance carries the merged flag; otherwise the existing
    // metadata is copied with only reported replaced.
    return (metadata ?: com.evdevan.module.aicoach.bean.net.AiChatMessageMetadata()).copy(reported = merged)
}

/**
 * 从 metadata.plan 中取出 JSON：JSON 对象序列化后返回，
 * 字符串仅当以 { 开头时原样返回，其余情况返回 null。
 */
fun AiChatMessageMetadata?.extractPlanIdForWeekView(): String? {
    val elem = this?.plan ?: return null
    return when {
        elem.isJsonPrimitive && elem.asJsonPrimitive.isString -> {
            val s = elem.asString
            if (s.trim().startsWith("{")) s else null
        }
        elem.isJsonObject -> GsonUtils.toJson(elem)
        else -> null
    }
}

/**
 * Yields an Int from a numeric primitive or a numeric string, truncating decimals, e.g. " 7.8 "
 * gives 7; any other element gives null.
 */
private fun plandIdFromJsonElement(el: JsonElement): Int? {
    if (!el.isJsonPrimitive) return null
    val p = el.asJsonPrimitive
    return when {
        p.isNumber -> p.asDouble.toInt()
        p.isString -> p.asString.trim().toDoubleOrNull()?.toInt()
        else -> null
    }
}

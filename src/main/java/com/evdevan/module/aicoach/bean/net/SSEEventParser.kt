/*
 * Turns one server-sent event's type and data string into a typed SSEEventResponse. It returns
 * null when the type is unknown, when the data is empty for any type but done, or when parsing
 * throws.
 */
package com.evdevan.module.aicoach.bean.net

import android.util.Log
import com.google.gson.Gson

/**
 * SSE事件解析器
 */
object SSEEventParser {
    
    /**
     * 解析SSE事件
     */
    fun parseEvent(eventType: String?, data: String?): SSEEventResponse? {
        // Empty or null data still yields a DoneEventResponse for done, since done needs no
        // payload.
        if (data.isNullOrEmpty()) {
            return if (eventType == "done") DoneEventResponse() else null
        }
        
        // Malformed JSON is logged and turned into null instead of thrown, so callers must skip
        // null results.
        try {
            return when (eventType) {
                "meta" -> Gson().fromJson(data, MetaEventResponse::class.java)
                "status" -> {
                    // 先检查data是否以{开头，如果不是JSON格式则直接构造
                    if (data.startsWith("{")) {
                        Gson().fromJson(data, StatusEventResponse::class.java)
                    } else {
                        // Text not starting with a brace becomes the message, leaving state null,
                        // so getStateType reports UNKNOWN.
                        StatusEventResponse(message = data)
                    }
                }
                "token" -> {
                    // 先检查data是否以{开头，如果不是JSON格式则直接构造
                    if (data.startsWith("{")) {
                        Gson().fromJson(data, TokenEventResponse::class.java)
                    } else {
                        TokenEventResponse(content = data)
                    }
                }
                "category" -> Gson().fromJson(data, CategoryEventResponse::class.java)
                "done" -> DoneEventResponse()
                else -> null
            }
        } catch (e: Exception) {
            Log.e("SSEEventParser", "Failed to parse SSE event: $eventType", e)
            return null
        }
    }
}

/*
 * Merges metadata by converting both objects to Gson JSON trees, copying each remote key over the
 * local tree and reading the result back; it also pulls a PlanRequest out of metadata.
 */
package com.evdevan.module.aicoach.bean.net

import com.google.gson.Gson

/**
 * 合并本地与服务端的 metadata；服务端字段覆盖本地同名字段。
 */
object AiChatMessageMetadataCodec {
    private val gson = Gson()

    fun mergeMetadata(local: AiChatMessageMetadata?, remote: AiChatMessageMetadata?): AiChatMessageMetadata? {
        if (local == null && remote == null) return null
        if (local == null) return remote
        if (remote == null) return local
        val merged = gson.toJsonTree(local).asJsonObject
        // Gson omits null fields from the tree by default, so a null remote field keeps the local
        // value: local category "run" with remote coach "x" gives both.
        gson.toJsonTree(remote).asJsonObject.entrySet().forEach { (k, v) -> merged.add(k, v) }
        return gson.fromJson(merged, AiChatMessageMetadata::class.java)
    }

    fun mergeOpaque(local: AiChatOpaqueMetadata?, remote: AiChatOpaqueMetadata?): AiChatOpaqueMetadata? {
        if (local == null && remote == null) return null
        if (local == null) return remote
        if (remote == null) return local
        val merged = gson.toJsonTree(local).asJsonObject
        gson.toJsonTree(remote).asJsonObject.entrySet().forEach { (k, v) -> merged.add(k, v) }
        return gson.fromJson(merged, AiChatOpaqueMetadata::class.java)
    }

    /**
     * Prefers the nested plan element; any Gson failure in either branch returns null instead of
     * throwing.
     */
    fun parsePlanRequest(metadata: AiChatMessageMetadata?): PlanRequest? {
        if (metadata == null) return null
        val planEl = metadata.plan
        if (planEl == null || planEl.isJsonNull) {
            // Without a nested plan, fall back to the top-level plan fields
            if (!metadata.action.isNullOrBlank() ||
                !metadata.goal.isNullOrBlank() ||
                !metadata.distanceLevel.isNullOrBlank()
            ) {
                return runCatching {
                    // Unknown keys are ignored, so only metadata keys matching PlanRequest's JSON
                    // names carry over.
                    gson.fromJson(gson.toJsonTree(metadata), PlanRequest::class.java)
                }.getOrNull()
            }
            return null
        }
        return runCatching { gson.fromJson(planEl, PlanRequest::class.java) }.getOrNull()
    }
}

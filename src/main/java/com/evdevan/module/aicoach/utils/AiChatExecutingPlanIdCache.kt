/*
 * Holds the executing AI plan id and gates the fetch that fills it: callers ask tryBeginFetch
 * before fetching, report through recordFromNetwork, and read peekExecutingAiPlanId only once
 * isResolved is true; clear resets every flag.
 */
package com.evdevan.module.aicoach.utils

/**
 * 缓存「当前进行中（EXECUTING）的 AI 训练计划 planId」。
 *
 * 仅当网络结果为确定结果时才标记为已解析；[fetchInFlight] 用于避免重复发起 fetch。
 */
class AiChatExecutingPlanIdCache {

    @Volatile
    private var resolved: Boolean = false

    @Volatile
    private var fetchInFlight: Boolean = false

    @Volatile
    private var lastExecutingAiPlanId: String? = null

    fun isResolved(): Boolean = resolved

    fun peekExecutingAiPlanId(): String? {
        // Reading before a definitive result throws IllegalStateException, so a null return means
        // the network definitively reported no executing plan.
        check(resolved) { "peekExecutingAiPlanId() before recordFromNetwork" }
        return lastExecutingAiPlanId
    }

    /**
     * @return true 表示调用方可发起本次会话网络 fetch；false 表示已 resolve 或 fetch 进行中。
     */
    fun tryBeginFetch(): Boolean {
        if (resolved || fetchInFlight) return false
        fetchInFlight = true
        return true
    }

    fun recordFromNetwork(executingAiPlanId: String?, definitive: Boolean) {
        fetchInFlight = false
        // A non-definitive result only releases the in-flight flag, leaving resolved false so the
        // next tryBeginFetch returns true and a retry can happen.
        if (!definitive) return
        resolved = true
        lastExecutingAiPlanId = executingAiPlanId
    }

    fun clear() {
        resolved = false
        fetchInFlight = false
        lastExecutingAiPlanId = null
    }
}

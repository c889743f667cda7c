package com.evdevan.module.aicoach.ui.collection

import android.os.Bundle

/**
 * 供各步 Fragment 在暂存/恢复选择时使用的宿主接口。
 */
interface AiCollectionDraftHost {
    /**
     * Returns the draft stashed for stepKey, or null when that step has nothing saved.
     */
    fun peekStepDraft(stepKey: String?): Bundle?
    /** 当前对话对应的 collectionMessageId，用于加载 AI 预填选择。 */
    fun getCollectionMessageId(): String? = null
}

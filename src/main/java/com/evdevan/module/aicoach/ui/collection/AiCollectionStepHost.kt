package com.evdevan.module.aicoach.ui.collection

/** 子步骤 Fragment 通知宿主 Activity 步骤可校验状态已变化 */
interface AiCollectionStepHost {
    /**
     * Called when a step's getStepData result may have changed, so it is re-checked.
     */
    fun notifyStepValidatableChanged()
}

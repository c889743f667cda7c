package com.evdevan.module.aicoach.ui.collection

/** 各子步骤 Fragment 实现，提供本步数据 */
interface AiStepDataProvider {
    /** 返回本步用户选择的数据，未完成时为 null。 */
    fun getStepData(): Any?
}

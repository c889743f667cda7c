package com.evdevan.module.aicoach.event

/**
 * AI 数据收集完成事件
 *
 * @param messageId 触发此事件的消息 ID（可选，用于关联消息）
 */
class AiDataCollectionCompleteEvent(val messageId: String? = null) {

}

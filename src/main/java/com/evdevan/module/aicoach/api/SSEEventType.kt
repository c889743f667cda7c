package com.evdevan.module.aicoach.api

/**
 * SSE事件类型常量
 */
object SSEEventType {
    
    /**
     * 状态事件
     */
    const val STATUS = "status"
    
    /**
     * 分类事件
     */
    const val CATEGORY = "category"
    
    /**
     * Token事件
     */
    const val TOKEN = "token"
    
    /**
     * 元数据事件
     */
    const val META = "meta"
    
    /**
     * 完成事件
     */
    const val DONE = "done"
}

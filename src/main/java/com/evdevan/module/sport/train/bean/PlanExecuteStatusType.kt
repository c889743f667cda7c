/*
 * Named codes for a plan's execution status.
 */
package com.evdevan.module.sport.train.bean

object PlanExecuteStatusType {
    /**
     * Status 1, in progress, has no constant here.
     */
    const val STATUS_TYPE_CREATE = 2 // 完成 计划完成的创建状态
    const val STATUS_TYPE_CANCEL = 3 // 取消
}

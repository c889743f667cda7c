/*
 * Closed set of results a training-card query can report, from a loading toggle and an in-progress
 * plan with its detail to a not-started reason and weekly reports; callers can switch over it
 * exhaustively.
 */
package com.evdevan.module.sport.train.manager

import com.evdevan.module.sport.train.bean.PlanDetailResponse
import com.evdevan.module.sport.train.bean.PlanExecuteListResponse
import com.evdevan.module.sport.train.bean.WeekReportListResponse

/**
 * 训练卡片查询结果
 */
sealed class TrainExecuteResult {
    /** 加载进度变化（true = 显示，false = 隐藏） */
    data class Loading(val visible: Boolean) : TrainExecuteResult()

    /** 执行中 */
    data class InProgress(
        val executeResponse: PlanExecuteListResponse,
        val planDetail: PlanDetailResponse,
        /** 是否为服务端状态变更触发 */
        val statusChanged: Boolean
    ) : TrainExecuteResult()

    /** 未执行 */
    data class UnExecuted(
        val reason: UnExecutedReason,
        /** 是否为服务端状态变更触发 */
        val statusChanged: Boolean = false
    ) : TrainExecuteResult()

    /** 周报告列表 */
    data class WeeklyReport(
        val reports: ArrayList<WeekReportListResponse>
    ) : TrainExecuteResult()

    /**
     * Single shared instance with no payload, so any two references are equal.
     */
    data object NoSupportDevice : TrainExecuteResult()

    /**
     * Holds only an integer code, with no message or cause.
     */
    data class Error(val code: Int) : TrainExecuteResult()

    /**
     * Payload-free single instance, like NoSupportDevice.
     */
    data object Skipped : TrainExecuteResult()
}

package com.evdevan.module.sport.train.manager

/**
 * 训练卡片 UnExecuted 状态的分支原因
 */
enum class UnExecutedReason {
    /** 训练计划已取消 */
    CANCELLED,
    /** 没有用户训练计划 */
    NO_USER_PLAN
}

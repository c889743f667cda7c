package com.evdevan.module.sport.train.adapter.emun

/**
 * 执行情况类型
 */
enum class ExecutionStatusEnum {
    /**
     * Declaration order fixes each constant's ordinal.
     */
    IN_PROGRESS,//进行中
    UN_EXECUTED,//未执行
    ERROR//异常
}

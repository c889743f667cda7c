package com.evdevan.module.health.model

/**
 * HRV 值按范围划分的段数据
 * @param type 段类型
 * @param min 该段最小值
 * @param max 该段最大值
 */
data class HrvSegmentBean(
    val type: Int,
    val min: Int,
    val max: Int
)

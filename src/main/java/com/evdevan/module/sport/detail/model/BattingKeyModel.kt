package com.evdevan.module.sport.detail.model

/**
 *@classDescription  键名对象
 */
data class BattingKeyModel constructor(
    // 键名
    val key: String,
    // 数值
    val number: Int,
    // 显示文本
    val showText: String,
)

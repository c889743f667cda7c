/*
 * Pairs a long-image option code with its display label.
 */
package com.evdevan.module.sport.share.bean

data class LongImageOptionItem(
    val code: String,
    val label: String
)

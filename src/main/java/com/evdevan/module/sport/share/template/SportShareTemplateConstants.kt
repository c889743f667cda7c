/*
 * Holds the detailType values 1, 3 and 101 as one share-template group.
 */
package com.evdevan.module.sport.share.template

/**
 * 运动分享模板：跑步类 detailType。
 */
object SportShareTemplateConstants {
    val RUN_DETAIL_TYPES: Set<Int> = setOf(1, 3, 101)
}

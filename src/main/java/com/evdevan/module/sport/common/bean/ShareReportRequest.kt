/*
 * Body sent by reportShare; type is a plain String, and the companion holds its two known values.
 */
package com.evdevan.module.sport.common.bean

data class ShareReportRequest(
    val type: String,
    val fromPush: Boolean
) {
    companion object {
        const val TYPE_MOVEMENT = "movement"
        const val TYPE_HEALTH_CIRCLE = "healthCircle"
    }
}

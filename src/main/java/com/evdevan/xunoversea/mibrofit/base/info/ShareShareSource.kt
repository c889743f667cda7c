/*
 * Integer codes for where a share began: health ring, sport record detail, or other.
 */
package com.evdevan.xunoversea.mibrofit.base.info

/**
 * 分享来源取值：
 * - [HEALTH_RING]：健康戒指
 * - [SPORT_RECORD_DETAIL]：运动记录详情
 * - [OTHER]：其它入口
 */
object ShareShareSource {
    const val HEALTH_RING = 0
    const val SPORT_RECORD_DETAIL = 1
    const val OTHER = 2
}

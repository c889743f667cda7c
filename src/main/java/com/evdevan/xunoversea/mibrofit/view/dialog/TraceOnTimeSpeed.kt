/*
 * Picks a random speed per sport type: 21, 174, 178, 22 and 47 give 0.5 to 1.4, 27, 59 and 177
 * give 15 to 44, and all others give 3.0 to 8.9.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog

import kotlin.random.Random

/**
 * 按运动类型生成随机速度
 */
fun Random.speedForTraceSportType(sportType: Int): Float {
    return when (sportType) {
        21, 174, 178, 22 -> {
            (5 + nextInt(10)) / 10f
        }
        27, 59, 177 -> {
            (15 + nextInt(30)).toFloat()
        }
        47 -> {
            (5 + nextInt(10)) / 10f
        }
        else -> {
            (30 + nextInt(60)) / 10f
        }
    }
}

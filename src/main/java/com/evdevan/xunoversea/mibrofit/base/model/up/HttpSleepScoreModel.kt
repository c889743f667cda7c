/*
 * Builds an upload sleep-score record from a stored device record. Optional JSON in value4
 * supplies the detailed scores, and the plain value fields are fallbacks for the three required
 * counts. When that JSON is absent, empty or unparseable, every detailed field stays null.
 */
package com.evdevan.xunoversea.mibrofit.base.model.up

import com.google.gson.Gson
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceOtherDataModel

data class HttpSleepScoreModel @JvmOverloads constructor(
    val appTime: Long,
    val sleepScore: Int,
    val awakeTimes: Int,
    val deepSleepScore: Int,
    val deepSleepDurationScore: Float? = null,
    val durationScore: Float? = null,
    val remScore: Float? = null,
    val efficiencyScore: Float? = null,
    val sufficiencyScore: Float? = null,
    val recoveryScore: Float? = null,
    val sleepRequirement: Int? = null,
    val healthMinDuration: Int? = null,
    val actualSleepDuration: Int? = null,
    val avgHrInSleep: Int? = null,
    val avgHrvInSleep: Int? = null,
) {
    companion object {
        @JvmStatic
        fun fromDeviceModel(model: DeviceOtherDataModel): HttpSleepScoreModel {
            // runCatching swallows a parse failure, so bad JSON behaves exactly like no JSON and
            // every optional field below becomes null.
            val scoreExt = model.value4
                ?.takeIf { it.isNotEmpty() }
                ?.let { runCatching { Gson().fromJson(it, SleepScoreExtModel::class.java) }.getOrNull() }
            return HttpSleepScoreModel(
                appTime = model.timestamp / 1000,
                deepSleepScore = scoreExt?.deepSleepScore?.takeIf { it > 0 } ?: model.value1.toInt(),
                sleepScore = scoreExt?.sleepScore?.takeIf { it > 0 } ?: model.value2.toInt(),
                awakeTimes = scoreExt?.wakeTimes?.takeIf { it > 0 } ?: model.value3?.toIntOrNull() ?: 0,
                deepSleepDurationScore = scoreExt?.deepSleepScore?.toFloat(),
                durationScore = scoreExt?.sleepDurationScore?.toFloat(),
                remScore = scoreExt?.remScore?.toFloat(),
                efficiencyScore = scoreExt?.sleepEfficiencyScore?.toFloat(),
                sufficiencyScore = scoreExt?.sleepSufficiencyScore?.toFloat(),
                recoveryScore = scoreExt?.recoveryScore?.toFloat(),
                sleepRequirement = scoreExt?.sleepRequirement,
                healthMinDuration = scoreExt?.healthySleepMin,
                actualSleepDuration = scoreExt?.totalDuration,
                avgHrInSleep = scoreExt?.avgHr,
                avgHrvInSleep = scoreExt?.avgHrv,
            )
        }
    }
}

/*
 * Prepares a ring info object for sharing when the selected day equals today, reading today's
 * device step record each time. Today's active time is always copied. On a device-clock Monday,
 * the weekly averages are also overwritten with today's totals. A missing record yields zeros.
 */
package com.evdevan.module.health.ui.healthring

import com.evdevan.xunoversea.mibrofit.base.dao.DeviceStepDao
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureRingInfo

import java.util.Calendar

object HealthRingShareHelper {

    /**
     * 当所选日期为今天时，用今日步数数据准备分享用的 [HomeFeatureRingInfo]；
     * 周一时周均值直接取今日数据。
     */
    fun prepareRingInfoForShare(ringInfo: HomeFeatureRingInfo?, beginTime: Long, todayTime: Long) {
        if (ringInfo == null) return
        if (beginTime == todayTime && Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            val deviceStepModel = DeviceStepDao.getCurrentDate()
            ringInfo.setThisWeekAvgStep(deviceStepModel?.stepAll ?: 0)
            ringInfo.setThisWeekAvgConsume(deviceStepModel?.kcalAll ?: 0)
            // Integer division followed by multiplication drops the remainder below a multiple of
            // 60, so 125 becomes 120.
            ringInfo.setThisWeekAvgSport((deviceStepModel?.sportTimeAll ?: 0) / 60 * 60)
            // The distance is divided as a float, so 2500 gives 2.5 rather than 2.
            ringInfo.setThisWeekAvgDistance((deviceStepModel?.distanceAll?.toFloat() ?: 0F) / 1000)
        }
        if (beginTime == todayTime) {
            val deviceStepModel = DeviceStepDao.getCurrentDate()
            ringInfo.setThisDayActive(deviceStepModel?.activeTimeAll ?: 0)
        }
    }
}

/*
 * Builds the three bottom columns of a trace share image: duration, an average speed or pace, and
 * calories. Values are read by key from the model's menu list. For the middle column, detailType
 * first chooses the title and unit and then the value, which falls back to "-" when its menu entry
 * is missing. Type 11 returns early, with calories moved into the middle column and the third
 * column hidden.
 */
package com.evdevan.module.sport.share.template

import com.evdevan.module.common.date.TimeUtils
import com.evdevan.module.common.math.MathUtils
import com.evdevan.module.sport.detail.model.SportResultModel
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import kotlin.math.roundToInt

/**
 * 底部三列（运动时长 / 平均配速 / 累计消耗）。
 */
object SportShareTraceKeyMetrics {

    fun fillBottomThreeLikeTraceFg(
        detailType: Int,
        model: SportResultModel,
    ): SportShareTraceBottomThree {
        val manu = model.manuList
        val timeTitle = StringDao.getStringId(R.string.sport_yundongshichang)
        val kcalTitle = StringDao.getStringId(R.string.home_reliang)
        val kcalUnit = StringDao.getStringId(R.string.unit_kcal)

        // Calories stay as the raw menu text, empty when the entry is missing.
        val kcalValue = SportResultModel.getMenuValue("consumeKcal", manu) ?: ""
        // The duration is parsed as milliseconds, and a missing or non-numeric entry gives 0.
        val durationMs = SportResultModel.getMenuValue("motionDuration", manu)?.toLongOrNull() ?: 0L
        val timeValue = TimeUtils.mSecondToHmsStr(durationMs, false)

        val avgSpeedVal = SportResultModel.getMenuValue("avgDistributionSpeed", manu)
        val avgSpeed = SportResultModel.getMenuValue("avgSpeed", manu)

        val instance = UnitConvertUtils.getInstance()
        val (midTitle, midUnitTail) = when (detailType) {
            // This return leaves the whole function, so the value lookup below never runs for type
            // 11.
            11 -> {
                // 第二列显示累计消耗，隐藏第三列
                return SportShareTraceBottomThree(
                    timeTitle = timeTitle,
                    timeValue = timeValue,
                    midTitle = kcalTitle,
                    midValue = kcalValue,
                    midUnit = kcalUnit,
                    kcalTitle = "",
                    kcalValue = "",
                    kcalUnit = "",
                    hideThirdColumn = true,
                )
            }
            2 -> {
                StringDao.getStringId(R.string.sport_pingjunsudu) to
                    StringDao.getStringId(if (instance.unit == 1) R.string.sport_gonglixiaoshi else R.string.sport_yinglixiaoshi)
            }
            7 -> {
                StringDao.getStringId(R.string.sport_pingjunpeisu) to
                    ("/100" + StringDao.getStringId(if (instance.unit == 1) R.string.sport_mi else R.string.unit_yd))
            }
            else -> {
                StringDao.getStringId(R.string.sport_pingjunpeisu) to
                    StringDao.getStringId(if (instance.unit == 1) R.string.sport_gongli else R.string.sport_yingli)
            }
        }
        val (midValue, midValueUnit) = when (detailType) {
            2 -> {
                avgSpeed?.let {
                    // For type 2, avgSpeed goes through Km2Mile and formatFloat with arguments 2
                    // and 1; without an avgSpeed entry the value is "-".
                    MathUtils.formatFloat(instance.Km2Mile(it.toFloat()), 2, 1) to midUnitTail
                } ?: ("-" to midUnitTail)
            }
            7 -> {
                avgSpeedVal?.let {
                    // The pace entry is divided by 10 before Yd2Meter and rounded to whole
                    // seconds, so 1200 is passed in as 120.
                    val yd = instance.Yd2Meter(it.toFloat() / 10f).roundToInt()
                    CommonUtils.getPaceSecondText(yd) to midUnitTail
                } ?: ("-" to midUnitTail)
            }
            1, 101 -> {
                avgSpeedVal?.let {
                    // The pace goes through Mile2Km and is rounded to whole seconds for
                    // getPaceSecondText.
                    val secPerKm = instance.Mile2Km(it.toFloat()).roundToInt()
                    CommonUtils.getPaceSecondText(secPerKm) to midUnitTail
                } ?: ("-" to midUnitTail)
            }
            else -> "-" to midUnitTail
        }

        // Every other type, 3 included, reaches this point with "-" as the middle value and the
        // pace title and unit chosen above.
        return SportShareTraceBottomThree(
            timeTitle = timeTitle,
            timeValue = timeValue,
            midTitle = midTitle,
            midValue = midValue,
            midUnit = midValueUnit,
            kcalTitle = kcalTitle,
            kcalValue = kcalValue,
            kcalUnit = kcalUnit,
            hideThirdColumn = false,
        )
    }
}

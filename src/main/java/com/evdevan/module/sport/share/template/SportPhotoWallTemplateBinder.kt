/*
 * Fills a photo-wall share overlay by putting the chosen photo or video into a single media slot
 * and writing a headline metric with its unit into three text views. bind sets the slot's
 * placeholder and media, then either hands the sport result to bindSportTypeAndDistance or blanks
 * the three texts when the input has no result. formatDistanceLabel picks the metric by detailType
 * from menu values, statistics or model fields, converting through the shared unit setting. Its
 * result then passes through normalizeLikeRecordListPrimary, so an empty or zero value shows "- -"
 * with no unit.
 */
package com.evdevan.module.sport.share.template

import android.content.Context
import android.view.View
import android.widget.TextView

import com.evdevan.module.common.math.MathUtils
import com.evdevan.module.sport.detail.model.SportResultModel
import com.evdevan.module.sport.utils.SportTypeShow
import com.evdevan.module.sport.view.SingleMediaSlotView
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils

import java.util.Locale

/**
 * 照片墙模板上的单槽媒体 + 运动类型/距离墙处理。
 */
object SportPhotoWallTemplateBinder {

    fun bind(
        host: ShareTemplateHost,
        overlayRoot: View,
        input: ShareTemplateInput.PhotoWall,
        slotId: Int,
        placeholderResId: Int,
        sportTypeId: Int,
        distanceValueId: Int,
        distanceUnitId: Int,
    ) {
        // A missing slot view is skipped through the safe call, and the text binding below still
        // runs.
        overlayRoot.findViewById<SingleMediaSlotView>(slotId)?.apply {
            this.placeholderResId = placeholderResId
            setMedia(input.mediaUri, input.isVideo)
        }
        val model = input.sportModel
        if (model != null) {
            bindSportTypeAndDistance(
                overlayRoot,
                model,
                host.detailType,
                sportTypeId,
                distanceValueId,
                distanceUnitId,
            )
        } else {
            // 无 sportModel 时清空运动类型与距离文字
            overlayRoot.findViewById<TextView>(sportTypeId)?.text = ""
            overlayRoot.findViewById<TextView>(distanceValueId)?.text = ""
            overlayRoot.findViewById<TextView>(distanceUnitId)?.text = ""
        }
    }

    fun bindSportTypeAndDistance(
        overlayRoot: View,
        model: SportResultModel,
        detailType: Int,
        sportTypeId: Int,
        distanceValueId: Int,
        distanceUnitId: Int,
    ) {
        // If any of the three text views is absent, the method returns before writing anything,
        // including the type label.
        val typeTv = overlayRoot.findViewById<TextView>(sportTypeId) ?: return
        val distTv = overlayRoot.findViewById<TextView>(distanceValueId) ?: return
        val unitTv = overlayRoot.findViewById<TextView>(distanceUnitId) ?: return
        typeTv.text = SportTypeShow.setRecordType(overlayRoot.context, model.movementType, model.courseId, null, null)
        val (latin, cnUnit) = formatDistanceLabel(overlayRoot.context, model, detailType)
        distTv.text = latin
        unitTv.text = cnUnit
    }

    /**
     * 按 detailType 取主指标数值与单位。
     */
    fun formatDistanceLabel(context: Context, model: SportResultModel, detailType: Int): Pair<String, String> {
        val manu = model.manuList
        val unitSetting = UnitConvertUtils.getInstance()
        val isMi = 1 == unitSetting.unit
        // Each branch yields the raw value text and its unit label, and both are normalized
        // together at the end.
        val (rawValue, unitLabel) = when (detailType) {
            // For distance types, model.distance goes through Km2Mile and is formatted to two
            // decimals; the label depends on whether the unit setting equals 1.
            1, 2, 3, 101 -> {
                val d = MathUtils.formatFloat(unitSetting.Km2Mile(model.distance), 2, 0)
                d to StringDao.getStringId(if (isMi) R.string.unit_gongli else R.string.unit_mile)
            }
            6, 9 -> {
                // A missing "times" entry becomes "", which normalization turns into "- -".
                val times = SportResultModel.getMenuValue("times", manu) ?: ""
                times to StringDao.getStringId(R.string.sport_type_unit)
            }
            7, 8 -> {
                // The distance is multiplied by 1000 before Meter2Yd, so a stored 1.5 is passed in
                // as 1500.
                val distance = MathUtils.formatFloat(unitSetting.Meter2Yd(model.distance * 1000), 2, 0)
                distance to StringDao.getStringId(if (isMi) R.string.sport_mi else R.string.unit_yd)
            }
            10 -> {
                // The maximum of the "altitude" statistic is used; a null or non-numeric maximum
                // falls back to 0f, which ends up as "- -".
                val height =
                    SportResultModel.getStatisticsModel("altitude", model.statisData, manu).max?.toFloatOrNull() ?: 0f
                MathUtils.formatFloat(unitSetting.Meter2Foot(height), 1, 0) to
                    StringDao.getStringId(if (isMi) R.string.sport_mi else R.string.unit_ft)
            }
            11 -> {
                var distance = model.distance
                // When subSportList is non-null, the sum of its distances replaces model.distance,
                // even if the list is empty and the sum is 0.
                model.subSportList?.let { subs ->
                    var sum = 0.0
                    for (sub in subs) {
                        sum += sub.distance
                    }
                    distance = sum.toFloat()
                }
                MathUtils.formatFloat(unitSetting.Km2Mile(distance), 2, 0) to
                    StringDao.getStringId(if (isMi) R.string.unit_gongli else R.string.unit_mile)
            }
            12, 13 -> {
                var count = SportResultModel.getMenuValue("times", manu) ?: ""
                // The fallback runs only when "times" is empty or exactly "0", preferring
                // allBatting, then all, else "".
                if (count.isEmpty() || count == "0") {
                    count = model.battingData?.let { data ->
                        when {
                            data.allBatting > 0 -> data.allBatting.toString()
                            data.all > 0 -> data.all.toString()
                            else -> ""
                        }
                    } ?: ""
                }
                count to StringDao.getStringId(R.string.youxiaohuodong_ci)
            }
            102 -> model.vo2max.toString() to StringDao.getStringId(R.string.sport_max_oxygen_unit)
            103 -> model.ltHr.toString() to StringDao.getStringId(R.string.xinlv_ci_fenzhong)
            else -> {
                val kcal = SportResultModel.getMenuValue("consumeKcal", manu)?.toFloatOrNull() ?: 0f
                // Calories are truncated to an Int and grouped in English style, so 1234.7 becomes
                // "1,234"; 0 gives "0", which is shown as "- -".
                String.format(Locale.ENGLISH, "%,d", kcal.toInt()) to StringDao.getStringId(R.string.unit_kcal)
            }
        }
        return normalizeLikeRecordListPrimary(rawValue, unitLabel)
    }

    /** 空值、"- -" 或 0 时显示 "- -" 且不带单位。 */
    private fun normalizeLikeRecordListPrimary(rawValue: String, unit: String): Pair<String, String> {
        val trimmed = rawValue.trim()
        if (trimmed.isEmpty() || trimmed == "- -") {
            return "- -" to ""
        }
        var value = trimmed
        // Text with a comma or "<" is kept as is, and only plain numbers lose their trailing zeros
        // before the zero check.
        if (!value.contains(",") && !value.contains("<")) {
            value = CommonUtils.removeTailZero(value)
        }
        // The zero check happens after trimming trailing zeros, so any plain value that reduces to
        // "0" counts as no data.
        return if ("0" == value) {
            "- -" to ""
        } else {
            value to unit
        }
    }
}

/*
 * Binds one course section, which is either a repeat-group header or a stage title, followed by
 * one inflated row per action in bean.data. Each row shows the action name, its target converted
 * by target type, and the intensity type, value and unit from TypeAcquisitionHelper. Heart-rate
 * intensity percentages become beats per minute against the current device's configured maximum,
 * or 195 when there is no device, and pace values are converted with Mile2Km and formatted as pace
 * text. The size value is the list's item count and is used to show the trailing space only on the
 * last item.
 */
package com.evdevan.module.sport.train.adapter.holder

import android.content.Context
import android.view.LayoutInflater
import com.evdevan.module.sport.train.bean.CourseInfoBean
import com.evdevan.module.sport.train.databinding.ItemCourseInfoBinding
import com.evdevan.module.sport.train.databinding.ItemCourseInfoDiveBinding
import com.evdevan.module.sport.train.helper.TypeAcquisitionHelper
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.extend.hide
import com.evdevan.xunoversea.mibrofit.base.extend.ifShow
import com.evdevan.xunoversea.mibrofit.base.extend.secondToHHmmss
import com.evdevan.xunoversea.mibrofit.base.extend.show
import com.evdevan.xunoversea.mibrofit.base.extend.toSafeString
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.module.common.math.MathUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import kotlin.math.roundToInt

/**
 * 基础信息的动作数据
 *
 */
class ItemCourseInfoHolder(
    val context: Context,
    val size: Int,
    val binding: ItemCourseInfoBinding
) : BaseHolder<CourseInfoBean>(binding.root) {
    override fun bind(position: Int, bean: CourseInfoBean) {
        // A non-empty repeatTimes marks a repeat group: the course block is hidden and the group
        // label shows the repeat count instead of a stage title.
        if (!bean.repeatTimes.isNullOrEmpty()) {
            binding.lyCourse.hide()
            binding.courseGroup.show()
            binding.courseLine.show()
            binding.courseGroup.text = String.format(
                StringDao.getStringId(R.string.sport_train_report_repeat_group),
                bean.repeatTimes
            )
        } else {
            // The stage title comes from the first action, so this branch needs bean.data to be
            // non-empty.
            val action = bean.data[0]
            binding.lyCourse.show()
            binding.courseGroup.hide()
            binding.courseLine.hide()
            val trainingPhaseText = TypeAcquisitionHelper.getTrainingPhaseText(action.stage)
            binding.courseTitle.text = trainingPhaseText
        }
        if (position == size - 1) {
            binding.space.show()
        } else {
            binding.space.hide()
        }
        // Rows are cleared first because the holder is recycled and would otherwise keep the
        // previous item's action rows.
        binding.actionList.removeAllViews()
        for (action in bean.data) {
            val view = ItemCourseInfoDiveBinding.inflate(LayoutInflater.from(context), null, false)
            val actionText = TypeAcquisitionHelper.getCourseActionText(action.libraryId)
            view.actionTitle.text = actionText
            var actionValue = action.value
            // Type 1 targets are seconds shown through secondToHHmmss, and the raw text is kept
            // when it is not a whole number; other types apart from 2 keep the raw value.
            if (action.type == 1) { // 时间目标，秒
                actionValue = action.value.toLongOrNull()?.secondToHHmmss() ?: action.value
            } else if (action.type == 2) { // 距离目标
                // Type 2 distances go through Km2Mile and MathUtils.parseFloat, and unparseable
                // text is treated as 0.
                actionValue =
                        MathUtils.parseFloat(UnitConvertUtils.getInstance().Km2Mile(action.value.toFloatOrNull() ?: 0.0f),2,0).toSafeString()
            }
            view.targetValue.text = actionValue
            view.targetType.text = TypeAcquisitionHelper.getCourseTargetText(action.type)
            val courseTargetTextUnit = TypeAcquisitionHelper.getCourseTargetTextUnit(action.type)
            view.targetUnit.ifShow(courseTargetTextUnit.isNotEmpty()) {
                view.targetUnit.text = courseTargetTextUnit
            }
            // The tip line appears only for intensity types 1 and 2 and pairs the range name with
            // the raw percentages, so "60-80" is shown as "60% - 80%".
            view.strengthBottom.ifShow(action.intensityType in 1..2) {
                val strengthTip =
                        TypeAcquisitionHelper.getStrengthTip(action.intensityRangeName) + " (" + handleTipsStrengthValue(action.intensityRange) + ")"
                view.strengthBottom.text = strengthTip
            }
            val intensityTypeText = TypeAcquisitionHelper.getStrengthTypeText(action.intensityType)
            view.strengthType.ifShow(intensityTypeText.isNotEmpty()) {
                view.strengthType.text = intensityTypeText
            }
            // The value uses the same condition as the type label, so a type without a label also
            // shows no value.
            view.strengthValue.ifShow(intensityTypeText.isNotEmpty()) {
                val strengthTipValue = handleStrengthValue(action.intensityType, action.intensityRange)
                view.strengthValue.text = strengthTipValue
            }
            val intensityTypeTextUnit =
                    TypeAcquisitionHelper.getStrengthTypeTextUnit(action.intensityType)
            view.strengthUnit.ifShow(intensityTypeTextUnit.isNotEmpty()) {
                view.strengthUnit.text = intensityTypeTextUnit
            }
            binding.actionList.addView(view.root)
        }
    }

    /**
     * 时间和距离的，则保留原样，强度值，需要注意特殊情况
     */
    private fun handleStrengthValue(type: Int, strengthValue: String): String {
        return when (type) {
            1, 2 -> {
                // For types 1 and 2 each number is a percentage that getStrengthValue converts to
                // bpm; with the 195 default, "60-80" becomes "117 - 156", and the separator only
                // follows the first part.
                if (strengthValue.contains("-")) {
                    val split = strengthValue.split("-")
                    val stringBuffer = StringBuffer()
                    for ((index, source) in split.withIndex()) {
                        stringBuffer.append(getStrengthValue(source))
                        if (index == 0) {
                            stringBuffer.append(" - ")
                        }
                    }
                    return stringBuffer.toString()
                } else if (strengthValue.contains("<")) {//小于num
                    // All non-digit characters are removed, so "<60" is converted as 60 and shown
                    // as "<117" with the default maximum.
                    val num = strengthValue.replace("[^0-9]".toRegex(), "")
                    return "<" + getStrengthValue(num)
                } else if (strengthValue.contains(">")) {//大于num
                    val num = strengthValue.replace("[^0-9]".toRegex(), "")
                    return ">" + getStrengthValue(num)
                } else {
                    return getStrengthValue(strengthValue)
                }
            }

            // Each part of a pace range, or a single numeric pace value, goes through Mile2Km and
            // is rounded to whole seconds before formatting.
            3 -> { // 配速
                if (strengthValue.contains("-")) {
                    val split = strengthValue.split("-")
                    val stringBuffer = StringBuffer()
                    for ((index, source) in split.withIndex()) {
                        stringBuffer.append(
                            CommonUtils.getPaceSecondText(
                                UnitConvertUtils.getInstance().Mile2Km(
                                    source.toFloatOrNull() ?:0.0f
                                ).roundToInt())
                        )
                        if (index == 0) {
                            stringBuffer.append(" - ")
                        }
                    }
                    return stringBuffer.toString()
                }
                // A single pace value that is not numeric is returned unchanged, whereas
                // unparseable range parts become 0.
                return strengthValue.toFloatOrNull()?.let {
                    CommonUtils.getPaceSecondText(UnitConvertUtils.getInstance().Mile2Km(it).roundToInt())
                } ?: strengthValue
            }

            else -> {
                strengthValue
            }
        }
    }

    /**
     * 处理心率最大的百分比
     */
    private fun handleTipsStrengthValue(strengthValue: String): String {
        // Appends a percent sign to each part of a range, turning "60-80" into "60% - 80%", or
        // adds it with a space to a single value, turning "70" into "70 %".
        return if (strengthValue.contains("-")) {
            val split = strengthValue.split("-")
            val stringBuffer = StringBuffer()
            for ((index, source) in split.withIndex()) {
                stringBuffer.append("$source%")
                if (index == 0) {
                    stringBuffer.append(" - ")
                }
            }
            return stringBuffer.toString()
        } else {
            "$strengthValue %"
        }
    }

    /**
     * 计算训练的百分比
     *
     * @param heartRate
     */
    private fun getStrengthValue(heartRate: String): String {
        val value = heartRate
        val toFloatOrNull = value.toFloatOrNull()
        // Non-numeric input is returned as it is; otherwise the percentage of the maximum heart
        // rate is rounded to whole beats, so 50 with a maximum of 195 gives 97.5 and then 98.
        if (toFloatOrNull != null) {
            val currentDeviceMac = DeviceDao.getCurrentDeviceMac()
            // With no current device the maximum defaults to 195; otherwise the device's
            // heartZonesMaxValue setting is used.
            val maxValue = if (currentDeviceMac.isNullOrEmpty()) {
                195
            } else {
                DeviceSettingDao.getDeviceSettingModel(currentDeviceMac).heartZonesMaxValue
            }
            return (maxValue * (toFloatOrNull / 100)).roundToInt().toString()
        }
        return value
    }
}

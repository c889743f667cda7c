/*
 * Binds one course entry into a list row: a header showing either the first action's training
 * phase or a repeat-group label, then one inflated sub-row per action with its target and
 * intensity. bind does all the view work and calls handleStrengthValue for the intensity value and
 * handleTipsStrengthValue for the percentage tip. For heart-rate values, both paths go through
 * getStrengthValue. It scales a percentage by the current device's stored maximum heart rate, or
 * by 195 when no device MAC is stored. isFirstLoad lives as long as the holder and decides whether
 * sub-rows from a previous bind must be removed.
 */
package com.evdevan.module.sport.train.adapter.holder.course

import android.content.Context
import android.view.LayoutInflater
import com.evdevan.module.common.extend.hide
import com.evdevan.module.common.extend.ifShow
import com.evdevan.module.common.extend.show
import com.evdevan.module.common.extend.secondToHHmmss
import com.evdevan.module.common.extend.toSafeString
import com.evdevan.module.common.math.MathUtils
import com.evdevan.module.sport.train.adapter.holder.BaseHolder
import com.evdevan.module.sport.train.bean.CourseInfoBean
import com.evdevan.module.sport.train.databinding.ItemCourseInfoBinding
import com.evdevan.module.sport.train.databinding.ItemCourseInfoDiveBinding
import com.evdevan.module.sport.train.helper.TypeAcquisitionHelper
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import kotlin.math.roundToInt

class ItemCourseInfoHolder(val context: Context, val size: Int, val binding: ItemCourseInfoBinding) :
    BaseHolder<CourseInfoBean>(binding.root) {

    /**
     * size is the total item count given at construction, so it must match the adapter's list for
     * the last-position check to hold.
     */
    override fun bind(position: Int, bean: CourseInfoBean) {
        // Action rows are appended with addView, so a second bind first clears the rows added
        // for the previous item.
        if (!isFirstLoad) binding.actionList.removeAllViews()
        isFirstLoad = false
        // A null or empty repeatTimes means a single stage block. This path reads data[0], so data
        // must hold at least one entry here.
        if (bean.repeatTimes.isNullOrEmpty()) {
            val entity = bean.data[0]
            binding.lyCourse.show()
            binding.courseGroup.hide()
            binding.courseLine.hide()
            binding.courseTitle.text = TypeAcquisitionHelper.getTrainingPhaseText(entity.stage)
        } else {
            binding.lyCourse.hide()
            binding.courseGroup.show()
            binding.courseLine.show()
            // The repeat count is inserted as a string into the localized group format.
            binding.courseGroup.text = String.format(
                StringDao.getStringId(R.string.sport_train_report_repeat_group),
                bean.repeatTimes
            )
        }

        // The bottom space is shown only on the last position.
        if (position == size - 1) {
            binding.space.show()
        } else {
            binding.space.hide()
        }
        // Each action gets a fresh sub-row inflated without a parent and appended to actionList in
        // data order.
        for (item in bean.data.listIterator()) {
            val diveView = ItemCourseInfoDiveBinding.inflate(LayoutInflater.from(context), null, false)
            // The action title appears only when libraryId is non-null and positive.
            diveView.actionTitle.ifShow(item.libraryId?.let { it > 0 } == true) {
                diveView.actionTitle.text = TypeAcquisitionHelper.getCourseActionText(item.libraryId ?: 1)
            }
            // The raw value is the fallback whenever the type-specific formatting below cannot
            // parse it.
            var showTargetValue = item.value
            // Type 1 values are seconds. For example "90" becomes whatever secondToHHmmss yields
            // for 90, and a non-numeric value stays as written.
            if (item.type == 1) {
                val toLongOrNull = item.value.toLongOrNull()
                if (toLongOrNull != null) {
                    val time = toLongOrNull.secondToHHmmss()
                    if (time != null) {
                        showTargetValue = time
                    }
                }
            } else if (item.type == 2) {
                // Type 2 values are passed through Km2Mile first. A non-numeric value is treated
                // as 0 rather than shown raw.
                showTargetValue = MathUtils.parseFloat(
                    UnitConvertUtils.getInstance().Km2Mile(item.value.toFloatOrNull() ?: 0.0f), 2, 1
                ).toSafeString()
            }
            diveView.targetValue.text = showTargetValue
            diveView.targetType.text = TypeAcquisitionHelper.getCourseTargetText(item.type)
            val unitStr = TypeAcquisitionHelper.getCourseTargetTextUnit(item.type)
            diveView.targetUnit.ifShow(unitStr.isNotEmpty()) {
                diveView.targetUnit.text = unitStr
            }

            // The percentage tip shows only for intensity types 1 and 2 with a positive range
            // name, e.g. "<tip> (60% - 70%)".
            diveView.strengthBottom.ifShow(item.intensityType in 1..2 && item.intensityRangeName > 0) {
                diveView.strengthBottom.text =
                    TypeAcquisitionHelper.getStrengthTip(item.intensityRangeName) +
                            " (${handleTipsStrengthValue(item.intensityRange)})"
            }
            val typeStr = TypeAcquisitionHelper.getStrengthTypeText(item.intensityType)
            diveView.strengthType.ifShow(typeStr.isNotEmpty()) {
                diveView.strengthType.text = typeStr
            }
            // The value shares the type label's visibility condition, so a value never appears
            // without its label.
            diveView.strengthValue.ifShow(typeStr.isNotEmpty()) {
                diveView.strengthValue.text = handleStrengthValue(item.intensityType, item.intensityRange)
            }
            val unitStr2 = TypeAcquisitionHelper.getStrengthTypeTextUnit(item.intensityType)
            diveView.strengthUnit.ifShow(unitStr2.isNotEmpty()) {
                diveView.strengthUnit.text = unitStr2
            }
            binding.actionList.addView(diveView.root)
        }
    }

    /**
     * Starts true so the first bind skips removeAllViews. Every later bind on this holder clears
     * the old rows.
     */
    var isFirstLoad = true

    /**
     * Types 1 and 2 share identical handling of percent-of-max heart rate. Type 3 is a pace. Any
     * other type returns value unchanged.
     */
    private fun handleStrengthValue(type: Int, value: String): String? {
        when (type) {
            // With max 195, "60-70" becomes "117 - 137" (117.0 and 136.5 rounded half up).
            1 -> return if (value.contains("-")) {
                val split = value.split("-")
                val stringBuffer = StringBuffer()
                // The separator is added only after the first piece. Three pieces like "a-b-c"
                // would join the last two with no separator.
                split.forEachIndexed { index, str ->
                    stringBuffer.append(getStrengthValue(str))
                    if (index == 0) {
                        stringBuffer.append(" - ")
                    }
                }
                stringBuffer.toString()
            } else if (value.contains("<") || value.contains("＜")) {
                "<" + getStrengthValue(value.replace("[^0-9]".toRegex(), ""))
            } else if (value.contains(">") || value.contains("＞")) {
                ">" + getStrengthValue(value.replace("[^0-9]".toRegex(), ""))
            } else {
                getStrengthValue(value)
            }
            // Same branches as type 1. For "<" and ">" every non-digit is stripped, so "<50.5"
            // reads as 505 before scaling.
            2 -> return if (value.contains("-")) {
                val split = value.split("-")
                val stringBuffer = StringBuffer()
                split.forEachIndexed { index, str ->
                    stringBuffer.append(getStrengthValue(str))
                    if (index == 0) {
                        stringBuffer.append(" - ")
                    }
                }
                stringBuffer.toString()
            } else if (value.contains("<") || value.contains("＜")) {
                "<" + getStrengthValue(value.replace("[^0-9]".toRegex(), ""))
            } else if (value.contains(">") || value.contains("＞")) {
                ">" + getStrengthValue(value.replace("[^0-9]".toRegex(), ""))
            } else {
                getStrengthValue(value)
            }

            // Each bound is passed through Mile2Km, rounded to whole seconds, and formatted by
            // getPaceSecondText. A non-numeric bound counts as 0.
            3 -> return if (value.contains("-")) {
                val split = value.split("-")
                val stringBuffer = StringBuffer()
                split.forEachIndexed { index, str ->
                    val parseFloat = UnitConvertUtils.getInstance().Mile2Km(str.toFloatOrNull() ?: 0f)
                        .roundToInt()
                    stringBuffer.append(CommonUtils.getPaceSecondText(parseFloat).toString())
                    if (index == 0) {
                        stringBuffer.append(" - ")
                    }
                }
                stringBuffer.toString()
            } else if (value.contains("<") || value.contains("＜")) {
                val replaceValue = value.replace("[^0-9]".toRegex(), "")
                val parseFloat = UnitConvertUtils.getInstance().Mile2Km(replaceValue.toFloatOrNull() ?: 0f)
                    .roundToInt()
                "<" + CommonUtils.getPaceSecondText(parseFloat)
            } else if (value.contains(">") || value.contains("＞")) {
                val replaceValue = value.replace("[^0-9]".toRegex(), "")
                val parseFloat = UnitConvertUtils.getInstance().Mile2Km(replaceValue.toFloatOrNull() ?: 0f)
                    .roundToInt()
                ">" + CommonUtils.getPaceSecondText(parseFloat)
            } else {
                // A plain pace value with no range or sign is converted and formatted the same way.
                val parseFloat = UnitConvertUtils.getInstance().Mile2Km(value.toFloatOrNull() ?: 0f)
                    .roundToInt()
                CommonUtils.getPaceSecondText(parseFloat).toString()
            }

        }
        // Reached only for types outside 1..3.
        return value
    }

    /**
     * "60-70" becomes "60% - 70%", while a single value gets a space before the sign, e.g. "60 %".
     */
    private fun handleTipsStrengthValue(value: String): String? {
        return if (value.contains("-")) {
            val split = value.split("-")
            val stringBuffer = StringBuffer()
            split.forEachIndexed { index, s ->
                stringBuffer.append(s + "%")
                if (index == 0) {
                    stringBuffer.append(" - ")
                }
            }
            stringBuffer.toString()
        } else {
            "$value %"
        }
    }

    /**
     * Returns the input unchanged when it is not a number, so sign or range text passes through
     * untouched.
     */
    private fun getStrengthValue(heartRate: String): String {
        val toFloatOrNull = heartRate.toFloatOrNull()
        if (toFloatOrNull != null) {
            val mac = DeviceDao.getCurrentDeviceMac()
            // The maximum comes from the settings saved for the current device MAC. Without a
            // stored MAC, 195 is used.
            val heartZonesMaxValue = if (!mac.isNullOrEmpty()) {
                DeviceSettingDao.getDeviceSettingModel(mac).heartZonesMaxValue
            } else 195
            // For example "80" with a maximum of 195 gives 156.0, which is shown as "156".
            return (heartZonesMaxValue * (toFloatOrNull / 100f)).roundToInt().toString()
        }
        return heartRate
    }
}

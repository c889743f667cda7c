/*
 * Shows a workout's analysis in two sections built from a SportResultModel: a performance section
 * (recovery duration and maximal oxygen uptake) and a running dynamics section (ground contact
 * time, vertical amplitude and vertical stride ratio). The view binding is inflated in init and
 * added as this layout's only child before any data arrives. setData then fills both sections,
 * taking every label from StringDao and every level from SportRecordUtils. Each metric row is
 * shown only when its value is positive, and a section is hidden only when none of its metrics are
 * positive. Each call rewrites all texts and visibilities, so the view can be filled again with
 * another model.
 */
package com.evdevan.module.sport.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdevan.module.sport.common.databinding.SportViewXunAnalysisBinding
import com.evdevan.module.sport.utils.SportRecordUtils
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.module.sport.detail.model.SportResultModel
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager
import com.evdevan.module.common.math.MathUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import leo.work.support.Support.Common.DateSupport

class XunSportAnalysisView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Assigned in init, so it is ready before setData or initView can touch it.
     */
    lateinit var binding: SportViewXunAnalysisBinding

    init {
        // Inflated without a parent; the layout params come from the addView call below, which
        // gives full width and content height.
        binding = SportViewXunAnalysisBinding.inflate(LayoutInflater.from(context))
        initView()
        addView(
            binding.root,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        binding.root.draw(canvas)
    }

    private fun initView() {
        // Only the five numeric value fields get the Oswald typeface; the labels keep the layout's
        // font.
        binding.tvRecoveryDurationValue.typeface = TypefaceManager.getInstance().oswaldTypeface
        binding.tvMaxOxygenValue.typeface = TypefaceManager.getInstance().oswaldTypeface
        binding.tvTimeTouchValue.typeface = TypefaceManager.getInstance().oswaldTypeface
        binding.tvAmplitudeValue.typeface = TypefaceManager.getInstance().oswaldTypeface
        binding.tvRatioStrideValue.typeface = TypefaceManager.getInstance().oswaldTypeface
    }

    fun setData(mSportResultModel: SportResultModel) {
        showPerformanceData(mSportResultModel)
        showDynamicsData(mSportResultModel)
    }

    private fun showPerformanceData(mSportResultModel: SportResultModel) {
        // Hides the whole section only when both metrics are zero or negative; each row below
        // makes its own visibility decision.
        binding.rlSportPerformance.visibility =
            if (mSportResultModel.recoveryDuration <= 0 && mSportResultModel.maxOxygenUptake <= 0) View.GONE else View.VISIBLE
        binding.tvSportPerformance.text = StringDao.getStringId(R.string.sport_performance)
        //恢复时长
        binding.tvRecoveryDuration.text = StringDao.getStringId(R.string.sport_recovery_duration)
        binding.tvRecoveryDurationUnit.text = StringDao.getStringId(R.string.unit_xiaoshi2)
        binding.tvRecoveryTime.text = StringDao.getStringId(R.string.sport_recovery_time)
        //摄氧量
        binding.tvMaxOxygen.text = StringDao.getStringId(R.string.sport_max_oxygen)
        binding.tvMaxOxygenUnit.text = StringDao.getStringId(R.string.sport_max_oxygen_unit)

        //恢复时长
        if (mSportResultModel.recoveryDuration > 0) {
            binding.rlRecoveryDuration.visibility = View.VISIBLE
            // recoveryDuration is read as minutes and shown as hours, for example 90 minutes gives
            // 1.5.
            binding.tvRecoveryDurationValue.text =
                MathUtils.formatFloat(mSportResultModel.recoveryDuration / 60f, 1, 1)
            //恢复时间=运动开始时刻+运动时长+恢复时间
            var recoveryTimestamp: Long =
                mSportResultModel.createTime * 1000 + SportResultModel.getMenuValue(
                    "motionDuration",
                    mSportResultModel.manuList
                )
                    .toFloat()
                    .toLong() * 1000L
            // Adds the recovery minutes as milliseconds: 90 minutes adds 5,400,000 ms, giving
            // 8,200,000 in the example above.
            recoveryTimestamp =
                recoveryTimestamp + mSportResultModel.recoveryDuration * 60 * 1000L
            binding.tvRecoveryTimeValue.text =
                DateSupport.toString(recoveryTimestamp, "MM/dd EEEE HH:mm")
        } else {
            binding.rlRecoveryDuration.visibility = View.GONE
        }

        //摄氧量
        if (mSportResultModel.maxOxygenUptake > 0) {
            binding.rlMaxOxygen.visibility = View.VISIBLE
            binding.tvMaxOxygenValue.text = mSportResultModel.maxOxygenUptake.toString()
            binding.tvMaxOxygenPerformance.text =
                StringDao.getStringId(R.string.sport_max_oxygen_performance)
            // A gender of 1 selects the male wording below; any other value selects the female
            // wording.
            val sex = UserDao.getUser().gender
            val level = SportRecordUtils.getMaxOxygenLevel(sex, mSportResultModel.maxOxygenUptake)
            // The level is drawn on a seven-step scale, with one label for the current value and
            // one for the average.
            binding.layoutMaxOxygenLevel.setLevel(
                level,
                7,
                StringDao.getStringId(R.string.level_current),
                StringDao.getStringId(R.string.level_average)
            )
            // The "---" placeholder in the chosen template is replaced with the text for the
            // computed level.
            if (sex == 1) {
                binding.tvMaxOxygenPerformance.text =
                    StringDao.getStringId(R.string.sport_max_oxygen_performance_male)
                        .replace("---", SportRecordUtils.getMaxOxygenLevelText(level))
            } else {
                binding.tvMaxOxygenPerformance.text =
                    StringDao.getStringId(R.string.sport_max_oxygen_performance_female)
                        .replace("---", SportRecordUtils.getMaxOxygenLevelText(level))
            }
        } else {
            binding.rlMaxOxygen.visibility = View.GONE
        }
    }


    private fun showDynamicsData(mSportResultModel: SportResultModel) {
        // Each average is taken from the statistics model for its key. Truncating to Int means an
        // average of 0.9 becomes 0, which hides that row.
        val timeTouch = SportResultModel.getStatisticsModel(
            "timeTouch", mSportResultModel.statisData, mSportResultModel.manuList
        ).avg.toInt()
        val amplitude = SportResultModel.getStatisticsModel(
            "amplitude", mSportResultModel.statisData, mSportResultModel.manuList
        ).avg.toFloat()
        val ratioStride = SportResultModel.getStatisticsModel(
            "ratioStride", mSportResultModel.statisData, mSportResultModel.manuList
        ).avg.toInt()
        // !(amplitude > 0) is also true for NaN, so a NaN amplitude counts as missing in the same
        // way as zero.
        binding.rlSportDynamics.visibility =
            if (timeTouch <= 0 && !(amplitude > 0) && ratioStride <= 0) View.GONE else View.VISIBLE
        binding.tvSportDynamics.text = StringDao.getStringId(R.string.sport_detailed_run_dynamics)

        //平均触地时间
        if (timeTouch > 0) {
            binding.rlTimeTouch.visibility = View.VISIBLE
            binding.tvTimeTouch.text = StringDao.getStringId(R.string.sport_avg_touch_down_time)
            binding.tvTimeTouchValue.text = timeTouch.toString()
            binding.tvTimeTouchValueUnit.text = "ms"
            // Element 0 of the returned array is the level index, parsed to Int for a five-step
            // scale, and element 1 is its label; no second label is passed.
            val timeTouchLevel = SportRecordUtils.getTimeTouchLevel(timeTouch)
            binding.layoutTimeTouchLevel.setLevel(
                timeTouchLevel[0].toInt(), 5, timeTouchLevel[1], null
            )
        } else {
            binding.rlTimeTouch.visibility = View.GONE
        }

        //平均垂直振幅
        if (amplitude > 0) {
            binding.rlAmplitude.visibility = View.VISIBLE
            binding.tvAmplitude.text = StringDao.getStringId(R.string.sport_avg_vertical_amplitude)
            // The shown unit follows UnitConvertUtils.unit: 1 gives "cm" and any other value gives
            // "in". The number is the amplitude passed through CM2Inch.
            binding.tvAmplitudeValue.text =
                MathUtils.formatFloat(UnitConvertUtils.getInstance().CM2Inch(amplitude), 1, 1)
            binding.tvAmplitudeValueUnit.text = if (UnitConvertUtils.getInstance().unit == 1) "cm" else "in"
            val amplitudeLevel = SportRecordUtils.getAmplitudeLevel(amplitude)
            binding.layoutAmplitudeLevel.setLevel(
                amplitudeLevel[0].toInt(), 5, amplitudeLevel[1], null
            )
        } else {
            binding.rlAmplitude.visibility = View.GONE
        }

        //平均垂直步幅比
        if (ratioStride > 0) {
            binding.rlRatioStride.visibility = View.VISIBLE
            binding.tvRatioStride.text =
                StringDao.getStringId(R.string.sport_avg_vertical_stride_ratio)
            binding.tvRatioStrideValue.text = ratioStride.toString()
            binding.tvRatioStrideValueUnit.text = "%"
            // Same contract as the ground contact level: index at position 0 and label at position
            // 1.
            val ratioStrideLevel = SportRecordUtils.getRatioStrideLevel(ratioStride)
            binding.layoutRatioStrideLevel.setLevel(
                ratioStrideLevel[0].toInt(), 5, ratioStrideLevel[1], null
            )
        } else {
            binding.rlRatioStride.visibility = View.GONE
        }
    }


}

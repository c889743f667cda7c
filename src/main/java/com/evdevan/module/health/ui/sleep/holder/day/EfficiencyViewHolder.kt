/*
 * Binds the sleep-day efficiency card: a gauge with a percentage and status label, the awake
 * duration and awakening count, and an info icon that opens an explanation dialog. bind either
 * selects the no-data state or converts info's raw score through resolveEfficiencyPercent, then
 * hands everything to bindEfficiencyPanel. The info click is rebound on every call. The companion
 * helpers keep no state and act only on the binding passed in.
 */
package com.evdevan.module.health.ui.sleep.holder.day

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.evdevan.module.common.date.TimeUtils
import com.evdevan.module.health.databinding.HealthItemDayEfficiencyBinding
import com.evdevan.module.health.widget.day.SleepEfficiencyGaugeView
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureSleepInfo
import com.evdevan.xunoversea.mibrofit.base.utils.chart.HomeItemAdapterUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipBottomDialog

import kotlin.math.roundToInt

/**
 * 睡眠日：睡眠效率模块。
 */
class EfficiencyViewHolder(
    val binding: HealthItemDayEfficiencyBinding,
) : RecyclerView.ViewHolder(binding.root) {

    private companion object {
        /**
         * Bands are checked from the top down. 85 and above map to the first label, 70 to 84 to
         * the second, 50 to 69 to the third, and anything lower to the last.
         */
        fun efficiencyStatusLabelRes(pct: Int): Int =
            when {
                pct >= 85 -> R.string.sport_max_oxygen_level_6
                pct >= 70 -> R.string.sport_max_oxygen_level_5
                pct >= 50 -> R.string.sport_max_oxygen_level_3
                else -> R.string.sport_run_dynamics_level_1
            }

        /**
         * Unwraps ContextWrapper layers until an Activity is found. It returns null for a
         * non-wrapper context or after 16 steps, so a deep or cyclic chain cannot loop forever.
         */
        fun findActivity(context: Context?): Activity? {
            var c = context
            var guard = 0
            while (c != null && guard++ < 16) {
                if (c is Activity) return c
                if (c is ContextWrapper) c = c.baseContext else break
            }
            return null
        }

        /**
         * A click does nothing when no Activity is found, because the dialog needs one.
         */
        fun bindEfficiencyInfoDialogClick(binding: HealthItemDayEfficiencyBinding) {
            binding.ivSleepV3EfficiencyInfo.setOnClickListener {
                findActivity(binding.root.context)?.let { activity ->
                    val title = StringDao.getStringId(R.string.homedetail_sleep_efficiencies_iswhat)
                    // The description string serves as a format pattern, with the efficiency term
                    // as its only argument.
                    val core = String.format(
                        StringDao.getStringId(R.string.homedetail_sleep_efficiencies_des),
                        StringDao.getStringId(R.string.homedetail_sleep_efficiencies),
                    )
                    CommonTipBottomDialog(activity, title, "$core\n", arrayOf()).show()
                }
            }
        }

        fun bindEfficiencyPanel(
            efficiencyBinding: HealthItemDayEfficiencyBinding,
            pct: Int?,
            awakeMin: Int,
            awakeTimes: Int,
            noData: Boolean = false
        ) {
            // The snap mode is set before branching, so it also applies in the no-data state.
            efficiencyBinding.sleepEfficiencyGauge.setPointerSnapMode(
                SleepEfficiencyGaugeView.PointerSnapMode.EFFICIENCY,
            )
            // noData takes precedence over pct and also blanks the awake fields. The null-pct path
            // below still fills those fields from awakeMin and awakeTimes.
            if (noData) {
                efficiencyBinding.tvSleepV3EfficiencyScoreNum.text = "- -"
                efficiencyBinding.tvSleepV3EfficiencyScoreUnit.visibility = View.GONE
                efficiencyBinding.sleepEfficiencyGauge.setPercent(0)
                efficiencyBinding.sleepEfficiencyGauge.setDataActive(false)
                efficiencyBinding.sleepEfficiencyGauge.setShowPointer(false)
                efficiencyBinding.tvSleepV3EfficiencyCenterText.text = ""
                efficiencyBinding.tvSleepV3EfficiencyCenterText.visibility = View.GONE
                efficiencyBinding.tvSleepV3EffAwakeValue.text = "- -"
                efficiencyBinding.tvSleepV3EffAwakeningsValue.text = "- -"
                return
            }
            
            // The unit label is shown only next to a real number. When pct is null, the gauge is
            // reset to 0 with its pointer hidden.
            if (pct != null) {
                efficiencyBinding.tvSleepV3EfficiencyScoreNum.text = pct.toString()
                efficiencyBinding.tvSleepV3EfficiencyScoreUnit.visibility = View.VISIBLE
                efficiencyBinding.sleepEfficiencyGauge.setPercent(pct)
                efficiencyBinding.sleepEfficiencyGauge.setDataActive(true)
                efficiencyBinding.sleepEfficiencyGauge.setShowPointer(true)
                efficiencyBinding.tvSleepV3EfficiencyCenterText.visibility = View.VISIBLE
                efficiencyBinding.tvSleepV3EfficiencyCenterText.text =
                    efficiencyBinding.root.context.getText(efficiencyStatusLabelRes(pct))
            } else {
                efficiencyBinding.tvSleepV3EfficiencyScoreNum.text = "- -"
                efficiencyBinding.tvSleepV3EfficiencyScoreUnit.visibility = View.GONE
                efficiencyBinding.sleepEfficiencyGauge.setPercent(0)
                efficiencyBinding.sleepEfficiencyGauge.setDataActive(false)
                efficiencyBinding.sleepEfficiencyGauge.setShowPointer(false)
                efficiencyBinding.tvSleepV3EfficiencyCenterText.text = ""
                efficiencyBinding.tvSleepV3EfficiencyCenterText.visibility = View.GONE
            }
            // Zero awake minutes still goes through min2Dhm and dealWithTime instead of showing
            // the placeholder.
            val awake = TimeUtils.min2Dhm(awakeMin)
            efficiencyBinding.tvSleepV3EffAwakeValue.text =
                HomeItemAdapterUtils.dealWithTime(awake, 10, com.evdevan.module.health.R.color.color_txt_black)
            // The count is shown as a plain number, so 0 displays as "0".
            efficiencyBinding.tvSleepV3EffAwakeningsValue.text = awakeTimes.toString()
        }
    }

    fun bind(info: HomeFeatureSleepInfo, isEmpty: Boolean) {
        if (isEmpty) {
            // The null and zero arguments are ignored here because noData is true.
            bindEfficiencyPanel(binding, null, 0, 0, true)
        } else {
            bindEfficiencyPanel(binding, resolveEfficiencyPercent(info), info.awakeTime, info.awakeCount, false)
        }
        // Setting the listener on every bind replaces the previous one, so a recycled holder keeps
        // a single listener.
        bindEfficiencyInfoDialogClick(binding)
    }

    /**
     * A score of 0 or below yields null, which shows the placeholder. Otherwise the score is
     * rounded and clamped, so 87.6 gives 88 and 130 gives 100.
     */
    private fun resolveEfficiencyPercent(info: HomeFeatureSleepInfo): Int? =
        info.efficiencyScore.takeIf { it > 0f }?.roundToInt()?.coerceIn(0, 100)
}

/*
 * Binds one RecyclerView sleep-sufficiency card: a header score, four minute rows (healthMin,
 * sleep time, debt, need), three progress bars, a segment view fed the resting heart rate count,
 * and two info icons that open tip bottom dialogs. bind either fills every part with
 * zero/placeholder values or parses the first usable JSON entry of the sufficiency list. The bars
 * get debt already zeroed by effectiveDebtMin, while the debt row gets the raw debt and applies
 * the same rule through formatDebtMin. Click listeners are set again on each bind, replacing
 * earlier ones.
 */
package com.evdevan.module.health.ui.sleep.holder.day

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.evdevan.module.health.databinding.HealthItemDaySufficiencyBinding
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureSleepInfo
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipBottomDialog
import kotlin.math.max
import kotlin.math.roundToInt
import org.json.JSONObject

class SufficiencyViewHolder(val binding: HealthItemDaySufficiencyBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(info: HomeFeatureSleepInfo, isEmpty: Boolean) {
        // When isEmpty is true, info is never read; the segment view gets 0 and the need row shows
        // its formatted value, which is "- -" for 0 minutes.
        if (isEmpty) {
            bindSufficiencyHeader(binding, null, false)
            bindSufficiencyMetricRows(binding, 0, 0, 0, 0, false)
            bindSufficiencyBars(binding, 0, 0, 0, 0)
            binding.llSleepNeedSegments.setRestingHeartRateCount(0f)
            bindInfoDialogClicks(binding)
        } else {
            val detail = parseSufficiencyListDetail(info)
            val req = detail?.requirementMin ?: 0
            val actual = detail?.durationMin ?: 0
            val score = detail?.healthMinMin ?: 0
            val debtTotal = detail?.debtMin ?: 0
            // Example: req 480 and actual 510 give debt 0 for the bars, and the debt row also
            // shows "0:00" because formatDebtMin checks the same condition.
            val debt = effectiveDebtMin(debtTotal, req, actual)
            // A null, zero or negative score leaves scoreText null, so the header shows "- -" and
            // hides the percent unit.
            val scoreText = info.sufficiencyScore?.takeIf { it > 0f }?.let { CommonUtils.removeTailZero(it.toString()) }
            bindSufficiencyHeader(binding, scoreText, scoreText != null)
            // When the rounded count is 1..7, the need row shows "- -" instead of the requirement
            // minutes.
            val segmentsVisible = isSleepNeedSegmentsVisible(info.restingHeartRateCount)
            bindSufficiencyMetricRows(binding, score, actual, debtTotal, req, segmentsVisible)
            bindSufficiencyBars(binding, score, actual, debt, req)
            binding.llSleepNeedSegments.setRestingHeartRateCount(info.restingHeartRateCount)
            bindInfoDialogClicks(binding)
        }
    }

    /**
     * All values are minutes; debtMin is clamped so it is never negative.
     */
    private data class SufficiencyListDetail(
        val durationMin: Int,
        val healthMinMin: Int,
        val debtMin: Int,
        val requirementMin: Int
    )

    // Uses the first list entry whose y value is a JSON object carrying any non-zero duration, healthMin or requirement.
    private fun parseSufficiencyListDetail(info: HomeFeatureSleepInfo): SufficiencyListDetail? {
        val entry = info.sufficiencyList.firstNotNullOfOrNull { bean ->
            val raw = bean.y.trim()
            // Non-object y values are skipped without attempting a parse.
            if (raw.isEmpty() || !raw.startsWith("{")) return@firstNotNullOfOrNull null
            try {
                val o = JSONObject(raw)
                val duration = o.optInt("duration", 0)
                val healthMin = o.optInt("healthMin", 0)
                val debtRaw = o.optInt("debt", 0)
                // A negative debt is stored as 0.
                val debt = debtRaw.coerceAtLeast(0)
                val requirement = o.optInt("requirement", 0)
                // Debt alone does not make an entry usable; all three other fields must not be
                // zero or below.
                if (duration <= 0 && healthMin <= 0 && requirement <= 0) return@firstNotNullOfOrNull null
                SufficiencyListDetail(duration, healthMin, debt, requirement)
            } catch (e: Throwable) {
                null
            }
        }
        return entry
    }

    private fun formatMin(minutes: Int): String {
        // Zero or negative minutes show the placeholder; otherwise 135 becomes "2:15".
        if (minutes <= 0) return "- -"
        val h = minutes / 60
        val m = minutes % 60
        return String.format("%d:%02d", h, m)
    }

    private fun formatDebtMin(debtMin: Int, requirementMin: Int, sleepMin: Int): String {
        // Only a positive requirement strictly below sleep time gives "0:00"; sleep equal to the
        // requirement falls through, so a 0 debt there shows "- -".
        if (requirementMin in 1..<sleepMin) return "0:00"
        return formatMin(debtMin)
    }

    // Sleeping longer than the requirement leaves no debt.
    private fun effectiveDebtMin(debtMin: Int, requirementMin: Int, sleepMin: Int): Int =
        if (requirementMin in 1..<sleepMin) 0 else debtMin

    /**
     * Only the first occurrence of each term is coloured; empty terms and terms not found are
     * ignored.
     */
    private fun highlightSleepV3TipTerms(context: Context, fullText: String, vararg terms: String): CharSequence {
        val s = SpannableString(fullText)
        val color = ContextCompat.getColor(context, R.color.color_health_sleep_sober)
        terms.forEach { term ->
            if (term.isEmpty()) return@forEach
            val start = fullText.indexOf(term)
            if (start >= 0) {
                s.setSpan(ForegroundColorSpan(color), start, start + term.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return s
    }

    private fun showSleepV3TipBottomDialog(context: Context, title: String, body: String, highlightTerm: String) {
        // Highlighting runs on this same string, so span indexes match the text the dialog finally
        // shows.
        val bodyWithTrail = "$body\n"
        // The dialog is built with plain text, then its content view is given the spanned version
        // before show.
        CommonTipBottomDialog(
            context,
            title,
            bodyWithTrail,
            emptyArray(),
        ).also { dialog ->
            dialog.binding.tvContent.text = highlightSleepV3TipTerms(context, bodyWithTrail, highlightTerm)
        }.show()
    }

    private fun bindSufficiencyInfoDialogClick(binding: HealthItemDaySufficiencyBinding) {
        binding.ivSleepV3SufficiencyInfo.setOnClickListener {
            val context = binding.root.context
            val title = StringDao.getStringId(R.string.homedetail_sleep_sufficient_iswhat).toString()
            val tipHighlight = StringDao.getStringId(R.string.homedetail_sleep_sufficient)
            // The sufficiency term is inserted into the description format, and that same term is
            // what gets highlighted.
            val tipBody = String.format(
                StringDao.getStringId(R.string.homedetail_sleep_sufficient_des2),
                StringDao.getStringId(R.string.homedetail_sleep_sufficient)
            )
            showSleepV3TipBottomDialog(context, title, tipBody, tipHighlight)
        }
    }

    private fun bindSleepNeedInfoDialogClick(binding: HealthItemDaySufficiencyBinding) {
        binding.ivSleepV3MetricNeedInfo.setOnClickListener {
            val context = binding.root.context
            val title = StringDao.getStringId(R.string.homedetail_sleep_demand_iswhat).toString()
            val tipHighlight = StringDao.getStringId(R.string.homedetail_sleep_demand)
            val tipBody = String.format(
                StringDao.getStringId(R.string.homedetail_sleep_demand_des3),
                StringDao.getStringId(R.string.homedetail_sleep_demand)
            )
            showSleepV3TipBottomDialog(context, title, tipBody, tipHighlight)
        }
    }

    private fun bindSufficiencyHeader(
        binding: HealthItemDaySufficiencyBinding,
        scoreMain: String?,
        showPercentUnit: Boolean
    ) {
        binding.tvSleepV3SufficiencyTitle.setText(StringDao.getStringId(R.string.homedetail_sleep_sufficient))
        // A null score always hides the unit, whatever showPercentUnit says.
        if (scoreMain != null) {
            binding.tvSleepV3SufficiencyScore.setText(scoreMain)
            binding.tvSleepV3SufficiencyScoreUnit.visibility = if (showPercentUnit) android.view.View.VISIBLE else android.view.View.GONE
        } else {
            binding.tvSleepV3SufficiencyScore.setText("- -")
            binding.tvSleepV3SufficiencyScoreUnit.visibility = android.view.View.GONE
        }
    }

    private fun isSleepNeedSegmentsVisible(restingHeartRateCount: Float): Boolean {
        // Rounding decides visibility: 0.4 becomes 0 and 7.5 becomes 8, both hidden.
        val segmentCount = restingHeartRateCount.roundToInt()
        return segmentCount in 1..7
    }

    private fun bindSufficiencyMetricRows(
        binding: HealthItemDaySufficiencyBinding,
        healthMinMin: Int,
        durationMin: Int,
        debtMin: Int,
        requirementMin: Int,
        showNeedMinuteSegments: Boolean
    ) {
        binding.tvSleepV3MetricHealthMinLabel.setText(StringDao.getStringId(R.string.homedetail_sleep_smallHealth))
        binding.tvSleepV3MetricSleepTimeLabel.setText(
            StringDao.getStringId(R.string.home_shuimian).toString() +
                StringDao.getStringId(R.string.sport_record_time).toString()
        )
        binding.tvSleepV3MetricDebtLabel.setText(StringDao.getStringId(R.string.homedetail_sleep_debt))
        binding.tvSleepV3MetricNeedLabel.setText(StringDao.getStringId(R.string.homedetail_sleep_demand))
        binding.tvSleepV3MetricHealthMinValue.text = formatMin(healthMinMin)
        binding.tvSleepV3MetricSleepTimeValue.text = formatMin(durationMin)
        binding.tvSleepV3MetricDebtValue.text = formatDebtMin(debtMin, requirementMin, durationMin)
        // The need row shows "- -" while need segments are shown, even when the requirement is
        // known.
        binding.tvSleepV3MetricNeedValue.text = if (showNeedMinuteSegments) "- -" else formatMin(requirementMin)
    }

    private fun applyHealthMinVsNeedBar(bar: LinearProgressIndicator, progressPct: Int) {
        // Values are clamped to 0..100 and set without animation.
        bar.setProgressCompat(progressPct.coerceIn(0, 100), false)
    }

    private fun applySleepNeedBar(bar: LinearProgressIndicator, progressPct: Int) {
        bar.setProgressCompat(progressPct.coerceIn(0, 100), false)
    }

    // Progress shows the actual-sleep share of actual plus debt.
    private fun applyActualDebtBar(bar: LinearProgressIndicator, bluePct: Int, orangePct: Int) {
        // Both shares zero leaves an empty bar.
        if (bluePct <= 0 && orangePct <= 0) {
            bar.setProgressCompat(0, false)
            return
        }
        // Example: blue 75 and orange 25 give 75; no orange means a full bar, and orange with no
        // blue gives 0.
        val p = if (orangePct > 0) {
            if (bluePct <= 0) {
                0
            } else {
                (bluePct * 100f / (bluePct + orangePct).coerceAtLeast(1))
                    .roundToInt()
                    .coerceIn(0, 100)
            }
        } else {
            100
        }
        bar.setProgressCompat(p, false)
    }

    private fun bindSufficiencyBars(
        binding: HealthItemDaySufficiencyBinding,
        score: Int,
        actual: Int,
        debt: Int,
        req: Int
    ) {
        // Shares use integer division by req floored at 1: healthMin 360 of req 480 gives 75; with
        // req 0 any positive value clamps to 100.
        applyHealthMinVsNeedBar(
            binding.pbSleepV3HealthMinVsNeed,
            (score * 100 / max(req, 1)).coerceIn(0, 100)
        )
        // Debt here is the effective debt, so oversleeping leaves only the blue share and a full
        // bar.
        applyActualDebtBar(
            binding.pbSleepV3ActualDebtBar,
            (actual * 100 / max(req, 1)).coerceIn(0, 100),
            (debt * 100 / max(req, 1)).coerceIn(0, 100)
        )
        // The need bar is either full or empty, depending only on whether a requirement exists.
        applySleepNeedBar(binding.pbSleepV3SleepNeedBar, 100.takeIf { req > 0 } ?: 0)
    }

    /**
     * Each info icon gets its listener on every bind, so dialogs read the current binding's
     * context.
     */
    private fun bindInfoDialogClicks(binding: HealthItemDaySufficiencyBinding) {
        bindSufficiencyInfoDialogClick(binding)
        bindSleepNeedInfoDialogClick(binding)
    }

}

/*
 * Renders three sleep-stage rows (REM, light and deep). Each row has a title with a percentage, an
 * h:mm duration and a colored progress bar. Callers build a Data directly, from
 * HomeFeatureSleepInfo through dataFromInfo, or use the all-zero placeholder, then pass it to
 * bind. bind decides visibility and fills each row through the private formatting helpers and
 * bindBar. When total minutes are zero, the view hides itself unless showWhenEmpty is set; in that
 * case the rows show "--" and titles without a percentage. ensureRelayoutAfterBind can follow bind
 * to request layout again later.
 */
package com.evdevan.module.health.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.evdevan.module.health.databinding.HealthViewSleepStageBreakdownBinding
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureSleepInfo
import java.util.Locale

/**
 * 睡眠阶段三行迷你柱；展示各阶段时长与占比。
 */
class SleepStageBreakdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val vb =
        HealthViewSleepStageBreakdownBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Ratios are percentages that are clamped to 0..100 only when shown. dataFromInfo clamps
     * minutes to at least 0, but constructing Data directly does not.
     */
    data class Data(
        val deepMin: Int,
        val lightMin: Int,
        val remMin: Int,
        val deepRatio: Int = 0,
        val lightRatio: Int = 0,
        val remRatio: Int = 0,
    )

    companion object {
        /**
         * 各项均为 0 的占位数据；空态文案由 [bind] 处理。
         */
        val EMPTY_PLACEHOLDER_DATA: Data = Data(deepMin = 0, lightMin = 0, remMin = 0)

        // Negative minute counts become 0 so they cannot pull the total below zero. Ratios are
        // copied as they are and clamped at display time.
        fun dataFromInfo(info: HomeFeatureSleepInfo): Data =
            Data(
                deepMin = info.deepSleepTime.coerceAtLeast(0),
                lightMin = info.lightSleepTime.coerceAtLeast(0),
                remMin = info.remSleepTime.coerceAtLeast(0),
                deepRatio = info.deepRatio,
                lightRatio = info.lightRatio,
                remRatio = info.remRatio,
            )

        private fun formatDuration(empty: Boolean, minutes: Int): String {
            if (empty) return "--"
            // Splits minutes into hours and zero-padded minutes, so 95 becomes "1:35". The fixed
            // Locale keeps the digit format independent of the device locale.
            return String.format(Locale.ENGLISH, "%d:%02d", minutes / 60, minutes % 60)
        }

        private fun formatTitle(empty: Boolean, @StringRes titleRes: Int, ratio: Int): String {
            val t = StringDao.getStringId(titleRes)
            if (empty) return t
            // A ratio of 130 is shown as the title followed by "100%".
            return "$t ${ratio.coerceIn(0, 100)}%"
        }

        private fun progressFromRatio(empty: Boolean, ratio: Int): Int {
            if (empty) return 0
            return ratio.coerceIn(0, 100)
        }
    }

    fun bind(data: Data, showWhenEmpty: Boolean = false) {
        val total = data.deepMin + data.lightMin + data.remMin
        // Hide the view when no stage has minutes and the caller did not ask for an empty state.
        if (total <= 0 && !showWhenEmpty) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // empty is true only in the showWhenEmpty, zero-total case, and it switches every helper
        // to placeholder output.
        val empty = showWhenEmpty && total <= 0
        // The REM row appears when it has minutes or in the empty state, and only if
        // DeviceDao.isSupport(92) returns true.
        val showRem =
            (data.remMin > 0 || empty) && DeviceDao.isSupport(92)
        vb.rowSleepStageRem.visibility = if (showRem) View.VISIBLE else View.GONE
        if (showRem) {
            vb.tvSleepStageRemTitle.text =
                formatTitle(empty, R.string.sleep_rem, data.remRatio)
            vb.tvSleepStageRemTime.text = formatDuration(empty, data.remMin)
            bindBar(vb.pbSleepStageRem, R.color.color_health_sleep_rem, progressFromRatio(empty, data.remRatio))
        } else {
            // The hidden REM bar is still reset to 0, so a reused view does not keep an earlier
            // value.
            bindBar(vb.pbSleepStageRem, R.color.color_health_sleep_rem, 0)
        }
        vb.tvSleepStageLightTitle.text =
            formatTitle(empty, R.string.qinyou_qianshui, data.lightRatio)
        vb.tvSleepStageLightTime.text = formatDuration(empty, data.lightMin)
        bindBar(vb.pbSleepStageLight, R.color.color_health_sleep_light, progressFromRatio(empty, data.lightRatio))
        vb.tvSleepStageDeepTitle.text =
            formatTitle(empty, R.string.qinyou_shenshui, data.deepRatio)
        vb.tvSleepStageDeepTime.text = formatDuration(empty, data.deepMin)
        bindBar(vb.pbSleepStageDeep, R.color.color_health_sleep_deep, progressFromRatio(empty, data.deepRatio))
        requestLayout()
    }

    /**
     * 在下一帧重新请求本视图及父视图布局。
     */
    fun ensureRelayoutAfterBind() {
        // Posting defers both layout requests to a later main-thread message, so the parent also
        // measures again after bind changes visibility.
        post {
            requestLayout()
            (parent as? View)?.requestLayout()
        }
    }

    fun clear() {
        visibility = View.GONE
    }

    /**
     * Track and indicator colors are applied again on every bind, and progress is clamped once
     * more before it is set without animation.
     */
    private fun bindBar(bar: LinearProgressIndicator, indicatorColorRes: Int, progress: Int) {
        bar.setTrackColor(ContextCompat.getColor(context, R.color.color_sleep_pro_bg))
        bar.setIndicatorColor(ContextCompat.getColor(context, indicatorColorRes))
        bar.setProgressCompat(progress.coerceIn(0, 100), false)
    }
}

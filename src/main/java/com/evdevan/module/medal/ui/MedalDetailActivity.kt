/*
 * Shows the detail screen for one badge. It reads a badge id and a fromPage flag from the intent,
 * loads the badge through MedalViewModel and binds the title, the description or progress, the
 * share button, and an optional training-record card. The loaded model is kept in badgeInfo so the
 * share and record-card clicks can act on it later. The top-level extensions decide whether the
 * training data has anything to show, then pick one metric and its unit string. That metric is a
 * distance, count, kcal, altitude or fallback value, with unit conversion done through
 * UnitConvertUtils.
 */
package com.evdevan.module.medal.ui

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.therouter.TheRouter
import leo.work.support.Support.Common.Get
import leo.work.support.Support.ToolSupport.LeoSupport
import com.evdevan.module.medal.R
import com.evdevan.module.medal.databinding.MedalActivityDetailBinding
import com.evdevan.module.medal.model.medal.formatProgressLabel
import com.evdevan.module.medal.model.medal.MedalShareBadgePayload
import com.evdevan.module.medal.router.MedalPageNavigator
import com.evdevan.module.medal.viewmodel.MedalViewModel
import com.evdevan.xunoversea.mibrofit.base.BaseActivity
import com.evdevan.xunoversea.mibrofit.base.interfaces.sport.ISportService
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeInfoModel
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeInfoTrainModel
import com.evdevan.xunoversea.mibrofit.base.model.medal.progressPercentCoerced
import com.evdevan.xunoversea.mibrofit.base.model.medal.resolvedIconUrl
import com.evdevan.xunoversea.mibrofit.base.model.medal.shouldShowMedalProgressStrip
import com.evdevan.xunoversea.mibrofit.base.model.medal.shouldShowMedalProgressStripForObtainedXn
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager
import com.evdevan.xunoversea.mibrofit.base.utils.isUsableForUi
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog
import com.evdevan.module.common.date.TimeUtils
import com.evdevan.module.common.math.MathUtils
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import java.util.Locale
import kotlin.math.abs

/**
 * 成就详情
 */
class MedalDetailActivity : BaseActivity() {

    private lateinit var binding: MedalActivityDetailBinding
    private val medalViewModel: MedalViewModel by viewModels()
    /**
     * Stays 0 when the intent carries no id; loadData treats any value <= 0 as invalid and closes
     * the screen.
     */
    private var badgeId: Int = 0
    /** 来自上一页时，运动训练记录卡片保持 gone */
    private var fromPage: Boolean = false
    /** 当前详情数据，用于分享和跳转运动详情页 */
    private var badgeInfo: BadgeInfoModel? = null

    override fun setLayout(): Int = R.layout.medal_activity_detail

    override fun initData(savedInstanceState: Bundle?) {
        // The extra keys must match what callers put in the intent; loadData needs this to have
        // run because it reads badgeId.
        badgeId = intent.getIntExtra("badgeId", 0)
        fromPage = intent.getBooleanExtra("fromPage", false)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Bound to rootView, so every later use of binding depends on this having run first.
        binding = MedalActivityDetailBinding.bind(rootView)
        LeoSupport.fullScreenWithInsets(this, binding.medalDetailRoot, false, true)
        // The view is looked up with a nullable result, so a layout without a statusBar view
        // simply skips the black fill and the status-bar-height sizing.
        findViewById<View>(R.id.statusBar)?.let { bar ->
            bar.setBackgroundColor(ContextCompat.getColor(this, com.evdevan.xunoversea.mibrofit.base.R.color.black))
            LeoSupport.setParams(bar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(this))
        }
        // A null typeface leaves the layout's default font on the record value.
        TypefaceManager.getInstance().getLeagueGothic()?.let { f ->
            binding.medalDetailRecordTvValue.typeface = f
        }
    }

    override fun loadData() {
        if (badgeId <= 0) {
            finish()
            return
        }
        // Three callbacks are passed: a loading toggle for the night-style dialog, a message shown
        // as a toast, and the data callback with a fromCache flag.
        medalViewModel.loadBadgeInfo(
            badgeId,
            { loading ->
                if (loading) {
                    LoadingDialog.showLoadingNight(this)
                } else {
                    LoadingDialog.dismissLoading()
                }
            },
            { ToastUtils.show(it) },
            { info, fromCache ->
                if (!isUsableForUi()) return@loadBadgeInfo
                // Only a fresh response with no badgeId closes the screen; cached data with a null
                // id is still bound.
                if (!fromCache && info.badgeId == null) {
                    finish()
                    return@loadBadgeInfo
                }
                // Each delivery, cached or fresh, replaces badgeInfo before rebinding, so later
                // clicks use the latest data.
                badgeInfo = info
                loadMedalImage(binding.medalDetailHeroIv, info.resolvedIconUrl())
                bindBadgeInfo(info)
            }
        )
    }

    override fun initListener() {
        binding.medalDetailFlBack.setOnClickListener { finish() }
        binding.medalDetailBtnShare.setOnClickListener {
            // Clicks before any data arrives do nothing.
            val data = badgeInfo ?: return@setOnClickListener
            val payload = MedalShareBadgePayload.fromBadgeInfo(data)
            // An empty payload is dropped rather than opening a blank share card.
            if (payload.isEmpty()) return@setOnClickListener
            MedalPageNavigator.openMedalShareCard(this, payload)
        }
        binding.medalDetailCardRecord.setOnClickListener {
            navigateToSportRecordDetail()
        }
    }

    private fun bindBadgeInfo(data: BadgeInfoModel) {
        // The subtitle and statistic views are always hidden on this screen.
        binding.medalDetailTvSubtitle.visibility = View.GONE

        updateShareButtonVisibility(data)

        binding.medalDetailTvTitle.text = data.badgeName ?: ""

        bindMedalDetailProgress(data)

        binding.medalDetailTvStatistic.visibility = View.GONE

        // fromPage set to true suppresses the record card even when the training data has content.
        val showRecord = !fromPage && data.hasDisplayableTrainSection()
        if (showRecord) {
            // Cannot throw here, because hasDisplayableTrainSection returns true only when
            // trainData is non-null.
            val td = checkNotNull(data.trainData)
            binding.medalDetailTvSectionTitle.visibility = View.VISIBLE
            binding.medalDetailCardRecord.visibility = View.VISIBLE
            binding.medalDetailTvSectionTitle.text =
                getString(com.evdevan.xunoversea.mibrofit.base.R.string.medal_physical_training)
            val sportService = sportIconService()
            val movementType = td.movementType
            // The sport service sets both the icon and the type text; if the movement type or the
            // service is missing, the text is cleared and the placeholder icon is used.
            if (movementType != null && sportService != null) {
                sportService.setRecordType(
                    this,
                    movementType,
                    binding.medalDetailRecordIvIcon,
                    binding.medalDetailRecordTvType
                )
                // Runs after setRecordType so that the icon the service just set is the one
                // recoloured and stripped of its background.
                applyMedalRecordSportIconWhiteDiscBlackSilhouette()
            } else {
                binding.medalDetailRecordTvType.text = ""
                loadMedalImage(binding.medalDetailRecordIvIcon, null)
            }
            bindTrainCrucialDisplay(td)
            binding.medalDetailRecordTvTime.text = data.gotTime ?: ""
            bindRecordCount(data.gotCount)
        } else {
            binding.medalDetailTvSectionTitle.visibility = View.GONE
            binding.medalDetailCardRecord.visibility = View.GONE
        }

        // 已获得或有训练记录时展示底部栏
        binding.medalDetailBottomDock.visibility =
            if (data.isGot == 1 || showRecord) View.VISIBLE else View.GONE
    }

    /**
     * 去掉运动图标底图，并将图标整层 SRC_IN 染为纯黑。
     */
    private fun applyMedalRecordSportIconWhiteDiscBlackSilhouette() {
        binding.medalDetailRecordIvIcon.background = null
        binding.medalDetailRecordIvIcon.colorFilter =
            PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
    }

    private fun bindRecordCount(times: Int?) {
        // A null, zero or negative count hides the label; for example 3 becomes "x3".
        val c = times?.takeIf { it > 0 } ?: run {
            binding.medalDetailRecordTvCount.visibility = View.GONE
            binding.medalDetailRecordTvCount.text = ""
            return
        }
        binding.medalDetailRecordTvCount.visibility = View.VISIBLE
        binding.medalDetailRecordTvCount.text = "x$c"
    }

    private fun bindTrainCrucialDisplay(td: BadgeInfoTrainModel) {
        // The suffix is empty for the duration fallback and for the "- -" fallback, and the unit
        // view is then hidden.
        val (valueText, suffix) = td.trainCrucialValueAndUnit()
        binding.medalDetailRecordTvValue.text = valueText
        if (suffix.isEmpty()) {
            binding.medalDetailRecordTvValueUnit.visibility = View.GONE
            binding.medalDetailRecordTvValueUnit.text = ""
        } else {
            binding.medalDetailRecordTvValueUnit.visibility = View.VISIBLE
            binding.medalDetailRecordTvValueUnit.text = suffix
        }
    }

    private fun updateShareButtonVisibility(data: BadgeInfoModel) {
        // Any isGot value other than 1, including null, hides sharing.
        binding.medalDetailBtnShare.visibility = if (data.isGot == 1) View.VISIBLE else View.GONE
    }

    private fun bindMedalDetailProgress(data: BadgeInfoModel) {
        // A non-empty trimmed description always wins over the generated progress label, even when
        // progress is shown.
        val raw = data.badgeDesc?.trim().orEmpty()
        val showStripLocked = data.shouldShowMedalProgressStrip()
        val showProgressObtained = data.shouldShowMedalProgressStripForObtainedXn()
        // Either the locked-strip rule or the obtained rule is enough to show the bar.
        val showProgress = showStripLocked || showProgressObtained

        val descLabel =
            if (showProgress) {
                data.formatProgressLabel(this)
            } else {
                ""
            }
        val displayLabel =
            when {
                raw.isNotEmpty() -> raw
                showProgress && descLabel.isNotEmpty() -> descLabel
                else -> ""
            }
        if (displayLabel.isNotEmpty()) {
            binding.medalDetailTvProgressLabel.visibility = View.VISIBLE
            binding.medalDetailTvProgressLabel.text = displayLabel
        } else {
            binding.medalDetailTvProgressLabel.visibility = View.GONE
            binding.medalDetailTvProgressLabel.text = ""
        }

        if (showProgress) {
            binding.medalDetailProgress.visibility = View.VISIBLE
            binding.medalDetailProgress.setProgressPercent(data.progressPercentCoerced())
        } else {
            binding.medalDetailProgress.visibility = View.GONE
            // 不展示进度条时归零
            binding.medalDetailProgress.setProgressPercent(0)
        }
    }

    /** 带上 syncId 跳转运动详情页 */
    private fun navigateToSportRecordDetail() {
        // Each missing piece ends the click silently: no data, no trainData, a blank syncId, or a
        // null movement type.
        val data = badgeInfo ?: return
        val train = data.trainData ?: return
        val syncId = train.syncId?.trim().orEmpty()
        val movement = train.movementType
        // A null detailType is sent as 1.
        val detail = train.detailType ?: 1
        if (syncId.isEmpty()) return
        if (movement != null) {
            sportIconService()?.getSportDetail(
                this,
                movement,
                detail,
                syncId,
                true,
                false
            )
        }
    }

    /**
     * The service is looked up again on each call, and each caller handles the nullable result.
     */
    private fun sportIconService(): ISportService? = TheRouter.get(ISportService::class.java)

    /**
     * 加载奖章图片；url 为空时用内置占位图。
     */
    private fun loadMedalImage(iv: ImageView, url: String?) {
        // Blank or null URLs skip Glide; Glide shows the same placeholder while loading and when
        // the load fails.
        if (!url.isNullOrBlank()) {
            Glide.with(iv)
                .load(url)
                .placeholder(R.mipmap.medal_img_placeholder_black)
                .error(R.mipmap.medal_img_placeholder_black)
                .centerInside()
                .into(iv)
        } else {
            iv.setImageResource(R.mipmap.medal_img_placeholder_black)
        }
    }

}

/** 训练数据存在且至少有一项可展示的字段时返回 true。 */
internal fun BadgeInfoModel.hasDisplayableTrainSection(): Boolean {
    // Comparing with true maps a null trainData to false.
    return trainData?.hasTrainSectionDisplayablePayload() == true
}

/**
 * Any single non-null field counts, even a zero. For example, times = 0 alone shows the card, and
 * the fallback then renders "- -".
 */
private fun BadgeInfoTrainModel.hasTrainSectionDisplayablePayload(): Boolean {
    return !syncId.isNullOrBlank() ||
        recordType != null ||
        movementType != null ||
        distance != null ||
        motionDuration != null ||
        consumeKcal != null ||
        times != null ||
        maxAltitude != null
}

/**
 * 按 [BadgeInfoTrainModel.recordType] 映射显示指标：
 * 1/2/6 距离（公里）、3 距离（米）、4 次数、5 千卡、7 最高海拔、8 有效活动次数；
 * 9/10 及其余类型走无距离兜底（千卡→时长→次数→距离）。
 */
internal fun BadgeInfoTrainModel.trainCrucialValueAndUnit(): Pair<String, String> {
    // Types 9 and 10 share the else branch's fallback; each branch falls back itself when its own
    // field is null.
    return when (recordType) {
        1, 2, 6 -> formatMedalTrainDistanceKm()
        3 -> formatMedalTrainDistanceMeter()
        4 -> formatMedalTrainCount(StringDao.getStringId(R.string.sport_type_unit))
        5 -> formatMedalTrainKcal()
        7 -> formatMedalTrainMaxAltitude()
        8 -> formatMedalTrainCount(StringDao.getStringId(R.string.youxiaohuodong_ci))
        9, 10 -> formatMedalTrainFallbackWithoutDistance()
        else -> formatMedalTrainFallbackWithoutDistance()
    }
}

private fun BadgeInfoTrainModel.formatMedalTrainDistanceKm(): Pair<String, String> {
    // distance is treated as kilometres. The shown number is Km2Mile's result, and the label is
    // kilometres when getUnit() is 1 and miles otherwise.
    val km = distance ?: return formatMedalTrainFallbackWithoutDistance()
    val unitManager = UnitConvertUtils.getInstance()
    val isKmUnit = unitManager.getUnit() == 1
    var s = formatMedalDetailTrainDistanceValue(unitManager.Km2Mile(km.toFloat()))
    // A value that formats to "0" shows as "- -".
    if (s == "0") s = "- -"
    val unit = if (isKmUnit) StringDao.getStringId(R.string.unit_gongli) else StringDao.getStringId(R.string.unit_mile)
    return s to unit
}

private fun BadgeInfoTrainModel.formatMedalTrainDistanceMeter(): Pair<String, String> {
    val pair = distance ?: return formatMedalTrainFallbackWithoutDistance()
    val unitManager = UnitConvertUtils.getInstance()
    val isKmUnit = unitManager.getUnit() == 1
    // Multiplying by 1000 turns kilometres into metres before Meter2Yd; for example 0.4 becomes
    // 400 before conversion.
    val value = unitManager.Meter2Yd((pair * 1000).toFloat())
    var s = CommonUtils.removeTailZero(
        MathUtils.formatFloat(value, 2, 0)
    )
    if (s == "0") s = "- -"
    val unit = if (isKmUnit) StringDao.getStringId(R.string.sport_mi) else StringDao.getStringId(R.string.unit_yd)
    return s to unit
}

private fun BadgeInfoTrainModel.formatMedalTrainCount(unitStr: String): Pair<String, String> {
    // A null count falls back, while a count of 0 shows "- -" with the given unit.
    val t = times ?: return formatMedalTrainFallbackWithoutDistance()

    var s = t.toString()
    if (s == "0") s = "- -"
    return s to unitStr
}

private fun BadgeInfoTrainModel.formatMedalTrainKcal(): Pair<String, String> {
    val k = consumeKcal ?: return formatMedalTrainFallbackWithoutDistance()
    // Truncates to Int and groups thousands with commas; 1234.7 shows as "1,234". A value of 0
    // shows "0", not dashes.
    val s = String.format(Locale.ENGLISH, "%,d", k.toInt())
    return s to StringDao.getStringId(R.string.unit_kcal)
}

private fun BadgeInfoTrainModel.formatMedalTrainMaxAltitude(): Pair<String, String> {

    // Converted with Meter2Foot and formatted to one decimal; the label is metres when getUnit()
    // is 1 and feet otherwise.
    val m = maxAltitude ?: return formatMedalTrainFallbackWithoutDistance()
    val unitManager = UnitConvertUtils.getInstance()
    val isKmUnit = unitManager.getUnit() == 1
    val value = unitManager.Meter2Foot(m.toFloat())
    val mS = MathUtils.formatFloat(value, 1, 0)
    var s = CommonUtils.removeTailZero(mS)
    if (s == "0") s = "- -"
    val unit = if (isKmUnit) StringDao.getStringId(R.string.sport_mi) else StringDao.getStringId(R.string.unit_ft)
    return s to unit
}

/** 无距离兜底：依次取千卡、时长、有效次数、距离（km） */
private fun BadgeInfoTrainModel.formatMedalTrainFallbackWithoutDistance(): Pair<String, String> {
    // Each step requires a value above zero, so zero or negative fields pass on to the next
    // candidate.
    val k = consumeKcal
    if (k != null && k > 0) {
        return formatMedalTrainKcal()
    }
    val sec = motionDuration
    if (sec != null && sec > 0) {
        // The duration is passed as a Long to TimeUtils.mSecondToHmsStr and carries no unit
        // suffix.
        return TimeUtils.mSecondToHmsStr(sec.toLong(), true) to ""
    }
    val t = times
    if (t != null && t > 0) {
        return formatMedalTrainCount(StringDao.getStringId(R.string.youxiaohuodong_ci))
    }
    val km = distance
    if (km != null && km > 0) {
        // Reached only when distance > 0, so formatMedalTrainDistanceKm cannot bounce back here;
        // the kcal and count calls above are likewise guarded by non-null values.
        return formatMedalTrainDistanceKm()
    }
    // Shown when every field is null or not positive.
    return "- -" to ""
}

/**
 * 距离显示：接近整数时按整数格式化；否则保留两位小数，非 ".00" 结尾时去尾零。
 */
private fun formatMedalDetailTrainDistanceValue(displayDistance: Float): String {
    // For example, 5.004 is near 5, so the value comes from formatFloatPlaces on 5 and is returned
    // unchanged. 3.456 is not near a whole number, so it goes through formatFloat with two places
    // and then has its trailing zeros removed.
    val whole = displayDistance.wholeDistanceDisplayOrNull()
    val formatted = if (whole != null) {
        MathUtils.formatFloatPlaces(whole.toFloat(), 2, 0)
    } else {
        MathUtils.formatFloat(displayDistance, 2, 0)
    }
    if (whole != null) return formatted
    // A value near zero, such as 0.004, is never treated as whole. If its two-place form ends in
    // ".00", it is kept as is instead of being trimmed.
    if (formatted.endsWith(".00")) return formatted
    return CommonUtils.removeTailZero(formatted)
}

/** 接近非零整数（误差 < 0.01）时返回该整数，否则返回 null。 */
private fun Float.wholeDistanceDisplayOrNull(): Int? {
    // NaN and infinities are never treated as whole.
    if (!isFinite()) return null
    val nearest = kotlin.math.round(this).toInt()
    // Rounding to 0 is excluded, so small distances keep their decimal form.
    if (nearest == 0) return null
    // For example, 2.995 rounds to 3 with an error of 0.005 and gives 3, while 2.98 has an error
    // of 0.02 and gives null.
    return if (abs(this - nearest) < 0.01f) nearest else null
}

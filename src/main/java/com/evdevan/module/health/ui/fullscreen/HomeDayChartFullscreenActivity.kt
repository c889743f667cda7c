/*
 * Shows one day's health chart full screen, built from a bean that start serializes to JSON and
 * passes in the launching Intent. onCreate parses and checks the bean before touching the window,
 * and finishes at once if it is missing or unsupported. It then sets up full-screen system bars,
 * pads the root by the bar insets and binds the chart. Type 1 draws into the heart view and type 2
 * into the bar view. The activity is the chart's IMoveBack callback and shows the touched time and
 * value in an indicator row.
 */
package com.evdevan.module.health.ui.fullscreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.gson.Gson
import com.evdevan.chart.model.BaseChartModel
import com.evdevan.chart.widget.BaseLineView
import leo.work.support.Support.ToolSupport.LeoSupport
import com.evdevan.module.health.databinding.HealthActivityHomeDayChartFullscreenBinding
import com.evdevan.module.health.model.HomeChartFullscreenBean
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import java.util.Date

/** 首页日图表全屏查看，图表数据以 JSON 形式通过 Intent 传入。 */
class HomeDayChartFullscreenActivity :
    BaseBindingActivity<HealthActivityHomeDayChartFullscreenBinding>(),
    BaseLineView.IMoveBack {

    private val gson = Gson()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Parsing comes first, so a bad payload closes the screen before any window styling is
        // applied.
        val bean = parseBean()
        if (bean == null) {
            finish()
            return
        }
        val b = binding ?: return

        // The flag is true only outside night mode, and both bar setup calls receive the same
        // value.
        val isShowBlackColor = !isNightMode()
        LeoSupport.fullScreen(this, isShowBlackColor)
        initStatusNavigationBar(
            this,
            R.color.color_bg_card,
            R.color.color_bg_card,
            isShowBlackColor,
            true,
            false,
            false,
            false,
        )

        val root = b.root
        applySystemBarInsets(root)

        bindUi(bean)
    }

    private fun applySystemBarInsets(root: View) {
        // Pads the root by the system bar insets so content stays clear of the bars after
        // fullScreen. Returning CONSUMED keeps child views from receiving the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            val sb = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(sb.left, sb.top, sb.right, sb.bottom)
            WindowInsetsCompat.CONSUMED
        }
        // Asks for a fresh inset dispatch so the listener runs even if insets were delivered
        // before it was set.
        ViewCompat.requestApplyInsets(root)
    }

    private fun parseBean(): HomeChartFullscreenBean? {
        // A missing extra becomes an empty string, for which Gson returns null. Malformed JSON is
        // caught by runCatching, so both cases reach the null check below.
        val json = intent.getStringExtra(HOME_FULLSCREEN_DATA_JSON).orEmpty()
        val b = runCatching { gson.fromJson(json, HomeChartFullscreenBean::class.java) }.getOrNull()
        // dayStartMillis becomes the chart's current date, so zero or a negative value is
        // rejected.
        if (b == null || b.dayStartMillis <= 0L) return null
        // 只支持健康类型 1 和 2
        if (b.healthType != 1 &&
            b.healthType != 2
        ) {
            return null
        }
        return b
    }

    private fun bindUi(bean: HomeChartFullscreenBean) {
        binding?.btnHomeFullscreenBack?.contentDescription = StringDao.getStringId(R.string.health_tip_back)
        binding?.btnHomeFullscreenBack?.setOnClickListener { finish() }

        binding?.tvHomeFullscreenTitle?.text = bean.title
        binding?.tvHomeFullscreenUnit?.text =
            if (bean.unit.isNotEmpty()) "（${bean.unit}）" else ""
        binding?.tvHomeFullscreenMetric?.text = bean.metricLabel
        binding?.tvHomeFullscreenAxisLabel?.text =
            StringDao.getStringId(R.string.time_title) + "(" + StringDao.getStringId(R.string.unit_fenzhong) + ")"

        val points = ArrayList<BaseChartModel>()
        points.addAll(bean.points)

        val yAxis = bean.yAxis.toFloatArray()

        // parseBean lets only types 1 and 2 through, so the else branch handles type 2. Each
        // branch shows its own view and hides the other.
        when (bean.healthType) {
            1 -> {
                binding?.mHeartView?.visibility = View.VISIBLE
                binding?.mNormalBarView?.visibility = View.GONE
                binding?.mHeartView?.apply {
                    limitIndicatorX = false
                    drawIndicatorBottomTime = true
                    xTextNearBottom = true
                    callBack = this@HomeDayChartFullscreenActivity
                    healthType = bean.healthType
                    dataType = "day"
                    currentDate = Date(bean.dayStartMillis)
                    // Each branch calls initViewAndInitialData before assigning the target line
                    // and text, and calls setDataAndRefresh last.
                    initViewAndInitialData("day", null, floatArrayOf())
                    targetLineValue = bean.theDayAvg
                    targetText = bean.targetText
                    setDataAndRefresh(yAxis, points)
                }
            }

            else -> {
                binding?.mHeartView?.visibility = View.GONE
                binding?.mNormalBarView?.visibility = View.VISIBLE
                binding?.mNormalBarView?.apply {
                    // Only the bar view takes these two drawing flags from the bean. The heart
                    // view instead sets the bottom time indicator and x-text placement.
                    isDrawBottom2Height = bean.isDrawBottom2Height
                    isUseMultipleColor = bean.isUseMultipleColor
                    limitIndicatorX = false
                    callBack = this@HomeDayChartFullscreenActivity
                    healthType = bean.healthType
                    dataType = "day"
                    currentDate = Date(bean.dayStartMillis)
                    initViewAndInitialData("day", null, floatArrayOf())
                    targetLineValue = bean.theDayAvg
                    targetText = bean.targetText
                    setDataAndRefresh(yAxis, points)
                }
            }
        }
    }

    override fun moveBackValue(
        showLeft: String,
        showText: String,
        mScaleXIndex: Int,
        time: String,
        currentDate: Date,
    ) {
        // The indicator row is hidden until the first touch callback and then stays visible.
        binding?.llHomeFullscreenIndicator?.visibility = View.VISIBLE
        binding?.tvHomeFullscreenTime?.text = time ?: ""
        binding?.tvHomeFullscreenValue?.text =
            if (showText.isNullOrEmpty()) "- -" else showText
    }

    companion object {
        private const val HOME_FULLSCREEN_DATA_JSON = "home_fullscreen_data_json"

        fun start(context: Context, bean: HomeChartFullscreenBean) {
            // The bean travels as a JSON string, which parseBean turns back into a
            // HomeChartFullscreenBean.
            val json = Gson().toJson(bean)
            context.startActivity(
                Intent(context, HomeDayChartFullscreenActivity::class.java).apply {
                    putExtra(HOME_FULLSCREEN_DATA_JSON, json)
                },
            )
        }
    }
}

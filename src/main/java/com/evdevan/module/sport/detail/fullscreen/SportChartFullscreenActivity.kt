/*
 * Shows a sport chart full screen from data passed as a JSON Intent extra. The start method strips
 * zero-valued optional point fields, serializes the bean with Gson and launches the activity.
 * onCreate parses the extra and finishes right away when it is missing, malformed or has no points
 * or y-axis values. Otherwise it enters full screen, styles the system bars, pads the root by the
 * system bar insets, and binds the labels and the line chart, setting chart options before calling
 * initViewAndInitialData and then setDataAndRefresh.
 */
package com.evdevan.module.sport.detail.fullscreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.google.gson.Gson
import com.evdevan.chart.model.BaseChartModel
import leo.work.support.Support.ToolSupport.LeoSupport
import com.evdevan.module.sport.databinding.SportActivityChartFullscreenBinding
import com.evdevan.module.sport.detail.model.SportChartFullscreenBean
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
/**
 * 运动详情图表全屏查看页。
 *
 * - 通过 [start] 将 [SportChartFullscreenBean] 序列化为 JSON 放入 Intent extra。
 * - 使用 View Binding [SportActivityChartFullscreenBinding]。
 * - 将 [BaseChartModel] 数据交给折线图的 initViewAndInitialData / setDataAndRefresh 绘制。
 */
class SportChartFullscreenActivity : BaseBindingActivity<SportActivityChartFullscreenBinding>() {

    companion object {
        private const val SPORT_FULLSCREEN_DATA_JSON = "sport_fullscreen_data_json"

        /**
         * Divisor for motionDuration before it picks the X-axis type; for example 1800 / 60 gives
         * 30.
         */
        private const val SECOND_VALUE = 60f

        fun start(context: Context, bean: SportChartFullscreenBean) {
            // Zero optional fields become null, which Gson omits by default, so the extra is
            // shorter; copy leaves the caller's bean unchanged.
            val pointsWithoutZeroDefaults = bean.points.map { it.withoutDefaultValues() }
            val inputBean = bean.copy(points = pointsWithoutZeroDefaults)
            val json = Gson().toJson(inputBean)
            val intent = Intent(context, SportChartFullscreenActivity::class.java)
            intent.putExtra(SPORT_FULLSCREEN_DATA_JSON, json)
            context.startActivity(intent)
        }
    }

    private val gson = Gson()

    /**
     * 页面入口：解析传入数据，数据无效时直接关闭；否则进入全屏并绑定界面。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On a null parse, finish is called and onCreate returns before any window or view setup;
        // let is only there so return can sit in the elvis branch.
        val bean = parseBean() ?: finish().let { return }

        // A null binding returns without finishing, leaving the activity open but unbound.
        val binding = this.binding ?: return
        // The inverse of night mode drives both the full-screen call and the status and navigation
        // bar setup.
        val dayMode = !isNightMode()
        LeoSupport.fullScreen(this, dayMode)
        initStatusNavigationBar(
            this,
            R.color.color_bg_card,
            R.color.color_bg_card,
            dayMode,
            true,
            false,
            false,
            false
        )
        applySystemBarInsets(binding.root)
        bindUi(binding, bean)
    }

    /**
     * 用系统栏 inset 补偿根布局 padding，避免沉浸式下文字贴近刘海/底边。
     */
    private fun applySystemBarInsets(root: View) {
        // Padding the root by the system bar insets and returning CONSUMED keeps child views from
        // applying the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            val s = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(s.left, s.top, s.right, s.bottom)
            WindowInsetsCompat.CONSUMED
        }
        // Requests an inset pass so the padding is applied without waiting for a later layout
        // change.
        ViewCompat.requestApplyInsets(root)
    }

    /**
     * 从 Intent 读取 JSON 并还原为 [SportChartFullscreenBean]；缺失、损坏或无数据时返回 null。
     */
    private fun parseBean(): SportChartFullscreenBean? {
        val json = intent.getStringExtra(SPORT_FULLSCREEN_DATA_JSON) ?: ""
        // A Gson exception on malformed JSON becomes null here, and so does a missing extra, which
        // was replaced by an empty string above.
        val parsed = runCatching {
            gson.fromJson(json, SportChartFullscreenBean::class.java)
        }.getOrNull()
        // A bean with no points or no y-axis values counts as invalid, so the chart is never drawn
        // empty.
        return if (parsed == null || parsed.points.isEmpty() || parsed.yAxis.isEmpty()) null else parsed
    }

    /**
     * 将 bean 内容写入全屏布局：标题、单位、双指标标签/数值、X 轴标签、坐标轴刻度、曲线数据与多项折线 API 开关。
     */
    private fun bindUi(binding: SportActivityChartFullscreenBinding, bean: SportChartFullscreenBean) {
        binding.btnSportFullscreenBack?.contentDescription = StringDao.getStringId(R.string.health_tip_back)
        binding.btnSportFullscreenBack?.setOnClickListener { finish() }
        binding.tvSportFullscreenTitle?.text = bean.title
        binding.tvSportFullscreenUnit?.text = bean.unit
        binding.tvSportFullscreenLabelGp1?.text = bean.labelGp1
        binding.tvSportFullscreenValueGp1?.text = bean.valueGp1
        binding.tvSportFullscreenLabelGp2?.text = bean.labelGp2
        binding.tvSportFullscreenValueGp2?.text = bean.valueGp2
        binding.tvSportFullscreenAxisLabel?.text =
            bean.labelX.ifEmpty { "${StringDao.getStringId(R.string.time_title)}(${StringDao.getStringId(R.string.unit_fenzhong)})" }

        val xAxisType = CommonUtils.getXaxisHeatSportDetailed(bean.motionDuration / SECOND_VALUE)
        val yAxisValues = bean.yAxis.toFloatArray()
        val pointList = arrayListOf<BaseChartModel>().apply {
            addAll(bean.points)
        }

        binding.polylineSportFullscreen?.apply {
            isDrawIndicator = true
            // An empty yTextOrderBy keeps the chart's own default instead of overwriting it.
            if (bean.yTextOrderBy.isNotEmpty()) {
                yTextOrderBy = bean.yTextOrderBy
            }
            isDrawYScaleZeroText = bean.isDrawYScaleZeroText
            motionDuration = bean.motionDuration
            isShowSpeedUnitY = bean.isShowSpeedUnitY
            isZeroBoundary = bean.isZeroBoundary
            isYTextValuePositiveWholeNumber = bean.yTextValuePositiveWholeNumber
            targetLineValue = bean.targetLineValue
            targetText = bean.targetText

            // The properties above are assigned first so initialization sees them; the same
            // yAxisValues array feeds both calls.
            initViewAndInitialData("other", xAxisType, yAxisValues)
            setDataAndRefresh(yAxisValues, pointList)
        }
    }
}

/**
 * 序列化前将值为 0 的可选字段置为 null（y2..y4 不可为 null，原样保留）。
 */
private fun BaseChartModel.withoutDefaultValues(): BaseChartModel {
    // Only x2, x3, x4, other, normalColor and selectColor turn into null when they equal zero; for
    // example x2 of 0f becomes null while 3f stays 3f, and x, y and y2 to y4 are copied unchanged.
    return BaseChartModel(
        x,
        y,
        x2.takeIf { it != 0f },
        y2,
        x3.takeIf { it != 0f },
        y3,
        x4.takeIf { it != 0f },
        y4,
        other.takeIf { it != 0 },
        normalColor.takeIf { it != 0 },
        selectColor.takeIf { it != 0 }
    )
}

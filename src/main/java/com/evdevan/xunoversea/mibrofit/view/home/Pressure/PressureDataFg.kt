/*
 * Shows stress readings for one period (day, week, month or year) as a top summary list, a
 * four-level ring chart with a legend, and a time chart. The time chart is a bar chart for "day"
 * and a dot chart otherwise. initData prepares the views and observers and must run before
 * getServerData, because getServerData uses the view model that initData creates. getServerData
 * fetches the current device's range, stores the reply in the shared dataModel, caches non-empty
 * replies and hands off to the base class's showData. The chart and top-info overrides then read
 * dataModel back as a HomeFeaturePressureInfo.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Pressure

import android.graphics.Color
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.utils.MPPointF
import com.google.android.material.imageview.ShapeableImageView
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.dao.HomeSecondDao
import com.evdevan.xunoversea.mibrofit.dao.StringDao
import com.evdevan.xunoversea.mibrofit.model.BaseChartNewModel
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeaturePressureInfo
import com.evdevan.xunoversea.mibrofit.util.ToastUtils
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog
import com.evdevan.xunoversea.mibrofit.view.home.second.HomeSecondViewModel
import com.evdevan.xunoversea.mibrofit.view.home.second.base.HomeSecondBaseFg
import com.evdevan.xunoversea.mibrofit.view.home.second.model.RvTopModel
import com.evdevan.module.common.system.XunScreenUtils

import java.util.Date

import leo.work.support.Support.Common.DateSupport
import leo.work.support.Support.ToolSupport.A2BSupport

/**
 * Fragment for one stress tab; beginTime, endTime, currentDate, dataModel and the bindings come
 * from HomeSecondBaseFg.
 */
class PressureDataFg : HomeSecondBaseFg() {

    companion object {
        /**
         * Sets both fields directly on the new instance, so initData can read dataType as soon as
         * the fragment starts.
         */
        fun getInstance(healthType: Int, dataType: String): PressureDataFg {
            val fragment = PressureDataFg()
            fragment.healthType = healthType
            fragment.dataType = dataType
            return fragment
        }
    }

    /**
     * Created in initData; using it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var homeSecondViewModel: HomeSecondViewModel
    /**
     * Runs the view toggling first, then creates the view model and error observer, then
     * configures the charts, and renders at once only when a model is already present.
     */
    override fun initData() {
        initStlTabData(dataType)
        homeSecondViewModel = ViewModelProvider(this).get(HomeSecondViewModel::class.java)
        // Replaces whatever getInstance passed, so the charts and the cache key below always use
        // 8.
        healthType = 8

        // On a failed request the spinner is closed, the message is shown as a toast, and
        // errorShow resets the views if nothing is cached.
        homeSecondViewModel.error.observe(this, Observer {
            LoadingDialog.dismissLoading()
            ToastUtils.show(it)
            errorShow()
        })
        showBotttomTitle("", "")
        binding.tvHealthTitle.text = StringDao.getString("setting_guanyu") + StringDao.getString("health_pressure")
        binding.viewBlank.visibility = View.VISIBLE
        binding.clPieChart.visibility = View.VISIBLE
        // "day" feeds the bar view, which is initialised once here; every other type uses the dot
        // view, which showChartData re-initialises on each render.
        if (dataType == "day") {
            binding.mNormalBarView.isDrawBottom2Height = true
            binding.mNormalBarView.isUseMultipleColor = true
            binding.mNormalBarView.initViewAndInitialData(dataType, null, yAxis)
            binding.mNormalBarView.limitIndicatorX = false
            binding.mNormalBarView.healthType = healthType
            binding.tvShowUnitRight.visibility = View.VISIBLE
        } else {
            binding.mNormalDotView.limitIndicatorX = false
            binding.mNormalDotView.callBack = this
            binding.mNormalDotView.callBack = this
            binding.mNormalDotView.healthType = healthType
            binding.mNormalDotView.dataType = dataType
        }
        binding.tvShowValue.visibility = View.VISIBLE
        val bp: TextPaint = binding.tvShowValue.paint
        bp.isFakeBoldText = true
        showIndicatorStrip()
        showIndicatorStripLayout(4)
        // A model that is already set, for example restored before this call, is drawn without
        // waiting for the network.
        if (dataModel != null)
            showData()
    }

    /**
     * When hashCache is false, an empty HomeFeaturePressureInfo is drawn, giving "- -" summaries,
     * a grey full ring and an all-zero chart.
     */
    private fun errorShow() {
        if (!hashCache) {
            topInfo(HomeFeaturePressureInfo())
            showPieChart(HomeFeaturePressureInfo())
            this.dataModel = HomeFeaturePressureInfo()
            showChartData()
        }
    }

    /**
     * 显示指标条
     */
    private fun showIndicatorStrip() {
        // Four legend dots, one per stress level, in the same order as the pie slices.
        binding.llIndicatorStrip.visibility = View.VISIBLE
        binding.tvDesc1.text = StringDao.getString("menstual_record_3003")
        binding.sivDot1.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_pressure_level_0))
        binding.tvDesc2.text = StringDao.getString("health_tip_suitable")
        binding.sivDot2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_blood_oxygen_level_0))
        binding.tvDesc3.text = StringDao.getString("pilao_zhongdeng")
        binding.sivDot3.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_pressure_level_2))
        binding.tvDesc4.text = StringDao.getString("health_pressure_level_3_title")
        binding.sivDot4.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_pressure_level_3))
    }

    override fun getServerData() {
        // Without a current device the method returns before showing the loading dialog or making
        // a request.
        val device = DeviceDao.getCurrentDevice() ?: return
        LoadingDialog.showLoadingNoBackground(context)
        // Captured so the observer can tell whether the user has since moved to another range.
        val reqBegin = beginTime
        homeSecondViewModel.getPressurdData(isNeed, dataType, device.mac, (beginTime / 1000).toString(), (endTime / 1000).toString()).observe(this, Observer {
            // A late answer for a range no longer shown is dropped.
            if (reqBegin != beginTime) return@Observer
            this.dataModel = it
            val mHomeFeaturePressureInfo = it
            // Only non-empty replies are cached, under a key such as "8day" and with beginTime
            // stored as its millisecond string.
            if (mHomeFeaturePressureInfo!!.list.size > 0) {
                mHomeFeaturePressureInfo.key = healthType.toString() + dataType
                mHomeFeaturePressureInfo.beginTime = beginTime.toString()
                HomeSecondDao.addHomeSecondModel(healthType, dataType, mHomeFeaturePressureInfo)
            }
            LoadingDialog.dismissLoading()
            showData()
        })


    }

    /**
     * Rebuilds the legend rows and the ring from the four-level percentage list; removeAllViews
     * first keeps repeated calls from stacking rows.
     */
    private fun showPieChart(mHomeFeaturePressureInfo: HomeFeaturePressureInfo) {
        binding.llSportTypeStub.removeAllViews()
        val colors = intArrayOf(
            Color.rgb(0, 142, 197),
            Color.rgb(1, 178, 106),
            Color.rgb(236, 165, 24),
            Color.rgb(238, 88, 81)
        )
        // NOTE: The order of the entries when being added to the entries array determines their position around the center of
        // the chart.
        val entries = ArrayList<PieEntry>()
        // When non-empty, this list is read at indexes 0 to 3, so it must hold at least four items
        // in relaxed, normal, medium, high order.
        val percentList = mHomeFeaturePressureInfo.percentag
        val colorList = ArrayList<Int>()
        for (i in 0 until 4) {
            val view: View = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_type_item_second_health, null)
            val ivShowIcon = view.findViewById<ShapeableImageView>(R.id.ivShowIcon)
            val tvName = view.findViewById<TextView>(R.id.tvName)
            val tvTime = view.findViewById<TextView>(R.id.tvTime)
            var name = ""
            var color = 0
            var time = ""
            // Each index picks its level name and colour; for example, percentages 20, 50, 20, 10
            // give rows "20%", "50%", "20%", "10%" and four matching slices.
            when ("${i}") {
                "0" -> {
                    name = StringDao.getString("health_tip_pressure_relax")
                    color = colors[0]
                    if (percentList != null && percentList.size > 0) {
                        time = percentList[i].v.toString() + "%"
                    }
                }
                "1" -> {
                    name = StringDao.getString("health_tip_pressure_suitable")
                    color = colors[1]
                    if (percentList != null && percentList.size > 0) {
                        time = percentList[i].v.toString() + "%"
                    }
                }
                "2" -> {
                    name = StringDao.getString("health_tip_pressure_medium")
                    color = colors[2]
                    if (percentList != null && percentList.size > 0) {
                        time = percentList[i].v.toString() + "%"
                    }
                }
                "3" -> {
                    name = StringDao.getString("health_tip_pressure_hight")
                    color = colors[3]
                    if (percentList != null && percentList.size > 0) {
                        time = percentList[i].v.toString() + "%"
                    }
                }
            }
            ivShowIcon.setBackgroundColor(color)
            tvName.text = name
            tvTime.text = dealWidthShowText(time)
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.topMargin = A2BSupport.dp2px(6f)
            layoutParams.bottomMargin = A2BSupport.dp2px(6f)
            view.layoutParams = layoutParams
            binding.llSportTypeStub.addView(view)
            // Slices are added only when percentages exist, so the entries list is either empty or
            // holds four entries.
            if (percentList != null && percentList.size > 0) {
                entries.add(PieEntry(percentList[i].v.toFloat()))
            }
            colorList.add(color)

        }
        // With no percentages, a single grey slice of 100 fills the ring instead of leaving it
        // empty.
        if (entries.size == 0) {
            entries.add(PieEntry(100f))
            colorList.clear()
            colorList.add(Color.rgb(230, 230, 230))
        }
        val dataSet = PieDataSet(entries, "")

        // Colours are matched to entries by position, which is why colorList was cleared for the
        // grey fallback.
        dataSet.colors = colorList
        dataSet.setDrawIcons(false)
        dataSet.setDrawValues(false)

        dataSet.sliceSpace = XunScreenUtils.dp2px(requireActivity(), 0.5f).toFloat()
        dataSet.iconsOffset = MPPointF(0f, 40f)
        dataSet.selectionShift = 10f

        val data = PieData(dataSet)
        data.setValueTextSize(14f)
        data.setValueTextColor(Color.WHITE)
        binding.pcDataSecondHealth.centerText = StringDao.getString("health_tip_pressure_proportion")
        binding.pcDataSecondHealth.setCenterTextSize(14f)
        binding.pcDataSecondHealth.isRotationEnabled = false
        binding.pcDataSecondHealth.description?.isEnabled = false
        binding.pcDataSecondHealth.holeRadius = 80f
        binding.pcDataSecondHealth.transparentCircleRadius = 60f
        binding.pcDataSecondHealth.setDrawEntryLabels(false)
        binding.pcDataSecondHealth.isHighlightPerTapEnabled = false
        // Minus 90 degrees starts the first (relaxed) slice at the top of the ring.
        binding.pcDataSecondHealth.rotationAngle = -90f
        // Slice sizes are normalised to their share of the total, so values that do not sum to 100
        // still fill the ring.
        binding.pcDataSecondHealth.setUsePercentValues(true)
        binding.pcDataSecondHealth.legend.isEnabled = false
        binding.pcDataSecondHealth.setDrawRoundedSlices(false)
        binding.pcDataSecondHealth.data = data
        binding.pcDataSecondHealth.invalidate()
    }

    /**
     * Turns the model's list into one chart point per slot of the period. Slots without a reading
     * get a zero point. The ring and the summary are driven from the same model.
     */
    override fun showChartData() {
        val mHomeFeaturePressureInfos = dataModel as HomeFeaturePressureInfo
        showPieChart(mHomeFeaturePressureInfos)
        val result = java.util.ArrayList<BaseChartNewModel>()
        mHomeFeaturePressureInfos.convertWeekData(dataType)
        val mHomeFeaturePressureInfoList = mHomeFeaturePressureInfos.list
        // Sorting ascending by x means that, when two items share an x, the match loop below takes
        // the lower-ordered one first.
        if (mHomeFeaturePressureInfoList.size > 1) {
            mHomeFeaturePressureInfoList.sortBy {
                it.x.toInt()
            }
        }

        var dayCount = 0
        if (mHomeFeaturePressureInfoList.isNotEmpty()) {
            //取集合对象中y的最大值
            val maxNum = mHomeFeaturePressureInfoList.maxOf { it.y }
        }
        // The slot count is fixed per type; "month" uses the real length of currentDate's month,
        // so February 2024 gives 29 slots.
        when (dataType) {
            "day" -> dayCount = DAY_COUNT
            "week" -> dayCount = WEEK_COUNT
            "year" -> dayCount = YEAR_COUNT
            "month" -> {
                val year = DateSupport.toString(currentDate, "yyyy").toInt()
                val month = DateSupport.toString(currentDate, "MM").toInt()
                dayCount = DateSupport.getDaysOfMonth(year, month)
            }
        }
        // For each slot, the list is scanned until a matching item or its last item is reached, so
        // every slot gets exactly one point.
        for (i in 0 until dayCount) {
            if (mHomeFeaturePressureInfoList.isNotEmpty()) {
                for ((index, homeFeaturePressureBean) in mHomeFeaturePressureInfoList.withIndex()) {
                    // Non-day x values are 1-based, so x=3 fills slot 2; day x values are slot
                    // indexes used as they are.
                    if (homeFeaturePressureBean.x.toInt() - 1 == i && dataType != "day") {
                        result.add(
                            BaseChartNewModel(
                                i.toFloat(), homeFeaturePressureBean.y.toFloat()
                            )
                        )
                        break
                    }
                    if (dataType == "day") {
                        if (homeFeaturePressureBean.x.toInt() == i) {
                            result.add(
                                BaseChartNewModel(
                                    i.toFloat(), homeFeaturePressureBean.y.toFloat()
                                )
                            )
                            break
                        }
                        // Reaching the last item without a match means this hour has no reading,
                        // so a zero point holds its place.
                        if (index == mHomeFeaturePressureInfoList.size - 1) {
                            result.add(BaseChartNewModel(i.toFloat(), 0f, 0f))
                            break
                        }
                    } else {
                        if (index == mHomeFeaturePressureInfoList.size - 1) {
                            result.add(BaseChartNewModel(i.toFloat(), 0f, 0f))
                            break
                        }
                    }
                }
            } else {
                // With an empty list, every slot gets a zero point, built with the two-value
                // constructor.
                result.add(BaseChartNewModel(i.toFloat(), 0f))
            }
        }
        if (dataType != "day") {
            binding.mNormalDotView.initViewAndInitialData(dataType, null, yAxisPressure)
            binding.mNormalDotView.setDataAndRefresh(yAxisPressure, result)
        } else {
            binding.mNormalBarView.setDataAndRefresh(yAxisPressure, result)
        }
    }

    override fun showTopExtraInfo() {
    }

    override fun showTopInfo() {
        val homeFeatureSecondModel = dataModel as HomeFeaturePressureInfo
        topInfo(homeFeatureSecondModel)
    }

    /**
     * Fills two summary rows, the period average with its level label and the min-max range, then
     * refreshes the adapter.
     */
    private fun topInfo(mHomeFeaturePressureInfo: HomeFeaturePressureInfo) {
        binding.rvTop.visibility = View.VISIBLE
        topDataList.clear()
        var type1Title: String = StringDao.getString("health_tip_mean_pressure_range")
        var type2Title = ""
        when (dataType) {
            "day" -> type2Title = StringDao.getString("health_tip_mean_pressure_day")
            "week" -> type2Title = StringDao.getString("health_tip_mean_pressure_week")
            "month" -> type2Title = StringDao.getString("health_tip_mean_pressure_month")
            "year" -> type2Title = StringDao.getString("health_tip_mean_pressure_year")
        }
        // An average of 0 shows "- -", and pressuredState("0") also returns "- -" because 0 lies
        // outside 1 to 99.
        topDataList.add(
            RvTopModel(
                0,
                type2Title,
                if (mHomeFeaturePressureInfo.avgPressure > 0) mHomeFeaturePressureInfo.avgPressure.toString() else "- -",
                pressuredState(mHomeFeaturePressureInfo.avgPressure.toString()),
                false,
                true
            )
        )
        // The range is shown only when both ends are nonzero, for example "25-78"; otherwise it
        // shows "- -".
        topDataList.add(
            RvTopModel(
                0,
                type1Title,
                if (mHomeFeaturePressureInfo.minPressure != 0 && mHomeFeaturePressureInfo.maxPressure != 0) "${mHomeFeaturePressureInfo.minPressure}-${mHomeFeaturePressureInfo.maxPressure}" else "- -",
                StringDao.getString("health_tip_met"),
                true
            )
        )
        mRvTopAdapter.notifyDataSetChanged()
    }

    /**
     * This tab has no first bottom section, so it is hidden.
     */
    override fun showBottomFirstInfo() {
        binding.llBottomFirst.visibility = View.GONE
    }

    /**
     * The second bottom section is hidden as well.
     */
    override fun showBottomSecondInfo() {
        binding.llBottomSecond.visibility = View.GONE
    }

    /**
     * Called as the chart indicator moves; it stores the selected date and shows that point's
     * value, time and level label.
     */
    override fun moveBackValue(showLeft: String, showText: String, mScaleXIndex: Int, time: String, currentDate: Date) {
        this.currentDate = currentDate
        if (dataType == "day") {
            // Only the day view shows a weekday label, which initStlTabData makes visible for
            // "day".
            showWeek()
        }
        binding.tvShowValue.text = dealWidthShowText(showText)
        binding.tvTimeHourMin.text = dealWidthShowText(time)
        binding.tvShowUnitRight.text = if (showText != null) pressuredState(showText) else null
    }

    /**
     * Maps an integer score to a level label: 1-29 relaxed, 30-59 normal, 60-79 medium, 80-99
     * high. For example, "65" gives the medium label.
     */
    private fun pressuredState(showText: String?): String {
        var pressuredStateStr = ""
        // Blank text or the "- -" placeholder yields an empty label instead of being parsed.
        if (showText.isNullOrBlank() || showText == "" || showText == "- -") {
            pressuredStateStr = ""
        } else {
            // Integer.parseInt throws NumberFormatException for text such as "45.5" or "abc".
            val pressuredState: Int = Integer.parseInt(showText)
            pressuredStateStr = if (1 <= pressuredState && pressuredState < 30) {
                StringDao.getString("pilao_qingsong")
            } else if (30 <= pressuredState && pressuredState < 60) {
                StringDao.getString("health_tip_suitable")
            } else if (60 <= pressuredState && pressuredState < 80) {
                StringDao.getString("health_pressure_level_2_title")
            } else if (80 <= pressuredState && pressuredState < 100) {
                StringDao.getString("health_pressure_level_3_title")
            } else
                "- -"
        }
        return pressuredStateStr
    }

    /**
     * Shows the chart matching dataType and sets the left unit label; non-day tabs show a
     * daily-average label, which year replaces with its own.
     */
    private fun initStlTabData(type: String) {

        if (dataType == "day") {
            binding.mNormalBarView.visibility = View.VISIBLE
            binding.mNormalDotView.visibility = View.GONE
        } else {
            binding.mNormalDotView.visibility = View.VISIBLE
            binding.mNormalBarView.visibility = View.GONE
        }
        if ("day" != type) {
            binding.tvWeek.visibility = View.GONE
            binding.tvShowUnitLeft.visibility = View.VISIBLE
            binding.tvShowUnitLeft.setText(StringDao.getString("shuimian_rijun"))
            if (type == "year") {
                binding.tvShowUnitLeft.setText(StringDao.getString("health_tip_avg_year"))
            }
        } else {
            // The day tab shows the weekday line and keeps the left unit label's space with
            // INVISIBLE instead of GONE.
            binding.tvWeek.visibility = View.VISIBLE
            binding.tvShowUnitLeft.visibility = View.INVISIBLE
        }
    }
}

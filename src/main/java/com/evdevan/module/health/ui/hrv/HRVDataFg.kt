/*
 * Shows heart-rate-variability data for one period (day, week, month or year), with a top chart, a
 * four-level pie chart and legend rows. getServerData asks HomeSecondViewModel for an HRVModel,
 * stores it in the base-class dataModel, caches it in HomeSecondDao, passes non-empty segments to
 * HRVUtils, and then calls the base showData. showChartData redraws the pie and builds one chart
 * point per time slot, which goes to mHrvDayView for "day" and to mNormalDotView otherwise. Both
 * chart views have this fragment as their callBack, so moveBackValue updates the header text as
 * the user moves along them.
 */
package com.evdevan.module.health.ui.hrv

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.utils.MPPointF
import com.google.android.material.imageview.ShapeableImageView
import com.evdevan.chart.model.BaseChartModel
import leo.work.support.Support.Common.DateSupport
import com.evdevan.module.common.date.TimeUtils
import com.evdevan.module.common.gson.GsonUtils
import leo.work.support.Support.ToolSupport.A2BSupport
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.module.health.R
import com.evdevan.module.health.base.HomeSecondBaseFg
import com.evdevan.module.health.ui.HealthSecondPageAc
import com.evdevan.module.health.ui.HomeSecondViewModel
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.HomeSecondDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HRVModel
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HRVxYModel
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.convertWeekData
import com.evdevan.xunoversea.mibrofit.base.utils.HRVUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog

import java.util.Date

class HRVDataFg : HomeSecondBaseFg() {

    /**
     * Assigned in initData, so getServerData and the error observer depend on initData having run;
     * touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var homeSecondViewModel: HomeSecondViewModel


    companion object {

        /**
         * Fills base-class fields rather than passing constructor arguments; note that initData
         * later replaces healthType with 13 regardless of what is passed here.
         */
        fun getInstance(healthType: Int, dataType: String, hasDataDate: String): HRVDataFg {
            val fg = HRVDataFg()
            fg.healthType = healthType
            fg.dataType = dataType
            fg.hasDataDate = hasDataDate
            return fg
        }

        const val TAG_HRV = "HRV"
    }

    override fun initData() {
        // Runs before the view model is created, since it only sets texts and visibility from
        // dataType.
        initStlTabData(dataType)
        homeSecondViewModel = ViewModelProvider(this).get(HomeSecondViewModel::class.java)
        // Overrides the value from getInstance, so the cache key built in getServerData and
        // mNormalDotView both see 13.
        healthType = 13
        // On a failed request the loading dialog is closed, the message is shown and errorShow may
        // draw an empty state.
        homeSecondViewModel.error.observe(this) {
            LoadingDialog.dismissLoading()
            ToastUtils.show(it)
            errorShow()
        }

        binding?.viewBlank?.visibility=View.VISIBLE
        binding?.includePartBottom?.clPieChart?.visibility=View.VISIBLE
        binding?.includePartTopChart?.tvShowUnitRight?.visibility=View.VISIBLE
        binding?.includePartTopChart?.mHrvDayView?.healthType = 13
        // Both chart views get this fragment as callBack, which is how moveBackValue receives the
        // selected point's texts.
        binding?.includePartTopChart?.mNormalDotView?.limitIndicatorX = false

        binding?.includePartTopChart?.mHrvDayView?.callBack = this
        binding?.includePartTopChart?.mNormalDotView?.callBack = this
        binding?.includePartTopChart?.mNormalDotView?.healthType = healthType
        binding?.includePartTopChart?.mNormalDotView?.dataType = dataType
        binding?.includePartTopChart?.tvShowValue?.visibility = View.VISIBLE
        binding?.includePartTopChart?.tvShowValue?.paint?.isFakeBoldText=true

        showIndicatorStrip()
        // The 4 matches the four indicator dots set up in showIndicatorStrip.
        showIndicatorStripLayout(4)

        // A model may already be present, for example one restored from cache by the base class,
        // so it is shown without waiting for getServerData.
        if (dataModel != null) {
            showData()
        }
    }






    private fun errorShow() {
        // When cached data is on screen it is kept; otherwise a default HRVModel replaces
        // dataModel so the pie, legend and chart are redrawn empty and the pager height is
        // recalculated.
        if (!hashCache) {
            showPieChart(HRVModel())
            dataModel = HRVModel()
            showChartData()
            (requireActivity() as? HealthSecondPageAc)?.updateViewPagerHeight()
        }
    }

    /**
     * 指示器条
     */
    private fun showIndicatorStrip() {
        // Dot colours use the same four colour resources as the pie slices in showPieChart, in
        // ideal, normal, warn, overload order.
        binding?.includePartIndicator?.llIndicatorStrip?.visibility=View.VISIBLE
        binding?.includePartIndicator?.tvDesc1?.text=StringDao.getStringId(R.string.health_second_hrv_ideal)
        binding?.includePartIndicator?.sivDot1?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_pressure_level_0))
        binding?.includePartIndicator?.tvDesc2?.text=StringDao.getStringId(R.string.health_second_hrv_normal)
        binding?.includePartIndicator?.sivDot2?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_pressure_level_1))
        binding?.includePartIndicator?.tvDesc3?.text=StringDao.getStringId(R.string.health_second_hrv_warn)
        binding?.includePartIndicator?.sivDot3?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_pressure_level_2))
        binding?.includePartIndicator?.tvDesc4?.text=StringDao.getStringId(R.string.health_second_hrv_overload)
        binding?.includePartIndicator?.sivDot4?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_pressure_level_3))
    }


    override fun getServerData() {
        // Without a current device no request is made and no loading dialog appears.
        if (DeviceDao.getCurrentDevice() == null) {
            return
        }
        LoadingDialog.showLoadingNoBackground(requireContext())
        // Begin and end times are divided by 1000 and passed as decimal strings; isNeed comes from
        // the base class.
        val hrvModelLiveData =homeSecondViewModel.getHRVData(
            isNeed,dataType,
            (beginTime / 1000).toString(),
            (endTime / 1000).toString()
        )
        hrvModelLiveData.observe(this
        ) {
            dataModel = it
            val mHRVModel = dataModel as HRVModel
            // Segments are serialised to JSON only when present, so an empty list never reaches
            // HRVUtils.processAndSendHRVData.
            if (mHRVModel.segments.isNotEmpty()){
                val segmentsString = GsonUtils.toJson(mHRVModel.segments)
                HRVUtils.processAndSendHRVData(mHRVModel.segments,mHRVModel.recent30AvgHrv,segmentsString,mHRVModel.hrvCalculateMode.toString())
            }
            binding?.includePartTopChart?.tvShowUnitRight?.text="ms"
            // Only the day view shows the period average from avgHrv; other periods get their
            // header value from moveBackValue.
            if (dataType == "day") {
                val avgHr = mHRVModel.avgHrv
                binding?.includePartTopChart?.tvShowValue?.text =
                    dealWidthShowText(avgHr.toString())

            }
            // A day model is always cached, even with an empty list; other periods are cached only
            // when list has points, so an empty week, month or year response does not replace
            // earlier cached data. The key joins healthType and dataType, e.g. 13 and "week" give
            // "13week".
            if (dataType == "day") {
                mHRVModel.key =healthType.toString()+dataType
                mHRVModel.beginTime =beginTime.toString()
                HomeSecondDao.addHomeSecondModel(
                    healthType, dataType, mHRVModel
                )
            } else {

                if (mHRVModel.list.size > 0) {
                    mHRVModel.key =healthType.toString()+dataType
                    mHRVModel.beginTime =beginTime.toString()
                    HomeSecondDao.addHomeSecondModel(
                        healthType, dataType, mHRVModel
                    )
                }
            }
            // The dialog is dismissed before showData so it does not stay up while the page
            // redraws.
            LoadingDialog.dismissLoading()
            showData()
        }
    }

    private fun showPieChart(mHRVModel: HRVModel) {
        // Clearing first keeps repeated calls from stacking legend rows.
        binding?.includePartBottom?.llSportTypeStub?.removeAllViews()
        val imageColorList: MutableList<Int> = ArrayList()
        //获取颜色
        val colors = intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.color_pressure_level_0),
            ContextCompat.getColor(requireContext(), R.color.color_pressure_level_1),
            ContextCompat.getColor(requireContext(), R.color.color_pressure_level_2),
            ContextCompat.getColor(requireContext(), R.color.color_pressure_level_3)
        )
        val mPieValues: MutableList<PieEntry> = ArrayList()
        // Row i shows level i with colour colors[i] and type index i + 1 in the percentage and
        // segment lookups.
        for (i in 0 until 4) {
            val flyListView: View =
                LayoutInflater.from(requireActivity()).inflate(R.layout.health_item_type_item, null)
            val ivShowIcon = flyListView.findViewById<ShapeableImageView>(R.id.ivShowIcon)
            val tvName = flyListView.findViewById<TextView>(R.id.tvName)
            val tvTime = flyListView.findViewById<TextView>(R.id.tvTime)
            var sportTypeName = ""
            var res = 0
            var typeIndex = -1
            var time = ""
            when (i.toString()) {
                "0" -> {
                    res = colors[0]
                    // The percentage text appears only when the list has more than i entries, but
                    // the value is looked up by type, not by position; a missing value leaves the
                    // text empty.
                    if (mHRVModel.percentage != null && mHRVModel.percentage.size>i){
                        val value = HRVUtils.getPercentageValueByType(mHRVModel.percentage, 1)
                        if (value != null) {
                            time = "$value%"
                        }
                    }
                    val segment = mHRVModel.segments
                    // The + 1 keeps the ideal range from overlapping normal. If the helpers return
                    // the numbers passed in, the labels read ≥61, 41-60, 25-40 and <25.
                    val minValue = HRVUtils.getSegmentMin(segment,1, 60) + 1
                    sportTypeName =
                        StringDao.getStringId(R.string.health_second_hrv_ideal) + " ≥$minValue"
                    typeIndex = 1
                }
                "1" ->{
                    res = colors[1]
                    if (mHRVModel.percentage != null && mHRVModel.percentage.size>i){
                        val value = HRVUtils.getPercentageValueByType(mHRVModel.percentage, 2)
                        if (value != null) {
                            time = "$value%"
                        }
                    }
                    val segment = mHRVModel.segments
                    val minValue = HRVUtils.getSegmentMin(segment,2, 40) + 1
                    val maxValue = HRVUtils.getSegmentMax(segment,2, 60)
                    sportTypeName =
                        StringDao.getStringId(R.string.health_second_hrv_normal) + " $minValue-$maxValue"
                    typeIndex = 2
                }
                "2" -> {
                    res = colors[2]
                    if (mHRVModel.percentage != null && mHRVModel.percentage.size>i){
                        val value = HRVUtils.getPercentageValueByType(mHRVModel.percentage, 3)
                        if (value != null) {
                            time = "$value%"
                        }
                    }
                    val segment = mHRVModel.segments
                    // No + 1 here, so the warn range includes its own lower bound and overload is
                    // shown as strictly below it.
                    val minValue = HRVUtils.getSegmentMin(segment,3, 25)
                    val maxValue = HRVUtils.getSegmentMax(segment,3, 40)
                    sportTypeName =
                        StringDao.getStringId(R.string.health_second_hrv_warn) + " $minValue-$maxValue"
                    typeIndex = 3
                }
                "3" -> {
                    res = colors[3]
                    if (mHRVModel.percentage != null && mHRVModel.percentage.size>i){
                        val value = HRVUtils.getPercentageValueByType(mHRVModel.percentage, 4)
                        if (value != null) {
                            time = "$value%"
                        }
                    }
                    val segment = mHRVModel.segments
                    val maxValue = HRVUtils.getSegmentMax(segment,4, 25)
                    sportTypeName = StringDao.getStringId(R.string.health_second_hrv_overload) + " <$maxValue"
                    typeIndex = 4
                }
            }

            ivShowIcon.setBackgroundColor(res)
            tvName.setText(sportTypeName)
            tvTime.text = dealWidthShowText(time)

            val sportTimeLayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            sportTimeLayoutParams.topMargin = A2BSupport.dp2px(6f)
            sportTimeLayoutParams.bottomMargin = A2BSupport.dp2px(6f)
            flyListView.layoutParams = sportTimeLayoutParams
            binding?.includePartBottom?.llSportTypeStub?.addView(flyListView)

            // Slices are added only when the model has percentages; a type with no value still
            // gets a zero slice, so slice order stays aligned with imageColorList.
            if (mHRVModel.percentage != null && mHRVModel.percentage.size>0){
                val percentageValueByType = HRVUtils.getPercentageValueByType(mHRVModel.percentage, typeIndex)
                var percentage = percentageValueByType ?: 0
                mPieValues.add(PieEntry((percentage.toFloat())))
            }
            imageColorList.add(res)
        }
        // With no percentages, a single full grey slice is drawn and the four level colours are
        // dropped, so the colour list has exactly one entry to match the single slice.
        if (mPieValues.size == 0) {
            mPieValues.add(PieEntry(100f))
            imageColorList.clear()
            imageColorList.add(Color.rgb(230, 230, 230))
        }

        val pieDataSet = PieDataSet(mPieValues, "")
        pieDataSet.colors = imageColorList
        pieDataSet.setDrawIcons(false)
        pieDataSet.setDrawValues(false)
        // Slices are split by 0.5dp gaps. Values are hidden, and usePercentValues further down
        // makes the chart scale slices to their share of the total.
        pieDataSet.sliceSpace = XunScreenUtils.dp2px(context, 0.5f).toFloat()
        pieDataSet.iconsOffset = MPPointF(0f, 40f)
        pieDataSet.selectionShift = 10f
        val data = PieData(pieDataSet)
        data.setValueTextSize(14f)

        binding?.includePartBottom?.clScore?.visibility = View.VISIBLE
        binding?.includePartBottom?.tvDeepScore?.visibility = View.VISIBLE
        binding?.includePartBottom?.tvDeepScore?.text =
            String.format(StringDao.getStringId(R.string.health_second_hrv_proportion), "HRV\n")
        binding?.includePartBottom?.tvDeepScore?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_txt_black))
        binding?.includePartBottom?.tvDeepScore?.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        binding?.includePartBottom?.tvDeepScore?.textSize = 18f
        binding?.includePartBottom?.tvDeepScore?.minLines = 2
        // The label width is about 20% of the screen minus 18dp. For example, 1026px of usable
        // width gives 1026 × 0.45 × 0.45 ≈ 207px, which forces the "HRV\n" text to wrap inside the
        // pie area.
        val screenWidth:Int = XunScreenUtils.getScreenWidth(requireContext()) - XunScreenUtils.dp2px(context, 18f)
        val halfWidth = screenWidth * 0.45f
        val maxWidth = (halfWidth * 0.45).toInt()

        binding?.includePartBottom?.tvDeepScore?.maxWidth = maxWidth
        binding?.includePartBottom?.mrbScore?.visibility = View.GONE
        binding?.includePartBottom?.pcDataSecondHealth?.setDrawCenterText(false)

        binding?.includePartBottom?.pcDataSecondHealth?.setHoleColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_health_pie_fill
            )
        )
        binding?.includePartBottom?.pcDataSecondHealth?.isRotationEnabled = false
        binding?.includePartBottom?.pcDataSecondHealth?.description?.isEnabled = false
        binding?.includePartBottom?.pcDataSecondHealth?.holeRadius = 80f
        binding?.includePartBottom?.pcDataSecondHealth?.transparentCircleRadius = 60f
        binding?.includePartBottom?.pcDataSecondHealth?.setDrawEntryLabels(false)
        binding?.includePartBottom?.pcDataSecondHealth?.isHighlightPerTapEnabled = false
        // A -90 rotation starts the first (ideal) slice at the top of the ring.
        binding?.includePartBottom?.pcDataSecondHealth?.rotationAngle = (-90).toFloat()
        binding?.includePartBottom?.pcDataSecondHealth?.setUsePercentValues(true)
        binding?.includePartBottom?.pcDataSecondHealth?.legend?.isEnabled = false
        binding?.includePartBottom?.pcDataSecondHealth?.setDrawRoundedSlices(false)
        binding?.includePartBottom?.pcDataSecondHealth?.data = data
        binding?.includePartBottom?.pcDataSecondHealth?.invalidate()
    }


    override fun showChartData() {
        // Assumes dataModel is an HRVModel; any other non-null type throws ClassCastException
        // here.
        val mHRVModel = dataModel as HRVModel
        showPieChart(mHRVModel)
        val chartList: ArrayList<BaseChartModel> = ArrayList()
        // convertWeekData reshapes list for the period before it is read below.
        mHRVModel.convertWeekData(dataType)
        val xyList: MutableList<HRVxYModel> = mHRVModel.list

        //这里做个排序处理，根据x进行排序
        if (xyList.size>1){
            xyList?.sortBy { it.x }
        }

        var dataCount = 0
        // The slot count is DAY_COUNT, WEEK_COUNT or YEAR_COUNT, and for a month the number of
        // days in currentDate's month (e.g. 29 for February of a leap year). Any other dataType
        // leaves it at 0 and builds no points.
        when (dataType) {
            "day" -> dataCount = DAY_COUNT
            "week" -> dataCount = WEEK_COUNT
            "month" -> {
                val year = DateSupport.toString(currentDate, "yyyy").toInt()
                val month = DateSupport.toString(currentDate, "MM").toInt()
                val daysOfMonth: Int = TimeUtils.getDaysOfMonth(year, month)
                dataCount = daysOfMonth
            }
            "year" -> dataCount = YEAR_COUNT
        }
        // Each slot takes the first list item whose x matches, otherwise a zero point. Non-day
        // periods use 1-based x (x = 3 fills slot 2), while the day period uses 0-based x. For
        // example, week x values 1 and 3 give y values at slots 0 and 2, and zeros elsewhere.
        for (i in 0 until dataCount) {
            if (xyList.isNotEmpty()) {

                for ((index, xyModel) in xyList.withIndex()) {
                    // The zero point is added only once the last item is reached without a match,
                    // because a break follows each add.
                    if ((xyModel.x-1)==i && dataType!= "day") {
                        chartList.add(BaseChartModel(i.toFloat(), xyModel.y.toFloat()))
                        break
                    } else {
                        if (dataType == "day") {
                            if (xyModel.x == i) {
                                chartList.add(BaseChartModel(i.toFloat(), xyModel.y.toFloat()))
                                break
                            } else if (index == xyList.size - 1) {
                                chartList.add(BaseChartModel(i.toFloat(), 0f, 0f))
                                break
                            }
                        } else if (index == xyList.size - 1) {
                            chartList.add(BaseChartModel(i.toFloat(), 0f, 0f))
                            break
                        }
                    }
                }

            } else {
                // Empty data uses the two-argument BaseChartModel, while unmatched slots with data
                // use the three-argument form with two zeros.
                chartList.add(BaseChartModel(i.toFloat(), 0f))
            }
        }

        if (dataType == "day") {
            showHrvDayData()
        } else {
            binding?.includePartTopChart?.mNormalDotView?.initViewAndInitialData(
                dataType,
                null,
                yAxisPressure
            )
            binding?.includePartTopChart?.mNormalDotView?.setDataAndRefresh(
                yAxisPressure,
                chartList
            )
        }
    }


    /**
     * 设置每个tab下面的数据
     */
    private fun initStlTabData(type: String) {
        // The chart choice reads the dataType field while the labels read type; initData passes
        // dataType, so both agree.
        binding?.includePartFooter?.llBanner?.visibility=View.VISIBLE
        binding?.includePartFooter?.tvIntroduce?.text=(StringDao.getStringId(R.string.health_second_hrv_about))
        binding?.includePartFooter?.tvIntroduceDesc?.text=(StringDao.getStringId(R.string.health_second_hrv_about_desc))


        if (dataType == "day") {
            binding?.includePartTopChart?.mHrvDayView?.visibility=(View.VISIBLE)
            binding?.includePartTopChart?.mNormalDotView?.visibility=(View.GONE)
        } else {
            binding?.includePartTopChart?.mHrvDayView?.visibility=(View.GONE)
            binding?.includePartTopChart?.mNormalDotView?.visibility=(View.VISIBLE)
        }

        if ("day" != type) {
            binding?.includePartTopChart?.tvWeek?.visibility=(View.GONE)
            binding?.includePartTopChart?.tvShowUnitLeft?.visibility=(View.VISIBLE)
            // Non-day periods show a daily-average label, which the year period replaces with its
            // own.
            binding?.includePartTopChart?.tvShowUnitLeft?.text=(StringDao.getStringId(R.string.shuimian_rijun))
            if (type == "year") {
                binding?.includePartTopChart?.tvShowUnitLeft?.text=(StringDao.getStringId(R.string.health_tip_avg_year))
            }
        } else {
            binding?.includePartTopChart?.tvShowUnitLeft?.text=(StringDao.getStringId(R.string.level_average))
            binding?.includePartTopChart?.tvWeek?.visibility=(View.VISIBLE)
            binding?.includePartTopChart?.tvShowUnitLeft?.visibility=(View.VISIBLE)
            binding?.includePartTopChart?.tvShowUnitRight?.text="ms"
        }
    }



    override fun moveBackValue(showLeft: String, showText: String, mScaleXIndex: Int, time: String, currentDate: Date) {
        // currentDate is saved so a later month redraw counts the days of the month being viewed.
        this.currentDate = currentDate
        if (dataType == "day") {
            showWeek()
        }
        // For the day period the header value keeps the average set in getServerData and only the
        // week label is refreshed.
        if (dataType != "day") {
            binding?.includePartTopChart?.tvShowValue?.text = (dealWidthShowText(showText))
        }
        binding?.includePartTopChart?.tvTimeHourMin?.text = dealWidthShowText(time)
    }

    private fun showHrvDayData() {
        // Relies on showChartData having sorted list by x, so equal x values sit next to each
        // other.
        val xyModel = (dataModel as HRVModel).list
        val chartList: ArrayList<BaseChartModel> = ArrayList()

        // An item is kept only when the next item's x differs, so each run of equal x keeps its
        // last item. For example, x values 3, 3, 5 give points at 3 (the second one) and 5.
        for ((index, model) in xyModel.withIndex()) {
            if (index + 1 < xyModel.size) {
                if (model.x != xyModel[index + 1].x) {
                    chartList.add(BaseChartModel(model.x.toFloat(), model.y.toFloat()))
                }
            } else {
                chartList.add(BaseChartModel(model.x.toFloat(), model.y.toFloat()))
            }
        }

        binding?.includePartTopChart?.mHrvDayView?.initViewAndInitialData(
            dataType,
            null,
            yAxisPressure
        )
        // Both day and dot views are initialised with yAxisPressure before data is set.
        binding?.includePartTopChart?.mHrvDayView?.setDataAndRefresh(yAxisPressure, chartList)
    }

    override fun showTopExtraInfo() {

    }

    override fun showTopInfo() {

    }

    /**
     * The two lower bottom sections are always hidden on this page.
     */
    override fun showBottomFirstInfo() {
        binding.llBottomFirst.visibility = View.GONE
    }

    override fun showBottomSecondInfo() {
        binding.llBottomSecond.visibility = View.GONE
    }


}

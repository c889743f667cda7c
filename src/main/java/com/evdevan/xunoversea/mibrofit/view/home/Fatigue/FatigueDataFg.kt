/*
 * Shows fatigue data for one range type ("day", "week", "month" or "year"). It fetches readings
 * for the current device through HomeSecondViewModel and caches non-empty replies in
 * HomeSecondDao. Day data is drawn as a bar chart and the other ranges as a dot chart, alongside a
 * four-part pie chart and two summary rows. initData must run first, because it creates the view
 * model, wires the error observer and picks the chart view. getServerData then stores the reply in
 * the shared dataModel, which showChartData, showTopInfo and the pie chart all read as a
 * HomeFeatureTrieInfo; chart touches come back through moveBackValue.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Fatigue

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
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
import com.evdevan.xunoversea.mibrofit.databinding.FragmentHomeSecondHealthBinding
import com.evdevan.xunoversea.mibrofit.model.BaseChartNewModel
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureTrieInfo
import com.evdevan.xunoversea.mibrofit.util.ToastUtils
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog
import com.evdevan.xunoversea.mibrofit.view.home.second.HomeSecondViewModel
import com.evdevan.xunoversea.mibrofit.view.home.second.base.HomeSecondBaseFg
import com.evdevan.xunoversea.mibrofit.view.home.second.model.RvTopModel
import com.evdevan.module.common.system.XunScreenUtils
import java.util.Date
import leo.work.support.Support.Common.DateSupport
import leo.work.support.Support.ToolSupport.A2BSupport

class FatigueDataFg : HomeSecondBaseFg() {

    private lateinit var homeSecondViewModel: HomeSecondViewModel

    companion object {
        /**
         * Sets healthType and dataType before the fragment is attached. dataType should be one of
         * the four range strings; any other value gives zero chart slots and an empty summary
         * title.
         */
        fun getInstance(healthType: Int, dataType: String): FatigueDataFg {
            val fatigueDataFg = FatigueDataFg()
            fatigueDataFg.healthType = healthType
            fatigueDataFg.dataType = dataType
            return fatigueDataFg
        }
    }

    override fun initData() {
        initStlTabData(dataType)

        homeSecondViewModel = ViewModelProvider(this).get(HomeSecondViewModel::class.java)

        // Replaces any value passed to getInstance, so the cache key, the cache call and both
        // chart views all use 10.
        healthType = 10

        // On a request error, closes the loader, shows the message and, if nothing is cached,
        // draws an empty model.
        homeSecondViewModel.error.observe(this) {
            LoadingDialog.dismissLoading()
            ToastUtils.show(it)
            errorshow()
        }

        showBotttomTitle("", "")

        binding.tvHealthTitle.text =
            StringDao.getString("setting_guanyu") + StringDao.getString("home_pilaodu")
        binding.tvShowValue.visibility = View.VISIBLE
        binding.tvShowUnitRight.visibility = View.VISIBLE

        binding.clPieChart.visibility = View.VISIBLE
        binding.llIndicatorStrip.visibility = View.VISIBLE
        binding.viewBlank.visibility = View.VISIBLE

        // Only one chart view is wired per fragment, and callBack = this is what routes chart
        // touches into moveBackValue.
        if (dataType == "day") {
            binding.mNormalBarView.initViewAndInitialData(dataType, null, yAxisPressure)
            binding.mNormalBarView.callBack = this
            binding.mNormalBarView.visibility = View.VISIBLE
            binding.mNormalBarView.limitIndicatorX = false
            binding.mNormalBarView.healthType = healthType
        } else {
            binding.mNormalDotView.callBack = this
            binding.mNormalDotView.visibility = View.VISIBLE
            binding.mNormalDotView.healthType = healthType
        }
        val paint = binding.tvShowValue.paint
        paint.isFakeBoldText = true
        showIndicatorStrip()

        // When dataModel is already set at this point, it is drawn straight away instead of
        // waiting for a server reply.
        if (dataModel != null) {
            showData()
        }

    }

    private fun errorshow() {
        // Builds a blank HomeFeatureTrieInfo and stores it as dataModel so the summary rows, pie
        // and chart render an empty state instead of leaving a cast on a null model.
        if (!hashCache) {
            val info = HomeFeatureTrieInfo()
            topInfo(info)
            showPieChart(info)
            dataModel = info
            showChartData()
        }
    }

    private fun showIndicatorStrip() {
        binding.llIndicatorStrip.visibility = View.VISIBLE
        binding.tvDesc1.text = StringDao.getString("pilao_qingsong")
        binding.tvDesc2.text = StringDao.getString("home_zhengchang")
        binding.tvDesc3.text = StringDao.getString("pilao_zhongdeng")
        binding.tvDesc4.text = StringDao.getString("health_pressure_level_3_title")
    }

    override fun moveBackValue(
        showLeft: String,
        showText: String,
        mScaleXIndex: Int,
        time: String,
        currentDate: Date
    ) {
        // Stores the touched point's date first, because showWeek reads currentDate.
        this.currentDate = currentDate
        showWeek()
        binding.tvTimeHourMin.text = dealWidthShowText(time)
        binding.tvShowValue.text = dealWidthShowText(showText)
        // Turns the touched value into its fatigue level label; for example, "45" becomes the text
        // for home_zhengchang.
        binding.tvShowUnitRight.text = if (showText != null) fatiguState(showText) else null
        binding.tvShowValue.text = dealWidthShowText(showText)
    }

    override fun getServerData() {
        // Returns without a request or loader when no device is selected.
        val currentDevice = DeviceDao.getCurrentDevice()?: return
        LoadingDialog.showLoadingNoBackground(context)
        // Captures the range start at request time so that the observer can recognise replies that
        // arrive after the user has moved to another range.
        val reqBegin = beginTime

        homeSecondViewModel.getFatigueData(
            isNeed,
            dataType,
            currentDevice.mac,
            (beginTime / 1000).toString(),
            (endTime / 1000).toString()
        ).observe(this) {
            // A late answer for a range no longer shown is dropped.
            if (reqBegin != beginTime) return@observe
            dataModel = it
            // Only a reply with at least one point is cached, keyed by healthType plus dataType
            // (for example "10day") and tagged with the range start.
            if ((dataModel as HomeFeatureTrieInfo).list?.size!! > 0) {
                (dataModel as HomeFeatureTrieInfo).key = healthType.toString() + dataType
                (dataModel as HomeFeatureTrieInfo).beginTime = beginTime.toString()
                HomeSecondDao.addHomeSecondModel(healthType, dataType, (dataModel as HomeFeatureTrieInfo))
            }
            LoadingDialog.dismissLoading()
            showData()
        }
    }

    override fun showChartData() {
        (dataModel as HomeFeatureTrieInfo).convertWeekData(dataType)
        showPieChart(dataModel as HomeFeatureTrieInfo)
        val list: ArrayList<BaseChartNewModel> = ArrayList<BaseChartNewModel>()
        val sourceList = (dataModel as HomeFeatureTrieInfo).list

        // Gives the number of x slots for the range. For "month", it is the day count of
        // currentDate's month, for example 29 for February 2024.
        val sum = when (dataType) {
            "day" -> {
                DAY_COUNT
            }
            "week" -> {
                WEEK_COUNT
            }
            "month" -> {
                val yearStr = DateSupport.toString(currentDate, "yyyy")
                val year = yearStr.toInt()
                val monthStr = DateSupport.toString(currentDate, "MM")
                val month = monthStr.toInt()
                DateSupport.getDaysOfMonth(year, month)
            }
            "year" -> {
                YEAR_COUNT
            }
            else -> 0
        }

        // Day data uses 0-based x values, the other ranges 1-based ones
        for (i in 0 until sum) {
            // For each slot i, the source list is scanned for a matching x; x is compared with i+1
            // outside "day" and with i for "day". If the last element is reached without a match,
            // a zero point is added. Example for "week" with source points (x=1,y=40) and
            // (x=3,y=70): i=0 matches the first point and adds (0,40); i=1 matches neither and
            // adds (1,0,0) at the last index; i=2 adds (2,70).
            if (sourceList.isNotEmpty()) {
                for ((index, bean) in sourceList.withIndex()) {
                    if (bean.x.toInt() - 1 == i && dataType != "day") {
                        list.add(BaseChartNewModel(i.toFloat(), bean.y.toFloat()))
                        break
                    } else if (dataType != "day"){
                        if(index == sourceList.size - 1){
                            list.add(BaseChartNewModel(i.toFloat(), 0f, 0f))
                            break
                        }
                    }else if (bean.x.toInt() == i) {
                        list.add(BaseChartNewModel(i.toFloat(), bean.y.toFloat()))
                        break
                    }else if(index == sourceList.size - 1){
                        list.add(BaseChartNewModel(i.toFloat(), 0f, 0f))
                        break
                    }
                }
            } else {
                // With no source data at all, every slot gets a zero point, so the chart still
                // shows its full axis.
                list.add(BaseChartNewModel(i.toFloat(), 0F))
            }
        }

        // For "day", the bar view is already initialised by initData and only gets new data; the
        // dot view is re-initialised on every redraw before its data is set.
        if (dataType == "day") {
            binding.mNormalBarView.isDrawBottom2Height = true
            binding.mNormalBarView.isUseMultipleColor = true
            binding.mNormalBarView.setDataAndRefresh(yAxisPressure, list)
        } else {
            binding.mNormalDotView.initViewAndInitialData(dataType, null, yAxisPressure)
            binding.mNormalDotView.setDataAndRefresh(yAxisPressure, list)
        }

    }

    override fun showTopInfo() {
        val bean: HomeFeatureTrieInfo? = dataModel as HomeFeatureTrieInfo
        topInfo(bean)
    }

    private fun topInfo(mHomeFeatureTrieInfo: HomeFeatureTrieInfo?) {
        binding.rvTop.visibility = View.VISIBLE
        topDataList.clear()

        val firstTitle =
            StringDao.getString("health_tip_fatigue_range")

        // The second title is chosen per range. The first row uses it with the average and its
        // level label, and the second row shows the min–max span.
        val secondTitle = when (dataType) {
            "day" -> StringDao.getString( "health_tip_fatigue_day")
            "week" -> StringDao.getString( "health_tip_fatigue_week")
            "month" -> StringDao.getString( "health_tip_fatigue_month")
            "year" -> StringDao.getString( "health_tip_fatigue_year")
            else -> ""
        }
        // A null model is turned into the text "null" here, and dealWidthShowText handles the
        // value that is displayed.
        val firstData = RvTopModel(0, title = secondTitle, value = dealWidthShowText("${mHomeFeatureTrieInfo?.theDayAvg}") , valueRight = fatiguState("${mHomeFeatureTrieInfo?.theDayAvg}") , isNeedSpace = false, isTitleGt18 = true)
        val seondData = RvTopModel(0, title = firstTitle , value = dealWidthShowText("${mHomeFeatureTrieInfo?.theDayMin}-${mHomeFeatureTrieInfo?.theDayMax}"), valueRight = "" , isNeedSpace = true)

        topDataList.add(firstData)
        topDataList.add(seondData)
        mRvTopAdapter.notifyDataSetChanged()

    }

    override fun showTopExtraInfo() {
    }

    override fun showBottomFirstInfo() {
        binding.llBottomFirst.visibility = View.GONE
    }

    override fun showBottomSecondInfo() {
        binding.llBottomSecond.visibility = View.GONE
    }


    private fun initStlTabData(mType: String?) {

        // Runs before the view model exists and only sets up visibility and the dot chart's
        // initial axis. initData later supplies the axis and callbacks that are actually used.
        if (dataType == "day") {
            binding.mNormalBarView.visibility = View.VISIBLE
            binding.mNormalDotView.visibility = View.GONE
            binding.mNormalBarView.limitIndicatorX = false
        } else {
            binding.mNormalDotView.initViewAndInitialData(dataType, null, yAxis)
            binding.mNormalDotView.visibility = View.VISIBLE
            binding.mNormalDotView.limitIndicatorX = false
            binding.mNormalBarView.visibility = View.GONE
        }
        // Ranges other than "day" show an average label in place of the week text; "year" uses its
        // own average wording.
        if (mType != "day") {
            binding.tvWeek.visibility = View.GONE
            binding.tvShowUnitLeft.visibility = View.VISIBLE
            binding.tvShowUnitLeft.text = StringDao.getString("shuimian_rijun")
            if (mType == "year") {
                binding.tvShowUnitLeft.text = StringDao.getString("health_tip_avg_year")
            }
        } else {
            binding.tvWeek.visibility = View.VISIBLE
            binding.tvShowUnitLeft.visibility = View.INVISIBLE
        }
    }


    /**
     * 展示饼状图
     */
    private fun showPieChart(mHomeFeatureTrieInfo: HomeFeatureTrieInfo?) {
        // Clears the legend rows first so that repeated calls, such as error followed by data, do
        // not stack duplicate rows.
        binding.llSportTypeStub.removeAllViews()
        val colors: MutableList<Int> = ArrayList()
        val mValues: MutableList<PieEntry> = ArrayList()
        val activeList = mHomeFeatureTrieInfo?.percentag
        var max = 0
        if (activeList != null && activeList.isNotEmpty()) {
            max = activeList.maxOf { it.v }
        }
        // Builds exactly four legend rows, one per fatigue level, each with its colour from
        // pastelColors[i] and its percentage from percentag[i].
        for (i in 0..3) {
            val view: View = LayoutInflater.from(requireActivity())
                .inflate(R.layout.layout_type_item_second_health, null)
            val grayView = view.findViewById<ShapeableImageView>(R.id.ivShowIcon)
            val viewName = view.findViewById<TextView>(R.id.tvName)
            val viewTime = view.findViewById<TextView>(R.id.tvTime)
            //设置数据
            var typeName: String? = ""
            var typeTime: String? = ""

            var color: Int = 0
            when (i.toString()) {
                "0" -> {
                    typeName = StringDao.getString("health_tip_fatigue_relax")
                    color = pastelColors[0]
                    // Reads activeList[i] whenever the list is non-empty, so a non-empty list is
                    // expected to hold at least four entries, in level order.
                    if ((activeList != null) && activeList.size > 0) {
                        typeTime = "${activeList[i].v}%"
                    }
                }
                "1" -> {
                    typeName = StringDao.getString("health_tip_fatigue_normal")
                    color = pastelColors[1]
                    if ((activeList != null) && activeList.size > 0) {
                        typeTime = "${activeList[i].v}%"
                    }
                }
                "2" -> {
                    typeName = StringDao.getString("health_tip_pressure_medium")
                    color = pastelColors[2]
                    if ((activeList != null) && activeList.size > 0) {
                        typeTime = "${activeList[i].v}%"
                    }
                }
                "3" -> {
                    typeName = StringDao.getString("health_tip_pressure_hight")
                    color = pastelColors[3]
                    if ((activeList != null) && activeList.size > 0) {
                        typeTime = "${activeList[i].v}%"
                    }
                }
            }
            grayView.setBackgroundColor(color)
            viewName.text = typeName
            viewTime.text = dealWidthShowText(typeTime)
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            lp.topMargin = A2BSupport.dp2px(6f)
            lp.bottomMargin = A2BSupport.dp2px(6f)
            view.layoutParams = lp
            binding.llSportTypeStub.addView(view)
            // Pie slices are added in the same order as the legend rows, so slice colour i matches
            // row i.
            if ((activeList != null) && activeList.size > 0) {
                mValues.add(PieEntry(activeList[i].v.toFloat()))
            }
            colors.add(color)
        }
        // When every percentage is 0, or there is no data, the slices are replaced by one full
        // slice in the last pastel colour, so the ring is still drawn instead of an empty chart.
        if (max == 0) {
            colors.clear()
            colors.add(pastelColors[pastelColors.size - 1])
            mValues.clear()
            mValues.add(PieEntry(100f))
        }
        // Slice values are hidden and the chart uses percent mode, so slice sizes come from
        // relative shares and the legend rows carry the numbers.
        val pieDataSet = PieDataSet(mValues, "1111")
        pieDataSet.colors = colors
        pieDataSet.setDrawIcons(false)
        pieDataSet.setDrawValues(false)
        pieDataSet.sliceSpace = XunScreenUtils.dp2px(requireActivity(), 0.5f).toFloat()
        pieDataSet.iconsOffset = MPPointF(0f, 40f)
        pieDataSet.selectionShift = 10f
        val pieData = PieData(pieDataSet) //设置pieData数据
        pieData.setValueTextSize(16.0f)
        pieData.setValueTextColor(Color.WHITE)
        binding.pcDataSecondHealth.centerText =
            StringDao.getString("health_tip_fatigue_proportion")
        binding.pcDataSecondHealth.setCenterTextSize(14.0f)
        binding.pcDataSecondHealth.isRotationEnabled = false
        binding.pcDataSecondHealth.description?.isEnabled = false
        binding.pcDataSecondHealth.holeRadius = 70.0f
        binding.pcDataSecondHealth.transparentCircleRadius = 50.0f
        binding.pcDataSecondHealth.setDrawEntryLabels(false)
        binding.pcDataSecondHealth.isHighlightPerTapEnabled = false
        // Starts the first slice at the top of the ring; taps and rotation are disabled, so the
        // chart is display-only.
        binding.pcDataSecondHealth.rotationAngle = -90f
        binding.pcDataSecondHealth.setUsePercentValues(true)
        binding.pcDataSecondHealth.legend.isEnabled = false
        binding.pcDataSecondHealth.setDrawRoundedSlices(false)
        binding.pcDataSecondHealth.data = pieData
        binding.pcDataSecondHealth.invalidate() // 刷新
    }

    /**
     * Maps a numeric fatigue string to a level label: 1–29, 30–59, 60–79 and 80–99 each get their
     * own text. Other numbers, including 0 and 100, give "- -". An empty, blank or "- -" input
     * returns the empty string.
     */
    private fun fatiguState(showText: String): String {
        var result = ""
        when {
            // The placeholder "- -" is excluded here before toInt is called on the text.
            !TextUtils.isEmpty(showText) && showText.isNotBlank() && showText != "- -" -> {
                val value: Int = showText.toInt()
                when {
                    value in 1..29 -> {
                        result = StringDao.getString("pilao_qingsong")
                    }
                    value in 30..59 -> {
                        result = StringDao.getString("home_zhengchang")
                    }
                    value in 60..79 -> {
                        result = StringDao.getString("health_pressure_level_2_title")
                    }
                    value in 80..99 -> {
                        result = StringDao.getString("health_pressure_level_3_title")
                    }
                    else -> {
                        result = "- -"
                    }
                }
            }
        }
        return result
    }

}

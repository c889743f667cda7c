/*
 * Shows a user's stress readings for one period type ("day", "week", "month" or "year") as a
 * four-level pie chart, a per-slot chart, two summary rows and a live readout of the selected
 * point. initData must run first: it creates the view model, picks the bar view for "day" or the
 * dot view otherwise, and draws at once if a model is already set. getServerData fetches for the
 * current device, caches non-empty results in HomeSecondDao and hands off to the base class's
 * showData. The overridden show hooks read the shared dataModel, which must hold a
 * HomeFeaturePressureInfo. moveBackValue updates the readout and currentDate, which the month slot
 * count reads.
 */
package com.evdevan.module.health.ui.pressure

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ConvertUtils
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.utils.MPPointF
import com.google.android.material.imageview.ShapeableImageView
import com.evdevan.chart.model.BaseChartModel
import com.evdevan.module.health.R
import com.evdevan.module.health.base.HomeSecondBaseFg
import com.evdevan.module.health.model.RvTopModel
import com.evdevan.module.health.ui.HealthSecondPageAc
import com.evdevan.module.health.ui.HomeSecondViewModel
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.HomeSecondDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeaturePressureInfo
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.ScreenUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog
import java.util.Date
import leo.work.support.Support.Common.DateSupport
import leo.work.support.Support.ToolSupport.A2BSupport

class PressureDataFg: HomeSecondBaseFg() {



    /**
     * Created in initData. getServerData reads it, so a fetch before initData would fail on the
     * uninitialised property.
     */
    private lateinit var homeSecondViewModel: HomeSecondViewModel

    override fun initData() {
        initStlTabData(dataType)
        homeSecondViewModel = ViewModelProvider(this).get(HomeSecondViewModel::class.java)
        // Overwrites any healthType passed to getInstance. This value also feeds the cache key and
        // both chart views.
        healthType = 8

        // A failed request closes the loading dialog, shows the message, and falls back to an
        // empty display when hashCache is false.
        homeSecondViewModel.error.observe(this, Observer {
            LoadingDialog.dismissLoading()
            ToastUtils.show(it)
            errorShow()
        })
        showBotttomTitle(0, 0)

        binding.viewBlank.visibility = View.VISIBLE
        binding.clPieChart.visibility = View.VISIBLE
        binding.tvShowUnitRight.visibility = View.VISIBLE
        // "day" uses the bar view with per-bar colours. Every other type uses the dot view, with
        // this fragment as its callback.
        if (dataType == "day") {
            binding.mNormalBarView.isDrawBottom2Height = true
            binding.mNormalBarView.isUseMultipleColor = true
            binding.mNormalBarView.initViewAndInitialData(dataType, null, yAxis)
            binding.mNormalBarView.limitIndicatorX = false
            binding.mNormalBarView.healthType = healthType
        } else {
            binding.mNormalDotView.limitIndicatorX = false
            binding.mNormalDotView.callBack = this
            binding.mNormalDotView.healthType = healthType
            binding.mNormalDotView.dataType = dataType
        }
        binding.tvShowValue.visibility = View.VISIBLE
        // The value text is drawn fake-bold through its Paint, so the layout's typeface stays as
        // it is.
        val titlePaint = binding.tvShowValue.paint
        titlePaint.isFakeBoldText = true
        showIndicatorStrip()
        showIndicatorStripLayout(4)


        // A model set before initData is drawn right away, without waiting for a fetch.
        dataModel?.let {
            showData()
        }


    }

    /**
     * Builds the zero state. dataModel is replaced with an empty info so that showChartData's cast
     * and slot loop have an object to work on. The activity is then asked to resize its pager for
     * the new content.
     */
    private fun errorShow() {
        if (!hashCache) {
            topInfo(HomeFeaturePressureInfo())
            showPieChart(HomeFeaturePressureInfo())
            dataModel=HomeFeaturePressureInfo()
            showChartData()
            (requireActivity() as? HealthSecondPageAc)?.updateViewPagerHeight()
        }
    }

    /**
     * The four legend colours follow the same level 0 to 3 order as the pie slices in
     * showPieChart.
     */
    private fun showIndicatorStrip() {
        binding.llIndicatorStrip.visibility = View.VISIBLE
        binding.tvDesc1.text = StringDao.getStringId(R.string.health_pressure_level_0_title)
        binding.sivDot1.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_pressure_level_0))
        binding.tvDesc2.text = StringDao.getStringId(R.string.health_tip_suitable)
        binding.sivDot2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_pressure_level_1))
        binding.tvDesc3.text = StringDao.getStringId(R.string.health_pressure_level_2_title)
        binding.sivDot3.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_pressure_level_2))
        binding.tvDesc4.text = StringDao.getStringId(R.string.health_pressure_level_3_title)
        binding.sivDot4.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_pressure_level_3))
    }

    /**
     * 获取服务器数据
     * */
    override fun getServerData() {
        // With no current device, nothing is requested and no loading dialog appears.
        DeviceDao.getCurrentDevice()?.let {

            LoadingDialog.showLoadingNoBackground(requireContext())
            // beginTime is in milliseconds while the request sends seconds, so 86400000 goes out
            // as "86400". reqBegin keeps the range this request was made for.
            val reqBegin = beginTime
            val pressurdData = homeSecondViewModel.getPressurdData(isNeed,dataType,it.mac,(beginTime/1000).toString(),(endTime/1000).toString())

            // Each call observes the LiveData returned for that request.
            pressurdData.observe(this, {
                // A late answer for a range no longer shown is dropped.
                if (reqBegin != beginTime) return@observe
                dataModel=it
                // Only non-empty lists are cached, under the key healthType + dataType. For
                // example, 8 and "week" give "8week". An empty result is still shown, but it is
                // not stored.
                if ((dataModel as HomeFeaturePressureInfo).list.size > 0) {
                    dataModel?.let {
                        (dataModel as HomeFeaturePressureInfo).key = healthType.toString() + dataType
                        (dataModel as HomeFeaturePressureInfo).beginTime=beginTime.toString()
                        HomeSecondDao.addHomeSecondModel(healthType, dataType, dataModel!!)
                    }
                }
                LoadingDialog.dismissLoading()
                showData()
            })
        }




    }

    companion object {
        /**
         * Sets the fields on a new instance before it is attached. initData later resets
         * healthType to 8.
         */
        fun getInstance(healthType: Int,dataType: String, hasDataDate: String): PressureDataFg {
            val pressureDataFg = PressureDataFg()
            pressureDataFg.healthType = healthType
            pressureDataFg.dataType = dataType
            pressureDataFg.hasDataDate = hasDataDate
            return pressureDataFg
        }
    }

    /**
     * Rebuilds the four legend rows and the pie slices. Index i is paired with level i's colour,
     * label and percentag[i]. A non-empty percentag must therefore hold at least four entries.
     */
    private fun showPieChart(mHomeFeaturePressureInfo: HomeFeaturePressureInfo) {
        binding.llSportTypeStub.removeAllViews()
        val showColorList = intArrayOf(ContextCompat.getColor(requireContext(),R.color.color_pressure_level_0), ContextCompat.getColor(requireContext(),R.color.color_pressure_level_1), ContextCompat.getColor(requireContext(),R.color.color_pressure_level_2), ContextCompat.getColor(requireContext(),R.color.color_pressure_level_3))
        var showColor = 0
        val colors = ArrayList<Int>()
        val entries = ArrayList<PieEntry>()
        for (i in 0..3) {
            var name = ""
            var time = ""
            name = when (i.toString()) {
                "0" -> {
                    showColor = showColorList[0]
                    // With no percentages, time stays empty and the row shows no share.
                    if (mHomeFeaturePressureInfo.percentag != null && mHomeFeaturePressureInfo.percentag.size > 0) {
                        time = mHomeFeaturePressureInfo.percentag[i].v.toString() + "%"
                    }
                    StringDao.getStringId(R.string.health_tip_pressure_relax)
                }
                "1" -> {
                    showColor = showColorList[1]
                    if (mHomeFeaturePressureInfo.percentag != null && mHomeFeaturePressureInfo.percentag.size > 0) {
                        time = mHomeFeaturePressureInfo.percentag[i].v.toString() + "%"
                    }
                    StringDao.getStringId(R.string.health_tip_pressure_suitable)
                }
                "2" -> {
                    showColor = showColorList[2]
                    if (mHomeFeaturePressureInfo.percentag != null && mHomeFeaturePressureInfo.percentag.size > 0) {
                        time = mHomeFeaturePressureInfo.percentag[i].v.toString() + "%"
                    }
                    StringDao.getStringId(R.string.health_tip_pressure_medium)
                }
                "3" -> {
                    showColor = showColorList[3]
                    if (mHomeFeaturePressureInfo.percentag != null && mHomeFeaturePressureInfo.percentag.size > 0) {
                        time = mHomeFeaturePressureInfo.percentag[i].v.toString() + "%"
                    }
                    StringDao.getStringId(R.string.health_tip_pressure_hight)
                }
                else -> {
                    showColor = 0
                    ""
                }
            }
            val inflate =
                LayoutInflater.from(requireActivity()).inflate(R.layout.health_item_type_item, null)
            val ivShowIcon = inflate.findViewById<ShapeableImageView>(R.id.ivShowIcon)
            val tvName = inflate.findViewById<TextView>(R.id.tvName)
            val tvTime = inflate.findViewById<TextView>(R.id.tvTime)
            ivShowIcon.setBackgroundColor(showColor)
            tvName.text = name
            time = dealWidthShowText(time)
            tvTime.text = time
            val layoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.topMargin = A2BSupport.dp2px(6f)
            layoutParams.bottomMargin = A2BSupport.dp2px(6f)
            inflate.layoutParams = layoutParams
            binding.llSportTypeStub.addView(inflate)
            // Slices are added only when percentages exist, but a colour is added on every pass.
            // Without percentages, entries ends up empty and four colours remain.
            if(mHomeFeaturePressureInfo.percentag != null && mHomeFeaturePressureInfo.percentag.size > 0){

                entries.add( PieEntry(mHomeFeaturePressureInfo.percentag[i].v.toFloat()))
            }

            colors.add(showColor)
        }
        // In that case the four colours are replaced by one grey colour for a single 100 slice, so
        // the ring still draws as a full grey circle.
        if(entries.size==0){
            entries.add(PieEntry(100f))
            colors.clear()
            colors.add(Color.rgb(230,230,230))
        }
        val dataSet = PieDataSet(entries, "")
        dataSet.colors = colors
        dataSet.setDrawIcons(false)
        dataSet.setDrawValues(false)
        // Leaves a 0.5 dp gap between slices.
        dataSet.sliceSpace = ConvertUtils.dp2px(0.5f).toFloat()
        dataSet.iconsOffset = MPPointF(0f, 40f)
        dataSet.selectionShift = 10f
        val data = PieData(dataSet)
        data.setValueTextSize(14f)
        binding.clScore.visibility = View.VISIBLE
        binding.tvDeepScoreUnit.visibility = View.GONE
        binding.tvDeepScore.visibility = View.VISIBLE
        binding.tvDeepScore.text = StringDao.getStringId(R.string.health_tip_pressure_proportion)
        binding.tvDeepScore.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_txt_black))
        binding.tvDeepScore.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        binding.tvDeepScore.textSize = 18f
        binding.tvDeepScore.minLines = 2
        // Caps the label width at 0.45 × 0.45 of the screen width minus 18 dp. On a 1080 px screen
        // at density 3, that is (1080 − 54) × 0.2025 = 207.765, which becomes 207 px.
        binding.tvDeepScore.maxWidth  = ((ScreenUtils.getScreenWidth(requireContext()) - ConvertUtils.dp2px(18f)) * 0.45f * 0.45).toInt()
        binding.mrbScore.visibility = View.GONE
        binding.pcDataSecondHealth.setDrawCenterText(false)
        binding.pcDataSecondHealth.setHoleColor(ContextCompat.getColor(requireContext(),R.color.color_health_pie_fill))
        binding.pcDataSecondHealth.isRotationEnabled = false
        val chartDescription: Description? = binding.pcDataSecondHealth.description
        if (chartDescription != null) {
            chartDescription.isEnabled = false
        }
        binding.pcDataSecondHealth.holeRadius = 80f
        binding.pcDataSecondHealth.transparentCircleRadius = 60f
        binding.pcDataSecondHealth.setDrawEntryLabels(false)
        binding.pcDataSecondHealth.isHighlightPerTapEnabled = false
        // -90 degrees starts the first (level 0) slice at twelve o'clock.
        binding.pcDataSecondHealth.rotationAngle = -90f
        // Slices are scaled to shares of the total, so the percent values need not add up to
        // exactly 100.
        binding.pcDataSecondHealth.setUsePercentValues(true)
        binding.pcDataSecondHealth.legend.isEnabled = false
        binding.pcDataSecondHealth.setDrawRoundedSlices(false)
        binding.pcDataSecondHealth.data = data

        binding.pcDataSecondHealth.invalidate()
    }

    /**
     * The cast requires dataModel to be a non-null HomeFeaturePressureInfo. convertWeekData and
     * the sort both change that model's list in place.
     */
    override fun showChartData() {
        var showHomeFeaturePressureInfo =dataModel as HomeFeaturePressureInfo
        showPieChart(showHomeFeaturePressureInfo)

        val showArrayChartDataModel: ArrayList<BaseChartModel> = arrayListOf()
        showHomeFeaturePressureInfo.convertWeekData(dataType)

        val tempList=showHomeFeaturePressureInfo.list
        if (tempList.size>1){
            tempList.sortBy { it.x.toInt() }
        }




        // Number of x slots. "month" counts the days of the month of currentDate, so a 30-day
        // month gives 30. An unknown type gives 0, and then the series stays empty.
        val showCount= when (dataType) {
            "day" -> {
                DAY_COUNT
            }
            "week" -> {
                WEEK_COUNT
            }
            "year" -> {
                YEAR_COUNT
            }
            "month" -> {


                val year = DateSupport.toString(currentDate,"yyyy").toInt()
                val month = DateSupport.toString(currentDate,"MM").toInt()
                TimeUtils.getDaysOfMonth(year, month)


            }
            else -> {
                0
            }
        }
        // Gives every slot exactly one point. For "day", x is matched to index directly; for other
        // types, x is 1-based and is compared as x − 1. A slot with no match gets a zero point
        // once the scan reaches the last item. With a week list x=1 y=40 and x=3 y=70, slot 0 gets
        // 40, slot 1 gets 0 and slot 2 gets 70. If x values repeat, the first one wins.
        for (index in 0 until showCount) {
            if (tempList.isNullOrEmpty()) {
                // An empty list fills every slot with the two-argument zero point. Slots with no
                // match in a non-empty list use the three-argument form instead.
                showArrayChartDataModel.add(BaseChartModel(index.toFloat(), 0f))
            } else {
                for ((dataIndex, data) in tempList.withIndex()) {
                    if (data.x.toInt().minus(1)==index&&dataType!="day"){
                        showArrayChartDataModel.add(BaseChartModel(index.toFloat(), data.y.toFloat()))
                        break

                    }else{
                        if(dataType=="day"){
                            if (data.x.toInt()==index) {
                                showArrayChartDataModel.add(BaseChartModel(index.toFloat(), data.y.toFloat()))
                                break
                            } else {
                                if (dataIndex==tempList.size-1){
                                    showArrayChartDataModel.add(BaseChartModel(index.toFloat(), 0f, 0f))
                                    break
                                }

                            }
                        }else{
                            if (dataIndex==tempList.size-1){
                                showArrayChartDataModel.add(BaseChartModel(index.toFloat(), 0f, 0f))
                                break
                            }
                        }





                    }
                }
            }
        }


        // The dot view is re-initialised with yAxisPressure on every draw. The bar view was set up
        // once in initData with yAxis, and only its data is replaced here.
        if(dataType!="day"){

            binding.mNormalDotView.initViewAndInitialData(dataType, null,yAxisPressure)
            binding.mNormalDotView.setDataAndRefresh(yAxisPressure, showArrayChartDataModel)


        }else{
            binding.mNormalBarView.setDataAndRefresh(yAxisPressure, showArrayChartDataModel)

        }
    }

    override fun showTopInfo() {
        topInfo(dataModel as HomeFeaturePressureInfo)
    }

    /**
     * Fills the two summary rows: the average with its band label, and the min–max range. An
     * average of 0 shows "- -", and pressuredState("0") also returns "- -". A min of 25 and a max
     * of 70 show "25-70", but if either is 0 the row shows "- -".
     */
    private fun topInfo(mHomeFeaturePressureInfo: HomeFeaturePressureInfo) {
        binding.rvTop.visibility = View.VISIBLE
        topDataList.clear()
        val titlePressure = StringDao.getStringId(R.string.health_tip_mean_pressure_range)
        val unitPressure = StringDao.getStringId(R.string.health_tip_met)
        var title = ""
        when (dataType) {
            "day" -> {
                title = StringDao.getStringId(R.string.health_tip_mean_pressure_day)
            }
            "week" -> {
                title = StringDao.getStringId(R.string.health_tip_mean_pressure_week)
            }
            "month" -> {
                title = StringDao.getStringId(R.string.health_tip_mean_pressure_month)
            }
            "year" -> {
                title = StringDao.getStringId(R.string.health_tip_mean_pressure_year)
            }
        }
        var showValue = if (mHomeFeaturePressureInfo.avgPressure > 0) {

            mHomeFeaturePressureInfo.avgPressure.toString()
        } else {
            "- -"
        }
        val minAvg = mHomeFeaturePressureInfo.minPressure .toString()
        val maxAvg = mHomeFeaturePressureInfo.maxPressure.toString()
        var showPressure = if (minAvg == "0" || maxAvg == "0") {
            "- -"
        } else {
            "$minAvg-$maxAvg"
        }
        var state=pressuredState(mHomeFeaturePressureInfo.avgPressure .toString())
        val item1 = RvTopModel(0,title,showValue,state,false,true)
        val item2 = RvTopModel(0,titlePressure,showPressure,unitPressure,true)
        topDataList.add(item1)
        topDataList.add(item2)
        // topDataList is changed in place, so the adapter must be told to redraw.
        mRvTopAdapter.notifyDataSetChanged()
    }

    /**
     * The first bottom section is hidden; this screen shows nothing there.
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
     * The call in initData passes dataType, so the two checks below agree. Non-day types show a
     * left unit label, with a different string for "year". "day" shows tvWeek instead.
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
            binding.tvShowUnitLeft.text = StringDao.getStringId(R.string.shuimian_rijun)
            if (type == "year") {
                binding.tvShowUnitLeft.text = StringDao.getStringId(R.string.health_tip_avg_year)

            }
        } else {
            binding.tvWeek.visibility = View.VISIBLE
            binding.tvShowUnitLeft.visibility = View.INVISIBLE
        }
    }


    /**
     * currentDate is stored before anything else, because showChartData reads it to work out the
     * number of month slots.
     */
    override fun moveBackValue(
        showLeft: String,
        showText: String,
        mScaleXIndex: Int,
        time: String,
        currentDate: Date
    ) {
        this.currentDate=currentDate
        if (dataType == "day") {
            showWeek()
        }
        binding.tvShowValue.text = dealWidthShowText(showText)
        binding.tvTimeHourMin.text = dealWidthShowText(time)
        // The right-hand unit shows the band label for the selected value.
        binding.tvShowUnitRight.text = if (showText==null){
            null
        }else{
            pressuredState(showText)
        }
    }

    /**
     * 更新压力等级描述
     */
    private fun pressuredState(showText:String):String{

        return if(showText==null || showText.isBlank() || showText=="" || showText=="- -"){
           ""
        }else {
            val vText = showText.toInt()
            if (1 <= vText && vText < 30) {
                StringDao.getStringId(R.string.pilao_qingsong)
            } else if (30 <= vText && vText < 60) {
                StringDao.getStringId(R.string.health_tip_suitable)

            } else if (60 <= vText && vText < 80) {
                StringDao.getStringId(R.string.health_pressure_level_2_title)

            } else if (80 <= vText && vText < 100) {
                StringDao.getStringId(R.string.health_pressure_level_3_title)
            } else {
                "- -"

            }

        }
    }




    /**
     * Intentionally empty: this screen shows no extra top info.
     */
    override fun showTopExtraInfo() {

    }

}

/*
 * Shows sleep data for one health type and one range ("day", "week", "month" or "year") as charts,
 * summary cards and a stage pie, on top of HomeSecondBaseFg. initData sets up the views and
 * creates HomeSecondViewModel, and it must run before getServerData. getServerData fetches the
 * range, caches answers whose list is not empty through HomeSecondDao, stores the answer in
 * dataModel and calls showData. showChartData, topInfo and showPieChart turn the
 * HomeFeatureSleepInfo in dataModel into views. sleepType (0 or 1) picks between two views;
 * itemClick switches it and fetches again, and moveBackValue takes the chart selection and stores
 * currentDate.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Sleep

import android.graphics.Color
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
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSleepModel
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.Biz.util.TempBiz
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.dao.HomeSecondDao
import com.evdevan.xunoversea.mibrofit.dao.StringDao
import com.evdevan.xunoversea.mibrofit.model.BaseChartModel
import com.evdevan.xunoversea.mibrofit.model.BaseChartNewModel
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureSleepInfo
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.util.TimeDayUtils
import com.evdevan.xunoversea.mibrofit.util.ToastUtils
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog
import com.evdevan.xunoversea.mibrofit.view.home.second.HomeSecondViewModel
import com.evdevan.xunoversea.mibrofit.view.home.second.adapter.RvTopAdapter
import com.evdevan.xunoversea.mibrofit.view.home.second.base.HomeSecondBaseFg
import com.evdevan.xunoversea.mibrofit.view.home.second.model.RvTopExtraModel
import com.evdevan.xunoversea.mibrofit.view.home.second.model.RvTopModel
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.module.health.widget.decoration.RecycleGridDivider

import java.util.Date

import leo.work.support.Support.Common.DateSupport
import leo.work.support.Support.ToolSupport.A2BSupport

/**
 * Passes itself to the top card adapter, so card taps reach itemClick, and to the charts as
 * callBack.
 */
class SleepDataFg : HomeSecondBaseFg(), RvTopAdapter.IClickCallBack {
    /**
     * Set once topInfo has added the grid divider to rvTop. RecyclerView keeps every decoration it
     * is given, so without this flag each refresh would add one more divider.
     */
    private var isAdd: Boolean = false
    /**
     * Assigned in initData. If getServerData runs earlier, Kotlin throws
     * UninitializedPropertyAccessException when this is read.
     */
    private lateinit var homeSecondViewModel : HomeSecondViewModel

    companion object {
        /**
         * Sets healthType and dataType on a new instance. In showChartData any dataType other than
         * "day", "month" or "year" is sized like "week".
         */
        fun getInstance(healthType: Int, dataType: String): SleepDataFg {
            return SleepDataFg().apply {
                this.healthType = healthType
                this.dataType = dataType
            }
        }
    }

    /**
     * One-time setup. It picks the chart for the range, wires the error observer, labels the views
     * and configures the charts, and decides which strips and cards are shown. It then draws
     * dataModel right away if it already holds a model.
     */
    override fun initData() {
        // Runs first so the right chart is visible. For a range other than "day", the normal bar
        // chart also gets a starting y axis.
        initStlTabData(dataType)
        homeSecondViewModel = ViewModelProvider(this).get(HomeSecondViewModel::class.java)
        // On an error the loading dialog is closed and the message is shown. errerShow then fills
        // the screen with empty values, but only when hashCache is false.
        homeSecondViewModel.error.observe(this) {
            LoadingDialog.dismissLoading()
            ToastUtils.show(it)
            errerShow()
        }

        showBotttomTitle("","")

        // The title is the "setting_guanyu" string followed by "sporadic_sleep" when sleepType is
        // 1, or by "shuimian" for any other value. It is set only here; itemClick does not change
        // it.
        binding.tvHealthTitle.text=StringDao.getString("setting_guanyu")+
                if (sleepType==1)StringDao.getString("sporadic_sleep")
                else StringDao.getString("shuimian")

        binding.tvShowUnitLeft.visibility= View.VISIBLE
        binding.clShowValue.visibility= View.VISIBLE
        binding.tvShowValue.visibility= View.VISIBLE
        binding.viewRvBottomBlank.visibility= View.VISIBLE
        binding.viewPie.visibility= View.INVISIBLE
        binding.tvShowValue.text="- -"
        binding.tvNormalLabelName.text=StringDao.getString("home_shuimian")
        // A "day" range uses two charts: mSleepDayChartView with sleepType 0 and
        // mSleepBarDaysporadicChart with sleepType 1. Other ranges give mSleepBarNormalChart the
        // current sleepType and also set up mNormalBarChart.
        if (dataType == "day") {
            binding.mSleepDayChartView.isDrawXScaleText=false
            binding.mSleepDayChartView.healthType=healthType
            binding.mSleepDayChartView.callBack=this
            binding.mSleepDayChartView.limitIndicatorX = false
            binding.mSleepDayChartView.isSleepScale=true
            binding.mSleepDayChartView.fallAsleepShowStr = StringDao.getString("health_tip_fall_asleep")
            binding.mSleepDayChartView.wakeShowStr=StringDao.getString("health_tip_wake")
            binding.mSleepDayChartView.sleepType = 0
            binding.mSleepDayChartView.deepShowStr=StringDao.getString("qinyou_shenshui")
            binding.mSleepDayChartView.shallowShowStr = StringDao.getString("qinyou_qianshui")
            binding.mSleepDayChartView.remShowStr = StringDao.getString("sleep_rem")
            binding.mSleepDayChartView.soberShowStr = StringDao.getString("qinyou_qingxing")

            binding.mSleepBarDaysporadicChart.limitIndicatorX = false
            binding.mSleepBarDaysporadicChart.healthType=healthType
            binding.mSleepBarDaysporadicChart.callBack=this
            binding.mSleepBarDaysporadicChart.isDrawYScaleText = false
            binding.mSleepBarDaysporadicChart.sleepType = 1

        }else{
            binding.mSleepBarNormalChart.limitIndicatorX = false
            binding.mSleepBarNormalChart.sleepType = sleepType
            binding.mSleepBarNormalChart.callBack=this
            binding.mSleepBarNormalChart.healthType=healthType

            binding.mSleepBarNormalChart.isDrawYScaleText = false
            //初始化间歇性睡眠图表
            binding.mNormalBarChart.healthType=healthType
            binding.mNormalBarChart.limitIndicatorX = false
            binding.mNormalBarChart.callBack=this

            binding.llIndicatorStrip.visibility= View.VISIBLE


        }
        binding.viewBlank.visibility= View.VISIBLE
        binding.clBottom.background = null

        // The pie block is shown here only for sleepType 0. itemClick later shows or hides it
        // along with the type.
        if(sleepType==0){
            binding.clPieChart.visibility= View.VISIBLE
        }
        binding.llIndicatorStrip.visibility= View.VISIBLE
        binding.tvLabelName.text=StringDao.getString("sporadic_sleep")
        binding.tvLabelTip.text=StringDao.getString("sporadic_sleep_reference_value")
        // showIndicatorStrip labels all four slots. When isSupport(92) is false, only three are
        // laid out, and slot 3 takes the "qinyou_qingxing" text and colour that slot 4 would have
        // shown, so the "sleep_rem" entry drops out.
        showIndicatorStrip()
        if (DeviceDao.isSupport(92)) {
            showIndicatorStripLayout(4)
        } else {
            showIndicatorStripLayout(3)
            binding.tvDesc3.text=StringDao.getString("qinyou_qingxing")
            binding.sivDot3.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.bar_sleep_sober))
        }

        // rvTop and clNormalSleep are shown in opposite cases of isSupport(82), so exactly one of
        // them is visible after these lines.
        binding.rvTop.visibility= if (DeviceDao.isSupport(82)) View.VISIBLE else View.GONE

        if (DeviceDao.isSupport(82)) {
            binding.clNormalSleep.visibility= View.GONE
        } else {
            binding.clNormalSleep.visibility= View.VISIBLE
            binding.ivewPieTop.visibility= View.VISIBLE
            binding.viewRvBottomBlank.visibility= View.GONE
        }

        // If dataModel already holds a model at this point, showData draws it before any request
        // answers.
        if (dataModel != null) {
            showData()
        }
    }

    /**
     * Does nothing when hashCache is true. Otherwise it fills the cards, pie and chart from fresh
     * empty HomeFeatureSleepInfo objects. dataModel is assigned before showChartData because that
     * method casts dataModel.
     */
    private fun errerShow() {
        binding.rvTopExtra.visibility= View.VISIBLE
        if (!hashCache){
            topInfo(HomeFeatureSleepInfo())
            showPieChart(HomeFeatureSleepInfo())
            dataModel = HomeFeatureSleepInfo()
            showChartData()
        }
    }

    /**
     * Rebuilds the legend rows in llSportTypeStub and the donut in pcDataSecondHealth. Rows are
     * built for the deep and light counts, plus the REM count when isSupport(92) is true. Every
     * row is shown, but only a count above zero adds a slice.
     */
    private fun showPieChart(mHomeFeatureSleepInfo: HomeFeatureSleepInfo) {
        // This runs on every refresh, so the old rows are removed first; otherwise a second set
        // would be appended.
        binding.llSportTypeStub.removeAllViews()
        val colors = ArrayList<Int>()
        val pieEntryList = ArrayList<PieEntry>()
        val maxIndex: Int = if (DeviceDao.isSupport(92)) 2 else 1
        // i = 0, 1 and 2 map to the deep, light and REM counts and to pastelSleepColors[0..2].
        for (i in 0..maxIndex) {
            val view = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_type_item_second_health, null)
            val ivShowIcon = view.findViewById<ShapeableImageView>(R.id.ivShowIcon)
            val tvSportType = view.findViewById<TextView>(R.id.tvName)
            val tvValue = view.findViewById<TextView>(R.id.tvTime)
            var color = 0
            var sportType = ""
            var timeValue = ""
            when (i.toString()) {
                "0" -> {
                    sportType = StringDao.getString("qinyou_shenshui")
                    color = pastelSleepColors[0]
                    timeValue = TimeUtils.turnDayHourMinuteString(mHomeFeatureSleepInfo.deepSleepTimeCount, binding.mSleepBarNormalChart.languageEnvironment, binding.mSleepBarNormalChart.languageUnitArray)
                    if (mHomeFeatureSleepInfo.getDeepSleepTimeCount() > 0) {
                        pieEntryList.add(PieEntry(mHomeFeatureSleepInfo.getDeepSleepTimeCount().toFloat()))
                    }
                }
                "1" -> {
                    sportType = StringDao.getString("qinyou_qianshui")
                    color = pastelSleepColors[1]
                    timeValue = TimeUtils.turnDayHourMinuteString(mHomeFeatureSleepInfo.lightSleepTimeCount, binding.mSleepBarNormalChart.languageEnvironment, binding.mSleepBarNormalChart.languageUnitArray)
                    if (mHomeFeatureSleepInfo.getLightSleepTimeCount() > 0) {
                        pieEntryList.add(PieEntry(mHomeFeatureSleepInfo.getLightSleepTimeCount().toFloat()))
                    }
                }
                "2" -> {
                    sportType = StringDao.getString("sleep_rem")
                    color = pastelSleepColors[2]
                    timeValue = TimeUtils.turnDayHourMinuteString(mHomeFeatureSleepInfo.remSleepTimeCount, binding.mSleepBarNormalChart.languageEnvironment, binding.mSleepBarNormalChart.languageUnitArray)
                    if (mHomeFeatureSleepInfo.getRemSleepTimeCount() > 0) {
                        pieEntryList.add(PieEntry(mHomeFeatureSleepInfo.getRemSleepTimeCount().toFloat()))
                    }
                }
            }
            ivShowIcon.setBackgroundColor(color)
            tvSportType.text = sportType
            tvValue.text = timeValue
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.topMargin = A2BSupport.dp2px(6f)
            layoutParams.bottomMargin = A2BSupport.dp2px(6f)
            view.layoutParams = layoutParams
            binding.llSportTypeStub.addView(view)
            // A colour is appended only when this row has just added a slice, which keeps colors
            // aligned index for index with pieEntryList. Example: deep 0 and light 300. At i=0
            // there is no entry and no colour; at i=1 there is one entry and pastelSleepColors[1]
            // is added.
            if (colors.size < pieEntryList.size) colors.add(color)
        }
        val dataSet = PieDataSet(pieEntryList, "1")
        dataSet.colors = colors
        dataSet.setDrawIcons(false)
        dataSet.setDrawValues(false)
        dataSet.sliceSpace = XunScreenUtils.dp2px(requireActivity(), 0.5f).toFloat()
        dataSet.iconsOffset = MPPointF(0f, 40f)
        dataSet.selectionShift = 10f
        // When no count is above zero, the lists get one entry of 100 and a light grey colour in
        // place of stage slices. PieData is built only after this step.
        if (pieEntryList.size == 0) {
            pieEntryList.add(PieEntry(100f))
            colors.clear()
            colors.add(Color.rgb(230, 230, 230))
        }
        val data = PieData(dataSet)
        data.setValueTextSize(16f)
        data.setValueTextColor(Color.WHITE)

        //中间显示文字
        binding.pcDataSecondHealth.centerText=StringDao.getString("health_tip_sleep_proportion")
        binding.pcDataSecondHealth.setCenterTextSize(16f)
        binding.pcDataSecondHealth.isRotationEnabled=false//旋转
        val description = binding.pcDataSecondHealth.description //描述
        description?.isEnabled=false
        binding.pcDataSecondHealth.holeRadius=70f  //半径
        binding.pcDataSecondHealth.transparentCircleRadius=50f //半透明圈
        binding.pcDataSecondHealth.setDrawEntryLabels(false)
        binding.pcDataSecondHealth.isHighlightPerTapEnabled=false //点击突出显示
        binding.pcDataSecondHealth.rotationAngle=-90f //旋转角度
        binding.pcDataSecondHealth.isUsePercentValues=true //使用百分比
        binding.pcDataSecondHealth.legend.isEnabled=false //最下边说明
        binding.pcDataSecondHealth.setDrawRoundedSlices(false)
        //用于刷新
        binding.pcDataSecondHealth.clear()
        binding.pcDataSecondHealth.data = data
        binding.pcDataSecondHealth.invalidate()
    }

    /**
     * Sets the text and colour of all four strip slots and hides slot 4 unless isSupport(92).
     * initData may overwrite slot 3 afterwards.
     */
    private fun showIndicatorStrip(){
        binding.tvDesc1.text=StringDao.getString("qinyou_shenshui")
        binding.tvDesc2.text=StringDao.getString("qinyou_qianshui")
        binding.tvDesc3.text=StringDao.getString("sleep_rem")
        binding.tvDesc4.text=StringDao.getString("qinyou_qingxing")
        binding.sivDot1.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.color_6B3CBE))
        binding.sivDot2.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.bar_sleep_shallow))
        binding.sivDot3.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.bar_sleep_rem))
        binding.sivDot4.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.bar_sleep_sober))
        binding.ll4.visibility= if (DeviceDao.isSupport(92)) View.VISIBLE else View.GONE
    }

    /**
     * Requests sleep data for the current device between beginTime and endTime, sent as whole
     * seconds: beginTime 1700000000500 becomes "1700000000". With no current device it returns
     * before showing the loading dialog.
     */
    override fun getServerData() {
        val currentDevice = DeviceDao.getCurrentDevice()?:return
        LoadingDialog.showLoadingNoBackground(context)
        // beginTime and sleepType are captured now so the observer can tell whether either changed
        // while the request was running, for example through itemClick.
        val reqBegin = beginTime
        val reqType = sleepType
        val data = homeSecondViewModel.getSleepData(sleepType,isNeed,dataType,currentDevice.mac,
            (beginTime / 1000).toString(),(endTime / 1000).toString())
        data.observe(this){
            // A late answer for a range no longer shown is dropped.
            if (reqBegin != beginTime || reqType != sleepType) return@observe
            dataModel=it
            val model=dataModel as HomeFeatureSleepInfo
            // Only answers with a non-empty list are cached. The key joins healthType, dataType
            // and sleepType, so 3, "week" and 0 give "3week0". beginTimeStr records the range
            // start.
            if (model.list.size>0) {
                model.key=healthType.toString()+dataType+sleepType
                model.beginTimeStr=beginTime.toString()
                HomeSecondDao.addHomeSecondModel(healthType,dataType, model, sleepType.toString())
            }
            // The dialog is closed and showData runs for every accepted answer, whether its list
            // is empty or not.
            LoadingDialog.dismissLoading()
            showData()
        }
    }

    /**
     * Draws dataModel, which must be a HomeFeatureSleepInfo or the casts throw. A "day" range is
     * drawn as a timeline of stage segments. Other ranges are drawn as one stacked bar per slot,
     * with four stage values each.
     */
    override fun showChartData() {
        if (dataType == "day") {
            val mHomeFeatureSleepInfo = dataModel as HomeFeatureSleepInfo
            // The day model's chart list is used only when the type's total is non-zero:
            // getDuration for sleepType 0, or getSporadicNapTimeCount plus a non-null list for
            // other types. Otherwise an empty list is used and tvNoData is shown.
            val mSleepDayModel = TempBiz.sleepInfo2SleepDayModel(mHomeFeatureSleepInfo)
            val data = if (if (sleepType == 0) mSleepDayModel.getDuration() != 0 else mSleepDayModel.getSporadicNapTimeCount() != 0 && mSleepDayModel.getBaseChartModelList() != null) mSleepDayModel.getBaseChartModelList() else ArrayList<BaseChartModel>()
            if (data.isEmpty()) {
                binding.tvNoData.visibility= View.VISIBLE
            } else {
                binding.tvNoData.visibility= View.INVISIBLE
            }
            val deviceSleepModelList = ArrayList<DeviceSleepModel>()
            // Entries whose x, taken as an Int, is zero or less are skipped. Each kept entry
            // carries its getOther code and its start and end sleep timestamps.
            for (i in data.indices) {
                if (data[i].getX().toInt() > 0) {
                    if (data[i].getOther() == 1) {
                        val sy = data[i].getX()
                    } else if (data[i].getOther() == 2) {
                        val sy = data[i].getX()
                    } else if (data[i].getOther() == 4) {
                        val sy = data[i].getX()
                    } else if (data[i].getOther() == 3) {
                        val sy = data[i].getX()
                    }
                    val sleepModel = DeviceSleepModel(data[i].getOther(), data[i].getX().toInt()).also {
                        it.startTimestamp = data[i].getStartSleepTimestamp()
                        it.endTimestamp = data[i].getEndSleepTimestamp()
                    }
                    deviceSleepModelList.add(sleepModel)
                }
            }
            // For sleepType 0 the day chart gets the segments between the model's begin and end
            // times. tvNoData, the value and its unit then follow whether getList is empty, which
            // overrides the check made above.
            if (sleepType == 0) {
                binding.mSleepDayChartView.visibility= View.VISIBLE
                binding.mSleepBarDaysporadicChart.visibility= View.GONE
                binding.mSleepDayChartView.dataType=dataType
                binding.mSleepDayChartView.setList(0, deviceSleepModelList, mHomeFeatureSleepInfo.getBeginTime(), mHomeFeatureSleepInfo.getEndTime())
                if (mHomeFeatureSleepInfo.getList().isNullOrEmpty()) {
                    binding.tvNoData.visibility= View.VISIBLE
                    binding.tvNoData.text=StringDao.getString("health_tip_sleep_no_data")
                    binding.tvShowUnitLeft.visibility= View.INVISIBLE
                    binding.tvShowValue.visibility= View.INVISIBLE
                }else{
                    binding.tvNoData.visibility= View.INVISIBLE
                    binding.tvShowUnitLeft.visibility= View.VISIBLE
                    binding.tvShowValue.visibility= View.VISIBLE
                }
                binding.rvTopExtra.visibility=View.VISIBLE
                showPieChart(mHomeFeatureSleepInfo)
            } else {
                binding.mSleepDayChartView.visibility= View.GONE
                binding.mSleepBarDaysporadicChart.visibility= View.VISIBLE
                binding.mSleepBarDaysporadicChart.initViewAndInitialData(dataType,null,yAxis)
                binding.mSleepBarDaysporadicChart.setList(deviceSleepModelList, mSleepDayModel.getStartSleepTimestamp(), mSleepDayModel.getEndSleepTimestamp())
                binding.tvState.text= dealWidthShowText(sporadicSleepReferenceState(mHomeFeatureSleepInfo.getAvgSporadicNapTimeCount()))
            }
        }else {
            val mHomeFeatureSleepInfo = dataModel as HomeFeatureSleepInfo
            // convertWeekData runs on the model before sleepInfo2ints reads it; any return value
            // is not kept.
            mHomeFeatureSleepInfo.convertWeekData(dataType)
            // The array holds four stage values per slot, so slot i reads indices 4i to 4i+3; slot
            // 2 reads 8 to 11. It needs at least 4 × maxIndex entries, or the loop throws
            // IndexOutOfBoundsException.
            val timeIntArray = TempBiz.sleepInfo2ints(mHomeFeatureSleepInfo, dataType, beginTime)
            val dataTemps = ArrayList<BaseChartNewModel>()
            var averageNumDay = 0
            var sum = 0f

            // Slot count is YEAR_COUNT for "year" and WEEK_COUNT for "week" and any unknown type.
            // For "month" it is the number of days in currentDate's month, so a 30-day month gives
            // 30 slots reading indices 0 to 119. currentDate must therefore be in the month being
            // shown.
            val maxIndex: Int = when (dataType) {
                "week" -> {
                    WEEK_COUNT
                }
                "month" -> {
                    val currentYear = DateSupport.toString(currentDate, "yyyy").toInt()
                    val currentMonth = DateSupport.toString(currentDate, "MM").toInt()
                    DateSupport.getDaysOfMonth(currentYear, currentMonth)
                }
                "year" -> {
                    YEAR_COUNT
                }
                else -> {
                    WEEK_COUNT
                }
            }

            for (i in 0 until maxIndex) {
                val sleepData = BaseChartNewModel(
                    i.toFloat(),
                    timeIntArray[i * 4].toFloat(),
                    i.toFloat(),
                    timeIntArray[i * 4 + 1].toFloat(),
                    i.toFloat(),
                    timeIntArray[i * 4 + 2].toFloat(),
                    i.toFloat(),
                    timeIntArray[i * 4 + 3].toFloat()
                )
                // A slot counts toward the average only when at least one of its values is
                // positive; empty slots are still added as zero bars. Example: totals of 420, 480
                // and 0 give averageNumDay 2 and sum 900.
                if (sleepData.y!! > 0 || sleepData.y2!! > 0 || sleepData.y3!! > 0 || sleepData.y4!! > 0) {
                    averageNumDay++
                    sum += sleepData.y!! + sleepData.y2!! + sleepData.y3!! + sleepData.y4!!
                }
                dataTemps.add(sleepData)
            }
            if (sleepType == 0) {
                var maxDuration = 0f
                if (dataTemps.isNotEmpty()) {
                    maxDuration = dataTemps.maxOf { it.y!! + it.y2!! + it.y3!! + it.y4!! }
                }
                // In that example the target line sits at 900 / 2 = 450, and its text is 450
                // formatted by turnDayHourMinuteString. With no non-empty slot, the line is 0 and
                // the text is empty.
                if (averageNumDay != 0) {
                    binding.mSleepBarNormalChart.targetLineValue = sum / averageNumDay
                    binding.mSleepBarNormalChart.targetText = TimeUtils.turnDayHourMinuteString((sum / averageNumDay).toInt(), binding.mSleepBarNormalChart.languageEnvironment, binding.mSleepBarNormalChart.languageUnitArray)
                } else {
                    binding.mSleepBarNormalChart.targetLineValue = 0f
                    binding.mSleepBarNormalChart.targetText = ""
                }
                // The axis comes from the tallest stacked bar, or 0 when there are no slots, and
                // the same axis is passed to both init and refresh.
                binding.mSleepBarNormalChart.initViewAndInitialData(dataType,null,CommonUtils.getYaxisNew(maxDuration))
                binding.mSleepBarNormalChart.setDataAndRefresh(CommonUtils.getYaxisNew(maxDuration), dataTemps)

                binding.rvTopExtra.visibility=View.VISIBLE
                showPieChart(mHomeFeatureSleepInfo)
            } else { //间歇性睡眠显示间歇性睡眠时图
                // The sporadic axis uses both the count of non-empty slots and the tallest bar.
                // maxOf throws on an empty list, and dataTemps is empty only when maxIndex is 0.
                binding.mNormalBarChart.setBaseColor(R.color.color_D9F7F7)
                val maxDuration: Float = dataTemps.maxOf { it.y!! + it.y2!! + it.y3!! + it.y4!! }
                val mYaxis = CommonUtils.getYaxisSoradicSleep(averageNumDay, maxDuration.toInt())
                binding.mNormalBarChart.initViewAndInitialData(dataType,null,mYaxis)
                binding.mNormalBarChart.setDataAndRefresh(mYaxis, dataTemps)
                binding.tvState.text= dealWidthShowText(sporadicSleepReferenceState(mHomeFeatureSleepInfo.getAvgSporadicNapTimeCount()))
            }
        }
    }

    /**
     * dataModel must be a HomeFeatureSleepInfo here, or the cast throws.
     */
    override fun showTopInfo() {
        topInfo(dataModel as HomeFeatureSleepInfo)
    }

    /**
     * Rebuilds both card lists. topDataList gets the average sleep card and the sporadic card.
     * topExtraDataList gets rating rows that compare the model's total and stage shares against
     * fixed bands; a figure of 0 shows "- -" with no icon.
     */
    private fun topInfo(mHomeFeatureSleepInfo: HomeFeatureSleepInfo){
        topDataList.clear()
        var title2 = StringDao.getString("home_shuimian")
        var title4 = StringDao.getString("sporadic_sleep")
        // "week", "month" and "year" switch both titles to their average wording; "day" keeps the
        // plain titles.
        if (dataType == "week" || dataType=="year" || dataType=="month") {
            title2= StringDao.getString("health_tip_sleep_avg")
            title4= StringDao.getString("health_tip_sporadic_nap_avg")
        }
        val valueValue2= TimeUtils.turnDayHourMinuteString(mHomeFeatureSleepInfo.avgDaySleepTimeCount,binding.mSleepBarNormalChart.languageEnvironment,binding.mSleepBarNormalChart.languageUnitArray)
        // Some flags of each card follow sleepType: the sleep card's follow sleepType 0 and the
        // sporadic card's follow sleepType 1, so they are set again on every refresh.
        val model2=RvTopModel(0,title2,valueValue2,"%",false,null, R.drawable.shape_white_r5,R.color.black,R.color.black,true,
            sleepType == 0,0,false,false,false,sleepType==0,13f,true)
        binding.tvNormalSleepTotalTimes.text=valueValue2
        val valueValue4= if (sleepType == 0) TimeUtils.turnDayHourMinuteString(mHomeFeatureSleepInfo.avgSporadicNapTimeCount,binding.mSleepBarNormalChart.languageEnvironment,binding.mSleepBarNormalChart.languageUnitArray)
        else TimeUtils.turnDayHourMinuteString(mHomeFeatureSleepInfo.avgSporadicNapTimeCount,binding.mSleepBarNormalChart.languageEnvironment,binding.mSleepBarNormalChart.languageUnitArray)
        val model4=RvTopModel(0,title4,valueValue4,
            StringDao.getString("sport_situation_minit"),false,false, R.drawable.shape_white_r5,R.color.black,R.color.black,true,
            false,R.color.black,false,false,false,sleepType==1,13f,true)
        topDataList.add(model2)
        topDataList.add(model4)
        // Card taps come back to this fragment through itemClick.
        mRvTopAdapter.setClickCallBack(this)
        if (!isAdd) {
            binding.rvTop.addItemDecoration(RecycleGridDivider(A2BSupport.dp2px(10f), R.color.color_f47067))
            isAdd = true
        }
        mRvTopAdapter.notifyDataSetChanged()

        topExtraDataList.clear()
        // Integer division by 60 picks the band. 359 gives 5, which is "health_tip_sleep_flat"
        // with the down icon. 360 to 659 give 6 to 10, which is "home_zhengchang". 660 and above
        // give more than 10, which is "pilao_piangao". Under 60 gives 0, shown as "- -". A
        // negative result matches no band and leaves the state empty.
        val avgDaySleepTimeCountHour=mHomeFeatureSleepInfo.avgDaySleepTimeCount/60
        var topExtraState=""
        var topExtraIcon=0
        if (avgDaySleepTimeCountHour in 0..5) {
            topExtraState = StringDao.getString("health_tip_sleep_flat")
            if (avgDaySleepTimeCountHour == 0) {
                topExtraState = "- -"
            } else {
                topExtraIcon = R.mipmap.icon_sleep_down
            }
        } else if (avgDaySleepTimeCountHour in 6..10) {
            topExtraState = StringDao.getString("home_zhengchang")
            topExtraIcon = R.mipmap.icon_sleep_normal
        } else if (avgDaySleepTimeCountHour>10) {
            topExtraState = StringDao.getString("pilao_piangao")
            topExtraIcon = R.mipmap.icon_sleep_up
        }
        val model1=RvTopExtraModel(StringDao.getString("health_tip_total_sleep_time")+" "+
                TimeUtils.turnDayHourMinuteString(mHomeFeatureSleepInfo.avgDaySleepTimeCount,binding.mSleepBarNormalChart.languageEnvironment,binding.mSleepBarNormalChart.languageUnitArray),
                StringDao.getString("health_tip_eference_value1"),topExtraState,0,topExtraIcon)

        // Deep share bands: below 20 is "health_tip_sleep_flat", 20 to 60 inclusive is
        // "home_zhengchang", and above 60 is "pilao_piangao". For example, 19 gets the down icon
        // and 60 still counts as the middle band.
        var deepSleepState = ""
        var deepSleepIcon = 0
        if (mHomeFeatureSleepInfo.avgDayDeepSleepShare < 20) {
            deepSleepState = StringDao.getString("health_tip_sleep_flat")
            if (mHomeFeatureSleepInfo.avgDayDeepSleepShare == 0) {
                deepSleepState = "- -"
            } else {
                deepSleepIcon = R.mipmap.icon_sleep_down
            }
        } else if (mHomeFeatureSleepInfo.avgDayDeepSleepShare in 20..60) {
            deepSleepState = StringDao.getString("home_zhengchang")
            deepSleepIcon = R.mipmap.icon_sleep_normal
        } else if (mHomeFeatureSleepInfo.avgDayDeepSleepShare > 60) {
            deepSleepState = StringDao.getString("pilao_piangao")
            deepSleepIcon = R.mipmap.icon_sleep_up
        }
        // Light share has only two bands: up to 55 is "home_zhengchang" (0 shows "- -"), and above
        // 55 is "pilao_piangao".
        var lightSleepState = ""
        var lightSleepIcon = 0
        if (mHomeFeatureSleepInfo.avgDayLightSleepShare <= 55) {
            lightSleepState = StringDao.getString("home_zhengchang")
            if (mHomeFeatureSleepInfo.avgDayLightSleepShare == 0) {
                lightSleepState = "- -"
            } else {
                lightSleepIcon = R.mipmap.icon_sleep_normal
            }
        } else if (mHomeFeatureSleepInfo.avgDayLightSleepShare > 55) {
            lightSleepState = StringDao.getString("pilao_piangao")
            lightSleepIcon = R.mipmap.icon_sleep_up
        }
        // REM share bands: below 10 is "health_tip_sleep_flat" (0 shows "- -"), 10 to 30 is
        // "home_zhengchang", and above 30 is "pilao_piangao".
        var eyeMoveState = ""
        var eyeMoveIcon = 0
        if (mHomeFeatureSleepInfo.avgDayRemSleepShare < 10) {
            eyeMoveState = StringDao.getString("health_tip_sleep_flat")
            if (mHomeFeatureSleepInfo.avgDayRemSleepShare == 0) {
                eyeMoveState = "- -"
            } else {
                eyeMoveIcon = R.mipmap.icon_sleep_down
            }
        } else if (mHomeFeatureSleepInfo.avgDayRemSleepShare in 10..30) {
            eyeMoveState = StringDao.getString("home_zhengchang")
            eyeMoveIcon = R.mipmap.icon_sleep_normal
        } else if (mHomeFeatureSleepInfo.avgDayRemSleepShare > 30) {
            eyeMoveState = StringDao.getString("pilao_piangao")
            eyeMoveIcon = R.mipmap.icon_sleep_up
        }
        // Shares are shown as whole numbers with a percent sign, so 23 becomes "23%", and the text
        // then goes through dealWidthShowText.
        val deepSleepValue = mHomeFeatureSleepInfo.avgDayDeepSleepShare.toString() + "%"
        val model3=RvTopExtraModel(StringDao.getString("shuimian_shenshuibili")+" "+ dealWidthShowText(deepSleepValue),
             StringDao.getString("health_tip_eference_value2"),deepSleepState,0,deepSleepIcon)

        val lightSleepValue = mHomeFeatureSleepInfo.avgDayLightSleepShare.toString() + "%"
        val model5=RvTopExtraModel(StringDao.getString("shuimian_qianshuibili")+" "+ dealWidthShowText(lightSleepValue),
            StringDao.getString("health_tip_eference_value3"),lightSleepState,0,lightSleepIcon)

        val eyeMoveValue = mHomeFeatureSleepInfo.avgDayRemSleepShare.toString() + "%"
        val model7=RvTopExtraModel(StringDao.getString("health_tip_eye_movements")+" "+ dealWidthShowText(eyeMoveValue),
            StringDao.getString("health_tip_eference_value4"),eyeMoveState,0,eyeMoveIcon)

        topExtraDataList.add(model1)
        topExtraDataList.add(model3)
        topExtraDataList.add(model5)
        // The REM row is added only when isSupport(92) is true, the same condition that adds the
        // third pie row and shows strip slot 4.
        if (DeviceDao.isSupport(92)) {
            topExtraDataList.add(model7)
        }
        mRvTopExtraAdapter.notifyDataSetChanged()
    }

    override fun showTopExtraInfo() {

    }

    /**
     * This screen always hides the first bottom section.
     */
    override fun showBottomFirstInfo() {
        binding.llBottomFirst.visibility= View.GONE
    }

    /**
     * This screen always hides the second bottom section.
     */
    override fun showBottomSecondInfo() {
        binding.llBottomSecond.visibility= View.GONE
    }

    /**
     * Shows the day chart for "day" and the normal bar chart otherwise, and gives the bar chart a
     * starting axis of 0 to 250 in steps of 50. showChartData replaces that axis.
     */
    private fun initStlTabData(type: String) {
        if ("day" == type) {
            binding.mSleepDayChartView.visibility= View.VISIBLE
            binding.mSleepBarNormalChart.visibility= View.GONE
        } else {
            binding.mSleepDayChartView.visibility= View.GONE
            binding.mSleepBarNormalChart.initViewAndInitialData(dataType,null,floatArrayOf(0f,50f,100f,150f,200f,250f))
            binding.mSleepBarNormalChart.visibility= View.VISIBLE
        }
    }

    /**
     * currentDate is stored first because showChartData uses it for the month slot count and
     * itemClick hands it to the bar charts. "- -" is shown unchanged at 30sp; any other text is
     * formatted by TimeDayUtils.dealWith and shown at 15sp.
     */
    override fun moveBackValue(showLeft: String, showText: String, mScaleXIndex: Int, time: String, currentDate: Date) {
        this.currentDate = currentDate

        if (showText == "- -") {
            binding.tvShowValue.textSize = 30f
            binding.tvShowValue.text = showText
        } else {
            binding.tvShowValue.textSize = 15f
            binding.tvShowValue.text = TimeDayUtils.dealWith(showText ?: "", 2f)
        }
        binding.tvTimeHourMin.text = dealWidthShowText(time)
        // Ranges other than "day" hide the weekday, and only "year" shows the "shuimian_rijun"
        // unit. "day" shows the weekday plus a unit that is "sporadic_sleep" for sleepType 1 and
        // showLeft otherwise.
        if ("day" != dataType) {
            binding.tvWeek.visibility= View.GONE
            if (dataType == "year"){
                binding.tvShowUnitLeft.visibility= View.VISIBLE
                binding.tvShowUnitLeft.text=StringDao.getString("shuimian_rijun")
            } else {
                binding.tvShowUnitLeft.visibility= View.INVISIBLE
            }
        } else {
            binding.tvWeek.visibility= View.VISIBLE
            showWeek()
            binding.tvShowUnitLeft.visibility= View.VISIBLE

            if (sleepType == 1) {
                binding.tvShowUnitLeft.text=StringDao.getString("sporadic_sleep")
            } else {
                binding.tvShowUnitLeft.text=showLeft?:"- -"
            }
            binding.tvShowValue.visibility= View.VISIBLE
        }
    }

    /**
     * Position 0 selects sleepType 0 and any other position selects 1. The method restyles both
     * cards, swaps the visible charts and sections, and resets the value to "- -". It then redraws
     * the cards and fetches again. It reads indices 0 and 1, so the adapter list must hold at
     * least two cards.
     */
    override fun itemClick(pos: Int) {
        val model2 = mRvTopAdapter.dataList()[0]
        val model4 = mRvTopAdapter.dataList()[1]
        if (pos==0) {
            model2.isCheck=true
            model2.backgroundId=R.drawable.shape_white_r5
            model2.titleColor=R.color.white
            model2.valueColor=R.color.white
            model2.unitColor=R.color.white
            model2.isShowBottomIndicator=true

            model4.isCheck=false
            model4.backgroundId=R.drawable.shape_white_r5
            model4.titleColor=R.color.color_666666
            model4.valueColor=R.color.black
            model4.unitColor=R.color.color_666666
            model4.isShowBottomIndicator=false

            binding.viewRvBottomBlank.visibility= View.VISIBLE
            // sleepType is changed before the chart check below and getServerData at the end,
            // which read it for the chart shown, the request and the cache key.
            sleepType=0
            if (dataType == "day") {
                if (sleepType == 0) {
                    binding.mSleepDayChartView.visibility=View.VISIBLE
                    binding.mSleepDayChartView.isMoveToTimePostion = true
                    binding.mSleepBarDaysporadicChart.visibility= View.GONE
                }else{
                    binding.mSleepDayChartView.visibility=View.GONE
                    binding.mSleepBarDaysporadicChart.visibility= View.VISIBLE
                    binding.mSleepBarDaysporadicChart.isMoveToTimePostion = true
                }
            } else {
                // The bar chart that becomes visible is given the currentDate from this fragment.
                binding.mSleepBarNormalChart.currentDate = currentDate
                binding.mSleepBarNormalChart.visibility= View.VISIBLE
                binding.mNormalBarChart.visibility= View.GONE
            }
            binding.clSporadicSleep.visibility=View.GONE
            binding.clPieChart.visibility=View.VISIBLE
            binding.tvShowValue.text="- -"
            binding.llIndicatorStrip.visibility= View.VISIBLE
        }else{
            model2.isCheck=false
            model2.backgroundId=R.drawable.shape_white_r5
            model2.titleColor=R.color.color_666666
            model2.valueColor=R.color.black
            model2.unitColor=R.color.color_666666
            model2.isShowBottomIndicator=false

            model4.isCheck=true
            model4.backgroundId=R.drawable.shape_white_r5
            model4.titleColor=R.color.white
            model4.valueColor=R.color.white
            model4.unitColor=R.color.white
            model4.isShowBottomIndicator=true

            binding.viewRvBottomBlank.visibility= View.GONE
            if (dataType == "day") {
                binding.mSleepDayChartView.visibility= View.GONE
                binding.mHeartView.visibility= View.GONE
                binding.mSleepBarDaysporadicChart.visibility= View.VISIBLE
            } else {
                binding.mSleepBarNormalChart.visibility= View.GONE
                binding.mNormalBarChart.visibility= View.VISIBLE
                binding.mNormalBarChart.currentDate = currentDate
            }
            binding.clSporadicSleep.visibility=View.VISIBLE
            binding.tvShowValue.visibility= View.VISIBLE
            binding.tvShowUnitLeft.text=StringDao.getString("sporadic_sleep")
            binding.tvShowUnitLeft.visibility= View.VISIBLE
            // Set before getServerData, which sends this value and captures it for its late-answer
            // check.
            sleepType=1
            binding.clPieChart.visibility=View.GONE
            binding.tvShowValue.text="- -"
            binding.llIndicatorStrip.visibility= View.GONE
        }
        mRvTopAdapter.notifyDataSetChanged()
        getServerData()
    }

    /**
     * Returns the rating text and also colours tvState. 0 to 45 inclusive gives "home_zhengchang"
     * in color_03DEAE. Anything else, such as 46 or a negative value, gives
     * "health_pressure_level_3_title" in bar_sleep_rem.
     */
    private fun sporadicSleepReferenceState(value: Int): String {
        return if (value in 0..45) {
            binding.tvState.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_03DEAE))
            StringDao.getString("home_zhengchang")
        } else {
            binding.tvState.setTextColor(ContextCompat.getColor(requireContext(),R.color.bar_sleep_rem))
            StringDao.getString("health_pressure_level_3_title")
        }
    }

}

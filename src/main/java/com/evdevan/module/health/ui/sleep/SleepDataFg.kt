/*
 * Drives one sleep detail page for a day, week, month or year range, and switches between main
 * sleep (sleepType 0) and sporadic naps (sleepType 1). getServerData fetches a
 * HomeFeatureSleepInfo through HomeSecondViewModel, caches non-empty results in HomeSecondDao and
 * stores the result in the shared dataModel. showData then passes that model to the override
 * hooks: showTopInfo builds the two selectable cards and the reference rows, and showChartData
 * draws the interval, stacked-bar or nap charts and the pie. A tap on a card in itemClick flips
 * sleepType, resets the views and fetches again. Taps on the charts report back through
 * moveBackValue, which also records the currentDate used for month sizing.
 */
package com.evdevan.module.health.ui.sleep

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.ConvertUtils
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.utils.MPPointF
import com.google.android.material.imageview.ShapeableImageView
import com.evdevan.chart.model.BaseChartModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSleepModel
import com.evdevan.module.health.R
import com.evdevan.module.health.adapter.RvTopAdapter
import com.evdevan.module.health.base.HomeSecondBaseFg
import com.evdevan.module.health.model.RvTopExtraModel
import com.evdevan.module.health.model.RvTopModel
import com.evdevan.module.health.model.SleepIntervalModel
import com.evdevan.module.health.ui.HealthSecondPageAc
import com.evdevan.module.health.ui.HomeSecondViewModel
import com.evdevan.module.health.utils.TempBiz
import com.evdevan.module.health.utils.TimeDayUtils
import com.evdevan.module.health.widget.decoration.RecycleGridDivider
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.HomeSecondDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureSleepInfo
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager
import com.evdevan.module.common.math.MathUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog

import java.util.Date

import leo.work.support.Support.Common.DateSupport
import leo.work.support.Support.ToolSupport.A2BSupport

/**
 * Works as both the page fragment and the click callback for the top cards; charts also receive it
 * as their callBack so they can call moveBackValue.
 */
class SleepDataFg : HomeSecondBaseFg(), RvTopAdapter.IClickCallBack {
    companion object {
        /**
         * The range settings are written straight into fields, so initData and getServerData read
         * them after the fragment is attached; hasDataDate is stored but not read in this class.
         */
        fun getInstance(healthType: Int, dataType: String, hasDataDate: String): SleepDataFg {
            val fragment = SleepDataFg()
            fragment.healthType = healthType
            fragment.dataType = dataType
            fragment.hasDataDate = hasDataDate
            return fragment
        }
    }

    /**
     * Guards the one-time RecyclerView decoration in topInfo; topInfo runs again on every refresh,
     * and each addItemDecoration call would otherwise add one more divider.
     */
    private var isAdd = false
    /**
     * Sets up views for the current dataType and wires the charts before any data arrives; if a
     * cached dataModel is already present it is drawn right away through showData.
     */
    override fun initData() {
        initStlTabData(dataType)
        // The view model must exist before getServerData or itemClick runs, since both go through
        // homeSecondViewModel.
        homeSecondViewModel = ViewModelProvider(this).get(HomeSecondViewModel::class.java)
        // Any request error hides the loading dialog, shows the message and falls back to an empty
        // model through errorShow.
        homeSecondViewModel.error.observe(this) { info: String? ->
            LoadingDialog.dismissLoading()
            ToastUtils.show(info)
            errorShow()
        }
        showBotttomTitle(0, 0)
        binding.tvShowUnitLeft.visibility = View.VISIBLE
        binding.clShowValue.visibility = View.VISIBLE
        binding.tvShowValue.visibility = View.VISIBLE
        binding.viewRvBottomBlank.visibility = View.VISIBLE
        binding.chartViewLine.visibility = View.VISIBLE
        binding.tvShowValue.text = "- -"
        // The day range uses the interval chart for main sleep and a separate bar chart for naps;
        // the two are told apart by the sleepType values 0 and 1 set below.
        if ("day" == dataType) {
            binding.mSleepDayChartView.isDrawXScaleText = false
            binding.mSleepDayChartView.healthType = healthType
            binding.mSleepDayChartView.callBack = this
            binding.mSleepDayChartView.limitIndicatorX = false
            binding.mSleepDayChartView.isSleepScale = true
            binding.mSleepDayChartView.fallAsleepShowStr = StringDao.getStringId(R.string.health_tip_fall_asleep)
            binding.mSleepDayChartView.wakeShowStr = StringDao.getStringId(R.string.health_tip_wake)
            binding.mSleepDayChartView.sleepType = 0
            binding.mSleepDayChartView.deepShowStr = StringDao.getStringId(R.string.qinyou_shenshui)
            binding.mSleepDayChartView.shallowShowStr = StringDao.getStringId(R.string.qinyou_qianshui)
            binding.mSleepDayChartView.remShowStr = StringDao.getStringId(R.string.sleep_rem)
            binding.mSleepDayChartView.soberShowStr = StringDao.getStringId(R.string.qinyou_qingxing)
            binding.mSleepBarDaysporadicChart.limitIndicatorX = false
            binding.mSleepBarDaysporadicChart.healthType = healthType
            binding.mSleepBarDaysporadicChart.callBack = this
            binding.mSleepBarDaysporadicChart.isDrawYScaleText = false
            binding.mSleepBarDaysporadicChart.sleepType = 1
        } else {
            binding.mSleepBarNormalChart.limitIndicatorX = false
            // The normal bar chart takes the fragment's current sleepType, so it matches whichever
            // card was selected when the view was created.
            binding.mSleepBarNormalChart.sleepType = sleepType
            binding.mSleepBarNormalChart.callBack = this
            binding.mSleepBarNormalChart.healthType = healthType
            binding.mSleepBarNormalChart.isDrawYScaleText = false
            binding.mNormalBarChart.healthType = healthType
            binding.mNormalBarChart.limitIndicatorX = false
            binding.mNormalBarChart.callBack = this
            binding.llIndicatorStrip.visibility = View.VISIBLE
        }
        binding.viewBlank.visibility = View.VISIBLE
        binding.clBottom.background = null
        // The pie block only makes sense for main sleep; getServerData and itemClick switch it
        // again whenever sleepType changes.
        if (sleepType == 0) {
            binding.clPieChart.visibility = View.VISIBLE
        }
        binding.llIndicatorStrip.visibility = View.VISIBLE
        binding.tvLabelName.text = StringDao.getStringId(R.string.sporadic_sleep)
        binding.tvLabelTip.text = StringDao.getStringId(R.string.sporadic_sleep_reference_value)
        showIndicatorStrip()
        // With device feature 92, all four legend items show. Without it, only three show, and the
        // third is relabelled and recoloured to the last stage, so the legend still ends with that
        // stage.
        if (DeviceDao.isSupport(92)) {
            showIndicatorStripLayout(4)
        } else {
            showIndicatorStripLayout(3)
            binding.tvDesc3.text = StringDao.getStringId(R.string.qinyou_qingxing)
            binding.sivDot3.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_sleep_sober
                )
            )
        }
        binding.rvTop.visibility = View.VISIBLE
        // dataModel can be non-null here when the base class restored cached data; otherwise the
        // view stays on the placeholder text until getServerData answers.
        if (dataModel != null) {
            showData()
        }
    }

    private lateinit var homeSecondViewModel: HomeSecondViewModel
    /**
     * Runs only on a request error. When there is no cache (hashCache false), an empty
     * HomeFeatureSleepInfo is drawn so that every block shows its zero state instead of stale
     * content.
     */
    private fun errorShow() {
        binding.rvTopExtra.visibility = View.VISIBLE
        if (!hashCache) {
            topInfo(HomeFeatureSleepInfo())
            showPieChart(HomeFeatureSleepInfo())
            // dataModel is assigned before showChartData because showChartData casts dataModel to
            // HomeFeatureSleepInfo and would fail on null.
            dataModel = HomeFeatureSleepInfo()
            showChartData()
            (requireActivity() as? HealthSecondPageAc)?.updateViewPagerHeight()
        }
    }

    /**
     * Rebuilds the score header, one row per sleep stage with colour and duration, and the ring
     * chart of stage durations. It clears llSportTypeStub first, so repeated calls do not stack
     * rows.
     */
    private fun showPieChart(mHomeFeatureSleepInfo: HomeFeatureSleepInfo) {
        binding.llSportTypeStub.removeAllViews()
        binding.clScore.visibility = View.VISIBLE
        // A score of 0 is treated as "no score": the guideline moves to 1 so the text takes the
        // full width, and the unit and star rating are hidden.
        if (mHomeFeatureSleepInfo.sleepScore == 0) {
            binding.glDeepScore.setGuidelinePercent(1F)
            binding.tvDeepScore.visibility = View.VISIBLE
            binding.tvDeepScoreUnit.visibility = View.GONE
            binding.mrbScore.visibility = View.GONE
            binding.tvDeepScore.text = StringDao.getStringId(R.string.health_tip_sleep_proportion)
            binding.tvDeepScore.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_txt_black
                )
            )
            binding.tvDeepScore.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            binding.tvDeepScore.textSize = 18.0f
            binding.tvDeepScore.minLines = 2
        } else {
            binding.glDeepScore.setGuidelinePercent(0.6F)
            binding.tvDeepScore.visibility = View.VISIBLE
            binding.tvDeepScoreUnit.visibility = View.VISIBLE
            binding.mrbScore.visibility = View.VISIBLE
            binding.tvDeepScore.typeface = TypefaceManager.getInstance().oswaldTypeface
            binding.tvDeepScore.text = mHomeFeatureSleepInfo.sleepScore.toString() + ""
            binding.tvDeepScoreUnit.text = StringDao.getStringId(R.string.score_unit)
            // The 0–100 score maps to a five-star rating, for example 84 gives 84 / 100 × 5 = 4.2
            // before MathUtils.parseFloat is applied.
            binding.mrbScore.rating =
                MathUtils.parseFloat(mHomeFeatureSleepInfo.sleepScore / 100f * 5, 1, 0)
        }
        val yVals1: ArrayList<PieEntry> = ArrayList()
        val colors = ArrayList<Int>()
        // Builds rows 0..1 (deep and light), or 0..2 (adding REM) when device feature 92 is
        // supported. The `when` matches the index as a string.
        for (i in 0..if (DeviceDao.isSupport(92)) 2 else 1) {
            val inflate = LayoutInflater.from(requireActivity())
                .inflate(R.layout.health_item_type_item, null)
            val ivShowIcon = inflate.findViewById<ShapeableImageView>(R.id.ivShowIcon)
            val tvName = inflate.findViewById<TextView>(R.id.tvName)
            val tvTime = inflate.findViewById<TextView>(R.id.tvTime)
            var name = ""
            var color = 0
            var create = ""
            when (i.toString() + "") {
                "0" -> {
                    name = StringDao.getStringId(R.string.qinyou_shenshui)
                    color = ContextCompat.getColor(requireContext(), R.color.color_sleep_deep)
                    create = TimeUtils.turnDayHourMinuteString(
                        mHomeFeatureSleepInfo.deepSleepTimeCount,
                        binding.mSleepBarNormalChart.languageEnvironment,
                        binding.mSleepBarNormalChart.languageUnitArray
                    )
                    // Only stages with a positive time get a pie slice and a colour, so colors
                    // stays aligned index for index with yVals1; zero stages still get a legend
                    // row.
                    if (mHomeFeatureSleepInfo.deepSleepTimeCount > 0) {
                        yVals1.add(PieEntry(mHomeFeatureSleepInfo.deepSleepTimeCount.toFloat()))
                        colors.add(color)
                    }
                }
                "1" -> {
                    name = StringDao.getStringId(R.string.qinyou_qianshui)
                    color = ContextCompat.getColor(requireContext(), R.color.color_sleep_light)
                    create = TimeUtils.turnDayHourMinuteString(
                        mHomeFeatureSleepInfo.lightSleepTimeCount,
                        binding.mSleepBarNormalChart.languageEnvironment,
                        binding.mSleepBarNormalChart.languageUnitArray
                    )
                    if (mHomeFeatureSleepInfo.lightSleepTimeCount > 0) {
                        yVals1.add(PieEntry(mHomeFeatureSleepInfo.lightSleepTimeCount.toFloat()))
                        colors.add(color)
                    }
                }
                "2" -> {
                    name = StringDao.getStringId(R.string.sleep_rem)
                    color = ContextCompat.getColor(requireContext(), R.color.color_sleep_rem)
                    create = TimeUtils.turnDayHourMinuteString(
                        mHomeFeatureSleepInfo.remSleepTimeCount,
                        binding.mSleepBarNormalChart.languageEnvironment,
                        binding.mSleepBarNormalChart.languageUnitArray
                    )
                    if (mHomeFeatureSleepInfo.remSleepTimeCount > 0) {
                        yVals1.add(PieEntry(mHomeFeatureSleepInfo.remSleepTimeCount.toFloat()))
                        colors.add(color)
                    }
                }
                else -> {}
            }
            // Each row is laid out with 6 dp above and below and appended in stage order.
            ivShowIcon.setBackgroundColor(color)
            tvName.text = name
            tvTime.text = TimeDayUtils.dealWithTextSizeAndColor(
                create,
                20,
                ContextCompat.getColor(requireContext(), R.color.color_txt_black)
            )
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.bottomMargin = A2BSupport.dp2px(6f)
            params.topMargin = A2BSupport.dp2px(6f)
            inflate.layoutParams = params
            binding.llSportTypeStub.addView(inflate)
        }
        // The label "1" is not shown, because the legend is disabled further down.
        val dataSet = PieDataSet(yVals1, "1")
        dataSet.colors = colors
        dataSet.setDrawIcons(false)
        dataSet.setDrawValues(false)
        dataSet.sliceSpace = ConvertUtils.dp2px(0.5f).toFloat()
        dataSet.iconsOffset = MPPointF(0F, 40F)
        dataSet.selectionShift = 10f
        // When no stage has any time, a single entry of 100 with a light grey colour is added to
        // the same lists already given to dataSet, so the ring is drawn in grey rather than left
        // blank.
        if (yVals1.size == 0) {
            yVals1.add(PieEntry(100F))
            colors.clear()
            colors.add(Color.rgb(230, 230, 230)) //灰色
        }
        val data = PieData(dataSet)
        data.setValueTextSize(16f)
        data.setValueTextColor(Color.WHITE)
        binding.pcDataSecondHealth.setDrawCenterText(false)
        binding.pcDataSecondHealth.isRotationEnabled = false
        binding.pcDataSecondHealth.description?.isEnabled = false
        binding.pcDataSecondHealth.holeRadius = 80f
        binding.pcDataSecondHealth.setHoleColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_health_pie_fill
            )
        )
        binding.pcDataSecondHealth.setDrawEntryLabels(false)
        binding.pcDataSecondHealth.setHighlightPerTapEnabled(false)
        binding.pcDataSecondHealth.rotationAngle = -90f
        // Percent mode makes slice sizes proportional to their share of the total; raw times such
        // as 90 and 270 draw as a quarter and three quarters.
        binding.pcDataSecondHealth.isUsePercentValues = true
        binding.pcDataSecondHealth.isDrawHoleEnabled = true
        binding.pcDataSecondHealth.setTransparentCircleRadius(0F)
        binding.pcDataSecondHealth.legend.isEnabled = false
        binding.pcDataSecondHealth.setDrawRoundedSlices(false)
        // clear() drops the previous data before the new PieData is set, and invalidate() forces
        // the redraw.
        binding.pcDataSecondHealth.clear()
        binding.pcDataSecondHealth.data = data
        binding.pcDataSecondHealth.invalidate()
    }

    /**
     * Sets the fixed labels and colours for the four-stage legend; initData may later overwrite
     * slot 3 when REM is not supported.
     */
    private fun showIndicatorStrip() {
        binding.tvDesc1.text = StringDao.getStringId(R.string.qinyou_shenshui)
        binding.tvDesc2.text = StringDao.getStringId(R.string.qinyou_qianshui)
        binding.tvDesc3.text = StringDao.getStringId(R.string.sleep_rem)
        binding.tvDesc4.text = StringDao.getStringId(R.string.qinyou_qingxing)
        binding.sivDot1.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_sleep_deep
            )
        )
        binding.sivDot2.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_sleep_light
            )
        )
        binding.sivDot3.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_sleep_rem
            )
        )
        binding.sivDot4.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_sleep_sober
            )
        )
        // The fourth legend slot only appears on devices with feature 92.
        binding.ll4.visibility = if (DeviceDao.isSupport(92)) View.VISIBLE else View.GONE
    }

    /**
     * Fetches sleep data for the current range and sleepType, and takes the call's start and end
     * times in seconds. With no current device it returns without showing the loading dialog or
     * changing any view.
     */
    override fun getServerData() {
        val currentDevice = DeviceDao.getCurrentDevice() ?: return
        LoadingDialog.showLoadingNoBackground(requireContext())
        // The range start and sleepType are captured at request time; the observer compares them
        // against the live fields to detect answers that have gone stale.
        val reqBegin = beginTime
        val reqType = sleepType
        homeSecondViewModel.getSleepData(
            sleepType,
            isNeed,
            dataType,
            currentDevice.mac,
            (beginTime / 1000).toString(),
            (endTime / 1000).toString()
        ).observe(
            this
        ) { info: HomeFeatureSleepInfo? ->
            // A late answer for a range no longer shown is dropped.
            if (reqBegin != beginTime || reqType != sleepType) return@observe
            dataModel = info
            val sleepInfo = dataModel as HomeFeatureSleepInfo
            // Only results with at least one list entry are cached and allow the pie to show; an
            // empty result still becomes dataModel and is drawn as no data.
            if (sleepInfo.list.size > 0) {
                // The cache key joins healthType, dataType and sleepType, for example healthType
                // 3, "week", sleepType 0 gives "3week0", so main sleep and naps are stored
                // separately.
                sleepInfo.key =
                    healthType.toString() + dataType + sleepType
                sleepInfo.beginTimeStr = beginTime.toString()
                HomeSecondDao.addHomeSecondModel(
                    healthType,
                    dataType,
                    sleepInfo,
                    sleepType.toString() + ""
                )
                binding.clPieChart.visibility =
                    if (sleepType == 0) View.VISIBLE else View.GONE
            } else {
                binding.clPieChart.visibility = View.GONE
            }
            // The loading dialog closes before showData redraws, so it is dismissed even when
            // drawing takes time.
            LoadingDialog.dismissLoading()
            showData()
        }
    }


    /**
     * Chooses and fills the chart for the current dataType and sleepType from dataModel, which
     * must already hold a HomeFeatureSleepInfo.
     */
    override fun showChartData() {
        if ("day" == dataType) {
            val mHomeFeatureSleepInfo = dataModel as HomeFeatureSleepInfo
            val sleepDayModel = TempBiz.sleepInfo2SleepDayModel(mHomeFeatureSleepInfo)
            // Main sleep uses the interval list only when the day's duration is non-zero; naps
            // need a non-zero nap total and a non-null list. Otherwise an empty list is used, and
            // the chart shows no data.
            val mModels: List<SleepIntervalModel> = if (sleepType == 0) {
                if (sleepDayModel.duration != 0) {
                    sleepDayModel.baseChartModelList!!
                } else {
                    ArrayList()
                }
            } else {
                if (sleepDayModel.sporadicNapTimeCount != 0 && sleepDayModel.baseChartModelList != null) {
                    sleepDayModel.baseChartModelList!!
                } else {
                    ArrayList()
                }
            }
            // This first no-data decision can be overridden below for main sleep, where the raw
            // list on the model is checked instead.
            if (mModels.isEmpty()) {
                binding.tvNoData.visibility = View.VISIBLE
            } else {
                binding.tvNoData.visibility = View.INVISIBLE
            }
            // Converts each interval into a DeviceSleepModel that carries its stage type, x
            // truncated to Int, and the start and end timestamps the charts place it by.
            val list = ArrayList<DeviceSleepModel>()
            for (i in mModels.indices) {
                val intervalModel = mModels[i]
                // Intervals whose x truncates to 0 are skipped, for example x = 0.7 gives 0 and is
                // dropped, while 1.4 gives 1 and is kept.
                if (intervalModel.x.toInt() > 0) {
                    when (intervalModel.sleepType) {
                        1 -> intervalModel.x
                        2 -> intervalModel.x
                        3 -> intervalModel.x
                        4 -> intervalModel.x
                    }
                    val deviceSleepModel = DeviceSleepModel(intervalModel.sleepType, intervalModel.x.toInt())
                    deviceSleepModel.startTimestamp = intervalModel.startSleepTimestamp
                    deviceSleepModel.endTimestamp = intervalModel.endSleepTimestamp
                    list.add(deviceSleepModel)
                }
            }
            // Main sleep shows the interval chart bounded by the model's beginTime and endTime,
            // then refreshes the pie; naps use the bar chart bounded by the day model's sleep
            // timestamps.
            if (sleepType == 0) {
                binding.mSleepDayChartView.visibility = View.VISIBLE
                binding.mSleepBarDaysporadicChart.visibility = View.GONE
                binding.mSleepDayChartView.dataType = dataType
                binding.mSleepDayChartView.setList(
                    0,
                    list,
                    mHomeFeatureSleepInfo.beginTime,
                    mHomeFeatureSleepInfo.endTime
                )
                // An empty or null raw list hides the value and unit text and shows the no-sleep
                // message, even if the converted list had entries.
                if (mHomeFeatureSleepInfo.list.isNullOrEmpty()) {
                    binding.tvNoData.visibility = View.VISIBLE
                    binding.tvNoData.text = StringDao.getStringId(R.string.health_tip_sleep_no_data)
                    binding.tvShowUnitLeft.visibility = View.GONE
                    binding.tvShowValue.visibility = View.INVISIBLE
                } else {
                    binding.tvNoData.visibility = View.INVISIBLE
                    binding.tvShowUnitLeft.visibility = View.VISIBLE
                    binding.tvShowValue.visibility = View.VISIBLE
                }
                binding.rvTopExtra.visibility = View.VISIBLE
                showPieChart(mHomeFeatureSleepInfo)
            } else {
                // The nap chart is re-initialised with the base class yAxis before its list is
                // set, because setList draws against that axis.
                binding.mSleepDayChartView.visibility = View.GONE
                binding.mSleepBarDaysporadicChart.visibility = View.VISIBLE
                binding.mSleepBarDaysporadicChart.initViewAndInitialData(
                    dataType,
                    null,
                    yAxis
                )
                binding.mSleepBarDaysporadicChart.setList(
                    list,
                    sleepDayModel.startSleepTimestamp,
                    sleepDayModel.endSleepTimestamp
                )
                // The nap state text comes from the average nap time; sporadicSleepReferenceState
                // also sets its colour as a side effect.
                binding.tvState.text =
                    dealWidthShowText(sporadicSleepReferenceState(mHomeFeatureSleepInfo.avgSporadicNapTimeCount))
            }
        } else {
            val mHomeFeatureSleepInfo = dataModel as HomeFeatureSleepInfo
            // convertWeekData runs on the model before sleepInfo2ints reads it, so the flattened
            // values reflect that conversion.
            mHomeFeatureSleepInfo.convertWeekData(dataType)
            // all is read as four consecutive ints per slot, one for each stacked series value y,
            // y2, y3 and y4. Slot i uses all[i*4] through all[i*4+3].
            val all = TempBiz.sleepInfo2ints(mHomeFeatureSleepInfo, dataType, beginTime)
            val mBaseChartModels = ArrayList<BaseChartModel>()
            // The slot count is 7 for week or YEAR_COUNT for year. For month it is the number of
            // days in the month of currentDate, so a 30-day month reads all[0] through all[119].
            // all must hold at least size*4 values.
            val size = when (dataType) {
                "week" -> WEEK_COUNT
                "month" -> {
                    val year = DateSupport.toString(
                        currentDate,
                        "yyyy"
                    ).toInt()
                    val month = DateSupport.toString(
                        currentDate,
                        "MM"
                    ).toInt()
                    TimeUtils.getDaysOfMonth(year, month)
                }
                "year" -> YEAR_COUNT
                else -> WEEK_COUNT
            }
            var sporadicSleepValue: Float
            var count = 0
            for (i in 0 until size) {
                val baseChartModel = BaseChartModel(
                    i.toFloat(),
                    all[i * 4].toFloat(),
                    i.toFloat(),
                    all[i * 4 + 1].toFloat(),
                    i.toFloat(),
                    all[i * 4 + 2].toFloat(),
                    i.toFloat(),
                    all[i * 4 + 3].toFloat()
                )
                // count is the number of slots with any positive value. It decides whether the
                // average target line is drawn, and it feeds the nap axis.
                if (baseChartModel.y!! > 0
                    || baseChartModel.y2!! > 0
                    || baseChartModel.y3!! > 0
                    || baseChartModel.y4!! > 0
                ) {
                    count++
                }
                mBaseChartModels.add(baseChartModel)
            }
            if (sleepType == 0) {
                // The axis is scaled to the tallest stacked bar, for example slots summing to 300,
                // 420 and 0 give 420 to getYaxisNew.
                sporadicSleepValue = if (mBaseChartModels.isNotEmpty()) {
                    mBaseChartModels.maxOf { it.y!! + it.y2!! + it.y3!! + it.y4!! }
                } else {
                    0F
                }
                // With no sleep in any slot, the target line is set to 0 with empty text, so no
                // average is labelled over empty bars.
                if (count != 0) {
                    binding.mSleepBarNormalChart.targetLineValue = mHomeFeatureSleepInfo.avgDaySleepTimeCount.toFloat()
                    binding.mSleepBarNormalChart.targetText = TimeUtils.turnDayHourMinuteString(
                        mHomeFeatureSleepInfo.avgDaySleepTimeCount,
                        binding.mSleepBarNormalChart.languageEnvironment,
                        binding.mSleepBarNormalChart.languageUnitArray
                    )
                } else {
                    binding.mSleepBarNormalChart.targetLineValue = 0F
                    binding.mSleepBarNormalChart.targetText = ""
                }
                // The axis is set both in initViewAndInitialData and in setDataAndRefresh, and in
                // that order, so the grid and the bars use the same scale.
                binding.mSleepBarNormalChart.initViewAndInitialData(
                    dataType,
                    null,
                    CommonUtils.getYaxisNew(sporadicSleepValue)
                )
                binding.mSleepBarNormalChart.setDataAndRefresh(
                    CommonUtils.getYaxisNew(sporadicSleepValue),
                    mBaseChartModels
                )
                binding.rvTopExtra.visibility = View.VISIBLE
                showPieChart(mHomeFeatureSleepInfo)
            } else {
                // Naps use the single-colour bar chart, with an axis derived from both the
                // non-empty slot count and the tallest bar.
                binding.mNormalBarChart.setBaseColor(R.color.color_health_bar)
                sporadicSleepValue =
                    mBaseChartModels.maxOf { it.y!! + it.y2!! + it.y3!! + it.y4!! }
                val yValue = CommonUtils.getYaxisSoradicSleep(count, sporadicSleepValue.toInt())
                binding.mNormalBarChart.initViewAndInitialData(dataType, null, yValue)
                binding.mNormalBarChart.setDataAndRefresh(yValue, mBaseChartModels)
                binding.tvState.text =
                    dealWidthShowText(sporadicSleepReferenceState(mHomeFeatureSleepInfo.avgSporadicNapTimeCount))
            }
        }
    }

    /**
     * Left empty: the reference rows are built at the end of topInfo instead.
     */
    override fun showTopExtraInfo() {
    }

    /**
     * Casts dataModel, so showData must only reach this after dataModel holds a
     * HomeFeatureSleepInfo.
     */
    override fun showTopInfo() {
        topInfo(dataModel as HomeFeatureSleepInfo)
    }


    /**
     * The bottom sections are not used on the sleep page and are always hidden.
     */
    override fun showBottomFirstInfo() {
        binding.llBottomFirst.visibility = View.GONE
    }


    override fun showBottomSecondInfo() {
        binding.llBottomSecond.visibility = View.GONE
    }

    /**
     * Rebuilds both top cards and the reference rows from one model. Both lists are cleared first,
     * so each call replaces the previous content rather than adding to it.
     */
    private fun topInfo(mHomeFeatureSleepInfo: HomeFeatureSleepInfo) {
        topDataList.clear()
        var title1: String
        var title2: String
        title1 = StringDao.getStringId(R.string.home_shuimian)
        title2 = StringDao.getStringId(R.string.sporadic_sleep)
        // Week, month and year show average titles; the day view keeps the plain titles set just
        // above.
        when (dataType) {
            "week", "month", "year" -> {
                title1 = StringDao.getStringId(R.string.health_tip_sleep_avg)
                title2 = StringDao.getStringId(R.string.health_tip_sporadic_nap_avg)
            }
        }
        // The card for the current sleepType gets the focus background and white text, and the
        // other card gets the plain style, so the two always mirror each other.
        val isBold = sleepType == 0
        val backgroundId =
            if (isBold) R.drawable.base_bg_card_r20_focus else R.drawable.base_bg_card_r20
        val backgroundId1 =
            if (!isBold) R.drawable.base_bg_card_r20_focus else R.drawable.base_bg_card_r20
        val titleColorId = if (isBold) R.color.always_white else R.color.color_content_second
        val valueColorId = if (isBold) R.color.always_white else R.color.color_content_main
        val titleColorId1 = if (isBold) R.color.color_content_second else R.color.always_white
        val valueColorId1 = if (isBold) R.color.color_content_main else R.color.always_white

        //构建第一个Item数据
        val sleepTimeText = TimeUtils.turnDayHourMinuteString(
            mHomeFeatureSleepInfo.avgDaySleepTimeCount,
            binding.mSleepBarNormalChart.languageEnvironment,
            binding.mSleepBarNormalChart.languageUnitArray
        )
        // Only the first card carries check, and it is true when sleepType is 0; itemClick later
        // sets isCheck on both cards directly.
        val rvTopModel1 = RvTopModel(
            0,
            title1,
            sleepTimeText,
            "%",
            backgroundId = backgroundId,
            titleColorId = titleColorId,
            valueColorId = valueColorId,
            checkable = true,
            check = sleepType == 0,
            valueSize = 13.0f
        )

        //构建第二个Item数据
        val napTimeText: String = if (sleepType == 0) {
            TimeUtils.turnDayHourMinuteString(
                mHomeFeatureSleepInfo.avgSporadicNapTimeCount,
                binding.mSleepBarNormalChart.languageEnvironment,
                binding.mSleepBarNormalChart.languageUnitArray
            )
        } else {
            TimeUtils.turnDayHourMinuteString(
                mHomeFeatureSleepInfo.avgSporadicNapTimeCount,
                binding.mSleepBarNormalChart.languageEnvironment,
                binding.mSleepBarNormalChart.languageUnitArray
            )
        }
        val rvTopModel2 = RvTopModel(
            0,
            title2,
            napTimeText,
            StringDao.getStringId(R.string.unit_fenzhong),
            backgroundId = backgroundId1,
            titleColorId = titleColorId1,
            valueColorId = valueColorId1,
            checkable = true,
            unitColor = R.color.color_txt_black,
            valueSize = 13.0f
        )
        topDataList.add(rvTopModel1)
        topDataList.add(rvTopModel2)
        mRvTopAdapter.setClickCallBack(this)
        // The divider is added once per view, because every data refresh reruns this method.
        if (!isAdd) {
            binding.rvTop.addItemDecoration(
                RecycleGridDivider(
                    A2BSupport.dp2px(10f),
                    R.color.color_transparent
                )
            )
            isAdd = true
        }
        mRvTopAdapter.notifyDataSetChanged()

        //更多信息
        topExtraDataList.clear()
        var value1: String
        var icon1 = 0
        // Score bands: 1–69 is below the reference, with a down icon; 70–100 is within it, with a
        // normal icon; 0 shows "- -" with no icon; any other value also shows "- -".
        val sleepScore = mHomeFeatureSleepInfo.deepSleepScore
        if (sleepScore in 0..69) {
            value1 = StringDao.getStringId(R.string.health_tip_sleep_flat)
            icon1 = R.mipmap.base_icon_sleep_down
            if (sleepScore == 0) {
                value1 = "- -"
                icon1 = 0
            }
        } else if (70 <= sleepScore && sleepScore < 101) {
            value1 = StringDao.getStringId(R.string.health_pressure_level_1_title)
            icon1 = R.mipmap.health_icon_sleep_normal
        } else {
            value1 = "- -"
            icon1 = 0
        }
        // The row title shows the raw score followed by the score unit, for example 85 becomes the
        // title string, a space, 85, then the unit.
        val title11 =
            StringDao.getStringId(R.string.health_second_sleep_deep_continuance) + " " + dealWidthShowText(
                sleepScore.toString()
            ) + StringDao.getStringId(R.string.score_unit)
        val value11 = StringDao.getStringId(R.string.reference_value70_100)
        val rvTopModel3 = RvTopExtraModel(
            title11,
            value11,
            value1,
            iconId = icon1
        )
        // Integer division on the day average, for example 450 gives hour 7, which falls in the
        // 6–10 band and is marked normal. 0 shows "- -", and 1–5 shows the down icon.
        val hour = (mHomeFeatureSleepInfo.avgDaySleepTimeCount / 60)
        var value2 = ""
        var icon2 = 0
        if (0 <= hour && hour < 6) {
            value2 = StringDao.getStringId(R.string.health_tip_sleep_flat)
            icon2 = R.mipmap.base_icon_sleep_down
            if (hour == 0) {
                value2 = "- -"
                icon2 = 0
            }
        } else if (6 <= hour && hour < 11) {
            value2 = StringDao.getStringId(R.string.health_pressure_level_1_title)
            icon2 = R.mipmap.health_icon_sleep_normal
        } else {
            value2 = StringDao.getStringId(R.string.health_pressure_level_3_title)
            icon2 = R.mipmap.base_icon_sleep_up
        }

        val title22 =
            StringDao.getStringId(R.string.health_tip_total_sleep_time) + " " + TimeUtils.turnDayHourMinuteString(
                mHomeFeatureSleepInfo.avgDaySleepTimeCount,
                binding.mSleepBarNormalChart.languageEnvironment,
                binding.mSleepBarNormalChart.languageUnitArray
            )
        val value22 = StringDao.getStringId(R.string.health_tip_eference_value1)
        val rvTopModel4 =
            RvTopExtraModel(
                title22,
                value22,
                value2,
                iconId = icon2
            )

        //深睡眠占比
        var value3 = ""
        var icon3 = 0
        // Deep share below 20 is marked low (0 shows "- -"), 20–60 is marked normal, and above 60
        // is marked high.
        if (mHomeFeatureSleepInfo.avgDayDeepSleepShare < 20) {
            value3 = StringDao.getStringId(R.string.health_tip_sleep_flat)
            icon3 = R.mipmap.base_icon_sleep_down
            if (mHomeFeatureSleepInfo.avgDayDeepSleepShare == 0) {
                value3 = "- -"
                icon3 = 0
            }
        } else if (20 <= mHomeFeatureSleepInfo.avgDayDeepSleepShare && mHomeFeatureSleepInfo.avgDayDeepSleepShare < 61) {
            value3 = StringDao.getStringId(R.string.health_pressure_level_1_title)
            icon3 = R.mipmap.health_icon_sleep_normal
        } else if (mHomeFeatureSleepInfo.avgDayDeepSleepShare <= 60) {
            value3 = ""
        } else {
            value3 = StringDao.getStringId(R.string.health_pressure_level_3_title)
            icon3 = R.mipmap.base_icon_sleep_up
        }

        //浅睡眠占比
        var value4 = ""
        var icon4 = 0
        // Light share up to 55 is marked normal (0 shows "- -"), and anything above 55 is marked
        // high.
        if (mHomeFeatureSleepInfo.avgDayLightSleepShare <= 55) {
            value4 = StringDao.getStringId(R.string.health_pressure_level_1_title)
            icon4 = R.mipmap.health_icon_sleep_normal
            if (mHomeFeatureSleepInfo.avgDayLightSleepShare == 0) {
                value4 = "- -"
                icon4 = 0
            }
        } else if (mHomeFeatureSleepInfo.avgDayLightSleepShare <= 55) {
            value4 = ""
        } else {
            value4 = StringDao.getStringId(R.string.health_pressure_level_3_title)
            icon4 = R.mipmap.base_icon_sleep_up
        }

        //快速眼动占比
        val remSleepShare = mHomeFeatureSleepInfo.avgDayRemSleepShare
        var value5 = ""
        var icon5 = 0
        // REM share below 10 is marked low (0 shows "- -"), 10–30 is marked normal, and 31 or more
        // is marked high.
        if (remSleepShare < 10) {
            value5 = StringDao.getStringId(R.string.health_tip_sleep_flat)
            icon5 = R.mipmap.base_icon_sleep_down
            if (mHomeFeatureSleepInfo.avgDayRemSleepShare == 0) {
                value5 = "- -"
                icon5 = 0
            }
        } else if (10 <= remSleepShare && remSleepShare < 31) {
            value5 = StringDao.getStringId(R.string.health_pressure_level_1_title)
            icon5 = R.mipmap.health_icon_sleep_normal
        } else {
            value5 = StringDao.getStringId(R.string.health_pressure_level_3_title)
            icon5 = R.mipmap.base_icon_sleep_up
        }

        // Share titles get a daily-average prefix outside the day view
        val title3 = (if ("day" == dataType) StringDao.getStringId(R.string.shuimian_shenshuibili)
        else StringDao.getStringId(R.string.shuimian_rijun) + StringDao.getStringId(R.string.shuimian_shenshuibili)) +
                " " + dealWidthShowText(mHomeFeatureSleepInfo.avgDayDeepSleepShare.toString() + "%")
        val value31 = StringDao.getStringId(R.string.health_tip_eference_value2)
        val title4 = (if ("day" == dataType) StringDao.getStringId(R.string.shuimian_qianshuibili)
        else StringDao.getStringId(R.string.shuimian_rijun) + StringDao.getStringId(R.string.shuimian_qianshuibili)) +
                " " + dealWidthShowText(mHomeFeatureSleepInfo.avgDayLightSleepShare.toString() + "%")
        val value41 = StringDao.getStringId(R.string.health_tip_eference_value3)
        val title5 = (if ("day" == dataType) StringDao.getStringId(R.string.health_tip_eye_movements)
        else StringDao.getStringId(R.string.shuimian_rijun) + StringDao.getStringId(R.string.health_tip_eye_movements)) +
                " " + dealWidthShowText(mHomeFeatureSleepInfo.avgDayRemSleepShare.toString() + "%")
        val value51 = StringDao.getStringId(R.string.health_tip_eference_value4)

        // Awake count row: 0 or 1 is marked normal, more than 1 is marked high, and a negative
        // count shows "- -".
        val sporadicSleepTimeStr = StringDao.getStringId(R.string.health_second_awake_times) +
                " " +
                dealWidthShowText(mHomeFeatureSleepInfo.avgDayAwakeTimes.toString()) +
                StringDao.getStringId(R.string.youxiaohuodong_ci)
        var icon6: Int = 0
        var value6: String = ""
        if (mHomeFeatureSleepInfo.avgDayAwakeTimes in 0..1) {
            value6 = StringDao.getStringId(R.string.health_pressure_level_1_title)
            icon6 = R.mipmap.health_icon_sleep_normal
        } else if (mHomeFeatureSleepInfo.avgDayAwakeTimes > 1) {
            value6 = StringDao.getStringId(R.string.health_pressure_level_3_title)
            icon6 = R.mipmap.base_icon_sleep_up
        } else {
            value6 = "- -"
            icon6 = 0
        }
        val value61 = StringDao.getStringId(R.string.reference_value0_1)
        val rvTopModel7 =
            RvTopExtraModel(
                sporadicSleepTimeStr,
                value61,
                value6,
                iconId = icon6
            )

        // Row order is fixed: score (day only, non-zero score), total time, deep, light, REM, then
        // awake count. A row is skipped when its gate fails, and later rows move up.
        if ("day" == dataType && sleepScore != 0) {
            topExtraDataList.add(rvTopModel3)
        }
        topExtraDataList.add(rvTopModel4)
        topExtraDataList.add(RvTopExtraModel(title3, value31, value3, iconId = icon3))
        topExtraDataList.add(RvTopExtraModel(title4, value41, value4, iconId = icon4))
        // The REM row needs both device feature 92 and a non-zero share.
        if (DeviceDao.isSupport(92) && remSleepShare != 0) {
            topExtraDataList.add(RvTopExtraModel(title5, value51, value5, iconId = icon5))
        }
        // A zero awake count drops the row entirely rather than showing "normal".
        if (mHomeFeatureSleepInfo.avgDayAwakeTimes != 0) {
            topExtraDataList.add(rvTopModel7)
        }
        mRvTopExtraAdapter.notifyDataSetChanged()
    }

    /**
     * Shows the interval chart for the day range, or otherwise the stacked bar chart with a
     * default 0–250 axis; showChartData replaces that axis once data arrives.
     */
    private fun initStlTabData(type: String) {
        if ("day" == type) {
            binding.mSleepDayChartView.visibility = View.VISIBLE
            binding.mSleepBarNormalChart.visibility = View.GONE
        } else {
            binding.mSleepDayChartView.visibility = View.GONE
            binding.mSleepBarNormalChart.initViewAndInitialData(
                dataType, null,
                floatArrayOf(0f, 50f, 100f, 150f, 200f, 250f)
            )
            binding.mSleepBarNormalChart.visibility = View.VISIBLE
        }
    }

    /**
     * Called by the charts when the selection moves; it fills the value header for the selected
     * point.
     */
    override fun moveBackValue(
        showLeft: String,
        showText: String,
        mScaleXIndex: Int,
        time: String,
        currentDate: Date
    ) {
        // Stored for later use: the month slot count in showChartData and the currentDate handed
        // to the bar charts in itemClick both read it.
        this.currentDate = currentDate
        binding.tvShowValue.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_txt_black_60
            )
        )
        // The placeholder "- -" is shown plainly at 40 sp. Real values use an 11 sp base size,
        // with a styled string built by dealWithTextSizeAndColor at size 40.
        if ("- -" == showText) {
            binding.tvShowValue.textSize = 40f
            binding.tvShowValue.text = showText
        } else {
            binding.tvShowValue.setTextSize(11.0f)
            binding.tvShowValue.text =
                TimeDayUtils.dealWithTextSizeAndColor(
                    showText ?: "",
                    40,
                    ContextCompat.getColor(requireContext(), R.color.color_txt_black)
                )
        }
        binding.tvTimeHourMin.text = dealWidthShowText(time)
        // Week and month hide the left unit; year labels the value with the daily-average string.
        // The day view shows the weekday and either the nap label or the chart-supplied label.
        if ("day" != dataType) {
            binding.tvWeek.visibility = View.GONE
            if ("year" == dataType) {
                binding.tvShowUnitLeft.visibility = View.VISIBLE
                binding.tvShowUnitLeft.text = StringDao.getStringId(R.string.shuimian_rijun)
            } else {
                binding.tvShowUnitLeft.visibility = View.GONE
            }
        } else {
            binding.tvWeek.visibility = View.VISIBLE
            showWeek()
            binding.tvShowUnitLeft.visibility = View.VISIBLE
            if (sleepType == 1) {
                //打盹
                binding.tvShowUnitLeft.text = StringDao.getStringId(R.string.sporadic_sleep)
            } else {
                binding.tvShowUnitLeft.text = showLeft ?: "- -"
            }
            binding.tvShowValue.visibility = View.VISIBLE
        }
    }

    /**
     * Switches between main sleep (pos 0) and naps (any other pos): restyles both cards, shows the
     * matching chart and blocks, resets the value text and fetches again with the new sleepType.
     */
    override fun itemClick(pos: Int) {
        // Assumes topInfo has already filled at least two cards; an earlier tap would fail on the
        // index.
        val rvTopModel1 = mRvTopAdapter.dataList()[0]
        val rvTopModel2 = mRvTopAdapter.dataList()[1]
        if (pos == 0) {
            rvTopModel1.isCheck = true
            rvTopModel1.backgroundId = R.drawable.base_bg_card_r20_focus
            rvTopModel1.titleColor = R.color.always_white
            rvTopModel1.valueColor = R.color.always_white
            rvTopModel1.unitColor = R.color.always_white
            rvTopModel1.isShowBottomIndicator = false

            rvTopModel2.isCheck = false
            rvTopModel2.backgroundId = R.drawable.base_shape_white_r5
            rvTopModel2.titleColor = R.color.color_666666
            rvTopModel2.valueColor = R.color.color_content_main
            rvTopModel2.unitColor = R.color.color_666666
            rvTopModel2.isShowBottomIndicator = false
            binding.viewRvBottomBlank.visibility = View.VISIBLE
            // sleepType is set before the chart check below and getServerData at the end, because
            // the chart shown, the request and the cache key all use it.
            sleepType = 0

            if ("day" == dataType) {
                if (sleepType == 0) { //显示睡眠区间
                    binding.mSleepDayChartView.visibility = View.VISIBLE
                    binding.mSleepDayChartView.isMoveToTimePostion = true
                    binding.mSleepBarDaysporadicChart.visibility = View.GONE
                } else {
                    binding.mSleepDayChartView.visibility = View.GONE
                    binding.mSleepBarDaysporadicChart.visibility = View.VISIBLE
                    binding.mSleepBarDaysporadicChart.isMoveToTimePostion = true
                }
            } else {
                binding.mSleepBarNormalChart.currentDate = currentDate
                binding.mSleepBarNormalChart.visibility = View.VISIBLE
                binding.mNormalBarChart.visibility = View.GONE
            }
            binding.clSporadicSleep.visibility = View.GONE
            binding.clPieChart.visibility = View.VISIBLE
            binding.tvShowValue.text = "- -"
            binding.llIndicatorStrip.visibility = View.VISIBLE
        } else {
            rvTopModel1.isCheck = false
            rvTopModel1.backgroundId = R.drawable.base_bg_card_r20
            rvTopModel1.titleColor = R.color.color_666666
            rvTopModel1.valueColor = R.color.black
            rvTopModel1.unitColor = R.color.color_666666
            rvTopModel1.isShowBottomIndicator = false

            rvTopModel2.isCheck = true
            rvTopModel2.backgroundId = R.drawable.base_bg_card_r20_focus
            rvTopModel2.titleColor = R.color.always_white
            rvTopModel2.valueColor = R.color.always_white
            rvTopModel2.unitColor = R.color.always_white
            rvTopModel2.isShowBottomIndicator = false
            // The bottom blank is hidden in nap mode, so the nap block sits directly under the
            // cards.
            binding.viewRvBottomBlank.visibility = View.GONE


            //显示打盹
            if ("day" == dataType) {
                binding.mSleepDayChartView.visibility = View.GONE
                binding.mHeartView.visibility = View.GONE
                binding.mSleepBarDaysporadicChart.visibility = View.VISIBLE
            } else {
                binding.mSleepBarNormalChart.visibility = View.GONE
                binding.mNormalBarChart.visibility = View.VISIBLE
                binding.mNormalBarChart.currentDate = currentDate
            }
            // The nap block and its label appear, while the pie and the stage legend are hidden
            // further down, since both only describe main sleep.
            binding.clSporadicSleep.visibility = View.VISIBLE
            binding.tvShowValue.visibility = View.VISIBLE
            binding.tvShowUnitLeft.text = StringDao.getStringId(R.string.sporadic_sleep)
            binding.tvShowUnitLeft.visibility = View.VISIBLE


            // Set before getServerData, so the request, the cache key and the stale check all use
            // the nap type.
            sleepType = 1
            binding.clPieChart.visibility = View.GONE
            binding.tvShowValue.text = "- -"
            binding.llIndicatorStrip.visibility = View.GONE
        }
        // The adapter is refreshed before the fetch, so the card styles change at once, even while
        // the request is pending.
        mRvTopAdapter.notifyDataSetChanged()
        getServerData()
    }

    /**
     * Classifies an average nap time and colours tvState to match before returning the label.
     */
    private fun sporadicSleepReferenceState(sporadicSleepTime: Int): String {
        // Values from 0 to 45 are marked normal in the teal colour. 46 or more, or a negative
        // value, is marked high in the REM colour, for example 30 gives normal and 60 gives high.
        val state = if (sporadicSleepTime >= 0 && sporadicSleepTime < 46) {
            binding.tvState.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_03DEAE
                )
            )
            StringDao.getStringId(R.string.health_pressure_level_1_title)
        } else {
            binding.tvState.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_sleep_rem
                )
            )
            StringDao.getStringId(R.string.health_pressure_level_3_title)
        }
        return state
    }
}

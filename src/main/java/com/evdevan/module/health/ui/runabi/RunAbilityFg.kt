/*
 * Shows the running-ability view of one health type for a period: "day" gives a progress pie, and
 * "week", "month" and "year" give a dot chart. initData sets which views are visible, creates the
 * view model and hooks up error handling, and shows any model already held. getServerData asks the
 * view model for load data between beginTime and endTime, caches the result through HomeSecondDao
 * and calls showData. showTopInfo turns the TrLoadModel into the pie, the four prediction rows and
 * the chart points. moveBackValue updates the header text as the chart indicator moves.
 */
package com.evdevan.module.health.ui.runabi

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.evdevan.chart.model.BaseChartModel
import com.evdevan.module.health.R
import com.evdevan.module.health.base.HomeSecondBaseFg
import com.evdevan.module.health.model.RvBottomThreeModel
import com.evdevan.module.health.ui.HealthSecondPageAc
import com.evdevan.module.health.ui.HomeSecondViewModel
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.HomeSecondDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.interfaces.sport.ISportIconService
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeaturePressureInfo
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.TrLoadModel
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.XyModel
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.chart.HomeItemAdapterUtils
import com.evdevan.module.common.math.MathUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog
import leo.work.support.Support.Common.DateSupport
import org.apache.commons.lang3.StringUtils
import java.util.Date

class RunAbilityFg: HomeSecondBaseFg() {

    private lateinit var  homeSecondViewModel: HomeSecondViewModel
    private var iconService: ISportIconService? = null
    /**
     * Unit labels are read once, when the fragment is constructed, so a later unit change is not
     * reflected until a new instance is made.
     */
    val kmUnit = StringDao.getStringId(R.string.unit_gongli)
    val mileUnit = StringDao.getStringId(R.string.unit_mile)
    /**
     * Unit 1 gives a metric label such as "5" plus the km unit; any other unit gives the mile
     * equivalent "3.10" plus the mile unit.
     */
    val km5 = if (UnitConvertUtils.getInstance().unit == 1) {
            "5$kmUnit"
        } else {
            "3.10$mileUnit"
        }
    val km10 = if (UnitConvertUtils.getInstance().unit == 1) {
        "10$kmUnit"
    } else {
        "6.21$mileUnit"
    }
    /**
     * Passed as the last argument of RvBottomThreeModel for the 5 km row: 1 for unit 1, otherwise
     * 4.
     */
    val km5ScaleLen = if (UnitConvertUtils.getInstance().unit == 1) 1 else 4
    val km10ScaleLen = if (UnitConvertUtils.getInstance().unit == 1) 2 else 4
    companion object{
        /**
         * Returns a fresh fragment with the period settings already assigned, so they are set
         * before any lifecycle callback reads them.
         */
        fun getInstance(healthType:Int,dataType:String,hasDataDate:String): RunAbilityFg {
            return RunAbilityFg().apply {
                this.healthType = healthType
                this.dataType = dataType
                this.hasDataDate = hasDataDate
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        iconService = ARouter.getInstance().navigation(ISportIconService::class.java)
    }

    override fun getServerData() {
        // With no current device nothing is requested and no loading dialog is shown.
        if (DeviceDao.getCurrentDevice()==null){
            return
        }
        LoadingDialog.showLoadingNoBackground(requireContext())
        // The millisecond bounds are sent as whole seconds in string form, e.g. 1700000000000
        // becomes "1700000000".
        homeSecondViewModel.getTrLoadData(
            dataType, (beginTime / 1000).toString() + "",
            (endTime / 1000).toString() + "",
            healthType
        )
            .observe(this, Observer { model ->
                dataModel = model!!
                binding.tvTimeHourMin.text =
                    if (StringUtils.isNotEmpty(model.beginTime)) {
                        // Keeps only the date part of a "yyyy-MM-dd HH:mm" style value and
                        // switches to slashes, giving "yyyy/MM/dd"; with no space, or a space at
                        // index 0, the value is shown unchanged.
                        var time = model.beginTime
                        val firstIndex = time.indexOf(" ")
                        if (firstIndex > 0) {
                            time = time.substring(0, firstIndex).replace("-", "/")
                        }
                        time
                    } else {
                        "- -"
                    }

                // The header is filled first, then beginTime is overwritten with this fragment's
                // query start in milliseconds before the model is cached.
                model.beginTime = beginTime.toString()
                HomeSecondDao.addHomeSecondModel(healthType, dataType, model)
                LoadingDialog.dismissLoading()
                showData()
            })
    }



    override fun showChartData() {

    }

    override fun showTopInfo() {
        bottomThreeDataList.clear()
        // The held model must be a TrLoadModel here.
        val trLoadModel = dataModel as TrLoadModel

        val level = HomeItemAdapterUtils.runAbilityLevelIndex(trLoadModel.nearVdot)
        // A nearVdot of 0 means no value, so the level becomes -1 and the pie progress
        // (standardVdot + 1) becomes 0.
        val standardVdot = if (trLoadModel.nearVdot == 0f) -1 else level
        val levelText = HomeItemAdapterUtils.runAbilityLevelText(standardVdot)
        val trend = trLoadModel.nearTrend
        // Any trend above zero gets the up icon; zero or below gets the down icon, though at zero
        // no trend text is shown.
        val resourceId = if (trend > 0) {
            R.mipmap.base_home_data_up
        } else {
            R.mipmap.base_home_data_down
        }
        val firstText = if (trLoadModel.nearVdot ==0f) "--" else trLoadModel.nearVdot.toString()
        // Only the magnitude is printed, and the icon carries the sign: a trend of -1.5 shows
        // "1.5" with the down icon.
        val lastText = if (trend == 0f) "" else "${Math.abs(trend)}"
        binding.mProgressPieView.showProgressAndText(
            standardVdot + 1,
            firstText,
            "",
            lastText,
            levelText,
            resourceId
        )

        //预测
        trLoadModel.predictedScoreList?.let {
            // Both a null and an empty prediction list end up as the four "--" placeholder rows.
            if (it.isEmpty()) {
                addEmptyList()
            } else {
                // Sorting by the numeric x puts rows in 5, 10, 21, 42 order; an x that is not an
                // integer throws, and entries with other x values are dropped.
                val list = it.sortedBy { it.x.toInt() }
                list.forEach { bean ->
                    when (bean.x) {
                        "5" -> {
                            // The 5 and 10 rows use the unit-dependent label and scale length,
                            // while the 21 and 42 rows use fixed string resources.
                            bottomThreeDataList.add(RvBottomThreeModel(km5,bean.y,R.mipmap.base_home_data_up,true,km5ScaleLen))
                        }
                        "10" -> {
                            bottomThreeDataList.add(RvBottomThreeModel(km10,bean.y,R.mipmap.base_home_data_up,true,km10ScaleLen))
                        }
                        "21" -> {
                            bottomThreeDataList.add(RvBottomThreeModel(StringDao.getStringId(R.string.home_run_ability_score2),bean.y,R.mipmap.base_home_data_up))
                        }
                        "42" -> {
                            bottomThreeDataList.add(RvBottomThreeModel(StringDao.getStringId(R.string.home_run_ability_score3),bean.y,R.mipmap.base_home_data_up))
                        }
                    }
                }
            }
        } ?:
        addEmptyList()

        // The adapter is refreshed only after the whole row list has been rebuilt.
        mRvBottomThreeAdapter.notifyDataSetChanged()

        val xyList: List<XyModel>? = trLoadModel.xyList
        val list: ArrayList<BaseChartModel> = ArrayList()
        // The number of x slots: one per day of currentDate's month for "month", the fixed counts
        // for "week" and "year", and 0 for anything else, which leaves the chart with no points.
        val countX = when (dataType) {
            "week" -> WEEK_COUNT
            "month" -> TimeUtils.getDaysOfMonth(DateSupport.toString(currentDate, "yyyy").toInt(),DateSupport.toString(currentDate, "MM").toInt())
            "year" -> YEAR_COUNT
            else -> 0
        }
        for (i in 0 until countX) {
            // A null xyList adds no points at all, while an empty one yields a zero point in every
            // slot.
            if (xyList == null) {
                continue
            }
            if (xyList.isEmpty()) {
                list.add(BaseChartModel(
                    i.toFloat(),
                    0f))
                continue
            }
            // Each slot i takes the first entry whose 1-based x equals i + 1 (x "3" goes to slot
            // 2); if the last entry is reached with no match, the slot gets 0.
            loop@ for (j in xyList.indices) {
                if ((xyList[j].x.toInt()) - 1 == i) {
                    list.add(BaseChartModel(
                        i.toFloat(),
                        MathUtils.parseFloat(xyList[j].y.toFloat(), 1, 1)))
                    break@loop
                } else if (dataType == "week" && (xyList[j].x.toInt()) - 1 == -1) {
                    //周的时候只会多一个数据，传递多的数据
                    if (list.size == 6) {
                        // In week mode an entry with x "0" is placed at slot 6, but only once
                        // exactly six points exist; otherwise, if it is the last entry, the
                        // current slot gets 0.
                        list.add(BaseChartModel(6f,
                            MathUtils.parseFloat(xyList[j].y.toFloat(), 1, 1)))
                        break@loop
                    } else if (j == xyList.size - 1) {
                        list.add(BaseChartModel(
                            i.toFloat(),
                            0f))
                    }
                } else if (j == xyList.size - 1) {
                    list.add(BaseChartModel(
                        i.toFloat(),
                        0f))
                }
            }
        }
        // The y axis is derived from the real point range; with no points it falls back to
        // yAxisMaxOxy.
        val yAxis = if (list.isNotEmpty()) {
            val maxValue = list.maxOf { it.y!! }
            val minValue = list.minOf { it.y!! }
            CommonUtils.getYaxisHeatSportDetailed(maxValue,minValue,"")
        } else {
            yAxisMaxOxy
        }
        // The chart is initialised with the computed axis first, then fed the points.
        binding.mNormalDotView.initViewAndInitialData(
            dataType,
            null, yAxis
        )
        binding.mNormalDotView.setDataAndRefresh(
            yAxisMaxOxy, list
        )
    }

    /**
     * Adds four placeholder rows; the 5 and 10 rows pass false and no scale length, unlike the
     * filled rows.
     */
    private fun addEmptyList(){
        bottomThreeDataList.add(RvBottomThreeModel(km5,"--",R.mipmap.base_home_data_up,false))
        bottomThreeDataList.add(RvBottomThreeModel(km10,"--",R.mipmap.base_home_data_up,false))
        bottomThreeDataList.add(RvBottomThreeModel(StringDao.getStringId(R.string.home_run_ability_score2),"--",R.mipmap.base_home_data_up))
        bottomThreeDataList.add(RvBottomThreeModel(StringDao.getStringId(R.string.home_run_ability_score3),"--",R.mipmap.base_home_data_up))
    }

    override fun showBottomFirstInfo() {

    }

    override fun showBottomSecondInfo() {

    }

    /**
     * Visibility is set before the view model exists, and the error observer is attached before
     * any request, so a failure always dismisses the loader and shows a toast.
     */
    override fun initData() {
        initStlTabData(dataType)
        homeSecondViewModel = ViewModelProvider(this).get(HomeSecondViewModel::class.java)
        homeSecondViewModel.error.observe(this, Observer<String> {
            LoadingDialog.dismissLoading()
            ToastUtils.show(it)
            errorShow()
        })
        showBotttomTitle(0, 0)
        binding.tvShowUnitRight.visibility = View.VISIBLE
        // Day mode hides the time and value header, splits the pie into 7 parts and shows a
        // placeholder until data arrives.
        if (dataType == "day") {
            binding.viewTime.visibility = View.GONE
            binding.clShowValue.visibility = View.GONE
            binding.mProgressPieView.updateDivider(7)
            binding.mProgressPieView.showProgressAndText(0,"- -","- -","","",0)
        } else {
            binding.mNormalDotView.limitIndicatorX = false
            binding.mNormalDotView.callBack = this
            binding.mNormalDotView.callBack = this
            binding.mNormalDotView.healthType = healthType
            binding.mNormalDotView.dataType = dataType
        }
        binding.tvShowValue.visibility =
            View.VISIBLE
        val paint = binding.tvShowValue.paint
        paint.setFakeBoldText(true) //设置字体加粗
        // A model already held (for example from the cache) is shown at once without waiting for a
        // request.
        if (dataModel != null){
            showData()
        }
        binding.tvBottomTitleThree.text = StringDao.getStringId(
            R.string.health_performance_prediction)
    }

    override fun moveBackValue(
        showLeft: String,
        showText: String,
        mScaleXIndex: Int,
        time: String,
        currentDate: Date
    ) {
        // Day mode has no dot chart, so nothing is updated there.
        if (dataType != "day") {
            binding.tvTimeHourMin.text =
                dealWidthShowText(time)
            binding.tvShowValue.text =
                dealWidthShowText(showText)
            showText?.let {
                // The "- -" placeholder is copied to the right label as is; any other text is
                // parsed as a float, so non-numeric text throws.
                if (it == "- -"){
                    binding.tvShowUnitRight.text =
                        it
                    return@let
                }
                val level = HomeItemAdapterUtils.runAbilityLevelIndex(it.toFloat())
                // Uses the same rule as the top pie: 0 maps to level -1 before the text lookup.
                val standardVdot = if (it.toFloat() == 0f) -1 else level
                val levelText = HomeItemAdapterUtils.runAbilityLevelText(standardVdot)
                binding.tvShowUnitRight.text =
                    levelText
            }
        }
    }

    private fun errorShow() {
        // Only when hashCache is false is the model replaced with an empty one; the host is then
        // asked to resize its pager, if it is a HealthSecondPageAc.
        if (!hashCache) {
            dataModel = HomeFeaturePressureInfo()
            showChartData()
            val ac = requireActivity() as? HealthSecondPageAc
            ac?.updateViewPagerHeight()
        }
    }

    /**
     * The first block reads the dataType field and the second the type argument; initData passes
     * dataType, so both agree.
     */
    private fun initStlTabData(type: String) {
        if (dataType == "day") {
            binding.mNormalDotView.visibility =
                View.GONE
            binding.mProgressPieView.visibility =
                View.VISIBLE
        } else {
            binding.mNormalDotView.visibility =
                View.VISIBLE
            binding.mProgressPieView.visibility =
                View.GONE
        }

        if ("day" != type) {
            binding.tvWeek.visibility =
                View.GONE
            binding.tvTimeHourMin.visibility =
                View.VISIBLE
            binding.tvShowUnitLeft.visibility =
                View.INVISIBLE
            binding.tvShowUnitLeft.text =
                StringDao.getStringId(R.string.shuimian_rijun)
            binding.tvShowValue.visibility =
                View.VISIBLE
            binding.tvShowUnitRight.visibility =
                View.VISIBLE
            // For "year" the left label is overwritten with the yearly average text.
            if (type == "year") {
                binding.tvShowUnitLeft.text =
                    StringDao.getStringId(R.string.health_tip_avg_year)
            }
        } else {
            binding.ivMenu.visibility =
                View.GONE
            binding.tvTimeHourMin.visibility =
                View.GONE
            binding.clChangeDate.visibility =
                View.GONE
            binding.tvWeek.visibility =
                View.VISIBLE
            binding.tvShowUnitLeft.visibility =
                View.INVISIBLE
        }

        // The bottom prediction rows and the banner are shown for every period.
        binding.llBottomThree.visibility = View.VISIBLE
        binding.llBanner.visibility = View.VISIBLE
        binding.tvIntroduce.text = StringDao.getStringId(
            R.string.health_banner_run_ability)
        binding.tvIntroduceDesc.text = StringDao.getStringId(
            R.string.health_banner_run_ability_desc)
    }

    override fun showTopExtraInfo() {

    }
}

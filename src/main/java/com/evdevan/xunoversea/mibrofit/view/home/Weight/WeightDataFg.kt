/*
 * Shows a user's weight for a day, week, month or year period and lets them enter a new weight.
 * initData lays out the shared binding for the chosen dataType, wires error handling and the chart
 * callback, and draws any model it already holds. getServerData asks HomeSecondViewModel for the
 * period between beginTime and endTime in seconds, caches the result in HomeSecondDao and redraws.
 * Drawing fills dataModel into the ring progress, the top tiles in rvTop and, for periods other
 * than day, the point chart. setWeight opens a picker, uploads the new weight through UserNet, and
 * on success saves the user and fetches again.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Weight

import android.graphics.Color
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.dao.HomeSecondDao
import com.evdevan.xunoversea.mibrofit.dao.StringDao
import com.evdevan.xunoversea.mibrofit.dao.UserDao
import com.evdevan.xunoversea.mibrofit.info.UserInfoData
import com.evdevan.xunoversea.mibrofit.model.BaseChartNewModel
import com.evdevan.xunoversea.mibrofit.model.login.WeightModel
import com.evdevan.xunoversea.mibrofit.net.UserNet
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.util.ToastUtils
import com.evdevan.xunoversea.mibrofit.util.TypefaceManager
import com.evdevan.xunoversea.mibrofit.util.math.MathUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog
import com.evdevan.xunoversea.mibrofit.view.dialog.SetUserInfoDialog
import com.evdevan.xunoversea.mibrofit.view.home.second.HomeSecondViewModel
import com.evdevan.xunoversea.mibrofit.view.home.second.base.HomeSecondBaseFg
import com.evdevan.xunoversea.mibrofit.view.home.second.model.RvTopModel
import leo.work.support.Support.Common.DateSupport
import java.util.Date

class WeightDataFg : HomeSecondBaseFg() {


    companion object {
        /**
         * Builds the fragment with its health type and period; dataType is expected to be "day",
         * "week", "month" or "year", the only values the drawing code branches on.
         */
        fun getInstance(healthType: Int, dataType: String): WeightDataFg {
            val fg = WeightDataFg()
            fg.healthType = healthType
            fg.dataType = dataType
            return fg
        }
    }
    /**
     * Scoped to this fragment through ViewModelProvider(this) and set in initData, so nothing may
     * use it before initData runs.
     */
    private lateinit var homeSecondViewModel: HomeSecondViewModel


    override fun initData() {
        homeSecondViewModel = ViewModelProvider(this)[HomeSecondViewModel::class.java]
        // Overrides whatever healthType getInstance set, so the cache key and the chart's health
        // type always use 6 for this screen.
        healthType = 6
        // A failed request closes the loader, shows the message and falls back to errorShow, which
        // blanks the views only when no cached data exists.
        homeSecondViewModel.error.observe(this) {
            LoadingDialog.dismissLoading()
            ToastUtils.show(it)
            errorShow()
        }
        binding.tvHealthTitle.text =
            StringDao.getString("setting_guanyu") + StringDao.getString("home_tizhong")
        binding.tvShowUnitLeft.text = StringDao.getString("shuimian_rijun")
        // Both unit labels come from getWeightUnit, so they follow the user's unit setting rather
        // than a fixed string.
        binding.tvShowUnitRight.text = getWeightUnit()
        binding.layoutSetWeight.visibility = View.VISIBLE
        binding.tvWeightNewest.text = StringDao.getString("data_newest")
        binding.tvWeightEdit.text = StringDao.getString("tizhong_gengxintizhong")
        binding.tvWeiInputTip.text = StringDao.getString("health_tip_weight input")
        binding.tvWeightUnit.text = getWeightUnit()
        binding.clWeightInput.visibility = View.GONE
        binding.tvWeight.typeface = TypefaceManager.getInstance().getOswaldTypeface()
        binding.mNormalDotView.limitIndicatorX = false
        binding.mNormalDotView.callBack = this
        binding.rvTop.visibility = View.VISIBLE //默认是没有的，所以要额外修改
        binding.llIndicatorStrip.visibility = View.GONE
        binding.mNormalDotView.healthType = healthType
        // The day period hides the average readout, the chart and the time row, and shows the ring
        // with the set-weight panel plus six top tiles; every other period does the reverse and
        // shows the chart.
        if (dataType == "day") {
            binding.tvShowUnitLeft.visibility = View.GONE
            binding.tvShowValue.visibility = View.GONE
            binding.tvShowUnitRight.visibility = View.GONE
            binding.layoutSetWeight.visibility = View.VISIBLE
            binding.mNormalDotView.visibility = View.GONE
            binding.rvTop.visibility = View.VISIBLE
            binding.rlChart.visibility = View.GONE
            binding.tvTimeHourMin.visibility = View.GONE
            binding.llBarChart.visibility = View.GONE
            binding.viewWeightBlank.visibility = View.VISIBLE
            binding.clBottom.background = null
            binding.layoutSetWeight.setBackgroundResource(R.drawable.shape_white_r5)
            binding.rvTop.setBackgroundResource(R.drawable.shape_white_r5)
            binding.clTop.visibility = View.GONE
            binding.viewTopBlank.visibility = View.VISIBLE
            binding.viewTopBlank.setBackgroundColor(Color.TRANSPARENT)
        } else {
            binding.viewTopBlank.setBackgroundColor(Color.WHITE)
            binding.llBarChart.visibility = View.VISIBLE
            binding.tvShowUnitLeft.visibility = View.VISIBLE
            binding.tvShowValue.visibility = View.VISIBLE
            binding.tvShowUnitRight.visibility = View.VISIBLE
            binding.layoutSetWeight.visibility = View.GONE
            binding.mNormalDotView.visibility = View.VISIBLE
            binding.viewBlank.visibility = View.VISIBLE
            // Year replaces the left label set above with the yearly average text; week and month
            // keep the earlier one.
            if (dataType == "year") {
                binding.tvShowUnitLeft.text = StringDao.getString("health_tip_avg_year")
            }
        }
        binding.tvWeightEdit.setOnClickListener {
            setWeight()
        }
        binding.llBottomFirst.visibility = View.GONE
        binding.llBottomSecond.visibility = View.GONE
        val textPaint = binding.tvShowValue.paint
        textPaint.isFakeBoldText = true
        // A model left over from an earlier load is drawn at once, without waiting for a new
        // request.
        if (dataModel != null) {
            showData()
        }
    }

    /**
     * The picker starts from the number last drawn into tvWeight's tag by showWeightDayInfo, or 0
     * if nothing has been drawn yet.
     */
    private fun setWeight() {
        var weight = 0F
        if (binding.tvWeight.tag != null) {
            weight = (binding.tvWeight.tag) as Float
        }
        val title = StringDao.getString("set_tizhong")
        val subTitle: Array<String> = arrayOf("", getWeightUnit())
        // The current weight is split into the two picker columns. For a tag of 65.4: weightStr1
        // is "65", and s is ".%s" filled with (654 - 650).toInt(), giving ".4".
        val weightStr = MathUtils.parseFloat(weight, 1, 1)
        val weightStr1 = weightStr.toInt().toString()
        val s = String.format(".%s", (weightStr * 10 - weightStr.toInt() * 10).toInt())
        val weightStr2: Array<String> = arrayOf(weightStr1, s)
        // The callback joins value1 and value2 into one Float, passes it through lb2Kilo, rounds
        // it with MathUtils.parseFloat(w, 2, 1) and stores it on the user model before upload.
        SetUserInfoDialog.show(
            requireActivity(),
            4,
            title,
            UserInfoData.getWeightList(),
            UserInfoData.getWeightList2(),
            subTitle,
            weightStr2
        ) { _, value1, value2, _ ->
            val userModel = UserDao.getUser()
            var w = (value1 + value2).toFloat()
            w = UnitConvertUtils.getInstance().lb2Kilo(w)
            w = MathUtils.parseFloat(w, 2, 1)
            userModel.weight = w

            // The local UserDao copy is changed only in onSuccess, so a failed upload leaves the
            // stored user untouched and shows only the code and message.
            UserNet().upUserInfo(userModel.toString(), object : UserNet.OnUpUserInfoCallBack {
                override fun onFail(code: Int, msg: String) {
                    ToastUtils.show("code=$code msg=$msg")
                }

                override fun onSuccess() {
                    UserDao.editUser(userModel)
                    // Fetching again after the upload makes the screen show the weight values the
                    // server now returns.
                    getServerData()
                }
            })
        }
    }


    /**
     * Times are held in milliseconds and sent in seconds; for example, a beginTime of
     * 1700000000000 is sent as "1700000000".
     */
    override fun getServerData() {
        LoadingDialog.showLoadingNoBackground(context)
        homeSecondViewModel.getWeightData(
            1,
            dataType, (beginTime / 1000).toString(), (endTime / 1000).toString()
        ).observe(
            this
        ) { weightModel: WeightModel? ->
            dataModel = weightModel
            val weightModel1: WeightModel?
            val d = dataModel
            // The response is always treated as a WeightModel; the same object becomes dataModel
            // and the cached copy.
            weightModel1 = d as WeightModel
            // Day results are cached even when empty. Other periods are cached only when list has
            // entries, so an empty reply never overwrites an earlier saved chart.
            if ("day" == dataType) {
                // The cache key joins the health type and period, for example "6week", and
                // beginTime is stored so the entry is tied to its period start.
                weightModel1.key = healthType.toString() + dataType
                weightModel1.beginTime = beginTime.toString()
                HomeSecondDao.addHomeSecondModel(healthType, dataType, weightModel1)

            } else {
                if (weightModel1.list.isNotEmpty()) {
                    weightModel1.key = healthType.toString() + dataType
                    weightModel1.beginTime = beginTime.toString()
                    HomeSecondDao.addHomeSecondModel(healthType, dataType, weightModel1)
                }
            }
            LoadingDialog.dismissLoading()
            showData()
        }
    }


    /**
     * Runs only from the error observer and builds an empty WeightModel only when hashCache is
     * false; otherwise whatever is already shown stays.
     */
    private fun errorShow() {
        //如果缓存也没有了，显示无数据状态
        val hasCache = hashCache
        if (!hasCache) {
            val weightModel = WeightModel()
                // The empty model is drawn into both the tiles and the ring and chart, so every
                // number falls back to its zero or "--.-" form.
                topInfo(weightModel)

            dataModel = weightModel
            showChartData()
        }
    }

    /**
     * The ring and weight text are refreshed for every period; the chart is built only when
     * dataType is not "day", because the chart is hidden for day.
     */
    override fun showChartData() {
        showWeightDayInfo()
        if (dataType != "day") {
            showChartInfo()
        }
    }

    override fun showTopInfo() {
        val weightModel = dataModel as WeightModel

        topInfo(weightModel)
    }

    /**
     * Rebuilds topDataList from scratch on each call, so tiles from an earlier period or model
     * never remain.
     */
    private fun topInfo(weightModel: WeightModel) {

        binding.rvTop.visibility = View.VISIBLE
        // Three columns per row: the six day tiles take two rows, and the three tiles of other
        // periods take one.
        topLayoutManager?.spanCount = 3
        topDataList.clear()
        if ("day" == dataType) {
            // The first three day tiles are bold: current BMI, last weight and this change. The
            // last three are daily averages and the change against the previous day.
            topDataList.add(
                RvTopModel(
                    0, title = StringDao.getString("tizhong_bmi"),
                    data = weightModel.nowBMI.toString(),
                    dataUnit = "",
                    showUnit = false,
                    showTrend = true,
                    bold = true
                )
            )
            topDataList.add(
                RvTopModel(
                    0,
                    title = StringDao.getString("weight_shangyici"),
                    data = dataUnitToString(weightModel.lastWeight),
                    dataUnit = getWeightUnit(),
                    showUnit = true,
                    alignBaseLine = true,
                    showTrend = true,
                    bold = true
                )
            )
            topDataList.add(
                RvTopModel(
                    0, title = StringDao.getString("tizhong_bencibianhua"),
                    data = dataUnitToString(weightModel.weightChange),
                    dataUnit = getWeightUnit(),
                    showUnit = true,
                    alignBaseLine = true,
                    showTrend = true,
                    bold = true
                )
            )
            topDataList.add(
                RvTopModel(
                    0, title = StringDao.getString("weight_bmi_avg_daily"),
                    data = weightModel.avgBMI.toString(),
                    dataUnit = "",
                    showUnit = false,
                    showTrend = true
                )
            )
            topDataList.add(
                RvTopModel(
                    0, title = StringDao.getString("weight_avg_daily"),
                    data = dataUnitToString(weightModel.avgWeight),
                    dataUnit = getWeightUnit(),
                    showUnit = true,
                    alignBaseLine = true,
                    showTrend = true
                )
            )
            topDataList.add(
                RvTopModel(
                    0, title = StringDao.getString("tizhong_yuzuotianxiangbi"),
                    data = dataUnitToString(weightModel.weightCyclicalChange),
                    dataUnit = getWeightUnit(),
                    showUnit = true,
                    alignBaseLine = true,
                    showTrend = true
                )
            )
            mRvTopAdapter.spanCount = 3

        } else {
            var title1 = ""
            var data1 = ""

            var title2 = ""
            var data2 = ""

            var title3 = ""
            var data3 = ""

            // All three periods fill the same three fields and differ only in their title strings.
            // Any other dataType leaves every title and value empty.
            when (dataType) {
                "week" -> {
                    title1 = StringDao.getString("tizhong_benzhourijunbmi")
                    title2 = StringDao.getString("tizhong_benzhourijun")
                    title3 = StringDao.getString("tizhong_yushangzhouxiangbi")

                    // Average BMI is rounded with MathUtils.parseFloat(.., 1, 1) before display;
                    // BMI gets no unit conversion.
                    data1 = MathUtils.parseFloat(weightModel.avgBMI, 1, 1).toString()
                    data2 = dataUnitToString(weightModel.avgWeight)
                    data3 = dataUnitToString(weightModel.weightCyclicalChange)
                }


                "month" -> {
                    title1 = StringDao.getString("tizhong_benyuerijunbmi")
                    title2 = StringDao.getString("tizhong_benyuerijun")
                    title3 = StringDao.getString("tizhong_yushangyuexiangbi")

                    data1 = MathUtils.parseFloat(weightModel.avgBMI, 1, 1).toString()
                    data2 = dataUnitToString(weightModel.avgWeight)
                    data3 = dataUnitToString(weightModel.weightCyclicalChange)
                }


                "year" -> {
                    title1 = StringDao.getString("tizhong_bennianrijunbmi")
                    title2 = StringDao.getString("tizhong_bennianrijun")
                    title3 = StringDao.getString("tizhong_yushangnianxiangbi")

                    data1 = MathUtils.parseFloat(weightModel.avgBMI, 1, 1).toString()
                    data2 = dataUnitToString(weightModel.avgWeight)
                    data3 = dataUnitToString(weightModel.weightCyclicalChange)
                }



            }



            topDataList.add(
                RvTopModel(
                    0,
                    title = title1,
                    data = dealWidthShowText(data1),
                    dataUnit = "",
                    showUnit = false,
                    alignBaseLine = false,
                    showTrend = true
                )
            )

            topDataList.add(
                RvTopModel(
                    0,
                    title = title2,
                    data = dealWidthShowText(data2),
                    dataUnit = getWeightUnit(),
                    showUnit = true,
                    alignBaseLine = true,
                    showTrend = true
                )
            )

            topDataList.add(
                RvTopModel(
                    0,
                    title = title3,
                    data = dealWidthShowText(data3),
                    dataUnit = getWeightUnit(),
                    showUnit = true,
                    alignBaseLine = true,
                    showTrend = true
                )
            )
        }

        // A full refresh is used because the list is rebuilt each time and its size changes
        // between six and three tiles.
        mRvTopAdapter.notifyDataSetChanged()

    }


    //按当前单位转换并格式化数据
    private fun dataUnitToString( input:Float):String{
        // When unit is 1 the stored value is only rounded; for any other unit it passes through
        // Kilo2Lb first. Both paths then go through dealWidthShowText.
        return if (UnitConvertUtils.getInstance().unit == 1) {
                dealWidthShowText(MathUtils.parseFloat(input, 1, 1).toString())
        } else {
                dealWidthShowText(MathUtils.parseFloat(UnitConvertUtils.getInstance().Kilo2Lb(input), 1, 1).toString())
        }
    }

    /**
     * Both bottom panels stay hidden on this screen whatever the model holds, matching the GONE
     * set in initData.
     */
    override fun showBottomFirstInfo() {
        binding.llBottomFirst.visibility = View.GONE
    }

    override fun showBottomSecondInfo() {
        binding.llBottomSecond.visibility = View.GONE
    }

    /**
     * Called by mNormalDotView through the callBack set in initData, with the value and time at
     * the chart position; currentDate is saved for later use, including the month length in
     * showChartInfo.
     */
    override fun moveBackValue(
        showLeft: String,
        showText: String,
        mScaleXIndex: Int,
        time: String,
        currentDate: Date
    ) {
        this.currentDate = currentDate

        binding.tvShowValue.text = dealWidthShowText(showText)
        binding.tvTimeHourMin.text = dealWidthShowText(time)
        // The weekday label is shown only for the day period; chart periods hide it.
        if ("day" != dataType) {
            binding.tvWeek.visibility = View.GONE
        } else {
            binding.tvWeek.visibility = View.VISIBLE
            showWeek()
        }
    }


    //天详情
    private fun showWeightDayInfo() {
        val weightModel = dataModel as WeightModel
        // The ring fills against 120 with the fraction truncated; for example, a nowWeight of 60
        // gives 60*100/120 = 50, and 0 gives 0.
        var i = (weightModel.nowWeight * 100 / 120).toInt()
        binding.mCircleProgressBar.setProgressA(i)
        // Zero is treated as no reading and shown as "--.-". Other values are formatted after
        // Kilo2Lb.
        binding.tvWeight.text = if (weightModel.nowWeight == 0f) "--.-" else MathUtils.formatFloat(
            UnitConvertUtils.getInstance().Kilo2Lb(weightModel.nowWeight), 1, 1
        )
        // The tag keeps the unrounded converted number that setWeight reads as its starting value.
        binding.tvWeight.tag =
            UnitConvertUtils.getInstance().Kilo2Lb(weightModel.nowWeight)
    }


    //周月年的图标数据展示，以及折线图和柱状图的刷新
    private fun showChartInfo() {
        val weightModel = dataModel as WeightModel
        // The list is read only after convertWeekData(dataType) has run on the model.
        weightModel.convertWeekData(dataType)
        val arrayList = ArrayList<BaseChartNewModel>()
        val list = weightModel.list
        // The number of chart slots depends on the period: the real day count of currentDate's
        // month (for example 29 for a leap February), YEAR_COUNT, WEEK_COUNT, or 0, which draws
        // nothing.
        val size: Int = when (dataType) {
            "month" -> {
                val yearStr = DateSupport.toString(currentDate, "yyyy")
                val monthStr = DateSupport.toString(currentDate, "MM")
                DateSupport.getDaysOfMonth(yearStr.toInt(), monthStr.toInt())
            }

            "year" -> {
                YEAR_COUNT
            }

            "week" -> {
                WEEK_COUNT
            }

            else -> {
                0
            }
        }
        var realDataNum = 0 //有效点数
        // Each slot i looks for the entry whose 1-based x equals i + 1; for example, slot 0
        // matches x = 1. The first match is added and the search stops, so a repeated x after it
        // is ignored.
        for (i in 0 until size) {
            if (list.isNotEmpty()) {
                for ((index, bean) in list.withIndex()) {
                    if (bean.x.toInt() - 1 == i) {
                        // Only positive weights count as real points; this count tells
                        // getYaxisWeight how many readings the axis must cover.
                        if (bean.y.toFloat() > 0) {
                            realDataNum++
                        }
                        if (UnitConvertUtils.getInstance().unit == 1) {
                            arrayList.add(
                                BaseChartNewModel(
                                    bean.x.toFloat(),
                                    bean.y.toFloat()
                                )
                            )
                        } else {
                            arrayList.add(
                                BaseChartNewModel(
                                    bean.x.toFloat(),
                                    MathUtils.parseFloat(UnitConvertUtils.getInstance().Kilo2Lb(bean.y.toFloat()), 1, 1)
                                )
                            )
                        }
                        break
                    } else if (index == list.size - 1) {
                        arrayList.add(
                            BaseChartNewModel(
                                i.toFloat(),
                                0f
                            )
                        )
                    }
                }
            } else {
                    // With an empty list every slot gets a zero point, so the chart still has size
                    // points.
                    arrayList.add(
                        BaseChartNewModel(i.toFloat(),0F)
                    )
            }
        }

        // Max and min are taken over all points, placeholders included, so any empty slot pulls
        // the minimum to 0. Both stay "0" when size is 0.
        var dataMaxValue = "0"
        var dataMinValue = "0"
        if (arrayList.isNotEmpty()) {
            dataMaxValue = arrayList.maxOf { it.y!! }.toString()
            dataMinValue = arrayList.minOf { it.y!! }.toString()
        }

        // The view is set up again before each data load, then given the y-axis from
        // CommonUtils.getYaxisWeight, which uses the real point count, nowWeight and the max and
        // min.
        binding.mNormalDotView.initViewAndInitialData(dataType!!, null, yAxis)
        binding.mNormalDotView.setDataAndRefresh(
            mYaxis = CommonUtils.getYaxisWeight(realDataNum,weightModel.nowWeight,dataMaxValue.toFloat(),dataMinValue.toFloat()),
            list = arrayList
        )
    }




    /**
     * Left empty, so this screen adds nothing beyond the top tiles.
     */
    override fun showTopExtraInfo() {

    }


}

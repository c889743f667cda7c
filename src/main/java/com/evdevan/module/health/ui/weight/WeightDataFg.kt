/*
 * Shows a user's weight data for one period type: a "day" view with a progress ring, a six-card
 * summary grid and a weight-edit button, or a "week", "month" or "year" view with a three-card
 * summary and a dot chart. initData picks the layout from dataType. getServerData fetches a
 * WeightModel through HomeSecondViewModel, caches it in HomeSecondDao and hands it to showData.
 * The base class then calls the show* overrides here. Errors fall back to an empty model when no
 * cached data exists. setWeight opens a picker, sends the new weight, saves it on the local user
 * and reloads.
 */
package com.evdevan.module.health.ui.weight

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.evdevan.chart.model.BaseChartModel
import com.evdevan.module.health.R
import com.evdevan.module.health.base.HomeSecondBaseFg
import com.evdevan.module.health.model.RvTopModel
import com.evdevan.module.health.ui.HealthSecondPageAc
import com.evdevan.module.health.ui.HomeSecondViewModel
import com.evdevan.xunoversea.mibrofit.base.dao.HomeSecondDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.info.UserInfoData
import com.evdevan.xunoversea.mibrofit.base.interfaces.account.IAccountNetService
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeSecondShowModel
import com.evdevan.xunoversea.mibrofit.base.model.WeightModel
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager
import com.evdevan.xunoversea.mibrofit.base.utils.UnitHelper
import com.evdevan.module.common.math.MathUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog
import com.evdevan.xunoversea.mibrofit.base.view.dialog.SetUserInfoDialog
import java.util.Date
import leo.work.support.Support.Common.DateSupport

class WeightDataFg : HomeSecondBaseFg() {
    /**
     * Created in initData, so every method that uses it (setWeight, getServerData) must run after
     * initData.
     */
    private lateinit var homeSecondViewModel: HomeSecondViewModel
    @Autowired
    lateinit var icNetService: IAccountNetService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
    }

    override fun initData() {
        homeSecondViewModel = ViewModelProvider(this)[HomeSecondViewModel::class.java]
        // Fixed health type for weight; it is also part of the cache key built in getServerData
        // and is passed to the dot view below.
        healthType = 6
        var errorData: MutableLiveData<String>? = homeSecondViewModel.error
        // A failed request closes any loading dialog, shows the message, and lets errorShow draw
        // an empty screen when nothing is cached.
        errorData!!.observe(this, Observer { error ->
            run {
                LoadingDialog.dismissLoading()
                ToastUtils.show(error)
                errorShow()
            }
        })
        binding.tvShowUnitLeft.text = StringDao.getStringId(R.string.shuimian_rijun)
        binding.tvShowUnitRight.text = getWeightUnit()
        binding.layoutSetWeight.visibility = View.VISIBLE
        binding.tvWeightNewest.text = StringDao.getStringId(R.string.data_newest)
        binding.tvWeightEdit.text = StringDao.getStringId(R.string.tizhong_gengxintizhong)
        binding.tvWeiInputTip.text = StringDao.getStringId(R.string.health_tip_weight_input)
        binding.tvWeightUnit.text = getWeightUnit()
        binding.clWeightInput.visibility = View.GONE
        binding.tvWeight.typeface = TypefaceManager.getInstance().oswaldTypeface
        binding.mNormalDotView.limitIndicatorX = false
        binding.mNormalDotView.callBack = this
        binding.rvTop.visibility = View.VISIBLE
        binding.llIndicatorStrip.visibility = View.GONE
        binding.mNormalDotView.healthType = healthType
        binding.viewBlank.visibility = View.VISIBLE
        // The day view hides the summary value, time row, dot chart and date switcher, and shows
        // the weight-setting layout and the card grid instead. Every other period shows the value
        // row and dot chart and hides the weight-setting layout.
        if ("day" == dataType) {
            binding.tvShowUnitLeft.visibility = View.GONE
            binding.tvShowValue.visibility = View.GONE
            binding.tvShowUnitRight.visibility = View.GONE
            binding.viewTime.visibility = View.GONE
            binding.layoutSetWeight.visibility = View.VISIBLE
            binding.mNormalDotView.visibility = View.GONE
            binding.rvTop.visibility = View.VISIBLE
            binding.rlChart.visibility = View.GONE
            binding.tvTimeHourMin.visibility = View.GONE
            binding.clTop.visibility = View.GONE
            binding.viewTopBlank.visibility = View.VISIBLE
            binding.viewTopBlank.setBackgroundColor(Color.TRANSPARENT)
            binding.clChangeDate.visibility = View.GONE
        } else {
            binding.viewTopBlank.setBackgroundColor(Color.WHITE)
            binding.llBarChart.visibility = View.VISIBLE
            binding.tvShowUnitLeft.visibility = View.VISIBLE
            binding.tvShowValue.visibility = View.VISIBLE
            binding.tvShowUnitRight.visibility = View.VISIBLE
            binding.layoutSetWeight.visibility = View.GONE
            binding.mNormalDotView.visibility = View.VISIBLE
            // Week and month keep the left label set above; only year swaps in its own
            // yearly-average text.
            if ("year" == dataType) {
                binding.tvShowUnitLeft.text = StringDao.getStringId(R.string.health_tip_avg_year)
            }
        }
        binding.clBottom.background = null
        binding.tvWeightEdit.setOnClickListener {
            setWeight()
        }
        binding.llBottomFirst.visibility = View.GONE
        binding.llBottomSecond.visibility = View.GONE
        val paint = binding.tvShowValue.paint
        paint.isFakeBoldText = true
        // Data is only drawn here when a model is already present; otherwise drawing waits for
        // getServerData's observer.
        if (dataModel != null) {
            showData()
        }
    }

    private fun setWeight() {
        // Value read from the tag that showWeightDayInfo stores on tvWeight; the tag stays null
        // until that method has run once.
        var currentWeight = 0.0f
        if (binding.tvWeight.tag != null) {
            currentWeight = binding.tvWeight.tag as Float
        }
        val weightModel = dataModel as? WeightModel
        val title = StringDao.getStringId(R.string.set_tizhong)
        val titles = arrayOf("", UnitHelper.kgUnit)
        // The picker's default is built from the model's current weight, 0 when the model is
        // missing or not a WeightModel. It is converted and passed through MathUtils.parseFloat,
        // then split into a whole part and a ".d" decimal part for the two picker columns. For
        // example 65.5 gives "65" and ".5", since 655 - 650 = 5.
        val weight = UnitConvertUtils.getInstance().Kilo2Lb(weightModel?.nowWeight ?: 0f)
        val str = MathUtils.parseFloat(weight, 1, 1)
        val defaultValues = arrayOfNulls<String>(2)
        defaultValues[0] = str.toInt().toString()
        defaultValues[1] = String.format(".%s", (str * 10 - str.toInt() * 10).toInt())
        // The dialog is given type 4 and the two weight value lists from UserInfoData. The
        // callback's cancel and ok values are summed into one float before conversion.
        SetUserInfoDialog.show(requireActivity(), 4, title, UserInfoData.getWeightList(), UserInfoData.getWeightList2(), titles, defaultValues,
            SetUserInfoDialog.OnSetUserInfoDialogCallBack { pos, cancel, ok, type ->
                val editUserInfo = UserDao.getUser()
                val value = ok
                // The summed picker value is converted with lb2Kilo, so the stored weight and the
                // server request both use the converted value.
                val weightValue =
                    UnitConvertUtils.getInstance().lb2Kilo((cancel + value).toFloat())
                editUserInfo.weight = MathUtils.parseFloat(weightValue, 2, 1)
                // The user copy gets the new weight and the current time, but it is saved only
                // once the server reports success. A failed request leaves the stored user
                // unchanged.
                editUserInfo.weightTime = System.currentTimeMillis()
                val setWeightData = homeSecondViewModel.changeWeight(MathUtils.parseFloat(weightValue, 2, 1).toString())
                // Each confirmation creates a new LiveData from changeWeight and observes it. On
                // success the local user is saved and the data is fetched again so the screen
                // shows the new weight.
                setWeightData.observe(this, Observer { isSuc ->
                    run {
                        if (isSuc) {
                            UserDao.editUser(editUserInfo)
                            getServerData()
                        }
                    }
                })
            })
    }

    /**
     * Shows a loading dialog, requests the period's data, and on each result caches it and
     * redraws. The dialog is dismissed here on success or in the error observer on failure.
     */
    override fun getServerData() {
        LoadingDialog.showLoadingNoBackground(requireContext())
        val type = dataType
        // The range fields are in milliseconds; the request takes whole seconds as strings, for
        // example 1700000000000 becomes "1700000000".
        val beginTime = (this.beginTime / 1000).toString()
        val endTime = (this.endTime / 1000).toString()
        val data: MutableLiveData<WeightModel> =
            homeSecondViewModel.getWeightData(1,type,beginTime,endTime)
        data.observe(this, Observer { baseModel ->
            dataModel = baseModel as HomeSecondShowModel
            val weightHistiryModel = dataModel as WeightModel
            // The day result is always cached. Week, month and year results are cached only when
            // their list has entries, so an empty period does not replace an earlier cached one.
            // The key joins type and period, for example "6week", and beginTime is stored in
            // milliseconds.
            if ("day" == dataType){
                weightHistiryModel.key = healthType.toString() + dataType
                weightHistiryModel.beginTime = this.beginTime.toString()
                HomeSecondDao.addHomeSecondModel(healthType, dataType, weightHistiryModel)
            } else {
                if (weightHistiryModel.list.size > 0){
                    weightHistiryModel.key = healthType.toString() + dataType
                    weightHistiryModel.beginTime = this.beginTime.toString()
                    HomeSecondDao.addHomeSecondModel(healthType, dataType, weightHistiryModel)
                }
            }
            LoadingDialog.dismissLoading()
            showData()
        })
    }

    /**
     * Only when hashCache is false does it draw an all-default WeightModel, so the cards and chart
     * still render. It then asks the hosting HealthSecondPageAc, if that is the activity, to
     * resize its view pager for the new content.
     */
    private fun errorShow() {
        if (!hashCache){
            val weightModel = WeightModel()
            topInfo(weightModel)
            dataModel = weightModel
            showChartData()
            val activity = requireActivity()
            if (activity is HealthSecondPageAc){
                activity.updateViewPagerHeight()
            }
        }
    }

    /**
     * The ring and weight text are filled for every period, even though the day-only layout is the
     * one that shows them; the dot chart is built only for non-day periods.
     */
    override fun showChartData() {
        showWeightDayInfo()
        if ("day" != dataType) {
            showChartInfo()
        }
    }

    override fun showTopInfo() {
        topInfo(dataModel as WeightModel)
    }

    /**
     * Rebuilds the card list from scratch and notifies the adapter once at the end. A null
     * weightModel throws at the first !! access. With a span of 3, the day branch's six cards form
     * two rows: BMI, last weight and change on top, then the daily averages and the period
     * comparison.
     */
    private fun topInfo(weightModel: WeightModel?) {
        binding.rvTop.visibility = View.VISIBLE
        topLayoutManager?.spanCount = 3
        topDataList.clear()
        if ("day" == dataType ) {
            // BMI cards have no unit text, while each weight card gets the current weight unit as
            // its bottom text.
            val rvTopModel1 = RvTopModel(
                0,
                title = StringDao.getStringId(R.string.tizhong_bmi),
                showText = weightModel!!.nowBMI.toString(),
                bottomShowText = "",
                false,
                bgResId = R.drawable.base_bg_card_r20_left,
                isPaddingBottomFirst = true,
                isPaddingBottomSecond = true
            )
            val showText1 = dataUnitToString(weightModel!!.lastWeight)
            val bottomShowText1 = getWeightUnit()
            val rvTopModel2 = RvTopModel(
                0,
                title = StringDao.getStringId(R.string.weight_shangyici),
                showText = showText1,
                bottomShowText = bottomShowText1,
                true,
                true,
                bgResId = R.drawable.base_bg_card_r20_center,
                isPaddingBottomFirst = true,
                isPaddingBottomSecond = true
            )
            val showText2 = dataUnitToString(weightModel!!.weightChange)
            val bottomShowText2 = getWeightUnit()
            val rvTopModel3 = RvTopModel(
                0,
                title = StringDao.getStringId(R.string.tizhong_bencibianhua),
                showText = showText2,
                bottomShowText = bottomShowText2,
                true,
                true,
                bgResId = R.drawable.base_bg_card_r20_right,
                isPaddingBottomFirst = true,
                isPaddingBottomSecond = true
            )
            val rvTopModel4 = RvTopModel(
                0,
                title = StringDao.getStringId(R.string.weight_bmi_avg_daily),
                showText = weightModel!!.avgBMI.toString(),
                bottomShowText = "",
                false,
                bgResId = R.drawable.base_bg_card_r20_left,
                isPaddingBottomFirst = true
            )
            val showText3 = dataUnitToString(weightModel!!.avgWeight)
            val bottomShowText3 = getWeightUnit()
            val rvTopModel5 = RvTopModel(
                0,
                title = StringDao.getStringId(R.string.weight_avg_daily),
                showText = showText3,
                bottomShowText = bottomShowText3,
                true,
                true,
                bgResId = R.drawable.base_bg_card_r20_center,
                isPaddingBottomFirst = true
            )
            val showText4 = dataUnitToString(weightModel!!.weightCyclicalChange)
            val bottomShowText4 = getWeightUnit()
            val rvTopModel6 = RvTopModel(
                0,
                title = StringDao.getStringId(R.string.tizhong_yuzuotianxiangbi),
                showText = showText4,
                bottomShowText = bottomShowText4,
                true,
                true,
                bgResId = R.drawable.base_bg_card_r20_right,
                isPaddingBottomFirst = true
            )
            topDataList.add(rvTopModel1)
            topDataList.add(rvTopModel2)
            topDataList.add(rvTopModel3)
            topDataList.add(rvTopModel4)
            topDataList.add(rvTopModel5)
            topDataList.add(rvTopModel6)
            mRvTopAdapter!!.spanCount = 3
        } else {
            var title1 = ""
            var title2 = ""
            var title3 = ""
            var showText1 = ""
            var showText2 = ""
            var showText3 = ""
            // Only the three period types fill these values; any other dataType leaves all titles
            // and texts empty, so the three cards still appear but blank.
            when (dataType) {
                "week" -> {
                    title1 = StringDao.getStringId(R.string.tizhong_benzhourijunbmi)
                    title2 = StringDao.getStringId(R.string.tizhong_benzhourijun)
                    title3 = StringDao.getStringId(R.string.tizhong_yushangzhouxiangbi)
                    showText1 = MathUtils.parseFloat(weightModel!!.avgBMI, 1, 1).toString()
                    showText2 = dataUnitToString(weightModel!!.avgWeight)
                    showText3 = dataUnitToString(weightModel!!.weightCyclicalChange)
                }
                "month" -> {
                    title1 = StringDao.getStringId(R.string.tizhong_benyuerijunbmi)
                    title2 = StringDao.getStringId(R.string.tizhong_benyuerijun)
                    title3 = StringDao.getStringId(R.string.tizhong_yushangyuexiangbi)
                    showText1 = MathUtils.parseFloat(weightModel!!.avgBMI, 1, 1).toString()
                    showText2 = dataUnitToString(weightModel!!.avgWeight)
                    showText3 = dataUnitToString(weightModel!!.weightCyclicalChange)
                }
                "year" -> {
                    title1 = StringDao.getStringId(R.string.tizhong_bennianrijunbmi)
                    title2 = StringDao.getStringId(R.string.tizhong_bennianrijun)
                    title3 = StringDao.getStringId(R.string.tizhong_yushangnianxiangbi)
                    showText1 = MathUtils.parseFloat(weightModel!!.avgBMI, 1, 1).toString()
                    showText2 = dataUnitToString(weightModel!!.avgWeight)
                    showText3 = dataUnitToString(weightModel!!.weightCyclicalChange)
                }
            }
            // Weight values from dataUnitToString have already been through dealWidthShowText
            // once, and here they pass through it again.
            showText1 =  dealWidthShowText(showText1)
            val rvTopModel1 = RvTopModel(
                0,
                title = title1,
                showText = showText1,
                bottomShowText = "",
                false,
                false,
                bgResId = R.drawable.base_bg_card_r20_left,
                isPaddingBottomFirst = true
            )
            showText2 = dealWidthShowText(showText2)
            val bottomShowText1 = getWeightUnit()
            val rvTopModel2 = RvTopModel(
                0,
                title = title2,
                showText = showText2,
                bottomShowText = bottomShowText1,
                true,
                true,
                bgResId = R.drawable.base_bg_card_r20_center,
                isPaddingBottomFirst = true
            )
            showText3 = dealWidthShowText(showText3)
            val bottomShowText2 = getWeightUnit()
            val rvTopModel3 = RvTopModel(
                0,
                title = title3,
                showText = showText3,
                bottomShowText = bottomShowText2,
                true,
                true,
                bgResId = R.drawable.base_bg_card_r20_right,
                isPaddingBottomFirst = true
            )
            topDataList.add(rvTopModel1)
            topDataList.add(rvTopModel2)
            topDataList.add(rvTopModel3)
            mRvTopAdapter!!.spanCount = 3
        }
        mRvTopAdapter!!.notifyDataSetChanged()
    }

    /**
     * Formats a weight for the cards. When the converter's unit is 1 the value is used as given;
     * for any other unit it goes through Kilo2Lb first. In both cases it passes through
     * MathUtils.parseFloat and dealWidthShowText.
     */
    private fun dataUnitToString(weight: Float): String {
        val showText: String
        showText = if (UnitConvertUtils.getInstance().unit == 1) {
            dealWidthShowText(MathUtils.parseFloat(weight, 1, 1).toString())
        } else {
            dealWidthShowText(
                MathUtils.parseFloat(
                    UnitConvertUtils.getInstance().Kilo2Lb(weight),
                    1,
                    1
                ).toString()
            )
        }
        return showText
    }

    /**
     * The two bottom sections are hidden for weight on every period; initData hides them as well.
     */
    override fun showBottomFirstInfo() {
        binding.llBottomFirst.visibility = View.GONE
    }

    override fun showBottomSecondInfo() {
        binding.llBottomSecond.visibility = View.GONE
    }

    /**
     * Called back by mNormalDotView (registered as its callBack in initData) as the selection
     * moves. It records the selected date and updates the value and time texts. The week label is
     * shown and filled only for the day period.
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
        if ("day" != dataType){
            binding.tvWeek.visibility = View.GONE
        } else {
            binding.tvWeek.visibility = View.VISIBLE
            showWeek()
        }
    }

    private fun showWeightDayInfo() {
        val weightModel: WeightModel = dataModel as WeightModel
        // The ring's progress is nowWeight as a percentage of 120, truncated to Int; for example
        // 60 gives 50 and 90 gives 75. Values above 120 exceed 100.
        val temp_y_axis_z2 = 120
        val temp_progress: Int = (weightModel.nowWeight * 100 / temp_y_axis_z2).toInt()
        binding.mCircleProgressBar.setProgressA(temp_progress)
        // A weight of exactly 0 is treated as no data and shows the placeholder; the tag still
        // receives the converted 0 for setWeight to read.
        binding.tvWeight.text = if (weightModel.nowWeight == 0.0f) "--.-" else {
            MathUtils.formatFloat(
                UnitConvertUtils.getInstance().Kilo2Lb(weightModel.nowWeight),
                1,
                1
            )
        }
        binding.tvWeight.tag = UnitConvertUtils.getInstance().Kilo2Lb(weightModel.nowWeight)
    }


    private fun showChartInfo() {
        val weightModel = dataModel as WeightModel
        // The model's list is prepared for the period by convertWeekData before the points are
        // read, so the x values checked below are whatever that call leaves in place.
        weightModel!!.convertWeekData(dataType)
        val bcMList = ArrayList<BaseChartModel>()
        var heartRateMList = weightModel!!.list
        var total = 0
        // The slot count is WEEK_COUNT for a week, the number of days in currentDate's month for a
        // month, and YEAR_COUNT for a year. Any other type gives 0 slots, no points, and "0" for
        // both bounds. Month needs currentDate non-null or it throws.
        when (dataType) {
            "week" -> total = WEEK_COUNT
            "month" -> {
                val year = DateSupport.toString(currentDate!!, "yyyy").toInt()
                val month = DateSupport.toString(currentDate!!, "MM").toInt()
                total = TimeUtils.getDaysOfMonth(year, month)
            }
            "year" -> total = YEAR_COUNT
        }
        var datacount = 0
        // Builds exactly one point per slot i. The list's x is 1-based, so an entry with x = 3
        // fills slot 2 with its converted y and stops the scan. A slot with no matching entry gets
        // y = 0, added only after the last entry has been checked. datacount counts the slots
        // whose matched y is non-zero.
        for (i in 0 until total) {
            if (heartRateMList!!.size > 0) {
                for (model in heartRateMList.withIndex()) {
                    if (model.value.x!!.toInt() - 1 == i) {
                        if (model.value.y!!.toFloat() != 0f){
                            datacount++
                        }
                        val baseChartModel = BaseChartModel(
                            x = i.toFloat(),
                            y = MathUtils.parseFloat(UnitConvertUtils.getInstance().Kilo2Lb(model.value.y!!.toFloat()), 1, 1)
                        )
                        bcMList.add(baseChartModel)
                        break
                    } else {
                        if (model.index == heartRateMList!!.size - 1) {
                            val baseChartModel = BaseChartModel(
                                x = i.toFloat(),
                                y = 0f
                            )
                            bcMList.add(baseChartModel)
                        }
                    }
                }
            } else {
                val baseChartModel = BaseChartModel(
                    x = i.toFloat(),
                    y = 0f
                )
                bcMList.add(baseChartModel)
            }
        }
        var max = ""
        var min = ""
        // The bounds include the zero points added for empty slots, so min is 0 whenever any slot
        // has no data.
        if (bcMList.isNotEmpty()){
            max = bcMList.maxOf { it.y!! }.toString()
            min = bcMList.minOf { it.y!! }.toString()
        } else {
            max = "0"
            min = "0"
        }
        // The view is initialised for the period before data is set. The y-axis range comes from
        // CommonUtils.getYaxisWeight, using the number of non-zero points, the current weight and
        // the bounds.
        binding.mNormalDotView.initViewAndInitialData(dataType, null, yAxis)
        val data = CommonUtils.getYaxisWeight(datacount,weightModel.nowWeight, max.toFloat(),min.toFloat())
        binding.mNormalDotView.setDataAndRefresh(data, bcMList)
    }

    override fun showTopExtraInfo() {
    }

    companion object {

        /**
         * Sets the fields on a new fragment before it is attached, so initData and getServerData
         * read these values as given here.
         */
        fun getInstance(healthType: Int, dataType: String, hasDataDate: String): WeightDataFg {
            val fragment = WeightDataFg()
            fragment.healthType = healthType
            fragment.dataType = dataType
            fragment.hasDataDate = hasDataDate
            return fragment
        }
    }
}

/*
 * Provides an abstract fragment base that keeps a selected date range and moves it by day, week,
 * month or year. It points the chart views at that range and reloads data for it. onCreate fixes
 * today and the starting currentDate at midnight. onCreateView sets chart visibility, click
 * listeners and the five list adapters, then calls changTimeAndGetData(0, false) to compute
 * beginTime and endTime before the subclass's initData runs. After an arrow click or a picked
 * date, the range is recomputed and a cached HomeSecondShowModel is looked up for healthType,
 * dataType and the range start; a hit is rendered through showData, then getServerData is called.
 */
package com.evdevan.module.health.base

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.format.DateUtils
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.evdevan.chart.widget.BaseLineView
import com.evdevan.chart.widget.health.NormalBarView
import com.evdevan.model.selector.calendarpicker.CalendarPicker
import com.evdevan.model.selector.dialog.DialogConfig
import com.evdevan.module.health.R
import com.evdevan.module.health.adapter.RvBottomFirstAdapter
import com.evdevan.xunoversea.mibrofit.view.home.second.adapter.RvBottomSecondAdapter
import com.evdevan.module.health.adapter.RvBottomThreeAdapter
import com.evdevan.module.health.adapter.RvTopAdapter
import com.evdevan.module.health.adapter.RvTopExtraAdapter
import com.evdevan.module.health.databinding.HealthFragmentHomeSecondBinding
import com.evdevan.xunoversea.mibrofit.view.home.second.model.RvBottomFristModel
import com.evdevan.xunoversea.mibrofit.view.home.second.model.RvBottomSecondModel
import com.evdevan.module.health.model.RvBottomThreeModel
import com.evdevan.module.health.model.RvTopExtraModel
import com.evdevan.module.health.model.RvTopModel
import com.evdevan.module.health.ui.HealthSecondPageAc
import com.evdevan.xunoversea.mibrofit.base.BaseBindingFragment
import com.evdevan.xunoversea.mibrofit.base.dao.HomeSecondDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeSecondShowModel
import com.evdevan.xunoversea.mibrofit.base.utils.BizUtils
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.LanguageUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import com.evdevan.xunoversea.mibrofit.base.widget.DividerItemDecoration

import java.util.Calendar
import java.util.Date
import java.util.Locale

import leo.work.support.Support.Common.DateSupport

/**
 * healthType, dataType and sleepType are read while onCreateView runs, so values assigned after
 * that do not change which charts are visible, the type 6 layout or the first range. The fragment
 * also serves as the move callback for mNormalBarView, but only when that view is visible during
 * initListener.
 */
abstract class HomeSecondBaseFg : BaseBindingFragment<HealthFragmentHomeSecondBinding>(),
    View.OnClickListener,
    BaseLineView.IMoveBack {

    /**
     * Set to midnight of the current day in onCreate. The arrows later shift it, and the calendar
     * picker replaces it with the picked date.
     */
    lateinit var currentDate: Date
    lateinit var mRvTopAdapter: RvTopAdapter
    lateinit var mRvTopExtraAdapter: RvTopExtraAdapter
    lateinit var mRvBottomFirstAdapter: RvBottomFirstAdapter
    lateinit var mRvBottomSecondAdapter: RvBottomSecondAdapter
    lateinit var mRvBottomThreeAdapter: RvBottomThreeAdapter
    /**
     * Kept as a field, while the other four layout managers are locals of initText. Vertical
     * scrolling is turned off for all five.
     */
    lateinit var topLayoutManager: GridLayoutManager

    //获取大图表日期显示
    var dataType: String = "day"
    /**
     * The adapters are built over these same list instances, and the lists are vals. Content
     * changes therefore go into the lists in place, and the adapters read them from there.
     */
    val topDataList: MutableList<RvTopModel> = ArrayList()
    /**
     * Start of the displayed week in milliseconds, with sunday six days later. Only the week
     * branches of the picker and of changTimeAndGetData set them.
     */
    private var monday //周
            : Long = 0
    private var sunday: Long = 0

    /**
     * Midnight of the current day, fixed in onCreate. The day forward arrow and the day look-ahead
     * guard compare against it, even when hasDataDate moves currentDate elsewhere.
     */
    var today: Long = 0
    val topExtraDataList: MutableList<RvTopExtraModel> = ArrayList()
    private val bottomFirstDataList: MutableList<RvBottomFristModel> = ArrayList()
    private val bottomSecondDataList: MutableList<RvBottomSecondModel> = ArrayList()
    val bottomThreeDataList: MutableList<RvBottomThreeModel> = ArrayList()
    /**
     * beginTime is the range start, and it is also the key for the cache lookup. endTime is set
     * one day, seven days or twelve months after it, or to the day after the month's last day,
     * depending on dataType.
     */
    var beginTime: Long = 0
    var endTime: Long = 0

    var isNeed: Int = 0

    /**
     * Invoked from onDataLoad. It is also invoked after each range change that requests data, once
     * any cached model has already been shown.
     */
    abstract fun getServerData()

    /**
     * These renderers are called only through showData, in the order chart, top extra, top, bottom
     * first, bottom second.
     */
    abstract fun showChartData()
    abstract fun showTopInfo()
    abstract fun showTopExtraInfo()
    abstract fun showBottomFirstInfo()
    abstract fun showBottomSecondInfo()
    /**
     * Runs at the end of onCreateView, after the first changTimeAndGetData call, so beginTime,
     * endTime and the cache result are already set.
     */
    abstract fun initData()

    // 页面类型
    var healthType: Int = -1

    //心率统计图
    val yAxis = floatArrayOf(0f, 50f, 100f, 150f, 200f, 250f)

    // 日期：用于显示有数据的日期
    var hasDataDate: String = ""

    //压力统计图
    val yAxisPressure = floatArrayOf(0f, 29f, 59f, 79f, 99f)

    //血氧图数据
    val yAxisMaxOxy = floatArrayOf(0f, 25f, 50f, 75f, 100f)
    /**
     * Both formats default to Chinese month and day patterns. onCreate switches them to English
     * month-name patterns when the display language name lacks the Chinese word.
     */
    var DATE_FORMAT: String = "MM月dd日"
    var MONTH_FORMAT: String = "MM月"
    val DAY_COUNT = 25
    val WEEK_COUNT = 7
    val YEAR_COUNT = 12

    /**
     * True when the last range change found a cached model, false otherwise. dataModel keeps the
     * last hit, because a miss only clears this flag.
     */
    var hashCache = false
    /**
     * Turned into the cache type string only when healthType is 3. For every other type, the
     * lookup gets an empty type string.
     */
    var sleepType = 0

    var dataModel: HomeSecondShowModel? = null

    /*=================初始化==========================*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Round-trips the current time through a string with a zero time of day, which leaves
        // midnight of the current local day.
        currentDate = DateSupport.String2Data(
            DateSupport.toString(
                Date(),
                "yyyy/MM/dd 00:00:00"
            ), "yyyy/MM/dd"
        )
        today = currentDate.time
        // A preset hasDataDate replaces the starting day. today still marks the real current day,
        // so the forward-arrow limit is unchanged.
        if (hasDataDate.isNotEmpty()) {
            currentDate = DateSupport.String2Data("$hasDataDate 00:00:00", "yyyy/MM/dd")
        }
        // 获取当前本地语言
        val language = Locale.getDefault().displayLanguage
        // The test uses the language's display name rather than its code. Any name that lacks the
        // Chinese word gets the English patterns.
        if (!language.contains("中文")) {
            DATE_FORMAT = "MMM yyyy"
            MONTH_FORMAT = "MMM"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // showCharView runs before initListener because initListener hooks the bar callback only
        // if mNormalBarView is already visible. initText must run before changTimeAndGetData,
        // since that call and initData rely on the views and adapters set up there.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        showCharView()
        initListener()
        initText()
        // 初始化日期和数据
        changTimeAndGetData(0, false)
        // The changTimeAndGetData call with id 0 keeps currentDate and sets labels, arrow state,
        // chart dates and the cache result. Because isGetData is false, it neither renders nor
        // calls getServerData.
        initData()
        return view
    }

    /**
     * Any load started here goes straight to the subclass, with no cache lookup or showData first.
     */
    override fun onDataLoad() {
        getServerData()
    }

    /**
     * This picks the Chinese week name through LanguageUtils. The date-change paths make the same
     * choice by comparing BizUtils language strings.
     */
    fun showWeek() {
        if (LanguageUtils.isChineseEnvironment()) {
            binding.tvWeek.setText(TimeUtils.getChineseWeek(currentDate))
        } else {
            binding.tvWeek.setText(TimeUtils.getUSWeek(currentDate))
        }
    }

    /**
     * Each listed type hides the banner and reveals the chart it needs; any other value leaves the
     * layout's default visibility. Type 5 also passes dataType to mNormalBarChart. Type 7 shows
     * the data tip along with the bar chart.
     */
    private fun showCharView() {
        when (healthType) {
            1 -> {
                binding.llBanner.visibility = View.GONE
            }

            2 -> {
                binding.llBanner.visibility = View.GONE
            }

            3 -> {
                binding.llBanner.visibility = View.GONE
                binding.mSleepDayChartView.visibility = View.VISIBLE
            }

            5 -> {
                binding.llBanner.visibility = View.GONE
                binding.mNormalBarChart.dataType = dataType
                binding.mNormalBarChart.visibility = View.VISIBLE
            }

            6 -> {
                binding.llBanner.visibility = View.GONE
            }

            7 -> {
                binding.llBanner.visibility = View.GONE
                binding.mNormalBarChart.visibility = View.VISIBLE
                binding.tvDataShowTip.visibility = View.VISIBLE
            }

            8 -> {
                binding.llBanner.visibility = View.GONE
                binding.mNormalBarView.visibility = View.VISIBLE
            }

            else -> {

            }
        }
    }

    /**
     * Binds the five adapters and their non-scrolling layout managers. Only for healthType 6 in
     * day mode, it also resizes the progress ring, the edit button and the center info from the
     * screen width.
     */
    private fun initText() {

        //内容区域
        binding.tvShowValue.typeface = TypefaceManager.getInstance().oswaldTypeface

        //顶部适配器
        mRvTopAdapter = RvTopAdapter(topDataList, requireActivity())
        //顶部额外适配器
        mRvTopExtraAdapter = RvTopExtraAdapter(topExtraDataList)
        //底部适配器
        mRvBottomFirstAdapter = RvBottomFirstAdapter(bottomFirstDataList)
        //底部第二适配器
        mRvBottomSecondAdapter = RvBottomSecondAdapter(bottomSecondDataList)
        //底部第三适配器
        mRvBottomThreeAdapter = RvBottomThreeAdapter(bottomThreeDataList)

        //顶部两列网格布局
        topLayoutManager = object : GridLayoutManager(activity, 2) {
            // Vertical scrolling is turned off so the list does not scroll by itself.
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        val topELayoutManager = object : LinearLayoutManager(activity) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        val topBtFLayoutManager = object : LinearLayoutManager(activity) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        val topBtSLayoutManager = object : LinearLayoutManager(activity) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        val topBtTLayoutManager = object : LinearLayoutManager(activity) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }


        binding.rvTop.layoutManager = topLayoutManager
        binding.rvTopExtra.layoutManager = topELayoutManager
        binding.rvBottomFirst.layoutManager = topBtFLayoutManager
        binding.rvBottomSecond.layoutManager = topBtSLayoutManager

        binding.rvBottomThree.layoutManager = topBtTLayoutManager


        // Only the first two bottom lists get a transparent divider with a size argument of 30.
        // The top lists and the third bottom list get no decoration.
        binding.rvBottomFirst.addItemDecoration(
            DividerItemDecoration(
                requireActivity(),
                LinearLayoutManager.VERTICAL,
                ContextCompat.getDrawable(requireContext(), R.color.color_transparent),
                30
            )
        )
        binding.rvBottomSecond.addItemDecoration(
            DividerItemDecoration(
                activity,
                LinearLayoutManager.VERTICAL,
                ContextCompat.getDrawable(requireContext(), R.color.color_transparent),
                30
            )
        )

        binding.rvTop.adapter = mRvTopAdapter
        binding.rvTopExtra.adapter = mRvTopExtraAdapter
        binding.rvBottomFirst.adapter = mRvBottomFirstAdapter
        binding.rvBottomSecond.adapter = mRvBottomSecondAdapter
        binding.rvBottomThree.adapter = mRvBottomThreeAdapter

        //时间段
        binding.tvTimeHourMin.text = "00:00-00:00"

        //屏幕宽度
        val screenWidth = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(18f))

        //针对体重
        if (healthType == 6 && dataType == "day") {
            // Integer division runs before the multiply. Example: a 1080 px screen at 3x density
            // loses 54 px, giving screenWidth 1026; then extraWidth is 102 * 7 = 714, btnHeight
            // 238 and btnBottom 25.65.
            val extraWidth =  screenWidth / 10 * 7
            val btnHeight =  extraWidth / 3
            val btnBottom =  screenWidth / 40f

            // The ring is extraWidth square and centered on all four parent edges, with 25 dp
            // above and 15 dp below.
            val layoutParams = ConstraintLayout.LayoutParams(extraWidth, extraWidth)
            layoutParams.topMargin = ConvertUtils.dp2px(25f)
            layoutParams.bottomMargin = ConvertUtils.dp2px(15f)
            layoutParams.startToStart = ConstraintSet.PARENT_ID
            layoutParams.endToEnd = ConstraintSet.PARENT_ID
            layoutParams.topToTop = ConstraintSet.PARENT_ID
            layoutParams.bottomToBottom = ConstraintSet.PARENT_ID
            binding.mCircleProgressBar.layoutParams = layoutParams

            // 调整设置体重的按钮距离
            val layoutTextParams = ConstraintLayout.LayoutParams(btnHeight, ConvertUtils.dp2px(35f))
            // btnBottom is passed through dp2px as a dp count. The button is btnHeight wide and 35
            // dp tall, anchored to the parent bottom and centered horizontally.
            layoutTextParams.bottomMargin = ConvertUtils.dp2px(btnBottom)
            layoutTextParams.bottomToBottom = ConstraintSet.PARENT_ID
            layoutTextParams.startToStart = ConstraintSet.PARENT_ID
            layoutTextParams.endToEnd = ConstraintSet.PARENT_ID
            binding.tvWeightEdit.layoutParams = layoutTextParams

            // 体重数值下移
            val centerInfoParam = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            centerInfoParam.startToStart = ConstraintSet.PARENT_ID
            centerInfoParam.endToEnd = ConstraintSet.PARENT_ID
            centerInfoParam.topToTop = ConstraintSet.PARENT_ID
            // New params replace any constraints from XML, so only the start, end and top anchors
            // set here apply. With screenWidth 1026, the top margin is 256.
            centerInfoParam.topMargin = screenWidth / 4
            binding.clCenterInfo.layoutParams = centerInfoParam
        }
    }


    //底部修改标题
    fun showBotttomTitle(bottomFirstKey: Int, bottomSecondKey: Int) {
        // A key of 0 blanks the title instead of looking up a string. Each of the two titles is
        // decided on its own.
        if (bottomFirstKey != 0) {
            binding.tvBottomTitle.text = StringDao.getStringId(bottomFirstKey)
        } else {
            binding.tvBottomTitle.text = ""
        }
        if (bottomSecondKey != 0) {
            binding.tvBottomTitleSecond.text = StringDao.getStringId(bottomSecondKey)
        } else {
            binding.tvBottomTitleSecond.text = ""
        }
    }

    private fun onFirstBtnClick(view: View?) {
    }

    /**
     * Both arrows and the menu button go to onClick. The bar callback is set only when
     * mNormalBarView is visible at this moment, which among the listed cases means type 8.
     */
    fun initListener() {
        binding.ivLast.setOnClickListener(this)
        binding.ivRight.setOnClickListener(this)
        binding.ivMenu.setOnClickListener(this)
        if (binding.mNormalBarView.visibility == View.VISIBLE) {
            val mNormalBarView: NormalBarView = binding.mNormalBarView
            mNormalBarView.callBack = this
        }
    }

    override fun onClick(v: View?) {
        //判断时间点击再请求
        when (v?.id) {
            // Both arrows pass their own id so changTimeAndGetData can choose the direction:
            // iv_last steps back and any other nonzero id steps forward. isGetData true makes the
            // new range render and fetch.
            R.id.iv_last -> {
                changTimeAndGetData(v!!.id, true)
            }

            R.id.iv_right -> {
                changTimeAndGetData(v!!.id, true)
            }

            R.id.ivMenu -> {
                // The button is disabled for 500 ms, so a quick second tap cannot open a second
                // picker.
                binding.ivMenu.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ binding.ivMenu.isEnabled = true }, 500)
                onCalendarDateSingle()
            }
        }
    }

    /**
     * Opens a single-date picker that runs from the first of this month a year ago to the present.
     * The chosen date drives the same range, label, chart and cache steps as the arrows, with
     * isPrecise set to true.
     */
    private fun onCalendarDateSingle() {
        val start = Calendar.getInstance()
        val year = start[Calendar.YEAR]
        val month = start[Calendar.MONTH]
        // Sets the year back by one and the day to 1 while keeping the month and the current time
        // of day.
        start[year - 1, month] = 1
        val end = Calendar.getInstance()
        end.add(Calendar.MONTH, 0)
        DialogConfig.setDialogStyle(2)
        val picker = CalendarPicker(requireActivity())
        picker.setSelectType(1)
        picker.setTitle(StringDao.getStringId(R.string.calendar_select_title))
        picker.setSelectedDate(this.currentDate.time)
        picker.setRangeDate(start.time, end.time)
        picker.setCanceledOnTouchOutside(true)
        // Unlike the arrow path, this listener always renders a cached hit and always calls
        // getServerData. It also passes isPrecise true, so the charts get isMoveToTimePostion
        // false.
        picker.setOnSingleDatePickListener { date ->
            currentDate = date
            // beginTime is first set from the picked day. The week, year and month branches then
            // overwrite both beginTime and endTime.
            beginTime = TimeUtils.getCurrentDate(currentDate).time
            endTime = DateSupport.addDay(beginTime, 1)
            ivLeftRightDay()
            when (dataType) {
                "day" -> {
                    val showWeek = DateSupport.toString(currentDate, "M/d")
                    binding.tvDay.text = showWeek
                    binding.tvSecondDay.text = showWeek

                    val languageStr = BizUtils.getLanguageStr()
                    if (languageStr == "zh_cn" || languageStr == "zh_tr") {
                        binding.tvWeek.text = TimeUtils.getChineseWeek(currentDate)
                    } else {
                        binding.tvWeek.text = TimeUtils.getUSWeek(currentDate)
                    }
                    // Day mode passes currentDate itself as the chart start, while the other modes
                    // pass Date(beginTime).
                    updateStartDateCurrentDate(currentDate, true)
                }

                "week" -> {
                    val week = CommonUtils.getWeek(currentDate)
                    // This expects CommonUtils.getWeek to return 1 for Monday through 7 for Sunday.
                    // For example, week = 3 steps back 2 days to reach Monday.
                    monday = DateSupport.addDay(currentDate.time, -week + 1)
                    // Example: picking a Wednesday sets monday two days earlier and sunday six
                    // days after monday. endTime becomes the following Monday.
                    sunday = DateSupport.addDay(monday, 6)
                    beginTime = monday
                    endTime = DateSupport.addDay(beginTime, 7)
                    ivLeftRightWeek(endTime)
                    val showWeek = String.format(
                        "%s-%s",
                        DateSupport.toString(monday, "M/d"),
                        DateSupport.toString(sunday, "M/d")
                    )
                    binding.tvDay.text = showWeek
                    binding.tvSecondDay.text = showWeek
                    val monthStr = DateSupport.toString(currentDate, "M")
                    updateDateStr(monthStr)
                    updateStartDateCurrentDate(Date(beginTime), true)
                }

                "year" -> {
                    if (LanguageUtils.isChineseEnvironment()) {
                        binding.tvDay.text =
                            DateSupport.toString(currentDate, "yyyy" + StringDao.getStringId(R.string.pilao_nian))
                    } else {
                        binding.tvDay.text = DateSupport.toString(currentDate, "yyyy")
                    }
                    binding.tvSecondDay.text = binding.tvDay.text
                    // Formats the year with a literal 01/01 and parses it back, giving January 1
                    // of the picked year.
                    beginTime = DateSupport.String2Data(
                        DateSupport.toString(currentDate, "yyyy/01/01"),
                        "yyyy/M/d"
                    )
                        .time
                    // Twelve months after January 1 is the next January 1. That value drives both
                    // endTime and the forward-arrow check.
                    endTime = TimeUtils.addMonth(beginTime, 12)
                    ivLeftRightWeek(endTime)
                    updateStartDateCurrentDate(Date(beginTime), true)
                }

                "month" -> {
                    val cal = Calendar.getInstance()
                    cal.time = currentDate
                    // beginTime is the month's first day and endTime is the day after monthEnd.
                    // The label runs from the first day to monthEnd, for example 2/1-2/28 when
                    // monthEnd is February 28.
                    beginTime = TimeUtils.getMonthFirstDay(currentDate).time

                    val monthEnd = TimeUtils.getMonthLastDay(currentDate).time
                    endTime = TimeUtils.addDay(monthEnd, 1)
                    ivLeftRightWeek(endTime)
                    val weekday = String.format(
                        "%s-%s",
                        DateSupport.toString(beginTime, "M/d"),
                        DateSupport.toString(monthEnd, "M/d")
                    )
                    binding.tvDay.text = weekday
                    binding.tvSecondDay.text = weekday
                    val monthStr = DateSupport.toString(currentDate, "M")
                    updateDateStr(monthStr)
                    updateStartDateCurrentDate(Date(beginTime), true)
                }
            }

            // The sleep type is part of the cache key only for type 3, so other types share one
            // entry per dataType and start.
            var typeString = ""
            if (healthType == 3) {
                typeString = sleepType.toString()
            }
            val dataModel =
                HomeSecondDao.getHomeSecondModel(healthType, dataType, typeString, beginTime.toString())
            // A hit stores the model and sets hashCache; a miss only clears the flag. Either way
            // getServerData follows.
            if (dataModel != null) {
                this.dataModel = dataModel
                hashCache = true
            } else {
                hashCache = false
            }
            if (dataModel != null) {
                showData()
            }
            getServerData()
        }
        picker.show()
    }

    /**
     * Only week and month ranges call this. The charts for the current type receive the month
     * number without padding, for example "3" for March. Types outside the listed ones get
     * nothing.
     */
    private fun updateDateStr(monthStr: String) {
        when (healthType) {
            1 -> {
                binding.mNormalBarView.monthStr = monthStr
            }

            2 -> {
                binding.mBloodOxygenNormalNewChart.monthStr = monthStr
            }

            3, 10 -> {
                binding.mSleepBarNormalChart.monthStr = monthStr
                binding.mNormalBarChart.monthStr = monthStr
            }


            5, 7 -> {
                binding.mNormalBarChart.monthStr = monthStr
            }

            6, 8, 9, 11 -> {
                binding.mNormalDotView.monthStr = monthStr
            }
        }
    }

    /**
     * Sends the range start to the charts the current type shows. Types 1 and 2 use different
     * views for day than for longer ranges. Type 3 day updates two sleep views. Types 6, 8, 9 and
     * 11 always update the dot view and, in day mode, the bar view too. Unlisted types update
     * nothing.
     */
    private fun updateStartDateCurrentDate(
        startDate: Date,
        isPrecise: Boolean = false,
        intervalSwitching: Boolean = false
    ) {
        when (healthType) {
            1 -> if (dataType == "day") {
                updateCharData(binding.mHeartView, startDate, isPrecise, intervalSwitching)
            } else {
                updateCharData(binding.mNormalBarView, startDate, isPrecise, intervalSwitching)
            }

            2 -> if (dataType == "day") {
                updateCharData(binding.mNormalBarView, startDate, isPrecise, intervalSwitching)
            } else {
                updateCharData(
                    binding.mBloodOxygenNormalNewChart,
                    startDate,
                    isPrecise,
                    intervalSwitching
                )
            }

            3 -> if (dataType == "day") {
                updateCharData(binding.mSleepDayChartView, startDate, isPrecise, intervalSwitching)
                updateCharData(
                    binding.mSleepBarDaysporadicChart,
                    startDate,
                    isPrecise,
                    intervalSwitching
                )
            } else {
                updateCharData(
                    binding.mSleepBarNormalChart,
                    startDate,
                    isPrecise,
                    intervalSwitching
                )
                updateCharData(binding.mNormalBarChart, startDate, isPrecise, intervalSwitching)
            }

            5, 7, 10 ->
                updateCharData(
                    binding.mNormalBarChart,
                    startDate,
                    isPrecise,
                    intervalSwitching
                )

            6, 8, 9, 11 -> {
                updateCharData(binding.mNormalDotView, startDate, isPrecise, intervalSwitching)
                if (dataType == "day") {
                    updateCharData(binding.mNormalBarView, startDate, isPrecise, intervalSwitching)
                }
            }

            else -> {

            }
        }
    }

    /**
     * Each chart receives the fragment's currentDate next to the range start. isMoveToTimePostion
     * is always the inverse of isPrecise, so the arrow paths set it true and the picker sets it
     * false.
     */
    private fun updateCharData(
        myChart: BaseLineView,
        startDate: Date,
        isPrecise: Boolean = false,
        intervalSwitching: Boolean = false
    ) {
        myChart.currentDate = currentDate
        myChart.startDate = startDate
        myChart.isPrecise = isPrecise
        myChart.intervalSwitching = intervalSwitching
        myChart.isMoveToTimePostion = !isPrecise
    }

    /**
     * viewId 0 keeps currentDate; iv_last steps back and any other id steps forward by one day,
     * seven days, one month or twelve months. The range, labels, arrows and charts are updated,
     * then the cache is looked up. Rendering and getServerData happen only when isGetData is true.
     */
    private fun changTimeAndGetData(viewId: Int, isGetData: Boolean) {
        when (dataType) {
            "day" -> {
                val day: Long = if (viewId == 0) {
                    DateSupport.addDay(currentDate.time, 0)
                } else {
                    DateSupport.addDay(currentDate.time, if (viewId == R.id.iv_last) -1 else 1)
                }
                currentDate = Date(day)
                beginTime = currentDate.time
                ivLeftRightDay()
                // Stops when the new day is a full day or more past today. Example: today plus one
                // day gives a difference of exactly DAY_IN_MILLIS and returns before endTime,
                // labels, charts and the cache lookup, with currentDate and beginTime already
                // moved.
                if (day - today >= DateUtils.DAY_IN_MILLIS) {
                    return
                }
                endTime = DateSupport.addDay(beginTime, 1)
                val showWeek = DateSupport.toString(currentDate, "M/d")
                binding.tvDay.text = showWeek
                binding.tvSecondDay.text = binding.tvDay.text
                val languageStr = BizUtils.getLanguageStr()
                if (languageStr == "zh_cn" || languageStr == "zh_tr") {
                    binding.tvWeek.text = TimeUtils.getChineseWeek(currentDate)
                } else {
                    binding.tvWeek.text = TimeUtils.getUSWeek(currentDate)
                }
                updateStartDateCurrentDate(currentDate, false, isGetData)
            }

            "week" -> {
                val weekMillis =
                    if (viewId == 0) DateSupport.addDay(currentDate.time, 0) else DateSupport.addDay(
                        currentDate.time,
                        if (viewId == R.id.iv_last) -7 else 7
                    )
                currentDate = Date(weekMillis)

                // Uses the same Monday-based arithmetic as the picker's week branch. Stepping
                // seven days and then snapping to Monday keeps the range aligned to whole weeks.
                val week = CommonUtils.getWeek(currentDate)
                monday = DateSupport.addDay(currentDate.time, -week + 1)
                sunday = DateSupport.addDay(monday, 6)
                beginTime = monday
                endTime = DateSupport.addDay(beginTime, 7)

                ivLeftRightWeek(endTime)
                binding.tvDay.text = String.format(
                    "%s-%s",
                    DateSupport.toString(monday, "M/d"),
                    DateSupport.toString(sunday, "M/d")
                )
                binding.tvSecondDay.text = binding.tvDay.text
                val monthStr = DateSupport.toString(currentDate, "M")
                updateDateStr(monthStr)
                updateStartDateCurrentDate(Date(beginTime), false, isGetData)
            }

            "year" -> {
                val addMonthMillis =
                    if (viewId == 0) TimeUtils.addMonth(
                        currentDate.time,
                        0
                    ) else TimeUtils.addMonth(currentDate.time, if (viewId == R.id.iv_last) -12 else 12)
                currentDate = Date(addMonthMillis)
                // ivLeftRightDay runs first, but ivLeftRightWeek then resets the forward arrow. In
                // the end, the year's end compared with now decides whether the arrow is enabled.
                ivLeftRightDay()
                beginTime = DateSupport.String2Data(
                    DateSupport.toString(currentDate, "yyyy/01/01"),
                    "yyyy/M/d"
                )
                    .time
                endTime = TimeUtils.addMonth(beginTime, 12)
                ivLeftRightWeek(endTime)
                // In a Chinese environment the year string is appended as literal pattern text
                // after yyyy. Otherwise only the four-digit year is shown.
                if (LanguageUtils.isChineseEnvironment()) {
                    binding.tvDay.text =
                        DateSupport.toString(currentDate, "yyyy" + StringDao.getStringId(R.string.pilao_nian))
                } else {
                    binding.tvDay.text = DateSupport.toString(currentDate, "yyyy")
                }
                binding.tvSecondDay.text = binding.tvDay.text
                updateStartDateCurrentDate(Date(beginTime), false, isGetData)
            }

            "month" -> {
                val millis =
                    if (viewId == 0) TimeUtils.addMonth(currentDate.time, 0) else TimeUtils.addMonth(
                        currentDate.time,
                        if (viewId == R.id.iv_last) -1 else 1
                    )
                currentDate = Date(millis)
                val cal = Calendar.getInstance()
                cal.time = currentDate
                // beginTime comes from the month's first day and endTime from the day after its
                // last day. Moving one month from a day near the month's end relies on
                // TimeUtils.addMonth to land in the adjacent month.
                beginTime = TimeUtils.getMonthFirstDay(currentDate).time
                val monthEnd = TimeUtils.getMonthLastDay(currentDate).time
                endTime = TimeUtils.addDay(monthEnd, 1)
                ivLeftRightWeek(endTime)
                binding.tvDay.text = String.format(
                    "%s-%s",
                    DateSupport.toString(beginTime, "M/d"),
                    DateSupport.toString(
                        monthEnd, "M/d"
                    )
                )
                binding.tvSecondDay.text = binding.tvDay.text
                val monthStr = DateSupport.toString(currentDate, "M")
                updateDateStr(monthStr)
                updateStartDateCurrentDate(Date(beginTime), false, isGetData)
            }


        }
        // Sleep pages add sleepType to the cache key; every other type uses an empty type string.
        var typeString = ""
        if (healthType == 3) {
            typeString = sleepType.toString()
        }
        val dataModel =
            HomeSecondDao.getHomeSecondModel(healthType, dataType, typeString, beginTime.toString())
        if (dataModel != null) {
            this.dataModel = dataModel
            hashCache = true
        } else {
            hashCache = false
        }
        // With isGetData false, as on first creation, the cache result is stored but nothing is
        // rendered or fetched.
        if (isGetData) {
            if (dataModel != null) {
                showData()
            }
            getServerData()
        }
    }

    /*===========================日期===============================*/
    private fun ivLeftRightDay() {
        // The forward arrow is disabled, with its disabled image, exactly when currentDate is on
        // the same day as today. The back arrow is always shown.
        binding.ivLast.visibility = View.VISIBLE
        binding.ivRight.isEnabled = if (TimeUtils.isSameDay(currentDate.time, today)) {
            binding.ivRight.setBackgroundResource(R.mipmap.base_health_right_disable)
            false
        } else {
            binding.ivRight.setBackgroundResource(R.mipmap.base_health_right)
            true
        }
    }

    private fun ivLeftRightWeek(time: Long) {
        binding.ivLast.visibility = View.VISIBLE
        // The forward arrow stays enabled only while the range end is already past. Example: the
        // current week's endTime is next Monday, which is later than now, so the arrow is
        // disabled.
        binding.ivRight.isEnabled = if (time < System.currentTimeMillis()) {
            binding.ivRight.setBackgroundResource(R.mipmap.base_health_right)
            true
        } else {
            binding.ivRight.setBackgroundResource(R.mipmap.base_health_right_disable)
            false
        }
    }

    /*===========================底部content  start===============================*/


    fun showIndicatorStripLayout(howNumber: Int) {
        // A value of 3 places ll1 to ll3 across the gl_p33 and gl_p66 guidelines and hides ll4.
        // Any other value places four slots across gl_p25, gl_p50 and gl_p75. Each slot gets 10 dp
        // of horizontal padding.
        if (howNumber == 3) {
            // 定义三个LinearLayout的LayoutParams
            val params1 = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            val params2 = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            val params3 = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )

            // 根据需要设置每个LinearLayout的约束
            params1.startToStart = ConstraintLayout.LayoutParams.PARENT_ID // 距离父视图左侧
            params1.endToStart = R.id.gl_p33 // 距离下一个控件左侧
            params1.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params1.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            // constrainedWidth makes the layout keep the strip inside its start and end
            // constraints when sizing it.
            params1.constrainedWidth = true

            params2.startToEnd = R.id.gl_p33 // 紧靠第一个控件
            params2.endToStart = R.id.gl_p66 // 距离下一个控件左侧
            params2.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params2.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params2.constrainedWidth = true

            params3.startToEnd = R.id.gl_p66 // 紧靠第二个控件
            params3.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID // 距离父视图右侧
            params3.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params3.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params3.constrainedWidth = true

            // 应用布局参数到每个LinearLayout
            binding.ll1.layoutParams = params1
            binding.ll1.setPadding(ConvertUtils.dp2px(10f), 0, ConvertUtils.dp2px(10f), 0)
            binding.ll2.layoutParams = params2
            binding.ll2.setPadding(ConvertUtils.dp2px(10f), 0, ConvertUtils.dp2px(10f), 0)
            binding.ll3.layoutParams = params3
            binding.ll3.setPadding(ConvertUtils.dp2px(10f), 0, ConvertUtils.dp2px(10f), 0)
            binding.ll4.visibility = View.GONE
        } else {
            // 定义四个ConstraintLayout的LayoutParams
            val params1 = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            val params2 = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            val params3 = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            val params4 = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )

            // 设置约束
            params1.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params1.endToStart = R.id.gl_p25
            params1.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params1.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params1.constrainedWidth = true

            params2.startToEnd = R.id.gl_p25
            params2.endToStart = R.id.gl_p50
            params2.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params2.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params2.constrainedWidth = true

            params3.startToEnd = R.id.gl_p50
            params3.endToStart = R.id.gl_p75
            params3.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params3.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params3.constrainedWidth = true

            params4.startToEnd = R.id.gl_p75
            params4.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params4.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params4.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params4.constrainedWidth = true

            // 应用参数到每个布局
            binding.ll1.layoutParams = params1
            binding.ll1.setPadding(ConvertUtils.dp2px(10f), 0, ConvertUtils.dp2px(10f), 0)
            binding.ll2.layoutParams = params2
            binding.ll2.setPadding(ConvertUtils.dp2px(10f), 0, ConvertUtils.dp2px(10f), 0)
            binding.ll3.layoutParams = params3
            binding.ll3.setPadding(ConvertUtils.dp2px(10f), 0, ConvertUtils.dp2px(10f), 0)
            binding.ll4.layoutParams = params4
            binding.ll4.setPadding(ConvertUtils.dp2px(10f), 0, ConvertUtils.dp2px(10f), 0)
        }
    }

    /**
     *  **********************************显示基础数据********************************
     *
     */
    fun showData() {
        // 图表数据
        showChartData()

        //顶部信息
        showTopExtraInfo()
        //顶部信息
        showTopInfo()

        //底部1数据
        showBottomFirstInfo()
        //底部2数据
        showBottomSecondInfo()
        //更新底部viewPager高度
        if (requireActivity() is HealthSecondPageAc){
            (requireActivity() as HealthSecondPageAc).updateViewPagerHeight()
        }
    }

    /**
     * Null, empty and the listed zero renderings become the placeholder "- -". Any other text,
     * including other zero forms such as "0.00" or "0 kg", is returned unchanged.
     */
    fun dealWidthShowText(showText: String?): String {
        if (showText == null || showText.isEmpty()) {
            return "- -"
        }

        if (showText == "0" || showText == "0.0") {
            return "- -"
        }

        if (showText == "0-0") {
            return "- -"
        }

        if (showText == "0%") {
            return "- -"
        }

        if (showText == "0.0kg") {
            return "- -"
        }

        return if (showText == "0:00-0:00") {
            "- -"
        } else showText
    }

    /**
     * For text with a dash and a percent sign, scales the character before the dash and the last
     * character, and bolds the rest. Example: in "95-98%" the dash is at index 2, so indexes 1 and
     * 5 are scaled and indexes 0, 2, 3 and 4 are bold. Any other text is bolded whole.
     */
    fun dealWidthBloodOxygen(dataStr: String? = "- -", scaling: Float): SpannableString {
        val string = SpannableString(dataStr)
        // Empty text and the placeholder come back with no spans, so they keep the view's normal
        // size and weight.
        if (dataStr == null || dataStr.isEmpty()) {
            return string
        }

        if (dataStr == "- -") {
            return string
        }
        if (dataStr.contains("-") && dataStr.contains("%")) {
            val line = dataStr.indexOf("-")
            val startSpan =
                RelativeSizeSpan(scaling)
            string.setSpan(startSpan, line - 1, line, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            val endSpan = RelativeSizeSpan(scaling)
            string.setSpan(
                endSpan,
                dataStr.length - 1,
                dataStr.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            //设置前后的数字加粗
            string.setSpan(StyleSpan(Typeface.BOLD), 0, line - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            string.setSpan(
                StyleSpan(Typeface.BOLD),
                line,
                dataStr.length - 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        } else {
            //数字加粗
            string.setSpan(StyleSpan(Typeface.BOLD), 0, dataStr.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }

        return string
    }

    /**
     * A unit value of 1 selects kilograms, and every other value selects pounds.
     */
    fun getWeightUnit(): String {
        val resId =
            if (UnitConvertUtils.getInstance().unit == 1) R.string.unit_kg else R.string.unit_lb
        return StringDao.getStringId(resId)
    }
}

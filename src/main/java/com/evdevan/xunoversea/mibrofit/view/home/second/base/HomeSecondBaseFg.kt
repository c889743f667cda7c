/*
 * Runs the shared screen logic for a health-metric detail page that shows one period at a time: a
 * day, a week, a month or a year. Subclasses set healthType and dataType, and supply data loading
 * plus five show hooks. onCreateView picks which charts and banner are visible from healthType,
 * wires the arrows and the date chooser, and builds the four list adapters. It then sets up
 * today's period without loading anything and calls initData. A step from the arrows or the
 * calendar picker recomputes currentDate, beginTime and endTime, relabels the header and pushes
 * the period start into the charts that match healthType. It then looks up a cached model for that
 * start, shows it on a hit, and calls getServerData. The file also holds formatting helpers for
 * placeholder text, percentage ranges and the weight unit.
 */
package com.evdevan.xunoversea.mibrofit.view.home.second.base

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ConvertUtils
import com.evdevan.chart.widget.BaseLineView
import com.evdevan.model.selector.calendarpicker.CalendarPicker
import com.evdevan.model.selector.dialog.DialogConfig
import com.evdevan.xunoversea.mibrofit.Biz.util.BizUtils
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.base.BaseBindingFragment
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import com.evdevan.xunoversea.mibrofit.dao.HomeSecondDao
import com.evdevan.xunoversea.mibrofit.dao.StringDao
import com.evdevan.xunoversea.mibrofit.databinding.FragmentHomeSecondHealthBinding
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.util.LanguageUtils
import com.evdevan.xunoversea.mibrofit.util.TypefaceManager
import com.evdevan.xunoversea.mibrofit.base.utils.system.ScreenUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import com.evdevan.xunoversea.mibrofit.view.healthbanner.HealthBannerPresenter
import com.evdevan.xunoversea.mibrofit.view.home.second.adapter.RvBottomFirstAdapter
import com.evdevan.xunoversea.mibrofit.view.home.second.adapter.RvBottomSecondAdapter
import com.evdevan.xunoversea.mibrofit.view.home.second.adapter.RvTopAdapter
import com.evdevan.xunoversea.mibrofit.view.home.second.adapter.RvTopExtraAdapter
import com.evdevan.xunoversea.mibrofit.view.home.second.model.HomeSecondShowModel
import com.evdevan.xunoversea.mibrofit.view.home.second.model.RvBottomFristModel
import com.evdevan.xunoversea.mibrofit.view.home.second.model.RvBottomSecondModel
import com.evdevan.xunoversea.mibrofit.view.home.second.model.RvTopExtraModel
import com.evdevan.xunoversea.mibrofit.view.home.second.model.RvTopModel
import com.evdevan.xunoversea.mibrofit.widget.DividerItemDecoration

import java.util.Calendar
import java.util.Date
import java.util.Locale

import leo.work.support.Support.Common.DateSupport

/**
 * Subclasses must assign healthType, and dataType if it is not "day", before onCreateView runs,
 * because showCharView, initText and the first changTimeAndGetData read both there. The fragment
 * is its own click listener for the arrows and the date row, and it is the move callback for
 * mNormalBarView when that view is visible.
 */
abstract class HomeSecondBaseFg : BaseBindingFragment<FragmentHomeSecondHealthBinding>(),
    View.OnClickListener, BaseLineView.IMoveBack {
    /**
     * Anchor date for the shown period, starting at midnight today. Arrow steps move it by one
     * period, and the week, month and year ranges are derived from it. Every chart receives it
     * through updateCharData.
     */
    lateinit var currentDate: Date
    /**
     * Period mode. The code handles "day", "week", "month" and "year"; any other value skips every
     * when block on dataType, so only the cache lookup runs.
     */
    var dataType = "day"
    /**
     * Start of the shown period in epoch millis, also used as the cache key. endTime holds the
     * start of the following period: the next day, the next Monday, the day after the month's last
     * day, or January 1 of the next year.
     */
    var beginTime: Long = 0
    var endTime: Long = 0
    var isNeed = 0
    /**
     * Top lists are open to subclasses, while the two bottom lists are private and reach the
     * screen only through the adapters built in initText.
     */
    val topDataList: MutableList<RvTopModel> = ArrayList()
    val topExtraDataList: MutableList<RvTopExtraModel> = ArrayList()
    private val bottomFirstDataList: MutableList<RvBottomFristModel> = ArrayList()
    private val bottomSecondDataList: MutableList<RvBottomSecondModel> = ArrayList()
    lateinit var mRvTopAdapter: RvTopAdapter
    lateinit var mRvTopExtraAdapter: RvTopExtraAdapter
    lateinit var mRvBottomFirstAdapter: RvBottomFirstAdapter
    lateinit var mRvBottomSecondAdapter: RvBottomSecondAdapter
    /**
     * Chooses the visible charts, the chart routing, the banner presenter type and part of the
     * cache key. The default -1 matches no branch, so nothing is made visible and no chart is
     * updated.
     */
    var healthType = -1//当前类型
    lateinit var mBannerPresenter: HealthBannerPresenter
    /**
     * Midnight of the day onCreate ran, set only there. It bounds forward day steps and decides
     * when ivLeftRightDay hides the right arrow.
     */
    var today: Long = 0
    val yAxis: FloatArray =
        floatArrayOf(0f, 50f, 100f, 150f, 200f, 250f) //y轴标签
    val yAxisPressure: FloatArray = floatArrayOf(0f, 29f, 59f, 79f, 99f) //y轴标签
    /**
     * Chinese month/day patterns by default; onCreate swaps in English-style patterns when the
     * locale's display language name lacks 中文.
     */
    var DATE_FORMAT = "MM月dd日"
    var MONTH_FORMAT = "MM月"
    val pastelColors = intArrayOf(
        Color.rgb(0x15, 0x88, 0xf8),
        Color.rgb(0x04, 0xde, 0xae),
        Color.rgb(0xff, 0x8b, 0x11),
        Color.rgb(0xff, 0x44, 0x5b),
        Color.rgb(0xe8, 0xe8, 0xe8)
    )
    val pastelSleepColors = intArrayOf(
        Color.rgb(0x6b, 0x3c, 0xbe),
        Color.rgb(0xbb, 0x96, 0xfe),
        Color.rgb(0x25, 0xaf, 0xe3),
        Color.rgb(0xe9, 0x5c, 0x0e),
        Color.rgb(0xe8, 0xe8, 0xe8)
    )
    /**
     * Set together with monday in both week branches; sunday is monday plus six days and only
     * feeds the header label.
     */
    private var sunday: Long = 0
    private var monday: Long = 0
    val DAY_COUNT = 25

    /**
     * Latest model found in the cache. A miss leaves the previous model in place, so hashCache,
     * not a null check, tells whether it belongs to the current period.
     */
    var dataModel: HomeSecondShowModel? = null
    /**
     * Added to the cache key as text only when healthType is 3; every other type uses an empty
     * string in that slot.
     */
    var sleepType = 0

    /**
     * True when the latest lookup in changTimeAndGetData or the calendar listener found a model;
     * the day branch's early return leaves it unchanged.
     */
    var hashCache = false

    /**
     * Days moved per arrow step in week mode.
     */
    val WEEK_COUNT = 7
    val YEAR_COUNT = 12

    /**
     * Two-column grid for rvTop, created in initText and null before that.
     */
    var topLayoutManager: GridLayoutManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Formatting to a yyyy/MM/dd string and parsing it back drops hours, minutes and seconds,
        // so currentDate and today both start at the beginning of the day.
        val currentDateStr = DateSupport.toString(Date(), "yyyy/MM/dd")
        currentDate = DateSupport.String2Data(currentDateStr, "yyyy/MM/dd")
        today = currentDate.time
        // Only the language's display name is tested, so any language whose name lacks 中文 switches
        // both patterns together.
        if (!Locale.getDefault().displayLanguage.contains("中文")) {
            DATE_FORMAT = "MMM yyyy"
            MONTH_FORMAT = "MMM"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs before any step below, since every one of them reads binding.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Order matters: showCharView sets visibility, and both initListener and the banner check
        // just below read it.
        showCharView()
        initListener()
        // Adapters and view sizes are set up before changTimeAndGetData writes the header labels
        // and chart dates.
        initText()
        if (binding.llBanner.visibility == View.VISIBLE) {
            initBanner() //初始化 banner
        }
        // Id 0 means no step. isGetData false fills the labels, chart start dates and cache state
        // for today's period, but neither shows cached data nor calls getServerData; initData
        // follows.
        changTimeAndGetData(0, false)
        initData()
        return view
    }

    /**
     * Loads server data, then starts the banner under the same visibility check used in
     * onCreateView, because mBannerPresenter is only created when that check passed there.
     */
    override fun onDataLoad() {
        getServerData()
        if (binding.llBanner.visibility == View.VISIBLE) mBannerPresenter.start()
    }

    /**
     * Uses LanguageUtils.isChineseEnvironment, while the day steps below test
     * BizUtils.getLanguageStr for zh_cn or zh_tr; the two checks are separate.
     */
    fun showWeek() {
        if (LanguageUtils.isChineseEnvironment) {
            binding.tvWeek.text = TimeUtils.getChineseWeek(currentDate)
        } else {
            binding.tvWeek.text = TimeUtils.getUSWeek(currentDate)
        }
    }

    /**
     * 根据类型显示图
     */
    private fun showCharView() {
        // Each branch only turns views on, or hides the banner for type 7; no chart is hidden
        // here, so other charts keep their layout-file visibility. Types 5 and 7 both show
        // mNormalBarChart, but only 5 hands it dataType, which must already be set.
        when (healthType) {
            1 -> {
                binding.llBanner.visibility = View.VISIBLE
            }
            2 -> {
                binding.llBanner.visibility = View.VISIBLE
            }
            3 -> {
                binding.llBanner.visibility = View.VISIBLE
                binding.mSleepDayChartView.visibility = View.VISIBLE
            }
            5 -> {
                binding.llBanner.visibility = View.VISIBLE
                binding.mNormalBarChart.dataType = dataType
                binding.mNormalBarChart.visibility = View.VISIBLE
            }
            6 -> {
                binding.llBanner.visibility = View.VISIBLE
            }
            7 -> {
                binding.llBanner.visibility = View.GONE
                binding.mNormalBarChart.visibility = View.VISIBLE
                binding.tvDataShowTip.visibility = View.VISIBLE
            }
            8 -> {
                binding.llBanner.visibility = View.VISIBLE
                binding.mNormalBarView.visibility = View.VISIBLE
            }
            10 -> {
                binding.llBanner.visibility = View.VISIBLE
            }
        }
    }

    private fun initText() {
        binding.tvShowValue.typeface = TypefaceManager.getInstance().getOswaldTypeface()
        mRvTopAdapter = RvTopAdapter(topDataList, requireActivity())
        mRvTopExtraAdapter = RvTopExtraAdapter(topExtraDataList, requireActivity())
        mRvBottomFirstAdapter = RvBottomFirstAdapter(bottomFirstDataList)
        mRvBottomSecondAdapter = RvBottomSecondAdapter(bottomSecondDataList)
        // rvTop is a two-span grid; the other three lists use vertical linear layouts.
        topLayoutManager = GridLayoutManager(requireActivity(), 2)
        binding.rvTop.layoutManager = topLayoutManager
        binding.rvTopExtra.layoutManager = LinearLayoutManager(activity)
        binding.rvBottomFirst.layoutManager = LinearLayoutManager(activity)
        binding.rvBottomSecond.layoutManager = LinearLayoutManager(activity)
        binding.rvBottomFirst.addItemDecoration(
            DividerItemDecoration(
                requireActivity(),
                LinearLayout.VERTICAL,
                ContextCompat.getDrawable(requireContext(), R.drawable.shape_ededed_fill),
                30
            )
        )
        binding.rvBottomSecond.addItemDecoration(
            DividerItemDecoration(
                activity,
                LinearLayout.VERTICAL,
                ContextCompat.getDrawable(requireContext(), R.drawable.shape_ededed_fill),
                30
            )
        )
        binding.rvTop.adapter = mRvTopAdapter
        binding.rvTopExtra.adapter = mRvTopExtraAdapter
        binding.rvBottomFirst.adapter = mRvBottomFirstAdapter
        binding.rvBottomSecond.adapter = mRvBottomSecondAdapter
        binding.tvTimeHourMin.text = "12:00-13:00"

        // Worked example for a 1080 px wide screen at density 3: 18 dp is 54 px, so
        // juLiParentWidth and zoneWidth are 1026, and juliWidth is 513.
        val juLiParentWidth =
            ScreenUtils.getScreenWidth(requireActivity()) - ConvertUtils.dp2px(18f)
        val juliWidth = juLiParentWidth / 2
        val zoneWidth =
            ScreenUtils.getScreenWidth(requireActivity()) - ConvertUtils.dp2px(18f)

        // Side of the square circle chart: half the padded width minus 54 dp. On the example
        // screen that is 513 - 162 = 351 px.
        val pcWidthHeight = (ScreenUtils.getScreenWidth(requireActivity()) - ConvertUtils.dp2px(18f)) / 2 - ConvertUtils.dp2px(54f)
        val pcParams = LinearLayout.LayoutParams(pcWidthHeight, pcWidthHeight)
        binding.pcDataSecondHealth.layoutParams = pcParams
        val llSportParams = LinearLayout.LayoutParams(juliWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Centers the chart inside its half-width column: (513 - 351) / 2 = 81 px of start margin
        // on the example screen.
        llSportParams.marginStart = (juliWidth - pcWidthHeight) / 2
        llSportParams.weight = 1f
        binding.llSportTypeStub.setVerticalGravity(Gravity.CENTER_VERTICAL)
        binding.llSportTypeStub.layoutParams = llSportParams

        // Only type 6 in day mode resizes the circle progress bar and its overlays; every other
        // case keeps the layout-file sizes.
        if (healthType == 6) {
            if (dataType == "day") {
                // Integer division happens first: 1026 / 10 = 102, then 102 * 7 = 714 px. The ring
                // is therefore slightly under 70% of zoneWidth.
                val cirWidth = zoneWidth / 10 * 7
                val cirParams =
                    ConstraintLayout.LayoutParams(cirWidth, cirWidth)
                cirParams.topMargin = ConvertUtils.dp2px(25f)
                cirParams.bottomMargin = ConvertUtils.dp2px(15f)
                cirParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                cirParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                cirParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                cirParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                binding.mCircleProgressBar.layoutParams = cirParams
                // The edit label is a third of the ring width, 238 px in the example. Its bottom
                // margin takes zoneWidth / 36, which is 28.5 for 1026, and converts that value as
                // dp.
                val tvWeightEdit = ConstraintLayout.LayoutParams(cirWidth / 3, ConvertUtils.dp2px(30f))
                tvWeightEdit.bottomMargin = ConvertUtils.dp2px(zoneWidth / 36f)
                tvWeightEdit.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                tvWeightEdit.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                tvWeightEdit.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                binding.tvWeightEdit.layoutParams = tvWeightEdit
                val clCenterInfo =
                    ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                clCenterInfo.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                clCenterInfo.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                clCenterInfo.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                // Pushes the center info down by a quarter of zoneWidth, 256 px on the example
                // screen after integer division.
                clCenterInfo.topMargin = zoneWidth / 4
                binding.clCenterInfo.layoutParams = clCenterInfo
            }
        }
    }

    /**
     * An empty key clears the title instead of looking it up, so passing "" blanks the text while
     * the view stays in place.
     */
    fun showBotttomTitle(bottomFirstKey: String, bottomSecondKey: String) {
        if (bottomFirstKey.isEmpty()) {
            binding.tvBottomTitle.text = ""
        } else {
            binding.tvBottomTitle.text = StringDao.getString(bottomFirstKey)
        }

        if (bottomSecondKey.isEmpty()) {
            binding.tvBottomTitleSecond.text = ""
        } else {
            binding.tvBottomTitleSecond.text = StringDao.getString(bottomSecondKey)
        }
    }

    /**
     * The move callback is wired only if mNormalBarView is already visible, which is why this runs
     * after showCharView. Type 8 is the only type that makes that view visible in showCharView;
     * for the others, the layout file decides.
     */
    fun initListener() {
        binding.ivLast.setOnClickListener(this)
        binding.ivRight.setOnClickListener(this)
        binding.llTimeChoose.setOnClickListener(this)
        if (binding.mNormalBarView.visibility == View.VISIBLE) {
            binding.mNormalBarView.callBack = this
        }
    }

    /**
     * Arrow ids are passed through so changTimeAndGetData can pick the direction. The !! only runs
     * after view?.id matched, so view is not null at that point.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_last -> {
                changTimeAndGetData(view!!.id, true)
            }
            R.id.iv_right -> {
                changTimeAndGetData(view!!.id, true)
            }
            R.id.llTimeChoose -> {
                onCalendarDateSingle()
            }
        }
    }

    /**
     * Called once at the end of onCreateView, after the first period is set up.
     */
    abstract fun initData()
    /**
     * Called from onDataLoad, from every calendar pick and from arrow steps, each time after any
     * cached model was shown; a day step that returns early skips it.
     */
    abstract fun getServerData()

    /**
     * 点击日历选择
     */
    private fun onCalendarDateSingle() {
        // The earliest selectable day is fixed in code. The latest is the moment the picker opens,
        // since adding zero months leaves endCalendar at now.
        val startCalendar = Calendar.getInstance()
        startCalendar[Calendar.YEAR] = 2021
        startCalendar[Calendar.MONTH] = Calendar.JANUARY
        startCalendar[Calendar.DAY_OF_MONTH] = 1
        val endCalendar = Calendar.getInstance()
        endCalendar.add(Calendar.MONTH, 0)
        // The dialog style is set globally before the picker is built.
        DialogConfig.setDialogStyle(2) //设置主题色
        val picker = CalendarPicker(
            requireActivity()
        )
        picker.setSelectType(1) //选择模式 单选
        picker.setTitle(StringDao.getString("calendar_select_title")) //头布局文字

        (picker.getCancelView() as TextView).text = StringDao.getString("date_today_2") //取消键 设置
        picker.setSelectedDate(currentDate.time) //设置选中日期
        picker.setRangeDate(startCalendar.time, endCalendar.time) //设置可选择日期范围
        picker.setCanceledOnTouchOutside(true) //选择区域以外是否可取消
        // Mirrors changTimeAndGetData for the picked date, with two differences: charts get
        // isPrecise true, which also clears isMoveToTimePostion, and the cache lookup and
        // getServerData run on every pick.
        picker.setOnSingleDatePickListener { date ->
            currentDate = date
            beginTime = TimeUtils.getCurrentDate(currentDate).time
            endTime = DateSupport.addDay(beginTime, 1)
            // ivLeftRightDay runs for every mode; the week, month and year branches then overwrite
            // the right arrow's state with ivLeftRightWeek.
            ivLeftRightDay()
            when (dataType) {
                "day" -> {
                    binding.tvDay.text = DateSupport.toString(currentDate, "M/d")
                    val languageStr = BizUtils.getLanguageStr()
                    if ((languageStr == "zh_cn") || (languageStr == "zh_tr")) {
                        binding.tvWeek.text = TimeUtils.getChineseWeek(currentDate)
                    } else {
                        binding.tvWeek.text = TimeUtils.getUSWeek(currentDate)
                    }
                    XunLogUtil.e("onCalendarDateSingle dataType=$dataType 开始时间=${DateSupport.toString(beginTime, "yyyy/M/d  HH:mm")} 结束时间etTime=\$${DateSupport.toString(endTime, "yyyy/M/d HH:mm")} currentDate=${DateSupport.toString(currentDate, "yyyy/M/d HH:mm")}")
                    updateStartDateCurrentDate(currentDate, true) //时间=currentData
                }
                "week" -> {
                    val week = CommonUtils.getWeek(currentDate)
                    // Worked number: if getWeek returns 3, monday lands two days before
                    // currentDate. The arithmetic treats a return value of 1 as Monday.
                    monday = DateSupport.addDay(currentDate.time, -week + 1)
                    sunday = DateSupport.addDay(monday, 6)
                    beginTime = monday //当周星期一
                    // endTime is the next Monday, so ivLeftRightWeek hides the right arrow while
                    // that Monday is still ahead of the clock.
                    endTime = DateSupport.addDay(beginTime, 7)
                    ivLeftRightWeek(endTime)
                    binding.tvDay.text = String.format(
                        "%s-%s", DateSupport.toString(
                            monday, "M/d"
                        ), DateSupport.toString(sunday, "M/d")
                    )
                    updateDateStr(DateSupport.toString(currentDate, "M"))
                    val cuDate = Date(beginTime) //时间=当周星期一
                    updateStartDateCurrentDate(cuDate, true)
                }
                "month" -> {
                    val c = Calendar.getInstance()
                    c.time = currentDate
                    // The month range runs from the first day to the day after the last day, but
                    // the arrow check below uses the last day itself rather than endTime.
                    beginTime = TimeUtils.getMonthFirstDay(currentDate).time
                    val monthDayEnd = TimeUtils.getMonthLastDay(currentDate)
                    endTime = TimeUtils.addDay(monthDayEnd.time, 1)
                    ivLeftRightWeek(monthDayEnd.time)
                    binding.tvDay.text = String.format(
                        "%s-%s", DateSupport.toString(
                            beginTime, "M/d"
                        ), DateSupport.toString(monthDayEnd.time, "M/d")
                    )
                    updateDateStr(DateSupport.toString(currentDate, "M"))//更新月
                    updateStartDateCurrentDate(Date(beginTime), true)
                }
                "year" -> {
                    // Like arrow steps, this year label appends the pilao_nian string only in a
                    // Chinese environment.
                    binding.tvDay.text = String.format(
                        "%s", DateSupport.toString(
                            currentDate,
                            if (LanguageUtils.isChineseEnvironment) "yyyy" + StringDao.getString("pilao_nian") else "yyyy"
                        )
                    )
                    // The literal 01/01 in the pattern yields January 1 of currentDate's year,
                    // which is parsed back for beginTime; endTime is twelve months later.
                    beginTime = DateSupport.String2Data(
                        DateSupport.toString(currentDate, "yyyy/01/01"), "yyyy/M/d"
                    ).time
                    endTime = TimeUtils.addMonth(beginTime, 12)
                    ivLeftRightWeek(endTime)
                    updateStartDateCurrentDate(Date(beginTime), true)
                }
            }
            // 睡眠类型才带上 sleepType
            val sleepTypeStr = if (healthType == 3) sleepType.toString() else ""
            // The key combines healthType, dataType, the sleepType text and beginTime as a decimal
            // string, so a hit needs an entry stored under exactly that period start.
            val homeSecondModel =
                HomeSecondDao.getHomeSecondModel(
                    healthType,
                    dataType,
                    sleepTypeStr,
                    beginTime.toString(),
                )
            if (homeSecondModel != null) {
                dataModel = homeSecondModel
                hashCache = true
            } else {
                hashCache = false
            }
            // Cached data is shown first for a quick display; getServerData then runs whether or
            // not there was a hit.
            homeSecondModel?.let {
                showData()
            }
            getServerData()
        }
        picker.show()
    }

    abstract fun showBottomFirstInfo()

    abstract fun showBottomSecondInfo()

    abstract fun showTopExtraInfo()

    abstract fun showChartData()

    abstract fun showTopInfo()

    /**
     * 更新日期标签
     */
    private fun updateDateStr(monthStr: String) {
        // Called only from the week and month paths. Type 3 labels two charts, and a healthType
        // with no branch changes nothing.
        when (healthType) {
            1 -> {
                binding.mNormalBarView.monthStr = monthStr
            }
            8 -> {
                binding.mNormalDotView.monthStr = monthStr
            }
            5 -> {
                binding.mNormalBarChart.monthStr = monthStr
            }
            7 -> {
                binding.mNormalBarChart.monthStr = monthStr
            }
            2 -> {
                binding.mBloodOxygenNormalNewChart.monthStr = monthStr
            }
            3 -> {
                binding.mSleepBarNormalChart.monthStr = monthStr
                binding.mNormalBarChart.monthStr = monthStr
            }
            6 -> {
                binding.mNormalDotView.monthStr = monthStr
            }
            10 -> {
                binding.mNormalDotView.monthStr = monthStr
            }
        }
    }

    /**
     * Routes the period start to the charts for healthType and mode. Types 1 and 2 swap charts
     * between day and the other modes. Types 6, 8 and 10 always update the dot view and add the
     * bar view in day mode. Type 3 updates two charts in each mode. Arrow steps pass isGetData as
     * intervalSwitching, so the initial setup passes false.
     */
    private fun updateStartDateCurrentDate(
        date: Date,
        isPrecise: Boolean = false,
        intervalSwitching: Boolean = false
    ) {
        when (healthType) {
            1 -> {
                if (dataType == "day") {
                    updateCharData(binding.mHeartView, date, isPrecise, intervalSwitching)
                } else {
                    updateCharData(binding.mNormalBarView, date, isPrecise, intervalSwitching)
                }
            }
            8 -> {
                updateCharData(binding.mNormalDotView, date, isPrecise, intervalSwitching)
                if (dataType == "day") {
                    updateCharData(binding.mNormalBarView, date, isPrecise, intervalSwitching)
                }
            }
            5 -> {
                updateCharData(binding.mNormalBarChart, date, isPrecise, intervalSwitching)
            }
            7 -> {
                updateCharData(binding.mNormalBarChart, date, isPrecise, intervalSwitching)
            }
            2 -> {
                if (dataType == "day") {
                    updateCharData(binding.mNormalBarView, date, isPrecise, intervalSwitching)
                } else {
                    updateCharData(
                        binding.mBloodOxygenNormalNewChart,
                        date,
                        isPrecise,
                        intervalSwitching
                    )
                }
            }
            3 -> {
                if (dataType == "day") {
                    updateCharData(binding.mSleepDayChartView, date, isPrecise, intervalSwitching)
                    updateCharData(
                        binding.mSleepBarDaysporadicChart,
                        date,
                        isPrecise,
                        intervalSwitching
                    )
                } else {
                    updateCharData(
                        binding.mSleepBarNormalChart,
                        date,
                        isPrecise,
                        intervalSwitching
                    )
                    updateCharData(binding.mNormalBarChart, date, isPrecise, intervalSwitching)
                }
            }
            6 -> {
                updateCharData(binding.mNormalDotView, date, isPrecise, intervalSwitching)
                if (dataType == "day") {
                    updateCharData(binding.mNormalBarView, date, isPrecise, intervalSwitching)
                }
            }
            10 -> {
                updateCharData(binding.mNormalDotView, date, isPrecise, intervalSwitching)
                if (dataType == "day") {
                    updateCharData(binding.mNormalBarView, date, isPrecise, intervalSwitching)
                }
            }
        }
    }

    /**
     * The chart always receives the fragment's currentDate, while startDate is the date passed in:
     * currentDate itself in day mode, otherwise the first day of the week, month or year.
     * isMoveToTimePostion is the inverse of isPrecise, so arrow steps set it and calendar picks
     * clear it.
     */
    private fun updateCharData(
        myChart: BaseLineView,
        date: Date,
        isPrecise: Boolean = false,
        intervalSwitching: Boolean = false
    ) {
        myChart.currentDate = currentDate
        myChart.startDate = date
        myChart.isPrecise = isPrecise
        myChart.intervalSwitching = intervalSwitching
        myChart.isMoveToTimePostion = !isPrecise
    }

    /**
     * id is 0 for the initial setup, R.id.iv_last for a backward step, and any other id for a
     * forward step. isGetData false only prepares state; true also shows a cache hit and calls
     * getServerData.
     */
    private fun changTimeAndGetData(id: Int, isGetData: Boolean) {
        when (dataType) {
            "day" -> {
                val cuDay: Long = if (id == 0) {
                    DateSupport.addDay(currentDate.time, 0)
                } else {
                    DateSupport.addDay(currentDate.time, if (id == R.id.iv_last) -1 else 1)
                }
                currentDate = Date(cuDay)
                beginTime = currentDate.time
                ivLeftRightDay()
                // 不能超过今天（一天的毫秒数）
                if (cuDay - today >= 86400000L) {
                    return
                }
                endTime = DateSupport.addDay(beginTime, 1)
                binding.tvDay.text = DateSupport.toString(currentDate, "M/d")
                val languageStr = BizUtils.getLanguageStr()
                if ((languageStr == "zh_cn") || (languageStr == "zh_tr")) {
                    binding.tvWeek.text = TimeUtils.getChineseWeek(currentDate)
                } else {
                    binding.tvWeek.text = TimeUtils.getUSWeek(currentDate)
                }
                updateStartDateCurrentDate(currentDate, false, isGetData) //时间=currentData
            }
            "week" -> {
                val cuDay: Long = if (id == 0) {
                    DateSupport.addDay(currentDate.time, 0)
                } else {
                    // Moves seven days; the range is then rebuilt around the Monday of the week it
                    // lands in.
                    DateSupport.addDay(currentDate.time, if (id == R.id.iv_last) -WEEK_COUNT else WEEK_COUNT)
                }
                currentDate = Date(cuDay)
                val week = CommonUtils.getWeek(currentDate)
                monday = DateSupport.addDay(currentDate.time, -week + 1)
                sunday = DateSupport.addDay(monday, 6)
                beginTime = monday //当周星期一
                endTime = DateSupport.addDay(beginTime, 7)
                ivLeftRightWeek(endTime)
                binding.tvDay.text =
                    String.format(
                        "%s-%s", DateSupport.toString(monday, "M/d"), DateSupport.toString(sunday, "M/d")
                    )
                updateDateStr(DateSupport.toString(currentDate, "M"))
                updateStartDateCurrentDate(Date(beginTime), false, isGetData) //时间=当周星期一
            }
            "year" -> {
                val cuDay: Long = if (id == 0) {
                    TimeUtils.addMonth(currentDate.time, 0)
                } else {
                    // Year steps move twelve months through TimeUtils.addMonth, so the day and
                    // month of currentDate carry over into the new year.
                    TimeUtils.addMonth(currentDate.time, if (id == R.id.iv_last) -12 else 12)
                }
                currentDate = Date(cuDay)
                // This arrow state is overwritten by ivLeftRightWeek below, which hides the right
                // arrow while the next year's start has not yet passed.
                ivLeftRightDay()
                beginTime =
                    DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy/01/01"), "yyyy/M/d").time
                endTime = TimeUtils.addMonth(beginTime, 12)
                ivLeftRightWeek(endTime)
                if (LanguageUtils.isChineseEnvironment) binding.tvDay.text = String.format(
                    "%s",
                    DateSupport.toString(currentDate, "yyyy" + StringDao.getString("pilao_nian"))
                )
                else binding.tvDay.text = String.format("%s", DateSupport.toString(currentDate, "yyyy"))
                updateStartDateCurrentDate(Date(beginTime), false, isGetData) //时间=当年第一天
            }
            "month" -> {
                val cuDay: Long = if (id == 0) {
                    TimeUtils.addMonth(currentDate.time, 0)
                } else {
                    TimeUtils.addMonth(currentDate.time, if (id == R.id.iv_last) -1 else 1)
                }
                currentDate = Date(cuDay)
                val c = Calendar.getInstance()
                c.time = currentDate
                beginTime = TimeUtils.getMonthFirstDay(currentDate).time
                val monthDayEnd = TimeUtils.getMonthLastDay(currentDate)
                // endTime is the day after the month's last day, so a 30-day month gives a
                // beginTime-to-endTime span of 30 days.
                endTime = TimeUtils.addDay(monthDayEnd.time, 1)
                ivLeftRightWeek(monthDayEnd.time)
                binding.tvDay.text =
                    String.format(
                        "%s-%s", DateSupport.toString(beginTime, "M/d"), DateSupport.toString(monthDayEnd.time, "M/d")
                    )
                updateDateStr(DateSupport.toString(currentDate, "M"))//更新月
                updateStartDateCurrentDate(Date(beginTime), false, isGetData) //时间=当月第一天
            }
        }
        // 睡眠类型才带上 sleepType
        val sleepTypeStr = if (healthType == 3) sleepType.toString() else ""
        val homeSecondModel =
            HomeSecondDao.getHomeSecondModel(
                healthType,
                dataType,
                sleepTypeStr,
                beginTime.toString(),
            )
        if (homeSecondModel != null) {
            dataModel = homeSecondModel
            hashCache = true
        } else {
            hashCache = false
        }
        // The initial call from onCreateView passes false, so here only arrow steps show cached
        // data and trigger getServerData.
        if (isGetData) {
            homeSecondModel?.let {
                showData()
            }
            getServerData()
        }
    }

    /**
     * The left arrow is always shown. The right arrow hides only when currentDate is the same day
     * as today; INVISIBLE keeps its space in the layout and stops it from taking clicks.
     */
    private fun ivLeftRightDay() {
        binding.ivLast.visibility = View.VISIBLE
        binding.ivRight.visibility =
            if (TimeUtils.isSameDay(currentDate.time, today)) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Compares the given boundary with the clock at call time, not with today. The right arrow
     * stays hidden while the boundary is now or later.
     */
    private fun ivLeftRightWeek(endTime: Long) {
        binding.ivLast.visibility = View.VISIBLE
        binding.ivRight.visibility =
            if (endTime >= System.currentTimeMillis()) View.INVISIBLE else View.VISIBLE
    }

    private fun initBanner() {
        mBannerPresenter =
            HealthBannerPresenter(activity, binding.avBanner, healthType)
    }

    private fun onFirstBtnClick(view: View) {}

    /**
     * A value of 3 places ll1 to ll3 between the parent edges and the gl_p33 and gl_p66
     * guidelines, and hides ll4. Any other value uses gl_p25, gl_p50 and gl_p75 for four columns.
     * The -1 and -2 arguments are MATCH_PARENT and WRAP_CONTENT.
     */
    fun showIndicatorStripLayout(howNumber: Int) {
        if (howNumber==3){
            val llParams1 = ConstraintLayout.LayoutParams(-1,-2)
            val llParams2 = ConstraintLayout.LayoutParams(-1,-2)
            val llParams3 = ConstraintLayout.LayoutParams(-1,-2)
            llParams1.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            llParams1.endToStart = R.id.gl_p33
            llParams1.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            llParams1.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            // constrainedWidth keeps each block's width inside its pair of constraints, so long
            // text wraps within its column instead of spilling over.
            llParams1.constrainedWidth = true

            llParams2.startToEnd = R.id.gl_p33
            llParams2.endToStart = R.id.gl_p66
            llParams2.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            llParams2.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            llParams2.constrainedWidth = true

            llParams3.startToEnd = R.id.gl_p66
            llParams3.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            llParams3.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            llParams3.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            llParams3.constrainedWidth = true

            binding.ll1.layoutParams = llParams1
            binding.ll1.setPadding(ConvertUtils.dp2px(12f),0,ConvertUtils.dp2px(12f),0)
            binding.ll2.layoutParams = llParams2
            binding.ll2.setPadding(ConvertUtils.dp2px(12f),0,ConvertUtils.dp2px(12f),0)
            binding.ll3.layoutParams = llParams3
            binding.ll3.setPadding(ConvertUtils.dp2px(12f),0,ConvertUtils.dp2px(12f),0)
            binding.ll4.visibility = View.GONE

        } else{
            val llParams1 = ConstraintLayout.LayoutParams(-1,-2)
            val llParams2 = ConstraintLayout.LayoutParams(-1,-2)
            val llParams3 = ConstraintLayout.LayoutParams(-1,-2)
            val llParams4 = ConstraintLayout.LayoutParams(-1,-2)
            llParams1.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            llParams1.endToStart = R.id.gl_p25
            llParams1.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            llParams1.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            llParams1.constrainedWidth = true

            llParams2.startToEnd = R.id.gl_p25
            llParams2.endToStart = R.id.gl_p50
            llParams2.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            llParams2.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            llParams2.constrainedWidth = true

            llParams3.startToEnd = R.id.gl_p50
            llParams3.endToStart = R.id.gl_p75
            llParams3.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            llParams3.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            llParams3.constrainedWidth = true

            llParams4.startToEnd = R.id.gl_p75
            llParams4.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            llParams4.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            llParams4.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            llParams4.constrainedWidth = true

            binding.ll1.layoutParams = llParams1
            binding.ll1.setPadding(ConvertUtils.dp2px(12f),0,ConvertUtils.dp2px(12f),0)
            binding.ll2.layoutParams = llParams2
            binding.ll2.setPadding(ConvertUtils.dp2px(12f),0,ConvertUtils.dp2px(12f),0)
            binding.ll3.layoutParams = llParams3
            binding.ll3.setPadding(ConvertUtils.dp2px(12f),0,ConvertUtils.dp2px(12f),0)
            binding.ll4.layoutParams = llParams4
            binding.ll4.setPadding(ConvertUtils.dp2px(12f),0,ConvertUtils.dp2px(12f),0)
        }
    }

    /**
     * Runs the five hooks in a fixed order, chart first. Inside this class it is called only after
     * a cache hit.
     */
    fun showData() {
        showChartData()
        showTopExtraInfo()
        showTopInfo()
        showBottomFirstInfo()
        showBottomSecondInfo()
    }

    /**
     * Null, empty and a fixed set of zero-like strings map to the "- -" placeholder. Matching is
     * exact, so "0.00" or "0 kg" pass through unchanged. Example: "0:00-0:00" becomes "- -", while
     * "0:01-0:00" is returned as is.
     */
    fun dealWidthShowText(showText: String?): String {
        return if (showText==null || showText.isEmpty()) "- -"
        else if (showText == "0" || showText == "0.0"){
            "- -"
        } else if (showText == "0-0"){
            "- -"
        } else if (showText == "0%"){
            "- -"
        } else if (showText == "0.0kg"){
            "- -"
        }else if (showText == "0:00-0:00"){
            "- -"
        } else {
            showText
        }

    }

    /**
     * Expects a range such as "95%-98%". With the dash at index 3, the '%' at 2 and the final '%'
     * are scaled, and "95" and "-98" are bold. Text lacking either '-' or '%' is bold throughout.
     * A dash at index 0 has no character before it, so only the final '%' and the rest are styled.
     */
    fun dealWidthBloodOxygen(dataStr: String? = "- -", scaling: Float): SpannableString {
        // A null argument becomes an empty span string; passing null explicitly overrides the "-
        // -" default.
        val spannableString = SpannableString(dataStr ?: "")
        if (dataStr.isNullOrEmpty()) return spannableString
        // The placeholder is returned without any styling.
        if (dataStr=="- -") return spannableString
        return if (dataStr.contains("-") && dataStr.contains("%")) {
            // Only the first dash is found, and no check is made for a '%' before it. With
            // "95-98%", the dash is at index 2, so '5' is scaled and only "9" is bolded before it.
            val indexOf = dataStr.indexOf("-")
            if (indexOf > 0) spannableString.setSpan(
                RelativeSizeSpan(scaling), indexOf - 1, indexOf,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                RelativeSizeSpan(scaling),
                dataStr.length - 1,
                dataStr.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            if (indexOf > 0) spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                indexOf - 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                indexOf,
                dataStr.length - 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannableString
        } else {
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                dataStr.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannableString
        }
    }

    /**
     * A unit value of 1 selects the kg string; any other value selects lb.
     */
    fun getWeightUnit(): String {
        return StringDao.getString(if (UnitConvertUtils.getInstance().unit == 1) "unit_kg" else "unit_lb")
    }
}

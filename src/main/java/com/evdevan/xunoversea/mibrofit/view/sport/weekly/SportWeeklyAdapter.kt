/*
 * Renders a sport report, weekly or monthly, as a multi-type list. `convert` reads each
 * `SportReportShowModel` by `itemType` and passes its `SportWeekModel` to one binder. The head
 * binder draws the daily step bar chart and the situation binder fills the duration and calorie
 * totals and distribution lists. The type head draws a pie of activity counts, the row binder
 * fills per-sport statistics, and the tail lists medals. `sportType`, fixed at construction, picks
 * week or month layouts in `init` and week or month wording in the binders. `beginTime`/`endTime`
 * must be set through `updateBeginAndEndTime` before binding, because the charts and lists are
 * built from that date range.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.weekly

import android.content.Context
import android.graphics.Color
import android.text.BidiFormatter
import android.text.TextDirectionHeuristics
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.MPPointF
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.Biz.util.BizUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import com.evdevan.xunoversea.mibrofit.dao.StringDao
import com.evdevan.xunoversea.mibrofit.util.chart.HomeFeatureChartUtils
import com.evdevan.xunoversea.mibrofit.util.math.MathUtils
import com.evdevan.xunoversea.mibrofit.view.sport.KvalueModel
import com.evdevan.xunoversea.mibrofit.view.sport.MedalsModel
import com.evdevan.xunoversea.mibrofit.view.sport.SportDatasModel
import com.evdevan.xunoversea.mibrofit.view.sport.SportWeekModel
import com.evdevan.xunoversea.mibrofit.view.sport.StepListModel
import com.evdevan.xunoversea.mibrofit.view.sport.weekly.history.SportsWeeklyHistoryAc
import com.evdevan.xunoversea.mibrofit.widget.sport.ExpandListView
import java.util.Locale

/**
 * 运动周报/月报
 */
class SportWeeklyAdapter(
    var data: ArrayList<SportReportShowModel>,
    var mContent: Context,
    var showTime: String = "",
    var sportType: Int,
    var beginTime: String = "",
    var endTime: String = "",
    var progressBarMaxWidth: Int = 0
) : BaseMultiItemQuickAdapter<SportReportShowModel, BaseViewHolder>(data) {

    /**
     * View-type ids registered with `addItemType` in `init`; each shown item's `itemType` must be
     * one of them. Types 5 to 11 are per-sport detail rows, which `getSportTypeIn` maps to the
     * sport keys used in `sportDatas`. `WEEK_DATA_SIZE` below is the number of day buckets a
     * weekly report is padded to.
     */
    companion object {
        const val ITEM_TYPE_SPORT_WEEK_HEAD = 1
        const val ITEM_TYPE_SPORT_WEEK_TAIL = 2
        const val ITEM_TYPE_SPORT_WEEK_SITUATION = 3
        const val ITEM_TYPE_SPORT_WEEK_TYPE = 4
        const val ITEM_TYPE_SPORT_WEEK_TYPE_RUNNING = 5
        const val ITEM_TYPE_SPORT_WEEK_TYPE_WALK = 6
        const val ITEM_TYPE_SPORT_WEEK_TYPE_CYCLING = 7
        const val ITEM_TYPE_SPORT_WEEK_TYPE_SWIMING = 8
        const val ITEM_TYPE_SPORT_WEEK_TYPE_MOUNTAIN = 9
        const val ITEM_TYPE_SPORT_WEEK_TYPE_ROPE = 10
        const val ITEM_TYPE_SPORT_WEEK_TYPE_OTHER = 11

        //运动周报固定数据天数
        const val WEEK_DATA_SIZE: Int = 7
    }

    /**
     * Layouts are bound to view types once, here, so the week/month choice and the language choice
     * for the head are taken from `sportType` and the language at construction. Changing
     * `sportType` afterwards changes the text the binders set but not which layout is inflated.
     */
    init {
        addItemType(
            ITEM_TYPE_SPORT_WEEK_HEAD, if (sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK)
                R.layout.layout_sport_report_head
            else {
                // Only the two Chinese language codes get the plain month head layout; every other
                // language gets the `_eng` variant.
                val currLanguage = BizUtils.getLanguageStr()
                if (currLanguage == "zh_cn" || currLanguage == "zh_tr")
                    R.layout.layout_sport_report_head_month
                else
                    R.layout.layout_sport_report_head_month_eng
            }
        )
        // The situation block has separate week and month layouts, while every row layout below is
        // shared by both report kinds.
        addItemType(
            ITEM_TYPE_SPORT_WEEK_SITUATION,
            if (sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK)
                R.layout.layout_sport_week_situation
            else
                R.layout.layout_sport_week_situation_month
        )
        addItemType(ITEM_TYPE_SPORT_WEEK_TYPE, R.layout.layout_sport_week_type_head)
        // Running, walking, swimming and rope share `row2`; cycling and mountain use `row3`, which
        // carries the extra climb/descent views filled in `dealwithRunType`; the "other" type uses
        // `row1`.
        addItemType(ITEM_TYPE_SPORT_WEEK_TYPE_RUNNING, R.layout.layout_sport_week_row2)
        addItemType(ITEM_TYPE_SPORT_WEEK_TYPE_WALK, R.layout.layout_sport_week_row2)
        addItemType(ITEM_TYPE_SPORT_WEEK_TYPE_CYCLING, R.layout.layout_sport_week_row3)
        addItemType(ITEM_TYPE_SPORT_WEEK_TYPE_SWIMING, R.layout.layout_sport_week_row2)
        addItemType(ITEM_TYPE_SPORT_WEEK_TYPE_MOUNTAIN, R.layout.layout_sport_week_row3)
        addItemType(ITEM_TYPE_SPORT_WEEK_TYPE_ROPE, R.layout.layout_sport_week_row2)
        addItemType(ITEM_TYPE_SPORT_WEEK_TYPE_OTHER, R.layout.layout_sport_week_row1)
        addItemType(ITEM_TYPE_SPORT_WEEK_TAIL, R.layout.layout_sport_report_tail)
    }

    /**
     * Stores the period text only; it reaches the screen the next time the head item is bound, so
     * the caller must refresh the list itself.
     */
    fun updateTimeInfo(info: String) {
        showTime = info
    }

    /**
     * Both strings are later split on '-' (year before the first dash, month between the first and
     * last dash) and passed to `TimeUtils.getDays` to build the day list. A value without dashes
     * would fail the parsing in `dealwithHead`.
     */
    fun updateBeginAndEndTime(bt: String, et: String) {
        beginTime = bt
        endTime = et
    }

    /**
     * A null item draws nothing, and an `itemType` not listed below also leaves the holder
     * untouched.
     */
    override fun convert(helper: BaseViewHolder, item: SportReportShowModel?) {
        if (item == null) return
        when (item.itemType) {
            ITEM_TYPE_SPORT_WEEK_HEAD -> {
                dealwithHead(helper, item.mData)
            }
            ITEM_TYPE_SPORT_WEEK_TAIL -> {
                dealwithRUnTail(helper, item.mData)
            }
            ITEM_TYPE_SPORT_WEEK_SITUATION -> {
                dealwithSitation(helper, item.mData)
            }
            ITEM_TYPE_SPORT_WEEK_TYPE -> {
                dealwithSitationTypeHead(helper, item.mData)
            }
            ITEM_TYPE_SPORT_WEEK_TYPE_RUNNING,
            ITEM_TYPE_SPORT_WEEK_TYPE_WALK,
            ITEM_TYPE_SPORT_WEEK_TYPE_CYCLING,
            ITEM_TYPE_SPORT_WEEK_TYPE_SWIMING,
            ITEM_TYPE_SPORT_WEEK_TYPE_MOUNTAIN,
            ITEM_TYPE_SPORT_WEEK_TYPE_ROPE,
            ITEM_TYPE_SPORT_WEEK_TYPE_OTHER -> {
                // The item type, not the report kind, is passed on; inside `dealwithRunType` that
                // parameter hides the `sportType` field.
                dealwithRunType(helper, item.mData, item.itemType)
            }
        }
    }

    /**
     * Fills the header: background image, avatar, nickname, average daily steps and the change
     * against the previous period, then a bar chart with one bar per day of the range. The step
     * list is padded to the full range before charting. The chart and the remaining labels are
     * only set once `beginTime` is non-empty.
     */
    fun dealwithHead(helper: BaseViewHolder, item: SportWeekModel?) {
        val ivHead = helper.getView<ImageView>(R.id.ivHead)
        val tvNickName = helper.getView<TextView>(R.id.tvNickName)
        val tvTimeInfo = helper.getView<TextView>(R.id.tvTimeInfo)
        val bcStep = helper.getView<BarChart>(R.id.bChartStep)
        val ivTopBg = helper.getView<ImageView>(R.id.ivTopBg)
        val currLanguage = BizUtils.getLanguageStr()
        // The background picks week or month art and, within each, a Chinese or `_eng` image using
        // the same language test as `init`.
        if (sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) {
            //设置周背景
            if (currLanguage == "zh_cn" || currLanguage == "zh_tr")
                ivTopBg.setImageResource(R.mipmap.sport_week)
            else
                ivTopBg.setImageResource(R.mipmap.sport_week_eng)

        } else {
            //设置月背景
            if (currLanguage == "zh_cn" || currLanguage == "zh_tr")
                ivTopBg.setImageResource(R.mipmap.sport_month)
            else
                ivTopBg.setImageResource(R.mipmap.sport_month_eng)
        }

        // `item` may be null here; Glide is given a null model in that case, and the nickname is
        // set to null.
        Glide.with(mContext).load(item?.avatar).into(ivHead)
        tvNickName.text = item?.nickName
        tvTimeInfo.text = showTime

        val unitStr = StringDao.getString("step")
        // A missing or zero average is shown as "- -" instead of 0.
        helper.getView<TextView>(R.id.tvWeekDayNumber)
            .text = (if (item?.avgStep == null || item.avgStep == 0) "- -" else item.avgStep).toString()
        // Positive changes get an explicit plus sign (120 becomes "+120"), negative ones keep
        // their own minus sign ("-50"), and zero becomes "- -". When `newAddStep` is null the text
        // view is not touched at all.
        val newAddStepModel = item?.newAddStep
        if (newAddStepModel != null) {
            if (newAddStepModel > 0) {
                helper.getView<TextView>(R.id.tvWeekStepChange)
                    .text = "+" + newAddStepModel
            } else if (newAddStepModel < 0) {
                helper.getView<TextView>(R.id.tvWeekStepChange)
                    .text = newAddStepModel.toString()
            } else {
                helper.getView<TextView>(R.id.tvWeekStepChange).text = "- -"
            }
        }
        // Produces the localized target label, a colon, the raw `targetStep` value and the step
        // unit, all in one string.
        helper.getView<TextView>(R.id.tvWeekTarget).text =
            StringDao.getString("sport_mubiao") + ":" + item?.targetStep + unitStr

        // The step list may be null, shorter or longer than the period, or out of order by day;
        // the block below rebuilds it against the date range when its size does not match.
        var stepList = item?.stepList
        if (beginTime.isNullOrEmpty()) return
        // For a begin time written as year-month-day, `bTime` takes the year and `bMouth` the
        // month, which are used to look up how many days that month has.
        val bTime = beginTime.substring(0, beginTime.indexOf("-")).toInt()
        val bMouth =
            beginTime.substring(beginTime.indexOf("-") + 1, beginTime.lastIndexOf("-"))
                .toInt()
        // Bucket count for a monthly report; a weekly report uses `WEEK_DATA_SIZE` instead, as
        // chosen on the next line.
        val monthHasTotalDay = TimeUtils.getYearMonthHasTotalDay(bTime, bMouth)
        // Normalization only runs when the list is null or its size differs from the expected
        // bucket count. A list of the right size is charted as given, in its own order.
        if (stepList == null || stepList.size != (if (sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) WEEK_DATA_SIZE else monthHasTotalDay)) {
            if (stepList == null) {
                stepList = ArrayList()
            }
            // One zero-step placeholder per day of the range, taken in order from `getDays`, which
            // must return at least `realSize` dates.
            val strList = ArrayList<StepListModel>()
            val dateStrList = TimeUtils.getDays(beginTime, endTime)

            val realSize = if (sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) WEEK_DATA_SIZE else monthHasTotalDay

            for (i in 0 until realSize) {
                strList.add(StepListModel(dateStrList[i], 0))
            }
            // With no data at all the placeholders stand alone, and the matching loop below then
            // just pairs each placeholder with itself.
            if (stepList.size == 0) {
                stepList = strList
            }
            //日期和stepList 对对上
            for (index in strList.indices) {
                for (step in stepList) {
                    if (strList[index].appTime == step.appTime) {
                        strList[index] = step
                        break
                    }
                }
            }
            stepList = strList
        }

        //取步数的最大值 来设置y轴
        val maxY = stepList.maxOf { it.stepCount }
        val checkMaxY = if (maxY >= item?.targetStep!!) {
            maxY
        } else {
            item.targetStep
        }
        // Same bucket count as the normalization above: 7 for a week, the month's day count
        // otherwise.
        val realSize = if (sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) WEEK_DATA_SIZE else monthHasTotalDay

        if (checkMaxY != null) {
            // Axis range and styling are delegated to `HomeFeatureChartUtils`, with the bucket
            // count for the x-axis and `checkMaxY` for the y-axis.
            HomeFeatureChartUtils.initWeekBarChart(bcStep, realSize, checkMaxY)
        }

        //设置数据x-y数据
        val values = ArrayList<BarEntry>()
        // X is the day index, so index i lines up with the axis label built from `stepList[i]` in
        // `showBarcharText`. Days at or above the target carry the Int 3 as entry data; the others
        // carry none.
        stepList.forEachIndexed { index, _ ->
            val data: BarEntry
            if (stepList[index].stepCount >= item.targetStep!!) {
                data = BarEntry(index.toFloat(), stepList[index].stepCount.toFloat(), 3)
            } else {
                data = BarEntry(index.toFloat(), stepList[index].stepCount.toFloat())
            }
            values.add(data)
        }

        // An empty label is given because the chart's legend text is not used.
        val set = BarDataSet(values, "")
        // Two resource colors are given to the data set, which MPAndroidChart cycles through by
        // entry index.
        val colors = ArrayList<Int>().apply {
            add(ContextCompat.getColor(bcStep.context, R.color.sport_week_chart_status))
            add(ContextCompat.getColor(bcStep.context, R.color.sport_week_chart_status_press))
        }

        set.setColors(colors)

        val data = BarData(set)
        // Width is in x-axis units, so each bar fills 36% of the one-unit slot between
        // neighbouring days.
        data.barWidth = 0.36f

        bcStep.visibility = View.VISIBLE
        // The axis formatter captures this bind's `stepList`, so labels always match the bars
        // being drawn.
        showBarcharText(bcStep, stepList, monthHasTotalDay)
        // Existing limit lines are always cleared before a new one is added. Without that, a
        // recycled holder would stack target lines from earlier binds. A target of 0 leaves the
        // chart with no line.
        val targetStep = item.targetStep?.let { LimitLine(it.toFloat()) }

        if (item.targetStep == 0) {
            bcStep.axisLeft.removeAllLimitLines()
        } else {
            //设置步数标线
            bcStep.axisLeft.removeAllLimitLines()
            // The line is dashed 10-on/10-off, 0.5 wide, with its label placed at the bottom
            // right.
            if (targetStep != null) {
                targetStep.lineColor = ContextCompat.getColor(bcStep.context, R.color.sport_week_chart_line)
                targetStep.lineWidth = 0.5f
                targetStep.enableDashedLine(10f, 10f, 0f)
                targetStep.labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM
                bcStep.axisLeft.addLimitLine(targetStep)
            }
        }

        // Data is assigned after the formatter and limit line are set up, so the chart uses both
        // when it draws.
        bcStep.data = data

        // 设置数据为0时，不显示柱图
        if (stepList.isEmpty()) {
            // Hidden rather than removed, so the header keeps its height.
            bcStep.visibility = View.INVISIBLE
        }

        // The section titles and notes switch between week and month wording.
        helper.getView<TextView>(R.id.tvWeekStepNumber)
            .text =
            if (sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) StringDao.getString(
                "sport_step_situation"
            ) else StringDao.getString("sport_situation_month")

        helper.getView<TextView>(R.id.tvWeekNote).text = StringDao.getString("sport_note")
        helper.getView<TextView>(R.id.tvWeekDayNote)
            .text =
            if (sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) StringDao.getString("sport_day_note") else StringDao.getString(
                "tizhong_benyuerijun"
            )
        helper.getView<TextView>(R.id.tvWeek)
            .text = if (sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) StringDao.getString(
            "sport_pre_week_note"
        ) else StringDao.getString(
            "sport_report_cpm_pre"
        )
        // The same step unit is used for both the average and the change figures.
        helper.getView<TextView>(R.id.tvWeekDayNumberUnit).text = unitStr
        helper.getView<TextView>(R.id.tvWeekDayNumberChangeUnit).text = unitStr
    }

    /**
     * Installs an x-axis formatter that maps a bar index to a short date from
     * `strList[index].appTime`. For a week, indices 0 to 6 are converted, and any other value
     * falls back to the default label. For a month, only the first day of each of the first four
     * weeks and the last day are labeled, and everything else is blank. For example, a 30-day
     * month shows labels at 0, 7, 14, 21 and 29.
     */
    private fun showBarcharText(mBarChart: BarChart, strList: List<StepListModel>, monthDays: Int) {
        mBarChart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase): String {
                // The default label is what a weekly axis keeps for values outside 0 to 6.
                var tmp = super.getAxisLabel(value, axis)
                if (sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) {
                    when (value.toInt()) {
                        0, 1, 2, 3, 4, 5, 6 -> {
                            tmp = TimeUtils.timeStrToOneWayMd(strList[value.toInt()].appTime)
                        }
                    }
                } else {
                    // 月视图只显示部分日期，其余为空
                    tmp = ""
                    // Values are truncated to Int, so a fractional axis position is labeled like
                    // the day index below it.
                    when (value.toInt()) {
                        0, 7, 14, 21 -> {
                            tmp = TimeUtils.timeStrToOneWayMd(strList[value.toInt()].appTime)
                        }
                        // Exactly one of these four cases matches the month length, so the last
                        // day is labeled whether the month has 28, 29, 30 or 31 days.
                        27 -> if (monthDays == 28) {
                            tmp = TimeUtils.timeStrToOneWayMd(strList[value.toInt()].appTime)
                        }
                        28 -> if (monthDays == 29) {
                            tmp = TimeUtils.timeStrToOneWayMd(strList[value.toInt()].appTime)
                        }
                        29 -> if (monthDays == 30) {
                            tmp = TimeUtils.timeStrToOneWayMd(strList[value.toInt()].appTime)
                        }
                        30 -> if (monthDays == 31) {
                            tmp = TimeUtils.timeStrToOneWayMd(strList[value.toInt()].appTime)
                        }
                    }
                }
                return tmp
            }

        }
    }

    /**
     * Fills the period situation block: total duration and total calories with their change
     * against the previous period, then two bar-style lists of daily duration and daily calories
     * built from `durationDistribution` and `consumeDistribution`. Missing data is shown as "- -"
     * or as zero-filled day lists.
     */
    fun dealwithSitation(helper: BaseViewHolder, item: SportWeekModel?) {
        val tvWeekTotalTime = helper.getView<TextView>(R.id.tvWeekTotalTime)
        val tvWeekAddTime = helper.getView<TextView>(R.id.tvWeekAddTime)

        val tvWeekTotalHeat = helper.getView<TextView>(R.id.tvWeekTotalHeat)
        val tvWeekAddHeat = helper.getView<TextView>(R.id.tvWeekAddHeat)

        val elvData1 = helper.getView<ExpandListView>(R.id.elvData1)
        val elvData2 = helper.getView<ExpandListView>(R.id.elvData2)

        // The duration is divided by 60 and shown with the minute unit; for example, 5400 becomes
        // 90 before `MathUtils.parseFloat` formats it. A zero or negative total shows "- -".
        val durationAll = item?.sportDuration
        if (item != null && durationAll != null) {
            if (durationAll > 0) {
                tvWeekTotalTime.text =
                    MathUtils.parseFloat(durationAll / 60.0f, 2, 1).toString()
            } else {
                tvWeekTotalTime.text = "- -"
            }
        }

        // Uses the same sign convention as the step change in the header, applied to the duration
        // divided by 60: positive gets "+", negative keeps its minus, and zero shows "- -".
        val newAddDuration = item?.newAddDuration
        if (newAddDuration != null) {
            if (newAddDuration > 0) {
                tvWeekAddTime.text =
                    "+" + MathUtils.parseFloat(newAddDuration / 60.0f, 2, 1)
            } else if (newAddDuration < 0) {
                tvWeekAddTime.text = MathUtils.parseFloat(newAddDuration / 60.0f, 2, 1).toString()
            } else {
                tvWeekAddTime.text = "- -"
            }
        }

        // Calories are shown as the raw value when positive, otherwise "- -". A null value leaves
        // the view unchanged.
        val calorieAll = item?.consume
        if (item != null && calorieAll != null) {
            if (calorieAll > 0) {
                tvWeekTotalHeat.text = calorieAll.toString()
            } else {
                tvWeekTotalHeat.text = "- -"
            }
        }

        // Calorie change: positive gets "+", negative keeps its minus, zero shows "- -", and null
        // does not touch the view.
        val newAddCalorie = item?.newAddCalorie
        if (newAddCalorie != null) {
            if (newAddCalorie > 0) {
                tvWeekAddHeat.text = "+" + newAddCalorie
            } else if (newAddCalorie < 0) {
                tvWeekAddHeat.text = newAddCalorie.toString()
            } else {
                tvWeekAddHeat.text = "- -"
            }
        }

        // Titles, notes and units below only differ between week and month wording; both units
        // lines use the same minute and kcal strings.
        helper.getView<TextView>(R.id.tvWeekSportSituation).text =
            if (sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) StringDao.getString("sport_situation") else StringDao.getString(
                "sport_report_current_month_situation"
            )
        helper.getView<TextView>(R.id.tvWeekNoteSituation).text =
            if (sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) StringDao.getString("sport_situation1") else StringDao.getString(
                "sport_report_current_month_note"
            )
        helper.getView<TextView>(R.id.tvWeekTotalTimeNote).text =
            StringDao.getString("sport_situation2")
        helper.getView<TextView>(R.id.tvWeekPre).text =
            if (sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) StringDao.getString("sport_pre_week_note") else StringDao.getString(
                "sport_report_cpm_pre"
            )
        helper.getView<TextView>(R.id.tvTimeUnit1).text =
            StringDao.getString("sport_situation_minit")
        helper.getView<TextView>(R.id.tvWeekUnit2).text =
            StringDao.getString("sport_situation_minit")
        helper.getView<TextView>(R.id.tvMonthLayout).text =
            if (sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) StringDao.getString("sport_report_type_data_layout_week_time") else StringDao.getString(
                "sport_report_type_data_layout_month_time"
            )
        helper.getView<TextView>(R.id.tvMonthLayout2).text =
            if (sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) StringDao.getString("sport_report_type_data_layout_week_heat") else StringDao.getString(
                "sport_report_type_data_layout_month_heat"
            )
        helper.getView<TextView>(R.id.tvWeekTotalHeatNote).text =
            StringDao.getString("sport_situation_total")
        helper.getView<TextView>(R.id.tvHeatPre).text =
            if (sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) StringDao.getString("sport_pre_week_note") else StringDao.getString(
                "sport_report_cpm_pre"
            )
        helper.getView<TextView>(R.id.tvHeatUnit1).text = StringDao.getString("unit_kcal")
        helper.getView<TextView>(R.id.tvHeatUnit2).text = StringDao.getString("unit_kcal")

        //计算data list中的最大值
        val durationDistribution = item?.durationDistribution
        // There are three outcomes: a non-empty list uses the server data, an empty list draws
        // zeros, and a missing item or list also draws zeros when a range is set.
        if (item != null && durationDistribution != null) {
            // This returns from the whole method, so the calorie list below is not built either
            // when `beginTime` is empty.
            if (beginTime.isNullOrEmpty()) return
            val dataListList1 = durationDistribution
            if (dataListList1.isNotEmpty()) {
                // The largest `v` is passed on as the scale that each row's bar is measured
                // against.
                val maxPercent1 =
                    dataListList1.maxOf {
                        it.v
                    }

                // Only weekly reports with fewer than 7 entries are padded. A full week or any
                // monthly list is passed through unchanged.
                val adapter1: SportReportDistributionAdapter = if (sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) {
                    val realList = if (dataListList1.size < WEEK_DATA_SIZE) {
                        ArrayList<KvalueModel>().also {
                            val dataListList = ArrayList<String>()
                            // Dates of the range are taken in order, and the first
                            // `WEEK_DATA_SIZE` of them become zero-valued `KvalueModel`s keyed by
                            // date.
                            val dateStrList = TimeUtils.getDays(beginTime, endTime)

                            for (i in 0 until WEEK_DATA_SIZE) {
                                dataListList.add(dateStrList[i])
                                it.add(KvalueModel(dateStrList[i], 0))
                            }

                            // Each date slot takes the first server entry whose `k` equals that
                            // date string. Server entries with other keys are ignored, so the week
                            // always has 7 rows in date order.
                            dataListList.forEachIndexed { index, _ ->
                                for (data in dataListList1) {
                                    if (dataListList[index] == data.k) {
                                        it[index] = data
                                        break
                                    }
                                }
                            }
                        }
                    } else
                        dataListList1
                    SportReportDistributionAdapter(
                        realList,
                        mContext,
                        sportType,
                        maxPercent1,
                        progressBarMaxWidth
                    )
                } else {
                    SportReportDistributionAdapter(
                        dataListList1,
                        mContext,
                        sportType,
                        maxPercent1,
                        progressBarMaxWidth
                    )
                }
                elvData1.setAdapter(adapter1)
            } else {
                // The list is present but empty: `WEEK_DATA_SIZE` zero entries are built whatever
                // the report kind, with a fixed scale of 100.
                val dateStrList = TimeUtils.getDays(beginTime, endTime) //ArrayList里面放入七天日期
                val realList = ArrayList<KvalueModel>()
                for (i in 0 until WEEK_DATA_SIZE) {
                    realList.add(KvalueModel(dateStrList[i], 0))
                }
                val adapter1 = SportReportDistributionAdapter(
                    realList,
                    mContext,
                    sportType,
                    100,
                    progressBarMaxWidth
                )
                elvData1.setAdapter(adapter1)
            }

        }else{
            // Same zero fill as above, for a missing item or missing distribution. Nothing is set
            // when no range is known.
            if (beginTime.isNotEmpty()) {
                val dateStrList = TimeUtils.getDays(beginTime, endTime)
                val realList = ArrayList<KvalueModel>()
                for (i in 0 until WEEK_DATA_SIZE) {
                    realList.add(KvalueModel(dateStrList[i], 0))
                }
                val adapter1 =
                    SportReportDistributionAdapter(
                        realList,
                        mContext,
                        sportType,
                        100,
                        progressBarMaxWidth
                    )
                elvData1.setAdapter(adapter1)
            }
        }

        // Calorie distribution follows the same three outcomes as the duration list above, using
        // `SportReportHeatAdapter`.
        val consumeDistribution = item?.consumeDistribution
        if (item != null && consumeDistribution != null) {
            // Returns early when `beginTime` is empty, just as the duration branch does.
            if (beginTime.isNullOrEmpty()) return

            val dataListList = consumeDistribution
            if (dataListList.isNotEmpty()) {   //有回包取回包数据
                // The list is non-empty on this path, so the maximum exists and the `!!` uses
                // further down hold.
                val maxPercent2 =
                    dataListList.maxByOrNull {
                        it.v
                    }?.v

                val adapter2 = if (sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) {
                    // Weekly lists shorter than 7 are padded to one slot per date, and each slot
                    // is filled from the first entry with a matching `k`.
                    val reallist = if (dataListList.size < WEEK_DATA_SIZE) {
                        ArrayList<KvalueModel>().also {
                            val dataListList = ArrayList<String>()
                            val dateStrList = TimeUtils.getDays(beginTime, endTime)
                            for (i in 0 until WEEK_DATA_SIZE) {
                                dataListList.add(dateStrList[i])
                                it.add(KvalueModel(dateStrList[i], 0))
                            }

                            dataListList.forEachIndexed { index, _ ->
                                for (data in consumeDistribution) {
                                    if (dataListList[index] == data.k) {
                                        it[index] = data
                                        break
                                    }
                                }
                            }
                        }
                    } else
                        dataListList

                    SportReportHeatAdapter(reallist, mContext, sportType, maxPercent2!!, progressBarMaxWidth)
                } else {

                    SportReportHeatAdapter(
                        dataListList,
                        mContext,
                        sportType,
                        maxPercent2!!,
                        progressBarMaxWidth
                    )
                }
                elvData2.setAdapter(adapter2)
            } else {    //无回包 列表默认置为零
                val dateStrList = TimeUtils.getDays(beginTime, endTime)
                val realList = ArrayList<KvalueModel>()
                for (i in 0 until WEEK_DATA_SIZE) {
                    realList.add(KvalueModel(dateStrList[i], 0))
                }
                val adapter2 = SportReportHeatAdapter(
                    realList,
                    mContext,
                    sportType,
                    100,
                    progressBarMaxWidth
                )
                elvData2.setAdapter(adapter2)
            }
        }else{
            // Missing item or list: zero rows are built only when a range is known.
            if (beginTime.isNotEmpty()) {
                val dateStrList2 = TimeUtils.getDays(beginTime, endTime)
                val realList = ArrayList<KvalueModel>()
                for (i in 0 until WEEK_DATA_SIZE) {
                    realList.add(KvalueModel(dateStrList2[i], 0))
                }
                val adapter2 = SportReportHeatAdapter(
                    realList,
                    mContext,
                    sportType,
                    100,
                    progressBarMaxWidth
                )
                elvData2.setAdapter(adapter2)
            }
        }
    }

    /**
     * 运动状况-饼图
     */
    fun dealwithSitationTypeHead(helper: BaseViewHolder, item: SportWeekModel?) {
        // Builds the activity-count pie and its legend rows from `sportTimes`, a map from sport
        // key to count. One legend row is inflated per sport with a positive count, and the total
        // of all counts is shown in the pie's center.
        val data = item?.sportTimes

        val yValues = ArrayList<PieEntry>()
        val elvSportType = helper.getView<LinearLayout>(R.id.llSportTypeStub)
        val chartType = helper.getView<PieChart>(R.id.pcType)

        val colors = ArrayList<Int>()
        // Palette indexed per sport key in the `when` below; the "other" key "0" uses index 0.
        val sportColors = intArrayOf(
            Color.rgb(254, 94, 97), Color.rgb(99, 200, 212),
            Color.rgb(247, 189, 66), Color.rgb(140, 119, 246),
            Color.rgb(103, 171, 246), Color.rgb(115, 207, 124),
            Color.rgb(241, 116, 158), Color.rgb(2, 203, 150)
        )

        //步行、跑步、骑行、游泳、爬山、跳绳、仰卧起坐
        val listMap: MutableMap<String, Int> = mutableMapOf("1" to 0, "2" to 0, "3" to 0, "4" to 0, "6" to 0, "7" to 0, "5" to 0, "0" to 0)
        // Counts are copied for the eight listed keys only. A listed key missing from the data
        // stays 0, and unlisted keys are ignored. Because `mutableMapOf` keeps insertion order,
        // rows and slices come out in the order 1, 2, 3, 4, 6, 7, 5, 0.
        data?.let {
            for (key in listMap.keys) {
                listMap[key] = it[key] ?: 0
            }
        }

        // Sum of all positive counts; for example, 3 runs and 2 walks give 5 in the center text.
        var totalTimes = 0
        // Old legend rows are removed so that a rebind of a recycled holder does not append
        // duplicates.
        elvSportType.removeAllViews()
        yValues.clear()
        for (key in listMap.keys) {
            val value = listMap[key] ?: 0
            // Only positive counts produce a row and a slice. `yValues` and `colors` are appended
            // together, so slice i always takes color i.
            if (value > 0) {
                val typeview: View =
                    LayoutInflater.from(mContent).inflate(R.layout.layout_type_item, null)
                val show_icon: ImageView = typeview.findViewById(R.id.ivShowIcon)
                val name: TextView = typeview.findViewById(R.id.tvName)
                val typeName: String?
                var mIcon = 0
                var sportTypeColor = 0
                // Each key sets the localized name with an "  X<count>" suffix, an icon and a
                // palette color.
                when (key) {
                    "1" -> {
                        typeName =
                            StringDao.getString("sport_report_type_run") + "  X" + value
                        mIcon = R.mipmap.icon_sport_report_run
                        sportTypeColor = sportColors[1]
                    }

                    "2" -> {
                        typeName =
                            StringDao.getString("sport_report_type_walk") + "  X" + value
                        mIcon = R.mipmap.icon_sport_report_walk
                        sportTypeColor = sportColors[2]
                    }

                    "3" -> {
                        typeName =
                            StringDao.getString("sport_report_type_bycling") + "  X" + value
                        mIcon = R.mipmap.icon_sport_report_bycling
                        sportTypeColor = sportColors[3]
                    }

                    "4" -> {
                        typeName =
                            StringDao.getString("sport_report_type_swiming") + "  X" + value
                        mIcon = R.mipmap.icon_sport_report_swiming
                        sportTypeColor = sportColors[4]
                    }

                    "5" -> {
                        typeName =
                            StringDao.getString("sport_report_type_mountain") + "  X" + value
                        mIcon = R.mipmap.icon_sport_report_mountain
                        sportTypeColor = sportColors[5]
                    }

                    "6" -> {
                        typeName =
                            StringDao.getString("sport_report_type_rope") + "  X" + value
                        mIcon = R.mipmap.icon_sport_report_rope
                        sportTypeColor = sportColors[6]
                    }

                    "7" -> {
                        typeName =
                            StringDao.getString("sport_report_type_sit_up") + "  X" + value
                        mIcon = R.mipmap.icon_sport_report_sit_up
                        sportTypeColor = sportColors[7]
                    }

                    "0" -> {
                        typeName =
                            StringDao.getString("sport_report_type_other") + "  X" + value
                        mIcon = R.mipmap.icon_sport_report_other
                        sportTypeColor = sportColors[0]
                    }

                    else -> typeName =
                        ""
                }
                // Only counts that produced a row are added to the total, so the total matches the
                // visible rows.
                totalTimes += value
                show_icon.setImageResource(mIcon)
                // Under a right-to-left locale the label is wrapped with `BidiFormatter`, which
                // keeps the "name  X<count>" text in its intended order next to RTL content.
                val dir = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                if (dir == View.LAYOUT_DIRECTION_LTR) {
                    name.text = typeName
                } else { //是RTL
                    val bidiFormatter = BidiFormatter.getInstance()
                    name.text = bidiFormatter.unicodeWrap(typeName, TextDirectionHeuristics.ANYRTL_LTR)
                }

                elvSportType?.addView(typeview)
                // Entries carry no label because entry labels are turned off on the chart below.
                yValues.add(PieEntry(value.toFloat()))
                colors.add(sportTypeColor)
            }
        }


        helper.getView<TextView>(R.id.tvWeekSportType).text =
            if (sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) StringDao.getString("sport_type_note") else StringDao.getString(
                "sport_type_note_month"
            )
        helper.getView<TextView>(R.id.tvTypeTitle).text = StringDao.getString("sport_type_title")

        val dataSet = PieDataSet(yValues, "")
        // There is no gap between slices, and a tapped slice would be lifted by only 1 pixel.
        dataSet.sliceSpace = 0f
        dataSet.iconsOffset = MPPointF(0F, 40F)
        dataSet.selectionShift = 1f

        // The list of colors stays aligned with `yValues`, as built in the loop above.
        dataSet.colors = colors
        dataSet.setDrawIcons(false)
        dataSet.setDrawValues(false) //不显示图表上的文字

        val piedata = PieData(dataSet)
        piedata.setValueTextSize(16f)
        piedata.setValueTextColor(Color.WHITE)

        // The center text is the localized title, a line break, then the total count followed by
        // the count unit.
        chartType?.centerText =
            StringDao.getString("sport_report_type_sport_times") + "\n" + totalTimes + StringDao.getString(
                "youxiaohuodong_ci"
            )
        chartType?.setCenterTextSize(16f)
        // 设置是否支持转动及相关属性
        chartType?.isRotationEnabled = false // 是否支持旋转
        chartType?.description?.isEnabled = false // 图表描述
        // A hole radius of 80 (percent of the radius) leaves the pie drawn as a thin ring around
        // the center text.
        chartType?.holeRadius = 80f // 中间空心半径的大小
        chartType?.setTransparentCircleRadius(60f)
        chartType?.setDrawEntryLabels(false) // 是否在扇形中显示标签
        chartType?.setHighlightPerTapEnabled(false) // 点击时不高亮扇形
        chartType?.rotationAngle = 0f // 旋转角度, 0为从正右方（3点钟）开始,负数为逆时针方向
        // Slices are sized as shares of the total, but value text is never drawn because
        // `setDrawValues(false)` was set on the data set.
        chartType?.setUsePercentValues(true) // 数值按百分比显示
        chartType?.legend?.isEnabled = false
        chartType?.setDrawRoundedSlices(true)
        chartType?.data = piedata
    }

    /**
     * 各运动类型详情
     *
     */
    fun dealwithRunType(
        helper: BaseViewHolder,
        item: SportWeekModel?,
        sportType: Int
    ) {

        // Sets the captions and values of one per-sport row. Defaults for duration and distance
        // are written first, then overwritten case by case for rope, cycling, mountain, swimming
        // and other. Values come from the `sportDatas` entry whose `skey` matches this row's type.
        // Here `sportType` is the item type passed from `convert`, not the report kind.
        helper.getView<TextView>(R.id.tvGroup1Label)?.text =
            StringDao.getString("sport_type_totaltime")
        helper.getView<TextView>(R.id.tvGroup2Label)?.text =
            StringDao.getString("sport_type_distance")
        helper.getView<TextView>(R.id.tvGroup1Unit)?.text =
            StringDao.getString("sport_situation_minit")
        helper.getView<TextView>(R.id.tvGroup2Unit)?.text =
            StringDao.getString("sport_type_longest_kilometre")

        // Rope has no distance, so group 2 becomes the single longest duration and its unit is
        // hidden.
        if (sportType == ITEM_TYPE_SPORT_WEEK_TYPE_ROPE) {
            helper.getView<TextView>(R.id.tvGroup2Label)?.text =
                StringDao.getString("sport_type_single maximum duration")
            helper.getView<TextView>(R.id.tvGroup2Unit)?.visibility = View.GONE
        }
        //非其他数值区域描述
        if (sportType != ITEM_TYPE_SPORT_WEEK_TYPE_OTHER) {
            // Default captions for groups 3 and 4 (pace and longest distance); the blocks below
            // overwrite them for cycling, mountain, swimming and rope.
            helper.getView<TextView>(R.id.tvGroup3Label)?.text =
                StringDao.getString("sport_type_speed_allocation")
            helper.getView<TextView>(R.id.tvGroup4Label)?.text =
                StringDao.getString("sport_type_longest_distance")
            helper.getView<TextView>(R.id.tvGroup3Unit)?.text =
                StringDao.getString("sport_gongli")
            helper.getView<TextView>(R.id.tvGroup4Unit)?.text =
                StringDao.getString("sport_type_longest_kilometre")

            // Cycling shows the fastest speed in km/h instead of pace.
            if (sportType == ITEM_TYPE_SPORT_WEEK_TYPE_CYCLING) {
                helper.getView<TextView>(R.id.tvGroup3Label)?.text =
                    StringDao.getString("sport_max_speed_ontime")
                helper.getView<TextView>(R.id.tvGroup3Unit)?.text =
                    StringDao.getString("sport_gonglixiaoshi")
            }

            // Mountain also switches group 3 to a speed caption in km/h.
            if (sportType == ITEM_TYPE_SPORT_WEEK_TYPE_MOUNTAIN) {
                helper.getView<TextView>(R.id.tvGroup3Label)?.text =
                    StringDao.getString("sport_type_word_speed")
                helper.getView<TextView>(R.id.tvGroup3Unit)?.text =
                    StringDao.getString("sport_gonglixiaoshi")
            }

            // Swimming moves distance into group 3 and shows total calories in group 2.
            if (sportType == ITEM_TYPE_SPORT_WEEK_TYPE_SWIMING) {
                helper.getView<TextView>(R.id.tvGroup2Label)?.text =
                    StringDao.getString("sport_report_type_total_heat")
                helper.getView<TextView>(R.id.tvGroup2Unit)?.text =
                    StringDao.getString("unit_kcal")

                helper.getView<TextView>(R.id.tvGroup3Label)?.text =
                    StringDao.getString("sport_type_distance")
                helper.getView<TextView>(R.id.tvGroup3Unit)?.text =
                    StringDao.getString("sport_type_longest_kilometre")
            }

            // Rope shows the jump count in group 3 and the longest streak in group 4, both with a
            // count unit.
            if (sportType == ITEM_TYPE_SPORT_WEEK_TYPE_ROPE) {
                helper.getView<TextView>(R.id.tvGroup3Label)?.text =
                    StringDao.getString("sport_type_count")
                helper.getView<TextView>(R.id.tvGroup4Label)?.text =
                    StringDao.getString("sport_type_maximum_jump")
                helper.getView<TextView>(R.id.tvGroup3Unit)?.text =
                    StringDao.getString("sport_type_unit")
                helper.getView<TextView>(R.id.tvGroup4Unit)?.text =
                    StringDao.getString("sport_type_unit")
            }

        } else {
            // The "other" row shows only duration and calories.
            helper.getView<TextView>(R.id.tvGroup1Unit)?.text =
                StringDao.getString("sport_situation_minit")
            helper.getView<TextView>(R.id.tvGroup2Unit)?.text =
                StringDao.getString("unit_kcal")
            helper.getView<TextView>(R.id.tvGroup2Label)?.text =
                StringDao.getString("sport_report_type_total_heat")
        }

        // Climb and descent captions only apply to cycling and mountain, the two types using the
        // `row3` layout.
        if (sportType == ITEM_TYPE_SPORT_WEEK_TYPE_CYCLING || sportType == ITEM_TYPE_SPORT_WEEK_TYPE_MOUNTAIN) {
            helper.getView<TextView>(R.id.tvGroup5Label)?.text =
                StringDao.getString("sport_leijipasheng")
            helper.getView<TextView>(R.id.tvGroup6Label)?.text =
                StringDao.getString("sport_type_cumulative_decline")
            helper.getView<TextView>(R.id.tvGroup5Unit)?.text =
                StringDao.getString("sport_type_meter")
            helper.getView<TextView>(R.id.tvGroup6Unit)?.text =
                StringDao.getString("sport_type_meter")
        }

        // Each value view is null-checked before use below, so a row layout without one of these
        // ids is skipped.
        val tvGroup1Value = helper.getView<TextView>(R.id.tvGroup1Value)
        val tvGroup2Value = helper.getView<TextView>(R.id.tvGroup2Value)
        val tvGroup3Value = helper.getView<TextView>(R.id.tvGroup3Value)
        val tvGroup4Value = helper.getView<TextView>(R.id.tvGroup4Value)
        val tvGroup5Value = helper.getView<TextView>(R.id.tvGroup5Value)
        val tvGroup6Value = helper.getView<TextView>(R.id.tvGroup6Value)

        // Maps the item type to the sport key (for example, the cycling type to "3"). The first
        // `sportDatas` entry with that `skey` is then used; if none matches, `type` stays null and
        // every value falls back to "- -" or null.
        val strType = getSportTypeIn(sportType)
        var type: SportDatasModel? = null
        if (item != null) {
            val data = item.sportDatas
            if (data != null) {
                if (data.isNotEmpty()) {
                    for (type2 in data) {
                        if (strType == type2.skey) {
                            type = type2
                            break
                        }
                    }

                    // Key "0" is the "other" row: duration, then calories, with 0.0 shown as "-
                    // -".
                    if (strType == "0") {
                        if (tvGroup1Value != null) {
                            tvGroup1Value.text = durationText(type)
                        }
                        if (tvGroup2Value != null) {
                            val consume = type?.consume
                            tvGroup2Value.text =
                                (if (consume != null)
                                    if (consume.compareTo(0.0) == 0)
                                        "- -"
                                    else
                                        MathUtils.formatDouble(consume)
                                else
                                    "- -").toString()
                        }
                    } else {
                        // For all other sports, groups 1 and 2 start as duration and distance;
                        // later blocks may overwrite group 2 for rope and swimming.
                        if (tvGroup1Value != null) {
                            tvGroup1Value.text = durationText(type)
                        }
                        if (tvGroup2Value != null) {
                            val distance = type?.distance
                            tvGroup2Value.text =
                                (if (distance != null)
                                    if (distance.compareTo(0.0) == 0)
                                        "- -"
                                    else
                                        MathUtils.formatDouble(distance)
                                else
                                    "- -").toString()
                        }

                        if (sportType != ITEM_TYPE_SPORT_WEEK_TYPE_OTHER) {
                            if (tvGroup3Value != null) {
                                // Pace is formatted by `TimeUtils.doubleToString`; a null pace
                                // sets the text to null.
                                val fastestPace = type?.fastestPace
                                tvGroup3Value.text =
                                    fastestPace?.let { TimeUtils.doubleToString(it) }
                            }
                            if (tvGroup4Value != null) {
                                val longestDistance = type?.longestDistance
                                tvGroup4Value.text =
                                    (if (longestDistance != null)
                                        if (longestDistance.compareTo(0.0) == 0)
                                            "- -"
                                        else
                                            MathUtils.formatDouble(longestDistance)
                                    else
                                        "- -").toString()
                            }
                        }

                        // Rope overwrites groups 2 to 4. If `maxDuration` or `times` is null, the
                        // distance or pace written above stays in place.
                        if (sportType == ITEM_TYPE_SPORT_WEEK_TYPE_ROPE) {
                            type?.let {
                                //单次更高持续时长
                                val maxDuration = it.maxDuration
                                if (maxDuration != null) {
                                    if (maxDuration == 0)
                                        tvGroup2Value?.text = "- -"
                                    else
                                        tvGroup2Value?.text = TimeUtils.second2Time(maxDuration.toLong())
                                }

                                //总计跳绳
                                val times = it.times
                                if (times != null) {
                                    tvGroup3Value?.text =
                                        if (times == 0) "- -" else times.toString()
                                }
                            }

                            //最大连跳数
                            if (tvGroup4Value != null) {
                                // Any null along the chain, or a zero streak, shows "- -".
                                tvGroup4Value.text = type?.maxContinuousJump?.let { num ->
                                    if (num == 0)
                                        "- -"
                                    else
                                        num
                                }?.toString() ?: "- -"
                            }
                        }

                        //游泳
                        if (sportType == ITEM_TYPE_SPORT_WEEK_TYPE_SWIMING) {
                            // Swimming overwrites group 2 with calories and group 3 with distance;
                            // null or 0.0 show "- -".
                            if (tvGroup2Value != null) {
                                val consume = type?.consume
                                tvGroup2Value.text =
                                    consume?.let {
                                        if (it.compareTo(0.0) == 0)
                                            "- -"
                                        else
                                            MathUtils.formatDouble(it)
                                    } ?: "- -"
                            }

                            if (tvGroup3Value != null) {
                                val distance = type?.distance
                                tvGroup3Value.text =
                                    distance?.let {
                                        if (it.compareTo(0.0) == 0)
                                            "- -"
                                        else
                                            MathUtils.formatDouble(it)
                                    } ?: "- -"
                            }
                        }

                        //骑行 爬山 累计爬升、下降
                        if (sportType == ITEM_TYPE_SPORT_WEEK_TYPE_CYCLING || sportType == ITEM_TYPE_SPORT_WEEK_TYPE_MOUNTAIN) {
                            // Speed replaces the pace written above for both cycling and mountain.
                            if (tvGroup3Value != null) {
                                val fastestSpeed = type?.fastestSpeed
                                tvGroup3Value.text =
                                    fastestSpeed?.let { TimeUtils.doubleToString(it) }
                            }

                            if (tvGroup4Value != null) {
                                val longestDistance = type?.longestDistance
                                tvGroup4Value.text =
                                    longestDistance?.let {
                                        if (it.compareTo(0.0) == 0)
                                            "- - "
                                        else
                                            MathUtils.formatDouble(it)
                                    } ?: "- -"
                            }

                            if (tvGroup5Value != null) {
                                // A null climb sets the text to null; zero shows "- -".
                                val accumulatedClimb = type?.accumulatedClimb
                                tvGroup5Value.text =
                                    accumulatedClimb?.let {
                                        if (it == 0)
                                            "- -"
                                        else
                                            it.toString()
                                    }
                            }

                            if (tvGroup6Value != null) {
                                val accumulatedDecrease = type?.accumulatedDecrease
                                tvGroup6Value.text =
                                    if (accumulatedDecrease != null)
                                        if (accumulatedDecrease == 0)
                                            "- -"
                                        else
                                            accumulatedDecrease.toString()
                                    else
                                        null

                            }
                        }

                        //山地越野
                        if (sportType == ITEM_TYPE_SPORT_WEEK_TYPE_MOUNTAIN && tvGroup3Value != null) {
                            // Mountain rows reach this after the speed block, and fastestSpeed is
                            // what finally stays in tvGroup3Value.
                            val fastestSpeed = type?.fastestSpeed
                            tvGroup3Value.text = fastestSpeed?.let { TimeUtils.doubleToString(it) }
                        }
                    }
                }
                // The title comes from the matched entry's `skey`, so a row with no matching entry
                // gets a null title. It is only set when `item` and `sportDatas` are non-null.
                helper.getView<TextView>(R.id.tvSportTypeName)?.text =
                    if (type != null) {
                        val skey = type.skey
                        if (skey != null) {
                            getSportTypeNmae(skey)
                        } else {
                            null
                        }
                    } else
                        null
            }
        }
    }

    //有效时长
    private fun durationText(type: SportDatasModel?): CharSequence {
        // A null duration shows "- -". Otherwise it is divided by 60, so 150 becomes 2.5 before
        // formatting, and zero shows "- -".
        val duration = type?.duration ?: return "- -"
        val m = duration / 60.0f
        return if (m.toDouble() == 0.0) "- -" else {
            MathUtils.parseFloat(m, 2, 1).toString()
        }
    }

    /**
     * Sport key to localized name. Key "7" is not mapped here and, like any unknown key, gives an
     * empty string.
     */
    private fun getSportTypeNmae(type: String): String {
        return when (type) {
            "1" -> StringDao.getString("sport_report_type_run")
            "2" -> StringDao.getString("sport_report_type_walk")
            "3" -> StringDao.getString("sport_report_type_bycling")
            "4" -> StringDao.getString("sport_report_type_swiming")
            "5" -> StringDao.getString("sport_report_type_mountain")
            "6" -> StringDao.getString("sport_report_type_rope")
            "0" -> StringDao.getString("sport_report_type_other")
            else -> ""
        }
    }

    /**
     * Fills the medal tail: a week or month title, a tail image, and the medal list adapter.
     */
    private fun dealwithRUnTail(helper: BaseViewHolder, item: SportWeekModel?) {
        helper.getView<TextView>(R.id.tvWeekSportType).text =
            if (sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) StringDao.getString("sport_report_medal_info") else StringDao.getString(
                "sport_report_medal_info_month"
            )
        helper.getView<TextView>(R.id.tvTypeTitle)?.text =
            StringDao.getString("sport_report_medal_info_desc")
        val lvHistoryMedal = helper.getView<ExpandListView>(R.id.lvHistoryMedal)

        // This check compares against the month constant, whereas the other binders compare
        // against the week constant.
        val tailImg =
            if (sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_MONTH) R.mipmap.ic_sport_tail_month else R.mipmap.ic_sport_tail
        helper.getView<ImageView>(R.id.ivSportTail).setImageResource(tailImg)

        // An adapter is only set when the medal list is present, so a null `medals` leaves
        // whatever adapter the view already had.
        if (lvHistoryMedal != null) {
            val list = ArrayList<MedalsModel>()
            if (item != null) {
                val medals = item.medals
                if (medals != null) {
                    list.addAll(medals)

                    // The flag passed to `HistoryMedalAdapter` is true exactly when one medal is
                    // present.
                    val hasComplete = medals.size == 1
                    val adapter = HistoryMedalAdapter(list, mContext, hasComplete)
                    lvHistoryMedal.setAdapter(adapter)
                }
            }
        }
    }

    /**
     * Maps detail-row item types to sport keys "0" to "6". These are the same keys
     * `getSportTypeNmae` turns into names, and any other type gives "".
     */
    private fun getSportTypeIn(data: Int): String {
        return when (data) {
            // 7 和 9 骑行爬山
            ITEM_TYPE_SPORT_WEEK_TYPE_RUNNING -> "1"
            ITEM_TYPE_SPORT_WEEK_TYPE_WALK -> "2"
            ITEM_TYPE_SPORT_WEEK_TYPE_CYCLING -> "3"
            ITEM_TYPE_SPORT_WEEK_TYPE_SWIMING -> "4"
            ITEM_TYPE_SPORT_WEEK_TYPE_MOUNTAIN -> "5"
            ITEM_TYPE_SPORT_WEEK_TYPE_ROPE -> "6"
            ITEM_TYPE_SPORT_WEEK_TYPE_OTHER -> "0"
            else -> ""
        }
    }

}

/*
 * Binds a sport report into a multi-type list, in week or month form depending on the sportType
 * given at construction. convert sends each SportReportShowModel, by its itemType, to one binder
 * that reads the row's SportWeekModel. The rows are a header with average steps and a daily step
 * bar chart, a situation block with duration and calorie totals plus two distribution lists, a pie
 * of sport counts with a legend, per-sport detail rows, and a medal tail. showTime, beginTime and
 * endTime are shared mutable state read at bind time, so the update methods must run before the
 * rows bind, or those rows must be bound again. With an empty beginTime the step chart and the
 * distribution lists are not filled.
 */
package com.evdevan.module.report.ui.weekly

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
import com.evdevan.module.report.R
import com.evdevan.xunoversea.mibrofit.view.sport.KvalueModel
import com.evdevan.xunoversea.mibrofit.view.sport.MedalsModel
import com.evdevan.xunoversea.mibrofit.view.sport.SportDatasModel
import com.evdevan.xunoversea.mibrofit.view.sport.SportWeekModel
import com.evdevan.xunoversea.mibrofit.view.sport.StepListModel
import com.evdevan.module.report.ui.weekly.history.SportsWeeklyHistoryAc
import com.evdevan.xunoversea.mibrofit.widget.sport.ExpandListView
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.BizUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import com.evdevan.xunoversea.mibrofit.base.utils.chart.HomeFeatureChartUtils
import com.evdevan.module.common.math.MathUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.NightModeManager
import java.util.Locale

/**
 * sportType is compared with SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK, and once with
 * SPORT_HISTORY_TYPE_MONTH, to choose week or month layouts, labels and sizes. mContent is used
 * only to inflate pie legend rows; the other binders use the inherited mContext.
 * progressBarMaxWidth is handed unchanged to the two distribution adapters.
 */
class SportWeeklyAdapter(var data : ArrayList<SportReportShowModel>, var mContent: Context,
                         var showTime:String = "",var sportType:Int,var beginTime : String = "",var endTime : String="",var progressBarMaxWidth:Int = 0)
    : BaseMultiItemQuickAdapter<SportReportShowModel, BaseViewHolder>(data){
       /**
        * Item type ids 5 to 11 are also passed into dealwithRunType as its sportType and mapped to
        * data keys by getSportTypeIn, which compares sportType against these constants, so
        * renumbering them changes which row shows which fields.
        */
       companion object{
           /**
            * The head, tail, situation and pie-head types (1 to 4) each have their own binder in
            * convert; their numbers only need to differ from each other and from the sport row
            * types 5 to 11.
            */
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
           /**
            * Number of daily slots in week mode; in the step chart, month mode uses the day count
            * of beginTime's month instead.
            */
           const val WEEK_DATA_SIZE = 7;
       }

    /**
     * Layouts are picked once here from sportType and the app language, so a later change of
     * either does not switch the registered layouts; only the labels set at bind time follow it.
     */
    init {
        var headLayout : Int
        //月历史活动类型的头布局不一样
        headLayout = if(sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK){
            R.layout.report_layout_sport_head
        }else{
            // Only "zh_cn" and "zh_tr" get the plain month head layout; every other language
            // string gets the _eng variant. dealWithHead uses the same test to pick the header
            // background.
            val language = BizUtils.getLanguageStr()
            if (language == "zh_cn" || language == "zh_tr") {
                R.layout.report_layout_sport_head_month
            }else{
                R.layout.report_layout_sport_head_month_eng
            }
        }
        // The head and situation layouts vary with the report length; the remaining types get one
        // fixed layout each.
        addItemType(ITEM_TYPE_SPORT_WEEK_HEAD,headLayout)
        addItemType(ITEM_TYPE_SPORT_WEEK_SITUATION,if(sportType ==SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK){R.layout.report_layout_sport_week_situation} else {R.layout.report_layout_sport_week_situation_mon})
        addItemType(ITEM_TYPE_SPORT_WEEK_TYPE,R.layout.report_layout_sport_week_type_head)
        // Running, walking, swimming and rope rows share row2, cycling and mountain share row3,
        // and other uses row1. dealwithRunType writes groups 5 and 6 only for cycling and
        // mountain, the row3 types, and reaches all group views through safe calls.
        addItemType(ITEM_TYPE_SPORT_WEEK_TYPE_RUNNING,R.layout.report_layout_sport_week_row2)
        addItemType(ITEM_TYPE_SPORT_WEEK_TYPE_WALK,R.layout.report_layout_sport_week_row2)
        addItemType(ITEM_TYPE_SPORT_WEEK_TYPE_CYCLING,R.layout.report_layout_sport_week_row3)
        addItemType(ITEM_TYPE_SPORT_WEEK_TYPE_SWIMING,R.layout.report_layout_sport_week_row2)
        addItemType(ITEM_TYPE_SPORT_WEEK_TYPE_MOUNTAIN,R.layout.report_layout_sport_week_row3)
        addItemType(ITEM_TYPE_SPORT_WEEK_TYPE_ROPE,R.layout.report_layout_sport_week_row2)
        addItemType(ITEM_TYPE_SPORT_WEEK_TYPE_OTHER,R.layout.report_layout_sport_week_row1)
        addItemType(ITEM_TYPE_SPORT_WEEK_TAIL,R.layout.report_layout_sport_tail)
    }

    /**
     * Only stores the text; dealWithHead copies it into tvTimeInfo the next time the head row
     * binds.
     */
    fun updateTimeInfo(info:String){
        this.showTime = info
    }

    /**
     * beginTime must look like yyyy-MM-dd. dealWithHead takes the year from the text before the
     * first '-' and the month from the text between the first and last '-', and both must parse as
     * Int. The pair also goes to TimeUtils.getDays, whose list is indexed from 0 up to 7 or the
     * month's day count, so the range must yield at least that many days.
     */
    fun updateBeginAndEndTime(bt:String,et:String){
        this.beginTime = bt
        this.endTime = et
    }
    /**
     * A null item makes the when match nothing, leaving the holder as it was. Types 5 to 11 all go
     * to dealwithRunType with itemType as its third argument, which that method reads in place of
     * the week/month field of the same name.
     */
    override fun convert(helper: BaseViewHolder, item: SportReportShowModel?) {
        when(item?.itemType) {
            ITEM_TYPE_SPORT_WEEK_HEAD -> dealWithHead(helper, item.mData)
            ITEM_TYPE_SPORT_WEEK_SITUATION -> dealwithSitation(helper,item.mData)
            ITEM_TYPE_SPORT_WEEK_TYPE -> dealwithSitationTypeHead(helper,item.mData)
            ITEM_TYPE_SPORT_WEEK_TYPE_RUNNING -> dealwithRunType(helper,item.mData,item.itemType)
            ITEM_TYPE_SPORT_WEEK_TYPE_WALK -> dealwithRunType(helper,item.mData,item.itemType)
            ITEM_TYPE_SPORT_WEEK_TYPE_CYCLING -> dealwithRunType(helper,item.mData,item.itemType)
            ITEM_TYPE_SPORT_WEEK_TYPE_SWIMING -> dealwithRunType(helper,item.mData,item.itemType)
            ITEM_TYPE_SPORT_WEEK_TYPE_MOUNTAIN -> dealwithRunType(helper,item.mData,item.itemType)
            ITEM_TYPE_SPORT_WEEK_TYPE_ROPE -> dealwithRunType(helper,item.mData,item.itemType)
            ITEM_TYPE_SPORT_WEEK_TYPE_OTHER -> dealwithRunType(helper,item.mData,item.itemType)
            ITEM_TYPE_SPORT_WEEK_TAIL -> dealwithRUnTail(helper,item.mData)
        }
    }

    /**
     * Fills the header in two stages: first the text fields from item, then, only if beginTime is
     * set, a bar chart with one bar per day and a dashed line at the step target. The early return
     * on an empty beginTime also skips the title and unit labels set at the end.
     */
    fun dealWithHead(helper: BaseViewHolder, item: SportWeekModel?) {
        val ivHead = helper.getView<ImageView>(R.id.ivHead)
        val tvNickName = helper.getView<TextView>(R.id.tvNickName)
        val tvTimeInfo = helper.getView<TextView>(R.id.tvTimeInfo)
        val bChartStep = helper.getView<BarChart>(R.id.bChartStep)
        val ivTopBg = helper.getView<ImageView>(R.id.ivTopBg)
        val language = BizUtils.getLanguageStr()
        // Background art depends on both report length and language: four images cover week or
        // month crossed with Chinese or other languages.
        if (sportType ==SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK){
            if (language == "zh_cn" || language == "zh_tr") {
                ivTopBg.setImageResource(R.mipmap.sport_week)
            }else{
                ivTopBg.setImageResource(R.mipmap.sport_week_eng)
            }
        }else{
            if (language == "zh_cn" || language == "zh_tr") {
                ivTopBg.setImageResource(R.mipmap.sport_month)
            }else{
                ivTopBg.setImageResource(R.mipmap.sport_month_eng)
            }
        }
        Glide.with(mContext).load(item?.avatar).into(ivHead)
        tvNickName.text = item?.nickName
        tvTimeInfo.text = showTime
        val dayNumberUnit = StringDao.getStringId(R.string.unit_bu)
        val dayNumberValue = item?.avgStep

        // avgStep null or 0 shows "- -"; a value such as 8500 shows as "8500".
        helper.getView<TextView>(R.id.tvWeekDayNumber).text = (dayNumberValue?.takeIf { it != 0 } ?: "- -").toString()

        val dayNumberChangeValue = item?.newAddStep
        // Gains get an explicit sign: 500 gives "+500", -300 gives "-300" from the number's own
        // minus sign, and 0 or null gives "- -".
        if (dayNumberChangeValue!=null){
            when {
                dayNumberChangeValue > 0 -> {
                    helper.getView<TextView>(R.id.tvWeekStepChange).text = "+$dayNumberChangeValue"
                }
                dayNumberChangeValue < 0 -> {
                    helper.getView<TextView>(R.id.tvWeekStepChange).text = "$dayNumberChangeValue"
                }
                else -> {
                    helper.getView<TextView>(R.id.tvWeekStepChange).text = "- -"
                }
            }
        }else{
            helper.getView<TextView>(R.id.tvWeekStepChange).text = "- -"
        }
        val targetStep = item?.targetStep
        helper.getView<TextView>(R.id.tvWeekTarget).text = StringDao.getStringId(R.string.sport_mubiao) + ":${targetStep}${dayNumberUnit}"
        var stepList = item?.stepList
        // Without beginTime there is no year and month to size the chart, so binding stops here.
        if(beginTime.isEmpty()) return
        // The year is the text up to the first '-' and the month the text between the first and
        // last '-'; for a yyyy-MM-dd string these are the first and middle fields.
        val year = beginTime!!.substring(0,beginTime!!.indexOf("-")).toInt()
        val month =  beginTime!!.substring(beginTime!!.indexOf("-")+1,beginTime!!.lastIndexOf("-")).toInt()
        val monthDays = TimeUtils.getDaysOfMonth(year,month)
        //补全没有的数据
        if(stepList==null||stepList.size!=(if(sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) WEEK_DATA_SIZE else monthDays)){
            var dList = stepList ?: ArrayList()
            val tempList = ArrayList<StepListModel>()
            // getDays supplies the calendar days of the range, and one zero-step placeholder is
            // built per slot so every day has a bar.
            val list = TimeUtils.getDays(beginTime,endTime)
            val size = if(sportType ==SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK)  WEEK_DATA_SIZE else monthDays
            for( i in 0 until size){
                val time = list[i]
                tempList.add(StepListModel(time,0))
            }
            // With no data at all, the placeholders themselves become the source list, so the
            // merge below matches each slot to itself and every bar stays at 0.
            if(dList.isEmpty()) dList = tempList
            // Each slot takes the first received model whose appTime equals the slot's day.
            // Received days outside the range are dropped, and duplicates after the first are
            // ignored. Example: a week with data for two days yields five zero bars and two real
            // ones, in date order.
            tempList.forEachIndexed { index, stepListModel ->
                for (model in dList) {
                    if(stepListModel.appTime == model.appTime){
                       tempList[index] = model
                       break
                    }
                }
            }
            stepList = tempList
        }
        // maxStep is taken over the padded list, so zero-filled days never raise it.
        val maxStep = stepList.maxOf { it.stepCount }
        // Same day count as the padding target, so the chart is sized to the padded list.
        val size = if(sportType ==SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) WEEK_DATA_SIZE else monthDays
        // initWeekBarChart gets the larger of the highest day and the target. 12000 steps against
        // an 8000 target passes 12000, while 5000 against 8000 passes 8000, keeping the target
        // line inside the plotted range.
        val xMaxXVal = if(maxStep >= targetStep!!) {
            maxStep
        } else {
            item!!.targetStep
        }
        if (xMaxXVal != null) {
            HomeFeatureChartUtils.initWeekBarChart(bChartStep,size,xMaxXVal)
        }
        // Bars use the day index as x and the step count as y; days at or above the target are
        // built with an extra data argument of 3, and the others without it.
        val values: ArrayList<BarEntry> = arrayListOf()
        stepList.let {
            it.forEachIndexed { i, model ->
                if(stepList[i].stepCount >= item?.targetStep!!){
                    values.add(BarEntry(i.toFloat(),(model.stepCount!!).toFloat(),3))
                }else{
                    values.add(BarEntry(i.toFloat(),(model.stepCount!!).toFloat()))
                }
            }
        }
        val set1 = BarDataSet(values, "")

        // Bar colors come from two color resources resolved against the chart's own context.
        val colors = arrayListOf(ContextCompat.getColor(bChartStep.context, R.color.sport_week_chart_status),ContextCompat.getColor(bChartStep.context, R.color.sport_week_chart_status_press))
        set1.colors = colors

        val data1 = BarData(set1)

        // Bars sit one x unit apart, so a width of 0.36 leaves about two thirds of each slot
        // empty.
        data1.barWidth = 0.36f

        bChartStep.visibility = View.VISIBLE


        // Axis labels are read from the same padded list, so label i names the day of bar i.
        showBarcharText(bChartStep,stepList,monthDays)
        //刻度线
        val ll = targetStep?.let { LimitLine(it.toFloat()) }

        // Limit lines are cleared in both branches because the chart view is reused when the row
        // rebinds; without the clear, each bind would add another target line. A target of 0
        // leaves no line.
        if (item?.targetStep == 0) {
            bChartStep.axisLeft.removeAllLimitLines()
        } else {
            bChartStep.axisLeft.removeAllLimitLines()
            ll?.apply {
                lineColor = ContextCompat.getColor(bChartStep.context, R.color.sport_week_chart_line)
                lineWidth = 0.5f
                enableDashedLine(10f, 10f, 0f)
                labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM
                bChartStep.axisLeft.addLimitLine(this)
            }
        }
         //设置数据
        bChartStep.data = data1

        // Hides the chart when the list has no days.
        if (stepList.isEmpty()) {
            bChartStep.visibility = View.INVISIBLE
        }
        // Titles and notes switch between week and month wording; the step unit is used for both
        // the average and its change.
        helper.getView<TextView>(R.id.tvWeekStepNumber).text = StringDao.getStringId( if(sportType ==SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) R.string.sport_step_situation else R.string.sport_situation_month)
        helper.getView<TextView>(R.id.tvWeekNote).text = StringDao.getStringId(R.string.sport_note)
        helper.getView<TextView>(R.id.tvWeekDayNote).text = StringDao.getStringId(if(sportType ==SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) R.string.tizhong_benzhourijun else R.string.tizhong_benyuerijun)
        helper.getView<TextView>(R.id.tvWeek).text = StringDao.getStringId(if(sportType ==SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) R.string.sport_pre_week_note else R.string.sport_report_cpm_pre)
        helper.getView<TextView>(R.id.tvWeekDayNumberUnit).text =  dayNumberUnit
        helper.getView<TextView>(R.id.tvWeekDayNumberChangeUnit).text =  dayNumberUnit
    }


    /**
     * Installs an x-axis formatter that captures strList and sportType. In week mode, indices 0 to
     * 6 are labelled with their day and any other index falls back to the library default. In
     * month mode only 0, 7, 14, 21 and the last day (monthDays - 1) get labels; in a 30-day month,
     * for example, index 29 is labelled while 27, 28 and 30 stay blank.
     */
    private fun showBarcharText(mBarChart: BarChart, strList: List<StepListModel>,monthDays:Int) {
        mBarChart.xAxis.valueFormatter = object : ValueFormatter(){
            override fun getAxisLabel(value: Float, axis: AxisBase): String {
                return if(sportType ==SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) {
                    when(value.toInt()) {
                        0 -> TimeUtils.timeStrToOneWayMd(strList[0].appTime)
                        1 -> TimeUtils.timeStrToOneWayMd(strList[1].appTime)
                        2 -> TimeUtils.timeStrToOneWayMd(strList[2].appTime)
                        3 -> TimeUtils.timeStrToOneWayMd(strList[3].appTime)
                        4 -> TimeUtils.timeStrToOneWayMd(strList[4].appTime)
                        5 -> TimeUtils.timeStrToOneWayMd(strList[5].appTime)
                        6 -> TimeUtils.timeStrToOneWayMd(strList[6].appTime)
                        else -> super.getAxisLabel(value, axis)
                    }
                }else{
                    when(value.toInt()) {
                        0 -> TimeUtils.timeStrToOneWayMd(strList[0].appTime)
                        7 -> TimeUtils.timeStrToOneWayMd(strList[7].appTime)
                        14 -> TimeUtils.timeStrToOneWayMd(strList[14].appTime)
                        21 -> TimeUtils.timeStrToOneWayMd(strList[21].appTime)
                        // Each of these four cases labels its index only when it is monthDays - 1;
                        // with 31 days only index 30 prints, and 27 to 29 return "".
                        27 -> if(monthDays == 28)  TimeUtils.timeStrToOneWayMd(strList[27].appTime) else ""
                        28 -> if(monthDays == 29)  TimeUtils.timeStrToOneWayMd(strList[28].appTime) else ""
                        29 -> if(monthDays == 30)  TimeUtils.timeStrToOneWayMd(strList[29].appTime) else ""
                        30 -> if(monthDays == 31)  TimeUtils.timeStrToOneWayMd(strList[30].appTime) else ""
                        else -> ""
                    }

                }
            }

        }
    }

    /**
     * Fills the situation block: the total and change for exercise time and for calories, then two
     * ExpandListViews, one for the duration distribution and one for the calorie distribution. In
     * week mode each list is padded to the range's days when short.
     */
    fun dealwithSitation(helper: BaseViewHolder, item: SportWeekModel?) {
        val tvWeekTotalTime = helper.getView<TextView>(R.id.tvWeekTotalTime)
        val tvWeekAddTime = helper.getView<TextView>(R.id.tvWeekAddTime)
        val tvWeekTotalHeat = helper.getView<TextView>(R.id.tvWeekTotalHeat)
        val tvWeekAddHeat = helper.getView<TextView>(R.id.tvWeekAddHeat)
        val elvData1 = helper.getView<ExpandListView>(R.id.elvData1)
        val elvData2 = helper.getView<ExpandListView>(R.id.elvData2)

        item?.sportDuration?.let {
            if(it > 0){
                // sportDuration is divided by 60 and shown with the minutes unit; 5400 becomes 90
                // before MathUtils.parseFloat formats it. Zero or null shows "- -".
                val distance = MathUtils.parseFloat(it/60f, 2,1)
                tvWeekTotalTime.text = "" + distance
            }else{
                tvWeekTotalTime.text = "- -"
            }
        } ?: run {
            tvWeekTotalTime.text = "- -"
        }

        // The duration change follows the same sign rule as steps: 1800 shows as "+" plus the
        // formatted 30, -1800 keeps its minus, and 0 or null shows "- -".
        item?.newAddDuration?.let {
            if(it > 0){
                val distance = MathUtils.parseFloat(it/60f, 2,1)
                tvWeekAddTime.text = "+$distance"
            }else if(it < 0){
                val distance = MathUtils.parseFloat(it/60f, 2,1)
                tvWeekAddTime.text = distance.toString()
            }else{
                tvWeekAddTime.text = "- -"
            }
        } ?: run {
            tvWeekAddTime.text = "- -"
        }

        // Calories are shown without conversion, and only positive totals are printed.
        item?.consume?.let {
            if(it > 0){
                tvWeekTotalHeat.text = "$it"
            }else{
                tvWeekTotalHeat.text =  "- -"
            }
        } ?: run {
            tvWeekTotalHeat.text =  "- -"
        }

        // Calorie change: positive gets "+", negative keeps its minus, and zero or null shows "-
        // -".
        item?.newAddCalorie?.let {
            if(it > 0){
                tvWeekAddHeat.text = "+$it"
            }else if(it < 0){
                tvWeekAddHeat.text = "$it"
            }else{
                tvWeekAddHeat.text = "- -"
            }
        } ?: run {
            tvWeekAddHeat.text = "- -"
        }

        //运动状况
        helper.getView<TextView>(R.id.tvWeekSportSituation).text =  StringDao.getStringId(if(sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) R.string.sport_situation else R.string.sport_report_current_month_situation)
        helper.getView<TextView>(R.id.tvWeekNoteSituation).text =  StringDao.getStringId(if(sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) R.string.sport_situation1 else R.string.sport_report_current_month_note)
        helper.getView<TextView>(R.id.tvWeekTotalTimeNote).text =  StringDao.getStringId(R.string.sport_situation2)
        helper.getView<TextView>(R.id.tvWeekPre).text =  StringDao.getStringId(if(sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) R.string.sport_pre_week_note else R.string.sport_report_cpm_pre)
        helper.getView<TextView>(R.id.tvTimeUnit1).text =  StringDao.getStringId(R.string.unit_fenzhong)
        helper.getView<TextView>(R.id.tvWeekUnit2).text =  StringDao.getStringId(R.string.unit_fenzhong)
        helper.getView<TextView>(R.id.tvMonthLayout).text =  StringDao.getStringId(if(sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) R.string.sport_report_type_data_layout_week_time else R.string.sport_report_type_data_layout_month_time)
        helper.getView<TextView>(R.id.tvMonthLayout2).text =  StringDao.getStringId(if(sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) R.string.sport_report_type_data_layout_week_heat else R.string.sport_report_type_data_layout_month_heat)
        helper.getView<TextView>(R.id.tvWeekTotalHeatNote).text =  StringDao.getStringId(R.string.sport_situation_total )
        helper.getView<TextView>(R.id.tvHeatPre).text =  StringDao.getStringId(if(sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) R.string.sport_pre_week_note else R.string.sport_report_cpm_pre)
        helper.getView<TextView>(R.id.tvHeatUnit1).text =  StringDao.getStringId(R.string.unit_kcal)
        helper.getView<TextView>(R.id.tvHeatUnit2).text =  StringDao.getStringId(R.string.unit_kcal)


        // Scale handed to the duration adapter. It is replaced by the largest v when the list has
        // entries, and the empty-list paths pass a literal 100 instead.
        var maxPaceValue = 100
        item?.durationDistribution?.let { pace ->
            if(beginTime.isEmpty()) return
            if(pace.isNotEmpty()){
                // Linear scan for the largest v; with <= the last of several equal maxima is kept,
                // and only its v is used.
                var maxItem = pace[0]
                pace.forEach {
                    if(maxItem.v <= it.v){
                        maxItem = it
                    }
                }
                maxPaceValue = maxItem.v
                if(sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK){
                    // Week mode pads lists shorter than 7: each day of the range gets the received
                    // entry with an equal k, or a zero entry. Lists of 7 or more, and every
                    // month-mode list, go to the adapter unchanged.
                    val newPaceList = if(pace.size < WEEK_DATA_SIZE){
                        val fillList = ArrayList<KvalueModel>()
                        val list = TimeUtils.getDays(beginTime,endTime)
                        for( i in 0 until WEEK_DATA_SIZE){
                            val time = list[i]
                            fillList.add(KvalueModel(time,0))
                        }
                        fillList.forEachIndexed { index, stepListModel ->
                            for (model in pace) {
                                if(stepListModel.k == model.k){
                                    fillList[index] = model
                                    break
                                }
                            }
                        }
                        fillList
                    }else{
                        pace
                    }
                    elvData1.adapter = SportReportDistributionAdapter(newPaceList, mContext,sportType,maxPaceValue,progressBarMaxWidth)
                }else{
                    elvData1.adapter = SportReportDistributionAdapter(pace, mContext,sportType,maxPaceValue,progressBarMaxWidth)
                }

            }else{
                // An empty list still yields seven zero entries taken from the range, with a scale
                // of 100, so the view shows rows instead of nothing.
                val list = TimeUtils.getDays(beginTime,endTime)
                val sportList = ArrayList<KvalueModel>()
                for( i in 0 until WEEK_DATA_SIZE){
                    val time = list[i]
                    sportList.add(KvalueModel(time,0))
                }
                elvData1.adapter = SportReportDistributionAdapter(sportList, mContext,sportType,100,progressBarMaxWidth)
            }
        } ?: run {
            // A null distribution is handled like an empty one when beginTime is set; with an
            // empty beginTime, the list view keeps whatever adapter it had from an earlier bind.
            if(beginTime.isNotEmpty()){
                val list = TimeUtils.getDays(beginTime,endTime)
                val sportList = ArrayList<KvalueModel>()
                for( i in 0 until WEEK_DATA_SIZE){
                    sportList.add(KvalueModel(list[i],0))
                }
                elvData1.adapter = SportReportDistributionAdapter(sportList, mContext,sportType,100,progressBarMaxWidth)
            }
        }
        // Mirrors the duration handling for calories, with the same padding and the same early
        // return; here the largest v is passed straight to SportReportHeatAdapter.
        item?.consumeDistribution?.let { consume ->
            if(beginTime.isEmpty()) return
            if(consume.isNotEmpty()){
                var maxItem = consume[0]
                consume.forEach {
                    if(maxItem.v <= it.v){
                        maxItem = it
                    }
                }
                if(sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK){
                    val newConsumeList = if(consume.size < WEEK_DATA_SIZE){
                        val fillList = ArrayList<KvalueModel>()
                        val list = TimeUtils.getDays(beginTime,endTime)
                        for( i in 0 until WEEK_DATA_SIZE){
                            val time = list[i]
                            fillList.add(KvalueModel(time,0))
                        }
                        fillList.forEachIndexed { index, stepListModel ->
                            for (model in consume) {
                                if(stepListModel.k == model.k){
                                    fillList[index] = model
                                    break
                                }
                            }
                        }
                        fillList
                    }else{
                        consume
                    }
                    elvData2.adapter = SportReportHeatAdapter(newConsumeList, mContext, sportType, maxItem.v, progressBarMaxWidth)
                }else{
                    elvData2.adapter = SportReportHeatAdapter(consume, mContext, sportType, maxItem.v,progressBarMaxWidth)
                }
            }else{
                val list = TimeUtils.getDays(beginTime,endTime)
                val distanceList = ArrayList<KvalueModel>()
                for( i in 0 until WEEK_DATA_SIZE){
                    val time = list[i]
                    distanceList.add(KvalueModel(time,0))
                }
                elvData2.adapter = SportReportHeatAdapter(distanceList, mContext,sportType,100,progressBarMaxWidth)
            }
        } ?: run {
            if(beginTime.isNotEmpty()){
                val list = TimeUtils.getDays(beginTime,endTime)
                val distanceList = ArrayList<KvalueModel>()
                for( i in 0 until WEEK_DATA_SIZE){
                    distanceList.add(KvalueModel(list[i],0))
                }
                elvData2.adapter = SportReportHeatAdapter(distanceList, mContext,sportType,100,progressBarMaxWidth)
            }
        }

    }

    /**
     * Builds the sport-type breakdown: one legend row and one pie slice per sport with a positive
     * count, plus the total count in the pie's centre.
     */
    fun dealwithSitationTypeHead(helper: BaseViewHolder, item: SportWeekModel?){
        val sportTimes = item?.sportTimes

        val entries = ArrayList<PieEntry>()
        val llSportTypeStub = helper.getView<LinearLayout>(R.id.llSportTypeStub)
        val pieChart = helper.getView<PieChart>(R.id.pcType)
        //饼状图颜色设置
        val itemColor = arrayListOf<Int>()
        // Palette indexed by sport key: key "n" takes colors[n], so the eight keys need eight
        // entries.
        val colors = intArrayOf(
            Color.rgb(0xFE, 0x5E, 0x61),
            Color.rgb(0x63, 0xC8, 0xD4),
            Color.rgb(0xF7, 0xBD, 0x42),
            Color.rgb(0x8C, 0x77, 0xF6),
            Color.rgb(0x67, 0xAB, 0xF6),
            Color.rgb(0x73, 0xCF, 0x7C),
            Color.rgb(0xF1, 0x74, 0x9E),
            Color.rgb(0x02, 0xCB, 0x96))

        //总运动次数
        var total = 0;
        //万能接收的Map
        val targetMap:MutableMap<String, Int>? = mutableMapOf(
            "1" to 0,
            "2" to 0,
            "3" to 0,
            "4" to 0,
            "6" to 0,
            "7" to 0,
            "5" to 0,
            "0" to 0)
        // 只取固定类型的次数，缺失的按0处理
        if (sportTimes != null) {
            // Copies counts only for the fixed keys; keys of sportTimes outside this set are
            // ignored, and missing ones stay 0. mutableMapOf keeps insertion order, so legend rows
            // and slices appear in the order 1, 2, 3, 4, 6, 7, 5, 0 rather than in numeric order.
            targetMap?.keys?.forEach { key ->
                targetMap?.set(key, sportTimes[key] ?: 0)
            }
        }
        targetMap?.apply {
            // The holder can be rebound, so old legend rows and entries are cleared first;
            // otherwise rows would pile up on every bind.
            llSportTypeStub.removeAllViews()
            entries.clear()
            // A zero count adds no row, no color and no entry. This keeps itemColor and entries
            // the same length and aligned by index, so each slice gets its sport's color.
            forEach {(k,value)->
                if(value > 0){
                    val itemView = LayoutInflater.from(mContent).inflate(R.layout.report_layout_type_item, null)
                    val ivShowIcon = itemView.findViewById<ImageView>(R.id.ivShowIcon)
                    val tvName = itemView.findViewById<TextView>(R.id.tvName)
                    // Each key adds its count to total, picks its color and icon, and yields the
                    // name followed by "  X" and the count; a running count of 3, for example,
                    // gives the run name then "  X3".
                    val nowText: String = when(k){
                        "1" -> {
                            total+=value
                            itemColor.add(colors[1])
                            ivShowIcon.setImageResource(R.mipmap.report_icon_sport_run)
                            StringDao.getStringId(R.string.sport_report_type_run)+"  X"+value
                        }
                        "2" -> {
                            total+=value
                            itemColor.add(colors[2])
                            ivShowIcon.setImageResource(R.mipmap.report_icon_sport_walk)
                            StringDao.getStringId(R.string.sport_report_type_walk)+"  X"+value
                        }
                        "3" -> {
                            total+=value
                            itemColor.add(colors[3])
                            ivShowIcon.setImageResource(R.mipmap.report_icon_sport_bycling)
                            StringDao.getStringId(R.string.sport_type_16)+"  X"+value
                        }
                        "4" -> {
                            total+=value
                            itemColor.add(colors[4])
                            ivShowIcon.setImageResource(R.mipmap.report_icon_sport_swiming)
                            StringDao.getStringId(R.string.sport_report_type_swiming)+"  X"+value
                        }
                        "6" -> {
                            total+=value
                            itemColor.add(colors[6])
                            ivShowIcon.setImageResource(R.mipmap.report_icon_sport_rope)
                            StringDao.getStringId(R.string.sport_type_24)+"  X"+value
                        }
                        "7" -> {
                            total+=value
                            itemColor.add(colors[7])
                            ivShowIcon.setImageResource(R.mipmap.report_icon_sport_sit_up)
                            StringDao.getStringId(R.string.sport_type_1d)+"  X"+value
                        }
                        "5" -> {
                            total+=value
                            itemColor.add(colors[5])
                            ivShowIcon.setImageResource(R.mipmap.report_icon_sport_mountain)
                            StringDao.getStringId(R.string.sport_type_17)+"  X"+value
                        }
                        "0" -> {
                            total+=value
                            itemColor.add(colors[0])
                            ivShowIcon.setImageResource(R.mipmap.report_icon_sport_other)
                            StringDao.getStringId(R.string.sport_report_type_other)+"  X"+value
                        }
                        else -> {""
                        }
                    }
                    // Under a right-to-left locale, the mixed text is wrapped by BidiFormatter
                    // with the ANYRTL_LTR heuristic so the name and the count keep a readable
                    // order.
                    if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR) {
                        tvName.text = nowText
                    } else {
                        tvName.text = BidiFormatter.getInstance().unicodeWrap(nowText, TextDirectionHeuristics.ANYRTL_LTR)
                    }
                    llSportTypeStub?.addView(itemView)
                    // Slices are sized by the raw counts; with setUsePercentValues the chart works
                    // in shares of the total.
                    entries.add(PieEntry(value.toFloat()))
                }
            }
        }

        helper.getView<TextView>(R.id.tvWeekSportType).text =  StringDao.getStringId(if(sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) R.string.sport_type_note else R.string.sport_type_note_month)
        helper.getView<TextView>(R.id.tvTypeTitle).text =  StringDao.getStringId(R.string.sport_type_title)
        //饼状图
        // 设置数据
        val dataSet = PieDataSet(entries, "")
        //设置颜色
        dataSet.setColors(itemColor)
        // Icons and slice values are turned off, and entry labels and the legend are disabled
        // further down, so the legend rows built above are the only key to the colors.
        dataSet.setDrawIcons(false)
        dataSet.setDrawValues(false)
        // 在两个pieEntry之间加空隙。
        dataSet.sliceSpace = 0f
        dataSet.iconsOffset = MPPointF(0F, 40F)
        // 点击扇区突出的距离
        dataSet.selectionShift = 1f

        val pieData = PieData(dataSet)
        //设置百分号字体大小和颜色
        pieData.setValueTextSize(16f)
        pieData.setValueTextColor(Color.WHITE)
        //设置内容里面文字颜色
        if (NightModeManager.isNightModeYes(mContext)) {
            // Center text color follows night mode, while the hole color is set to the white
            // resource in both modes.
            pieChart?.setCenterTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.always_white
                )
            )
        } else {
            pieChart?.setCenterTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.color_txt_black
                )
            )
        }
        //设置内容颜色为白色
        pieChart?.setHoleColor(
            ContextCompat.getColor(
                mContext,
                R.color.white
            )
        )
        //设置PIECHART中间的Text
        pieChart?.centerText = StringDao.getStringId(R.string.sport_report_type_sport_times) + "\n" + total + StringDao.getStringId(R.string.youxiaohuodong_ci)

        //设置内容字体大小
        pieChart?.setCenterTextSize(16f)
        //设置PIECHART是否转动
        pieChart?.setRotationEnabled(false)
        // 设置描述，就是那个西方的Description 。
        pieChart?.description?.isEnabled = false
        // 设置pieChart内部圆的半径这样内部就空了
        pieChart?.holeRadius = 80f
        // 设置透明圆的半径
        pieChart?.transparentCircleRadius = 60f
        // Taps do not highlight slices, and rotation is fixed at 0, so the first slice starts at
        // the same angle on each bind.
        pieChart?.setDrawEntryLabels(false)
        pieChart?.isHighlightPerTapEnabled = false
        //设置Pie是静止的
        pieChart?.rotationAngle = 0f
        // 只显示百分比
        pieChart?.setUsePercentValues(true)
        // 设置Legend不显示
        pieChart?.legend?.isEnabled = false
        pieChart?.setDrawRoundedSlices(true)
        // Data is assigned last, after all styling; with no positive counts the pie has no slices
        // and the center reads 0.
        pieChart?.data = pieData
    }

    /**
     * The parameter sportType shadows the class field: here it is the item type 5 to 11, not the
     * week/month mode. Labels and units are set first, from defaults overridden per type. Values
     * are then read from the SportDatasModel whose skey equals getSportTypeIn(sportType).
     */
    fun dealwithRunType(helper: BaseViewHolder, item: SportWeekModel?, sportType: Int){
        //动态设置文字标签
        val tvGroup1Label = helper.getView<TextView>(R.id.tvGroup1Label)
        tvGroup1Label?.text = StringDao.getStringId(R.string.sport_type_totaltime)
        val tvGroup2Label = helper.getView<TextView>(R.id.tvGroup2Label)
        tvGroup2Label?.text = StringDao.getStringId(R.string.sport_type_distance)
        val tvGroup1Unit = helper.getView<TextView>(R.id.tvGroup1Unit)
        tvGroup1Unit?.text = StringDao.getStringId(R.string.unit_fenzhong)
        val tvGroup2Unit = helper.getView<TextView>(R.id.tvGroup2Unit)
        tvGroup2Unit?.text = StringDao.getStringId(R.string.unit_gongli)
        // Rope uses group 2 for the longest single session duration and hides its distance unit;
        // the value itself is written later from maxDuration.
        if (sportType == ITEM_TYPE_SPORT_WEEK_TYPE_ROPE){
            val tvJump = helper.getView<TextView>(R.id.tvGroup2Label)
            tvJump?.text = StringDao.getStringId(R.string.sport_type_single_maximum_duration)
            tvGroup2Unit?.visibility = View.GONE
        }
       //其他样式没有序轮
        if (sportType != ITEM_TYPE_SPORT_WEEK_TYPE_OTHER){
            val tvSpeedAllocation = helper.getView<TextView>(R.id.tvGroup3Label)
            tvSpeedAllocation?.text = StringDao.getStringId(R.string.sport_type_speed_allocation)
            val tvLongestDistance = helper.getView<TextView>(R.id.tvGroup4Label)
            tvLongestDistance?.text = StringDao.getStringId(R.string.sport_type_longest_distance)
            helper.getView<TextView>(R.id.tvGroup3Unit)?.text = StringDao.getStringId(R.string.sport_gongli)
            helper.getView<TextView>(R.id.tvGroup4Unit)?.text = StringDao.getStringId(R.string.unit_gongli)
            // Cycling and mountain replace the group 3 label just set with a speed label, in km
            // per hour.
            if ( sportType==ITEM_TYPE_SPORT_WEEK_TYPE_CYCLING){
                val tvSpeedAllocation = helper.getView<TextView>(R.id.tvGroup3Label)
                tvSpeedAllocation?.text = StringDao.getStringId(R.string.sport_max_speed_ontime)
                helper.getView<TextView>(R.id.tvGroup3Unit)?.text = StringDao.getStringId(R.string.sport_gonglixiaoshi)
            }
            if (sportType == ITEM_TYPE_SPORT_WEEK_TYPE_MOUNTAIN){
                val tvSpeedAllocation = helper.getView<TextView>(R.id.tvGroup3Label)
                tvSpeedAllocation?.text = StringDao.getStringId(R.string.sport_type_word_speed)
                helper.getView<TextView>(R.id.tvGroup3Unit)?.text = StringDao.getStringId(R.string.sport_gonglixiaoshi)
            }
            // Swimming moves calories to group 2 and distance to group 3, matching the values it
            // writes later.
            if (sportType == ITEM_TYPE_SPORT_WEEK_TYPE_SWIMING){
                val tvHeat = helper.getView<TextView>(R.id.tvGroup2Label)
                tvHeat?.text = StringDao.getStringId(R.string.sport_report_type_total_heat)
                helper.getView<TextView>(R.id.tvGroup2Unit)?.text = StringDao.getStringId(R.string.unit_kcal)

                val tvDistance = helper.getView<TextView>(R.id.tvGroup3Label)
                tvDistance?.text = StringDao.getStringId(R.string.sport_type_distance)
                helper.getView<TextView>(R.id.tvGroup3Unit)?.text = StringDao.getStringId(R.string.unit_gongli)
            }

            // Rope relabels groups 3 and 4 as session count and maximum consecutive jumps, both in
            // its own count unit.
            if (sportType == ITEM_TYPE_SPORT_WEEK_TYPE_ROPE){
                val tvContinue = helper.getView<TextView>(R.id.tvGroup3Label)
                tvContinue?.text = StringDao.getStringId(R.string.sport_type_count)
                val tvJump = helper.getView<TextView>(R.id.tvGroup4Label)
                tvJump?.text = StringDao.getStringId(R.string.sport_detailed_max_times)
                helper.getView<TextView>(R.id.tvGroup3Unit)?.text = StringDao.getStringId(R.string.sport_type_unit)
                helper.getView<TextView>(R.id.tvGroup4Unit)?.text = StringDao.getStringId(R.string.sport_type_unit)
            }
        }else{
            helper.getView<TextView>(R.id.tvGroup1Unit)?.text = StringDao.getStringId(R.string.unit_fenzhong)
            helper.getView<TextView>(R.id.tvGroup2Unit)?.text = StringDao.getStringId(R.string.unit_kcal)
            helper.getView<TextView>(R.id.tvGroup2Label)?.text = StringDao.getStringId(R.string.sport_report_type_total_heat)
        }

        // Climb and descent in meters appear only for cycling and mountain, the two types on the
        // row3 layout.
        if(sportType == ITEM_TYPE_SPORT_WEEK_TYPE_CYCLING || sportType == ITEM_TYPE_SPORT_WEEK_TYPE_MOUNTAIN){
            helper.getView<TextView>(R.id.tvGroup5Label)?.text = StringDao.getStringId(R.string.sport_leijipasheng)
            helper.getView<TextView>(R.id.tvGroup6Label)?.text = StringDao.getStringId(R.string.sport_type_cumulative_decline)
            helper.getView<TextView>(R.id.tvGroup5Unit)?.text = StringDao.getStringId(R.string.sport_mi)
            helper.getView<TextView>(R.id.tvGroup6Unit)?.text = StringDao.getStringId(R.string.sport_mi)
        }


        //动态赋值以及样式
        val tvGroup1Value = helper.getView<TextView>(R.id.tvGroup1Value)
        val tvGroup2Value = helper.getView<TextView>(R.id.tvGroup2Value)
        val tvGroup3Value = helper.getView<TextView>(R.id.tvGroup3Value)
        val tvGroup4Value = helper.getView<TextView>(R.id.tvGroup4Value)
        val tvGroup5Value = helper.getView<TextView>(R.id.tvGroup5Value)
        val tvGroup6Value = helper.getView<TextView>(R.id.tvGroup6Value)
        // Data key for this row; swimming (8), for example, gives "4" and other (11) gives "0".
        val key = getSportTypeIn(sportType)
        // With no sportDatas nothing below runs, so the values and the sport name keep what the
        // holder showed before.
        item?.sportDatas?.let {
            var sportData: SportDatasModel? = null
            if(it.isNotEmpty()){
                //找出相对应的sportdata
                sportData = it.firstOrNull { itm-> itm.skey == key }
                // With a null entry, the fields that have an elvis fallback show "- -", while
                // groups 3, 5 and 6 have none and get null, which shows as empty text.
                sportData.let {item->
                    if(key == "0"){
                        // duration is divided by 60 to give minutes: 2700 gives 45 before
                        // MathUtils.parseFloat formats it, and 0 gives "- -".
                        tvGroup1Value?.text = item?.duration?.let { dur->
                            if(dur.div(60f).compareTo(0.0) ==0){
                                "- -"
                            }else{
                                MathUtils.parseFloat(dur.div(60f), 2,1).toString()
                            }
                        }?: run {
                            "- -"
                        }
                        tvGroup2Value?.text = item?.consume?.let { consume ->
                            if (consume.compareTo(0.0) ==0){
                                "- -"
                            }else{
                                MathUtils.parseFloat(consume.toFloat(), 2, 1)
                            }
                        }?.toString() ?: "- -"
                        return@let
                    }
                    // Defaults for the specific sports are minutes in group 1 and distance in
                    // group 2; later blocks overwrite groups for swimming, rope, cycling and
                    // mountain.
                    tvGroup1Value?.text = item?.duration?.let { f->
                        if(f.div(60f).compareTo(0.0) ==0){
                            "- -"
                        }else{
                            MathUtils.parseFloat(f.div(60f), 2,1).toString()
                        }
                    }?: run {
                        "- -"
                    }
                    //distance
                    tvGroup2Value?.text = item?.distance?.let { value->
                        if(value.compareTo(0.0) ==0){
                            "- -"
                        }else{
                            MathUtils.formatFloat(value.toFloat(), 2, 0)
                        }
                    } ?: "- -"
                    // fastestPace is formatted by TimeUtils.doubleToString with no zero check,
                    // while longestDistance shows "- -" at 0.
                    if (sportType!=ITEM_TYPE_SPORT_WEEK_TYPE_OTHER){
                        tvGroup3Value?.text = item?.fastestPace?.let { time->
                            //value 配速(时间)
                            TimeUtils.doubleToString(time)
                        }
                        tvGroup4Value?.text = item?.longestDistance?.let { value->
                            if(value.compareTo(0.0) ==0){
                                "- -"
                            }else{
                                MathUtils.formatFloat(value.toFloat(), 2, 1)
                            }
                        } ?: "- -"
                    }
                    // Rope overwrites groups 2 to 4. When maxDuration or times is null the let
                    // does not run, and the group keeps the distance or pace written above; a 0
                    // shows "- -". maxDuration is formatted by TimeUtils.second2Time.
                    if (sportType == ITEM_TYPE_SPORT_WEEK_TYPE_ROPE){
                        //maxDuration 最大跳绳持续时间
                        item?.maxDuration?.let {md->
                            if (md == 0) tvGroup2Value?.text="- -" else
                                tvGroup2Value?.text = TimeUtils.second2Time(md.toLong())
                        }
                        //次数、组数
                        item?.times?.let {times->
                            if (times == 0) tvGroup3Value?.text="- -" else
                                tvGroup3Value?.text = times.toString()
                        }
                        //最大连跳数、个数
                        tvGroup4Value?.text = item?.maxContinuousJump?.let { maxc ->
                            if(maxc == 0) "- -" else maxc
                        }?.toString() ?: "- -"
                    }
                    // Swimming overwrites group 2 with calories and group 3 with the distance,
                    // matching its relabelled units.
                    if (sportType == ITEM_TYPE_SPORT_WEEK_TYPE_SWIMING){
                        tvGroup2Value?.text = item?.consume?.let { value->
                            if(value.compareTo(0.0) ==0){
                                "- -"
                            }else{
                                MathUtils.formatFloat(value.toFloat(), 2, 1)
                            }
                        } ?: "- -"
                        tvGroup3Value?.text = item?.distance?.let { value->
                            if(value.compareTo(0.0) ==0){
                                "- -"
                            }else{
                                MathUtils.formatFloat(value.toFloat(), 2, 0)
                            }
                        } ?: "- -"
                    }
                    // For cycling and mountain, group 3 becomes fastestSpeed. Climb and descent
                    // are whole numbers shown as they are, with 0 shown as "- -".
                    if(sportType == ITEM_TYPE_SPORT_WEEK_TYPE_CYCLING || sportType == ITEM_TYPE_SPORT_WEEK_TYPE_MOUNTAIN){
                        tvGroup3Value?.text = item?.fastestSpeed?.let { value->
                            TimeUtils.doubleToString(value)
                        }
                        tvGroup4Value?.text = item?.longestDistance?.let { value->
                            if(value.compareTo(0.0) ==0){
                                "- - "
                            }else{
                                MathUtils.formatFloat(value.toFloat(), 2, 1)
                            }
                        } ?: "- -"

                        //累计爬升和累计下滑
                        tvGroup5Value?.text = item?.accumulatedClimb?.let { value->
                            if(value == 0){
                                "- -"
                            }else{
                                "$value"
                            }
                        }
                        tvGroup6Value?.text = item?.accumulatedDecrease?.let { value->
                            if(value == 0){
                                "- -"
                            }else{
                                "$value"
                            }
                        }
                    }
                    // Runs after the 7/9 block, and for type 9 group 3 shows fastestSpeed.
                    if (sportType == ITEM_TYPE_SPORT_WEEK_TYPE_MOUNTAIN){
                        tvGroup3Value?.text = item?.fastestSpeed?.let { xm ->
                            TimeUtils.doubleToString(xm)
                        }
                    }
                }

            }
            // The name comes from the matched entry's skey; with no match it is set to null and
            // the view shows empty text.
            helper.getView<TextView>(R.id.tvSportTypeName)?.text = sportData?.skey?.let { skey -> getSportTypeNmae(skey) }
        }
    }

    /**
     * Maps data keys "0" to "6" to display names; any other key, including the "7" that the pie
     * counts, gives "".
     */
    private fun getSportTypeNmae(type:String):String{
        return when(type){
            "0" ->  StringDao.getStringId(R.string.sport_report_type_other)
            "1" ->  StringDao.getStringId(R.string.sport_report_type_run)
            "2" ->  StringDao.getStringId(R.string.sport_report_type_walk)
            "3" ->  StringDao.getStringId(R.string.sport_type_16)
            "4" ->  StringDao.getStringId(R.string.sport_report_type_swiming)
            "5" ->  StringDao.getStringId(R.string.sport_type_17)
            "6" ->  StringDao.getStringId(R.string.sport_type_24)
            else -> ""
        }
    }

    /**
     * Maps row types to data keys: 5 to 11 give "1", "2", "3", "4", "5", "6", "0". Any other int
     * gives "", which matches no skey.
     */
    private fun getSportTypeIn(type: Int): String {
        when (type) {
            ITEM_TYPE_SPORT_WEEK_TYPE_RUNNING -> {
                return "1"
            }
            ITEM_TYPE_SPORT_WEEK_TYPE_WALK -> {
                return "2"
            }
            ITEM_TYPE_SPORT_WEEK_TYPE_CYCLING -> {
                return "3"
            }
            ITEM_TYPE_SPORT_WEEK_TYPE_SWIMING -> {
                return "4"
            }
            ITEM_TYPE_SPORT_WEEK_TYPE_MOUNTAIN -> {
                return "5"
            }
            ITEM_TYPE_SPORT_WEEK_TYPE_ROPE ->{
                return "6"
            }
            ITEM_TYPE_SPORT_WEEK_TYPE_OTHER -> {
                return "0"
            }
            else -> {
                return ""
            }
        }
    }


    /**
     * Fills the medal tail: titles chosen by report length, the closing image, and a medal list
     * when medals are present.
     */
    private fun dealwithRUnTail(
        helper: BaseViewHolder,
        item: SportWeekModel?
    ) {
        val tvWeekSportType = helper.getView<TextView>(R.id.tvWeekSportType)
        tvWeekSportType.text = StringDao.getStringId(if(sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) R.string.sport_report_medal_info else R.string.sport_report_medal_info_month)
        val tvTypeTitle = helper.getView<TextView>(R.id.tvTypeTitle)
        tvTypeTitle?.text = StringDao.getStringId(R.string.sport_report_medal_info_desc)
        val lvHistoryMedal =  helper.getView<ExpandListView>(R.id.lvHistoryMedal)
        // The image test compares with SPORT_HISTORY_TYPE_MONTH, while the texts in this method
        // compare with SPORT_HISTORY_TYPE_WEEK.
        val resId = if(sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_MONTH) R.mipmap.report_ic_sport_tail_month else R.mipmap.report_ic_sport_tail
        helper.getView<ImageView>(R.id.ivSportTail).setImageResource(resId)
        // With null medals no adapter is set, and the list keeps any earlier one. The medals are
        // copied into a new list, and the third argument is true exactly when there is one medal.
        if (lvHistoryMedal != null) {
            val bList = ArrayList<MedalsModel>()
            item?.medals?.let { bList.addAll(it);
                lvHistoryMedal.adapter = HistoryMedalAdapter(bList, mContext, it.size == 1)
            }
        }
    }
}

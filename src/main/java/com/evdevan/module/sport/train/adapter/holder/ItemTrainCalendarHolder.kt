/*
 * Drives one list row that shows a training plan one week at a time: a seven-day strip, a "week X
 * of Y" header with the plan period, and a card for the selected day's course. bind stores the two
 * server responses and then runs initData, showPeriod and insertCalendarData in that order,
 * because each step reads state set by the one before it. The week being viewed is held in
 * selectWeekStart as epoch seconds. The arrow buttons shift it by whole weeks and redraw. Day
 * selection goes through onDaySelected, which keeps the strip's highlight, lastSelectPosition and
 * the course card in step.
 */
package com.evdevan.module.sport.train.adapter.holder

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.evdevan.module.sport.train.R
import com.evdevan.module.sport.train.adapter.WeekCalendarAdapter
import com.evdevan.module.sport.train.bean.Day
import com.evdevan.module.sport.train.bean.PlanDetailResponse
import com.evdevan.module.sport.train.bean.PlanExecuteCourseList
import com.evdevan.module.sport.train.bean.PlanExecuteListResponse
import com.evdevan.module.sport.train.bean.SptCalendarDayBean
import com.evdevan.module.sport.train.bean.TrainExecuteCalendarBean
import com.evdevan.module.sport.train.databinding.SptItemTrainCalendarBinding
import com.evdevan.module.sport.train.helper.TypeAcquisitionHelper
import com.evdevan.module.sport.train.ui.detail.CourseInfoFragment
import com.evdevan.module.sport.train.utils.SportTrainUtils
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.interfaces.sport.ISportIconService
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.module.common.date.TimeUtils
import com.evdevan.xunoversea.mibrofit.base.utils.UnitHelper
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import leo.work.support.Support.Common.DateSupport

class ItemTrainCalendarHolder(
    val activity: Activity,
    val context: Context,
    private val parentFragmentManager: FragmentManager,
    val binding: SptItemTrainCalendarBinding): BaseHolder<TrainExecuteCalendarBean>(binding.root) {
    /**
     * Nullable because bind accepts beans where either response is missing. The helpers below use
     * !! on these fields, so they run only after bind has checked both are non-null.
     */
    private var mExecuteResponse: PlanExecuteListResponse? = null
    private var mPlanDetailResponse: PlanDetailResponse? = null
    private var isLoad = true
    /**
     * Stored in seconds; every TimeUtils call multiplies it by 1000 to get milliseconds.
     */
    private var selectWeekStart:Long? = 0 //选中周的起始时间(秒)
    private var currentWeekStart:Long? = 0 //当前系统时间所在周的起始时间
    private lateinit var calendarDays: List<SptCalendarDayBean>
    private lateinit var calendarAdapter: WeekCalendarAdapter
    /**
     * 0-based column of the highlighted day, or -1 for none. It is not reset when the week
     * changes, so the same weekday column stays selected across weeks.
     */
    private var lastSelectPosition = -1
    /**
     * Training-day number of the current moment, counted from the plan's creation time; showPeriod
     * recomputes it.
     */
    private var currentDayIndex = 0
    private var iconService: ISportIconService? = null

    init {
        iconService = ARouter.getInstance().navigation(ISportIconService::class.java)
        binding.tvTrainSchedule.text = StringDao.getStringId(R.string.sport_train_calendar)
        initCalendar()
        initListener()
    }

    private fun initCalendar() {
        // Seven columns give one row per week, Monday first, as built by getWeekDays.
        binding.rvTrainScheduleCalendar.layoutManager = GridLayoutManager(context, 7).apply {
            recycleChildrenOnDetach = true
        }
        calendarDays = mutableListOf<SptCalendarDayBean>()
        // The adapter starts with an empty list; insertCalendarData replaces its days on every
        // redraw.
        calendarAdapter = WeekCalendarAdapter(context, calendarDays) { position, day -> onDaySelected(position, day) }
        binding.rvTrainScheduleCalendar.adapter = calendarAdapter
    }

    private fun initListener() {
        binding.btnTrainScheduleLast.setOnClickListener {
            prevWeek()
        }
        binding.btnTrainScheduleNext.setOnClickListener {
            nextWeek()
        }
    }

    /**
     * When either response is null, nothing is redrawn and the row keeps whatever it showed
     * before.
     */
    override fun bind(bean: TrainExecuteCalendarBean) {
            mExecuteResponse = bean.mExecuteResponse
            mPlanDetailResponse = bean.mPlanDetailResponse
            if(mExecuteResponse!=null&&mPlanDetailResponse!=null){
                initData()
                showPeriod()
                insertCalendarData()
                // A training day index above 7 means today is past the creation week, so the view
                // moves to the current week.
                if(currentDayIndex>7){
                    selectWeekStart = currentWeekStart
                    showPeriod()
                    insertCalendarData()
                }
            }
    }

    private fun initData() {
        // Clearing the selection on each bind makes a newly bound row pick its default day instead
        // of reusing another row's column.
        lastSelectPosition = -1
        selectWeekStart = TimeUtils.getTimeMillsByWeekIndex(2, mExecuteResponse!!.createTime * 1000L) / 1000L //创建时间所在周第一天00:00
        currentWeekStart = TimeUtils.getTimeMillsByWeekIndex(2) / 1000L //本周第一天00:00
    }

    //显示第几周的周期
    private fun showPeriod() {
        // Recomputed on every redraw so the default day and the "today" marker follow the clock
        // rather than the bind time.
        currentDayIndex = SportTrainUtils.getTrainDayIndex(
            mExecuteResponse!!.createTime,
            System.currentTimeMillis() /1000
        )
        val interval = SportTrainUtils.getTrainInterval(mExecuteResponse!!.createTime, selectWeekStart!!)
        var periodTitle = ""
        // An interval of 0 or less, or one past the number of plan weeks, leaves the period title
        // empty. Example: with 4 planCourses and interval 3, the title comes from
        // planCourses[2].period.
        if (interval > 0) {
            if (interval <= mPlanDetailResponse!!.planCourses.size) {
                val planCourse = mPlanDetailResponse!!.planCourses[interval - 1]
                periodTitle = TypeAcquisitionHelper.getPeriodTitle(planCourse.period)
            }else{
                periodTitle = ""
            }
        }
        changeTrainInfo(interval, periodTitle)
        // This is what keeps prevWeek and nextWeek inside the plan. With 4 weeks, interval 1
        // disables only the back arrow and interval 4 disables only the forward arrow.
        binding.btnTrainScheduleLast.isEnabled = interval > 1
        binding.btnTrainScheduleNext.isEnabled = interval < mPlanDetailResponse!!.planCourses.size
        binding.btnTrainScheduleLast.setImageResource(if (binding.btnTrainScheduleLast.isEnabled) R.mipmap.base_health_left else R.mipmap.base_health_left_disable)
        binding.btnTrainScheduleNext.setImageResource(if (binding.btnTrainScheduleNext.isEnabled) R.mipmap.base_health_right else R.mipmap.base_health_right_disable)
    }

    private fun changeTrainInfo(weekIndex: Int, periodName: String) {
        val weekTemplateStr:String = StringDao.getStringId(R.string.sport_train_week_xy)
        // Replacement ignores case. Example: with week 3 of 8, X becomes "3" and Y becomes "8".
        var value = weekTemplateStr.replace("X", weekIndex.toString(), true)
        value = value.replace("Y", mPlanDetailResponse!!.planCourses.size.toString(), true)
        val content = "$value $periodName"
        val ssb = SpannableString(content)
        // The first occurrence of the week number in the filled template is drawn at double size
        // and bold; the span is skipped if it is not found.
        val index = value.indexOf(weekIndex.toString())
        if (index >= 0) {
            ssb.setSpan(RelativeSizeSpan(2f), index, index + weekIndex.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(StyleSpan(Typeface.BOLD), index, index + weekIndex.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvTrainScheduleInfo.text = ssb
    }

    private fun insertCalendarData() {
        calendarDays = getWeekDays()
        calendarAdapter.updateDays(calendarDays)

        //默认选中状态
        var defaultSelectPosition = if (lastSelectPosition != -1) lastSelectPosition else {
            SportTrainUtils.getTrainWeekDayIndex(currentDayIndex) - 1
        }

        // Reset before selecting so onDaySelected's same-position early return does not skip the
        // highlight on the freshly built list.
        lastSelectPosition = -1
        onDaySelected(defaultSelectPosition, calendarDays[defaultSelectPosition])
    }

    private fun getWeekDays(): List<SptCalendarDayBean> {
        // Training-day number of the viewed week's Monday; the other six days follow by +1 steps.
        val daysIntervalCreate =
            SportTrainUtils.getTrainDayIndex(mExecuteResponse!!.createTime, selectWeekStart!!)
        val list: MutableList<SptCalendarDayBean> = ArrayList()
        list.add(SptCalendarDayBean(daysIntervalCreate, TimeUtils.getDateByWeekIndex(Calendar.MONDAY,selectWeekStart!!*1000).toString(), "MON"))
        list.add(SptCalendarDayBean(daysIntervalCreate+1, TimeUtils.getDateByWeekIndex(Calendar.TUESDAY,selectWeekStart!!*1000).toString(), "TUE"))
        list.add(SptCalendarDayBean(daysIntervalCreate+2, TimeUtils.getDateByWeekIndex(Calendar.WEDNESDAY,selectWeekStart!!*1000).toString(), "WED"))
        list.add(SptCalendarDayBean(daysIntervalCreate+3, TimeUtils.getDateByWeekIndex(Calendar.THURSDAY,selectWeekStart!!*1000).toString(), "THU"))
        list.add(SptCalendarDayBean(daysIntervalCreate+4, TimeUtils.getDateByWeekIndex(Calendar.FRIDAY,selectWeekStart!!*1000).toString(), "FRI"))
        list.add(SptCalendarDayBean(daysIntervalCreate+5, TimeUtils.getDateByWeekIndex(Calendar.SATURDAY,selectWeekStart!!*1000).toString(), "SAT"))
        //周日排在周六之后，索引取8
        list.add(SptCalendarDayBean(daysIntervalCreate+6, TimeUtils.getDateByWeekIndex(8,selectWeekStart!!*1000).toString(), "SUN"))

        // Each day's state is 3 for not started or no execution record, 0 for a rest day, 2 when
        // the first course is at least 50% complete, and 1 otherwise.
        val oneDaySeconds = 24 * 3600L
        for (i in 0..6) {
            val day = selectWeekStart!! + i * oneDaySeconds
            // A day counts as before the plan if it ends at or before createTime. Example: with
            // creation on a Wednesday at 10:00, Monday and Tuesday end earlier and get state 3,
            // while Wednesday is looked up.
            if (day + oneDaySeconds <= mExecuteResponse!!.createTime) { //未开始
                list[i].state = 3
                continue
            }
            val executeCourse = getExecuteCourseList(i+daysIntervalCreate)
            if(executeCourse==null){
                //unStart
                list[i].state = 3
            }else if (executeCourse.restDay == 1) { //休息
                list[i].state = 0
            } else {
                // Assumes every non-rest execution entry has at least one course.
                val executeCourseBean = executeCourse.course[0]
                if (executeCourseBean.completionRatio>=50f) {
                    list[i].state = 2
                } else {
                    list[i].state = 1
                }
            }
        }

        // The today marker is set only while the viewed week is the system's current week.
        if (currentWeekStart == selectWeekStart) {
            list[SportTrainUtils.getTrainWeekDayIndex(currentDayIndex) - 1].isToday = true
        }

        return list
    }

    private fun getCourseDay(dayIndex:Int): Day? {
        // Finds which plan week the day belongs to, then searches only that week's dayList; the
        // 1-based week is turned into a list index.
        val trainWeekIndexByDay = SportTrainUtils.getTrainWeekIndexByDay(dayIndex)
        val planCourse = mPlanDetailResponse!!.planCourses[trainWeekIndexByDay - 1]
        planCourse.dayList.forEach{
            if(it.day == dayIndex){
                return it
            }
        }
        return null
    }

    private fun getExecuteCourseList(dayIndex: Int): PlanExecuteCourseList? {
        // Linear search over all execution entries; the first one with a matching day wins, and
        // null means no record exists.
        mExecuteResponse!!.planCourses.forEach{
            if(it.day==dayIndex){
                return it
            }
        }
        return null
    }

    private fun prevWeek() {
        // 604800 seconds is one week. The selected column is kept, so the same weekday is
        // highlighted in the new week.
        selectWeekStart = selectWeekStart!! - 7 * 24 * 3600;
        showPeriod();
        insertCalendarData()
    }

    private fun nextWeek() {
        selectWeekStart = selectWeekStart!! + 7 * 24 * 3600;
        showPeriod();
        insertCalendarData()
    }

    private fun onDaySelected(position: Int, day: SptCalendarDayBean) {
        // Tapping the selected day again does nothing, which avoids reloading the card.
        if (position == lastSelectPosition) return
        // Only the old and new cells are refreshed, not the whole strip.
        if (lastSelectPosition != -1) {
            calendarDays[lastSelectPosition].isSelected = false
            calendarAdapter.notifyItemChanged(lastSelectPosition)
        }

        calendarDays[position].isSelected = true
        calendarAdapter.notifyItemChanged(position)

        showCourseCard(day)
        lastSelectPosition = position
    }

    private fun showCourseCard(day: SptCalendarDayBean) {
        // State 0 shows the rest message and removes the card's click listener so a rest day opens
        // nothing.
        if (day.state == 0) {
            binding.layoutCourseHave.visibility = View.GONE
            binding.groupCourseRest.visibility = View.VISIBLE
            binding.tvCourseRest.text = StringDao.getStringId(R.string.sport_train_suggest_break)
            binding.ivBg.setImageResource(R.mipmap.spt_bg_rest_day)
            binding.layoutTrainScheduleCourse.setOnClickListener(null)
        } else if (day.state==3) {
            binding.layoutCourseHave.visibility = View.GONE
            binding.groupCourseRest.visibility = View.VISIBLE
            // The not-started text shows the plan's creation date as month/day in place of its
            // "X/Y" token.
            binding.tvCourseRest.text  = StringDao.getStringId(R.string.sport_train_not_start).replace(
                "X/Y", DateSupport.toString(mExecuteResponse!!.createTime * 1000L,"M/d"), false)
            binding.ivBg.setImageResource(R.mipmap.spt_bg_rest_day)
            binding.layoutTrainScheduleCourse.setOnClickListener(null)
        } else {
            // For states 1 and 2, both lookups are expected to succeed, since getWeekDays assigns
            // those states only when an execution entry exists. Each uses its first course.
            val planCourse = getCourseDay(day.dayIndex)!!
            val course = planCourse.course[0]

            val executeCourse = getExecuteCourseList(day.dayIndex)!!
            val executeCourseBean = executeCourse.course[0]

            if(course.courseEffectUrl.isNotEmpty()){
                Glide.with(context).load(course.courseEffectUrl).into(binding.ivBg) //封面
            }else{
                binding.ivBg.setImageResource(R.mipmap.spt_test_course_image)
            }

            binding.layoutCourseHave.visibility = View.VISIBLE
            binding.groupCourseRest.visibility = View.GONE
            binding.tvTrainScheduleCourseName.text = TypeAcquisitionHelper.getCourseText(course.courseId) //课程名称

            //目标
            val courseTime = if (TextUtils.isEmpty(course.courseTime)) "" else CommonUtils.toString(Date((course.courseTime.toLong() * 1000)), "HH:mm:ss")
            val courseDistance = if (course.courseDistance==0f) "" else if (courseTime.isNotEmpty()) "  •  ${course.courseDistanceValue} ${UnitHelper.getGLUnit()}" else "${course.courseDistanceValue} ${UnitHelper.getGLUnit()}" //0f为空
            val courseTrain = if (TextUtils.isEmpty(course.courseLoad)) "" else if (courseTime.isNotEmpty() || courseDistance.isNotEmpty()) "  •  ${course.courseLoad} TL" else "${course.courseLoad} TL"
            binding.tvTrainScheduleCourseGoal.text = "${courseTime}${courseDistance}${courseTrain}"

            //课程状态
            if(selectWeekStart!! > currentWeekStart!!){
                binding.ivCourseCompleteState.setImageResource(R.mipmap.spt_course_lock)
            }else{
                binding.ivCourseCompleteState.setImageResource(if (executeCourseBean.completionRatio>=50f) R.mipmap.spt_course_finish else R.mipmap.spt_course_normal)
            }
            // The record link appears only when the execution has a movement id other than 0.
            binding.tvTrainScheduleCourseRecord.visibility = if (executeCourseBean.movementId!=0L) View.VISIBLE else View.GONE
            // The listeners are replaced on each selection, so they always refer to the day
            // currently shown.
            binding.layoutTrainScheduleCourse.setOnClickListener {
                CourseInfoFragment.show(parentFragmentManager, course)
            }

            //运动记录
            binding.tvTrainScheduleCourseRecord.setOnClickListener{
                iconService!!.getSportDetail(activity, executeCourseBean.movementType, executeCourseBean.movementId.toString())
            }
        }
    }

}

/*
 * Shows a training plan as a seven-column week calendar inside a RecyclerView holder, with buttons
 * to step between weeks and a card for the selected day's course. bind stores the plan's execution
 * record and plan detail, points the displayed week at the Monday-based week of the plan's
 * creation, and then jumps forward to the week containing today. Each week change runs showPeriod
 * to update the week label and arrow buttons, then insertCalendarData to rebuild the seven day
 * beans and select a column, which leads to showCourseCard. Week starts are kept in epoch seconds,
 * and day and week numbers are plan-relative indices computed by SportTrainUtils from the creation
 * time.
 */
package com.evdevan.module.sport.train.adapter.holder.main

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

import com.bumptech.glide.Glide
import com.therouter.TheRouter
import leo.work.support.Support.Common.DateSupport
import com.evdevan.module.common.date.TimeUtils
import com.evdevan.module.sport.train.R
import com.evdevan.module.sport.train.adapter.WeekCalendarAdapter
import com.evdevan.module.sport.train.adapter.holder.BaseHolder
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
import com.evdevan.xunoversea.mibrofit.base.interfaces.sport.ISportService
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.UnitHelper
import com.evdevan.xunoversea.mibrofit.base.widget.GridSpaceItemDecoration
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

/**
 * Takes the activity used to open workout details, the fragment manager for the course info sheet,
 * and an optional callback that receives course tips only when the plan version is 2.
 */
class ItemTrainCalendarHolder(
    val activity: Activity,
    val context: Context,
    private val parentFragmentManager: FragmentManager,
    val binding: SptItemTrainCalendarBinding,
    private val onCourseTipsChanged: ((String) -> Unit)? = null
) : BaseHolder<TrainExecuteCalendarBean>(binding.root) {
    /**
     * Seven beans of the displayed week, Monday first; replaced on every week change and mutated
     * in place for the selection flag.
     */
    private lateinit var calendarDays: List<SptCalendarDayBean>
    /**
     * Plan-relative day index of today; values above 7 make bind skip ahead whole weeks.
     */
    private var currentDayIndex = 0
    /**
     * Both responses stay null until bind receives them, and nearly every method dereferences them
     * with !!, so the week buttons and day selection assume bind has already run.
     */
    private var mExecuteResponse: PlanExecuteListResponse? = null
    private var mPlanDetailResponse: PlanDetailResponse? = null
    private var isLoad = true
    /**
     * Start of the displayed week, the Monday computed by TimeUtils, in epoch seconds.
     */
    private var selectWeekStart = 0L // * 秒
    /**
     * Same Monday-based start for the week containing now; compared with selectWeekStart to mark
     * today and to lock future courses.
     */
    private var currentWeekStart = 0L // * 秒
    /**
     * Column 0 to 6 of the selected day, or -1 when a fresh selection is wanted.
     */
    private var lastSelectPosition = -1 // 上一个选中的位置

    private lateinit var calendarAdapter: WeekCalendarAdapter

    private var iconService: ISportService? = null

    init {
        // Resolved once through the router; the workout record button dereferences it with !!.
        iconService = TheRouter.get(ISportService::class.java)
    }

    init {
        binding.tvTrainSchedule.text = StringDao.getStringId(R.string.sport_train_calendar)
        initCalendar()
        initListener()
    }

    private fun initCalendar() {
        binding.rvTrainScheduleCalendar.apply {
            // Seven spans give one column per weekday.
            layoutManager = GridLayoutManager(
                this@ItemTrainCalendarHolder.context,
                /* spanCount = */ 7
            ).apply {
                recycleChildrenOnDetach = true
            }
            addItemDecoration(
                GridSpaceItemDecoration(
                    this@ItemTrainCalendarHolder.context.resources.getDimensionPixelSize(R.dimen.dp_8),
                    false,
                ).setNoShowSpace(0, 0)
            )
        }
        // Empty until the first bind; the adapter receives this list now and each new week's list
        // through updateDays.
        calendarDays = mutableListOf()
        calendarAdapter = WeekCalendarAdapter(
            context,
            0,
            calendarDays
        ) { position, item ->
            onDaySelected(position, item)
        }

        binding.rvTrainScheduleCalendar.adapter = calendarAdapter
    }

    private fun initListener() {
        binding.btnTrainScheduleLast.setOnClickListener { prevWeek() }
        binding.btnTrainScheduleNext.setOnClickListener { nextWeek() }
    }

    override fun bind(bean: TrainExecuteCalendarBean) {
        mExecuteResponse = bean.mExecuteResponse
        mPlanDetailResponse = bean.mPlanDetailResponse
        if (mExecuteResponse == null || mPlanDetailResponse == null) return
        initData()
        // Today past the first seven plan days moves the calendar forward, e.g. currentDayIndex 15
        // gives (15 - 1) / 7 = 2 weeks, while index 7 stays on the creation week.
        if (currentDayIndex > 7) {
            nextWeek((currentDayIndex - 1) / 7)
        } else {
            showPeriod()
            insertCalendarData()
        }
    }

    private fun initData() {
        // Makes insertCalendarData pick today's column instead of keeping the column from an
        // earlier week.
        lastSelectPosition = -1
        mExecuteResponse!!.apply {
            // createTime is in seconds, so it is scaled to milliseconds for TimeUtils and the
            // result back to seconds.
            selectWeekStart =
                TimeUtils.getTimeMillsByWeekIndex(Calendar.MONDAY, createTime * 1000L) / 1000L
            currentWeekStart =
                TimeUtils.getTimeMillsByWeekIndex(Calendar.MONDAY) / 1000L
            currentDayIndex =
                SportTrainUtils.getTrainDayIndex(
                    mExecuteResponse!!.createTime,
                    System.currentTimeMillis() / 1000L
                )
            calendarAdapter.updatePlanVersion(planVersion)
        }
    }

    private fun showPeriod() {
        // 计划周期信息: 您开始执行计划的第X周
        val trainWeekIndex = SportTrainUtils.getTrainWeekIndex(
            mExecuteResponse!!.createTime,
            selectWeekStart,
        )
        val trainPeriod = ""
        changeTrainInfo(trainWeekIndex, trainPeriod)
        // Back works only after week 1. Forward stops at the number of fetched plan weeks, or for
        // version 2 at one more than that capped by the duration: with 3 fetched weeks and
        // duration 8 the limit is min(4, 8) = 4, so Next stays enabled through week 3.
        binding.btnTrainScheduleLast.isEnabled = trainWeekIndex > 1
        binding.btnTrainScheduleNext.isEnabled =
            if (mExecuteResponse!!.planVersion != 2) {
                trainWeekIndex < mPlanDetailResponse!!.planCourses.size
            } else {
                trainWeekIndex < (mPlanDetailResponse!!.planCourses.size + 1).coerceAtMost(
                    mPlanDetailResponse!!.duration
                )
            }

        binding.btnTrainScheduleLast.setImageResource(if (binding.btnTrainScheduleLast.isEnabled) R.drawable.icon_calendar_left else R.drawable.icon_calendar_left_nor)
        binding.btnTrainScheduleNext.setImageResource(if (binding.btnTrainScheduleNext.isEnabled) R.drawable.icon_calendar_right else R.drawable.icon_calendar_right_nor)
    }

    private fun changeTrainInfo(weekIndex: Int, periodName: String) {
        // Fills X with the week number and Y with the plan duration, matching either letter case.
        var contentText = StringDao.getStringId(R.string.sport_train_week_xy)!!
            .replace("X", weekIndex.toString(), true)
            .replace("Y", mPlanDetailResponse!!.duration.toString(), true)
        val span = SpannableString("$contentText $periodName").apply {
            // Only the first occurrence of the week digits in the text is enlarged to 2x and
            // bolded; if it is not found no span is set.
            contentText.indexOf(weekIndex.toString()).apply {
                if (this >= 0) {
                    setSpan(
                        RelativeSizeSpan(2f),
                        this,
                        this + weekIndex.toString().length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        this,
                        this + weekIndex.toString().length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        binding.tvTrainScheduleInfo.text = span
    }

    private fun insertCalendarData() {
        calendarDays = getWeekDays()
        calendarAdapter.updateDays(calendarDays)
        // With no prior selection the column comes from today's day index, or column 0 before the
        // plan starts; otherwise the same weekday column stays selected across week changes.
        val position = if (lastSelectPosition == -1) {
            if (currentDayIndex < 1) 0
            else (SportTrainUtils.getTrainWeekDayIndex(currentDayIndex) - 1)
        } else lastSelectPosition
        // 重置，使新的一周总会重新选中
        lastSelectPosition = -1
        // The reset stops onDaySelected from returning early and from clearing a column of the
        // replaced list; onDaySelected then stores position again for the next week change.
        onDaySelected(position, calendarDays[position])
    }

    /**
     * 获取一周的日期
     */
    private fun getWeekDays(): List<SptCalendarDayBean> {
        // Plan-relative day index of this week's Monday; the other six days follow as nowIndex + 1
        // to nowIndex + 6.
        val nowIndex =
            SportTrainUtils.getTrainDayIndex(
                mExecuteResponse!!.createTime,
                selectWeekStart
            )
        val days = mutableListOf<SptCalendarDayBean>()
        days.add(
            SptCalendarDayBean(
                nowIndex,
                TimeUtils.getDateByWeekIndex(
                    Calendar.MONDAY,
                    selectWeekStart * 1000
                ).toString(),
                "MON"
            )
        )
        days.add(
            SptCalendarDayBean(
                nowIndex + 1,
                TimeUtils.getDateByWeekIndex(
                    Calendar.TUESDAY,
                    selectWeekStart * 1000
                ).toString(),
                "TUE"
            )
        )
        days.add(
            SptCalendarDayBean(
                nowIndex + 2,
                TimeUtils.getDateByWeekIndex(
                    Calendar.WEDNESDAY,
                    selectWeekStart * 1000
                ).toString(),
                "WED"
            )
        )
        days.add(
            SptCalendarDayBean(
                nowIndex + 3,
                TimeUtils.getDateByWeekIndex(
                    Calendar.THURSDAY,
                    selectWeekStart * 1000
                ).toString(),
                "THU"
            )
        )
        days.add(
            SptCalendarDayBean(
                nowIndex + 4,
                TimeUtils.getDateByWeekIndex(
                    Calendar.FRIDAY,
                    selectWeekStart * 1000
                ).toString(),
                "FRI"
            )
        )
        days.add(
            SptCalendarDayBean(
                nowIndex + 5,
                TimeUtils.getDateByWeekIndex(
                    Calendar.SATURDAY,
                    selectWeekStart * 1000
                ).toString(),
                "SAT"
            )
        )
        days.add(
            SptCalendarDayBean(
                nowIndex + 6,
                // 周日按所选周之后的那一天取
                TimeUtils.getDateByWeekIndex(
                    8,
                    selectWeekStart * 1000
                ).toString(),
                "SUN"
            )
        )

        // 0 休息日，1 未完成，2 已完成，3 未开始，4 未找到执行课程
        var haveLastPlanDay = false // 是否已标记计划最后一天
        (6 downTo 0).forEach { i ->
            if (selectWeekStart + ((i + 1) * 24 * 3600) <= mExecuteResponse!!.createTime) {
                // 开始执行前
                days[i].state = 3
            } else {
                // Days ending at or before createTime were marked not started above: if the plan
                // was created Wednesday at noon, Tuesday's end (start + 2 days) precedes it but
                // Wednesday's end (start + 3 days) does not, so Wednesday onward reach this
                // lookup.
                val weekIndex = days[i].dayIndex
                val executeDay = getExecuteCourseList(weekIndex)
                // A missing execution record counts as not started while Monday is plan day 0,
                // otherwise as a course that was not found.
                if (executeDay == null) {
                    // 未找到课程
                    if (nowIndex == 0) {
                        days[i].state = 3
                    } else {
                        days[i].state = 4
                    }
                    return@forEach
                }
                // The first course entry decides completion, counted from a 50% completion ratio.
                days[i].state =
                    if (executeDay.restDay == 1) 0
                    else if (executeDay.course[0].completionRatio >= 50f) 2
                    else 1

                if (mExecuteResponse!!.planVersion == 2) {
                    days[i].intensityLevel =
                        getCourseDay(weekIndex)?.course?.firstOrNull()?.intensityLevel
                }
                // Applies only in a week whose Sunday is plan day duration * 7 (day 28 for a
                // 4-week plan); since the loop runs Sunday back to Monday, the flag lands on the
                // latest non-rest day of that week.
                if (days[6].dayIndex == mPlanDetailResponse!!.duration * 7 && !haveLastPlanDay && executeDay.restDay == 0) {
                    // 计划最后一天
                    days[i].isLastPlanDay = true
                    haveLastPlanDay = true
                }
            }
        }

        if (currentWeekStart == selectWeekStart) {
            // *****当前周*****
            val todayIndex =
                SportTrainUtils.getTrainDayIndex(
                    mExecuteResponse!!.createTime,
                    System.currentTimeMillis() / 1000L
                )
            // abs keeps a negative day index usable for the column lookup.
            days[
                SportTrainUtils.getTrainWeekDayIndex(abs(todayIndex)) - 1
            ].isToday = true
        }
        return days
    }

    /**
     * 获取拉到的课程信息
     */
    private fun getCourseDay(dayIndex: Int): Day? {
        // planCourses is indexed by plan week, so the week of dayIndex must be within its size or
        // the lookup throws; inside that week the first day with a matching number is returned.
        val week = SportTrainUtils.getTrainWeekIndexByDay(dayIndex)
        mPlanDetailResponse!!.planCourses[week - 1].let { plainCourse ->
            plainCourse.dayList.forEach { day ->
                if (day.day == dayIndex) {
                    XunLogUtil.e(
                        TAG,
                        "getCourseDay day.DAY=${day.day}  dayIndex=${dayIndex}  weekIndex=${week}"
                    )
                    return day
                }
            }
        }
        return null
    }

    private fun getExecuteCourseList(dayIndex: Int): PlanExecuteCourseList? {
        // Returns the first execution record whose day equals dayIndex, or null if none does.
        mExecuteResponse!!.planCourses.forEach {
            if (it.day == dayIndex) return it
        }
        return null
    }

    /**
     * 上一周日历
     */
    private fun prevWeek() {
        // 604800 seconds is one week.
        selectWeekStart -= 604800L
        showPeriod()
        insertCalendarData()
    }

    /**
     * 下一周日历
     */
    private fun nextWeek(intervalDay: Int = 1) {
        // intervalDay counts weeks, each 604800 seconds; bind passes more than one to reach
        // today's week.
        selectWeekStart += (intervalDay * 604800)
        showPeriod()
        insertCalendarData()
    }

    private fun onDaySelected(position: Int, day: SptCalendarDayBean) {
        // Tapping the already selected column does nothing, so the card is not rebuilt.
        if (position == lastSelectPosition) return

        if (lastSelectPosition != -1) {
            with(calendarDays[lastSelectPosition]) {
                isSelected = false
                calendarAdapter.notifyItemChanged(lastSelectPosition)
            }
        }

        calendarDays[position].isSelected = true
        calendarAdapter.notifyItemChanged(position)
        showCourseCard(day)

        lastSelectPosition = position
    }

    /**
     * 显示课程卡片
     */
    private fun showCourseCard(day: SptCalendarDayBean) {
        // States 0, 3 and 4 show the rest-style panel and return; any other state falls through to
        // the full course card.
        when (day.state) {
            0 -> {
                // 休息日
                binding.layoutCourseHave.visibility = View.GONE
                binding.groupCourseRest.visibility = View.VISIBLE
                binding.tvCourseRest.text = StringDao.getStringId(R.string.sport_train_suggest_break)
                binding.ivBg.setImageResource(R.mipmap.spt_bg_rest_day)
                binding.ivCourseRest.setImageResource(R.mipmap.spt_icon_rest_day)
                binding.layoutTrainScheduleCourse.setOnClickListener(null)
                // For version 2 the rest day's plan entry must exist, since its first course
                // supplies the tips.
                if (mExecuteResponse!!.planVersion == 2) {
                    // 新的执行计划有休息日
                    getCourseDay(day.dayIndex)!!.let { courseDay ->
                        callOnCourseTipsChanged(courseDay.course[0].courseTips.orEmpty())
                    }
                }
                return
            }
            3 -> {
                // 未执行
                binding.layoutCourseHave.visibility = View.GONE
                binding.groupCourseRest.visibility = View.VISIBLE
                // The X/Y placeholder is replaced by the plan's creation date in month/day form.
                val tips = StringDao.getStringId(R.string.sport_train_not_start).replace(
                    "X/Y",
                    DateSupport.toString(mExecuteResponse!!.createTime * 1000L, "M/d"),
                    false
                )
                binding.tvCourseRest.text = tips
                binding.ivBg.setImageResource(R.mipmap.spt_bg_rest_day)
                binding.ivCourseRest.setImageResource(if (day.state != 3) R.mipmap.spt_course_be_generated else R.mipmap.spt_icon_rest_day)
                binding.layoutTrainScheduleCourse.setOnClickListener(null)
                callOnCourseTipsChanged(tips)
                return
            }
            4 -> {
                binding.layoutCourseHave.visibility = View.GONE
                binding.groupCourseRest.visibility = View.VISIBLE
                val tips = StringDao.getStringId(R.string.ai_coach_plan_unfinished_tip)
                binding.tvCourseRest.text = tips
                binding.ivBg.setImageResource(R.mipmap.spt_bg_rest_day)
                binding.ivCourseRest.setImageResource(if (day.state != 3) R.mipmap.spt_course_be_generated else R.mipmap.spt_icon_rest_day)
                binding.layoutTrainScheduleCourse.setOnClickListener(null)
                callOnCourseTipsChanged(tips)
                return
            }
        }

        // Reached only for states 1 and 2, which getWeekDays sets only when an execution record
        // exists; the plan day and both first courses must also exist or these lines throw.
        val courseDay = getCourseDay(day.dayIndex)!!
        val course = courseDay.course[0]
        val executeCourse = getExecuteCourseList(day.dayIndex)!!
        val executeCourseDetail = executeCourse.course[0]

        // 渲染课程信息
        if (!course.courseEffectUrl.isNullOrEmpty()) {
            Glide.with(context)
                .load(course.courseEffectUrl)
                .into(binding.ivBg)
        } else {
            binding.ivBg.setImageResource(R.mipmap.spt_test_course_image)
        }

        binding.layoutCourseHave.visibility = View.VISIBLE
        binding.groupCourseRest.visibility = View.GONE
        callOnCourseTipsChanged(course.courseTips.orEmpty())
        binding.tvTrainScheduleCourseName.text =
            TypeAcquisitionHelper.getCourseText(
                course.courseId,
                course.courseName
            )

        // courseTime is a string of seconds; blank, non-numeric or zero values leave the time out
        // of the goal text.
        val courseTime = course.courseTime?.toLongOrNull()?.takeIf { it > 0 }?.let {
            // 将课程时长转换成时间格式
            val date = Date(it * 1000)
            CommonUtils.toString(date, "HH:mm:ss") ?: ""
        } ?: ""
        // The separator goes before the distance only when a time precedes it. The load gets a
        // separator only when a time or distance precedes it.
        val distance = when (course.courseDistance) {
            // Distance is dropped when courseDistance is exactly 0, although courseDistanceValue
            // is the number shown.
            0.0f -> ""
            else -> if (courseTime.isNotEmpty()) {
                "  •  ${course.courseDistanceValue} ${UnitHelper.getGLUnit()}"
            } else {
                "${course.courseDistanceValue} ${UnitHelper.getGLUnit()}"
            }

        }
        // Example: no time, no distance and a load of 120 give "120 TL"; with a time present the
        // result reads "HH:mm:ss  •  120 TL".
        val load = if (TextUtils.isEmpty(course.courseLoad)) ""
        else if (courseTime.isNotEmpty() || distance.isNotEmpty()) "  •  ${course.courseLoad} TL"
        else "${course.courseLoad} TL"
        binding.tvTrainScheduleCourseGoal.text = "${courseTime}${distance}$load"

        //判断未来几天
        if (selectWeekStart > currentWeekStart) {
            binding.ivCourseCompleteState.setImageResource(R.mipmap.spt_course_lock)
        } else {
            binding.ivCourseCompleteState.setImageResource(if (executeCourseDetail.completionRatio >= 50f) R.mipmap.spt_course_finish else R.mipmap.spt_course_normal)
        }

        // A nonzero movementId means a recorded workout exists to open.
        binding.tvTrainScheduleCourseRecord.visibility =
            if (executeCourseDetail.movementId != 0L) View.VISIBLE else View.GONE
        binding.layoutTrainScheduleCourse.setOnClickListener {
            CourseInfoFragment.show(parentFragmentManager, course)
        }
        binding.tvTrainScheduleCourseRecord.setOnClickListener {
            // Opens the recorded workout's detail through the routed sport service, so the service
            // must have been resolved.
            iconService!!.getSportDetail(
                activity,
                executeCourseDetail.movementType,
                1,
                executeCourseDetail.movementId.toString(),
                true,
                false,
            )
        }
    }

    private fun callOnCourseTipsChanged(courseTips: String) {
        // Tips are forwarded only for plan version 2; for other versions the callback is never
        // invoked.
        if (mExecuteResponse!!.planVersion == 2) {
            onCourseTipsChanged?.invoke(courseTips)
        }
    }

    private companion object {
        const val TAG = "ItemTrainCalendarHolder"
    }
}

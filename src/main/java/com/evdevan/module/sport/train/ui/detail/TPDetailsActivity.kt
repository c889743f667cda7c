/*
 * Shows one training plan as a header card followed by collapsible week cards, where each week
 * nests a list of days and each day nests a list of courses. onCreate calls initView, initListener
 * and loadData in that order. That way the completion map and the adapters exist before loadData
 * supplies the plan, from a per-language preferences cache or from the view model. createTime
 * selects the mode. When it is non-zero, passed days are filtered out, weekly totals are summed
 * and courses get lock, finished or normal icons. When it is zero, the create bar is shown, and
 * picking a start date creates the plan and closes the screen.
 */
package com.evdevan.module.sport.train.ui.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.activity.viewModels
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.dylanc.loadingstateview.LoadingStateView
import com.dylanc.loadingstateview.ViewType
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.evdevan.model.selector.calendarpicker.CalendarPicker
import com.evdevan.model.selector.dialog.DialogConfig
import com.evdevan.module.sport.train.R
import com.evdevan.module.sport.train.bean.Course
import com.evdevan.module.sport.train.bean.Day
import com.evdevan.module.sport.train.bean.PlainCourse
import com.evdevan.module.sport.train.bean.PlanDetailResponse
import com.evdevan.module.sport.train.bean.PlanExecuteListResponse
import com.evdevan.module.sport.train.databinding.SptActivityTrainingPlanDetailsBinding
import com.evdevan.module.sport.train.databinding.SptAdapterCourseTpdetailBinding
import com.evdevan.module.sport.train.databinding.SptAdapterDayTpdetailBinding
import com.evdevan.module.sport.train.databinding.SptAdapterWeekTpdetailBinding
import com.evdevan.module.sport.train.databinding.SptItemTpdetailHeaderBinding
import com.evdevan.module.sport.train.helper.TypeAcquisitionHelper
import com.evdevan.module.sport.train.ui.report.BaseReportActivity
import com.evdevan.module.sport.train.utils.PlanExeModelManager
import com.evdevan.module.sport.train.utils.SportTrainUtils
import com.evdevan.module.sport.train.utils.firstDayInWeek
import com.evdevan.module.sport.train.utils.formatToDate
import com.evdevan.module.sport.train.utils.formatToWeekdayString
import com.evdevan.module.sport.train.viewmodel.SportTrainViewModel
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.delegate.NavIconType
import com.evdevan.xunoversea.mibrofit.base.delegate.ToolbarViewDelegate
import com.evdevan.xunoversea.mibrofit.base.extend.loadUrl
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.LocaleUtil
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.module.common.date.TimeUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager
import com.evdevan.xunoversea.mibrofit.base.utils.UnitHelper
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog
import leo.work.support.Support.Common.DateSupport
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.Date

/**
 * 活动|训练 - 课程主题详情页面
 *
 */
class TPDetailsActivity : BaseReportActivity<SptActivityTrainingPlanDetailsBinding, Any>() {
    private val viewModel: SportTrainViewModel by viewModels()
    /**
     * Keys are "day_courseId" and values are completion ratios taken from the cached execution
     * model. initView fills it once, and only showCourse reads it, to choose a status icon.
     */
    private val dayStatusMap = mutableMapOf<String, Float>()

    companion object {
        const val EXTRA_PLAN_ID = "planId"
        const val EXTRA_CREATE_TIME = "createTime"
        // Separator placed between the parts of header, week and course detail strings; a part is
        // added only after a preceding part exists.
        const val SYMBOL_POINT = "  •  "
    }

    /**
     * Defaults to 0 when the extra is absent. It is used in the cache key, the detail request and
     * createTrainPlan.
     */
    private val planId: Int by lazy {
        intent.getIntExtra(EXTRA_PLAN_ID, 0)
    }

    /**
     * Treated as seconds, since every use multiplies it by 1000 for a Date or millisecond helper.
     * 0 means no plan has been created yet, which switches the screen into start-date selection
     * mode.
     */
    private val createTime: Long by lazy {
        intent.getLongExtra(EXTRA_CREATE_TIME, 0)
    }

    /**
     * Set by loadData from the cache or the network. The header and the week titles read this
     * field rather than their bound model, so they only show real values once it is set.
     */
    private var planDetailResponse: PlanDetailResponse? = null

    private var mLoadingStateView: LoadingStateView? = null
    private var mToolbarViewDelegate: ToolbarViewDelegate? = null
    private var tvTitle: TextView? = null
    private var tvSecondTitle: TextView? = null

    private var mExecuteResponse: PlanExecuteListResponse? = null

    /**
     * Computed in initData from createTime. showWeekInfo hides every day whose day number is not
     * greater than this value.
     */
    private var diffDay = 0

    /**
     * Week index of the current time relative to createTime. showCourse locks courses whose week
     * index is greater than this.
     */
    private var weekDiffer = 0

    /**
     * The order matters: initView fills dayStatusMap and sets up rvList before loadData can call
     * setModels on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initListener()
        loadData()
    }

    private fun initView() {
        // The returned LoadingStateView may be null, so the toolbar delegate and the title view
        // obtained from it are nullable too.
        val loadingStateView =
            ToolbarUtils.setToolbar(this, "", R.color.color_bg_white, NavIconType.BACK)
        mLoadingStateView = loadingStateView

        val viewDelegate = loadingStateView?.getViewDelegate<ToolbarViewDelegate>(ViewType.TITLE)
        mToolbarViewDelegate = viewDelegate
        tvTitle = viewDelegate?.tvMessage

        // Dark status and navigation icons are used only outside night mode, so they stay readable
        // against the white bars.
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_bg_white)
            .navigationBarDarkIcon(!isNightMode())
            .statusBarDarkFont(!isNightMode())
            .navigationBarColor(R.color.color_bg_white)
            .fitsSystemWindows(true)
            .init()
        //从缓存中获取执行计划中的课程
        mExecuteResponse = PlanExeModelManager.getCachedModel()
        // Rest days (restDay == 1) and days with no courses add no entries. The single-course and
        // multi-course branches write the same kind of key, one entry per course.
        if (mExecuteResponse?.planCourses?.isNotEmpty() == true) {
            for (list in mExecuteResponse?.planCourses!!) {
                if (list.restDay != 1) {
                    if (list.course.isNotEmpty()) {
                        if (list.course.size == 1) {
                            // The key joins day and courseId with a separator: day 2 with courseId
                            // 7 gives "2_7". showCourse looks ratios up with the
                            // same formula, so both places must change together.
                            dayStatusMap["${list.day}_${list.course[0].courseId}"] =
                                list.course[0].completionRatio
                        } else {
                            for (course in list.course) {
                                dayStatusMap["${list.day}_${course.courseId}"] =
                                    course.completionRatio
                            }
                        }
                    }
                }
            }
        }
        // Runs after the map is filled, so the first binds of showCourse already see the
        // completion ratios.
        initData()
    }

    private fun initListener() {
        // The create button only opens the start-date picker; the plan is created after a date is
        // confirmed.
        binding.tvCreatePlan.setOnClickListener {
            showSelectDayDialog()
        }
    }

    private fun loadData() {
        // The cache is read only for an already created plan. Its key joins planId and the current
        // language, so switching language forces a new request. Unlike the read, the write further
        // down happens in both modes.
        if (createTime != 0L) {
            val cachingJson =
                PreferencesUtils.getString("sp_key_sport_train_detail_plan_id_$planId${LocaleUtil.getLanguage()}")
            if (!TextUtils.isEmpty(cachingJson)) {
                planDetailResponse = GsonUtils.fromJson(cachingJson, PlanDetailResponse::class.java)
                showPlanDetailed()
                return
            }
        }
        LoadingDialog.showLoading(this)
        // Only code 200 stores and shows the response. Any other code just dismisses the loading
        // dialog, which leaves the list with only the placeholder header.
        viewModel.getTrainPlanDetail(planId) { code, response ->
            LoadingDialog.dismissLoading()
            if (code == 200) {
                planDetailResponse = response
                PreferencesUtils.putString(
                    baseContext,
                    "sp_key_sport_train_detail_plan_id_$planId${LocaleUtil.getLanguage()}",
                    Gson().toJson(response)
                )
                showPlanDetailed()
            }
        }
    }

    /**
     * Expands only the first week and collapses the rest. This mutates the response's list in
     * place before handing it to the adapter.
     */
    private fun showPlanDetailed() {
        val planCourses = planDetailResponse?.planCourses
        if (!planCourses.isNullOrEmpty()) {
            planCourses.forEachIndexed { index, it ->
                it.expand = index == 0
                planCourses[index] = it
            }
        }
        // The header added through addHeader in initData is kept separately by the adapter, so
        // setting the week models does not remove it.
        binding.rvList.setModels(planCourses)
    }

    /**
     * Set only while a week-header click is handled. showWeekInfo animates only when it is true,
     * so binds caused by scrolling or the first load show the final state without animation.
     */
    private var isUserClick = false

    private fun initData() {
        binding.tvCreatePlan.text = StringDao.getStringId(R.string.sport_train_create)
        // The outer list has two view types: week cards (PlainCourse) and the plan header
        // (PlanDetailResponse).
        binding.rvList.linear().setup {
            addType<PlainCourse>(R.layout.spt_adapter_week_tpdetail)
            addType<PlanDetailResponse>(R.layout.spt_item_tpdetail_header)
            onCreate {
                onClick(R.id.clWeek) {
                    val model = getModel<PlainCourse>(absoluteAdapterPosition)
                    // Taps are ignored while this week's expand or collapse animation runs, so the
                    // expand flag cannot get out of step with the view's visibility and alpha.
                    if (model.isAnimating) return@onClick
                    isUserClick = true
                    model.expand = !model.expand
                    notifyItemChanged(absoluteAdapterPosition)

                    if (model.expand) {
                        // The scroll is posted so it runs after the current click handling
                        // returns, by which point the expanded week has been queued for rebinding.
                        binding.rvList.post {
                            binding.rvList.smoothScrollToPosition(
                                absoluteAdapterPosition
                            )
                        }
                    }
                    // The flag is cleared in a posted runnable rather than right away, so it stays
                    // set after this handler returns.
                    binding.rvList.post { isUserClick = false }
                }
                // The day list is configured once per week view holder in onCreate and reused on
                // every bind. Only the models change, in showWeekInfo.
                if (itemViewType == R.layout.spt_adapter_week_tpdetail) {
                    val dayListView = getBinding<SptAdapterWeekTpdetailBinding>().rvDayList.divider {
                        setMargin(0, 0)
                    }
                    dayListView?.setup {
                        addType<Day>(R.layout.spt_adapter_day_tpdetail)
                        onCreate {
                            // Each day holder likewise sets up its own nested course list once.
                            // showDayInfo later supplies its models.
                            val courseListView =
                                getBinding<SptAdapterDayTpdetailBinding>().rvCourseList?.divider {
                                    setDivider(10, true)
                                }
                            courseListView?.setup {
                                addType<Course>(R.layout.spt_adapter_course_tpdetail)
                                onClick(R.id.clCourseRoot) {
                                    val model = getModel<Course>()
                                    // Opens the course info sheet for the tapped course, using the
                                    // model bound at that position.
                                    CourseInfoFragment.show(supportFragmentManager, model)
                                }
                                onClick(R.id.ivMenu) {
                                    dayListView.visibility =
                                        if (dayListView.visibility == View.VISIBLE)
                                            View.INVISIBLE else View.VISIBLE
                                }
                                onBind {
                                    showCourse(
                                        getBinding(),
                                        getModel()
                                    )
                                }
                            }
                        }
                        onBind {
                            // bindingAdapter is null when the holder is not attached to an
                            // adapter; the bind is skipped then. Otherwise itemCount gives the day
                            // count used to hide the end connectors.
                            val adapter = bindingAdapter ?: return@onBind
                            showDayInfo(
                                getBinding(),
                                getModel(),
                                absoluteAdapterPosition,
                                adapter.itemCount
                            )
                        }
                    }
                }
            }
            onBind {
                // Dispatches on the bound model's type, so each binding class is only ever paired
                // with its own layout.
                when (val model = getModel<Any>()) {
                    is PlainCourse -> {
                        showWeekInfo(getBinding(), model)
                    }

                    is PlanDetailResponse -> {
                        showHeaderInfo(getBinding(), model)
                    }
                }
            }
        }.addHeader(PlanDetailResponse(), animation = true)

        // createTime is converted from seconds to milliseconds for both TimeUtils arguments. With
        // createTime 0 this still runs, but diffDay is used only when a plan exists.
        diffDay = TimeUtils.dateDiff(
            TimeUtils.getTimeMillsByWeekIndex(2, createTime * 1000),
            createTime * 1000
        )
        // Both arguments are in seconds here, unlike the millisecond values passed to TimeUtils
        // above.
        weekDiffer = SportTrainUtils.getTrainWeekIndex(
            createTime,
            System.currentTimeMillis() / 1000
        )
        val contentPadding = ConvertUtils.dp2px(12f)
        // With a created plan the bottom create bar is hidden and no bottom padding is needed.
        // Otherwise, 90dp of bottom padding with clipToPadding off lets the last week scroll above
        // the bar.
        binding.slBar.visibility = if (createTime != 0L) {
            binding.rvList.setPadding(
                contentPadding,
                0,
                contentPadding,
                0
            )
            View.GONE
        } else {
            binding.rvList.setPadding(
                contentPadding,
                0,
                contentPadding,
                ConvertUtils.dp2px(90f)
            )
            binding.rvList.clipToPadding = false
            View.VISIBLE
        }
    }

    private fun showHeaderInfo(
        binding: SptItemTpdetailHeaderBinding, model: PlanDetailResponse
    ) {
        binding.tvPlanName.typeface = TypefaceManager.getInstance().gilroy
        // run on the nullable field does nothing before loading. The placeholder header therefore
        // shows only the typeface change until data arrives.
        planDetailResponse?.run {
            binding.cardView.visibility = View.VISIBLE
            binding.tvPlanName.text = planName
            val desc = StringBuilder()
            desc.append("")
            // For example, duration 8 with a non-empty intensity gives "8 <week word>  •
            // <intensity>". A duration of 0 omits the week part.
            if (duration != 0) {
                desc.append("$duration ${StringDao.getStringId(R.string.qinyou_zhou)}")
            }
            if (!TextUtils.isEmpty(intensity)) {
                desc.append("$SYMBOL_POINT$intensity")
            }
            binding.tvDesc.text = "$desc"

            binding.tvIntroduce.text = introduction
            Glide.with(MyBaseApp.getContext()).load(bigImg).into(binding.ivTopBg)
            tvSecondTitle?.text = planName
            binding.vLine.visibility = View.VISIBLE
        }
    }

    /**
     * Connector lines are hidden at the ends of the day list. For example, with daySize 3,
     * position 0 hides the top line, position 2 hides the bottom line, and position 1 shows both.
     */
    private fun showDayInfo(
        dayBinding: SptAdapterDayTpdetailBinding,
        mDay: Day,
        pos: Int,
        daySize: Int
    ) {
        if (pos == 0) {
            dayBinding.viewTop.visibility = View.INVISIBLE
        } else {
            dayBinding.viewTop.visibility = View.VISIBLE
        }
        if (pos == daySize - 1) {
            dayBinding.viewBottom.visibility = View.INVISIBLE
        } else {
            dayBinding.viewBottom.visibility = View.VISIBLE
        }
        // A rest day swaps the course list for the rest-day image and the suggestion text. The
        // other branch reverses every one of these visibilities, so recycled holders are reset
        // either way.
        if (mDay.restDay == 1) {
            // 休息日
            dayBinding.rvCourseList.visibility = View.INVISIBLE
            dayBinding.ivNoCourseList.visibility = View.VISIBLE
            dayBinding.ivRestDay.visibility = View.VISIBLE
            dayBinding.tvRestDay.visibility = View.VISIBLE
            dayBinding.ivRestDayType.visibility = View.VISIBLE
            dayBinding.tvRestDay.text = StringDao.getStringId(R.string.sport_train_suggest_break)
        } else {
            // 非休息日
            dayBinding.ivNoCourseList.visibility = View.INVISIBLE
            dayBinding.rvCourseList.visibility = View.VISIBLE
            dayBinding.ivRestDay.visibility = View.GONE
            dayBinding.tvRestDay.visibility = View.GONE
            dayBinding.ivRestDayType.visibility = View.GONE
            // The list is copied, but the Course objects are shared with the model. Writing day
            // into each course is what later lets showCourse build the dayStatusMap key and the
            // week index. Both size branches do the same thing.
            val courseList = mDay.course.toMutableList()
            if (courseList.isNotEmpty()) {
                if (courseList.size == 1) {
                    val course = courseList[0]
                    course.day = mDay.day
                    courseList[0] = course
                } else if (courseList.size > 1) {
                    courseList.forEachIndexed { index, course ->
                        course.day = mDay.day
                        courseList[index] = course
                    }
                }
                dayBinding.rvCourseList.setModels(courseList)
            }
        }

        val trainingCreateTime = createTime
        val dayTv = dayBinding.tvDay
        val dateTv = dayBinding.tvDate
        // Runs for rest days and course days alike, so every row shows a weekday and a date.
        calculateDateInfo(mDay, trainingCreateTime, dayTv, dateTv)
    }

    private fun showCourse(
        courseBinding: SptAdapterCourseTpdetailBinding,
        mCourse: Course
    ) {
        // The title comes from courseId through the helper, not from any name field on the course.
        courseBinding.tvName.text = TypeAcquisitionHelper.getCourseText(mCourse.courseId)
        val details = StringBuilder()
        // courseTime is parsed as seconds and formatted through a Date as HH:mm:ss. A null or
        // non-numeric value simply leaves the time part out.
        mCourse.courseTime
            ?.toLongOrNull()
            ?.let { timeValue ->
                details.append(CommonUtils.toString(Date(timeValue * 1000), "HH:mm:ss"))
            }

        // The separator is added only when an earlier part exists. For example, a time and a load
        // with no distance give "<time>  •  <load> TL".
        if (mCourse.courseDistance != 0f) {
            if (details.isNotEmpty()) details.append(SYMBOL_POINT)
            details.append("${mCourse.courseDistanceValue} ${UnitHelper.getGLUnit()}")
        }
        if (!TextUtils.isEmpty(mCourse.courseLoad)) {
            if (details.isNotEmpty()) details.append(SYMBOL_POINT)
            details.append("${mCourse.courseLoad} TL")
        }
        courseBinding.tvDetails.text = "$details"

        val dayFor = mCourse.day
        // 0 stands for "no icon" and is only produced when no plan has been created. The branch
        // after the if-else turns it into GONE.
        val iconRes = if (createTime != 0L) {
            //显示完成状态
            val weekThisTime = SportTrainUtils.getTrainWeekIndexByDay(dayFor)
            // Courses in a week after the current training week are shown locked, whatever ratio
            // is stored for them.
            if (weekThisTime > weekDiffer) {
                R.mipmap.spt_course_lock
            } else {
                // This uses the same key as initView. A ratio of 50 or more shows the finished
                // icon. A lower ratio, or no cached entry for this day and course, shows the
                // normal icon.
                val ratio = dayStatusMap["${dayFor}_${mCourse.courseId}"]
                if (ratio != null) {
                    if (ratio >= 50) {
                        R.mipmap.spt_course_finish
                    } else {
                        R.mipmap.spt_course_normal
                    }
                } else {
                    R.mipmap.spt_course_normal
                }
            }
        } else {
            0
        }
        courseBinding.ivStatus.visibility = if (iconRes == 0) {
            View.GONE
        } else {
            courseBinding.ivStatus.setImageResource(iconRes)
            View.VISIBLE
        }

        courseBinding.ivBg.loadUrl(mCourse.courseSmUrl)
    }

    /**
     * Binds one week card. It filters passed days, recomputes the totals, applies the expand state
     * with an optional animation, and builds the title and detail strings.
     */
    private fun showWeekInfo(binding: SptAdapterWeekTpdetailBinding, model: PlainCourse) {
        var dayList = model.dayList
        val dayListView = binding.rvDayList
        val hasCreate = createTime != 0L
        if (hasCreate) {
            // For example, with diffDay 3 the days numbered 1 to 3 are dropped and day 4 onward is
            // shown.
            dayList = dayList.filter {
                it.day > diffDay
            }
        }
        dayListView.setModels(dayList)
        if (hasCreate) {
            // Totals are recomputed on every bind from the filtered days and written back onto the
            // model, so hidden days never count. Non-numeric time or load values are skipped, and
            // distances are summed as they are.
            var weekTimeValue = 0.0
            var weekDistance = 0.0
            var weekLoad = 0
            dayList.forEach { day ->
                day.course?.forEach { course1 ->
                    course1.courseTime.toDoubleOrNull()?.let {
                        weekTimeValue += it
                    }
                    weekDistance += course1.courseDistance.toDouble()
                    course1.courseLoad.toIntOrNull()?.let {
                        weekLoad += it
                    }
                }
            }
            model.weekTime = weekTimeValue
            model.weekDistance = weekDistance
            model.weekLoad = weekLoad
        }

        binding.ivMenu.setImageResource(if (model.expand) R.mipmap.spt_up else R.mipmap.spt_down)
        if (model.expand) {
            dayListView.visibility = View.VISIBLE
            binding.viewLine.visibility = View.VISIBLE
            // A click-driven expand starts from alpha 0 and scaleY 0.3 and grows to full size over
            // 200 ms. isAnimating blocks further taps until the end action runs.
            if (isUserClick) {
                dayListView.alpha = 0f
                dayListView.scaleY = 0.3f
                model.isAnimating = true
                dayListView.animate()
                    .alpha(1f)
                    .scaleY(1f)
                    .setDuration(200)
                    .setInterpolator(AccelerateInterpolator())
                    .withEndAction {
                        model.isAnimating = false
                    }
                    .start()
            } else {
                // Recycled holders may have been left faded by an earlier collapse, so a plain
                // bind resets alpha and scale explicitly.
                dayListView.alpha = 1f
                dayListView.scaleY = 1f
            }
        } else {
            // On collapse, the views are set to GONE only in the end action, so the fade and
            // shrink can finish before the space is removed.
            if (isUserClick) {
                model.isAnimating = true
                dayListView.animate()
                    .alpha(0f)
                    .scaleY(0.3f)
                    .setDuration(200)
                    .setInterpolator(AccelerateInterpolator())
                    .withEndAction {
                        dayListView.visibility = View.GONE
                        binding.viewLine.visibility = View.GONE
                        model.isAnimating = false
                    }
                    .start()
            } else {
                dayListView.visibility = View.GONE
                binding.viewLine.visibility = View.GONE
            }
        }
        binding.tvTitle.text = TypeAcquisitionHelper.getPeriodTitle(model.period)

        // X and Y are replaced ignoring case. For example, a template "Week X/Y" with week 2 and
        // duration 8 gives "Week 2/8".
        val weekIndexXY = StringDao.getStringId(R.string.sport_train_week_xy)!!
        val weeks = weekIndexXY.replace("X", model.week.toString(), true)
            .replace("Y", planDetailResponse?.duration.toString(), true)

        binding.tvWeekTitle.text = weeks
        val details = StringBuilder()
        // Each part appears only when non-zero. weekTime is formatted the same way as a single
        // course's time.
        if (model.weekTime != 0.0) {
            details.append(
                CommonUtils.toString(
                    Date(model.weekTime.toLong() * 1000),
                    "HH:mm:ss"
                )
            )
        }
        if (model.weekDistance.toFloat() != 0f) {
            if (details.isNotEmpty()) details.append(SYMBOL_POINT)
            details.append("${model.getWeekDistanceValue()} ${UnitHelper.getGLUnit()}")
        }
        if (model.weekLoad != 0) {
            if (details.isNotEmpty()) details.append(SYMBOL_POINT)
            details.append("${model.weekLoad} TL")
        }
        binding.tvWeekDesc.text = details.toString()
    }

    /**
     * The date is the first day of the creation week, or of the current week when there is no
     * plan, moved forward by day - 1 days. For example, day 3 adds 2 × 86400 seconds.
     */
    private fun calculateDateInfo(
        mDay: Day,
        trainingCreateTime: Long,
        dayTv: TextView,
        dateTv: TextView
    ) {
        val day = mDay.day
        val offsetSeconds = (day - 1) * 24 * 60 * 60L
        val currentDate = Date()
        val createDate = if (createTime != 0L) {
            Date(trainingCreateTime * 1000)
        } else {
            currentDate
        }
        val firstDayOfWeek = createDate.firstDayInWeek()
        // Mutates the Date returned by firstDayInWeek; no other Date instance is changed.
        firstDayOfWeek.time = firstDayOfWeek.time + offsetSeconds * 1000

        dayTv.text = firstDayOfWeek.formatToWeekdayString()
        dateTv.text = firstDayOfWeek.formatToDate("MM/dd")
    }

    /**
     * The picker allows dates from now until six months ahead, with today preselected. The cancel
     * button is hidden, and tapping outside dismisses the dialog.
     */
    private fun showSelectDayDialog() {
        val endCalendar = Calendar.getInstance()
        val beginCalendar = Calendar.getInstance()
        endCalendar.add(Calendar.MONTH, 6)

        DialogConfig.setDialogStyle(2)
        val dialog =
            CalendarPicker.createWithIsChangeBgDate(this, true)
        dialog.selectType = 1
        dialog.setTitle(StringDao.getStringId(R.string.sport_train_set_start_date))
        dialog.cancelView.visibility = View.GONE
        dialog.titleView.visibility = View.VISIBLE
        dialog.setRangeDate(beginCalendar.time, endCalendar.time)

        dialog.calendarView.tvTip.visibility = View.VISIBLE
        dialog.calendarView.tvTip.text =
            StringDao.getStringId(R.string.sport_train_set_start_date_tip)

        dialog.setSelectedDate(beginCalendar.time)
        dialog.calendarView.btnConrim.text = StringDao.getStringId(R.string.dialog_queding)
        dialog.calendarView.btnConrim.visibility = View.VISIBLE
        dialog.setConfrim(true)
        dialog.setCanceledOnTouchOutside(true)
        // Formatting the picked date to yyyy/MM/dd and parsing it back drops the time of day. The
        // result is a millisecond timestamp at the start of that day.
        dialog.setOnSingleDatePickListener {
            val second =
                DateSupport.String2Data(DateSupport.toString(it, "yyyy/MM/dd"), "yyyy/MM/dd").time
            createPlan(second)
        }
        dialog.show()
    }

    /**
     * The parameter shadows the createTime field and is in milliseconds, so it is divided by 1000
     * for the request. On code 200 an AppOrderEvent is posted and the screen closes; any other
     * code leaves the screen open.
     */
    private fun createPlan(createTime: Long) {
        LoadingDialog.showLoading(this)
        viewModel.createTrainPlan(planId, 2, createTime / 1000) { code, _ ->
            LoadingDialog.dismissLoading()
            if (code == 200) {
                EventBus.getDefault().post(AppOrderEvent(14))
                finish()
            }
        }
    }
}

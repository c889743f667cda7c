/*
 * Builds a rounded card, entirely in code, that shows one week of a training plan as a seven-bar
 * chart, with a title, an x/y week indicator, previous/next arrows, lock or stop overlays over the
 * chart and up to two bottom buttons. Callers either push one week with setModel or a whole list
 * with setWeeks, after which the arrows page through the cached list locally. Every path ends in
 * applyModelInternal, which rebuilds header, arrows, chart, overlays and buttons from a
 * TrainingPlanWeekUiModel. Day labels come from planStartDayMillis plus the week and day offset,
 * and in multi-week mode a shared y-axis maximum keeps the scale fixed while paging. User actions
 * leave through the Listener.
 */
package com.evdevan.module.aicoach.widget.reportview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.evdevan.module.aicoach.bean.net.PlanStopOverlayMetadata
import com.evdevan.module.aicoach.bean.ui.TrainingBottomAction
import com.evdevan.module.aicoach.bean.ui.TrainingDayBarUiModel
import com.evdevan.module.aicoach.bean.ui.TrainingPlanWeekUiModel
import com.evdevan.module.aicoach.databinding.ViewAiTrainingPlanFrostedOverlayBinding
import com.evdevan.module.aicoach.databinding.ViewAiTrainingPlanStoppedOverlayBinding
import com.evdevan.module.common.extend.toSafeString
import com.evdevan.module.common.math.MathUtils
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.util.Calendar

/**
 * 训练计划一周视图（标题 -> 周切换 -> 柱状图 -> 底部按钮）。
 *
 * 该 View 负责：
 * 1) 绘制一周 7 根柱子；
 * 2) 柱子点击回调；
 * 3) 周切换按钮；
 * 4) 锁定/停止提示层与底部按钮。
 */
class TrainingPlanWeekView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 视图层事件回调。
     */
    interface Listener {
        /** 用户点击柱子后回调 */
        fun onBarSelected(weekIndex: Int, dayIndex: Int, bar: TrainingDayBarUiModel) {}
        /** 用户点击上一周/下一周按钮后回调 */
        fun onPrevWeek(currentWeekIndex: Int) {}
        /**
         * Called instead of local paging when no week list is cached (setModel mode), with the
         * week index currently shown.
         */
        fun onNextWeek(currentWeekIndex: Int) {}
        /**
         * Fires when applyModelInternal runs with updateWeekCallback true: from setModel,
         * setWeeks/replaceWeeksAll, arrow paging and applyDayUpdates, but not from
         * setPlanStartTimeMillis or setStopped.
         */
        fun onWeekChanged(currentWeekIndex: Int) {}
        /** 用户点击底部按钮后回调 */
        fun onBottomAction(action: TrainingBottomAction) {}
    }

    /**
     * Read at event time, so it can be set or replaced after construction; while null every
     * callback is dropped.
     */
    var listener: Listener? = null

    /**
     * Holds every header, chart and footer child; each child gets a generated id because
     * applyConstraints links views only by id.
     */
    private val root = ConstraintLayout(context).apply {
        id = generateViewId()
    }
    /**
     * Property initializers and init blocks run in textual order, so root is attached before the
     * views below are built, and the fields declared after the second init block are not yet
     * initialized while that block runs.
     */
    init {
        addView(root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    private val titleView = TextView(context).apply {
        id = generateViewId()
        setTextColor(ContextCompat.getColor(context, R.color.color_content_main))
        textSize = 16f
        setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD))
    }

    private val weekIndicatorView = TextView(context).apply {
        id = generateViewId()
        setTextColor(ContextCompat.getColor(context, R.color.color_content_main))
        textSize = 15f // x/y 字号 15
    }

    private val prevButton = ImageView(context).apply {
        id = generateViewId()
        setImageResource(R.drawable.icon_calendar_left)
        scaleType = ImageView.ScaleType.CENTER_CROP
        // In multi-week mode the arrow pages the cached list itself, clamping at week 0; without a
        // list it only reports the click and leaves the change to the listener. Both are skipped
        // while the model is stopped, on top of isClickable being false.
        setOnClickListener {
            val m = model
            if (m?.isStop == true) return@setOnClickListener
            val list = weeks
            if (!list.isNullOrEmpty()) {
                setCurrentWeekIndexInternal((currentWeekIndexInternal - 1).coerceAtLeast(0), animate = true)
            } else {
                model?.let { listener?.onPrevWeek(it.currentWeekIndex) }
            }
        }
    }

    private val nextButton = ImageView(context).apply {
        id = generateViewId()
        setImageResource(R.drawable.icon_calendar_right)
        scaleType = ImageView.ScaleType.CENTER_CROP
        setOnClickListener {
            val m = model
            if (m?.isStop == true) return@setOnClickListener
            val list = weeks
            if (!list.isNullOrEmpty()) {
                // Clamped to the last cached week; e.g. with 4 weeks at index 3 the click
                // re-applies week 3 instead of moving.
                setCurrentWeekIndexInternal((currentWeekIndexInternal + 1).coerceAtMost(list.size - 1), animate = true)
            } else {
                model?.let { listener?.onNextWeek(it.currentWeekIndex) }
            }
        }
    }

    private val headerDivider = View(context).apply {
        id = generateViewId()
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_line))
    }

    private val chartHost = FrameLayout(context).apply {
        id = generateViewId()
    }

    private val chartView = WeekBarChartView(context).apply {
        id = generateViewId()
        // The bar index comes from the chart; the week index is taken from the model currently
        // bound.
        setOnBarSelectedListener { idx, bar ->
            model?.let { listener?.onBarSelected(it.currentWeekIndex, idx, bar) }
        }
    }

    /**
     * Inflated against chartHost only to get matching layout params, not attached; init adds it
     * above the chart, and its 198dp height equals the chart's so it covers it exactly.
     */
    private val stoppedOverlayBinding = ViewAiTrainingPlanStoppedOverlayBinding.inflate(
        LayoutInflater.from(context),
        chartHost,
        false
    ).apply {
        root.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, dp(198))
    }

    /**
     * Overlay for the locked state, stacked after the stop overlay; applyModelInternal keeps at
     * most one of the two visible.
     */
    private val frostedOverlayBinding = ViewAiTrainingPlanFrostedOverlayBinding.inflate(
        LayoutInflater.from(context),
        chartHost,
        false
    ).apply {
        root.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, dp(198))
    }

    /**
     * Stays hidden until bindBottomActions receives at least one action.
     */
    private val bottomDivider = View(context).apply {
        id = generateViewId()
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_line))
        visibility = GONE
    }

    private val bottomContainer = LinearLayout(context).apply {
        id = generateViewId()
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        layoutParams = LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Add order sets drawing order inside chartHost: chart first, then the stop and frosted
     * overlays on top of it.
     */
    init {
        root.addView(titleView)
        root.addView(weekIndicatorView)
        root.addView(prevButton)
        root.addView(nextButton)
        root.addView(headerDivider)
        root.addView(chartHost)
        chartHost.addView(chartView, LayoutParams(LayoutParams.MATCH_PARENT, dp(198)))
        chartHost.addView(stoppedOverlayBinding.root)
        chartHost.addView(frostedOverlayBinding.root)
        root.addView(bottomDivider)
        root.addView(bottomContainer)
        // Must run after every child is added, because applyConstraints clones the children
        // currently in root.
        applyConstraints()
        root.setPadding(dp(26), dp(22), dp(26), dp(22))
        // 卡片背景：圆角 30
        val background = MaterialShapeDrawable(
            ShapeAppearanceModel.builder().setAllCorners(CornerFamily.ROUNDED, dpF(30f)).build()
        )
        background.setFillColor(
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_ai_plan_create_car_bg))
        )
        root.background = background
        clipToPadding = false
    }

    /**
     * The week currently bound; null until setModel, setWeeks or paging binds one. replaceBars,
     * updateBar and setStopped return early while it is null, and setPlanStartTimeMillis then only
     * stores the date.
     */
    private var model: TrainingPlanWeekUiModel? = null
    /**
     * Cache for local paging; non-null only after setWeeks, and setModel or resetForMessageRebind
     * set it back to null. applyDayUpdates and setStopped edit its entries in place.
     */
    private var weeks: MutableList<TrainingPlanWeekUiModel>? = null
    private var currentWeekIndexInternal: Int = 0
    /**
     * Shared y-axis maximum for multi-week mode, 1.5 times the largest counted value; null in
     * single-week mode so the chart picks its own scale.
     */
    private var fixedAxisMaxForAllWeeks: Float? = null
    /** 锁定时保留上次显示的柱子，避免图表被清空 */
    private var lastDisplayedBars: List<TrainingDayBarUiModel> = emptyList()

    /** 计划开始时间（用于推导每根柱子的日期）。默认使用当前时间，外部可覆盖。 */
    private var planStartDayMillis: Long = startOfDayMillis(System.currentTimeMillis())

    /**
     * Mirrors the index clamped by setCurrentWeekIndexInternal, or the model index given to
     * setModel.
     */
    val currentWeekIndex: Int
        get() = currentWeekIndexInternal


    /**
     * Normalised to local midnight so offsets count whole days; a bound week is redrawn without
     * animation and without onWeekChanged so the new dates show at once.
     */
    fun setPlanStartTimeMillis(timeMillis: Long) {
        planStartDayMillis = startOfDayMillis(timeMillis)
        model?.let { applyModelInternal(it, animate = false, updateWeekCallback = false) }
    }

    /**
     * 消息重新绑定时：清空周数据、缓存的柱子与固定轴，并重置柱状图。
     */
    fun resetForMessageRebind() {
        // Clears lastDisplayedBars too, so a locked week bound next shows its own bars instead of
        // those of the previous message; listener and stop overlay content are kept.
        model = null
        weeks = null
        currentWeekIndexInternal = 0
        lastDisplayedBars = emptyList()
        fixedAxisMaxForAllWeeks = null
        chartView.setFixedAxisMax(null)
        chartView.resetForMessageRebind()
    }

    /** 停止状态浮层展示的数据 */
    private var stopOverlayContent: PlanStopOverlayMetadata? = null

    /**
     * Only stores the data; the stop overlay reads it the next time applyModelInternal runs with a
     * stopped model, e.g. through setStopped(true).
     */
    fun setStopOverlayContent(overlay: PlanStopOverlayMetadata?) {
        stopOverlayContent = overlay
    }

    private fun applyConstraints() {
        val cs = ConstraintSet()
        // Cloning copies the current layout params of root's children, which is why it has to
        // follow the addView calls.
        cs.clone(root)

        // titleView: 左上
        cs.connect(titleView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        cs.connect(titleView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

        // weekIndicator: 标题下
        cs.connect(weekIndicatorView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        cs.connect(
            weekIndicatorView.id,
            ConstraintSet.TOP,
            titleView.id,
            ConstraintSet.BOTTOM,
            dp(12)
        )

        // prev/next: 右侧，和 weekIndicator 顶部对齐
        cs.constrainWidth(prevButton.id, dp(40))
        cs.constrainHeight(prevButton.id, dp(40))
        // The previous arrow sits 12dp left of the next arrow, which is pinned to the right edge,
        // so both stay on the right side of the header.
        cs.connect(
            prevButton.id,
            ConstraintSet.END,
            nextButton.id,
            ConstraintSet.START,
            dp(12)
        )
        cs.connect(prevButton.id, ConstraintSet.TOP, weekIndicatorView.id, ConstraintSet.TOP)

        cs.constrainWidth(nextButton.id, dp(40))
        cs.constrainHeight(nextButton.id, dp(40))
        cs.connect(nextButton.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        cs.connect(nextButton.id, ConstraintSet.TOP, weekIndicatorView.id, ConstraintSet.TOP)

        // headerDivider
        cs.constrainHeight(headerDivider.id, dp(1))
        cs.connect(headerDivider.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        cs.connect(headerDivider.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        cs.connect(headerDivider.id, ConstraintSet.TOP, weekIndicatorView.id, ConstraintSet.BOTTOM, dp(12))

        // chartHost
        cs.connect(chartHost.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        cs.connect(chartHost.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        cs.connect(chartHost.id, ConstraintSet.TOP, headerDivider.id, ConstraintSet.BOTTOM, dp(10))

        // bottomDivider & bottomContainer
        cs.constrainHeight(bottomDivider.id, dp(1))
        cs.connect(bottomDivider.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        cs.connect(bottomDivider.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        cs.connect(bottomDivider.id, ConstraintSet.TOP, chartHost.id, ConstraintSet.BOTTOM, dp(20))

        cs.connect(bottomContainer.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        cs.connect(bottomContainer.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        cs.connect(bottomContainer.id, ConstraintSet.TOP, bottomDivider.id, ConstraintSet.BOTTOM, dp(20))
        // Tying the bottom to the parent lets the card's wrap-content height reach down to the
        // button row.
        cs.connect(bottomContainer.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

        cs.applyTo(root)
    }

    /**
     * Single-week mode: the cached list and shared axis max are dropped, so the arrows only notify
     * the listener and the chart scales this week alone. lastDisplayedBars is kept, which matters
     * if the new model is locked.
     */
    fun setModel(newModel: TrainingPlanWeekUiModel, animate: Boolean = true) {
        // 单周显示：清空多周缓存与固定轴
        weeks = null
        currentWeekIndexInternal = newModel.currentWeekIndex
        fixedAxisMaxForAllWeeks = null
        chartView.setFixedAxisMax(null)
        applyModelInternal(newModel, animate = animate, updateWeekCallback = true)
    }

    /**
     * 设置多周数据（用于左右切换）。
     * 为了视觉一致性：切换周时 y 轴刻度不变 -> 复用全计划固定轴 max。
     */
    fun setWeeks(weeks: List<TrainingPlanWeekUiModel>, initialWeekIndex: Int = 0, animate: Boolean = false) {
        // Logs the whole list at error level on every call.
        XunLogUtil.e("TrainingPlanWeekView", "weeks=$weeks")
        val mutable = weeks.toMutableList()
        this.weeks = mutable
        // 加 50% 余量（放大 1.5 倍）
        val fixedMax = computeFixedAxisMaxForAllWeeks(mutable)?.times(1.5f)
        // Example: a largest enabled value of 8 across unlocked weeks gives an axis max of 12;
        // with no counted value the base is 0.0001, giving 0.00015.
        this.fixedAxisMaxForAllWeeks = fixedMax
        chartView.setFixedAxisMax(fixedMax)
        // Clamps the start week, e.g. 9 with 5 weeks becomes 4; an empty list gives 0, and
        // setCurrentWeekIndexInternal then returns without drawing, leaving the old model on
        // screen.
        val clamped = initialWeekIndex.coerceIn(0, (mutable.size - 1).coerceAtLeast(0))
        setCurrentWeekIndexInternal(clamped, animate = animate)
    }

    /**
     * 全量替换周数据。
     */
    fun replaceWeeksAll(weeks: List<TrainingPlanWeekUiModel>, jumpToWeekIndex: Int = 0, animate: Boolean = true) {
        // Same as setWeeks except that animation defaults to on.
        setWeeks(weeks, initialWeekIndex = jumpToWeekIndex, animate = animate)
    }

    /**
     * One bar change addressed by plan week and day within that week (0..6).
     */
    data class DayUpdate(
        val weekIndex: Int,
        val dayIndex: Int,
        val bar: TrainingDayBarUiModel
    )

    /**
     * 批量更新多天数据（可能跨周）。
     * - 会更新内部 weeks 缓存
     * - jumpToEarliestWeek 为 true 时跳到更新中最早的周，否则停留在当前周
     * - animate 为 true 时当前显示周的命中天带动画更新
     */
    fun applyDayUpdates(updates: List<DayUpdate>, animate: Boolean = true, jumpToEarliestWeek: Boolean = true) {
        val list = weeks ?: return
        if (updates.isEmpty()) return

        // 过滤非法
        val valid = updates.filter { u ->
            u.weekIndex in 0 until list.size && u.dayIndex in 0 until 7
        }
        /**
         * Updates for weeks outside the cache or days outside 0..6 are dropped silently; if none
         * remain nothing is redrawn.
         */
        if (valid.isEmpty()) return

        val affectedWeeks = valid.groupBy { it.weekIndex }
        for ((weekIndex, dayUpdates) in affectedWeeks) {
            val oldWeek = list[weekIndex]
            val mutableBars = oldWeek.weekBars.toMutableList()

            // 补齐到 7 天：用该周第一条更新的 bar 生成 disabled 占位
            while (mutableBars.size < 7) {
                // Short weeks are padded with disabled copies of this week's first update so days
                // can be written by position; e.g. a 5-bar week updated at day 6 gets two
                // placeholders, then index 6 is replaced.
                mutableBars.add(dayUpdates.first().bar.copy(enabled = false))
            }

            // 灌入变更
            for (du in dayUpdates) {
                // Several updates for the same day overwrite each other, so the last one in the
                // list wins.
                mutableBars[du.dayIndex] = du.bar
            }

            // 计算日期标签并写回（disabled 天也要显示）
            val withDates = withComputedDayLabels(weekIndex, mutableBars)

            // Written back into the cached list so paging away and back keeps the change.
            list[weekIndex] = oldWeek.copy(weekBars = withDates)
        }

        // 决定跳转周
        val targetWeek = if (jumpToEarliestWeek) {
            valid.minOf { it.weekIndex }
        } else {
            currentWeekIndexInternal
        }

        /**
         * This already redraws the target week from the cache with animation and fires
         * onWeekChanged.
         */
        setCurrentWeekIndexInternal(targetWeek, animate = true)

        // 当前可见周的命中天：播动画
        if (animate) {
            // The visible week's updated days are then pushed again through updateBar so each
            // changed bar animates on its own; updates for other weeks only sit in the cache.
            val visibleUpdates = valid.filter { it.weekIndex == currentWeekIndexInternal }
            for (du in visibleUpdates) {
                val (dayLabel, dateText) = dayCalendarLabelsFor(du.weekIndex, du.dayIndex)
                val bar = du.bar.copy(weekdayLabel = dayLabel, dayNumberLabel = dateText)
                updateBar(du.dayIndex, bar, animate = true)
            }
        }
    }

    /**
     * Works only in multi-week mode; the model passed on is a copy carrying the clamped index, so
     * header, arrows and day labels follow the cached position even if the stored week holds
     * another currentWeekIndex.
     */
    private fun setCurrentWeekIndexInternal(index: Int, animate: Boolean) {
        val list = weeks ?: return
        if (list.isEmpty()) return
        val safe = index.coerceIn(0, list.size - 1)
        currentWeekIndexInternal = safe
        val selected = list[safe].copy(currentWeekIndex = safe)
        applyModelInternal(selected, animate = animate, updateWeekCallback = true)
    }

    private fun bindStopOverlayUi() {
        // Missing overlay content reaches the texts through toSafeString for the day and week
        // fields, while distance and ratio fall back to 0.
        stoppedOverlayBinding.dayStart.setText(stopOverlayContent?.currentDay.toSafeString())
        stoppedOverlayBinding.dayEnd.setText("/" + stopOverlayContent?.totalDays.toSafeString())
        val distance = MathUtils.parseFloat(
            UnitConvertUtils.getInstance()
                .Km2Mile(stopOverlayContent?.totalDistance?.toFloat() ?: 0f),
            2,
            1
        )
        // unit == 1 selects the unit_gongli string, any other value the mile string.
        val distanceUnitText = if (UnitConvertUtils.getInstance().unit == 1) {
            StringDao.getStringId(com.evdevan.module.aicoach.R.string.unit_gongli)
        } else {
            StringDao.getStringId(com.evdevan.module.aicoach.R.string.unit_mile)
        }
        val tipText =
            "${StringDao.getStringId(R.string.ai_coach_plan_progress)} ${stopOverlayContent?.currentWeek.toSafeString()}/${stopOverlayContent?.totalWeeks.toSafeString()}${StringDao.getStringId(R.string.qinyou_zhou)} | ${StringDao.getStringId(R.string.ai_coach_plan_acc_running)} ${distance.toSafeString()}${distanceUnitText}"
        stoppedOverlayBinding.tip.setText(tipText)

        // The text uses completionRatio as is, e.g. 57.8 shows 57.8%, while the progress bar below
        // clamps it to 0..100 and truncates it to 57.
        val completedText = "${StringDao.getStringId(R.string.setting_finish)} ${(stopOverlayContent?.completionRatio?.toString() ?: "0")}%"
        stoppedOverlayBinding.completed.setText(completedText)

        val ratio = stopOverlayContent?.completionRatio ?: 0.0
        stoppedOverlayBinding.barPlanProgress.visibility = View.VISIBLE
        val progressColor = ContextCompat.getColor(context, R.color.always_white)
        val trackColor = ContextCompat.getColor(context, R.color.white_30)
        stoppedOverlayBinding.barPlanProgress.setProgress(
            ratio.coerceIn(0.0, 100.0).toInt(),
            progressColor,
            trackColor
        )
    }

    /**
     * Central redraw used by every binding path. this.model is set first because click handlers,
     * replaceBars and updateBar read it; then header, arrows, chart, overlays and buttons are
     * rebuilt, and the week callback fires last when requested.
     */
    private fun applyModelInternal(model: TrainingPlanWeekUiModel, animate: Boolean, updateWeekCallback: Boolean) {
        this.model = model
        titleView.text = model.planTitle
        // Shown 1-based, e.g. index 2 of 6 renders 3 and 6.
        weekIndicatorView.text = buildWeekIndicatorText(model.currentWeekIndex + 1, model.totalWeeks)

        // stop 时不允许左右切换（按钮要明显灰：通过 icon 切换实现）
        val isStop = model.isStop
        prevButton.isClickable = !isStop
        nextButton.isClickable = !isStop
        // Enabling uses the model's totalWeeks, not the cached list size; e.g. index 0 of 4
        // disables only the previous arrow, whose icon then switches to the _nor drawable.
        prevButton.isEnabled = !isStop && model.currentWeekIndex > 0
        nextButton.isEnabled = !isStop && model.currentWeekIndex < model.totalWeeks - 1

        prevButton.setImageResource(
            if (prevButton.isEnabled) R.drawable.icon_calendar_left
            else R.drawable.icon_calendar_left_nor
        )
        nextButton.setImageResource(
            if (nextButton.isEnabled) R.drawable.icon_calendar_right
            else R.drawable.icon_calendar_right_nor
        )

        // 锁定或停止时禁用图表交互
        chartView.isEnabled = !model.locked && !isStop

        // A stopped week still loads its labelled bars, unanimated, so the chart holds them, but
        // the chart itself is made invisible under the stop overlay.
        if (isStop) {
            chartView.setFixedAxisMax(fixedAxisMaxForAllWeeks)
            // stop：设置带日期标签的柱子但不播动画，并隐藏图表
            val bars = withComputedDayLabels(model.currentWeekIndex, model.weekBars)
            chartView.setBars(bars, animate = false)
            chartView.visibility = View.INVISIBLE
        } else {
            chartView.visibility = View.VISIBLE
            // 锁定时若已有显示过的柱子则保留，不清空图表
            if (!model.locked) {
                // 给提取出来的每天标注日期
                val bars = withComputedDayLabels(model.currentWeekIndex, model.weekBars)
                // Unlocked weeks always redraw and record their bars in lastDisplayedBars.
                chartView.setFixedAxisMax(fixedAxisMaxForAllWeeks)
                chartView.setBars(bars, animate)
                lastDisplayedBars = bars
            } else if (lastDisplayedBars.isEmpty()) {
                // Locked with nothing drawn yet: the locked week's own bars are drawn without
                // animation and recorded, so a later locked week keeps them.
                val bars = withComputedDayLabels(model.currentWeekIndex, model.weekBars)
                chartView.setFixedAxisMax(fixedAxisMaxForAllWeeks)
                chartView.setBars(bars, animate = false)
                lastDisplayedBars = bars
            }
        }

        // 锁定提示层：模型有 locked 时显示；stop 时显示 stop 专用 overlay
        if (isStop) {
            // Stop takes priority over lock: a model that is both shows only the stop overlay.
            stoppedOverlayBinding.root.visibility = View.VISIBLE
            bindStopOverlayUi()
            frostedOverlayBinding.root.visibility = View.GONE
        } else {
            stoppedOverlayBinding.root.visibility = View.GONE
            if (model.locked) {
                frostedOverlayBinding.tvMessage.text = model.lockedText
                val lockedDesc = model.lockedDesc
                // A null or blank description hides its line instead of showing an empty text.
                if (lockedDesc.isNullOrBlank()) {
                    frostedOverlayBinding.tvDesc.visibility = View.GONE
                } else {
                    frostedOverlayBinding.tvDesc.visibility = View.VISIBLE
                    frostedOverlayBinding.tvDesc.text = lockedDesc
                }
                frostedOverlayBinding.root.visibility = View.VISIBLE
            } else {
                frostedOverlayBinding.root.visibility = View.GONE
            }
        }

        // 底部按钮
        bindBottomActions(model.bottomActions)
        // Skipped for in-place redraws such as setStopped and setPlanStartTimeMillis.
        if (updateWeekCallback) {
            listener?.onWeekChanged(model.currentWeekIndex)
        }
    }

    /**
     * 允许外部只更新柱子数据，不改 header/底部按钮。
     */
    fun replaceBars(newBars: List<TrainingDayBarUiModel>, animate: Boolean = true) {
        // Bars get labels but are not padded to seven, unlike updateBar; ignored before any model
        // and while stopped, though a locked state does not block it.
        val m = model ?: return
        if (m.isStop) return
        val bars = withComputedDayLabels(m.currentWeekIndex, newBars)
        model = m.copy(weekBars = bars)
        chartView.replaceBars(bars, animate = animate)
        invalidate()
    }

    fun updateBar(dayIndex: Int, newBar: TrainingDayBarUiModel, animate: Boolean = true) {
        val m = model ?: return
        // Out-of-range days and stopped weeks are ignored; only the bound model and the chart
        // change, not the cached weeks list.
        if (dayIndex !in 0..6) return
        if (m.isStop) return
        // 保证日期标签存在（disabled 天也要）
        val (dayLabel, dateText) = dayCalendarLabelsFor(m.currentWeekIndex, dayIndex)
        val fixedBar = newBar.copy(weekdayLabel = dayLabel, dayNumberLabel = dateText)

        val nextBars = m.weekBars.toMutableList()
        // 补齐 7 个占位，确保 position 稳定
        while (nextBars.size < 7) {
            // Padding keeps positions stable: a 3-bar week updated at day 5 gains four disabled
            // copies of the new bar, then index 5 is set.
            nextBars.add(fixedBar.copy(enabled = false))
        }
        nextBars[dayIndex] = fixedBar
        model = m.copy(weekBars = nextBars)
        chartView.updateBar(dayIndex, fixedBar, animate = animate)
        invalidate()
    }

    /**
     * No-op when the state already matches. The cached current week is updated too, so a later
     * rebuild from the cache keeps the stop state.
     */
    fun setStopped(stopped: Boolean) {
        val m = model ?: return
        if (m.isStop == stopped) return
        val next = m.copy(isStop = stopped)
        model = next
        weeks?.let { list ->
            if (currentWeekIndexInternal >= 0 && currentWeekIndexInternal < list.size) {
                list[currentWeekIndexInternal] = list[currentWeekIndexInternal].copy(isStop = stopped)
            }
        }
        applyModelInternal(next, animate = false, updateWeekCallback = false)
    }

    private fun bindBottomActions(actions: List<TrainingBottomAction>) {
        bottomContainer.removeAllViews()

        if (actions.isEmpty()) {
            bottomContainer.visibility = View.GONE
            bottomDivider.visibility = View.GONE
            return
        }

        bottomContainer.visibility = View.VISIBLE
        bottomDivider.visibility = View.VISIBLE

        // Only the first two actions are shown; any further ones are ignored.
        val two = actions.take(2)
        // 按钮间间距 15
        val gap = dp(15)

        two.forEachIndexed { index, action ->
            val btn = createBottomActionButton(action)
            // A single action spans the full width with the filled style, or the warn-colour
            // outline when it is a stop action.
            if (two.size == 1) {
                applyBottomButtonStyle(btn, outline = false, isDangerStop = action.isStop)
                bottomContainer.addView(btn, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                return@forEachIndexed
            }

            // With two actions the first is outlined and the second filled, each weight 1 with a
            // 15dp margin on its inner side, so the gap totals 30dp.
            val outline = index == 0
            applyBottomButtonStyle(btn, outline = outline, isDangerStop = action.isStop)
            val lp = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            if (index == 0) {
                lp.marginEnd = gap
            } else {
                lp.marginStart = gap
            }
            bottomContainer.addView(btn, lp)
        }
    }

    private fun createBottomActionButton(action: TrainingBottomAction): MaterialButton {
        return MaterialButton(context).apply {
            id = generateViewId()
            text = action.text
            isEnabled = action.enabled
            // Disabled buttons are also faded to DISABLED_BOTTOM_ACTION_ALPHA; the click listener
            // is set either way, but a disabled button does not fire it.
            alpha = if (action.enabled) 1f else DISABLED_BOTTOM_ACTION_ALPHA
            gravity = Gravity.CENTER
            setOnClickListener { listener?.onBottomAction(action) }
            minHeight = dp(46)
            insetTop = 0
            insetBottom = 0
            setPadding(dp(8), dp(11), dp(8), dp(11))
            textSize = 14f
            cornerRadius = dp(46)
            isAllCaps = false
        }
    }

    /**
     * The style is an XOR of outline and isDangerStop: outline without stop gives a main-colour
     * outline, stop without outline a warn-colour outline and text, and the other two cases,
     * including an outlined stop action, are filled.
     */
    private fun applyBottomButtonStyle(btn: MaterialButton, outline: Boolean, isDangerStop: Boolean) {
        // 描边且非停止：主色描边；非描边且停止：红色描边红字；其余为实心
        if ((outline && !isDangerStop) || (!outline && isDangerStop)) {
            // 描边风格
            btn.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ai_plan_create_car_bg))
            val stroke = if (isDangerStop) R.color.color_warn else R.color.color_content_main
            val color = ContextCompat.getColor(context, stroke)
            btn.setTextColor(color)
            btn.strokeWidth = dp(2)
            btn.setStrokeColor(ColorStateList.valueOf(color))
        } else {
            btn.setBackgroundColor(ContextCompat.getColor(context, R.color.color_content_main))
            btn.setTextColor(ContextCompat.getColor(context, R.color.color_ai_white))
            btn.strokeWidth = 0
        }
    }

    /**
     * 基于计划开始时间补齐每天的星期与日期 label。
     * disabled 的天也会保留占位并写入日期，便于 UI 仍能显示日期。
     */
    private fun withComputedDayLabels(
        weekIndex: Int,
        weekBars: List<TrainingDayBarUiModel>
    ): List<TrainingDayBarUiModel> {
        // Keeps the list size and every other field; only the two label fields are replaced,
        // disabled bars included.
        val output = weekBars.mapIndexed { dayIndex, bar ->
            val (dayLabel, dateText) = dayCalendarLabelsFor(weekIndex, dayIndex)
            bar.copy(weekdayLabel = dayLabel, dayNumberLabel = dateText)
        }
        return output
    }

    /**
     * 计算某一周某一天的日期标签
     * - dayLabel：MON/TUE...
     * - dateText：dayOfMonth（用于两行 label 的第二行）
     */
    private fun dayCalendarLabelsFor(weekIndex: Int, dayIndex: Int): Pair<String, String> {
        // Offset is weekIndex * 7 + dayIndex days from the plan start, so week 1 day 2 is 9 days
        // later; Calendar.add carries across month ends, e.g. a start on the 25th of a 30-day
        // month gives dateText 4. Weekday names follow the real calendar day, not dayIndex, so a
        // plan starting on a Wednesday labels day 0 WED.
        val calendar = Calendar.getInstance().apply {
            timeInMillis = planStartDayMillis
            add(Calendar.DAY_OF_MONTH, weekIndex * 7 + dayIndex)
        }
        val dateText = calendar.get(Calendar.DAY_OF_MONTH).toString()
        val dayLabel = when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> "MON"
            Calendar.TUESDAY -> "TUE"
            Calendar.WEDNESDAY -> "WED"
            Calendar.THURSDAY -> "THU"
            Calendar.FRIDAY -> "FRI"
            Calendar.SATURDAY -> "SAT"
            Calendar.SUNDAY -> "SUN"
            else -> "MON"
        }
        return dayLabel to dateText
    }

    /**
     * Truncates toward zero, e.g. 15 at density 2.75 is 41.25 and becomes 41 pixels.
     */
    private fun dp(v: Int): Int = (v * resources.displayMetrics.density).toInt()

    private fun dpF(v: Float): Float = v * resources.displayMetrics.density

    private fun computeFixedAxisMaxForAllWeeks(weeks: List<TrainingPlanWeekUiModel>): Float? {
        if (weeks.isEmpty()) return null
        // Locked weeks and disabled bars do not count toward the axis maximum.
        val sampleValues = weeks.asSequence()
            .filter { !it.locked }
            .flatMap { it.weekBars.asSequence() }
            .filter { it.enabled }
            .map { it.value }
        val maxV = sampleValues.maxOrNull()
        // The 0.0001 floor keeps the maximum above zero even when every counted value is 0 or none
        // exist.
        val base = (maxV ?: 0f).coerceAtLeast(0.0001f)
        return base
    }

    /**
     * 周标题拼接：字号 36 + Oswald；单位字号 15。
     * 仅对数字 x 添加 Oswald，其他文本用 15sp。
     */
    private fun buildWeekIndicatorText(currentWeek: Int, totalWeeks: Int): CharSequence {
        // X and Y are replaced case-insensitively in the localized template, then the styled range
        // is the first occurrence of the current week number; e.g. week 3 of 10 styles the first 3
        // at 36sp bold and the rest at 15sp.
        val template = StringDao.getStringId(R.string.sport_train_week_xy)
        val full = template
            .replace("X", currentWeek.toString(), ignoreCase = true)
            .replace("Y", totalWeeks.toString(), ignoreCase = true)

        val cs: CharSequence = full
        val xStart = cs.indexOf(currentWeek.toString())
        val xEnd = xStart + currentWeek.toString().length

        val sb = SpannableString(cs)

        // 非数字区域：15sp
        sb.setSpan(AbsoluteSizeSpan(15, true), 0, xStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The true flag makes both sizes dip-based rather than pixels.
        sb.setSpan(AbsoluteSizeSpan(15, true), xEnd, full.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 数字区域：36sp + Oswald
        sb.setSpan(AbsoluteSizeSpan(36, true), xStart, xEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 数字加粗
        sb.setSpan(StyleSpan(Typeface.BOLD), xStart, xEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // TypefaceSpan with a Typeface object needs API 28, so older devices get the size and bold
        // spans only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            sb.setSpan(
                TypefaceSpan(TypefaceManager.getInstance().oswaldTypeface),
                xStart,
                xEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return sb
    }

    companion object {
        private const val DISABLED_BOTTOM_ACTION_ALPHA = 0.1f

        /**
         * Uses the device's default time zone, so the result is local midnight of the given
         * instant.
         */
        private fun startOfDayMillis(timeMillis: Long): Long {
            return Calendar.getInstance().apply {
                this.timeInMillis = timeMillis
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
        }
    }
}

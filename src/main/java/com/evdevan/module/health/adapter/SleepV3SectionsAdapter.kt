/*
 * Drives a RecyclerView of sleep sections, inflating either day layouts or period layouts
 * depending on the fixed mode. updateSections stores the latest sleep info and query parameters,
 * works out which sections have data, and rebinds every holder seen so far. onBindViewHolder
 * records each holder under its section, so later updates can rebind it directly without going
 * through the adapter. All binding goes through bindHolder, which reads the stored state and the
 * day sleep window picked by resolveDaySleepWindowSec. Callbacks, dateActions and the day sleep
 * structure are read at bind time, so they reach the views on the next bind, update or refresh.
 */
package com.evdevan.module.health.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evdevan.chart.widget.BaseLineView
import com.evdevan.chart.widget.health.SleepDayChartView
import com.evdevan.module.health.databinding.HealthItemDayDurationBinding
import com.evdevan.module.health.databinding.HealthItemDayEfficiencyBinding
import com.evdevan.module.health.databinding.HealthItemDayRecoveryBinding
import com.evdevan.module.health.databinding.HealthItemDayScoreBinding
import com.evdevan.module.health.databinding.HealthItemDaySufficiencyBinding
import com.evdevan.module.health.databinding.SleepPeriodRvItemEfficiencyBinding
import com.evdevan.module.health.databinding.SleepPeriodRvItemRecoveryBinding
import com.evdevan.module.health.databinding.SleepPeriodRvItemSleepDurationBinding
import com.evdevan.module.health.databinding.SleepPeriodRvItemSufficiencyBinding
import com.evdevan.module.health.databinding.SleepPeriodRvItemWeekScoreBinding
import com.evdevan.module.health.model.SleepChartFullscreenBean
import com.evdevan.module.health.ui.sleep.holder.day.DurationViewHolder
import com.evdevan.module.health.ui.sleep.holder.day.EfficiencyViewHolder
import com.evdevan.module.health.ui.sleep.holder.day.RecoveryViewHolder
import com.evdevan.module.health.ui.sleep.holder.day.ScoreViewHolder
import com.evdevan.module.health.ui.sleep.holder.day.SufficiencyViewHolder
import com.evdevan.module.health.ui.sleep.holder.period.WeekDurationViewHolder
import com.evdevan.module.health.ui.sleep.holder.period.WeekEfficiencyViewHolder
import com.evdevan.module.health.ui.sleep.holder.period.WeekRecoveryViewHolder
import com.evdevan.module.health.ui.sleep.holder.period.WeekScoreViewHolder
import com.evdevan.module.health.ui.sleep.holder.period.WeekSufficiencyViewHolder
import com.evdevan.module.health.utils.SleepChartFullscreenMapper
import com.evdevan.module.health.utils.SleepV3DateActions
import com.evdevan.module.health.utils.SleepV3SectionEmptyState
import com.evdevan.module.health.utils.TempBiz
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureSleepInfo

/**
 * Sleep V3 sections: score, duration, sufficiency, efficiency and recovery.
 *
 * In PERIOD mode the view type is the section type plus PERIOD_VIEW_TYPE_OFFSET,
 * so it can not be confused with the DAY view types (0~4).
 */
class SleepV3SectionsAdapter(
    private val mode: Mode
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * DAY inflates the day item layouts and uses section types directly as view types. PERIOD
     * inflates the period layouts and offsets its view types.
     */
    enum class Mode {
        DAY,
        PERIOD
    }

    /**
     * Item ids come from getItemId, which returns the view type.
     */
    init {
        setHasStableIds(true)
    }

    val currentMode: Mode
        get() = mode

    /**
     * Passed to both the day and the period duration holder on every bind.
     */
    var sleepDayChartMoveBack: BaseLineView.IMoveBack? = null

    /** Handed only to the last visible section (score or recovery in day mode). */
    var onRecoveryChartLayoutStable: (() -> Unit)? = null

    /** Handed to the duration section only when the data type is `day`. */
    var onSleepChartFullscreenClick: (() -> Unit)? = null

    /**
     * When null, binding uses a default HomeFeatureSleepInfo and buildSleepChartFullscreenBean
     * returns null.
     */
    private var currentInfo: HomeFeatureSleepInfo? = null
    /**
     * Only 0 leads to any binding, because bindHolder returns early for every other value.
     */
    private var currentSleepType: Int = 0
    /**
     * "day" selects the day-specific branches. In period binds a blank value is treated as "week".
     */
    private var currentDataType: String = ""
    /**
     * A value of 0 or less counts as unset. Period binds then use the current time, and the
     * fullscreen bean is not built.
     */
    private var currentDayStartMillis: Long = 0L
    private var currentHealthType: Int = 0

    /** Day sleep structure window in seconds; preferred over the info's own times. */
    private var daySleepStructureBeginSec: Long = 0L
    private var daySleepStructureEndSec: Long = 0L

    /** Stacked sleep data for the period duration chart; empty outside period mode. */
    private var periodSleepStackedInts: IntArray = IntArray(0)

    /** Section types currently shown, in display order. */
    private var visibleSectionTypes: List<Int> = defaultVisibleSectionTypes(mode)

    /**
     * Handed to whichever duration holder is bound, both in bindHolder and in
     * applyScoreCardDateUi.
     */
    var dateActions: SleepV3DateActions? = null

    /**
     * Last holder bound for each section, rebound by bindAllReadyHolders. applyVisibleSections
     * clears a reference when its section is hidden. The duration reference is never cleared,
     * since duration is always visible.
     */
    private var hSleepScore: RecyclerView.ViewHolder? = null
    private var hSleepDuration: RecyclerView.ViewHolder? = null
    private var hSleepSufficiency: RecyclerView.ViewHolder? = null
    private var hSleepEfficiency: RecyclerView.ViewHolder? = null
    private var hSleepRecovery: RecyclerView.ViewHolder? = null

    /**
     * Each visible list is filtered from ALL_SECTION_TYPES, so a section appears at most once and
     * its view type is a unique stable id.
     */
    override fun getItemId(position: Int): Long = getItemViewType(position).toLong()

    override fun getItemCount(): Int = visibleSectionTypes.size

    override fun getItemViewType(position: Int): Int {
        // A position outside the list falls back to the duration section. For example, PERIOD mode
        // with list [1] at position 0 gives 1 + 100 = 101.
        val sectionType = visibleSectionTypes.getOrElse(position) { TYPE_SLEEP_DURATION }
        return when (mode) {
            Mode.DAY -> sectionType
            Mode.PERIOD -> sectionType + PERIOD_VIEW_TYPE_OFFSET
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Period view types are mapped back to section types first. For example, 102 becomes 2 and
        // inflates the sufficiency layout.
        if (mode == Mode.PERIOD) {
            return when (toPeriodSectionType(viewType)) {
                TYPE_SLEEP_SCORE -> {
                    val b = SleepPeriodRvItemWeekScoreBinding.inflate(inflater, parent, false)
                    WeekScoreViewHolder(b)
                }

                TYPE_SLEEP_DURATION -> {
                    val b = SleepPeriodRvItemSleepDurationBinding.inflate(inflater, parent, false)
                    WeekDurationViewHolder(b)
                }

                TYPE_SLEEP_SUFFICIENCY -> {
                    val b = SleepPeriodRvItemSufficiencyBinding.inflate(inflater, parent, false)
                    WeekSufficiencyViewHolder(b)
                }

                TYPE_SLEEP_EFFICIENCY -> {
                    val b = SleepPeriodRvItemEfficiencyBinding.inflate(inflater, parent, false)
                    WeekEfficiencyViewHolder(b)
                }

                TYPE_SLEEP_RECOVERY -> {
                    val b = SleepPeriodRvItemRecoveryBinding.inflate(inflater, parent, false)
                    WeekRecoveryViewHolder(b)
                }

                else -> {
                    // Period counterpart of the day fallback below: an unknown type gets the
                    // sufficiency layout.
                    val b = SleepPeriodRvItemSufficiencyBinding.inflate(inflater, parent, false)
                    WeekSufficiencyViewHolder(b)
                }
            }
        }

        return when (viewType) {
            TYPE_SLEEP_SCORE -> {
                val b = HealthItemDayScoreBinding.inflate(inflater, parent, false)
                ScoreViewHolder(b)
            }

            TYPE_SLEEP_DURATION -> {
                val b = HealthItemDayDurationBinding.inflate(inflater, parent, false)
                DurationViewHolder(b)
            }

            TYPE_SLEEP_SUFFICIENCY -> {
                val b = HealthItemDaySufficiencyBinding.inflate(inflater, parent, false)
                SufficiencyViewHolder(b)
            }

            TYPE_SLEEP_EFFICIENCY -> {
                val b = HealthItemDayEfficiencyBinding.inflate(inflater, parent, false)
                EfficiencyViewHolder(b)
            }

            TYPE_SLEEP_RECOVERY -> {
                val b = HealthItemDayRecoveryBinding.inflate(inflater, parent, false)
                RecoveryViewHolder(b)
            }

            else -> {
                // Unknown view type: fall back to the sufficiency section
                val b = HealthItemDaySufficiencyBinding.inflate(inflater, parent, false)
                SufficiencyViewHolder(b)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Converts the view type back to a section type, so the holder can be stored under the
        // right field.
        val sectionType = resolveSectionType(getItemViewType(position))

        when (sectionType) {
            TYPE_SLEEP_SCORE -> hSleepScore = holder
            TYPE_SLEEP_DURATION -> hSleepDuration = holder
            TYPE_SLEEP_SUFFICIENCY -> hSleepSufficiency = holder
            TYPE_SLEEP_EFFICIENCY -> hSleepEfficiency = holder
            TYPE_SLEEP_RECOVERY -> hSleepRecovery = holder
        }

        // Holders are kept out of the recycle pool. The references stored above therefore keep
        // pointing at views used for their own section when they are rebound later.
        holder.setIsRecyclable(false)
        bindHolder(holder)
    }

    fun updateSections(
        info: HomeFeatureSleepInfo?,
        sleepType: Int,
        dataType: String,
        dayStartMillis: Long,
        healthType: Int = 0
    ) {
        // All parameters are stored first, because bindHolder and the period stacked-data step
        // read them rather than taking arguments.
        currentInfo = info
        currentSleepType = sleepType
        currentDataType = dataType
        currentDayStartMillis = dayStartMillis
        currentHealthType = healthType
        // Stacked data is built only in PERIOD mode, with sleep type 0 and a non-day data type.
        // convertWeekData is called on the info, or on a default one when it is null, before
        // converting. For example, dataType "" and dayStartMillis 0 convert with key "week" at the
        // current time.
        periodSleepStackedInts = if (mode == Mode.PERIOD && sleepType == 0 && dataType != "day") {
            val ref = info ?: HomeFeatureSleepInfo()
            ref.convertWeekData(dataType)
            val d = if (dayStartMillis <= 0L) System.currentTimeMillis() else dayStartMillis
            val rk = if (dataType.isBlank()) "week" else dataType
            TempBiz.sleepInfo2intsPreferDurationList(ref, rk, d)
        } else {
            IntArray(0)
        }
        // Visibility is recomputed only when the mode and data type agree: DAY with "day", or
        // PERIOD with anything else.
        if (mode == Mode.DAY && dataType == "day") {
            applyVisibleSections(info ?: HomeFeatureSleepInfo())
        } else if (mode == Mode.PERIOD && dataType != "day") {
            applyVisibleSections(info ?: HomeFeatureSleepInfo())
        } else {
            // Mode and data type don't match: keep all sections
            val changed = visibleSectionTypes != ALL_SECTION_TYPES
            visibleSectionTypes = ALL_SECTION_TYPES
            if (changed) notifyDataSetChanged()
        }
        // Holders recorded earlier are rebound at once, even after notifyDataSetChanged. They are
        // then bound again when the layout pass runs.
        bindAllReadyHolders()
    }

    /** Rebinds every holder that has already been bound. */
    fun refreshBoundHolders() {
        bindAllReadyHolders()
    }

    /**
     * Before any data arrives, both modes show only the duration section: the DAY filter removes
     * the other four types.
     */
    private fun defaultVisibleSectionTypes(mode: Mode): List<Int> = when (mode) {
        Mode.DAY -> ALL_SECTION_TYPES.filter {
            it != TYPE_SLEEP_SCORE &&
                it != TYPE_SLEEP_SUFFICIENCY &&
                it != TYPE_SLEEP_EFFICIENCY &&
                it != TYPE_SLEEP_RECOVERY
        }
        Mode.PERIOD -> listOf(TYPE_SLEEP_DURATION)
    }

    private fun applyVisibleSections(info: HomeFeatureSleepInfo) {
        val newSections = when (mode) {
            Mode.DAY -> buildDayVisibleSectionTypes(info)
            Mode.PERIOD -> buildPeriodVisibleSectionTypes(info)
        }
        // Returns early when nothing changed, so no full refresh happens and the stored holders
        // stay in place.
        if (newSections == visibleSectionTypes) return

        visibleSectionTypes = newSections
        if (TYPE_SLEEP_SCORE !in newSections) hSleepScore = null
        if (TYPE_SLEEP_SUFFICIENCY !in newSections) hSleepSufficiency = null
        if (TYPE_SLEEP_EFFICIENCY !in newSections) hSleepEfficiency = null
        if (TYPE_SLEEP_RECOVERY !in newSections) hSleepRecovery = null
        // Stable ids equal to view types let the RecyclerView match the remaining sections across
        // this full refresh.
        notifyDataSetChanged()
    }

    /** Day sections without data are hidden; the duration section is always shown. */
    private fun buildDayVisibleSectionTypes(info: HomeFeatureSleepInfo): List<Int> {
        return buildList {
            ALL_SECTION_TYPES.forEach { type ->
                val visible = when (type) {
                    // Score uses avgTotalScore in both modes. The other day sections use day
                    // fields, and period sections use averages. Duration is never hidden.
                    TYPE_SLEEP_SCORE -> info.avgTotalScore > 0f
                    TYPE_SLEEP_SUFFICIENCY -> info.sufficiencyScore > 0
                    TYPE_SLEEP_EFFICIENCY -> info.efficiencyScore > 0
                    TYPE_SLEEP_RECOVERY -> info.hrvList.isNotEmpty()
                    else -> true
                }
                if (visible) add(type)
            }
        }
    }

    private fun buildPeriodVisibleSectionTypes(info: HomeFeatureSleepInfo): List<Int> =
        ALL_SECTION_TYPES.filter { type ->
            when (type) {
                TYPE_SLEEP_SCORE -> info.avgTotalScore > 0f
                TYPE_SLEEP_SUFFICIENCY -> info.avgSufficiency > 0
                TYPE_SLEEP_EFFICIENCY -> info.avgEfficiency > 0f
                // Period recovery visibility is decided by SleepV3SectionEmptyState rather than by
                // a field check here.
                TYPE_SLEEP_RECOVERY -> SleepV3SectionEmptyState.hasPeriodRecoveryChartData(info)
                else -> true
            }
        }

    /**
     * @param beginSec/endSec Unix seconds of the day sleep structure.
     */
    fun updateDaySleepStructure(beginSec: Long, endSec: Long) {
        // Nothing is rebound here. The new window only shows after refreshBoundHolders,
        // updateSections or a normal bind.
        daySleepStructureBeginSec = beginSec
        daySleepStructureEndSec = endSec
    }

    fun clearDaySleepStructure() {
        // Zeros fail the check in resolveDaySleepWindowSec, so the window falls back to the info's
        // own times.
        daySleepStructureBeginSec = 0L
        daySleepStructureEndSec = 0L
    }

    /**
     * Builds the fullscreen chart parameters from the current info and sleep window.
     * Only in day mode with the `day` data type; without a valid sleep window the
     * empty-day placeholder window of [SleepDayChartView] is used, otherwise null.
     */
    fun buildSleepChartFullscreenBean(): SleepChartFullscreenBean? {
        if (mode != Mode.DAY || currentDataType != "day") return null
        val info = currentInfo ?: return null
        // A missing day start would leave no day to place a placeholder window in, so null is
        // returned.
        if (currentDayStartMillis <= 0L) return null
        val (b, e) = resolveDaySleepWindowSec(info)
        val useBegin: Long
        val useEnd: Long
        // An invalid resolved window switches to the placeholder. For example, begin 1000 and end
        // 900, or the final 0 to 0 fallback, both take this branch.
        if (b <= 0L || e <= b) {
            val (emptyBegin, emptyEnd) =
                SleepDayChartView.resolveEmptyDayPlaceholderTimesSec(currentDayStartMillis)
            // If the placeholder window is also unusable, no bean is built.
            if (emptyBegin <= 0L || emptyEnd <= emptyBegin) return null
            useBegin = emptyBegin
            useEnd = emptyEnd
        } else {
            useBegin = b
            useEnd = e
        }
        return SleepChartFullscreenMapper.build(
            info = info,
            beginSec = useBegin,
            endSec = useEnd,
            dayStartMillis = currentDayStartMillis,
            healthType = currentHealthType
        )
    }

    /**
     * Only holders that onBindViewHolder has recorded, and that were not cleared when their
     * section was hidden, are rebound.
     */
    private fun bindAllReadyHolders() {
        hSleepScore?.let { bindHolder(it) }
        hSleepDuration?.let { bindHolder(it) }
        hSleepSufficiency?.let { bindHolder(it) }
        hSleepEfficiency?.let { bindHolder(it) }
        hSleepRecovery?.let { bindHolder(it) }
    }

    /**
     * Resolves the day sleep window:
     * 1. the sleep structure set by [updateDaySleepStructure];
     * 2. otherwise [HomeFeatureSleepInfo.beginTime]/[HomeFeatureSleepInfo.endTime];
     * 3. otherwise the average sleep and wake points;
     * 4. otherwise 0 to 0.
     *
     * @return first is the begin second, second is the end second.
     */
    private fun resolveDaySleepWindowSec(info: HomeFeatureSleepInfo): Pair<Long, Long> {
        return when {
            // Each candidate must be positive with end after begin, or the next one is tried. For
            // example, a structure of 500 to 400 is skipped, and info times 100 to 200 give (100,
            // 200).
            daySleepStructureBeginSec > 0L && daySleepStructureEndSec > daySleepStructureBeginSec ->
                daySleepStructureBeginSec to daySleepStructureEndSec
            info.beginTime > 0L && info.endTime > info.beginTime ->
                info.beginTime to info.endTime
            info.avgSleepPoint > 0L && info.avgWakePoint > info.avgSleepPoint ->
                info.avgSleepPoint.toLong() to info.avgWakePoint.toLong()
            else -> 0L to 0L
        }
    }

    private fun bindHolder(holder: RecyclerView.ViewHolder) {
        val info = currentInfo ?: HomeFeatureSleepInfo()
        // Returns after reading the info, so a holder keeps whatever it showed before when the
        // sleep type is non-zero.
        if (currentSleepType != 0) return

        // The empty flag is decided per holder, so each section type can apply its own emptiness
        // rule to the same info.
        val isEmpty = SleepV3SectionEmptyState.isSectionEmpty(holder, info)
        // The window is only passed to the day score, duration and recovery holders. Period
        // holders get the data type and day start instead.
        val (daySleepBeginSec, daySleepEndSec) = resolveDaySleepWindowSec(info)
        when (holder) {
            is ScoreViewHolder ->
                holder.bind(
                    info,
                    daySleepBeginSec,
                    daySleepEndSec,
                    isEmpty = isEmpty,
                    onChartLayoutStable =
                        if (visibleSectionTypes.lastOrNull() == TYPE_SLEEP_SCORE) {
                            // Score is last in ALL_SECTION_TYPES, so whenever it is visible it
                            // receives this callback. Recovery gets the callback only when score
                            // is hidden.
                            onRecoveryChartLayoutStable
                        } else {
                            null
                        }
                )

            is DurationViewHolder ->
            {
                holder.bindDateNavigation(dateActions)
                // Only the "day" data type gets the fullscreen click handler. Other data types
                // pass null.
                holder.bind(
                    info,
                    info.sleepList,
                    daySleepBeginSec,
                    daySleepEndSec,
                    currentHealthType,
                    currentDataType,
                    sleepDayChartMoveBack,
                    onChartBigClick = if (currentDataType == "day") onSleepChartFullscreenClick else null,
                    currentDayStartMillis,
                    isEmpty = isEmpty
                )
            }

            is SufficiencyViewHolder ->
                holder.bind(info, isEmpty = isEmpty)

            is EfficiencyViewHolder ->
                holder.bind(info, isEmpty = isEmpty)

            is RecoveryViewHolder ->
                holder.bind(
                    info,
                    daySleepBeginSec,
                    daySleepEndSec,
                    currentDayStartMillis,
                    isEmpty = isEmpty,
                    onChartLayoutStable =
                        if (visibleSectionTypes.lastOrNull() == TYPE_SLEEP_RECOVERY) {
                            // Recovery is last only when score is hidden and recovery has data. In
                            // every other case this passes null.
                            onRecoveryChartLayoutStable
                        } else {
                            null
                        }
                )

            is WeekSufficiencyViewHolder ->
                holder.bind(info, currentDataType, currentDayStartMillis, noSleepList = isEmpty)

            is WeekEfficiencyViewHolder ->
                holder.bind(info, currentDataType, currentDayStartMillis, noSleepList = isEmpty)

            is WeekRecoveryViewHolder ->
                holder.bind(info, currentDataType, isHiddenSectionPlaceholder = isEmpty, currentDayStartMillis)

            is WeekScoreViewHolder -> {
                // Uses the same defaults as updateSections: a blank data type becomes "week", and
                // a day start of 0 or less becomes the current time.
                val rk = if (currentDataType.isBlank()) "week" else currentDataType
                val d = if (currentDayStartMillis <= 0L) System.currentTimeMillis() else currentDayStartMillis
                holder.bind(info, rk, d, isHiddenSectionPlaceholder = isEmpty)
            }

            is WeekDurationViewHolder -> {
                val rk = if (currentDataType.isBlank()) "week" else currentDataType
                val d = if (currentDayStartMillis <= 0L) System.currentTimeMillis() else currentDayStartMillis
                holder.bindDateNavigation(dateActions)
                // The stacked data was prepared in updateSections, and is an empty array unless
                // the period conditions there held.
                holder.bind(
                    info,
                    rk,
                    d,
                    stackedSleepResult = periodSleepStackedInts,
                    moveBack = sleepDayChartMoveBack,
                    healthType = currentHealthType
                )
            }
        }
    }

    /** True once the period duration section has been bound. */
    fun hasPeriodRvCharts(): Boolean = mode == Mode.PERIOD && hSleepDuration is WeekDurationViewHolder

    /** In day mode, rebinds the recovery section if it is bound. */
    fun rebindRecoverySectionIfDayMode() {
        if (mode != Mode.DAY) return
        // Rebinding goes through bindHolder, so the sleep type check and empty state still apply.
        hSleepRecovery?.let { bindHolder(it) }
    }

    /** Applies the date header texts to the bound duration section. */
    fun applyScoreCardDateUi(dayText: String, weekText: String, switcherText: String, nextEnabled: Boolean) {
        (hSleepDuration as? WeekDurationViewHolder)?.let {
            // The week duration holder is tried first. The day duration branch runs when the
            // stored duration holder is not a WeekDurationViewHolder, and nothing happens if no
            // duration holder is bound yet.
            it.bindDateNavigation(dateActions)
            it.bindDateHeader(dayText, weekText, switcherText, nextEnabled)
        } ?: run {
            (hSleepDuration as? DurationViewHolder)?.let {
                it.bindDateNavigation(dateActions)
                it.bindDateHeader(dayText, weekText, switcherText, nextEnabled)
            }
        }
    }

    private fun resolveSectionType(viewType: Int): Int {
        return if (mode == Mode.PERIOD) {
            // In DAY mode the view type already is the section type. In PERIOD mode, for example,
            // 104 maps to 4, which is recovery.
            toPeriodSectionType(viewType)
        } else viewType
    }

    private fun toPeriodSectionType(viewType: Int): Int = viewType - PERIOD_VIEW_TYPE_OFFSET

    private companion object {
        /**
         * These values serve both as section types and as DAY view types.
         */
        private const val TYPE_SLEEP_SCORE = 0
        private const val TYPE_SLEEP_DURATION = 1
        private const val TYPE_SLEEP_SUFFICIENCY = 2
        private const val TYPE_SLEEP_EFFICIENCY = 3
        /** Keeps PERIOD view types apart from the DAY view types (0~4). */
        private const val PERIOD_VIEW_TYPE_OFFSET = 100
        /** Display order of all sections. */
        private val ALL_SECTION_TYPES = listOf(
            TYPE_SLEEP_DURATION,
            TYPE_SLEEP_SUFFICIENCY,
            TYPE_SLEEP_EFFICIENCY,
            TYPE_SLEEP_RECOVERY,
            TYPE_SLEEP_SCORE
        )
        /**
         * As a compile-time constant, its value 4 is already in place when ALL_SECTION_TYPES is
         * built above it.
         */
        private const val TYPE_SLEEP_RECOVERY = 4
    }
}

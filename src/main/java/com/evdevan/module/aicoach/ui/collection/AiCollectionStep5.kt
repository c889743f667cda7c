/*
 * Lets the user pick one date on a calendar, shown from now until the fourth Sunday ahead, and
 * reports it as epoch seconds. The picked date starts as today. A single-date tap replaces it and
 * notifies the host activity. A draft the host holds for this step key overrides both. A notice is
 * also posted to the host once the view is ready. getStepData wraps the current value in
 * Step5SelectedDate.
 */
package com.evdevan.module.aicoach.ui.collection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.evdevan.model.selector.calendarpicker.core.OnDateSelectedListener
import com.evdevan.module.aicoach.databinding.FragmentAiStep5Binding
import com.evdevan.module.common.date.TimeUtils
import java.util.Calendar
import java.util.Date

class AiCollectionStep5 : Fragment(), AiStepDataProvider {

    companion object {
        fun newInstance(stepKey: String): AiCollectionStep5 {
            val fragment = AiCollectionStep5()
            val args = Bundle()
            args.putString("ai_collection_step_key", stepKey)
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: FragmentAiStep5Binding? = null
    private val binding get() = requireNotNull(_binding)
    /**
     * Holds the picked date in seconds, not milliseconds. It is null only until initCalendarView
     * runs.
     */
    private var mSelectDate : Long? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAiStep5Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCalendarView()
        binding.root.post {
            notifyAiCollectionStepChanged()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun initCalendarView() {
        val randomData : Date = Calendar.getInstance().time
        mSelectDate = TimeUtils.getTodayDate().time.div(1000)
        val future = getFourthSunday(randomData)
        // The same two dates are passed as the selected, valid and displayed bounds. Each call is
        // a safe call, so the whole chain is skipped if the adapter is null.
        binding.calendarView.adapter?.notify(false)?.select(randomData,future) // 选中日期
            ?.valid(randomData,future)?.range(randomData,future)?.refresh()// 有效日期区间
        // Only single selection updates the stored date. The multiple and range callbacks are left
        // empty.
        binding.calendarView.adapter?.setOnCalendarSelectedListener(object :
            OnDateSelectedListener {
            override fun onSingleSelected(date: java.util.Date) {
                mSelectDate = date.time.div(1000)
                notifyAiCollectionStepChanged()
            }

            override fun onMultipleSelected(datas: List<java.util.Date>) {
            }

            override fun onRangeSelected(
                start: java.util.Date,
                end: java.util.Date
            ) {
            }
        })
        // Runs last, so a saved draft date replaces today's default and the initial range
        // selection.
        applyDraftDateIfAny()

    }

    /** 仅当宿主已有本步草稿时恢复所选日期 */
    private fun applyDraftDateIfAny() {
        val stepKey = requireArguments().getString("ai_collection_step_key") ?: return
        val host = activity as? AiCollectionDraftHost ?: return
        // The draft stores the date in seconds under the key "epoch", which is why it is
        // multiplied by 1000 below. A missing or non-positive value keeps today's date.
        val epoch = host.peekStepDraft(stepKey)?.getLong("epoch") ?: return
        if (epoch <= 0L) return
        mSelectDate = epoch
        val d = Date(epoch * 1000L)
        binding.calendarView.adapter?.notify(false)?.select(d, d)?.refresh()
    }

    /**
     * Adds the days up to the coming Sunday (zero when fromDate is a Sunday), then adds 21 more.
     * For example, from a Wednesday this is 4 + 21 = 25 days later. Calendar.add carries the count
     * across month ends, and the time of day of fromDate is kept.
     */
    fun getFourthSunday(fromDate: Date): Date {
        val cal = Calendar.getInstance()
        cal.time = fromDate
        val currentDayOfWeek = cal.get(Calendar.DAY_OF_WEEK)
        var days = 0
        when (currentDayOfWeek) {
            Calendar.MONDAY    -> days = 6
            Calendar.TUESDAY   -> days = 5
            Calendar.WEDNESDAY -> days = 4
            Calendar.THURSDAY  -> days = 3
            Calendar.FRIDAY    -> days = 2
            Calendar.SATURDAY  -> days = 1
            Calendar.SUNDAY    -> days = 0
        }
        days += 21
        cal.add(Calendar.DAY_OF_MONTH, days)

        return cal.time
    }

    override fun getStepData(): Any? {
        // Null only when no date has been set yet.
        return mSelectDate?.let { Step5SelectedDate(epochSeconds = it) }
    }

    /**
     * The date is stored in seconds since the epoch.
     */
    data class Step5SelectedDate(val epochSeconds: Long)
}

/*
 * Shows seven weekday checkboxes and gives the host activity the checked days. When the view is
 * created, the boxes are filled from one of three sources, in order: a draft the host already
 * holds for this step key, the AI prefill stored under the host's collection message id, or a
 * default set. Listeners are added only after that, so the prefill itself does not notify the
 * host. Every later toggle notifies the host, and one extra notice is posted once the view is
 * ready. The binding exists only between onCreateView and onDestroyView.
 */
package com.evdevan.module.aicoach.ui.collection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.evdevan.module.aicoach.databinding.FragmentAiStep4Binding
import java.util.Calendar

class AiCollectionStep4 : Fragment(), AiStepDataProvider {

    companion object {
        /**
         * The values are compared with Calendar day constants, so this set selects Tuesday,
         * Thursday and Saturday.
         */
        private val DEFAULT_WEEKDAYS = setOf(3, 5, 7)

        fun newInstance(stepKey: String): AiCollectionStep4 {
            val fragment = AiCollectionStep4()
            val args = Bundle()
            args.putString("ai_collection_step_key", stepKey)
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: FragmentAiStep4Binding? = null
    private val binding get() = requireNotNull(_binding)
    /**
     * Rebuilt on every access from the current binding, so it must not be read after
     * onDestroyView. Each pair links a checkbox to its Calendar day-of-week value.
     */
    private val dayViews get() = run {
        listOf(
            binding.monday to Calendar.MONDAY,
            binding.tuesday to Calendar.TUESDAY,
            binding.wednesday to Calendar.WEDNESDAY,
            binding.thursday to Calendar.THURSDAY,
            binding.friday to Calendar.FRIDAY,
            binding.saturday to Calendar.SATURDAY,
            binding.sunday to Calendar.SUNDAY
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAiStep4Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyWeekdaysFromSavedDraftOrAiPrefillOrDefaults()
        // The listeners are attached after the boxes are filled, so setting them from a draft or
        // prefill does not fire notifications.
        for ((checkBox, _) in dayViews) {
            checkBox.setOnCheckedChangeListener { _, _ -> notifyAiCollectionStepChanged() }
        }
        // Posted, so the host is notified once after the restored state is in place.
        binding.root.post {
            notifyAiCollectionStepChanged()
        }
    }

    private fun applyWeekdaysFromSavedDraftOrAiPrefillOrDefaults() {
        // If the step key is missing, or the activity is not an AiCollectionDraftHost, no box is
        // changed here.
        val stepKey = requireArguments().getString("ai_collection_step_key") ?: return
        val host = activity as? AiCollectionDraftHost ?: return
        val mid = host.getCollectionMessageId()
        val fromDraft = host.peekStepDraft(stepKey)?.toStep4WeekdaySelectionOrNull()?.calendarDays
        val fromAiPrefill = AiCollectionPreferences.loadAiPrefillPreferredDays(mid)?.calendarDays
        // The first non-null source wins. A draft that converts to an empty set still counts as
        // non-null, so it clears every box.
        val chosen = fromDraft ?: fromAiPrefill ?: DEFAULT_WEEKDAYS
        for ((checkBox, day) in dayViews) {
            checkBox.isChecked = (chosen.contains(day))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun getStepData(): Any? {
        // Each checked box maps to its Calendar value. For example, Monday and Friday checked
        // gives {2, 6}. When nothing is checked, the result is null, which marks the step as
        // incomplete.
        val selected = dayViews.filter { it.first.isChecked }.map { it.second }.toSet()
        if (selected.isEmpty()) return null
        return Step4WeekdaySelection(calendarDays = selected)
    }
}

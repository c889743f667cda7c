/*
 * A Fragment for the first collection step: it shows the plan-change rules as an exclusive
 * accordion and tracks the picked group, child and optional leaf. When the view is created, it
 * builds the adapter and then restores the selection from the host's saved draft, falling back to
 * the AI prefill for the current message. Every change in the adapter updates the three fields and
 * calls notifyAiCollectionStepChanged. getStepData exposes the selection only after
 * isSelectionComplete approves it against the same rule data.
 */
package com.evdevan.module.aicoach.ui.collection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdevan.module.aicoach.adapter.ExclusiveAccordionAdapter
import com.evdevan.module.aicoach.databinding.FragmentAiStep1Binding
import com.evdevan.module.aicoach.utils.AiDataUtil
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
class AiCollectionStep1 : Fragment(), AiStepDataProvider {

    companion object {

        /**
         * Looks up the group in the rules. If a nextId is set, the selection is complete when a
         * leaf with that id exists under any child of the group, not only under childKey. Without
         * a nextId, the matching child must have no leaves. For example, a child that has leaves
         * but no chosen nextId gives false.
         */
        fun isSelectionComplete(sel: Step1Selection): Boolean {
            val section = AiDataUtil.getCoachChangeTrainPlanRules().find { it.groupId == sel.groupId }
                ?: return false
            if (sel.nextId != null) {
                for (child in section.children) {
                    child.next?.forEach { leaf ->
                        if (leaf.id == sel.nextId) {
                            return true
                        }
                    }
                }
                return false
            }
            // A child's key is its id, or its text when the id is null; childKey must have been
            // stored the same way.
            val child = section.children.find { (it.id ?: it.text) == sel.childKey } ?: return false
            return child.next.isNullOrEmpty()
        }

        /**
         * The step key in the arguments is needed, because without it applySavedDraftOrAiPrefill
         * restores nothing.
         */
        fun newInstance(stepKey: String): AiCollectionStep1 =
            AiCollectionStep1().apply {
                arguments = Bundle().apply {
                    putString(ARG_STEP_KEY, stepKey)
                }
            }
    }

    data class Step1Selection(
        val groupId: Long,
        val childKey: String,
        val nextId: String?,
    )

    private var _binding: FragmentAiStep1Binding? = null
    private val binding get() = requireNotNull(_binding)

    /**
     * These mirror the adapter's current choice; null means nothing is chosen.
     */
    private var selectedGroupId: Long? = null
    private var selectedChildKey: String? = null
    private var selectedNextId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAiStep1Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAccordionRecycler()
        applySavedDraftOrAiPrefill()

        // 视图就绪后通知步骤数据变化
        binding.root.post {
            notifyAiCollectionStepChanged()
        }
    }

    /**
     * Must run after initAccordionRecycler, because the adapter casts below do nothing while no
     * adapter is set. The saved draft takes priority over the AI prefill. The adapter receives
     * both values separately, so the AI suggestion can still be marked even when the draft differs
     * from it.
     */
    private fun applySavedDraftOrAiPrefill() {
        val stepKey = requireArguments().getString(ARG_STEP_KEY) ?: return
        val host = activity as? AiCollectionDraftHost ?: return
        val messageId = host.getCollectionMessageId()
        val draft = host.peekStepDraft(stepKey)
        val aiPrefill = AiCollectionPreferences.loadAiPrefillStep1Selection(messageId)
        // A draft that lacks groupId or childKey falls through to the AI prefill.
        val effective = draft?.toStep1SelectionOrNull() ?: aiPrefill
        if (effective == null) {
            return
        }
        selectedGroupId = effective.groupId
        selectedChildKey = effective.childKey
        selectedNextId = effective.nextId
        (binding.recyclerView.adapter as? ExclusiveAccordionAdapter)?.restoreSelection(
            effective.groupId,
            effective.childKey,
            effective.nextId,
        )
        (binding.recyclerView.adapter as? ExclusiveAccordionAdapter)?.setAiPrefillSelection(
            aiPrefill?.groupId,
            aiPrefill?.childKey,
            aiPrefill?.nextId,
        )
        XunLogUtil.e("AiCollectionStep1", "apply: selectedGroupId=$selectedGroupId, selectedChildKey=$selectedChildKey, selectedNextId=$selectedNextId")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached before the binding is cleared, while the view is still
        // reachable.
        binding.recyclerView.adapter = null
        _binding = null
    }

    fun initAccordionRecycler() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = ExclusiveAccordionAdapter(
            requireContext(),
            AiDataUtil.getCoachChangeTrainPlanRules(),
            onSelectionChanged = { groupId, childKey, nextId ->
                if (groupId == 0L) {
                    selectedGroupId = null
                    selectedChildKey = null
                    selectedNextId = null
                } else {
                    selectedGroupId = groupId
                    selectedChildKey = childKey
                    selectedNextId = nextId
                }
                XunLogUtil.e("AiCollectionStep1", "selection: groupId=$groupId, childKey=$childKey, nextId=$nextId")
                notifyAiCollectionStepChanged()
            }
        )
        // 关闭条目变更动画
        binding.recyclerView.itemAnimator = null

        // 手动触发布局动画
        binding.root.post {
            binding.root.scheduleLayoutAnimation()
            binding.recyclerView.scheduleLayoutAnimation()
        }
    }

    /**
     * Returns null unless a group and child are chosen and the rules confirm that the selection
     * reaches a final choice.
     */
    override fun getStepData(): Any? {
        val gid = selectedGroupId ?: return null
        val key = selectedChildKey ?: return null
        val sel = Step1Selection(gid, key, selectedNextId)
        return sel.takeIf { isSelectionComplete(it) }
    }
}

/*
 * Shows a fixed list of sections as an accordion in a RecyclerView, where at most one section is
 * open and at most one child row across all sections is selected. A full bind goes through VH.bind
 * and renderChildren, which builds the child rows and then calls applySelectionState to sync
 * checks and time options. A header tap goes through toggle and a Toggle payload, and ends in
 * VH.toggleExpanded. A child tap or radio pick rewrites the two shared selection maps, refreshes
 * the affected containers and reports the result through onSelectionChanged. Rows carry their
 * binding and a ChildMeta as view tags, and each children container carries a signature tag that
 * decides whether its rows are rebuilt or only refreshed.
 */
package com.evdevan.module.aicoach.adapter

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.LinearLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.evdevan.module.aicoach.R
import com.evdevan.module.aicoach.bean.ui.AccordionChild
import com.evdevan.module.aicoach.bean.ui.AccordionNextChild
import com.evdevan.module.aicoach.bean.ui.AccordionSection
import com.evdevan.module.aicoach.databinding.ItemAiCoachAccordionChildBinding
import com.evdevan.module.aicoach.databinding.ItemAiCoachAccordionSectionBinding
import com.evdevan.module.common.extend.ifShow
import com.evdevan.module.common.extend.loadTopRoundedUrl
import com.evdevan.module.common.extend.setDebouncedClickListener
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.widget.tooltip.SimpleTooltipBubble

/**
 * 互斥手风琴布局
 * 1. 全局最多只能选中一个 child（不同 section 之间也互斥）。
 * 2. 选中某个 child 会切换时间选项(radioGroup)。
 *
 * 数据层由 [AccordionSection]/[AccordionChild]/[AccordionNextChild] 约束。
 */
class ExclusiveAccordionAdapter(
    context: Context,
    private val items: List<AccordionSection>,
    /** 展开/收起动画总时长（毫秒） */
    private val animationDurationMs: Long = 320L,
    /** 动画插值器 */
    private val animationInterpolator: Interpolator = FastOutSlowInInterpolator(),
    /**
     * 选中项回调，返回 (sectionId, childKey, nextId)。
     * 当用户切换 section 内的 child 或 radio next 选项时都会触发。
     */
    private val onSelectionChanged: ((sectionId: Long, childKey: String, nextId: String?) -> Unit)? = null
) : RecyclerView.Adapter<ExclusiveAccordionAdapter.VH>() {

    /**
     * Created on first use and then shared by every AI tag in every section. Each tap shows the
     * same suggestion text above the tag that was tapped.
     */
    private val tooltip: SimpleTooltipBubble by lazy { SimpleTooltipBubble(context) }

    // 当前展开的 section 位置（-1 表示全收起）
    private var expandedPosition = -1

    // 选中状态（互斥：全局最多一个 child 被选中）
    // 这里用 sectionId -> childKey（如果业务 child 没有 id，就用 childTitle 兜底）
    private val selectedChildKeyBySectionId = mutableMapOf<Long, String>()

    // 当存在 next options 时，展示 radioGroup 并记录 sectionId -> selectedNextId（没有选则不展示）
    private val selectedNextIdBySectionId = mutableMapOf<Long, String>()

    /**
     * The prefill group id and child key decide which row shows the AI tag. They are also part of
     * the row signature in renderChildren, so changing them forces the rows to be rebuilt.
     */
    private var aiPrefillGroupId: Long? = null
    private var aiPrefillChildKey: String? = null
    private var aiPrefillNextId: String? = null

    /**
     * AI 预填标记：用于在匹配的 child 上显示 [ItemAiCoachAccordionChildBinding.aiTag]。
     */
    fun setAiPrefillSelection(groupId: Long?, childKey: String?, nextId: String?) {
        // Non-positive ids and blank keys are stored as null, so a null id never equals a
        // section's Long id and the tag shows nowhere. For example, (0, " ", null) clears the
        // mark.
        aiPrefillGroupId = groupId?.takeIf { it > 0 }
        aiPrefillChildKey = childKey?.takeIf { it.isNotBlank() }
        aiPrefillNextId = nextId?.takeIf { it.isNotBlank() }
        // A full rebind is required because every section's container signature includes the
        // prefill fields. This makes each section rebuild its rows and decide its tag again.
        notifyDataSetChanged()
    }

    /**
     * Does nothing when no section has this groupId. Otherwise it opens that section, which closes
     * any other since only one position is stored, and replaces the whole selection. It does not
     * call onSelectionChanged.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun restoreSelection(groupId: Long, childKey: String, nextId: String?) {
        // The first section with a matching groupId wins if ids repeat.
        val index = items.indexOfFirst { it.groupId == groupId }
        if (index < 0) return
        expandedPosition = index
        selectedChildKeyBySectionId.clear()
        selectedNextIdBySectionId.clear()
        selectedChildKeyBySectionId[groupId] = childKey
        if (nextId != null) selectedNextIdBySectionId[groupId] = nextId
        notifyDataSetChanged()
    }

    /**
     * Reports the empty selection as section 0, an empty key and a null next id.
     */
    private fun clearSelectionAndNotify() {
        selectedChildKeyBySectionId.clear()
        selectedNextIdBySectionId.clear()
        onSelectionChanged?.invoke(0L, "", null)
    }

    /**
     * Used just before a new selection is written, so no empty state is reported in between.
     */
    private fun clearSelectionWithoutNotify() {
        selectedChildKeyBySectionId.clear()
        selectedNextIdBySectionId.clear()
    }

    // 全局互斥：找到当前被选中的 sectionId -> childKey（如果有）
    private fun currentSelected(): Pair<Long, String>? {
        // Every path that adds a child key first clears the map, so the map holds at most one
        // entry. Its first entry is therefore the whole global selection.
        val entry = selectedChildKeyBySectionId.entries.firstOrNull() ?: return null
        return entry.key to entry.value
    }

    /**
     * The SelectionChanged payload makes the partial bind run renderChildren again. With an
     * unchanged signature, that only unchecks the old row and hides its time options without
     * animation.
     */
    private fun notifySectionSelectionStateChanged(sectionId: Long) {
        val position = items.indexOfFirst { it.groupId == sectionId }
        if (position >= 0) notifyItemChanged(position, Payload.SelectionChanged)
    }

    /**
     * There is only one view type, so every row is a section.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemAiCoachAccordionSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    /**
     * A full bind reassigns the header listener each time, which replaces the one left by any
     * earlier bind of this holder.
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        val model = items[position]
        holder.bind(model, isExpanded = (position == expandedPosition))
        // 仅整条头部可点击
        holder.binding.header.setOnClickListener {
            // Uses the position from this bind. It stays correct as long as rows are only changed,
            // never inserted or removed, and this class only ever notifies changes.
            val pos = position
            toggle(pos)
        }
    }

    /**
     * Example: with section 1 open, tapping section 3 sends Toggle to 1, which collapses it, and
     * to 3, which expands it. Tapping 3 again sets the position to -1 and collapses it.
     */
    private fun toggle(position: Int) {
        when (position) {
            expandedPosition -> {
                // 点击已展开的项，收起
                expandedPosition = -1
                notifyItemChanged(position, Payload.Toggle)
            }

            else -> {
                // 切换展开项：旧项收起，新项展开（若存在）
                val oldPos = expandedPosition
                expandedPosition = position
                if (oldPos != -1) notifyItemChanged(oldPos, Payload.Toggle)
                notifyItemChanged(position, Payload.Toggle)
            }
        }
    }

    /**
     * An empty payload list means a full rebind, and the base implementation routes it to the
     * two-argument onBindViewHolder. Payloads can arrive merged in one list, so each kind is
     * checked on its own.
     */
    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        val model = items[position]
        // The expanded state is read at bind time rather than carried in the payload, so several
        // queued Toggles settle on the current value.
        val isExpanded = position == expandedPosition
        if (payloads.contains(Payload.Toggle)) {
            holder.toggleExpanded(isExpanded)
        }
        // ClearSelection and SelectionChanged are handled the same way. Both depend on the
        // signature check in renderChildren to avoid rebuilding the rows.
        if (payloads.contains(Payload.ClearSelection)) {
            renderChildren(holder.binding.childrenContainer, model.groupId, model.children)
        }
        if (payloads.contains(Payload.SelectionChanged)) {
            renderChildren(holder.binding.childrenContainer, model.groupId, model.children)
        }
    }

    /**
     * Partial-bind markers that tell onBindViewHolder which part of a section to refresh.
     */
    private enum class Payload {
        Toggle,
        ClearSelection,
        SelectionChanged
    }

    /**
     * 渲染 children 模板（复用容器 childrenContainer 中的 item 模板）
     */
    private fun renderChildren(
        container: LinearLayout,
        sectionId: Long,
        children: List<AccordionChild>
    ) {
        // Rows are rebuilt only when the section, its child list or the AI prefill mark changes,
        // because the container is reused across bindings. For example, groupId 2 with no prefill
        // gives "2:<hash of children>:null:null". If the signature is unchanged, the existing rows,
        // their listeners and their expand state are kept and only the checked state is refreshed.
        val sig = "$sectionId:${children.hashCode()}:$aiPrefillGroupId:$aiPrefillChildKey"
        if (container.tag == sig) {
            // 标记未变，只需要刷新选中互斥状态，不销毁重建
            applySelectionState(container, sectionId, animate = false)
            return
        }
        // The new signature is stored before the rebuild, so the next bind with the same inputs
        // takes the fast path above.
        container.tag = sig
        container.removeAllViews()
        val inflater = LayoutInflater.from(container.context)
        for (child in children) {
            val itemBinding = ItemAiCoachAccordionChildBinding.inflate(inflater, container, false)
            // The row keeps two tags: this binding, and a ChildMeta keyed by R.id.check that is
            // set in bindNextOptions. applySelectionState skips any view that lacks either tag.
            itemBinding.root.tag = itemBinding
            itemBinding.childTitle.text = child.text

            // 绑定 child 的 next options（没有就隐藏 threeItem）
            bindNextOptions(itemBinding, sectionId, child)

            // Children without an id are keyed by their text. Two such children with equal text
            // share a key and show as checked together.
            val childKey = child.id ?: child.text
            // The tag matches only when both the prefill group and the prefill child key equal
            // this row's section and key.
            val isAiPrefill = aiPrefillGroupId == sectionId && aiPrefillChildKey == childKey
            itemBinding.aiTag.ifShow(isAiPrefill) {
                itemBinding.aiTag.setOnClickListener {
                    tooltip.showAbove(it, StringDao.getStringId(R.string.ai_coach_suggest_tip))
                }
            }

            // 根据当前选中状态设置 UI（不触发动画）
            bindCheckedState(itemBinding, sectionId, child, animate = false)

            // The click handler makes this child the only selection, picks a time option for it,
            // refreshes this container and reports the result.
            itemBinding.root.setDebouncedClickListener {
                // 选择互斥：同一时间全局最多选中一个，点中后切换其余项
                val currentSelected = currentSelected()
                // Example: the selection is (2, "A") and the user taps (3, "B"). This is a change,
                // so the maps are cleared, 3 is mapped to "B", and section 2 is notified so its
                // row is unchecked.
                val needReapply = currentSelected == null || currentSelected.first != sectionId ||
                        currentSelected.second != childKey
                when (needReapply) {
                    true -> {
                        val previousSectionId = currentSelected?.first
                        clearSelectionWithoutNotify()
                        selectedChildKeyBySectionId[sectionId] = childKey
                        // A switch within the same section needs no notify, because
                        // applySelectionState below refreshes this container directly.
                        if (previousSectionId != null && previousSectionId != sectionId) {
                            notifySectionSelectionStateChanged(previousSectionId)
                        }
                    }

                    else -> Unit
                }
                // 子项被选中后，默认选中对应 next 的第一个时间选项；若已有选中则保留
                val hasNext = !child.next.isNullOrEmpty()
                // The next map was cleared when the section changed, so an old value can only come
                // from this same section.
                if (hasNext) {
                    val old = selectedNextIdBySectionId[sectionId]
                    // Example: with the old id "n2" and next options [n1, n2], n2 is kept. With
                    // next options [n5, n6], the first option, n5, is chosen.
                    if (old == null || child.next!!.none { it.id == old }) {
                        // 兜底：没有旧选项/旧选项不属于当前 next，才切换为第一个
                        val firstId = child.next!!.first().id
                        selectedNextIdBySectionId[sectionId] = firstId
                    }
                } else {
                    // A child without time options leaves no next id, so the callback receives
                    // null.
                    selectedNextIdBySectionId.remove(sectionId)
                }
                // 根据选中态展示/隐藏 threeItem，并按需动画
                applySelectionState(container, sectionId, animate = true)
                // Fires on every tap, including a tap on the child that is already selected.
                onSelectionChanged?.invoke(
                    sectionId,
                    childKey,
                    selectedNextIdBySectionId[sectionId]
                )
            }

            container.addView(itemBinding.root)
        }
        // 最后统一刷新一次选中状态
        applySelectionState(container, sectionId, animate = false)
    }

    /**
     * 根据当前 sectionId 的选中 childKey，刷新容器中所有 child 的选中显示。
     * - animate 控制是否对 threeItem 的展开/收起做动画
     */
    private fun applySelectionState(
        container: LinearLayout,
        sectionId: Long,
        animate: Boolean
    ) {
        // A null key means this section holds nothing. Every row is then unchecked and its time
        // options are hidden.
        val selectedKey = selectedChildKeyBySectionId[sectionId]
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            val b = child.tag as? ItemAiCoachAccordionChildBinding ?: continue
            val meta = child.getTag(com.evdevan.module.aicoach.R.id.check) as? ChildMeta ?: continue
            val isSelected = meta.childKey == selectedKey
            b.check.isChecked = isSelected
            // Time options are shown only for the selected row, and only when it has at least one
            // next option.
            if (isSelected && meta.hasNext) {
                // 互斥：radioGroup 只在“该 child 被选中”时展开并刷新 radioBtn1/radioBtn2 文案
                applyRadioSelection(
                    b,
                    sectionId,
                    meta.nextOptionIds,
                    meta.nextOptionTexts
                )
                // The radio check is applied before the expand, so the options appear with the
                // right button already set.
                if (animate) animateExpand(b.threeItem) else showThreeItemDirect(
                    b.threeItem,
                    visible = true
                )
            } else {
                if (animate) animateCollapse(b.threeItem) else showThreeItemDirect(
                    b.threeItem,
                    visible = false
                )
            }
        }
    }

    /**
     * Per-row data read by applySelectionState. It lets that method restyle rows without looking
     * up the AccordionChild again.
     */
    private data class ChildMeta(
        val childKey: String,
        val hasNext: Boolean,
        val nextOptionIds: List<String>?,
        val nextOptionTexts: List<String>?
    )

    private fun bindNextOptions(
        binding: ItemAiCoachAccordionChildBinding,
        sectionId: Long,
        child: AccordionChild
    ) {
        // null 表示没有 next 列表
        val hasNext = child.next?.isNotEmpty()
        /**
         * Ids and texts are kept in parallel lists, so the same index links a radio button to its
         * option id.
         */
        val nextIds = child.next?.map { it.id }
        val nextTexts = child.next?.map { it.text }
        /**
         * Uses the same key rule as renderChildren, id first and then text, so keys compared later
         * match.
         */
        binding.root.setTag(com.evdevan.module.aicoach.R.id.check, ChildMeta(child.id ?: child.text,
            hasNext == true, nextIds, nextTexts))

        // 动画：第一次出现时需要执行高度展开动画；这里先按最终意图设置可见性，统一用 applySelectionState 来触发动画
        binding.threeItem.visibility = View.GONE
        /**
         * Returns only for an empty list. For a null list hasNext is null, so the code goes on
         * with empty texts, hides both buttons, and applyRadioSelection returns early.
         */
        if (hasNext == false) return

        // 内部最多只展示 2 个 radio（title 也只展示 2 个）
        val t1 = nextTexts?.getOrNull(0)?.orEmpty().orEmpty()
        val t2 = nextTexts?.getOrNull(1)?.orEmpty().orEmpty()
        binding.desc.text = "${StringDao.getStringId(R.string.ai_collect_goal_complete_time)}:"
        binding.radioBtn1.visibility = if (t1.isNotEmpty()) View.VISIBLE else View.GONE
        binding.radioBtn2.visibility = if (t2.isNotEmpty()) View.VISIBLE else View.GONE
        binding.radioBtn1.text = t1
        binding.radioBtn2.text = t2
        /**
         * The listener is removed before clearCheck, and applyRadioSelection below runs before the
         * new listener is set, so resetting and pre-checking a button does not report a change.
         */
        binding.radioGroup.setOnCheckedChangeListener(null)
        binding.radioGroup.clearCheck()

        applyRadioSelection(binding, sectionId, nextIds, nextTexts)

        /**
         * Picking a button replaces the global selection with this section's child and the chosen
         * next id, then reports both.
         */
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            val nextId = when (checkedId) {
                binding.radioBtn1.id -> nextIds?.getOrNull(0)
                // A button with no matching id returns at once and leaves the state unchanged.
                binding.radioBtn2.id -> nextIds?.getOrNull(1)
                else -> null
            } ?: return@setOnCheckedChangeListener

            // Prefers the child already selected in this section, and otherwise uses this row's
            // own key.
            val childKeyForCallback = selectedChildKeyBySectionId[sectionId] ?: child.id ?: child.text
            selectedChildKeyBySectionId.clear()
            selectedNextIdBySectionId.clear()
            selectedChildKeyBySectionId[sectionId] = childKeyForCallback
            selectedNextIdBySectionId[sectionId] = nextId
            onSelectionChanged?.invoke(sectionId, childKeyForCallback, nextId)
        }
    }

    private fun applyRadioSelection(
        binding: ItemAiCoachAccordionChildBinding,
        sectionId: Long,
        nextIds: List<String>?,
        nextTexts: List<String>?
    ) {
        // Null or empty ids leave the buttons untouched.
        val ids = nextIds ?: return
        if (ids.isEmpty()) return
        val selectedNextId = selectedNextIdBySectionId[sectionId]
        // Example: with ids [a, b], a selection of "b" gives 1. A selection of "z", or no
        // selection, gives 0.
        val index = selectedNextId?.let { ids.indexOf(it) }?.takeIf { it >= 0 } ?: 0

        // 无论是否变化，都刷新 radioBtn1/radioBtn2 文本与选中态
        binding.radioBtn1.text = nextTexts?.getOrNull(0).orEmpty()
        binding.radioBtn2.text = nextTexts?.getOrNull(1).orEmpty()
        // Any index of 2 or more falls back to the first button.
        val checkedButton = when (index) {
            0 -> binding.radioBtn1
            1 -> binding.radioBtn2
            else -> binding.radioBtn1
        }
        // A hidden button is never checked. Checking a visible button while the group listener is
        // set fires that listener, which stores the id and calls onSelectionChanged.
        if (checkedButton.visibility == View.VISIBLE) {
            checkedButton.isChecked = true
        }
    }

    /**
     * Sets the check and the time-options visibility while a row is being built. The animate flag
     * is not read here, so the change is always immediate.
     */
    private fun bindCheckedState(
        binding: ItemAiCoachAccordionChildBinding,
        sectionId: Long,
        child: AccordionChild,
        animate: Boolean
    ) {
        val selectedKey = selectedChildKeyBySectionId[sectionId]
        val myKey = child.id ?: child.text
        val isSelected = myKey == selectedKey
        binding.check.isChecked = isSelected

        // threeItem 在选中时显示；并且只展示 2 个 next option
        val hasNext = !child.next.isNullOrEmpty()
        // The options are shown only when the row is selected and has next options, the same rule
        // applySelectionState uses.
        val shouldShow = isSelected && hasNext
        showThreeItemDirect(binding.threeItem, visible = shouldShow)

        if (!shouldShow) return
        val nextIds = child.next!!.map { it.id }
        val nextTexts = child.next!!.map { it.text }
        applyRadioSelection(binding, sectionId, nextIds, nextTexts)
    }

    /**
     * Jumps straight to the final state by cancelling any view property animation and resetting
     * height, alpha and offset.
     */
    private fun showThreeItemDirect(view: View, visible: Boolean) {
        view.clearAnimation()
        view.animate().cancel()
        view.visibility = if (visible) View.VISIBLE else View.GONE
        val lp: ViewGroup.LayoutParams = view.layoutParams
        lp.height = if (visible) ViewGroup.LayoutParams.WRAP_CONTENT else 0
        view.layoutParams = lp
        view.alpha = if (visible) 1f else 0f
        view.translationY = 0f
    }

    private fun animateExpand(view: View) {
        // Skipped when the view is already laid out and visible, so tapping the same child again
        // does not replay the animation.
        if (view.visibility == View.VISIBLE && view.height > 0) return
        view.visibility = View.VISIBLE
        // The view is measured against the parent width, or the screen width before the parent is
        // laid out, with unbounded height. This gives the natural height the animation needs to
        // reach.
        val parentWidth = (view.parent as? View)?.width ?: 0
        val widthSpec = if (parentWidth > 0) {
            View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
        } else {
            View.MeasureSpec.makeMeasureSpec(view.resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY)
        }
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // At least 1 px, so the animator always has a non-empty range.
        val targetH = view.measuredHeight.coerceAtLeast(1)

        val lp = view.layoutParams
        lp.height = 0
        view.layoutParams = lp
        view.alpha = 0f
        // Starts 4 dp above its resting place. For example, at density 2 this is 8 px.
        view.translationY = -4f * view.resources.displayMetrics.density

        view.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(animationDurationMs)
            .setInterpolator(animationInterpolator)
            .start()

        // The height animator runs alongside the fade and slide above. It is not stored, so
        // nothing cancels it from outside.
        ValueAnimator.ofInt(0, targetH).apply {
            duration = animationDurationMs
            interpolator = animationInterpolator
            addUpdateListener { anim ->
                val v = anim.animatedValue as Int
                val p = view.layoutParams
                p.height = v
                view.layoutParams = p
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // 动画结束后恢复自适应高度
                    val p = view.layoutParams
                    // Returns to wrap_content, so later content changes resize the view naturally.
                    p.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    view.layoutParams = p
                }
            })
            start()
        }
    }

    private fun animateCollapse(view: View) {
        // A hidden or zero-height view cannot be animated down, so it jumps straight to the
        // collapsed state.
        val startH = view.height.coerceAtLeast(0)
        if (view.visibility != View.VISIBLE || startH == 0) {
            view.visibility = View.GONE
            val lp = view.layoutParams
            lp.height = 0
            view.layoutParams = lp
            view.alpha = 0f
            view.translationY = 0f
            return
        }

        // The fade uses 75% of the duration and the height uses 85%. With 320 ms, that is 240 ms
        // for the fade and 272 ms for the height, so the content fades out before the space
        // closes.
        view.animate()
            .alpha(0f)
            .translationY(-4f * view.resources.displayMetrics.density)
            .setDuration((animationDurationMs * 0.75f).toLong())
            .setInterpolator(animationInterpolator)
            .start()

        ValueAnimator.ofInt(startH, 0).apply {
            duration = (animationDurationMs * 0.85f).toLong()
            interpolator = animationInterpolator
            addUpdateListener { anim ->
                val v = anim.animatedValue as Int
                val p = view.layoutParams
                p.height = v
                view.layoutParams = p
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Ends hidden, with zero height, zero alpha and no offset, which matches the
                    // start state animateExpand expects.
                    view.visibility = View.GONE
                    val p = view.layoutParams
                    p.height = 0
                    view.layoutParams = p
                    view.alpha = 0f
                    view.translationY = 0f
                }
            })
            start()
        }
    }

    /**
     * The section count is fixed by the list passed in.
     */
    override fun getItemCount(): Int = items.size

    /**
     * An inner class, so it shares the adapter's duration, interpolator and renderChildren, and
     * owns the expand animation of its section's children area.
     */
    inner class VH(val binding: ItemAiCoachAccordionSectionBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds only the height animator for this section, so a new toggle can stop it.
         */
        private var runningAnimator: ValueAnimator? = null

        fun bind(model: AccordionSection, isExpanded: Boolean) {
            binding.title.text = model.title
            binding.desc.text = model.desc

            // The arrow points down when closed and is turned 180 degrees when open, matching the
            // rotation in toggleExpanded.
            binding.arrow.rotation = if (isExpanded) 180f else 0f
            // Groups 2 and 3 have their own icons, and every other group id uses the first icon.
            val iconCode = when (model.groupId) {
                2L -> R.drawable.ai_icon_step1_item_2
                3L -> R.drawable.ai_icon_step1_item_3
                else -> R.drawable.ai_icon_step1_item_1
            }
            this.binding.icon.loadTopRoundedUrl(iconCode, 50f)
            // The rows are rendered before the expanded state is applied, so the container has
            // content when it is shown.
            renderChildren(binding.childrenContainer, model.groupId, model.children)
            // 首次绑定不做动画，直接对齐最终状态
            applyExpandedState(binding.childrenRoot, isExpanded, animate = false)
        }

        /**
         * The arrow turns over the same duration as the height change, so both finish together.
         */
        fun toggleExpanded(isExpanded: Boolean) {
            // 箭头动画
            binding.arrow.animate()
                .rotation(if (isExpanded) 180f else 0f)
                .setDuration(animationDurationMs)
                .setInterpolator(animationInterpolator)
                .start()
            applyExpandedState(binding.childrenRoot, isExpanded, animate = true)
        }

        /**
         * Calling cancel on an animator also runs its onAnimationEnd listeners, so an interrupted
         * animation first snaps to its end state before the new one starts.
         */
        private fun applyExpandedState(container: View, isExpanded: Boolean, animate: Boolean) {
            // 停止正在进行的动画，避免抖动与状态错乱
            runningAnimator?.cancel()
            runningAnimator = null
            container.animate().cancel()
            // Used for full binds, which can reuse a holder from another position, so every visual
            // property is reset.
            if (!animate) {
                container.clearAnimation()
                container.visibility = if (isExpanded) View.VISIBLE else View.GONE
                val lp = container.layoutParams
                lp.height = if (isExpanded) ViewGroup.LayoutParams.WRAP_CONTENT else 0
                container.layoutParams = lp
                container.alpha = if (isExpanded) 1f else 0f
                container.translationY = 0f
                return
            }

            if (isExpanded) {
                animateExpand(container)
            } else {
                animateCollapse(container)
            }
        }

        /**
         * Unlike the adapter-level expand, this version does not skip an already visible view, and
         * it stores the animator so a later toggle can cancel it.
         */
        private fun animateExpand(view: View) {
            // 显示并测量得到目标高度
            view.visibility = View.VISIBLE
            val parentWidth = (view.parent as? View)?.width ?: 0
            val widthSpec = if (parentWidth > 0) {
                View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
            } else {
                View.MeasureSpec.makeMeasureSpec(view.resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY)
            }
            view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            // At least 1 px, so the ofInt range below is never empty.
            val targetH = view.measuredHeight.coerceAtLeast(1)

            // 初始高度/透明度：从 0 开始做“展开-淡入”
            view.layoutParams = view.layoutParams.apply { height = 0 }
            view.alpha = 0f
            view.translationY = -4f * view.resources.displayMetrics.density

            // 同步做一个轻量的“上浮+淡入”动画
            view.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(animationDurationMs)
                .setInterpolator(animationInterpolator)
                .start()

            runningAnimator = ValueAnimator.ofInt(0, targetH).apply {
                duration = animationDurationMs
                interpolator = animationInterpolator
                addUpdateListener { anim ->
                    val v = anim.animatedValue as Int
                    val p = view.layoutParams
                    p.height = v
                    view.layoutParams = p
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        view.layoutParams = view.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
                        runningAnimator = null
                    }
                })
                start()
            }
        }

        /**
         * Unlike the adapter-level collapse, a view with zero height is only hidden here. Its
         * alpha and layout params are left as they are.
         */
        private fun animateCollapse(view: View) {
            val startH = view.height.coerceAtLeast(0)
            if (startH == 0) {
                view.visibility = View.GONE
                return
            }

            // 同步做一个轻量的“淡出+上移”，与展开对称，结束后再 GONE
            view.animate()
                .alpha(0f)
                .translationY(-4f * view.resources.displayMetrics.density)
                .setDuration((animationDurationMs * 0.75f).toLong())
                .setInterpolator(animationInterpolator)
                .start()

            // The animator is stored so applyExpandedState can cancel it. Its end listener then
            // clears the reference.
            runningAnimator = ValueAnimator.ofInt(startH, 0).apply {
                duration = (animationDurationMs * 0.85f).toLong()
                interpolator = animationInterpolator
                addUpdateListener { anim ->
                    val v = anim.animatedValue as Int
                    val p = view.layoutParams
                    p.height = v
                    view.layoutParams = p
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        view.visibility = View.GONE
                        // 复位，确保下次展开从干净状态继续
                        view.layoutParams = view.layoutParams.apply { height = 0 }
                        view.alpha = 0f
                        view.translationY = 0f
                        runningAnimator = null
                    }
                })
                start()
            }
        }
    }
}

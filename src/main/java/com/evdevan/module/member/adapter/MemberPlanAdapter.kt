/*
 * Lists subscription plans as two-column grid cards with exactly one selected when the list is
 * non-empty. submitList picks the initial selection and reports it at once through onPlanSelected.
 * Taps go from the holder back to selectPosition, which moves the selection, rebinds only the old
 * and new cards, and reports the new plan. planSelectionEnabled gates both the tap handling and
 * the click listeners set at bind time. Changing it does not rebind existing cards by itself.
 */
package com.evdevan.module.member.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdevan.module.common.extend.setDebouncedClickListener
import com.evdevan.module.member.R
import com.evdevan.module.member.bean.MemberPlan
import com.evdevan.module.member.bean.SubscribePlanItem
import com.evdevan.module.member.databinding.MemberItemSubscribePlanBinding
import com.evdevan.module.member.utils.MemberTextUi

/**
 * 权益计划列表 Adapter，两列网格。
 */
class MemberPlanAdapter(
    private val onPlanSelected: (SubscribePlanItem) -> Unit,
) : RecyclerView.Adapter<MemberPlanAdapter.PlanViewHolder>() {

    /**
     * applyColumnSpacing derives a card's column from its position modulo this value, so the
     * margins assume the grid uses this many spans.
     */
    companion object {
        /** 网格列数 */
        const val COLUMN_COUNT = 2
    }

    private val items = mutableListOf<SubscribePlanItem>()

    /**
     * Holds NO_POSITION only while the list is empty; otherwise it is an index into items.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION

    /**
     * 为 false 时禁止点击切换套餐。
     */
    var planSelectionEnabled: Boolean = true

    /**
     * 以 [preselectedPlan] 为默认选中项；为 null 或列表中未找到时选中第一条。
     */
    fun submitList(data: List<SubscribePlanItem>, preselectedPlan: MemberPlan? = null) {
        items.clear()
        items.addAll(data)
        // The callback fires on every submit, even when the same plan stays selected, and not at
        // all for an empty list.
        selectedPosition = resolveInitialPosition(data, preselectedPlan)
        notifyDataSetChanged()
        if (selectedPosition in items.indices) {
            onPlanSelected(items[selectedPosition])
        }
    }

    private fun resolveInitialPosition(
        data: List<SubscribePlanItem>,
        preselectedPlan: MemberPlan?,
    ): Int {
        if (data.isEmpty()) return RecyclerView.NO_POSITION
        if (preselectedPlan != null) {
            // Matches by identity (===), so only the same MemberPlan instance is found. Otherwise
            // selection falls back to the first item.
            val index = data.indexOfFirst { it.plan === preselectedPlan }
            if (index >= 0) return index
        }
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
        val binding = MemberItemSubscribePlanBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        // The holder reports only an adapter position; all selection state stays in the adapter.
        return PlanViewHolder(binding) { position -> selectPosition(position) }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, position, position == selectedPosition, planSelectionEnabled)
    }

    /**
     * Ignores taps while disabled, on the card already selected, or with a stale position.
     * Example: moving from 0 to 3 rebinds rows 0 and 3. The previous row is skipped when it was
     * NO_POSITION.
     */
    private fun selectPosition(position: Int) {
        if (!planSelectionEnabled) return
        if (position == selectedPosition) return
        if (position !in items.indices) return

        val previous = selectedPosition
        selectedPosition = position
        if (previous >= 0) {
            notifyItemChanged(previous)
        }
        notifyItemChanged(position)
        onPlanSelected(items[position])
    }

    /**
     * 方块计划项。
     */
    class PlanViewHolder(
        private val binding: MemberItemSubscribePlanBinding,
        private val onItemClick: (Int) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SubscribePlanItem, position: Int, selected: Boolean, selectionEnabled: Boolean) {
            applyColumnSpacing(position)

            binding.tvPlanTitle.text = item.title
            // A blank subtitle removes its view entirely instead of leaving an empty line.
            if (item.subtitle.isBlank()) {
                binding.tvPlanSubtitle.visibility = View.GONE
            } else {
                binding.tvPlanSubtitle.visibility = View.VISIBLE
                binding.tvPlanSubtitle.text = item.subtitle
            }

            binding.tvPlanPrice.text = MemberTextUi.withSmallCurrencySymbol(
                binding.root.context,
                item.price,
            )
            binding.tvPlanPricePeriod.text = item.pricePeriod

            // The save badge shows only on the selected card, and only with showSaveBadge set and
            // non-blank text.
            val badgeVisible = selected && item.showSaveBadge && !item.saveBadgeText.isNullOrBlank()
            binding.tvPlanSaveBadge.visibility = if (badgeVisible) View.VISIBLE else View.GONE
            if (badgeVisible) {
                binding.tvPlanSaveBadge.text = item.saveBadgeText
            }

            binding.layoutPlanRoot.setBackgroundResource(
                if (selected) R.drawable.member_bg_plan_selected else R.drawable.member_bg_plan_normal,
            )

            // Clickable and focusable follow the flag, so disabled cards also drop focus.
            binding.layoutPlanRoot.isClickable = selectionEnabled
            binding.layoutPlanRoot.isFocusable = selectionEnabled
            if (selectionEnabled) {
                // 防快速点击
                binding.layoutPlanRoot.setDebouncedClickListener {
                    // The position is read at tap time, not captured at bind. It stays correct
                    // after items move, and is NO_POSITION while the row is being removed.
                    val pos = bindingAdapterPosition
                    if (pos != RecyclerView.NO_POSITION) {
                        onItemClick(pos)
                    }
                }
            } else {
                binding.layoutPlanRoot.setOnClickListener(null)
            }
        }

        /**
         * 为网格单元施加两列间距：左列右外边距与右列左外边距相加即为 dp_13。
         */
        private fun applyColumnSpacing(position: Int) {
            val gap = binding.root.resources.getDimensionPixelSize(
                com.evdevan.xunoversea.mibrofit.base.R.dimen.dp_13,
            )
            val lp = binding.root.layoutParams as GridLayoutManager.LayoutParams
            // Example: if dp_13 is 33 px, the left card gets marginEnd 33 − 16 = 17 and the right
            // card gets marginStart 16. The gap totals 33, with the odd pixel going to the left
            // card.
            val column = position % COLUMN_COUNT
            lp.marginStart = if (column == 0) 0 else gap / 2
            lp.marginEnd = if (column == 0) gap - gap / 2 else 0
            // Reassigning the params is what makes the new margins take effect on layout.
            binding.root.layoutParams = lp
        }
    }
}

/*
 * Shows help FAQ sections in a RecyclerView, each with a title and a body. A body can end with a
 * coloured tappable phrase, and the whole body can also be tappable. Both paths hand a
 * MemberHelpFaqAction to the onActionClick callback given to the adapter. submitList replaces all
 * items and redraws every row.
 */
package com.evdevan.module.member.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evdevan.module.common.extend.setDebouncedClickListener
import com.evdevan.module.member.bean.HelpFaqBean
import com.evdevan.module.member.bean.MemberHelpFaqAction
import com.evdevan.module.member.databinding.MemberItemHelpSectionBinding
import com.evdevan.xunoversea.mibrofit.base.R

/**
 * 费用说明 FAQ 列表。
 *
 * @param onActionClick 点击正文或正文中的可点段后回调（如「联系我们」）
 */
class MemberHelpFaqAdapter(
    private val onActionClick: (MemberHelpFaqAction) -> Unit,
) : RecyclerView.Adapter<MemberHelpFaqAdapter.FaqViewHolder>() {

    /**
     * The window is counted per span, so a tap on the appended phrase within 500 ms of the last
     * accepted tap on that same span is dropped.
     */
    private companion object {
        /** 可点段防抖时长（ms） */
        const val ACTION_DEBOUNCE_MS = 500L
    }

    private val items = mutableListOf<HelpFaqBean>()

    /**
     * Copies the given elements into the adapter's own list, then refreshes every row without
     * diffing.
     */
    fun submitList(data: List<HelpFaqBean>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqViewHolder {
        val binding = MemberItemHelpSectionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return FaqViewHolder(binding, onActionClick)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    class FaqViewHolder(
        private val binding: MemberItemHelpSectionBinding,
        private val onActionClick: (MemberHelpFaqAction) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: HelpFaqBean, position: Int) {
            // The first row has no top padding and every later row gets dp_16. This is set on
            // every bind because a recycled holder may have shown a different position before.
            val topPadding = if (position == 0) {
                0
            } else {
                binding.root.resources.getDimensionPixelSize(R.dimen.dp_16)
            }
            binding.root.setPadding(
                binding.root.paddingLeft,
                topPadding,
                binding.root.paddingRight,
                binding.root.paddingBottom,
            )

            binding.tvHelpTitle.text = item.title
            bindBodyWithAction(item)

            // Without a bodyAction the listener is removed and clickable is cleared explicitly. A
            // null listener does not reset clickability, so a recycled row would otherwise keep
            // acting as a button.
            item.bodyAction?.let { action ->
                binding.tvHelpBody.setDebouncedClickListener {
                    onActionClick(action)
                }
            } ?: run {
                binding.tvHelpBody.setOnClickListener(null)
                binding.tvHelpBody.isClickable = false
            }
        }

        /**
         * Keeps the body plain unless actionText is non-blank and action is non-null. In that case
         * it appends actionText to the body and makes only the appended part clickable.
         */
        private fun bindBodyWithAction(item: HelpFaqBean) {
            val bodyView = binding.tvHelpBody
            val actionText = item.actionText
            val action = item.action
            if (actionText.isNullOrBlank() || action == null) {
                // Drops any LinkMovementMethod left by a previous row on this recycled holder.
                bodyView.movementMethod = null
                bodyView.text = item.body
                return
            }

            val actionColor = ContextCompat.getColor(
                bodyView.context,
                com.evdevan.module.member.R.color.member_hub_btn,
            )
            val fullText = SpannableStringBuilder(item.body).apply {
                append(actionText)
            }
            // Example: body "Need help? " (11 chars) plus actionText "Contact us" (10 chars) gives
            // length 21, so the span covers 11 to 21, just the appended phrase.
            val startIndex = fullText.length - actionText.length
            val clickableSpan = object : ClickableSpan() {
                // Starts at 0 so the first tap always passes. A new span is built on every bind,
                // so rebinding resets the debounce.
                private var lastClickTime = 0L
                override fun onClick(widget: View) {
                    // 简单防抖，避免用户快速多次点击造成重复跳转
                    val now = System.currentTimeMillis()
                    // Example: accepted taps at 1000 ms, then a tap at 1400 is ignored (400 ≤
                    // 500), and a tap at 1501 goes through.
                    if (now - lastClickTime <= ACTION_DEBOUNCE_MS) {
                        return
                    }
                    lastClickTime = now
                    onActionClick(action)
                }

                // Replaces the default link look with the member_hub_btn colour and no underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = actionColor
                    ds.isUnderlineText = false
                }
            }
            fullText.setSpan(
                clickableSpan,
                startIndex,
                fullText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            bodyView.text = fullText
            // Without a movement method, a ClickableSpan in a TextView never receives taps.
            bodyView.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}

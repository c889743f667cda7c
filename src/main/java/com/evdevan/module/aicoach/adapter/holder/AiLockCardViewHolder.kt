/*
 * Renders an AI chat reply that ends in a lock card offering an upgrade, switching between a
 * typing state and a finished state on each bind. While a non-empty message is typing, the text is
 * visible, the status bar follows statusState, and the lock card and action bar stay hidden. Once
 * typing is over with no status left, the lock card is titled from the blocked intent and the
 * action bar gets its rating, report and copy handlers. The upgrade button calls onOpenPlusPlan.
 * Typing start and complete hooks are handed straight to the typewriter view.
 */
package com.evdevan.module.aicoach.adapter.holder

import android.view.View
import android.widget.TextView
import com.evdevan.module.aicoach.bean.ui.AIChatMessage
import com.evdevan.module.aicoach.databinding.ItemAiChatLockCardBinding
import com.evdevan.module.aicoach.utils.AiBlockedIntent
import com.evdevan.module.aicoach.widget.TypewriterTextView
import com.evdevan.module.common.extend.hide
import com.evdevan.module.common.extend.setDebouncedClickListener
import com.evdevan.module.common.extend.show
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
/**
 * 锁定卡片 ViewHolder
 */
class AiLockCardViewHolder(
    val binding: ItemAiChatLockCardBinding,
    private val onCopyMessage: ((String, AIChatMessage) -> Unit)? = null,
    private val onLikeMessage: ((String, AIChatMessage, Boolean) -> Unit)? = null,
    private val onDislikeMessage: ((String, AIChatMessage, Boolean) -> Unit)? = null,
    private val onReportMessage: ((AIChatMessage) -> Unit)? = null,
    private val onOpenPlusPlan: (() -> Unit)? = null,
    private val isWorkoutStyle: () -> Boolean = { false }
) : BaseAiChatHolder<AIChatMessage>(binding.root), StatusViewProvider {

    // Log tag used when the lock card is bound.
    private val TAG = "AIChat/AiLockCardViewHolder"

    /** 记录绑定时的 adapterPosition 快照 */
    var savedAdapterPosition: Int = -1

    // These overrides fulfil StatusViewProvider against the included status layout; the message
    // container and message text view are the same tvMessage view.
    override fun getStatusContainer(): View = binding.llStatusContainer.root

    override fun getStatusTextView(): TextView = binding.llStatusContainer.tvStatusText

    override fun getMessageContainer(): View = binding.tvMessage

    override fun getMessageTextView(): TextView = binding.tvMessage

    override fun getActionBarView(): View = binding.llActionBar.root

    // Typed access for callers that need the typewriter API instead of a plain TextView.
    val typewriterTextView: TypewriterTextView get() = binding.tvMessage

    /**
     * 设置 TypewriterTextView 打字完成回调
     */
    fun setOnTypingCompleteCallback(onComplete: () -> Unit) {
        // Replaces any earlier callback on the view, so a recycled holder keeps the last one set
        // until it is set again.
        binding.tvMessage.onTypingComplete = onComplete
    }

    /**
     * 设置 TypewriterTextView 打字开始回调
     */
    fun setOnTypingStartCallback(onStart: (() -> Unit)?) {
        binding.tvMessage.onTypingStart = onStart
    }

    // isWorkoutStyle is a function read on every bind, so a style change shows on the next rebind
    // without recreating the holder.
    override fun bind(message: AIChatMessage, showCursor: Boolean) {
        // 应用主题样式到 ActionBar
        applyActionBarWorkoutStyle(binding.llActionBar, isWorkoutStyle())

        // 统一的 TypewriterTextView 绑定逻辑
        bindTypewriterTextView(binding.tvMessage, message)

        // 统一的状态栏显示逻辑（只依赖 statusState，不依赖 isTyping）
        val shouldShowStatusBar = shouldShowStatusBar(message.statusState)

        // 锁定卡片：当状态栏显示时隐藏，当状态栏隐藏且打字已完成时显示
        if (message.isTyping && message.content.isNotEmpty()) {
            binding.tvMessage.show()
            // 打字机模式下，根据状态栏显示逻辑决定是否显示状态栏
            if (shouldShowStatusBar) {
                binding.llStatusContainer.root.show()
                binding.llStatusContainer.tvStatusText.text = getStatusText(message.statusState, null)
            } else {
                binding.llStatusContainer.root.hide()
            }
            binding.layoutLockCard.hide()
            binding.llActionBar.root.hide()
        } else {
            // 只依赖 statusState 判断，不依赖 isTyping
            updateStatusDisplay(this, message.statusState, message.content)

            // 如果文本已完成且没有状态，显示锁定卡片
            if (message.statusState == null && !message.isTyping && message.content.isNotEmpty()) {
                XunLogUtil.e(TAG, "bind lock card, intent=${message.metadata?.blockedIntent}")
                binding.layoutLockCard.show()
                binding.tvLockTitle.setText(AiBlockedIntent.lockTitle(message.metadata?.blockedIntent))
                binding.llActionBar.root.show()
                updateRatingButtons(binding.llActionBar, message.rating)
                updateReportButton(binding.llActionBar, message)
                updateRatingButtonClick(binding.llActionBar, message.content, message, onCopyMessage, onLikeMessage, onDislikeMessage, onReportMessage)

                // The listener is re-set on every bind, so a recycled holder never keeps an old
                // one; with a null onOpenPlusPlan the tap does nothing.
                binding.btnLockCta.setDebouncedClickListener {
                    onOpenPlusPlan?.invoke()
                }
            } else {
                binding.layoutLockCard.hide()
                binding.llActionBar.root.hide()
            }
        }
    }

    /**
     * 更新评分按钮状态（高亮显示）
     */
    fun updateRatingButtons(rating: String?, block: ((String) -> Unit)? = null) {
        // Overload that supplies this holder's action bar to the base helper, for callers that
        // update a rating without a full rebind.
        updateRatingButtons(binding.llActionBar, rating, block)
    }

    /**
     * 更新举报按钮可见性
     */
    fun updateReportVisibility(message: AIChatMessage) {
        // Lets callers refresh only the report button after the message changes, without rebinding
        // the whole card.
        updateReportButton(binding.llActionBar, message)
    }
}

/*
 * Shows the chat card for a newly created running plan by passing all of its work to an
 * adjusted-plan card holder built on the same binding. The holder keeps no card state of its own:
 * typing, rating, report visibility and streaming text all go through card. Callers still reach
 * the message view directly through typewriterTextView, and they keep an adapter position in
 * savedAdapterPosition.
 */
package com.evdevan.module.aicoach.adapter.holder

import com.evdevan.module.aicoach.bean.ui.AIChatMessage
import com.evdevan.module.aicoach.bean.net.StatusState
import com.evdevan.module.aicoach.databinding.ItemAiChatPlanCreatedRunningBinding
import com.evdevan.module.aicoach.utils.AiChatExecutingPlanIdCache
import com.evdevan.module.aicoach.widget.TypewriterTextView

/**
 * 智能教练：方案已生成（跑步）消息卡片，附带训练计划周视图。
 * The card has the layout and behaviour of the adjusted-plan card, so binding is handed to a
 * [PlanAdjustedRunningMessageViewHolder] on the same views; a synced rating grays the card
 * through [onRatingSynced].
 */
class PlanCreatedRunningWithWeekViewHolder(
    private val binding: ItemAiChatPlanCreatedRunningBinding,
    onCopy: ((String, AIChatMessage) -> Unit)? = null,
    onLike: ((String, AIChatMessage, Boolean) -> Unit)? = null,
    onDislike: ((String, AIChatMessage, Boolean) -> Unit)? = null,
    onReport: ((AIChatMessage) -> Unit)? = null,
    onRatingSynced: ((String) -> Unit)? = null,
    private val onBottomAfoot: ((String, Boolean) -> Unit)? = null,
    private val getExecutingPlanIdSessionCache: () -> AiChatExecutingPlanIdCache? = { null },
    isTrainingStyle: () -> Boolean = { false },
) : BaseAiChatHolder<AIChatMessage>(binding.root) {

    // Built once for each holder on the same binding, so both objects drive the same views.
    private val card = PlanAdjustedRunningMessageViewHolder(
        binding, onCopy, onLike, onDislike, onReport, onRatingSynced, isTrainingStyle
    )

    // Starts at -1, a value no adapter position can have.
    var savedAdapterPosition: Int = -1

    // Not stored here: the getter and the setter both go to the card, so the two objects can never
    // disagree.
    var hasAssistantMessageBelow: Boolean
        get() = card.hasAssistantMessageBelow
        set(value) {
            card.hasAssistantMessageBelow = value
        }

    val typewriterTextView: TypewriterTextView
        get() = binding.tvMessage

    fun setOnTypingCompleteCallback(onComplete: () -> Unit) {
        card.setOnTypingCompleteCallback(onComplete)
    }

    fun setOnTypingStartCallback(onStart: (() -> Unit)?) {
        card.setOnTypingStartCallback(onStart)
    }

    override fun bind(message: AIChatMessage, showCursor: Boolean) {
        // This call and every rating, report and typing call below are passed to card unchanged.
        card.bind(message, showCursor)
    }

    fun updateRatingButtons(rating: String?, block: ((String) -> Unit)? = null) {
        card.updateRatingButtons(rating, block)
    }

    fun updateReportVisibility(message: AIChatMessage) {
        card.updateReportVisibility(message)
    }

    fun resetTypewriter() {
        card.resetTypewriter()
    }

    fun finishTyping() {
        card.finishTyping()
    }

    fun applyStreamingMessageText(content: String, isTyping: Boolean, statusState: StatusState? = null) {
        // statusState defaults to null and is passed to the card as it is.
        card.applyStreamingMessageText(content, isTyping, statusState)
    }
}

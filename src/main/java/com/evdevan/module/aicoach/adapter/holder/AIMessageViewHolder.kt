/*
 * Shows one AI chat reply as a recycler item: the message text with a typewriter effect, a status
 * row, and an action bar with rating, copy and report buttons. The holder implements
 * StatusViewProvider, so the shared base-class helpers receive it as `this` and reach its views
 * through the getters. bind chooses what is visible from isTyping, content and statusState. The
 * streaming methods (appendText, updateTextDirectly, updateContentOnly) change the text without a
 * full rebind. When a finished reply's metadata category is PLAN_TERMINATED or
 * PLAN_CONFIRMED_RUNNING, bind starts a training sync and asks the owner to record that the sync
 * happened.
 */
package com.evdevan.module.aicoach.adapter.holder

import android.view.View
import android.widget.TextView
import com.therouter.TheRouter
import com.evdevan.module.aicoach.bean.constant.ConversationCategory
import com.evdevan.module.aicoach.bean.net.StatusState
import com.evdevan.module.aicoach.bean.ui.AIChatMessage
import com.evdevan.module.aicoach.databinding.ItemAiChatAiMessageBinding
import com.evdevan.module.aicoach.widget.TypewriterTextView
import com.evdevan.module.common.extend.hide
import com.evdevan.module.common.extend.show
import com.evdevan.xunoversea.mibrofit.base.service.provider.ISportTrainService
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
/**
 * AI消息ViewHolder
 *
 * 使用 item_ai_chat_ai_message.xml
 * 功能：
 * - 显示AI的状态文字
 * - 显示AI消息内容（支持打字机效果）
 * - 点赞/不点赞/复制/举报操作（消息完成状态下）
 *
 * @param binding ViewBinding对象
 * @param onCopyMessage 复制消息回调 (content, message)
 * @param onLikeMessage 点赞回调
 * @param onDislikeMessage 不点赞回调
 */
class AIMessageViewHolder(
    val binding: ItemAiChatAiMessageBinding,
    private val onCopyMessage: ((String, AIChatMessage) -> Unit)? = null,
    private val onLikeMessage: ((String, AIChatMessage, Boolean) -> Unit)? = null,
    private val onDislikeMessage: ((String, AIChatMessage, Boolean) -> Unit)? = null,
    private val onReportMessage: ((AIChatMessage) -> Unit)? = null,
    private val onRequestPersistPlanTrainSynced: ((messageId: String) -> Unit)? = null,
    private val isWorkoutStyle: () -> Boolean = { false }
) : BaseAiChatHolder<AIChatMessage>(binding.root), StatusViewProvider {

    // These getters give the shared status and content helpers access to this item's views. The
    // message container and the message text view are the same TypewriterTextView.
    override fun getStatusContainer(): View = binding.llStatusContainer.root
    override fun getStatusTextView(): TextView = binding.llStatusContainer.tvStatusText
    override fun getMessageContainer(): View = binding.tvMessage
    override fun getMessageTextView(): TextView = binding.tvMessage
    override fun getActionBarView(): View = binding.llActionBar.root

    /**
     * 获取打字机TextView（供外部访问）
     */
    fun getTypewriterTextView(): TypewriterTextView = binding.tvMessage

    companion object {
        const val TAG = "AIMessageViewHolder"
    }

    /**
     * 记录的 adapterPosition（用于区分当前绑定和复用）
     */
    var savedAdapterPosition: Int = -1

    /**
     * 设置打字机完成回调
     */
    fun setOnTypingCompleteCallback(onComplete: () -> Unit) {
        // This is a plain property assignment, so it replaces any earlier callback; each holder
        // keeps only one completion listener at a time.
        binding.tvMessage.onTypingComplete = onComplete
    }

    /**
     * 设置打字机开始回调
     */
    fun setOnTypingStartCallback(onStart: () -> Unit) {
        binding.tvMessage.onTypingStart = onStart
    }

    override fun bind(message: AIChatMessage, showCursor: Boolean) {
        // The decor is applied on every bind, so a recycled holder never keeps the previous item's
        // workout style.
        applyWorkoutDecor(isWorkoutStyle())

        val tvMessage = binding.tvMessage

        // 使用公共方法绑定打字机效果
        bindTypewriterTextView(tvMessage, message)

        // 显示/隐藏状态容器（提取共享的判断逻辑）
        val shouldShowStatus = shouldShowStatusBar(message.statusState)

        // If isTyping is true and the content is "Hi", the first branch runs. If isTyping is true
        // but the content is empty, control falls to the else branch, and updateStatusDisplay
        // handles it.
        when {
            // 打字机正在显示：显示打字机，按需显示状态
            message.isTyping && message.content.isNotEmpty() -> {
                tvMessage.visibility = View.VISIBLE
                if (shouldShowStatus) {
                    binding.llStatusContainer.root.visibility = View.VISIBLE
                    val statusText = getStatusText(message.statusState, null)
                    binding.llStatusContainer.tvStatusText.text = statusText
                } else {
                    binding.llStatusContainer.root.visibility = View.GONE
                }
                // 打字机显示时隐藏操作栏
                binding.llActionBar.root.hide()
            }
            else -> {
                // 根据 statusState 更新状态显示
                updateStatusDisplay(this, message.statusState, message.content)
            }
        }

        // 显示/隐藏操作栏
        // 显示条件：无状态 + 有内容 + 不在打字机动画中
        if (message.statusState == null && !message.isTyping && message.content.isNotEmpty()) {
            // The bar appears only for a finished reply: no status, not typing, and non-empty
            // content. A reply that is still streaming, or that still has a status, takes the hide
            // branch below.
            binding.llActionBar.root.show()

            // 根据评分状态更新按钮样式（使用公共方法）
            updateRatingButtons(binding.llActionBar, message.rating)

            // 举报按钮（使用公共方法）
            updateReportButton(binding.llActionBar, message)

            // 设置按钮点击事件（使用公共方法）
            updateRatingButtonClick(
                binding.llActionBar,
                message.content,
                message,
                onCopyMessage,
                onLikeMessage,
                onDislikeMessage,
                onReportMessage
            )

            // 打印 metadata 的 category 字段
            val category = message.metadata?.category
            // This logs at error level on every bind that shows the action bar, including rebinds
            // while the list scrolls.
            XunLogUtil.e(TAG, "category=$category, messageId=${message.messageId}")

            // 计划终止 / 确认开始执行训练计划：自动触发一次训练同步
            if (category == ConversationCategory.PLAN_TERMINATED.value ||
                category == ConversationCategory.PLAN_CONFIRMED_RUNNING.value
            ) {
                // bind runs again each time the item is rebound. The planTrainSynced check inside
                // maybeExecuteTrainPlanSync is the only thing that stops executeTrain from being
                // called on every rebind.
                maybeExecuteTrainPlanSync(message)
            }
        } else {
            binding.llActionBar.root.hide()
        }

    }


    /**
     * 训练风格下显示分隔线和 AI 提示
     */
    private fun applyWorkoutDecor(enabled: Boolean) {
        // The action bar style is switched together with the divider and the tips text, so these
        // views always match one another.
        applyActionBarWorkoutStyle(binding.llActionBar, enabled)
        if (enabled) {
            binding.vLine.show()
            binding.tvAiTips.show()
        } else {
            binding.vLine.hide()
            binding.tvAiTips.hide()
        }
    }

    /**
     * 更新评分按钮状态（使用公共方法）
     */
    fun updateRatingButtons(rating: String?, block: ((String) -> Unit)? = null) {
        updateRatingButtons(binding.llActionBar, rating, block)
    }

    /**
     * 更新举报按钮可见性（使用公共方法）
     */
    fun updateReportVisibility(message: AIChatMessage) {
        updateReportButton(binding.llActionBar, message)
    }

    /**
     * 仅更新内容文本，不重置打字机状态
     */
    fun updateContentOnly(content: String, showCursor: Boolean, statusState: StatusState? = null) {
        // 使用公共方法更新状态显示
        updateContentOnly(this, content, statusState)
        // 显示/隐藏操作栏
        if (statusState == null && content.isNotEmpty()) {
            // Unlike bind, this does not check isTyping. With no statusState and content "OK" the
            // bar shows; with empty content it is hidden. The early return keeps show and hide
            // exclusive.
            binding.llActionBar.root.show()
            return
        }
        binding.llActionBar.root.hide()
    }

    /**
     * 直接更新文本（流式场景，不使用打字机动画）
     */
    fun updateTextDirectly(content: String, isTyping: Boolean, statusState: StatusState? = null) {
        updateTextDirectly(this, content, isTyping, statusState, null)
    }

    /**
     * 追加文本（用于流式输出，打字机效果）
     */
    fun appendText(text: String) {
        binding.tvMessage.appendText(text)
    }

    /**
     * 完成打字
     */
    fun finishTyping() {
        binding.tvMessage.finishTyping()
    }

    /**
     * 重置打字机状态
     */
    fun resetTypewriter() {
        binding.tvMessage.reset()
    }

    /**
     * 当消息已终止计划或开始执行训练计划时，自动触发一次训练同步。
     * 通过 TheRouter 获取训练服务。
     */
    private fun maybeExecuteTrainPlanSync(message: AIChatMessage) {
        val msgId = message.messageId
        // Without an id there is nothing to pass to the persist callback, so no sync runs.
        if (msgId.isBlank()) return

        // A null opaqueMetadata or a null flag counts as not synced, so the sync goes ahead.
        val isPersisted = message.opaqueMetadata?.planTrainSynced == true
        if (isPersisted) {
            XunLogUtil.e(TAG, "executeTrain skipped, planTrainSynced persisted, messageId=$msgId")
            return
        }

        // 获取服务失败时按无服务处理
        val provider = runCatching { TheRouter.get(ISportTrainService::class.java) }.getOrNull()
        if (provider != null) {
            // The persist request is sent before executeTrain. If no provider is found, neither
            // call happens, and a later bind tries again.
            onRequestPersistPlanTrainSynced?.invoke(msgId)
            provider.executeTrain()
            val category = message.metadata?.category
            XunLogUtil.e(TAG, "executeTrain triggered, messageId=$msgId, category=$category")
        }
    }
}

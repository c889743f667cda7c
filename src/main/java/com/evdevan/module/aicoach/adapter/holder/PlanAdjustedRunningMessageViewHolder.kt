/*
 * Renders an AI coach chat message about an adjusted running plan. While text streams it shows a
 * typewriter text view and an optional status bar. Once the message is final it adds a
 * training-plan week view built from message metadata, plus an action bar. bind() chooses between
 * the streaming layout and the final layout. The final layout disables the plan buttons when the
 * card is gray, and asks the owner to persist that gray state. Bottom-button taps post an
 * AiPlanStateEvent on EventBus; ending the plan first asks for a reason in a dialog.
 */
package com.evdevan.module.aicoach.adapter.holder

import android.view.View
import android.widget.TextView
import com.evdevan.module.aicoach.R
import com.evdevan.module.aicoach.bean.constant.ConversationCategory
import com.evdevan.module.aicoach.bean.net.StatusState
import com.evdevan.module.aicoach.bean.net.extractPlanJsonForWeekView
import com.evdevan.module.aicoach.bean.ui.AIChatMessage
import com.evdevan.module.aicoach.bean.ui.AiTrainingPlanDto
import com.evdevan.module.aicoach.bean.ui.TrainingBottomAction
import com.evdevan.module.aicoach.bean.ui.TrainingButtonType
import com.evdevan.module.aicoach.bean.ui.TrainingPlanWeekUiModel
import com.evdevan.module.aicoach.databinding.ItemAiChatPlanCreatedRunningBinding
import com.evdevan.module.aicoach.event.AiPlanStateEvent
import com.evdevan.module.aicoach.utils.AiDialogUtil
import com.evdevan.module.aicoach.utils.AiPlanCardInteractionPolicy
import com.evdevan.module.aicoach.widget.TypewriterTextView
import com.evdevan.module.aicoach.widget.reportview.TrainingPlanWeekView
import com.evdevan.module.common.extend.hide
import com.evdevan.module.common.extend.show
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import java.util.Locale
import org.greenrobot.eventbus.EventBus

/**
 * 智能教练：方案调整（跑步）消息卡片，附带训练计划周视图。
 */
class PlanAdjustedRunningMessageViewHolder(
    private val binding: ItemAiChatPlanCreatedRunningBinding,
    private val onCopyMessage: ((String, AIChatMessage) -> Unit)? = null,
    private val onLikeMessage: ((String, AIChatMessage, Boolean) -> Unit)? = null,
    private val onDislikeMessage: ((String, AIChatMessage, Boolean) -> Unit)? = null,
    private val onReportMessage: ((AIChatMessage) -> Unit)? = null,
    private val onRequestPersistPlanCardGray: ((String) -> Unit)? = null,
    private val isWorkoutStyle: () -> Boolean = { false }
) : BaseAiChatHolder<AIChatMessage>(binding.root),
    StatusViewProvider {

    // Set from outside before bind(); when true, bind() treats the plan card as gray, disables its
    // buttons and may request persistence of the gray state.
    var hasAssistantMessageBelow: Boolean = false
    // Id of the last message whose week chart was actually shown; bars animate only when the bound
    // message differs from this, so rebinding the same message does not replay the animation.
    private var lastChartRenderedMessageId: String? = null
    // Lets bind() reset the week view only when the holder switches to a different message,
    // keeping view state across rebinds of the same one.
    private var lastBoundMessageId: String? = null
    var savedAdapterPosition: Int = -1

    /** 重置打字机状态 */
    fun resetTypewriter() {
        binding.tvMessage.reset()
    }

    fun applyStreamingMessageText(content: String, isTyping: Boolean, statusState: StatusState? = null) {
        // Streams text through the base helper with this holder as the view provider and no
        // explicit status text.
        updateTextDirectly(
            provider = this,
            content = content,
            isTyping = isTyping,
            statusState = statusState,
            statusText = null
        )
    }

    /** 完成打字效果，直接显示完整内容 */
    fun finishTyping() {
        binding.tvMessage.finishTyping()
    }

    /** 设置打字完成回调 */
    fun setOnTypingCompleteCallback(onComplete: () -> Unit) {
        binding.tvMessage.onTypingComplete = onComplete
    }

    /** 设置打字开始回调 */
    fun setOnTypingStartCallback(onStart: (() -> Unit)?) {
        binding.tvMessage.onTypingStart = onStart
    }

    /** 获取 TypewriterTextView */
    fun getTypewriterTextView(): TypewriterTextView = binding.tvMessage

    /** 获取状态容器视图 */
    override fun getStatusContainer(): View = binding.llStatusContainer.root

    /** 获取状态文本视图 */
    override fun getStatusTextView(): TextView = binding.llStatusContainer.tvStatusText

    /** 获取消息容器视图 */
    override fun getMessageContainer(): View = binding.tvMessage

    /** 获取消息文本视图 */
    override fun getMessageTextView(): TextView = binding.tvMessage

    /** 获取操作栏视图 */
    override fun getActionBarView(): View = binding.llActionBar.root

    /** 追加文本内容 */
    fun appendText(text: String) {
        binding.tvMessage.appendText(text)
    }

    override fun bind(message: AIChatMessage, showCursor: Boolean) {
        // Style is re-applied on every bind because the workout-style flag is read from a lambda
        // and may differ between binds.
        applyActionBarWorkoutStyle(binding.llActionBar, isWorkoutStyle())
        if (lastBoundMessageId != message.messageId) {
            binding.trainingPlanWeekView.resetForMessageRebind()
        }
        lastBoundMessageId = message.messageId

        bindTypewriterTextView(binding.tvMessage, message)

        val shouldShowStatusBar = shouldShowStatusBar(message.statusState)

        // Streaming layout: content exists and the message is still typing or carries a status.
        // The chart and action bar stay hidden so plan buttons cannot be pressed mid-stream. All
        // other cases, including empty content, go to the base status display.
        if (message.content.isNotEmpty() && (message.isTyping || message.statusState != null)) {
            binding.tvMessage.visibility = View.VISIBLE
            if (shouldShowStatusBar) {
                binding.llStatusContainer.root.visibility = View.VISIBLE
                binding.llStatusContainer.tvStatusText.text = getStatusText(message.statusState, null)
            } else {
                binding.llStatusContainer.root.visibility = View.GONE
            }
            binding.trainingPlanWeekView.hide()
            binding.llActionBar.root.hide()
        } else {
            updateStatusDisplay(
                provider = this,
                statusState = message.statusState,
                content = message.content,
                statusText = null
            )
        }

        // Final state only: no status, not typing, non-empty content. An empty message falls to
        // the else branch and hides the chart, divider and action bar.
        if (message.statusState == null && !message.isTyping && message.content.isNotEmpty()) {
            // Example: the first bind of message "m1" finds null here, so bars animate and the id
            // becomes "m1" if a chart is shown. A later rebind of "m1" passes false. If no chart
            // could be shown, the id is not recorded and the animation stays pending.
            val shouldCompleteFromMetadata = message.messageId != lastChartRenderedMessageId
            val shouldBeGray = AiPlanCardInteractionPolicy.isPlanCardGrayPersisted(message)
            val shouldGrayNow = hasAssistantMessageBelow || AiPlanCardInteractionPolicy.isPlanCardExpired24h(message)
            // 已持久化的灰色态与当前应置灰的情况都禁用底栏按钮
            val shouldShowChart = bindWeekViewFromMetadata(
                message = message,
                disableActions = shouldBeGray || shouldGrayNow,
                animateBars = shouldCompleteFromMetadata
            )
            if (shouldShowChart) {
                lastChartRenderedMessageId = message.messageId
            }

            // 下方已有助手消息或卡片已超过 24 小时：请求持久化灰色态
            if (!shouldBeGray && shouldGrayNow) {
                // Only the transition from not yet persisted to gray-now triggers the callback.
                // The id is trimmed and a blank id sends no request.
                val mid = message.messageId.trim()
                if (mid.isNotEmpty()) {
                    onRequestPersistPlanCardGray?.invoke(mid)
                }
            }

            if (shouldShowChart) {
                binding.vLine.show()
                binding.trainingPlanWeekView.show()
            } else {
                binding.vLine.hide()
                binding.trainingPlanWeekView.hide()
            }
            // The action bar is shown in the final state even when no chart could be built.
            binding.llActionBar.root.show()

            updateRatingButtons(binding.llActionBar, message.rating)
            updateRatingButtonClick(
                binding = binding.llActionBar,
                content = message.content,
                message = message,
                onCopyMessage = onCopyMessage,
                onLikeMessage = onLikeMessage,
                onDislikeMessage = onDislikeMessage,
                onReportMessage = onReportMessage
            )
        } else {
            binding.vLine.hide()
            binding.trainingPlanWeekView.hide()
            binding.llActionBar.root.hide()
        }
    }

    /**
     * 根据消息 metadata 绑定训练计划周视图。
     * @return 无可解析的计划数据时返回 false
     */
    private fun bindWeekViewFromMetadata(
        message: AIChatMessage,
        disableActions: Boolean,
        animateBars: Boolean
    ): Boolean {
        // Set on every call, including with a null overlay, before choosing the terminate-pending
        // or regular path.
        binding.trainingPlanWeekView.setStopOverlayContent(message.metadata?.planStopOverlay)

        // The terminate-pending path always reports a chart to show, even without plan JSON,
        // because it builds the weeks from overlay data alone.
        if (isPlanTerminatePending(message)) {
            bindWeekViewTerminatePending(message, disableActions, animateBars)
            return true
        }

        // Returns false when no plan JSON can be extracted or parsed; in that case no bottom
        // listener is installed.
        val dto = parseTrainingPlanDto(message.metadata.extractPlanJsonForWeekView()) ?: return false
        installPlanWeekBottomListener(message)

        // createTime is in seconds; a missing value falls back to the current time. The start is
        // normalized to local midnight and then to that calendar week's Monday, so a plan created
        // on a Wednesday afternoon starts its week view at the preceding Monday 00:00.
        val planStartTimeMillis = planCreateTimeSecondsToMillis(dto.createTime) ?: System.currentTimeMillis()
        val startOfDay = millisAtStartOfDayLocal(planStartTimeMillis)
        val monday = mondayStartOfCalendarWeekContaining(startOfDay)
        binding.trainingPlanWeekView.setPlanStartTimeMillis(monday)

        val parsed = buildTrainingPlanWeeksOrFallback(
            dto,
            isStopFallback = false,
            bottomActionsProvider = { isStopState -> buildBottomActions(isStopState) }
        )
        // Buttons are built enabled and only disabled afterwards, so the gray state overrides
        // whatever the builder produced.
        val disabled = applyDisableActions(parsed, disableActions)
        // Receives the raw, possibly null creation time rather than the current-time fallback used
        // above.
        val defaultIndex = computeWeekIndexContainingToday(
            disabled.size,
            planCreateTimeSecondsToMillis(dto.createTime)
        )
        binding.trainingPlanWeekView.setWeeks(disabled, defaultIndex, animateBars)
        return true
    }

    private fun installPlanWeekBottomListener(message: AIChatMessage) {
        // Replaced on each bind so a tap always refers to the currently bound message's planId.
        binding.trainingPlanWeekView.listener = object : TrainingPlanWeekView.Listener {
            override fun onBottomAction(action: TrainingBottomAction) {
                // END_PLAN posts only after the user confirms one of the four reasons, and carries
                // the chosen reason. Any other button id posts immediately without a reason.
                if (action.id == TrainingButtonType.END_PLAN.code) {
                    AiDialogUtil.showEndPlanSelectBottomDialog(
                        context = binding.root.context,
                        items = arrayListOf(
                            StringDao.getStringId(R.string.ai_coach_plan_stop_reason_1),
                            StringDao.getStringId(R.string.ai_coach_plan_stop_reason_2),
                            StringDao.getStringId(R.string.ai_coach_plan_stop_reason_3),
                            StringDao.getStringId(R.string.ai_coach_plan_stop_reason_4)
                        ),
                        onConfirm = { v ->
                            EventBus.getDefault().post(
                                AiPlanStateEvent(
                                    state = action.id,
                                    id = message.metadata?.planId,
                                    reason = v,
                                )
                            )
                        }
                    )
                } else {
                    EventBus.getDefault().post(
                        AiPlanStateEvent(
                            state = action.id,
                            id = message.metadata?.planId,
                        )
                    )
                }
            }
        }
    }

    private fun isPlanTerminatePending(message: AIChatMessage): Boolean {
        // Uses Kotlin's nullable String equals, so missing metadata or category does not throw.
        // The comparison ignores case.
        return message.metadata?.category
            .equals(ConversationCategory.PLAN_TERMINATE_PENDING.value, ignoreCase = true)
    }

    private fun bindWeekViewTerminatePending(
        message: AIChatMessage,
        disableActions: Boolean,
        animateBars: Boolean
    ) {
        installPlanWeekBottomListener(message)
        // Minimal DTO taken from the stop overlay and marked stopped, so the week builder uses its
        // stop fallback with the think-later and end-plan buttons.
        val dto = AiTrainingPlanDto(
            planName = message.metadata?.planStopOverlay?.planName,
            duration = message.metadata?.planStopOverlay?.totalWeeks,
            isStop = true,
        )
        val parsed = buildTrainingPlanWeeksOrFallback(
            dto,
            isStopFallback = true,
            bottomActionsProvider = { buildBottomActions(true) }
        )
        val disabled = applyDisableActions(parsed, disableActions)
        // The overlay's week number is 1-based and converted to a 0-based index, so week 3 gives
        // index 2. A null, zero or negative value gives index 0.
        val defaultIndex = message.metadata?.planStopOverlay?.currentWeek
            ?.takeIf { it > 0 }
            ?.minus(1)
            ?: 0
        binding.trainingPlanWeekView.setWeeks(disabled, defaultIndex, animateBars)
    }

    private fun applyDisableActions(
        models: List<TrainingPlanWeekUiModel>,
        disableActions: Boolean
    ): List<TrainingPlanWeekUiModel> {
        // Returns the input list untouched when nothing is disabled. Otherwise it returns copies
        // with every bottom button disabled and leaves the original models unchanged.
        if (!disableActions) return models
        return models.map { wm ->
            wm.copy(bottomActions = wm.bottomActions.map { a -> a.copy(enabled = false) })
        }
    }

    // Packs the coordinates into one int: week 2, day 3, slot 1 gives 2031. The values stay
    // distinct only while slot is below 10 and day below 100.
    private fun actionId(week: Int, day: Int, slot: Int): Int = week * 1000 + day * 10 + slot

    private fun formatKm(value: Float): String {
        // Locale.US keeps a dot as the decimal separator whatever the device locale, and the value
        // is rounded to one decimal, so 12.34 gives "12.3".
        return String.format(Locale.US, "%.1f", value)
    }

    private fun buildBottomActions(isPlanStopped: Boolean): List<TrainingBottomAction> {
        // A stopped plan offers think-later and end-plan, both flagged isStop. An active
        // adjustment offers cancel and accept. Every button starts enabled.
        return if (isPlanStopped) {
            listOf(
                TrainingBottomAction(
                    id = TrainingButtonType.THINK_LATER.code,
                    text = StringDao.getStringId(R.string.ai_coach_plan_thinking),
                    enabled = true,
                    isStop = isPlanStopped,
                ),
                TrainingBottomAction(
                    id = TrainingButtonType.END_PLAN.code,
                    text = StringDao.getStringId(R.string.ai_coach_plan_stop),
                    enabled = true,
                    isStop = isPlanStopped
                )
            )
        } else {
            listOf(
                TrainingBottomAction(
                    id = TrainingButtonType.CANCEL_ADJUSTMENT.code,
                    text = StringDao.getStringId(R.string.dialog_quxiao),
                    enabled = true,
                ),
                TrainingBottomAction(
                    id = TrainingButtonType.RECEIVE_ADJUSTMENT.code,
                    text = StringDao.getStringId(R.string.ai_coach_plan_adjust_confirm),
                    enabled = true
                )
            )
        }
    }

    /**
     * 更新赞踩按钮的选中状态
     * 根据消息的 rating 字段设置按钮的选中和取消状态
     * @param rating 当前的赞踩状态
     */
    fun updateRatingButtons(rating: String?, block: ((String) -> Unit)? = null) {
        // Targets this holder's own action bar and forwards the optional block to the base
        // implementation.
        updateRatingButtons(binding.llActionBar, rating, block)
    }

    /**
     * 更新举报按钮的显示状态
     * @param message 当前消息数据
     */
    fun updateReportVisibility(message: AIChatMessage) {
        // Delegates to the base report-button logic using this holder's action bar.
        updateReportButton(binding.llActionBar, message)
    }
}

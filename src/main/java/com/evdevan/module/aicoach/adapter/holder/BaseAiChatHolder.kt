/*
 * Base view holder for the AI coach chat list. It switches each item between a status bar and the
 * message body according to its StatusState, and it feeds a TypewriterTextView so streamed replies
 * grow in place. It also styles and wires the copy, like, dislike and report action bar, and it
 * builds the weekly training-plan cards. Subclasses pass their views through a StatusViewProvider,
 * so the display methods never look views up themselves. The only state kept between binds is
 * lastBoundMessageId, which lets bindTypewriterTextView notice when a recycled view now shows
 * another message. Plan data flows from parseTrainingPlanDto into
 * buildTrainingPlanWeeksOrFallback, then buildWeekBarsFromDto, which relies on the local-calendar
 * date helpers and buildActionValueText.
 */
package com.evdevan.module.aicoach.adapter.holder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.evdevan.module.aicoach.R
import com.evdevan.module.aicoach.bean.constant.TrainingIntensityLevelMeta
import com.evdevan.module.aicoach.bean.net.StatusState
import com.evdevan.module.aicoach.bean.net.isReported
import com.evdevan.module.aicoach.bean.ui.AIChatMessage
import com.evdevan.module.aicoach.bean.ui.AiPlanActionDto
import com.evdevan.module.aicoach.bean.ui.AiPlanCourseWeekDto
import com.evdevan.module.aicoach.bean.ui.AiTrainingPlanDto
import com.evdevan.module.aicoach.bean.ui.TrainingBottomAction
import com.evdevan.module.aicoach.bean.ui.TrainingDayBarUiModel
import com.evdevan.module.aicoach.bean.ui.TrainingPlanWeekUiModel
import com.evdevan.module.aicoach.databinding.ItemAiActionBarBinding
import com.evdevan.module.aicoach.widget.TypewriterTextView
import com.evdevan.module.common.extend.dpToPx
import com.evdevan.module.common.extend.floorToTwoDecimals
import com.evdevan.module.common.extend.hide
import com.evdevan.module.common.extend.show
import com.evdevan.module.common.gson.GsonUtils
import com.evdevan.module.common.math.MathUtils
import com.evdevan.xunoversea.mibrofit.base.adapter.holder.BaseHolder
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.util.Calendar

/**
 * AI Coach 聊天 RecyclerView 各类 ViewHolder 的基类。
 *
 * 继承自 [BaseHolder]，提供状态展示、消息绑定、操作栏配置以及训练计划周数据构建的通用逻辑。
 */
open class BaseAiChatHolder<T>(val view: View) : BaseHolder<T>(view) {

    // 跟踪上次绑定的消息ID，用于判断是否需要重置打字机效果
    private var lastBoundMessageId: String? = null
    /**
     * Returns true for every state except null and UNKNOWN. Callers combine it as
     * "!shouldShowStatusBar(s) && s == null", which is true only for null, so UNKNOWN still takes
     * the status-bar branch in those methods.
     */
    fun shouldShowStatusBar(statusState: StatusState?): Boolean {
        return statusState != null && statusState != StatusState.UNKNOWN
    }

    /**
     * 获取状态显示文本；加载类状态优先使用传入的文案，未传时使用默认静态文案
     *
     * @param statusState 当前消息状态类型
     * @param statusText  外部传入的动态状态文案，加载类状态下非空时直接返回
     * @return 要展示的状态文本
     */
    protected fun getStatusText(
        statusState: StatusState?, statusText: String? = null
    ): String {
        // The when is used as an expression over the enum plus null, so it must be exhaustive.
        // Adding a new StatusState value stops this from compiling until a branch for it is added
        // here.
        return when (statusState) {
            // For the loading states a non-empty statusText is returned unchanged. For example,
            // "Reading your data" is shown as given, while null or "" falls back to the generic
            // loading string.
            StatusState.THINKING, StatusState.PENDING, StatusState.TOOL_CALLING -> {
                // 传入文案非空时优先使用
                if (!statusText.isNullOrEmpty()) statusText
                else StringDao.getStringId(R.string.ai_coach_reply_state_loadding)
            }

            // A null or UNKNOWN state is handled exactly like the loading states, including the
            // statusText override.
            null, StatusState.UNKNOWN -> {
                // 传入文案非空时优先使用
                if (!statusText.isNullOrEmpty()) statusText
                else StringDao.getStringId(R.string.ai_coach_reply_state_loadding)
            }

            // From here on the states ignore statusText and always map to a fixed resource.
            // INSIGHT and GENERATION share the same "retrieve" text.
            StatusState.TOOL_CALLING_INSIGHT -> StringDao.getStringId(R.string.ai_coach_reply_state_retrieve)
            StatusState.TOOL_CALLING_DATA -> StringDao.getStringId(R.string.ai_coach_reply_state_obtain)
            StatusState.TOOL_CALLING_GENERATION -> StringDao.getStringId(R.string.ai_coach_reply_state_retrieve)
            StatusState.SWTICHING_COACH -> StringDao.getStringId(R.string.ai_coach_reply_state_change)
            StatusState.PLAN_CREATING -> StringDao.getStringId(R.string.ai_coach_reply_state_create)
            StatusState.PLAN_ADJUSTING -> StringDao.getStringId(R.string.ai_coach_reply_state_adjust)
        }
    }

    /**
     * 根据状态切换状态栏与消息内容的显示
     *
     * @param provider    提供 ViewHolder 各视图引用的接口
     * @param statusState 当前消息状态类型，为 null 时表示消息已完成
     * @param content     消息正文内容
     * @param statusText  外部传入的动态状态文本
     */
    protected fun updateStatusDisplay(
        provider: StatusViewProvider,
        statusState: StatusState?,
        content: String,
        statusText: String? = null
    ) {
        // 状态为空表示消息已完成，显示消息内容
        if (!shouldShowStatusBar(statusState) && statusState == null) {
            // 隐藏状态容器，显示消息容器
            provider.getStatusContainer().hide()
            // The branch condition reduces to statusState == null. This branch does not touch the
            // action bar, so showing it is left to the caller.
            provider.getMessageContainer().show()
            // 打字机控件的文本由打字机逻辑处理
            val messageTextView = provider.getMessageTextView()
            // A TypewriterTextView is skipped because its text comes from its own buffer through
            // bindTypewriterTextView or updateTextDirectly. Assigning text here would overwrite
            // what has been typed so far.
            if (messageTextView !is TypewriterTextView) {
                messageTextView.text = content
            }
        } else {
            // 显示状态容器
            provider.getStatusContainer().show()
            // 使用状态文案或默认
            val displayStatusText = getStatusText(statusState, statusText)
            // Every non-null state ends up here, UNKNOWN included. The message container is set to
            // GONE rather than hidden in place, and the action bar is hidden only when the
            // provider supplies one.
            provider.getStatusTextView().text = displayStatusText
            // 隐藏消息容器
            provider.getMessageContainer().visibility = View.GONE
            // 隐藏操作栏
            provider.getActionBarView()?.hide()
        }
    }

    /**
     * 只更新消息内容（状态完成后，或仅需刷新正文的场景）
     *
     * @param provider    提供 ViewHolder 各视图引用的接口
     * @param content     消息正文内容
     * @param statusState 当前消息状态类型，非 null 时展示状态栏而非正文
     * @param statusText  外部传入的动态状态文本
     */
    protected fun updateContentOnly(
        provider: StatusViewProvider,
        content: String,
        statusState: StatusState? = null,
        statusText: String? = null
    ) {
        // Same branching as updateStatusDisplay, but statusState defaults to null. A call with
        // just the provider and content therefore shows the body and hides the status container.
        if (!shouldShowStatusBar(statusState) && statusState == null) {
            provider.getStatusContainer().hide()
            provider.getMessageContainer().show()
            val messageTextView = provider.getMessageTextView()
            if (messageTextView !is TypewriterTextView) {
                messageTextView.text = content
            }
        } else {
            provider.getStatusContainer().show()
            val displayStatusText = getStatusText(statusState, statusText)
            provider.getStatusTextView().text = displayStatusText
            provider.getMessageContainer().visibility = View.GONE
            provider.getActionBarView()?.hide()
        }
    }

    /**
     * 绑定 TypewriterTextView 的打字机效果，处理消息切换时的残留显示问题。
     *
     * 根据直接显示 or 重新打字 两种场景分别处理，[onTypingComplete] 回调时执行调用方专属的收尾动作
     */
    protected fun bindTypewriterTextView(
        typewriterTextView: TypewriterTextView,
        message: AIChatMessage,
        onTypingComplete: (() -> Unit)? = null
    ) {
        // The message id is compared with lastBoundMessageId to tell a rebind of the same message
        // apart from a recycled view that now holds a different one.
        val currentMessageId = message.localMessageId
        // The lengths are read once here. The checks below use these values even after a reset()
        // call in between, except the typing branch, which reads the buffer length again.
        val bufferLength = typewriterTextView.getBufferLength()
        val displayedLength = typewriterTextView.displayedLength

        // 检测消息是否变化（通过messageId判断）
        if (!lastBoundMessageId.isNullOrEmpty()
            && lastBoundMessageId != currentMessageId
        ) {
            // 消息变化，需要清理之前的状态和打字效果
            if (bufferLength <= 0) {
                // 没有 buffer 数据（全新消息），检查是否需要重置旧的显示内容
                val currentText = typewriterTextView.text
                // On the first bind lastBoundMessageId is null, so this reset path is skipped.
                // When the buffer is empty, reset runs only if old text is still visible or typing
                // is still running.
                if (!currentText.isNullOrEmpty() || typewriterTextView.isTyping
                ) {
                    // 清理旧消息的打字效果和显示内容
                    typewriterTextView.reset()
                }
            } else {
                // 有数据，先停止当前打字效果，避免状态冲突
                typewriterTextView.reset()
            }
        }

        // 未在打字且仍有状态时，不设置文本
        if (!message.isTyping
            && message.statusState != null
        ) {
            // A message that is not typing but still has a status shows no body text. Any buffered
            // text is dropped, and the id is recorded so the next bind of this message is not
            // treated as a change.
            if (bufferLength > 0) {
                typewriterTextView.reset()
            }
            lastBoundMessageId = currentMessageId
            return
        }


        // The callback is replaced only when a non-null one is passed. Passing null keeps whatever
        // callback the view already holds, even one set while it showed an earlier message.
        if (onTypingComplete != null) {
            typewriterTextView.onTypingComplete = onTypingComplete
        }


        // Scenario 1, history or finished content, is replayed only on a mismatch. For content
        // "Hello" with a buffer of 5 and text "Hello", nothing runs. With a buffer of 3, the full
        // text is set and finishTyping shows the rest at once.
        if (!message.isTyping && message.content.isNotEmpty()) {
            // 不是打字状态（场景1：历史数据直接显示）
            // 防止重复调用：只有当 buffer 不完整或内容不匹配时才调用
            if (bufferLength != message.content.length || typewriterTextView.text != message.content
            ) {
                typewriterTextView.setTextWithTypewriter(message.content)
                typewriterTextView.finishTyping()
            }
        } else if (message.content.isNullOrEmpty()) {
            // 场景0：内容为空，不执行打字机
            if (bufferLength == 0) {
                // Empty content clears the view only if the buffer was empty on entry. A view
                // whose buffer held text keeps it here, unless a reset ran earlier in this call.
                typewriterTextView.reset()
            }
        } else if (message.isTyping && message.content.isNotEmpty()) {
            // 场景2：重新打字（buffer无数据），调用setTextWithTypewriter
            if (typewriterTextView.getBufferLength() == 0) {
                // This reads the buffer length again, so a reset earlier in this call counts as
                // empty and restarts typing. If the buffer already has text, later growth is added
                // through appendText in updateTextDirectly.
                typewriterTextView.setTextWithTypewriter(message.content)
            }
            // 立即设置可见性，避免打字效果卡住
            typewriterTextView.setVisibility(View.VISIBLE)
        }

        // The id is recorded on every path that reaches the end, so the next bind compares against
        // this message.
        lastBoundMessageId = currentMessageId
    }

    /**
     * 统一的文本更新方法（支持打字机效果）
     *
     * 核心逻辑：
     * 1. 有内容且打字中 → 显示消息（打字机增量追加），按状态显示或隐藏状态栏，隐藏操作栏
     * 2. 无状态（statusState 为 null）→ 隐藏状态，直接显示完整内容；有内容时显示操作栏
     * 3. 其他 → 显示状态，隐藏消息和操作栏
     *
     * @param provider    包含视图引用的接口（避免重复findViewById）
     * @param content     完整的文本内容
     * @param isTyping    是否正在打字（来自 message.isTyping）
     * @param statusState 当前消息状态类型（来自 message.statusState）
     * @param statusText  外部传入的动态状态文本
     */
    protected fun updateTextDirectly(
        provider: StatusViewProvider,
        content: String,
        isTyping: Boolean,
        statusState: StatusState? = null,
        statusText: String? = null
    ) {
        // Streaming entry point. It is called again for each content update, and it chooses among
        // three layouts: typing text, finished text, or status only.
        val statusVisible = shouldShowStatusBar(statusState)

        // The cast yields null when the provider's message view is a plain TextView. In that case
        // the content is assigned directly instead of going through the buffer.
        val tw = provider.getMessageTextView() as? TypewriterTextView

        // 检查是否需要显示打字效果
        val shouldShowTyping =
            (content.isNotEmpty()
                    && isTyping)

        if (shouldShowTyping) {
            // 显示消息
            provider.getMessageContainer().visibility = View.VISIBLE
            if (tw != null) {
                val bufferLen = tw.getBufferLength()
                val displayedLen = tw.displayedLength
                // The content length is compared with the buffer length. With buffer 10 and
                // content 14, substring(10), the last 4 characters, is appended. With content 8,
                // the whole text is set again. With equal lengths nothing happens, and the prefix
                // itself is never compared.
                if (
                    content.length < bufferLen
                ) {
                    // 内容比 buffer 短，重新设置全部内容
                    tw.setTextWithTypewriter(content)
                } else if (content.length > bufferLen) {
                    // 追加新增部分到 buffer
                    var contentAppend = content.substring(bufferLen)
                    tw.appendText(contentAppend)
                }
            } else {
                provider.getMessageTextView().text = content
            }

            // 无状态时隐藏状态栏，否则显示并更新状态文本
            if (!statusVisible && statusState == null) {
                // While typing with a null state the status bar is removed. Any non-null state,
                // UNKNOWN included, keeps it visible above the growing text with refreshed
                // wording.
                provider.getStatusContainer().visibility = View.GONE
            } else {
                if (provider.getStatusContainer().visibility != View.VISIBLE) {
                    provider.getStatusContainer().visibility = View.VISIBLE
                }
                // 更新状态文本（动态覆盖）
                var statusTextDynamic = getStatusText(statusState, statusText)
                provider.getStatusTextView().text = statusTextDynamic
            }

            // 隐藏操作栏
            provider.getActionBarView()?.hide()
        } else {
            // Reached when content is empty or typing has stopped. A null state means the reply is
            // finished, and any other state means it is still waiting.
            if (!shouldShowStatusBar(statusState) && statusState == null) {
                // 消息完成 → 显示消息，隐藏状态

                if (provider.getStatusContainer().visibility != View.GONE) {
                    // The message container is shown only when the status container was not
                    // already GONE. If the status was already gone, the message container's
                    // visibility is left as it was.
                    provider.getStatusContainer().visibility = View.GONE
                    provider.getMessageContainer().visibility = View.VISIBLE
                }
                if (tw != null) {
                    // The final text is set and then flushed with finishTyping on every call in
                    // this branch, even when the buffer already equals the content.
                    tw.setTextWithTypewriter(content)  // 录制最终内容
                    tw.finishTyping()  // 播放剩余内容
                } else {
                    provider.getMessageTextView().text = content
                }

                // 显示操作栏（仅在消息有内容时）
                if (content.isNotEmpty()) {
                    // The action bar appears only for a finished message with non-empty content,
                    // so an empty completed reply offers no copy or rating buttons.
                    provider.getActionBarView()?.show()
                } else {
                    provider.getActionBarView()?.hide()
                }
            } else {
                // The message container is hidden only when the status container was not yet
                // VISIBLE. The status text itself is refreshed on every call.
                if (provider.getStatusContainer().visibility != View.VISIBLE) {
                    provider.getStatusContainer().visibility = View.VISIBLE
                    provider.getMessageContainer().visibility = View.GONE
                }
                // 有 statusState → 显示状态，隐藏操作栏
                var statusTextDynamic = getStatusText(statusState, statusText)
                provider.getStatusTextView().text = statusTextDynamic
                provider.getActionBarView()?.hide()
            }
        }
    }

    /**
     * 应用功能按钮栏 适配运动和非运动场景的样式（尺寸、按钮样式等）
     *
     * 适配说明：
     * - 运动（workout）：功能按钮尺寸更大，间距更小，使用运动专用图标和样式。
     * - 非运动：功能按钮尺寸较小，间距较大，使用默认图标和样式。
     *
     * @param actionBar 功能按钮栏
     * @param enabled 是否为运动消息
     */
    protected fun applyActionBarWorkoutStyle(
        actionBar: ItemAiActionBarBinding,
        enabled: Boolean
    ) {
        // The enabled flag picks the workout style. Sizes go through applyActionIconSize, and the
        // drawables are then swapped for all four buttons.
        val context = view.context
        // 复制/点赞/点踩/举报按钮尺寸：workout 大、非 workout 小
        applyActionIconSize(actionBar.ivCopy, enabled, context, true)
        applyActionIconSize(actionBar.ivLike, enabled, context, true)
        applyActionIconSize(actionBar.ivDislike, enabled, context, true)
        // Report is the last button in the row, so it is the only one given no end margin.
        applyActionIconSize(actionBar.ivReport, enabled, context, false)

        if (enabled) {
            actionBar.ivCopy.setImageResource(com.evdevan.xunoversea.mibrofit.base.R.mipmap.ic_msg_copy)
            // In workout style the checkbox's button drawable is made transparent and the
            // like/dislike selectors move to the background. The other style reverses this and
            // clears the background to transparent.
            actionBar.ivLike.setButtonDrawable(ColorDrawable(Color.TRANSPARENT))
            actionBar.ivDislike.setButtonDrawable(ColorDrawable(Color.TRANSPARENT))
            actionBar.ivLike.setBackgroundResource(R.drawable.workout_like_selector)
            actionBar.ivDislike.setBackgroundResource(R.drawable.workout_dislike_selector)
            actionBar.ivReport.setImageResource(com.evdevan.xunoversea.mibrofit.base.R.mipmap.base_icon_msg_report)
        } else {
            actionBar.ivCopy.setImageResource(R.drawable.icon_ai_copy)
            actionBar.ivLike.setButtonDrawable(R.drawable.like_checkbox_selector)
            actionBar.ivDislike.setButtonDrawable(R.drawable.dis_like_checkbox_selector)
            actionBar.ivLike.setBackgroundResource(com.evdevan.xunoversea.mibrofit.base.R.color.color_transparent)
            actionBar.ivDislike.setBackgroundResource(com.evdevan.xunoversea.mibrofit.base.R.color.color_transparent)
            actionBar.ivReport.setImageResource(R.mipmap.ai_icon_msg_report)
        }
    }

    private fun applyActionIconSize(
        view: View,
        isWorkoutScene: Boolean,
        context: Context,
        hasEndMargin: Boolean
    ) {
        // The cast requires MarginLayoutParams. A view with any other params type would throw
        // ClassCastException.
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        // Icons are 25dp in the workout scene and 24dp otherwise. The end margin is 8dp versus
        // 20dp, and 0 when hasEndMargin is false.
        lp.width = if (isWorkoutScene) 25.dpToPx(context) else 24.dpToPx(context)
        lp.height =  if (isWorkoutScene) 25.dpToPx(context) else 24.dpToPx(context)
        lp.marginEnd = if (hasEndMargin) {
            if (isWorkoutScene) 8.dpToPx(context) else 20.dpToPx(context)
        } else {
            0
        }
        // The modified params are assigned back to the view so that it is laid out again with the
        // new size.
        view.layoutParams = lp
    }

    /**
     * 更新操作栏的复制/喜欢/不喜欢/举报按钮点击事件
     * @param binding ItemAiActionBarBinding
     * @param content 消息内容（用于复制）
     * @param message 当前 AI 消息（用于反馈状态读取与提交）
     * @param onCopyMessage 点击复制时的回调
     * @param onLikeMessage 点击喜欢时的回调
     * @param onDislikeMessage 点击不喜欢时的回调
     * @param onReportMessage 点击举报时的回调
     */
    protected fun updateRatingButtonClick(
        binding: ItemAiActionBarBinding,
        content: String?,
        message: AIChatMessage,
        onCopyMessage: ((String, AIChatMessage) -> Unit)? = null,
        onLikeMessage: ((String, AIChatMessage, Boolean) -> Unit)? = null,
        onDislikeMessage: ((String, AIChatMessage, Boolean) -> Unit)? = null,
        onReportMessage: ((AIChatMessage) -> Unit)? = null
    ) {
        // The copy callback runs at once, not after the 2-second icon swap, and a null content is
        // passed as "".
        binding.ivCopy.setOnClickListener {
            // 切换到复制成功图标
            binding.ivCopy.setImageResource(R.drawable.icon_ai_copy_success)
            // 2秒后恢复原始图标
            it.postDelayed({
                // The delayed restore always sets icon_ai_copy, whatever style
                // applyActionBarWorkoutStyle chose earlier.
                binding.ivCopy.setImageResource(R.drawable.icon_ai_copy)
            }, 2000)
            onCopyMessage?.invoke(content.orEmpty(), message)
        }

        binding.ivLike.setOnClickListener {
            // 点击喜欢按钮时，切换状态：如果已是喜欢状态则取消，否则设为喜欢
            val isCurrentlyLiked = message.rating == "good"
            val nextActiveState = !isCurrentlyLiked
            // 更新UI：如果当前是喜欢状态，取消时传null；否则传"good"
            updateRatingButtons(binding, if (isCurrentlyLiked) null else "good")
            // 通知外部更新状态
            onLikeMessage?.invoke(content.orEmpty(), message, nextActiveState)
        }

        binding.ivDislike.setOnClickListener {
            // 点击不喜欢按钮时，切换状态：如果已是不喜欢状态则取消，否则设为不喜欢
            val isCurrentlyDisliked = message.rating == "bad"
            // Mirrors the like handler. With rating "bad" a click clears the selection, and any
            // other rating selects dislike and passes true.
            val nextActiveState = !isCurrentlyDisliked
            // 更新UI：如果当前是不喜欢状态，取消时传null；否则传"bad"
            updateRatingButtons(binding, if (isCurrentlyDisliked) null else "bad")
            // 通知外部更新状态
            onDislikeMessage?.invoke(content.orEmpty(), message, nextActiveState)
        }
        binding.ivReport.setOnClickListener {
            onReportMessage?.invoke(message)
        }
        // Report visibility is refreshed on every bind, so a message already reported never shows
        // the button again.
        updateReportButton(binding, message)
    }

    /**
     * 根据消息元数据更新举报按钮显隐（已举报时隐藏，避免重复举报）。
     */
    protected fun updateReportButton(binding: ItemAiActionBarBinding, message: AIChatMessage?) {
        // isReported is an extension on the nullable metadata, so it is called even when the
        // message itself is null.
        if (message?.metadata.isReported()) {
            binding.ivReport.hide()
        } else {
            binding.ivReport.show()
        }
    }

    /**
     * 更新喜欢/不喜欢按钮的选中状态（用于初始化或从外部同步状态）
     * @param binding ItemAiActionBarBinding
     * @param rating 评分状态：
     *               - "good": 喜欢（喜欢按钮显示并选中，不喜欢按钮隐藏）
     *               - "bad": 不喜欢（不喜欢按钮显示并选中，喜欢按钮隐藏）
     *               - 其他（含 null）: 未评分（两个按钮都显示且未选中）
     * @param block 评分为 "good" 或 "bad" 时的回调
     */
    protected fun updateRatingButtons(
        binding: ItemAiActionBarBinding, rating: String?, block: ((String) -> Unit)? = null
    ) {
        // Logs the rating at error level on every call, including each like or dislike click.
        XunLogUtil.e("AIChatRecyclerView", " rating= $rating")
        // Exactly one rating value selects one button and hides the other. The block callback
        // fires only for "good" or "bad".
        when (rating) {
            "good" -> {
                // 状态A：喜欢
                binding.ivLike.show()
                binding.ivLike.setChecked(true)
                binding.ivDislike.hide()
                block?.invoke(rating.orEmpty())
            }

            "bad" -> {
                // 状态B：不喜欢
                binding.ivDislike.show()
                binding.ivDislike.setChecked(true)
                binding.ivLike.hide()
                block?.invoke(rating.orEmpty())
            }

            else -> {
                // 默认状态：两个按钮都显示且未选中
                binding.ivLike.show()
                binding.ivDislike.show()
                // Both checked states are cleared explicitly, so a recycled view does not keep a
                // selection from an earlier message.
                binding.ivLike.setChecked(false)
                binding.ivDislike.setChecked(false)
            }
        }
    }

    /**
     * 构建 UI 层训练计划周卡片，计划为空时使用兜底数据。
     */
    protected fun buildTrainingPlanWeeksOrFallback(
        planJson: AiTrainingPlanDto?,
        isStopFallback: Boolean = false,
        bottomActionsProvider: (Boolean) -> List<TrainingBottomAction>,
        planTitleFallback: String = "",
        fallbackTotalWeeks: Int = 10
    ): List<TrainingPlanWeekUiModel> {
        // Without a parsed plan every week comes from buildFallbackWeeks, with the supplied title,
        // stop flag and week count.
        if (planJson == null) {
            return buildFallbackWeeks(
                totalWeeks = fallbackTotalWeeks,
                planTitle = planTitleFallback,
                isStop = isStopFallback,
                bottomActionsProvider = bottomActionsProvider
            )
        }
        // A null or non-positive duration uses fallbackTotalWeeks. Otherwise the result is
        // between 1 and 52, so 80 gives 52.
        val totalWeeks = planJson.duration?.takeIf { it > 0 }?.coerceIn(1, 52)
            ?: fallbackTotalWeeks
        val title = planJson.planName?.takeIf { it.isNotBlank() } ?: planTitleFallback
        // The stop flag is taken in order of precedence: isStop first, then stopped, then the
        // fallback value.
        val isStop = planJson.isStop ?: planJson.stopped ?: isStopFallback
        // Weeks are keyed by their 1-based week number. Entries without a number are dropped, and
        // for duplicate numbers toMap keeps the last one.
        val weekMap = planJson.planCourses.orEmpty()
            .mapNotNull { week -> week.week?.let { it to week } }
            .toMap()
        // createTime is in seconds. The millisecond value anchors every week's bars to the plan's
        // creation date.
        val timeClock = planCreateTimeSecondsToMillis(planJson.createTime)
        // Week numbers run from 1 to totalWeeks, and the UI index is one lower. A week with no DTO
        // or an empty dayList is locked. For example, with 4 weeks and courses only for weeks 1
        // and 2, weeks 3 and 4 are locked.
        return (1..totalWeeks).map { weekNumber ->
            val weekIndex = weekNumber - 1
            val week = weekMap[weekNumber]
            val isUnfinished = week?.dayList.isNullOrEmpty()
            val week_list = buildWeekBarsFromDto(
                weekIndex = weekIndex,
                weekDto = week,
                locked = isUnfinished,
                planCreateTimeMillis = timeClock,
                totalPlanWeeks = totalWeeks,
            )
            // bottomActionsProvider is invoked once per week, so it may return a separate list for
            // each card.
            TrainingPlanWeekUiModel(
                title,
                totalWeeks,
                weekIndex,
                week_list,
                isUnfinished,
                isStop,
                StringDao.getStringId(R.string.ai_coach_plan_unfinished_tip),
                StringDao.getStringId(R.string.ai_coach_plan_unfinished_tip_desc),
                bottomActionsProvider(isStop),
            )
        }
    }

    /**
     * 训练计划 createTime 为秒级时间戳，转为毫秒；无则 null。
     */
    protected fun planCreateTimeSecondsToMillis(seconds: Long?): Long? =
        seconds?.times(1000L)

    /**
     * 将时间戳归一到本地时间当天的 00:00:00.000。
     */
    protected fun millisAtStartOfDayLocal(utcMillis: Long): Long {
        // Calendar.getInstance uses the device's default time zone, so "midnight" here is local
        // midnight, not UTC.
        val c = Calendar.getInstance()
        c.timeInMillis = utcMillis
        c.set(Calendar.HOUR_OF_DAY, 0)
        c.set(Calendar.MINUTE, 0)
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)
        return c.timeInMillis
    }

    /**
     * 以 [planCreateTimeMillis]（为空时取当前时间）所在自然周的周一为起点，计算今天落在第几周（0 基），
     * 结果限制在 0 到 totalWeeks - 1 之间。
     */
    protected fun computeWeekIndexContainingToday(totalWeeks: Int, planCreateTimeMillis: Long?): Int {
        // A non-positive week count returns 0 before any date math runs.
        if (totalWeeks <= 0) return 0
        val boundary = planCreateTimeMillis ?: System.currentTimeMillis()
        val startMonday = mondayStartOfCalendarWeekContaining(millisAtStartOfDayLocal(boundary))
        val todayStart = millisAtStartOfDayLocal(System.currentTimeMillis())
        // Whole weeks are counted from the Monday that starts the plan. For example, a plan
        // created on a Wednesday and a today eight days after that Monday gives index 1. A today
        // before the start divides to 0 or below and is clamped.
        val weekIndex = ((todayStart - startMonday) / (7L * 24 * 60 * 60 * 1000)).toInt()
        return weekIndex.coerceIn(0, totalWeeks - 1)
    }

    /** 返回包含 [anyTimeMillis] 的自然周周一的本地零点。 */
    protected fun mondayStartOfCalendarWeekContaining(anyTimeMillis: Long): Long {
        val dayStart = millisAtStartOfDayLocal(anyTimeMillis)
        val c = Calendar.getInstance()
        c.timeInMillis = dayStart
        // Calendar numbers the days from Sunday as 1 to Saturday as 7. (dow + 5) % 7 maps Monday 2
        // to 0, Saturday 7 to 5 and Sunday 1 to 6, so the week always starts on Monday.
        val dow = c.get(Calendar.DAY_OF_WEEK)
        val daysSinceMonday = (dow + 5) % 7
        c.add(Calendar.DAY_OF_MONTH, -daysSinceMonday)
        // The value is normalised to midnight again after stepping back to Monday.
        return millisAtStartOfDayLocal(c.timeInMillis)
    }

    /** 在本地日历上对 [startOfDayMillis] 加减 [deltaDays] 天，并返回当天本地零点。 */
    private fun addCalendarDaysLocal(startOfDayMillis: Long, deltaDays: Int): Long {
        val c = Calendar.getInstance()
        c.timeInMillis = startOfDayMillis
        // Calendar.add moves across month and year ends on the local calendar. The result is reset
        // to that day's midnight.
        c.add(Calendar.DAY_OF_MONTH, deltaDays)
        return millisAtStartOfDayLocal(c.timeInMillis)
    }

    /**
     * 计划为空时由 [buildTrainingPlanWeeksOrFallback] 调用，生成兜底周数据；第 4 周起为锁定周。
     */
    protected fun buildFallbackWeeks(
        totalWeeks: Int,
        planTitle: String,
        isStop: Boolean,
        bottomActionsProvider: (Boolean) -> List<TrainingBottomAction>
    ): List<TrainingPlanWeekUiModel> {
        // The count is clamped to 1..52, so 0 gives 1 and 60 gives 52.
        val safeWeeks = totalWeeks.coerceIn(1, 52)
        // Weeks from index 3 onward are locked, which leaves the first three unlocked. With only 2
        // weeks, no week is locked.
        val lockedFromWeekIndex = 3
        return (0 until safeWeeks).map { weekIndex ->
            val isUnfinished = weekIndex >= lockedFromWeekIndex
            // No DTO and no creation time are passed, so the fallback bars fall on weeks counted
            // from the Monday of the current week.
            TrainingPlanWeekUiModel(
                planTitle,
                safeWeeks,
                weekIndex,
                buildWeekBarsFromDto(weekIndex, null, isUnfinished, null, safeWeeks),
                isUnfinished,
                isStop,
                StringDao.getStringId(R.string.ai_coach_plan_unfinished_tip),
                StringDao.getStringId(R.string.ai_coach_plan_unfinished_tip_desc),
                bottomActionsProvider(isStop),
            )
        }
    }

    /**
     * 解析训练计划 JSON；为空、空白或解析失败时返回 null。
     */
    protected fun parseTrainingPlanDto(planJson: String?): AiTrainingPlanDto? {
        // Null, empty and whitespace-only input return null without calling Gson.
        if (planJson.isNullOrBlank()) return null
        // runCatching turns any exception thrown while parsing into a null result instead of
        // propagating it.
        return runCatching {
            GsonUtils.fromJson(planJson, AiTrainingPlanDto::class.java)
        }.getOrNull()
    }

    /**
     * 为指定周生成 7 条日柱数据
     * @param weekIndex            目标周索引（0 base）
     * @param weekDto              该周的 DTO，可为 null
     * @param locked               是否为锁定周，锁定周全部显示为休息样式
     * @param planCreateTimeMillis 计划创建时间（ms），为 null 时取当前时间
     * @param totalPlanWeeks       计划总周数
     * @return 固定长 7 的日数据列表，顺序 MON → SUN
     */
    private fun buildWeekBarsFromDto(
        weekIndex: Int,
        weekDto: AiPlanCourseWeekDto?,
        locked: Boolean,
        planCreateTimeMillis: Long?,
        totalPlanWeeks: Int
    ): List<TrainingDayBarUiModel> {
        // The labels fix the order of the seven bars returned, Monday first.
        val weekDays = listOf("MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN")
        // Days are keyed by their day number within the whole plan, not within this week. Days
        // without a number are dropped.
        val dayCourseMap = weekDto?.dayList.orEmpty()
            .mapNotNull { day -> day.day?.let { it to day } }
            .toMap()
        val ctx = view.context
        // The reference day is the plan's creation time, or now when that is null, and not the
        // real current date. "Past" below means before the creation day.
        val nowMs = planCreateTimeMillis ?: System.currentTimeMillis()
        val todayStartMs = millisAtStartOfDayLocal(nowMs)
        // The Monday of the creation week counts as plan day 1 for every week index.
        val calendarWeekMondayMs = mondayStartOfCalendarWeekContaining(todayStartMs)
        // This is the plan length in days. A 4-week plan has 28, and later cells get no course.
        val maxTrailingWeekOffset = totalPlanWeeks * 7

        // 仅对未锁定的最后一周，找出起始日之后最后一个有课程的日子，用于标签高亮
        var todayIndex: Int? = null
        // A highlight is looked for only in the last week, and only when it is unlocked.
        if (!locked && weekIndex == totalPlanWeeks - 1) {
            for (i in weekDays.indices) {
                // Each cell's date is that Monday plus weekIndex * 7 + i days on the local
                // calendar.
                val cellDayStartMs = addCalendarDaysLocal(calendarWeekMondayMs, weekIndex * 7 + i)
                if (cellDayStartMs < todayStartMs) continue
                // The day number is the whole-day distance from the Monday plus 1. For example,
                // weekIndex 3 and i 2 give 23 days, which is day 24.
                val dayNumInPlan = ((cellDayStartMs - calendarWeekMondayMs) / (24L * 60 * 60 * 1000)).toInt() + 1
                if (dayNumInPlan > maxTrailingWeekOffset) continue
                val courseForDay = dayCourseMap[dayNumInPlan]
                if (!courseForDay?.course.isNullOrEmpty()) {
                    // The loop does not break, so the last day with a non-empty course list wins
                    // the highlight.
                    todayIndex = i
                }
            }
        }
        // The list always has seven entries, whether or not the DTO has any days.
        return List(weekDays.size) { index ->
            if (locked) {
                // Locked weeks show every day as a disabled rest bar with empty labels.
                TrainingDayBarUiModel(
                    weekdayLabel = weekDays[index],
                    dayNumberLabel = "",
                    typeLabel = "",
                    valueText = null,
                    value = 0f,
                    color = ContextCompat.getColor(ctx, R.color.color_ai_create_plan_rest),
                    enabled = false,
                    isRest = true)
            } else {
                val cellDayStartMs = addCalendarDaysLocal(calendarWeekMondayMs, weekIndex * 7 + index)
                val isPastCalendarDay = cellDayStartMs < todayStartMs
                val dayNumInPlan = ((cellDayStartMs - calendarWeekMondayMs) / (24L * 60 * 60 * 1000)).toInt() + 1
                val beyondPlanEnd = dayNumInPlan > maxTrailingWeekOffset
                // Days before the reference day or past the plan end get no course slot at all.
                val hasContentSlot = if (isPastCalendarDay || beyondPlanEnd) {
                    null
                } else {
                    dayCourseMap[dayNumInPlan]
                }
                // Only the first course of a day supplies the intensity and the actions.
                val course = hasContentSlot?.course?.firstOrNull()
                // Past and out-of-range days are forced to RECOVERY_AS_REST. Other days take their
                // intensity from the course's level and the day's restDay flag.
                val intensity = if (isPastCalendarDay || beyondPlanEnd) {
                    TrainingIntensityLevelMeta.RECOVERY_AS_REST
                } else {
                    TrainingIntensityLevelMeta.fromRaw(course?.intensityLevel, hasContentSlot?.restDay)
                }
                // typeLabel is told whether this cell is the highlighted one found above.
                val trainingStatus = intensity.typeLabel(todayIndex != null && index == todayIndex)
                // Intensity id 0 counts as rest: its value is 0, its text is blank, and it uses
                // the rest color.
                val numValue = if (intensity.id == 0) 0f else buildActionValueText(course?.actions)
                // A unit setting of 1 selects the unit_gongli suffix, and any other value selects
                // unit_mile.
                val unitStr = if (UnitConvertUtils.getInstance().unit == 1){
                    StringDao.getStringId(R.string.unit_gongli)
                }else{StringDao.getStringId(R.string.unit_mile)}
                // Non-rest days show the summed value, floored to two decimals, followed by the
                // unit suffix.
                val value = if (intensity.id == 0) {
                    ""
                } else {
                    // 向下保留两位小数
                    "${numValue.floorToTwoDecimals()}${unitStr}"
                }
                TrainingDayBarUiModel(
                    weekdayLabel = weekDays[index],
                    dayNumberLabel = "",
                    typeLabel = trainingStatus ?: "",
                    valueText = value,
                    value = numValue,
                    color = ContextCompat.getColor(
                        ctx,
                        if (intensity.id == 0) R.color.color_ai_create_plan_rest else intensity.colorResId
                    ),
                    enabled = true,
                    isRest = intensity.id == 0
                )
            }
        }
    }

    /**
     * 累加 type 为 2 的动作数值，经 UnitConvertUtils.Km2Mile 换算并保留两位小数。
     */
    private fun buildActionValueText(actions: List<AiPlanActionDto>?): Float {
        // Only actions of type 2 add to the total, so for types [2, 1, 2] only the first and third
        // count. An empty or null list returns 0.
        return actions.orEmpty().fold(0f) { total, it ->
            if (it.type == 2){
                // A null or unparsable value counts as 0. Each value is converted and rounded
                // before it is added, not after the sum.
                total + MathUtils.parseFloat(UnitConvertUtils.getInstance().Km2Mile(it.value?.toFloatOrNull() ?: 0f), 2, 1)
            }else{
                total
            }
        }
    }
}

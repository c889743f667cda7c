/*
 * Holds the AI coach chat's message list and shows it in a RecyclerView, picking a card layout for
 * each message from its user flag, type, lock metadata, coach-switch flag and category. A streamed
 * reply moves through it in this order. updateStatusState shows a status, addAIMessageFromMeta
 * creates or merges the reply and makes it the current streaming message, and appendToAIMessage
 * pushes text chunks into the visible holder's typewriter. clearStatusBar and finishTyping then
 * end the stream. Two fields track that streaming message, its index and its accumulated text, and
 * the index is shifted whenever rows are inserted or removed above it. An optional loading header
 * takes adapter position 0, so methods convert between message indices and adapter positions.
 * Holders report clicks, typing progress and plan-card state back through callback properties that
 * the host assigns.
 */
package com.evdevan.module.aicoach.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evdevan.module.aicoach.adapter.holder.AICoachChangeMessageViewHolder
import com.evdevan.module.aicoach.adapter.holder.AIMessageViewHolder
import com.evdevan.module.aicoach.adapter.holder.AiLockCardViewHolder
import com.evdevan.module.aicoach.adapter.holder.PlanAdjustedRunningMessageViewHolder
import com.evdevan.module.aicoach.adapter.holder.PlanCreateRunningCardViewHolder
import com.evdevan.module.aicoach.adapter.holder.PlanCreatedRunningWithWeekViewHolder
import com.evdevan.module.aicoach.adapter.holder.UserMessageViewHolder
import com.evdevan.module.aicoach.adapter.holder.WelcomeCardsViewHolder
import com.evdevan.module.aicoach.bean.constant.ConversationCategory
import com.evdevan.module.aicoach.bean.net.AiChatMessageMetadata
import com.evdevan.module.aicoach.bean.net.AiChatMessageMetadataCodec
import com.evdevan.module.aicoach.bean.net.AiChatOpaqueMetadata
import com.evdevan.module.aicoach.bean.net.AiUserPreferencesResponse
import com.evdevan.module.aicoach.bean.net.CategoryEventResponse
import com.evdevan.module.aicoach.bean.net.StatusState
import com.evdevan.module.aicoach.bean.net.mergeMessageReported
import com.evdevan.module.aicoach.bean.ui.AIChatMessage
import com.evdevan.module.aicoach.bean.ui.FunctionBean
import com.evdevan.module.aicoach.bean.ui.MessageSendStatus
import com.evdevan.module.aicoach.bean.ui.MessageType
import com.evdevan.module.aicoach.databinding.ItemAiChatAiMessageBinding
import com.evdevan.module.aicoach.databinding.ItemAiChatCoachChangeMessageBinding
import com.evdevan.module.aicoach.databinding.ItemAiChatLockCardBinding
import com.evdevan.module.aicoach.databinding.ItemAiChatPlanCreateRunningBinding
import com.evdevan.module.aicoach.databinding.ItemAiChatPlanCreatedRunningBinding
import com.evdevan.module.aicoach.databinding.ItemAiChatUserMessageBinding
import com.evdevan.module.aicoach.databinding.ItemAiChatWelcomeCardsBinding
import com.evdevan.module.aicoach.databinding.ItemLoadingHeaderBinding
import com.evdevan.module.aicoach.utils.AiBlockedIntent
import com.evdevan.module.aicoach.utils.AiChatExecutingPlanIdCache
import com.evdevan.module.aicoach.widget.TypewriterTextView
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Public methods take message indices (positions in messages) unless noted otherwise;
 * toggleMessageExpand and the private updateTextViewDirectly take adapter positions. Most list
 * changes are paired with a call to one of the notify*Safe methods, which post the notify when the
 * RecyclerView is computing layout.
 */
class AIChatRecyclerViewAdapter(

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type constants; getItemViewType, resolveViewTypeForMessage and onCreateViewHolder all
     * refer to them by name, so each value only needs to be distinct.
     */
    companion object {
        /**
         * Returned only for adapter position 0 while showLoadingHeader is true; a negative value
         * cannot collide with the message types.
         */
        private const val VIEW_TYPE_LOADING_HEADER = -1
        /**
         * Every user message maps here whatever its type or metadata, because
         * resolveViewTypeForMessage checks isUser before anything else.
         */
        private const val VIEW_TYPE_USER = 0
        /**
         * Reached only by AI messages of type AI_TEXT that match none of the welcome, lock,
         * coach-switch or plan-category checks.
         */
        private const val VIEW_TYPE_AI_TEXT = 1

        private const val VIEW_TYPE_AI_COACH_CHANGE = 2
        /** 非教练切换、非计划卡且非 AI_TEXT 类型的 AI 消息 */
        private const val VIEW_TYPE_AI_OTHER = 3
        /** 新手推荐问题卡片 */
        private const val VIEW_TYPE_WELCOME_CARDS = 4
        /** 计划创建中 */
        private const val VIEW_TYPE_AI_PLAN_CREATE_RUNNING = 6
        /** 新建计划（带周重点折叠） */
        private const val VIEW_TYPE_AI_PLAN_CREATED_RUNNING = 7
        /** 调整计划完成 / 终止 */
        private const val VIEW_TYPE_AI_PLAN_ADJUSTED_RUNNING = 8
        /** 锁定拦截卡（双按钮） */
        private const val VIEW_TYPE_AI_LOCK = 9
    }

    private val TAG = "AIChatRecyclerViewAdapter"
    /**
     * Backing list in display order: history is prepended at index 0 and new messages are appended
     * at the end. The loading header is not stored here, so indices into this list are message
     * indices, not adapter positions.
     */
    private val messages = mutableListOf<AIChatMessage>()
    /**
     * Set only while attached. When it is null, notify calls run immediately and holder lookups
     * return nothing, so streaming writes fall back to notify paths.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * The isWorkoutStyle and isTrainingStyle lambdas given to holders compare messageStyle against
     * MESSAGE_STYLE_TRAINING when they are called. Both values are public vars, so changing them
     * changes what holders read on their next call.
     */
    var MESSAGE_STYLE_NORMAL = 0
    var MESSAGE_STYLE_TRAINING = 1
    /**
     * The holder lambdas read this lazily, so setMessageStyle affects whatever holders compute
     * after the change without recreating them.
     */
    private var messageStyle = 0

    /**
     * 执行计划 ID 的会话缓存，供计划卡片读取。
     */
    var executingPlanIdSessionCache: AiChatExecutingPlanIdCache? = null
    // 打开 Plus 订阅页
    var onOpenPlusPlan: (() -> Unit)? = null

    /**
     * When true, adapter position 0 is the loading header and message index i sits at adapter
     * position i + 1. toMessageIndex, toAdapterPosition and getItemCount read it on every call.
     */
    private var showLoadingHeader = false

    /** 由外部注入的用户偏好拉取方法 */
    var fetchAiUserPreferences: (suspend () -> AiUserPreferencesResponse?)? = null

    /**
     * Handed to WelcomeCardsViewHolder by value only when the holder is created, so a later
     * assignment reaches only holders created after it.
     */
    var mWelcomeBlock:((FunctionBean)->Unit)?=null
    
    // 当前正在流式更新的AI消息索引（在messages列表中的位置）
    private var currentAIMessagePosition: Int = -1

    /**
     * Together with currentAIMessagePosition above (-1 means no stream), this holds the text
     * streamed so far. appendToAIMessage diffs new chunks against it, and clearStatusBar and
     * finishTyping copy it back into the list entry.
     */
    private var currentAIMessageContent = ""
    /**
     * A main-thread scope with a SupervisorJob, so a failing child does not cancel its siblings;
     * onDestroy cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * When set, every bind copies it into the holder's TypewriterTextView. When null, the holder
     * keeps whatever renderer it already had.
     */
    var markdownRenderer: ((String) -> CharSequence)? = null
    /**
     * A single Runnable instance, so requestScrollToBottom and onDetachedFromRecyclerView can
     * remove a pending post of it. It reads onScrollToBottom when it runs, not when it is posted.
     */
    private val scrollToBottomRunnable = Runnable { onScrollToBottom?.invoke() }

    /** 打字机每字符延迟（毫秒），最小 10；设置后同步到当前可见的 ViewHolder */
    var typingDelayPerChar: Long = 30L
        set(value) {
            // Example: assigning 5 stores 10, and assigning 40 stores 40. Binds copy this clamped
            // value into holders later.
            field = value.coerceAtLeast(10L)
            // Without an attached RecyclerView only the stored value changes; holders pick it up
            // in onBindViewHolder.
            val rv = recyclerView ?: return
            val childCount = rv.childCount
            // Only attached child views are updated, and only the three holder types listed here.
            // Other holders, and holders that are cached or recycled, receive the new delay when
            // they are next bound.
            for (i in 0 until childCount) {
                when (val childViewHolder = rv.getChildViewHolder(rv.getChildAt(i))) {
                    is AIMessageViewHolder -> childViewHolder.getTypewriterTextView().typingDelayPerChar = field
                    is PlanCreateRunningCardViewHolder -> childViewHolder.typewriterTextView.typingDelayPerChar = field
                    is PlanCreatedRunningWithWeekViewHolder -> childViewHolder.typewriterTextView.typingDelayPerChar = field
                }
            }
        }


    /**
     * Invoked through scrollToBottomRunnable: once per pending post, however many times
     * requestScrollToBottom was called before the post ran.
     */
    var onScrollToBottom: (() -> Unit)? = null
    /**
     * Invoked from completeTypingIfCurrent after a holder's typewriter reports completion for the
     * message that is still the current stream.
     */
    var onTypingComplete: (() -> Unit)? = null
    /**
     * Invoked from notifyTypingStartIfCurrent, only when the reporting holder still shows the
     * current streaming message.
     */
    var onTypingStart: (() -> Unit)? = null
    var onCopyMessage: ((String, AIChatMessage) -> Unit)? = null
    /**
     * Passed to UserMessageViewHolder by value at creation. The copy, like and report callbacks
     * are instead wrapped in lambdas that read their property on each call.
     */
    var onRetrySend: ((String, Int) -> Unit)? = null
    var onLikeMessage: ((String, AIChatMessage, Boolean) -> Unit)? = null
    var onDislikeMessage: ((String, AIChatMessage, Boolean) -> Unit)? = null
    var onReportMessage: ((AIChatMessage) -> Unit)? = null
    var onMessageCompleted: ((AIChatMessage) -> Unit)? = null
    /** 计划卡元数据（置灰 / 底部状态 / 训练同步）变更后的持久化回调 */
    var onPersistPlanCardGray: ((AIChatMessage) -> Unit)? = null

    /**
     * Removing the pending runnable before posting it again collapses several requests made before
     * the post runs into one onScrollToBottom call.
     */
    private fun requestScrollToBottom() {
        val rv = recyclerView ?: return
        rv.removeCallbacks(scrollToBottomRunnable)
        rv.post(scrollToBottomRunnable)
    }

    /**
     * 仅当当前流式 AI 消息的 localMessageId 与 [expectedLocalMessageId] 一致时，
     * 清除其打字标记与状态条。
     */
    private fun completeTypingIfCurrent(
        expectedLocalMessageId: String,
        source: String
    ) {
        // Typing callbacks are captured at bind time and can fire after the list has changed, so
        // the current index is checked again before use.
        if (currentAIMessagePosition !in messages.indices) {
            XunLogUtil.e(
                TAG,
                "completeTypingIfCurrent[$source]: invalid currentAIMessagePosition=$currentAIMessagePosition"
            )
            return
        }

        val message = messages[currentAIMessagePosition]
        // A user row or a message already marked done is left alone, so a repeated completion
        // callback does nothing.
        if (message.isUser || !message.isTyping) {
            XunLogUtil.e(
                TAG,
                "completeTypingIfCurrent[$source]: skip, isUser=${message.isUser}, isTyping=${message.isTyping}, localId=${message.localMessageId}"
            )
            return
        }
        // The id was captured when the holder was bound. A recycled holder, or an older reply
        // finishing late, carries a different localMessageId and must not clear the newer stream's
        // flags.
        if (message.localMessageId != expectedLocalMessageId) {
            XunLogUtil.e(
                TAG,
                "completeTypingIfCurrent[$source]: skip id mismatch, expected=$expectedLocalMessageId, actual=${message.localMessageId}"
            )
            return
        }

        // Clearing statusState here hides the status bar that clearStatusBar left visible while
        // the typewriter was still running.
        messages[currentAIMessagePosition] = message.copy(
            isTyping = false,
            statusState = null
        )

        // A full rebind with no payload, so the holder redraws without its typing state.
        notifyItemChangedSafe(toAdapterPosition(currentAIMessagePosition), null)
        XunLogUtil.e(
            TAG,
            "completeTypingIfCurrent[$source]: ✅ clear isTyping/statusState, localId=${message.localMessageId}"
        )
        onTypingComplete?.invoke()
    }

    private fun notifyTypingStartIfCurrent(
        expectedLocalMessageId: String,
        source: String
    ) {
        // Applies the same three guards as completeTypingIfCurrent, so onTypingStart fires only
        // for the holder that still shows the current streaming message.
        if (currentAIMessagePosition !in messages.indices) {
            XunLogUtil.e(
                TAG,
                "notifyTypingStartIfCurrent[$source]: invalid currentAIMessagePosition=$currentAIMessagePosition"
            )
            return
        }
        val message = messages[currentAIMessagePosition]
        if (message.isUser || !message.isTyping) {
            XunLogUtil.e(
                TAG,
                "notifyTypingStartIfCurrent[$source]: skip, isUser=${message.isUser}, isTyping=${message.isTyping}, localId=${message.localMessageId}"
            )
            return
        }
        if (message.localMessageId != expectedLocalMessageId) {
            XunLogUtil.e(
                TAG,
                "notifyTypingStartIfCurrent[$source]: skip id mismatch, expected=$expectedLocalMessageId, actual=${message.localMessageId}"
            )
            return
        }
        onTypingStart?.invoke()
    }

    /**
     * Returns true if RecyclerView is currently computing layout.
     */
    private fun shouldDeferNotify(): Boolean {
        val rv = recyclerView ?: return false
        // Notifying while RecyclerView is computing a layout throws an IllegalStateException.
        // If there is no RecyclerView, the notify runs immediately.
        return rv.isComputingLayout
    }

    /**
     * Safe version of notifyItemChanged that defers the call if
     * RecyclerView is currently computing layout.
     */
    private fun notifyItemChangedSafe(position: Int, payload: Any? = null) {
        // -1 is ignored so callers can pass a position that did not resolve.
        if (position == RecyclerView.NO_POSITION) return
        if (!shouldDeferNotify()) {
            if (payload == null) {
                notifyItemChanged(position)
            } else {
                notifyItemChanged(position, payload)
            }
            return
        }
        // When deferred, the position is captured now and used after the current layout
        // computation ends.
        recyclerView?.post {
            if (payload == null) {
                notifyItemChanged(position)
            } else {
                notifyItemChanged(position, payload)
            }
        }
    }

    private fun notifyItemInsertedSafe(position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        if (!shouldDeferNotify()) {
            notifyItemInserted(position)
            return
        }
        recyclerView?.post { notifyItemInserted(position) }
    }

    private fun notifyItemRemovedSafe(position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        if (!shouldDeferNotify()) {
            notifyItemRemoved(position)
            return
        }
        recyclerView?.post { notifyItemRemoved(position) }
    }

    /**
     * Deferred the same way; clearMessages uses it because every row changes at once.
     */
    private fun notifyDataSetChangedSafe() {
        if (!shouldDeferNotify()) {
            notifyDataSetChanged()
            return
        }
        recyclerView?.post { notifyDataSetChanged() }
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is the header only while showLoadingHeader is true. Every other position is
        // shifted by toMessageIndex before messages is indexed.
        if (showLoadingHeader && position == 0) return VIEW_TYPE_LOADING_HEADER
        val m = messages[toMessageIndex(position)]
        return resolveViewTypeForMessage(m)
    }

    /** 与 [getItemViewType] 一致，供流式升级 category 时判断是否需换 ViewHolder */
    private fun resolveViewTypeForMessage(m: AIChatMessage): Int {
        // 用户消息
        if (m.isUser) return VIEW_TYPE_USER
        // 欢迎卡片
        if (m.type == MessageType.WELCOME_CARDS) return VIEW_TYPE_WELCOME_CARDS
        // Lock cards take precedence over the coach-switch flag and every category, so a locked
        // message renders as a lock card even when its category names a plan card.
        if (AiBlockedIntent.isLockCard(m.metadata))
            return VIEW_TYPE_AI_LOCK
        //教练切换
        if (m.isSwitchCoach) return VIEW_TYPE_AI_COACH_CHANGE
        // 根据 metadata.category 选择特定卡片
        val category = m.metadata?.category
        // Categories are matched ignoring case, and a null category matches none of them and falls
        // through to the type check. Example: a category equal to PLAN_CREATE_RUNNING.value in
        // different letter case still selects the plan-create card.
        if (category.equals(ConversationCategory.PLAN_CREATE_RUNNING.value, ignoreCase = true)) {
            return VIEW_TYPE_AI_PLAN_CREATE_RUNNING
        }
        if (category.equals(ConversationCategory.PLAN_CREATED_RUNNING.value, ignoreCase = true)) {
            return VIEW_TYPE_AI_PLAN_CREATED_RUNNING
        }
        if (category.equals(ConversationCategory.PLAN_ADJUSTED_RUNNING.value, ignoreCase = true)) {
            return VIEW_TYPE_AI_PLAN_ADJUSTED_RUNNING
        }
        // The terminate-pending category shares the adjusted-plan view type and holder.
        if (category.equals(ConversationCategory.PLAN_TERMINATE_PENDING.value, ignoreCase = true)) {
            return VIEW_TYPE_AI_PLAN_ADJUSTED_RUNNING
        }

        // Reached only when no earlier check matched; status rows from createStatusMessage have
        // type AI_TEXT and usually end here.
        if (m.type == MessageType.AI_TEXT) {
            return VIEW_TYPE_AI_TEXT
        }
        return VIEW_TYPE_AI_OTHER
    }

    /**
     * - true：category 已写入当前 AI 消息（或与原值相同）
     * - false：不满足条件（当前位置无效、非 AI 消息、category 为空）
     */
    fun applyStreamCategoryToCurrentAiMessage(categoryEvent: CategoryEventResponse): Boolean {
        // Delegates with the streaming index, and returns false when no stream is active.
        if (currentAIMessagePosition !in messages.indices) return false
        return applyStreamCategoryToMessageAt(currentAIMessagePosition, categoryEvent)
    }

    /**
     * 将流式 [CategoryEventResponse] 的 category 写入指定位置的 AI 消息
     */
    fun applyStreamCategoryToMessageAt(
        messageIndex: Int,
        categoryEvent: CategoryEventResponse
    ): Boolean {
        if (messageIndex !in messages.indices) return false
        val old = messages[messageIndex]
        if (old.isUser) return false
        // Null or blank categories are rejected, so an empty category event never erases an
        // existing category.
        val cat = categoryEvent.category?.trim()?.takeIf { it.isNotEmpty() } ?: return false
        // If the category is the same ignoring case, the method returns true without touching the
        // list or notifying.
        if (old.metadata?.category.equals(cat, ignoreCase = true)) {
            return true
        }
        // Both view types are worked out before the list is written, so the old and new layouts
        // can be compared.
        val oldType = resolveViewTypeForMessage(old)
        val newMetadata = (old.metadata ?: AiChatMessageMetadata()).copy(category = cat)
        val updated = old.copy(metadata = newMetadata)
        val newType = resolveViewTypeForMessage(updated)
        messages[messageIndex] = updated
        val adapterPos = toAdapterPosition(messageIndex)
        // Same layout: the row is rebound in place. Different layout, for example AI_TEXT becoming
        // PLAN_CREATED_RUNNING: the row is removed and inserted at the same adapter position, so
        // RecyclerView treats it as a new item and binds a holder created for the new view type.
        if (oldType == newType) {
            notifyItemChangedSafe(adapterPos, null)
        } else {
            notifyItemRemovedSafe(adapterPos)
            notifyItemInsertedSafe(adapterPos)
        }
        XunLogUtil.e(
            TAG,
            "applyStreamCategoryToMessageAt: index=$messageIndex oldType=$oldType newType=$newType category=$cat"
        )
        // Every applied category change ends with a scroll request.
        requestScrollToBottom()
        return true
    }

    /**
     * Each view type inflates its own binding. Most holder callbacks are lambdas that read the
     * adapter's callback properties when they are invoked, so assigning those properties after the
     * holders exist still takes effect.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_LOADING_HEADER -> LoadingHeaderViewHolder(
                ItemLoadingHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            // onRetrySend is read once here. toggleMessageExpand receives the adapter position
            // that the holder reports.
            VIEW_TYPE_USER -> UserMessageViewHolder(
                ItemAiChatUserMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onRetrySend = onRetrySend,
                onToggleExpand = { position -> toggleMessageExpand(position) }
            )

            // Among the holders, only this one reports a plan training sync, which is persisted
            // through requestPersistPlanTrainSynced.
            VIEW_TYPE_AI_TEXT -> AIMessageViewHolder(
                ItemAiChatAiMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onCopyMessage = { content, message -> onCopyMessage?.invoke(content, message) },
                onLikeMessage = { messageId, message, flag -> onLikeMessage?.invoke(messageId, message, flag) },
                onDislikeMessage = { messageId, message, flag -> onDislikeMessage?.invoke(messageId, message, flag) },
                onReportMessage = { message -> onReportMessage?.invoke(message)},
                onRequestPersistPlanTrainSynced = { id -> requestPersistPlanTrainSynced(id) },
                isWorkoutStyle = { messageStyle == MESSAGE_STYLE_TRAINING }
            )

            // Receives no copy, like or report callbacks. Its only callback persists the plan
            // card's gray state.
            VIEW_TYPE_AI_PLAN_CREATE_RUNNING -> PlanCreateRunningCardViewHolder(
                ItemAiChatPlanCreateRunningBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onRequestPersistPlanCardGray = { id ->
                    requestPersistPlanCardGray(id)
                }
            )


            VIEW_TYPE_AI_COACH_CHANGE -> AICoachChangeMessageViewHolder(
                ItemAiChatCoachChangeMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onCopyMessage = { content ,message -> onCopyMessage?.invoke(content, message) },
                onLikeMessage = { messageId,message, flag -> onLikeMessage?.invoke(messageId, message, flag) },
                onDislikeMessage = { messageId,message, flag -> onDislikeMessage?.invoke(messageId, message, flag) },
                onReportMessage = { message -> onReportMessage?.invoke(message) },
                isWorkoutStyle = { messageStyle == MESSAGE_STYLE_TRAINING }
            )

            // The fallback type reuses the coach-change layout and holder but passes only the
            // style check, so copy, rating and report actions on these rows reach none of the
            // adapter's callbacks.
            VIEW_TYPE_AI_OTHER -> AICoachChangeMessageViewHolder(
                ItemAiChatCoachChangeMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                isWorkoutStyle = { messageStyle == MESSAGE_STYLE_TRAINING }
            )

            // mWelcomeBlock is read once, when the holder is created.
            VIEW_TYPE_WELCOME_CARDS -> WelcomeCardsViewHolder(
                parent.context,
                ItemAiChatWelcomeCardsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                mBlock = mWelcomeBlock
            )

            // onRatingSynced and onBottomAfoot persist card state through
            // requestPersistPlanCardGray and requestPersistPlanBottomAfoot. The executing-plan
            // cache is passed as a getter, so a cache assigned after creation is still seen.
            VIEW_TYPE_AI_PLAN_CREATED_RUNNING -> PlanCreatedRunningWithWeekViewHolder(
                ItemAiChatPlanCreatedRunningBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onCopy = { content , message -> onCopyMessage?.invoke(content, message) },
                onLike = { messageId,message, flag -> onLikeMessage?.invoke(messageId, message, flag) },
                onDislike = { messageId,message, flag -> onDislikeMessage?.invoke(messageId, message, flag) },
                onReport = { message -> onReportMessage?.invoke(message)  },
                onRatingSynced = { id ->
                    requestPersistPlanCardGray(id)
                },
                onBottomAfoot = { messageId, isAfoot ->
                    requestPersistPlanBottomAfoot(messageId, isAfoot)
                },
                getExecutingPlanIdSessionCache = { executingPlanIdSessionCache },
                isTrainingStyle = { messageStyle == MESSAGE_STYLE_TRAINING }
            )

            // Adjusted-plan and terminate-pending cards reuse the created-plan binding with a
            // different holder class.
            VIEW_TYPE_AI_PLAN_ADJUSTED_RUNNING -> PlanAdjustedRunningMessageViewHolder(
                ItemAiChatPlanCreatedRunningBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ),
                    parent,
                    false
                ),
                onCopyMessage = { content, message -> onCopyMessage?.invoke(content, message) },
                onLikeMessage = { messageId, message, flag ->
                    onLikeMessage?.invoke(
                        messageId,
                        message,
                        flag
                    )
                },
                onDislikeMessage = { messageId, message, flag ->
                    onDislikeMessage?.invoke(
                        messageId,
                        message,
                        flag
                    )
                },
                onReportMessage = { message -> onReportMessage?.invoke(message) },
                onRequestPersistPlanCardGray = { id ->
                    requestPersistPlanCardGray(id)
                },
                isWorkoutStyle = { messageStyle == MESSAGE_STYLE_TRAINING }

            )

            // onOpenPlusPlan is wrapped in a lambda, so a later assignment of the property is
            // honoured.
            VIEW_TYPE_AI_LOCK -> AiLockCardViewHolder(
                ItemAiChatLockCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onCopyMessage = { content, message -> onCopyMessage?.invoke(content, message) },
                onLikeMessage = { messageId, message, flag ->
                    onLikeMessage?.invoke(
                        messageId,
                        message,
                        flag
                    )
                },
                onDislikeMessage = { messageId, message, flag ->
                    onDislikeMessage?.invoke(
                        messageId,
                        message,
                        flag
                    )
                },
                onReportMessage = { message -> onReportMessage?.invoke(message) },
                onOpenPlusPlan = { onOpenPlusPlan?.invoke() },
                isWorkoutStyle = { messageStyle == MESSAGE_STYLE_TRAINING }
            )

            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * The header holder has nothing to bind. isCurrentTyping is true only for the streaming
     * message while it is still marked typing; every other row binds as finished text.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LoadingHeaderViewHolder) return
        val index = toMessageIndex(position)
        val message = messages[index]
        val isCurrentTyping = index == currentAIMessagePosition && message.isTyping

        when (holder) {
            is UserMessageViewHolder -> holder.bind(message)
            is AIMessageViewHolder -> {
                // 保存消息索引
                XunLogUtil.e(TAG, "AIMessageViewHolder savedAdapterPosition(messageIndex)=$index")
                // This property receives the message index, not the adapter position; while the
                // header is shown the two differ by one.
                holder.savedAdapterPosition = index
                holder.getTypewriterTextView().typingDelayPerChar = typingDelayPerChar

                markdownRenderer?.let { renderer ->
                    holder.getTypewriterTextView().markdownRenderer = renderer
                }

                // Typing callbacks are installed only for the streaming message. They capture its
                // localMessageId, which completeTypingIfCurrent and notifyTypingStartIfCurrent
                // later compare so that stale holders are ignored.
                if (index == currentAIMessagePosition && message.isTyping) {
                    val localMessageId = message.localMessageId
                    holder.setOnTypingCompleteCallback {
                        completeTypingIfCurrent(
                            expectedLocalMessageId = localMessageId,
                            source = "AIMessageViewHolder"
                        )
                    }
                    holder.setOnTypingStartCallback {
                        notifyTypingStartIfCurrent(localMessageId, "AIMessageViewHolder")
                    }
                }

                // bind runs after the callbacks are set, so any typing start or completion
                // reported during bind reaches the adapter.
                holder.bind(message, isCurrentTyping)
            }
            is AiLockCardViewHolder -> {
                // Lock cards follow the same pattern as AI text rows: index, delay, renderer, then
                // the typing callbacks for the live stream only.
                holder.savedAdapterPosition = index
                holder.typewriterTextView.typingDelayPerChar = typingDelayPerChar
                markdownRenderer?.let { renderer ->
                    holder.typewriterTextView.markdownRenderer = renderer
                }
                if (index == currentAIMessagePosition && message.isTyping) {
                    val localMessageId = message.localMessageId
                    holder.setOnTypingCompleteCallback {
                        completeTypingIfCurrent(
                            expectedLocalMessageId = localMessageId,
                            source = "AiLockCardViewHolder"
                        )
                    }
                    holder.setOnTypingStartCallback {
                        notifyTypingStartIfCurrent(localMessageId, "AiLockCardViewHolder")
                    }
                }
                holder.bind(message, isCurrentTyping)
            }
            is PlanCreateRunningCardViewHolder -> {
                holder.typewriterTextView.typingDelayPerChar = typingDelayPerChar

                markdownRenderer?.let { renderer ->
                    holder.typewriterTextView.markdownRenderer = renderer
                }
                // Computed again on every bind from the current list: true when any AI message
                // follows this card. notifyPlanCardsAboveIfNeeded rebinds the nearest card above a
                // new or changed AI message so that this value is refreshed.
                holder.hasAssistantMessageBelow = hasAssistantMessageBelow(index)
                XunLogUtil.e(TAG, "holder.hasAssistantMessageBelow=${holder.hasAssistantMessageBelow}")
                if (index == currentAIMessagePosition && message.isTyping) {
                    val localMessageId = message.localMessageId
                    holder.setOnTypingCompleteCallback {
                        completeTypingIfCurrent(
                            expectedLocalMessageId = localMessageId,
                            source = "PlanCreateRunningCardViewHolder"
                        )
                    }
                    holder.setOnTypingStartCallback {
                        notifyTypingStartIfCurrent(localMessageId, "PlanCreateRunningCardViewHolder")
                    }
                }
                holder.bind(message, isCurrentTyping)
            }
            is PlanCreatedRunningWithWeekViewHolder -> {
                holder.savedAdapterPosition = index
                holder.typewriterTextView.typingDelayPerChar = typingDelayPerChar

                markdownRenderer?.let { renderer ->
                    holder.typewriterTextView.markdownRenderer = renderer
                }
                holder.hasAssistantMessageBelow = hasAssistantMessageBelow(index)
                if (index == currentAIMessagePosition && message.isTyping) {
                    val localMessageId = message.localMessageId
                    holder.setOnTypingCompleteCallback {
                        completeTypingIfCurrent(
                            expectedLocalMessageId = localMessageId,
                            source = "PlanCreatedRunningWithWeekViewHolder"
                        )
                    }
                    holder.setOnTypingStartCallback {
                        notifyTypingStartIfCurrent(localMessageId, "PlanCreatedRunningWithWeekViewHolder")
                    }
                }
                holder.bind(message, isCurrentTyping)
            }
            is PlanAdjustedRunningMessageViewHolder -> {
                holder.savedAdapterPosition = index
                holder.getTypewriterTextView().typingDelayPerChar = typingDelayPerChar

                markdownRenderer?.let { renderer ->
                    holder.getTypewriterTextView().markdownRenderer = renderer
                }
                holder.hasAssistantMessageBelow = hasAssistantMessageBelow(index)
                XunLogUtil.e(TAG, "holder.hasAssistantMessageBelow3=${holder.hasAssistantMessageBelow}")
                if (index == currentAIMessagePosition && message.isTyping) {
                    val localMessageId = message.localMessageId
                    holder.setOnTypingCompleteCallback {
                        completeTypingIfCurrent(
                            expectedLocalMessageId = localMessageId,
                            source = "PlanAdjustedRunningMessageViewHolder"
                        )
                    }
                    holder.setOnTypingStartCallback {
                        notifyTypingStartIfCurrent(localMessageId, "PlanAdjustedRunningMessageViewHolder")
                    }
                }
                holder.bind(message, isCurrentTyping)
            }
            is AICoachChangeMessageViewHolder -> {
                // 保存消息索引
                holder.savedAdapterPosition = index
                // AI_OTHER rows also reach this branch, because they use the same holder class as
                // coach-change rows.
                holder.typewriterTextView.typingDelayPerChar = typingDelayPerChar

                markdownRenderer?.let { renderer ->
                    holder.typewriterTextView.markdownRenderer = renderer
                }

                if (index == currentAIMessagePosition && message.isTyping) {
                    val localMessageId = message.localMessageId
                    holder.setOnTypingCompleteCallback {
                        completeTypingIfCurrent(
                            expectedLocalMessageId = localMessageId,
                            source = "AICoachChangeMessageViewHolder"
                        )
                    }
                    holder.setOnTypingStartCallback {
                        notifyTypingStartIfCurrent(localMessageId, "AICoachChangeMessageViewHolder")
                    }
                }

                holder.bind(message, isCurrentTyping)
            }
            is WelcomeCardsViewHolder -> {
                // Welcome cards receive no typing state, delay, renderer or callbacks from the
                // adapter.
                holder.bind(message)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Empty payloads mean a full bind, which is what a plain notifyItemChanged produces.
        if (payloads.isEmpty()) {
            // 没有payload，执行完整绑定
            onBindViewHolder(holder, position)
            return
        }

        // 检查是否是内容更新
        if (payloads[0] == "content_update") {
            // Only payloads[0] is examined; any further payloads merged for the same row are
            // ignored. For content_update, AI text and coach-change holders update their text in
            // place and keep their typewriter state, while every other holder is fully rebound.
            if (holder is LoadingHeaderViewHolder) return
            val index = toMessageIndex(position)
            val message = messages[index]
            val isCurrentTyping = index == currentAIMessagePosition && message.isTyping
            
            when (holder) {
                is AIMessageViewHolder -> {
                    holder.updateContentOnly(message.content, isCurrentTyping,message.statusState)
                }
                is AICoachChangeMessageViewHolder -> {
                    holder.updateContentOnly(message.content, isCurrentTyping,message.statusState)
                }
                is AiLockCardViewHolder -> {
                    onBindViewHolder(holder, position)
                }
                is PlanCreatedRunningWithWeekViewHolder -> {
                    onBindViewHolder(holder, position)
                }
                is PlanAdjustedRunningMessageViewHolder -> {
                    onBindViewHolder(holder, position)
                }

                else -> {
                    onBindViewHolder(holder, position)
                }
            }
            return
        }

        // 检查是否是 rating 更新
        if (payloads[0] == "rating_update") {
            // rating_update comes from updateMessageRating and refreshes only the rating buttons;
            // user rows and indices outside the list are skipped.
            if (holder is LoadingHeaderViewHolder) return
            
            val index = toMessageIndex(position)
            // 首先检查索引是否有效
            if (index < 0 || index >= messages.size) {
                return
            }
            // 检查消息是否存在且不是用户消息
            val message = messages[index]
            if (message.isUser) {
                return
            }
            
            when (holder) {
                is AIMessageViewHolder -> {
                    holder.updateRatingButtons(message.rating)
                }
                is AICoachChangeMessageViewHolder -> {
                    holder.updateRatingButtons(message.rating)
                }
                is AiLockCardViewHolder -> {
                    holder.updateRatingButtons(message.rating)
                }
                is PlanCreatedRunningWithWeekViewHolder -> {
                    holder.updateRatingButtons(message.rating)
                }
                is PlanAdjustedRunningMessageViewHolder -> {
                    holder.updateRatingButtons(message.rating)
                }

                else -> {
                }
            }
            return
        }
        // 举报状态更新：只刷新举报入口的显示
        if (payloads[0] == "report_update") {
            // report_update comes from updateMessageReported and refreshes only the report entry;
            // holder types not listed below ignore it.
            if (holder is LoadingHeaderViewHolder) return
            val index = toMessageIndex(position)
            if (index < 0 || index >= messages.size) return
            val message = messages[index]
            when (holder) {
                is AIMessageViewHolder -> holder.updateReportVisibility(message)
                is AICoachChangeMessageViewHolder -> holder.updateReportVisibility(message)
                is AiLockCardViewHolder -> holder.updateReportVisibility(message)
                is PlanCreatedRunningWithWeekViewHolder -> holder.updateReportVisibility(message)
                is PlanAdjustedRunningMessageViewHolder  -> holder.updateReportVisibility(message)
                else -> {}
            }
            return
        }

        // 其他payload类型也执行完整绑定
        onBindViewHolder(holder, position)
    }

    /**
     * 将指定 AI 消息标记为计划卡已置灰，并回调持久化
     */
    fun requestPersistPlanCardGray(messageId: String) {
        // The three requestPersist* methods work the same way. Each trims the id and finds the
        // first non-user message with that trimmed messageId. It skips the write if the flag
        // already holds the target value, otherwise stores a copy with updated opaque metadata and
        // passes it to onPersistPlanCardGray. No notify is issued, so these calls do not rebind
        // the row.
        val id = messageId.trim()
        if (id.isEmpty()) return
        var idx = -1
        messages.forEachIndexed { i, m ->
            if (idx >= 0) return@forEachIndexed
            if (m.messageId.trim() == id && !m.isUser) {
                idx = i
            }
        }
        if (idx < 0) return
        val m = messages[idx]
        // Already set: return, so the callback fires once per message even if the holder reports
        // repeatedly.
        if (m.opaqueMetadata?.planCardGrayPersisted == true) return
        // A message without opaque metadata gets a new AiChatOpaqueMetadata with only this flag
        // set.
        val nextOpaque = (m.opaqueMetadata ?: AiChatOpaqueMetadata())
            .copy(planCardGrayPersisted = true)
        val updated = m.copy(opaqueMetadata = nextOpaque)
        messages[idx] = updated
        onPersistPlanCardGray?.invoke(updated)
        XunLogUtil.e(TAG, "requestPersistPlanCardGray: messageId=$id 会话id=${updated.conversationId} 内容=${updated.content}")
    }

    /**
     * Unlike the gray flag, this flag can change in both directions. Example: reporting true and
     * then false persists twice, while reporting true and then true persists once.
     */
    fun requestPersistPlanBottomAfoot(messageId: String, isAfoot: Boolean) {
        val id = messageId.trim()
        if (id.isEmpty()) return
        var idx = -1
        messages.forEachIndexed { i, m ->
            if (idx >= 0) return@forEachIndexed
            if (m.messageId.trim() == id && !m.isUser) {
                idx = i
            }
        }
        if (idx < 0) return
        val m = messages[idx]
        if (m.opaqueMetadata?.planBottomAfoot == isAfoot) return // 状态没变，不重复触发
        val nextOpaque = (m.opaqueMetadata ?: AiChatOpaqueMetadata())
            .copy(planBottomAfoot = isAfoot)
        val updated = m.copy(opaqueMetadata = nextOpaque)
        messages[idx] = updated
        onPersistPlanCardGray?.invoke(updated)
        XunLogUtil.e(TAG, "requestPersistPlanBottomAfoot: messageId=$id isAfoot=$isAfoot")
    }

    /**
     * Same pattern, for the planTrainSynced flag reported by AIMessageViewHolder; once set, it is
     * never written again.
     */
    fun requestPersistPlanTrainSynced(messageId: String) {
        val id = messageId.trim()
        if (id.isEmpty()) return
        var idx = -1
        messages.forEachIndexed { i, m ->
            if (idx >= 0) return@forEachIndexed
            if (m.messageId.trim() == id && !m.isUser) {
                idx = i
            }
        }
        if (idx < 0) return
        val m = messages[idx]
        if (m.opaqueMetadata?.planTrainSynced == true) return
        val nextOpaque = (m.opaqueMetadata ?: AiChatOpaqueMetadata())
            .copy(planTrainSynced = true)
        val updated = m.copy(opaqueMetadata = nextOpaque)
        messages[idx] = updated
        // Shares onPersistPlanCardGray with the other two plan-card flags; the receiver gets the
        // whole updated message, not only the flag.
        onPersistPlanCardGray?.invoke(updated)
        XunLogUtil.e(TAG, "requestPersistPlanTrainSynced: messageId=$id")
    }

    /**
     * Example: 5 messages with the header shown gives 6 items.
     */
    override fun getItemCount(): Int = messages.size + if (showLoadingHeader) 1 else 0

    /**
     * Returns true if there exists an assistant (non-user) message after
     * [currentMessageIndex] in the current list.
     */
    private fun hasAssistantMessageBelow(currentMessageIndex: Int): Boolean {
        // Example: with messages [plan card, user, AI], index 0 returns true, index 1 returns
        // true, and index 2 returns false because nothing follows the last entry.
        if (currentMessageIndex + 1 !in messages.indices) return false
        return messages.subList(currentMessageIndex + 1, messages.size)
            .any { !it.isUser }
    }

    /**
     * Example with the header shown: adapter position 3 is message index 2, and message index 0 is
     * adapter position 1. Without the header both mappings are the identity.
     */
    private fun toMessageIndex(adapterPosition: Int): Int =
        if (showLoadingHeader) adapterPosition - 1 else adapterPosition

    private fun toAdapterPosition(messageIndex: Int): Int =
        if (showLoadingHeader) messageIndex + 1 else messageIndex

    /**
     * 查找是否已存在对应的 AI 消息
     * @param messageId 要查找的消息ID
     * @param content 未使用
     * @return 找到的消息索引（在 messages 列表中的位置），未找到返回 -1
     */
    private fun findExistingAIMessageIndex(messageId: String, content: String = ""): Int {
        // 方式1：通过 messageId 精确匹配
        messages.forEachIndexed { index, message ->
            if (!message.isUser && messageId.isNotEmpty() && message.messageId == messageId) {
                // An exact id match wins, and the first matching AI message from the top is
                // returned. A non-empty id that matches nothing gives -1 without the fallback
                // below.
                return index
            }
        }
        
        // 方式2：messageId 为空时，取最后一条 AI 消息
        if (messageId.isEmpty()) {
            // With an empty id, the most recent AI message is treated as the target.
            val lastAIMessage = messages.findLast { !it.isUser }
            if (lastAIMessage != null) {
                return messages.indexOf(lastAIMessage)
            }
        }
        
        return -1
    }
    
    /**
     * 合并消息内容，处理重复事件
     * @param newContent 新的完整内容
     * @param existingContent 已存在的消息内容
     * @return 合并后的内容
     */
    private fun mergeMessageContent(newContent: String, existingContent: String): String {
        // 情况1：新内容为空，直接返回已存在内容
        if (newContent.isEmpty()) {
            return existingContent
        }

        // 情况2：已存在内容为空，直接返回新内容
        if (existingContent.isEmpty()) {
            return newContent
        }

        // 情况3：新内容比已存在内容长，直接使用新内容
        if (newContent.length > existingContent.length) {
            // Example: existing "abc" with new "abcd" gives "abcd"; new "abx" (same length) or
            // "ab" keeps "abc". An equal-length or shorter event never replaces text already held.
            return newContent
        }
        // 情况4：其余情况保留已存在内容

        return existingContent
    }

    // ==================== 欢迎卡片相关方法 ====================

    /**
     * 创建欢迎卡片消息
     * @param conversationId 会话ID（用于绑定到当前会话）
     * @param welcomeContent 欢迎文案
     */
    fun createWelcomeCardsMessage(
        conversationId: String = "",
        welcomeContent: String? = null
    ): AIChatMessage {
        // The fixed localMessageId and the timestamp-suffixed messageId mean welcome cards cannot
        // be matched by id, so insertHistoryMessages compares them by type and content. The
        // message is only returned here, not added to the list.
        val content = welcomeContent ?: ""
        return AIChatMessage(
            localMessageId = "welcome_cards",
            isUser = false,
            content = content,
            welcomeContent = content,
            timestamp = System.currentTimeMillis(),
            isTyping = false,
            sendStatus = MessageSendStatus.SUCCESS,
            messageId = "welcome_cards_${System.currentTimeMillis()}",
            type = MessageType.WELCOME_CARDS,
            conversationId = conversationId
        )
    }

    
    /**
     * 创建用户消息对象
     */
    private fun createUserMessage(
        content: String,
        metadata: AiChatMessageMetadata? = null,
        opaqueMetadata: AiChatOpaqueMetadata? = null
    ): AIChatMessage {
        // Starts as SENDING until the caller changes it with markMessageAsSuccess or
        // markMessageAsFailed. localMessageId and messageId come from two separate clock reads.
        return AIChatMessage(
            content = content,
            timestamp = System.currentTimeMillis(),
            isUser = true,
            sendStatus = MessageSendStatus.SENDING,
            localMessageId = System.currentTimeMillis().toString(),
            messageId = System.currentTimeMillis().toString(),
            type = MessageType.USER,
            metadata = metadata,
            opaqueMetadata = opaqueMetadata
        )
    }
    
    /**
     * 创建状态消息
     */
    private fun createStatusMessage(
        statusState: StatusState?,
        statusText: String? = null,
        metadata: AiChatMessageMetadata? = null
    ): AIChatMessage {
        // A non-null statusState on a non-user row is what clearStatusMessages and
        // addAIMessageFromMeta look for. The content is statusText, or empty when none is given.
        return AIChatMessage(
            content = statusText ?: "",
            timestamp = System.currentTimeMillis(),
            isUser = false,
            isTyping = false,
            localMessageId = "local_ai_status_${System.currentTimeMillis()}",
            type = MessageType.AI_TEXT,
            statusState = statusState,
            metadata = metadata
        )
    }

    // ==================== 状态条相关方法 ====================

    /**
     * 清除所有状态消息
     */
    private fun clearStatusMessages() {
        // Every non-user message with a non-null statusState, other than the streaming message, is
        // removed. Removal runs from the highest index down so that earlier removals do not shift
        // indices still waiting to be removed.
        val indicesToRemove = messages.mapIndexedNotNull { index, msg ->
            index.takeIf { !msg.isUser && msg.statusState != null && index != currentAIMessagePosition }
        }.reversed()
        
        // Example: status rows at indices 1 and 4 with currentAIMessagePosition 5. Removing 4
        // moves the pointer to 4, then removing 1 moves it to 3, so it still points at the same
        // message.
        indicesToRemove.forEach { index ->
            messages.removeAt(index)
            notifyItemRemovedSafe(toAdapterPosition(index))
            if (currentAIMessagePosition > index) {
                currentAIMessagePosition--
            }
        }
    }

    /**
     * 更新当前AI消息位置与内容，并按需重置打字机
     */
    private fun updateCurrentAIMessageState(position: Int, content: String) {
        // previousPosition is kept so that, when another message becomes current, the holder that
        // was streaming before can be reset.
        val previousPosition = currentAIMessagePosition
        currentAIMessagePosition = position
        currentAIMessageContent = content
        XunLogUtil.e(TAG, "updateCurrentAIMessageState: position=$position, content长度=${content.length}, previousPosition=$previousPosition")

        // 如果位置变化，重置之前正在打字的 TypewriterTextView
        if (previousPosition != position && previousPosition >= 0 && previousPosition < messages.size) {
            // Only holders that are currently laid out can be found. An off-screen previous row is
            // simply bound later with isCurrentTyping false.
            val previousAdapterPosition = toAdapterPosition(previousPosition)
            val existingViewHolder = recyclerView?.findViewHolderForAdapterPosition(previousAdapterPosition)
            if (existingViewHolder is AIMessageViewHolder) {
                XunLogUtil.e(TAG, "updateCurrentAIMessageState: 重置之前的 TypewriterTextView，位置=$previousPosition")
                existingViewHolder.resetTypewriter()
            } else if (existingViewHolder is PlanCreatedRunningWithWeekViewHolder) {
                XunLogUtil.e(TAG, "updateCurrentAIMessageState: 重置之前的 PlanCreatedRunningWithWeekViewHolder TypewriterTextView，位置=$previousPosition")
                existingViewHolder.resetTypewriter()
            } else if (existingViewHolder is PlanAdjustedRunningMessageViewHolder) {
                XunLogUtil.e(TAG, "updateCurrentAIMessageState: 重置之前的 PlanAdjustedRunningMessageViewHolder TypewriterTextView，位置=$previousPosition")
                existingViewHolder.resetTypewriter()
            }
        }

        // 如果内容为空，立即重置当前 TypewriterTextView
        if (content.isEmpty()) {
            // With empty content, for example a new status row, the holder at the new position is
            // reset before any chunk arrives. Only the three holder types checked here are reset.
            val adapterPosition = toAdapterPosition(position)
            val existingViewHolder = recyclerView?.findViewHolderForAdapterPosition(adapterPosition)
            if (existingViewHolder is AIMessageViewHolder) {
                XunLogUtil.e(TAG, "updateCurrentAIMessageState: 重置当前 TypewriterTextView（内容为空），位置=$position")
                existingViewHolder.resetTypewriter()
            } else if (existingViewHolder is PlanCreatedRunningWithWeekViewHolder) {
                XunLogUtil.e(TAG, "updateCurrentAIMessageState: 重置当前 PlanCreatedRunningWithWeekViewHolder TypewriterTextView（内容为空），位置=$position")
                existingViewHolder.resetTypewriter()
            } else if (existingViewHolder is PlanAdjustedRunningMessageViewHolder) {
                XunLogUtil.e(TAG, "updateCurrentAIMessageState: 重置当前 PlanAdjustedRunningMessageViewHolder TypewriterTextView（内容为空），位置=$position")
                existingViewHolder.resetTypewriter()
            }
        } else {
            // 内容不为空时不重置，由 bind 或 appendText 处理
            XunLogUtil.e(TAG, "updateCurrentAIMessageState: 内容不为空，不重置 TypewriterTextView，等待 bind 或 appendText 处理")
        }
    }

    // ==================== 公共方法：消息管理 ====================

    /**
     * 添加用户消息
     */
    fun addUserMessage(
        content: String,
        metadata: AiChatMessageMetadata? = null,
        opaqueMetadata: AiChatOpaqueMetadata? = null
    ): Int {
        // Returns the message index that updateMessageSendStatus and the mark methods expect;
        // while the header is shown the adapter position is one higher.
        val message = createUserMessage(content, metadata, opaqueMetadata)
        messages.add(message)
        val position = messages.size - 1
        notifyItemInsertedSafe(toAdapterPosition(position))
        XunLogUtil.e(TAG, "添加用户消息: $content, position: ${toAdapterPosition(position)}, messageIndex: $position")
        return position
    }

    /**
     * Appends a prebuilt message as given: the SENDING defaults of createUserMessage are not
     * applied, and isUser is not checked.
     */
    fun addUserMessage(message: AIChatMessage): Int {
        messages.add(message)
        val position = messages.size - 1
        notifyItemInsertedSafe(toAdapterPosition(position))
        return position
    }

    fun updateMessageSendStatus(position: Int, status: MessageSendStatus) {
        // The position is a message index. Non-user rows and out-of-range indices are ignored
        // without any notice.
        if (position >= 0 && position < messages.size) {
            val message = messages[position]
            if (message.isUser) {
                val updatedMessage = message.copy(sendStatus = status)
                messages[position] = updatedMessage
                notifyItemChangedSafe(toAdapterPosition(position))
            }
        }
    }

    fun updateMessageAt(position: Int, updatedMessage: AIChatMessage) {
        if (position >= 0 && position < messages.size) {
            // The old type is read before the entry is overwritten so that a layout change is
            // detected, as in applyStreamCategoryToMessageAt.
            val oldType = resolveViewTypeForMessage(messages[position])
            messages[position] = updatedMessage
            val newType = resolveViewTypeForMessage(updatedMessage)
            val adapterPos = toAdapterPosition(position)
            if (oldType == newType) {
                notifyItemChangedSafe(adapterPos, null)
            } else {
                notifyItemRemovedSafe(adapterPos)
                notifyItemInsertedSafe(adapterPos)
            }
            // A new or changed AI message can change hasAssistantMessageBelow for the plan card
            // above it, so that card is rebound.
            if (!updatedMessage.isUser) {
                notifyPlanCardsAboveIfNeeded(position)
            }
        }
    }
    // 更新当前流式消息的累积内容
    fun updateCurrentAIMessageContent(content: String) {
        // Only the accumulated text changes. The list entry and the view stay as they are until
        // clearStatusBar or finishTyping copies this text in, and appendToAIMessage uses it as the
        // base for later diffs.
        if (currentAIMessagePosition in messages.indices) {
            currentAIMessageContent = content
        }
    }
    fun updateMessageRating(position: Int, rating: String?) {
        if (position >= 0 && position < messages.size) {
            // rating is changed on the existing object rather than through copy, so a list
            // returned earlier by getMessages, which holds the same objects, also shows the new
            // rating.
            messages[position].rating = rating
            val adapterPosition = toAdapterPosition(position)
            XunLogUtil.e(
                TAG,
                "updateMessageRating: position=$position, rating=$rating, clickPOs=$adapterPosition"
            )
            notifyItemChangedSafe(adapterPosition, "rating_update") // 使用 payload 来只更新点赞状态
        }
    }

    /**
     * 举报成功后更新本地 metadata，并通知列表刷新举报状态。
     */
    fun updateMessageReported(position: Int) {
        // mergeMessageReported receives the old metadata and 1. The result replaces the metadata,
        // and only the report entry is refreshed through the report_update payload.
        if (position !in messages.indices) return
        val message = messages[position]
        val patched = message.copy(
            metadata = mergeMessageReported(message.metadata, 1)
        )
        messages[position] = patched
        notifyItemChangedSafe(toAdapterPosition(position), "report_update")
    }

    /**
     * Takes the adapter position reported by UserMessageViewHolder and converts it for the list
     * lookup, while the notify uses the adapter position as received. Only user messages expand or
     * collapse.
     */
    fun toggleMessageExpand(position: Int) {
        val index = toMessageIndex(position)
        if (index >= 0 && index < messages.size) {
            val message = messages[index]
            if (message.isUser) {
                val updatedMessage = message.copy(isExpanded = !message.isExpanded)
                messages[index] = updatedMessage
                notifyItemChangedSafe(position)
            }
        }
    }

    fun markMessageAsFailed(position: Int) {
        updateMessageSendStatus(position, MessageSendStatus.FAILED)
    }

    fun markMessageAsSuccess(position: Int) {
        updateMessageSendStatus(position, MessageSendStatus.SUCCESS)
    }

    /**
     * When the streaming message itself is removed, the stream pointer and text are cleared. When
     * an AI message above it is removed, the pointer moves down by one so it keeps addressing the
     * same message.
     */
    fun removeMessage(position: Int): AIChatMessage? {
        return if (position >= 0 && position < messages.size) {
            val removed = messages[position]
            messages.removeAt(position)
            notifyItemRemovedSafe(toAdapterPosition(position))
            if (!removed.isUser) {
                if (currentAIMessagePosition == position) {
                    currentAIMessagePosition = -1
                    currentAIMessageContent = ""
                } else if (currentAIMessagePosition > position) {
                    currentAIMessagePosition--
                }
            }
            removed
        } else null
    }

    fun addAIMessageFromMeta(message: AIChatMessage) {
        // Example: " abc " becomes "abc", and a blank id becomes the current time in milliseconds
        // as a string, so findExistingAIMessageIndex receives a non-empty id from this method.
        val normalizedMessageId = message.messageId.trim().takeIf { it.isNotEmpty() }
            ?: System.currentTimeMillis().toString()
        val incomingMessage = if (normalizedMessageId != message.messageId) {
            message.copy(messageId = normalizedMessageId)
        } else {
            message
        }
        XunLogUtil.e(TAG, "addAIMessageFromMeta: messageId=${incomingMessage.messageId}, content长度=${incomingMessage.content.length} ==========")

        // Finds the first AI message with a status, searching from the top. Its statusState is
        // carried onto the reply, so the status stays visible when the reply replaces the
        // standalone status row.
        var statusStateMessageIndex = -1
        for (index in messages.indices) {
            val item = messages[index]
            if (!item.isUser && item.statusState != null) {
                statusStateMessageIndex = index
                break
            }
        }
        val statusState: StatusState? = if (statusStateMessageIndex >= 0) {
            val statusMsg = messages[statusStateMessageIndex]
            XunLogUtil.e(TAG, "addAIMessageFromMeta: 找到状态条消息，位置=$statusStateMessageIndex, statusState=${statusMsg.statusState}")
            statusMsg.statusState
        } else {
            XunLogUtil.e(TAG, "addAIMessageFromMeta: 未找到状态条消息，使用默认THINKING")
            // With no status row, the reply still starts as THINKING; clearStatusBar, finishTyping
            // or completeTypingIfCurrent clears it later.
            StatusState.THINKING
        }

        val existingIndex = findExistingAIMessageIndex(incomingMessage.messageId, incomingMessage.content)
        XunLogUtil.e(TAG, "addAIMessageFromMeta: existingIndex=$existingIndex")

        if (existingIndex >= 0) {
            val existing = messages[existingIndex]
            // Content is merged by length rather than replaced, so a meta event with shorter text
            // cannot shrink text that was already streamed.
            val mergedContent = mergeMessageContent(incomingMessage.content, existing.content)
            // A status already on the existing message wins over the one found in the list.
            val finalStatusState = existing.statusState ?: statusState
            XunLogUtil.e(TAG, "addAIMessageFromMeta: 更新已存在的AI消息，existingStatusState=${existing.statusState}, finalStatusState=$finalStatusState")
            val mergedMetadata = AiChatMessageMetadataCodec.mergeMetadata(existing.metadata, incomingMessage.metadata)
            // All other fields come from the incoming message. Opaque metadata falls back to the
            // existing value when the event carries none, so locally persisted plan-card flags are
            // kept.
            val updatedMessage = incomingMessage.copy(
                content = mergedContent,
                statusState = finalStatusState,
                metadata = mergedMetadata,
                opaqueMetadata = incomingMessage.opaqueMetadata ?: existing.opaqueMetadata

            )
            messages[existingIndex] = updatedMessage
            // The merged message becomes the streaming message even when it is not the last row.
            updateCurrentAIMessageState(existingIndex, mergedContent)
            notifyItemChangedSafe(toAdapterPosition(existingIndex))
            notifyPlanCardsAboveIfNeeded(existingIndex)
            XunLogUtil.e(TAG, "addAIMessageFromMeta: ✅ 已更新AI消息，messageId=${incomingMessage.messageId}, content长度=${mergedContent.length}, statusState=$finalStatusState")
        } else {
            // A new reply is appended at the end and becomes the streaming message, carrying the
            // inherited status.
            val aiMessage = incomingMessage.copy(statusState = statusState)
            messages.add(aiMessage)
            val position = messages.size - 1
            updateCurrentAIMessageState(position, incomingMessage.content)
            notifyItemInsertedSafe(toAdapterPosition(position))
            notifyPlanCardsAboveIfNeeded(position)
            XunLogUtil.e(TAG, "addAIMessageFromMeta: ✅ 已创建AI消息，位置=$position, statusState=$statusState")

            // If the new row has no holder yet, the message is marked typing and rebound, so
            // onBindViewHolder binds it with isCurrentTyping true. If a holder is found, the full
            // content goes straight into its typewriter.
            if (incomingMessage.content.isNotEmpty()) {
                XunLogUtil.e(TAG, "addAIMessageFromMeta: 设置完整文字到 TypewriterTextView")
                val viewHolder = recyclerView?.findViewHolderForAdapterPosition(toAdapterPosition(position))
                if (viewHolder != null) {
                    if (viewHolder is AIMessageViewHolder) {
                        viewHolder.getTypewriterTextView().setTextWithTypewriter(incomingMessage.content)
                    } else if (viewHolder is PlanCreateRunningCardViewHolder) {
                        viewHolder.typewriterTextView.setTextWithTypewriter(incomingMessage.content)
                    } else if (viewHolder is PlanCreatedRunningWithWeekViewHolder) {
                        viewHolder.typewriterTextView.setTextWithTypewriter(incomingMessage.content)
                    } else {
                        updateTextViewDirectly(toAdapterPosition(position), incomingMessage.content, true, incomingMessage.statusState)
                    }
                } else {
                    messages[position] = aiMessage.copy(isTyping = true)
                    notifyItemChangedSafe(toAdapterPosition(position))
                }
            }
        }

        // Runs after the reply is in place, so clearStatusMessages, which skips
        // currentAIMessagePosition, removes the standalone status rows but keeps the reply.
        // Example: [user, status] plus a new reply gives [user, status, reply] with current 2; the
        // status row is then removed and current becomes 1.
        if (statusStateMessageIndex >= 0) {
            XunLogUtil.e(TAG, "addAIMessageFromMeta: 清除独立的状态条消息，位置=$statusStateMessageIndex")
            clearStatusMessages()
        } else {
            XunLogUtil.e(TAG, "addAIMessageFromMeta: 无需清除状态条消息")
        }

        requestScrollToBottom()
    }

    /** 通知上方最近的一张计划卡片刷新 */
    private fun notifyPlanCardsAboveIfNeeded(belowMessageIndex: Int) {
        // Scans upward from the row just above and rebinds only the nearest plan card. Example:
        // plan card at 2, user at 3, new AI message at 4: index 3 is skipped, index 2 is rebound
        // and the scan stops.
        for (i in (belowMessageIndex - 1) downTo 0) {
            if (i !in messages.indices) break
            val vt = resolveViewTypeForMessage(messages[i])
            if (vt == VIEW_TYPE_AI_PLAN_CREATE_RUNNING ||
                vt == VIEW_TYPE_AI_PLAN_CREATED_RUNNING ||
                vt == VIEW_TYPE_AI_PLAN_ADJUSTED_RUNNING
            ) {
                notifyItemChangedSafe(toAdapterPosition(i))
                break
            }
        }

    }

    /**
     * 追加内容到当前AI消息，优先直接写入可见 ViewHolder 的打字机，
     * 找不到 ViewHolder 时刷新该 item 并在下一帧重试
     */
    fun appendToAIMessage(newContent: String, type: MessageType = MessageType.AI_TEXT) {
        // Empty chunks change nothing and do not request a scroll.
        if (newContent.isEmpty()) {
            return
        }
        // Chunks that arrive before addAIMessageFromMeta has created the reply are dropped, not
        // buffered.
        if (currentAIMessagePosition !in messages.indices || messages[currentAIMessagePosition].isUser) {
            XunLogUtil.e(TAG, "appendToAIMessage: ⚠️ meta事件还没到达，等待meta事件创建消息。当前AI消息位置: $currentAIMessagePosition, 消息数量: ${messages.size}")
            return
        }
        val aiMessage = messages[currentAIMessagePosition]

        val currentLength = currentAIMessageContent.length
        val currentContentPreview = currentAIMessageContent.take(50)
        // appendContent decides whether the chunk is a cumulative snapshot, a delta or a
        // duplicate; null means there is nothing new to show.
        val updatedContent = appendContent(currentAIMessageContent, newContent) ?: run {
            XunLogUtil.e(TAG, "appendToAIMessage: ❌ appendContent返回null，未更新")
            return
        }

        currentAIMessageContent = updatedContent
        // isTyping is set here, so later binds treat this row as the live stream.
        val updatedMessage = aiMessage.copy(content = updatedContent, isTyping = true)
        messages[currentAIMessagePosition] = updatedMessage

        val messageIndex = currentAIMessagePosition
        val adapterPosition = toAdapterPosition(messageIndex)
        val viewHolder = recyclerView?.findViewHolderForAdapterPosition(adapterPosition)
        // A visible holder receives the text directly instead of being rebound for every chunk.
        // currentLength is the length before this chunk and is passed on to the typewriter logic.
        if (viewHolder != null) {
            when (viewHolder) {
                is AIMessageViewHolder -> {
                    applyStreamingContentToTypewriter(viewHolder.getTypewriterTextView(), updatedContent, currentLength)
                }
                is PlanCreatedRunningWithWeekViewHolder -> {
                    applyStreamingContentToTypewriter(viewHolder.typewriterTextView, updatedContent, currentLength)
                }
                is PlanAdjustedRunningMessageViewHolder -> {
                    applyStreamingContentToTypewriter(viewHolder.getTypewriterTextView(), updatedContent, currentLength)
                }
                is PlanCreateRunningCardViewHolder -> {
                    viewHolder.updateStreamingPreamble(updatedContent, isTyping = true, statusState = updatedMessage.statusState)
                }
                else -> {
                    XunLogUtil.e(TAG, "appendToAIMessage: ⚠️ 非 AIMessageViewHolder，使用旧方法")
                    updateTextViewDirectly(adapterPosition, updatedContent, true, updatedMessage.statusState)
                }
            }
        } else {
            XunLogUtil.e(TAG, "appendToAIMessage: ❌ 未找到 ViewHolder，已更新消息数据，等待绑定")
            // With no holder, the row is rebound from the updated message. Once the posted call
            // runs, the write is tried again if a holder has appeared by then.
            notifyItemChanged(adapterPosition)
            recyclerView?.post {
                val viewHolderAfterRebind = recyclerView?.findViewHolderForAdapterPosition(adapterPosition)
                if (viewHolderAfterRebind != null) {
                    XunLogUtil.e(TAG, "appendToAIMessage: post 重试写入 ViewHolder")
                    applyStreamingContentToViewHolder(viewHolderAfterRebind, updatedContent, currentLength, aiMessage, adapterPosition)
                }
            }
        }
        requestScrollToBottom()
    }

    /** 将流式内容写入 ViewHolder（AIMessageViewHolder / PlanCreatedRunningWithWeekViewHolder / PlanAdjustedRunningMessageViewHolder 用 typewriter，其余用 updateTextViewDirectly） */
    private fun applyStreamingContentToViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        updatedContent: String,
        currentLength: Int,
        updatedMessage: AIChatMessage,
        adapterPosition: Int
    ) {
        when (viewHolder) {
            is AIMessageViewHolder -> {
                applyStreamingContentToTypewriter(viewHolder.getTypewriterTextView(), updatedContent, currentLength)
            }
            is PlanCreatedRunningWithWeekViewHolder -> {
                applyStreamingContentToTypewriter(viewHolder.typewriterTextView, updatedContent, currentLength)
            }
            is PlanAdjustedRunningMessageViewHolder -> {
                applyStreamingContentToTypewriter(viewHolder.getTypewriterTextView(), updatedContent, currentLength)
            }
            is PlanCreateRunningCardViewHolder -> {
                viewHolder.updateStreamingPreamble(updatedContent, isTyping = true, statusState = updatedMessage.statusState)
            }
            else -> {
                XunLogUtil.e(TAG, "appendToAIMessage: ⚠️ 非 AIMessageViewHolder，使用旧方法")
                updateTextViewDirectly(adapterPosition, updatedContent, true, updatedMessage.statusState)
            }
        }
    }

    private fun applyStreamingContentToTypewriter(
        typewriter: TypewriterTextView,
        updatedContent: String,
        currentLength: Int
    ) {
        // Compares against the typewriter's own buffer rather than the list, because the holder
        // may already hold text from an earlier bind or write.
        val bufferLength = typewriter.getBufferLength()
        val displayedLength = typewriter.displayedLength
        XunLogUtil.e(TAG, "appendToAIMessage: ✅ 写入 ViewHolder，文字池长度=$bufferLength, 已显示=$displayedLength")
        // Example with currentLength 5 and a buffer of 5: an update of length 11 appends its last
        // 6 characters. With an empty buffer, all 11 characters are set. With a buffer of 12,
        // longer than the update, nothing is written.
        when {
            updatedContent.length <= currentLength -> {
                XunLogUtil.e(TAG, "appendToAIMessage: 完整内容替换，设置完整文字到 TypewriterTextView")
                typewriter.setTextWithTypewriter(updatedContent)
            }
            bufferLength == 0 -> {
                XunLogUtil.e(TAG, "appendToAIMessage: 文字池为空（第一次），设置完整内容，长度=${updatedContent.length}")
                typewriter.setTextWithTypewriter(updatedContent)
            }
            updatedContent.length > bufferLength -> {
                val deltaContent = updatedContent.substring(bufferLength)
                XunLogUtil.e(TAG, "appendToAIMessage: 文字池已有内容（长度=$bufferLength），追加增量文字，长度=${deltaContent.length}")
                typewriter.appendText(deltaContent)
            }
            else -> {
                XunLogUtil.e(TAG, "appendToAIMessage: 跳过追加（updatedContent长度=${updatedContent.length} <= 文字池长度=$bufferLength）")
            }
        }
    }

    private fun appendContent(currentContent: String, newContent: String): String? {
        return when {
            // Example with current "Hello": "Hello" gives null (duplicate); "Hello world" gives
            // "Hello world" (cumulative snapshot); "Hel" gives null (older snapshot); " there"
            // gives "Hello there" (delta). With empty current text, any non-empty chunk is
            // returned unchanged.
            newContent == currentContent -> null
            newContent.startsWith(currentContent) && newContent.length > currentContent.length -> newContent
            currentContent.startsWith(newContent) && newContent.length < currentContent.length -> null
            else -> currentContent + newContent
        }
    }

    /**
     * 更新AI消息的状态；当前没有AI消息时新增一条状态消息
     */
    fun updateStatusState(statusState: StatusState, statusText: String? = null) {
        // When an AI message is live, the status is written onto it, and statusText, if given,
        // replaces its content.
        if (currentAIMessagePosition in messages.indices) {
            val message = messages[currentAIMessagePosition]
            if (!message.isUser) {
                // AI消息已存在，创建副本更新状态
                messages[currentAIMessagePosition] = message.copy(
                    content = statusText ?: message.content,
                    statusState = statusState
                )
                notifyItemChanged(toAdapterPosition(currentAIMessagePosition))
                return
            }
        }
        
        // With no live AI message, a standalone status row is appended. If the latest user message
        // has the SWITCH_COACH category and a coach, the row copies that category and coach into
        // its own metadata.
        var lastUserMessage: AIChatMessage? = null
        for (m in messages.asReversed()) {
            if (m.isUser) {
                lastUserMessage = m
                break
            }
        }
        val statusMetadata = if (lastUserMessage?.metadata?.category == ConversationCategory.SWITCH_COACH.value) {
            lastUserMessage?.metadata?.coach?.let {
                AiChatMessageMetadata(
                    category = ConversationCategory.SWITCH_COACH.value,
                    coach = lastUserMessage?.metadata?.coach,
                )
            }
        } else {
            null
        }
        val statusMessage = createStatusMessage(statusState, statusText, statusMetadata)
        messages.add(statusMessage)
        val position = messages.size - 1
        // The status row becomes the streaming message with empty content, so addAIMessageFromMeta
        // later finds it and carries its status onto the reply.
        updateCurrentAIMessageState(position, "")
        notifyItemInsertedSafe(toAdapterPosition(position))
        requestScrollToBottom()
    }

    /**
     * done 事件时调用。
     * 仍在打字时状态条继续显示，直到打字机完成。
     */
    fun clearStatusBar() {
        XunLogUtil.e(TAG, "========== clearStatusBar: done事件（状态条继续显示直到打字机完成） ==========")
        if (currentAIMessagePosition !in messages.indices) {
            XunLogUtil.e(TAG, "clearStatusBar: currentAIMessagePosition=$currentAIMessagePosition 不在有效范围内，消息数量=${messages.size}")
            return
        }
        val message = messages[currentAIMessagePosition]
        XunLogUtil.e(TAG, "clearStatusBar: currentAIMessagePosition=$currentAIMessagePosition, isUser=${message.isUser}, isTyping=${message.isTyping}, statusState=${message.statusState}")
        // While the typewriter is still running, the accumulated text is copied into the list
        // without a notify and the status stays; completeTypingIfCurrent clears it when typing
        // ends. Otherwise the status is cleared and the row is rebound at once.
        if (!message.isUser) {
            if (message.isTyping) {
                // 打字机还在进行中，只同步内容，状态条保留
                val updatedMessage = message.copy(content = currentAIMessageContent)
                messages[currentAIMessagePosition] = updatedMessage
                XunLogUtil.e(TAG, "clearStatusBar: ✅ 状态条继续显示，等待打字机完成后再隐藏")
            } else {
                // 已经不在打字，立即隐藏状态条
                messages[currentAIMessagePosition] = message.copy(content = currentAIMessageContent, statusState = null)
                notifyItemChangedSafe(toAdapterPosition(currentAIMessagePosition))
                XunLogUtil.e(TAG, "clearStatusBar: ✅ 未在打字，立即隐藏状态条")
            }
        }
    }

    /**
     * 打字完成：让 ViewHolder 的打字机立即完成，并清除打字标记与状态条
     */
    fun finishTyping() {
        XunLogUtil.e(TAG, "finishTyping: 完成打字并清除状态条")
        if (currentAIMessagePosition !in messages.indices) {
            XunLogUtil.e(TAG, "finishTyping: currentAIMessagePosition=$currentAIMessagePosition 不在有效范围内，消息数量=${messages.size}")
            return
        }
        val message = messages[currentAIMessagePosition]
        XunLogUtil.e(TAG, "finishTyping: currentAIMessagePosition=$currentAIMessagePosition, isUser=${message.isUser}, isTyping=${message.isTyping}, statusState=${message.statusState}")
        if (!message.isUser) {
            // 调用ViewHolder的finishTyping方法让TextView立即完成打字
            val viewHolder = recyclerView?.findViewHolderForAdapterPosition(toAdapterPosition(currentAIMessagePosition))
            // The visible holder's typewriter is finished first. Then the list entry is
            // overwritten with the full accumulated text and rebound without typing state or
            // status, whether or not a holder was found.
            if (viewHolder != null) {
                when (viewHolder) {
                    is AIMessageViewHolder -> {
                        XunLogUtil.e(TAG, "finishTyping: 调用 AIMessageViewHolder.finishTyping()")
                        viewHolder.finishTyping()
                    }
                    is AICoachChangeMessageViewHolder -> {
                        XunLogUtil.e(TAG, "finishTyping: 调用 AICoachChangeMessageViewHolder.finishTyping()")
                        viewHolder.typewriterTextView.finishTyping()
                    }
                    is PlanCreateRunningCardViewHolder -> {
                        XunLogUtil.e(TAG, "finishTyping: 调用 PlanCreateRunningCardViewHolder.finishTyping()")
                        viewHolder.finishTyping()
                    }
                    is PlanCreatedRunningWithWeekViewHolder -> {
                        XunLogUtil.e(TAG, "finishTyping: 调用 PlanCreatedRunningWithWeekViewHolder.finishTyping()")
                        viewHolder.finishTyping()
                    }
                    is PlanAdjustedRunningMessageViewHolder -> {
                        XunLogUtil.e(TAG, "finishTyping: 调用 PlanAdjustedRunningMessageViewHolder.finishTyping()")
                        viewHolder.finishTyping()
                    }
                    else -> {
                        XunLogUtil.e(TAG, "finishTyping: ⚠️ 未知的 ViewHolder 类型，只更新消息数据")
                    }
                }
            } else {
                XunLogUtil.e(TAG, "finishTyping: ❌ 未找到 ViewHolder，只更新消息数据")
            }
            
            // 更新消息数据
            messages[currentAIMessagePosition] = message.copy(
                content = currentAIMessageContent,
                isTyping = false,
                statusState = null
            )
            notifyItemChangedSafe(toAdapterPosition(currentAIMessagePosition))
            XunLogUtil.e(TAG, "finishTyping: ✅ 已清除状态条和 isTyping")
        }
    }



    private fun updateMessageContentDirectly(position: Int, content: String) {
        if (position >= 0 && position < messages.size) {
            val message = messages[position]
            val updatedMessage = message.copy(content = content, isTyping = true)
            messages[position] = updatedMessage
            updateTextViewDirectly(toAdapterPosition(position), content, true, null)
        }
    }

    /**
     * 优先直接更新指定位置 ViewHolder 的文字，无法直接更新时回退到 payload 刷新
     */
    private fun updateTextViewDirectly(position: Int, content: String, isTyping: Boolean, statusState: StatusState? = null) {
        XunLogUtil.e(TAG, "updateTextViewDirectly: position=$position, content长度=${content.length}, isTyping=$isTyping, statusState=$statusState")
        // position here is an adapter position. Each known holder type has its own direct-update
        // method; any other holder, or no holder at all, falls back to a content_update payload
        // that the payload variant of onBindViewHolder handles.
        val viewHolder = recyclerView?.findViewHolderForAdapterPosition(position)
        if (viewHolder != null) {
            XunLogUtil.e(TAG, "updateTextViewDirectly: ✅ 找到ViewHolder, holder类型=${viewHolder.javaClass.simpleName}")
            when (viewHolder) {
                is AIMessageViewHolder -> {
                    XunLogUtil.e(TAG, "updateTextViewDirectly: 调用AIMessageViewHolder.updateTextDirectly")
                    viewHolder.updateTextDirectly(content, isTyping, statusState)
                }
                is AICoachChangeMessageViewHolder -> {
                    XunLogUtil.e(TAG, "updateTextViewDirectly: 调用AICoachChangeMessageViewHolder.updateTextDirectly")
                    viewHolder.updateTextDirectly(content, isTyping, statusState)
                }
                is PlanCreateRunningCardViewHolder->{
                    viewHolder.updateStreamingPreamble(content, isTyping, statusState)
                }
                is PlanCreatedRunningWithWeekViewHolder->{
                    viewHolder.applyStreamingMessageText(content, isTyping, statusState)
                }
                is PlanAdjustedRunningMessageViewHolder->{
                    viewHolder.applyStreamingMessageText(content, isTyping, statusState)
                }
                else -> {
                    XunLogUtil.e(TAG, "updateTextViewDirectly: ⚠️ 未知的ViewHolder类型，使用notifyItemChanged")
                    notifyItemChangedSafe(position, "content_update")
                }
            }
        } else {
            XunLogUtil.e(TAG, "updateTextViewDirectly: ❌ 未找到ViewHolder，使用notifyItemChanged")
            notifyItemChangedSafe(position, "content_update")
        }
    }

    // ==================== 生命周期管理 ====================

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept so the notify wrappers can check isComputingLayout and the streaming code can look
        // up visible holders.
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // The pending scroll post is removed before the reference is dropped, so onScrollToBottom
        // does not run for a detached list.
        recyclerView.removeCallbacks(scrollToBottomRunnable)
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    // ==================== 公共方法：状态重置 ====================

    /**
     * 重置当前AI消息的流式状态
     */
    fun resetAIMessageState() {
        // Only the stream pointer and text are cleared; the list and the typing flags and statuses
        // on messages stay as they are.
        currentAIMessageContent = ""
        currentAIMessagePosition = -1
    }

    // ==================== 公共方法：状态查询 ====================


    /**
     * 清空所有消息
     */
    fun clearMessages() {
        // The loading header flag is not changed, so a header that is shown stays at position 0
        // after the clear.
        messages.clear()
        resetAIMessageState()
        notifyDataSetChangedSafe()
    }

    /**
     * 获取所有消息
     */
    fun getMessages(): List<AIChatMessage> = messages.toList()

    /**
     * 是否已有流式累积的 AI 正文
     */
    fun hasAccumulatedStreamContent(): Boolean =
        currentAIMessageContent.isNotBlank()

    /**
     * 打印当前流式消息及对应 ViewHolder 打字机的状态（仅日志）
     */
    fun dumpCurrentAiStreamState(tag: String = TAG) {
        if (currentAIMessagePosition !in messages.indices) {
            XunLogUtil.e(
                tag,
                "dumpCurrentAiStreamState: currentAIMessagePosition=$currentAIMessagePosition, " +
                    "messages=${messages.size} (invalid)"
            )
            return
        }
        val message = messages[currentAIMessagePosition]
        val adapterPos = toAdapterPosition(currentAIMessagePosition)
        val vh = recyclerView?.findViewHolderForAdapterPosition(adapterPos)
        val vhName = vh?.javaClass?.simpleName ?: "null"
        // Only three holder types expose typewriter buffer details here; any other holder logs
        // n/a.
        val tvLog = when (vh) {
            is AIMessageViewHolder -> {
                val tv = vh.getTypewriterTextView()
                "buffer=${tv.getBufferLength()}, displayed=${tv.displayedLength}, " +
                    "tvTyping=${tv.isTyping}"
            }
            is PlanCreateRunningCardViewHolder -> {
                val tv = vh.typewriterTextView
                "buffer=${tv.getBufferLength()}, displayed=${tv.displayedLength}, " +
                    "tvTyping=${tv.isTyping}"
            }
            is PlanCreatedRunningWithWeekViewHolder -> {
                val tv = vh.typewriterTextView
                "buffer=${tv.getBufferLength()}, displayed=${tv.displayedLength}, " +
                    "tvTyping=${tv.isTyping}"
            }
            else -> "n/a"
        }
        XunLogUtil.e(
            tag,
            "dumpCurrentAiStreamState: pos=$currentAIMessagePosition, adapterPos=$adapterPos, " +
                "holder=$vhName, msgId=${message.messageId}, localId=${message.localMessageId}, " +
                "contentLen=${message.content.length}, isTyping=${message.isTyping}, " +
                "status=${message.statusState}, currentAIMessageContentLen=${currentAIMessageContent.length}, " +
                "tv=[$tvLog]"
        )
    }

    /**
     * 显示加载头部
     */
    fun showLoadingHeader() {
        // The flag is set before the notify because getItemCount and toAdapterPosition read it.
        // After the insert, every message row's adapter position is one higher.
        if (!showLoadingHeader) {
            showLoadingHeader = true
            notifyItemInsertedSafe(0)
        }
    }

    /**
     * 隐藏加载头部
     */
    fun hideLoadingHeader() {
        // The flag is cleared before the notify, and every message row's adapter position drops by
        // one.
        if (showLoadingHeader) {
            showLoadingHeader = false
            notifyItemRemovedSafe(0)
        }
    }

    /**
     * 将历史消息反转后插入到列表头部，并与已有消息去重。
     * 返回实际插入条数。
     */
    fun insertHistoryMessages(historyMessages: List<AIChatMessage>): Int {
        if (historyMessages.isEmpty()) {
            return 0
        }

        // The input is reversed before it is prepended, so its last element ends up at index 0.
        // Duplicates are checked only against messages already in the list.
        val sorted = historyMessages.reversed()
        // 去重：按 messageId，或按时间 + 内容
        val existingIds = messages.map { it.messageId }.toSet()
        val existingContentAndTime = messages.map { it.timestamp to it.content }.toSet()
        // 对于欢迎卡片，使用类型和内容判断是否已存在
        val existingWelcomeCards = messages
            .filter { it.type == MessageType.WELCOME_CARDS }
            .map { it.type to it.content }
            .toSet()
        // Welcome cards match on type and content, other messages on messageId, and messages with
        // an empty id on timestamp plus content.
        val filtered = sorted.filter { msg ->
            if (msg.type == MessageType.WELCOME_CARDS) {
                // 欢迎卡片：使用类型和内容判断
                !existingWelcomeCards.contains(msg.type to msg.content)
            } else {
                // 普通消息：有 messageId 时按 messageId 判断，否则按时间 + 内容
                if (msg.messageId.isNotEmpty()) {
                    !existingIds.contains(msg.messageId)
                } else {
                    !existingContentAndTime.contains(msg.timestamp to msg.content)
                }
            }
        }
        if (filtered.isEmpty()) {
            XunLogUtil.e(TAG, "插入历史消息：没有新消息（已去重），消息列表当前有${messages.size}条")
            return 0
        }
        XunLogUtil.e(TAG, "插入历史消息：去重前${sorted.size}条，去重后${filtered.size}条，消息列表当前有${messages.size}条")

        // The filtered messages are placed at the top in their reversed order; existing messages,
        // including the streaming one, shift down by filtered.size.
        messages.addAll(0, filtered)

        // Example: a current position of 3 with five messages inserted becomes 8, so streaming
        // updates still reach the same message.
        if (currentAIMessagePosition >= 0) {
            currentAIMessagePosition += filtered.size
        }

        // The inserted range starts after the header when the header is shown.
        notifyItemRangeInserted(if (showLoadingHeader) 1 else 0, filtered.size)
        return filtered.size
    }

    /**
     * True while the list holds fewer than 100 entries, with welcome cards and status rows
     * counted; no other state is consulted.
     */
    fun hasMoreHistory(): Boolean = messages.size < 100
    fun getMessageStyle() =  messageStyle

    fun setMessageStyle( messageStyle: Int) {
        // Any Int is stored. Holders only compare it with MESSAGE_STYLE_TRAINING, so every other
        // value gives the normal style.
        this.messageStyle =  messageStyle
    }



    /**
     * 销毁资源
     */
    fun onDestroy() {
        // Cancels the coroutine scope only; the list, the callbacks and the RecyclerView reference
        // stay in place.
        scope.cancel()
    }

    /**
     * Only holders created after this call receive the new block, because onCreateViewHolder
     * passes mWelcomeBlock by value.
     */
    fun onWelcomeItemClickListener(block:((FunctionBean)->Unit)){
        mWelcomeBlock = block
    }

}

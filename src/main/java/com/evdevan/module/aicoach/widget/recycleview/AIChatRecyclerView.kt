/*
 * Hosts the chat list and runs one send/receive cycle at a time: each send passes a quota,
 * ViewModel, network and round-in-progress check, then appends a SENDING user bubble, persists it,
 * and posts the request through AIChatViewModel. Replies arrive as SSE events. handleSSEEvent
 * turns done, status, meta, token and category frames into adapter updates, marks the sending
 * bubble as succeeded or failed, and keeps the last complete AI message so it can be written when
 * the round closes. Shared state ties these paths together: currentSendingMessagePosition,
 * isConversationInProgress, lastCompleteAIMessage and the server or pending local conversation id.
 * Sending only works after setLifecycleOwner and a ViewModelStoreOwner have produced the ViewModel
 * and started the collectors. History pages load from the database callback or the API callback
 * when the user scrolls near the top. Messages are only stored through onSaveMessageToDatabase.
 */
package com.evdevan.module.aicoach.widget.recycleview

import com.evdevan.model_network.sse.SSEConnectionState
import com.evdevan.model_network.sse.SSEEvent
import com.evdevan.model_network.sse.SSEThrowable
import com.evdevan.module.aicoach.bean.net.AiUserPreferencesResponse
import com.evdevan.module.aicoach.bean.ui.AIChatMessage
import com.evdevan.module.aicoach.viewmodel.AIChatViewModel
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.app.Activity
import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.evdevan.model_network.okhttputils.utils.NetworkUtils
import com.evdevan.module.aicoach.R
import com.evdevan.module.aicoach.adapter.AIChatRecyclerViewAdapter
import com.evdevan.module.aicoach.bean.constant.ConversationCategory
import com.evdevan.module.aicoach.bean.net.AiChatMessageMetadata
import com.evdevan.module.aicoach.bean.net.AiChatMessageMetadataCodec
import com.evdevan.module.aicoach.bean.net.AiChatOpaqueMetadata
import com.evdevan.module.aicoach.bean.net.AnalysisRequest
import com.evdevan.module.aicoach.bean.net.CategoryEventResponse
import com.evdevan.module.aicoach.bean.net.ConversationMessage
import com.evdevan.module.aicoach.bean.net.DoneEventResponse
import com.evdevan.module.aicoach.bean.net.MessageRequest
import com.evdevan.module.aicoach.bean.net.MetaEventResponse
import com.evdevan.module.aicoach.bean.net.PlanRequest
import com.evdevan.module.aicoach.bean.net.SSEEventParser
import com.evdevan.module.aicoach.bean.net.SendMessageRequest
import com.evdevan.module.aicoach.bean.net.StatusEventResponse
import com.evdevan.module.aicoach.bean.net.StatusState
import com.evdevan.module.aicoach.bean.net.TokenEventResponse
import com.evdevan.module.aicoach.bean.net.buildUserMessageMetadataForSend
import com.evdevan.module.aicoach.bean.net.mergeMessageReported
import com.evdevan.module.aicoach.bean.net.workoutIdToLegacyString
import com.evdevan.module.aicoach.bean.ui.FunctionBean
import com.evdevan.module.aicoach.bean.ui.MessageSendStatus
import com.evdevan.module.aicoach.bean.ui.MessageType
import com.evdevan.module.aicoach.dao.AIChatMessageDao
import com.evdevan.module.aicoach.databinding.ViewAiChatRecyclerBinding
import com.evdevan.module.aicoach.utils.AiChatExecutingPlanIdCache
import com.evdevan.module.aicoach.utils.DailyIntPreference
import com.evdevan.module.aicoach.utils.MessageErrorHandler
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.net.ErrorHandler
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.random.Random

/**
 * AI聊消息RecyclerView组件
 * 功能包括：
 * - 消息列表展示
 * - 消息发送和重试
 * - 历史消息加载
 * - 滚动到底部按钮
 * - SSE事件处理
 * - 网络检查和限制
 */
class AIChatRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    
    /**
     * Log tags only. TAG_FLOW marks round-state and history-paging lines, and TAG_STREAM_DEBUG is
     * passed to the adapter's stream dump after each meta or token update.
     */
    companion object {
        private const val TAG = "AIChatRecyclerView"
        private const val TAG_FLOW = "AIChatFlow"
        /** 流式文本/状态与消息合并诊断，筛选方式：logcat 搜索 tag `AIChatStreamDebug` */
        private const val TAG_STREAM_DEBUG = "AIChatStreamDebug"
    }
    
    /**
     * The adapter owns the message list. Every read in this class goes through
     * adapter.getMessages(), and every position stored here, such as
     * currentSendingMessagePosition, is an index into that list.
     */
    val adapter by lazy { AIChatRecyclerViewAdapter() }
    
    // 配置属性
    private var bottomPadding = 0
    /**
     * Read from the chat_clip_to_padding attribute in parseAttributes. It is applied to the inner
     * list only when the chat_bottom_padding attribute is greater than zero.
     */
    private var clipToPadding = false
    
    // 上下文信息
    private var workoutId: String? = null
    /**
     * Default category sent with text messages and used as the retry fallback. setWorkoutId
     * overwrites it with the workout-analysis value whenever a non-empty workout id is set.
     */
    private var category: String? = null
    private var coach: String? = null
    /**
     * Set by the host. sendTextMessage reads its sportTip as the carText fallback and copies its
     * actionState into the opaque metadata of each outgoing text message.
     */
    private var opaqueMetadata: AiChatOpaqueMetadata? = null
    
    /**
     * Every coroutine this view starts (SSE collectors, delayed history loads, DAO calls, history
     * callbacks) is launched through this owner's lifecycleScope; while it is null, the `?.launch`
     * call sites start nothing.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    private var viewModelStoreOwner: ViewModelStoreOwner? = null
    /**
     * Null until initSSEViewModel succeeds. guardBeforeSend and retrySendMessage reject sends
     * while it is null and report the failure through onAnySendRequestFailed.
     */
    private var aiChatViewModel: AIChatViewModel? = null
    /**
     * Daily remaining-round counter. A stored value of exactly 0 blocks every send path, including
     * retries.
     */
    private val dailyPref: DailyIntPreference by lazy { DailyIntPreference(context) }

    /**
     * 执行中计划 ID 缓存，设置时同步给 adapter
     */
    var executingPlanIdSessionCache: AiChatExecutingPlanIdCache? = null
        set(value) {
            // The adapter receives the same cache instance, so plan cards see every change made
            // through this property.
            field = value
            adapter.executingPlanIdSessionCache = value
        }
    
    // 状态管理
    private var isLoadingHistory = false
    /**
     * When true, loadHistoryOnInit goes ahead even without a conversationId.
     */
    var isWorkoutAnalysis = false
    /**
     * When true, setLifecycleOwner and observeSSE each schedule a history load after a 300 ms
     * delay. The isLoadingHistory and hasLoadedHistoryOnInit guards keep the second call from
     * starting a parallel load.
     */
    var autoLoadHistoryOnInit = false
    var welcomeContent: String? = null
    
    // 回调函数
    var onTypingComplete: (() -> Unit)? = null
    var onTypingStart: (() -> Unit)? = null
    var onCopyMessage: ((String, AIChatMessage) -> Unit)? = null
    var onLikeMessage: ((String, AIChatMessage, Boolean) -> Unit)? = null
    var onDislikeMessage: ((String, AIChatMessage, Boolean) -> Unit)? = null
    var onReportMessage: ((AIChatMessage) -> Unit)? = null
    var onOpenPlusPlan: (() -> Unit)? = null
    /**
     * Receives the pending local conversation id and the server id in that order, once, when
     * setConversationId first gets a server id while a local id is pending.
     */
    var onMigrateConversationId: ((String, String) -> Unit)? = null
    /**
     * Receives a user message's local timestamp-based id and its server id after a meta event has
     * matched that bubble, so the host can move the row already written under the local id.
     */
    var onMigrateMessageId: ((String, String) -> Unit)? = null
    var onConversationNotFinished: (() -> Unit)? = null
    /**
     * updateConversationState fires this on every call, even when the value does not change.
     */
    var onConversationStateChanged: ((Boolean) -> Unit)? = null
    var onError: ((SSEThrowable) -> Unit)? = null
    /** 任意一路发送失败（配额不足、网络不可用、上轮未结束、发送失败等）时回调当次的计划请求 */
    var onAnySendRequestFailed: ((PlanRequest?) -> Unit)? = null
    /** 收到 done 事件且本轮没有累积流式内容时回调 */
    var onRoundDone: (() -> Unit)? = null
    /**
     * The host receives a completion function and must call it with the loaded page, oldest first.
     * The result is then handled inside lifecycleScope.
     */
    var onLoadHistory: (((List<AIChatMessage>) -> Unit) -> Unit)? = null
    /**
     * Called with the anchor timestamp, which is the oldest non-welcome timestamp in the list, and
     * a completion function. When set, it takes priority over onLoadHistory for every history
     * request.
     */
    var onLoadHistoryFromDatabase: ((Long, (List<AIChatMessage>) -> Unit) -> Unit)? = null
    /**
     * Only store path for messages. saveMessageToDatabase fills an empty conversationId before
     * calling it, but welcome cards are passed here directly.
     */
    var onSaveMessageToDatabase: ((AIChatMessage) -> Unit)? = null
    /** 重发 action=input 的计划请求时回调，供外部刷新发送 UI */
    var onRetryPlanInputSendUi: ((PlanRequest) -> Unit)? = null
    var onUpdateMessageRating: ((String, String) -> Unit)? = null
    
    // 当前正在发送的消息位置
    private var currentSendingMessagePosition = -1
    private var hasShownThinkingState = false
    /**
     * Makes sure THINKING is shown only once per round, on the first non-status event. It is
     * cleared by resetConversationState, by the done event and by a terminal status failure.
     */
    private var hasCreatedInitialStatus = false
    var enableWelcomeCards: Boolean = true
    /**
     * Set to true by beginConversationRound. Set to false by done, HTTP send failures, SSE errors
     * with a non-2xx code, terminal status failures, and by typing completion once no AI bubble is
     * typing and SSE is disconnected.
     */
    private var isConversationInProgress = false
    // 聊会话ID（服务端）
    private var conversationId: String? = null
    // 本地会话ID（用于首次发送时生成，直到收到服务端的conversation_id）
    private var pendingLocalConversationId: String? = null
    // 上次查询时的最后一条消息时间戳（用于分页加载）
    private var lastQueryTimestamp: Long? = null
    // 是否还有更多历史消息
    private var hasMoreHistory = true
    // 是否已经加载过历史消息
    private var hasLoadedHistoryOnInit = false
    // 最近一条完整的 AI 消息，待本轮结束或下一轮 meta 时写库
    private var lastCompleteAIMessage: AIChatMessage? = null
    /**
     * Category frame that could not be applied yet because there was no AI bubble to attach it to.
     * It is retried after each meta and status event and when the next category frame arrives.
     */
    private var pendingAssistantStreamCategory: CategoryEventResponse? = null
    /**
     * Local id and index of the user bubble from the latest send. The meta handler matches on the
     * id only and clears both once that bubble has been updated with its server id.
     */
    private var pendingLocalUserMessageIdForMeta: String? = null
    private var pendingLocalUserMessageIndexForMeta: Int = -1
    /**
     * Stops a repeated initSSEViewModel call, such as setViewModelStoreOwner after
     * setLifecycleOwner, from starting a second set of collectors.
     */
    private var isObserving = false
    /**
     * Inflated with attachToParent false, then added as the only child in init.
     */
    val binding by lazy {
        ViewAiChatRecyclerBinding.inflate(LayoutInflater.from(context), this, false)
    }

    /**
     * parseAttributes must run before setupRecyclerView, because the latter reads bottomPadding
     * and clipToPadding. The binding property is lazy, so addView triggers the inflation.
     */
    init {
        addView(binding.root)
        parseAttributes(context, attrs, defStyleAttr)
        setupRecyclerView()
        setupAdapter()
        setupScrollListener()
    }

    fun setMessageStyle(messageStyle: Int) {
        adapter.setMessageStyle(messageStyle)
    }
    
    /**
     * 设置RecyclerView
     */
    private fun setupRecyclerView() {
        // 有底部padding时按属性设置clipToPadding
        if (bottomPadding > 0) {
            // Applied only when a bottom padding attribute was given; otherwise the list keeps its
            // layout default.
            binding.rvChatMessages.clipToPadding = clipToPadding
        }
        
        // stackFromEnd anchors the content to the bottom. A short conversation then sits just
        // above the input area, and new items push older ones upward.
        val layoutManager = LinearLayoutManager(context).apply {
            stackFromEnd = true
        }
        binding.rvChatMessages.apply {
            this.layoutManager = layoutManager
            adapter = this@AIChatRecyclerView.adapter
            
            // 性能优化
            setHasFixedSize(false)
            itemAnimator = null // 禁用默认动画以提升性能
            setItemViewCacheSize(30) // 增加缓存大小，减少回收
            // View types 0, 1 and 2 get pool limits of 20, 20 and 10. Other view types keep the
            // RecyclerView default.
            recycledViewPool.setMaxRecycledViews(0, 20)
            recycledViewPool.setMaxRecycledViews(1, 20)
            recycledViewPool.setMaxRecycledViews(2, 10)
            isNestedScrollingEnabled = true
            overScrollMode = OVER_SCROLL_NEVER
        }
        
        // 设置滚动到底部按钮点击事件
        binding.ivScrollToBottom.setOnClickListener {
            scrollToBottom()
        }
        
        // 初始化按钮显示状态
        binding.rvChatMessages.post {
            // Posted so that the check runs after the first layout, when the layout manager's
            // visible positions are real.
            updateScrollToBottomButtonVisibility()
        }
    }
    
    /**
     * 设置Adapter回调
     */
    private fun setupAdapter() {
        // The adapter reports the tapped failed bubble's text and position, and retrySendMessage
        // rebuilds the request from that bubble's metadata.
        adapter.onRetrySend = { content, position ->
            retrySendMessage(content, position)
        }
        adapter.onCopyMessage = { content, message ->
            onCopyMessage?.invoke(content, message)
        }
        // Closes the round once typing finishes, but only if no AI bubble is still typing and the
        // SSE stream is disconnected. This covers streams that end without a done event reaching
        // handleDoneEvent.
        adapter.onTypingComplete = {
            val hasTyping = adapter.getMessages().any { !it.isUser && it.isTyping }
            val sseConnected = aiChatViewModel?.isSSEConnected() ?: false

            // 如果没有AI消息在打字，也没有SSE连接，说明对话已完成，更新状态
            if (!hasTyping && !sseConnected && isConversationInProgress) {
                XunLogUtil.e(TAG_FLOW, "打字机完成，更新对话状态为 false")
                updateConversationState(false)
            }
            onTypingComplete?.invoke()
        }
        adapter.onTypingStart = {
            onTypingStart?.invoke()
        }
        // 设置消息操作回调
        adapter.onLikeMessage = { content, message, isLiked ->
            onLikeMessage?.invoke(content, message, isLiked)
        }
        adapter.onDislikeMessage = { content, message, isDisliked ->
            onDislikeMessage?.invoke(content, message, isDisliked)
        }
        adapter.onReportMessage = { message ->
            onReportMessage?.invoke(message)
        }
        adapter.onOpenPlusPlan = {
            onOpenPlusPlan?.invoke()
        }
        adapter.onScrollToBottom = {
            scrollToBottom()
        }
        // Goes through saveMessageToDatabase, so a greyed plan card gets the current server or
        // pending conversation id filled in before it is stored.
        adapter.onPersistPlanCardGray = { msg ->
            saveMessageToDatabase(msg)
        }
    }
    
    /**
     * 设置自定义Markdown渲染器
     */
    fun setMarkdownRenderer(renderer: (String) -> Spanned) {
        adapter.markdownRenderer = renderer
    }
    
    /**
     * 设置滚动监听
     */
    private fun setupScrollListener() {
        // On every scroll this listener refreshes the scroll-to-bottom button and the top fading
        // edge, and on upward scrolls it also checks whether to page in older history.
        binding.rvChatMessages.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                
                // 滚动开始时隐藏键盘
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Only a user drag hides the keyboard; programmatic scrolls such as
                    // scrollToBottom leave it open.
                    hideKeyboardIfShown()
                }
                
                // 更新滚动到底部按钮的显示状态
                updateScrollToBottomButtonVisibility()
            }
            
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                
                updateScrollToBottomButtonVisibility()
                updateFadingEdgeForWelcomeCards()
                
                // 检测是否滚动到顶部附近，触发加载历史消息
                if (dy < 0) { // 向上滚动
                    // History paging only reacts to upward scrolls, because dy < 0 means content
                    // moving toward older items.
                    val layoutManager = binding.rvChatMessages.layoutManager as? LinearLayoutManager
                    layoutManager?.let { llm ->
                        val firstVisiblePosition = llm.findFirstVisibleItemPosition()
                        val firstVisibleView = llm.findViewByPosition(firstVisiblePosition)
                        val messageCount = adapter.itemCount
                        
                        // 如果消息数量大于2，且滚动到顶部附近，触发加载历史消息
                        if (messageCount > 2) {
                            // The near-top window grows with the list. With 50 items the threshold
                            // is max(5, 10) = 10; with 20 items it is max(5, 4) = 5. Separately, a
                            // first view whose top is at or above the edge counts as near top when
                            // its position is at most 10.
                            val threshold = maxOf(5, (messageCount * 0.2).toInt())
                            val isNearTop = firstVisiblePosition <= threshold || 
                                    (firstVisibleView != null && firstVisibleView.top <= 0 && firstVisiblePosition <= 10)
                            
                            // 离开顶部区域后清空lastQueryTimestamp，允许重新尝试加载
                            if (firstVisiblePosition > 10 && lastQueryTimestamp != null && hasMoreHistory) {
                                // Scrolling past position 10 releases the anchor lock, so coming
                                // back to the top can query the same anchor again.
                                lastQueryTimestamp = null
                            }
                            
                            // isLoadingHistory blocks overlapping requests, and hasMoreHistory
                            // stops paging once a page has shown there is nothing older.
                            if (isNearTop && !isLoadingHistory && hasMoreHistory) {
                                // 通过获取最旧消息的时间戳来判断是否已经查询过
                                val currentAdapterMessages = adapter.getMessages()
                                val oldestTimestamp = getHistoryAnchorTimestamp(currentAdapterMessages)
                                
                                // 如果最旧消息的时间戳与上次查询相同，不重复加载
                                if (lastQueryTimestamp == null || lastQueryTimestamp != oldestTimestamp) {
                                    // loadHistoryMessages records the anchor it used in
                                    // lastQueryTimestamp. Repeated scroll events with the same
                                    // oldest message therefore do not fire again until the lock is
                                    // cleared.
                                    XunLogUtil.e(TAG_FLOW, "触发加载历史消息 - anchorTimestamp=$oldestTimestamp, hasMoreHistory=$hasMoreHistory")
                                    // post 到下一帧执行
                                    binding.rvChatMessages.post {
                                        // Posting keeps the adapter insert out of the scroll
                                        // callback itself.
                                        loadHistoryMessages()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
    }
    
    /**
     * 检查是否滚动到底部
     */
    private fun isScrolledToBottom(): Boolean {
        // With no LinearLayoutManager, the list counts as being at the bottom, so the button stays
        // hidden.
        val layoutManager = binding.rvChatMessages.layoutManager as? LinearLayoutManager ?: return true
        
        // 如果列表为空，认为已经在底部
        if (adapter.itemCount == 0) {
            return true
        }
        
        // 检查最后一个item是否完全可见
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        // If the last adapter position lies beyond the last visible one, the list is not at the
        // bottom, whatever the pixel offsets are.
        val lastPosition = layoutManager.itemCount - 1
        
        // 如果最后一个item位置超出了当前可见范围，说明不在底部
        if (lastVisiblePosition < lastPosition) {
            return false
        }
        
        // 检查最后一个item是否完全可见（包括其底部）
        val lastView = layoutManager.findViewByPosition(lastPosition)
        // The last item must also fit above the bottom padding. For example, with a height of 1000
        // and a paddingBottom of 80, its bottom must be at most 920. When its view is not laid
        // out, the method falls through to true.
        lastView?.let { view ->
            // 如果最后一个item的底部超出了RecyclerView的可见区域，说明不在底部
            return view.bottom <= binding.rvChatMessages.height - binding.rvChatMessages.paddingBottom
        }
        
        return true
    }
    
    /**
     * 更新滚动到底部按钮的显示状态
     */
    private fun updateScrollToBottomButtonVisibility() {
        val isAtBottom = isScrolledToBottom()
        // GONE rather than INVISIBLE, so the button takes no space when the list is at the bottom.
        binding.ivScrollToBottom.visibility = if (isAtBottom) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
    
    /**
     * 解析自定义属性
     */
    private fun parseAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // A view created in code without attributes keeps bottomPadding 0 and clipToPadding false.
        if (attrs == null) return
        
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AIChatRecyclerView, defStyleAttr, 0)
        try {
            bottomPadding = typedArray.getDimensionPixelSize(R.styleable.AIChatRecyclerView_chat_bottom_padding, 0)
            clipToPadding = typedArray.getBoolean(R.styleable.AIChatRecyclerView_chat_clip_to_padding, false)
        } catch (e: Exception) {
            XunLogUtil.e(TAG, "解析属性失败${e.message}")
        } finally {
            // The TypedArray is recycled in finally, so a failed read does not leave it
            // unreleased.
            typedArray.recycle()
        }
    }
    
    /**
     * 隐藏键盘（如果显示）
     */
    private fun hideKeyboardIfShown() {
        try {
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.let { imm ->
                // 获取当前聚焦的View
                val focusedView = rootView?.findFocus()
                // Tries three window tokens in order: the focused view under this root, then the
                // Activity's current focus, then the root view itself. Nothing is hidden when all
                // three are null.
                val windowToken = focusedView?.windowToken ?: run {
                    // 如果没有聚焦的View，尝试从Activity获取
                    val activity = context as? Activity
                    activity?.currentFocus?.windowToken ?: rootView?.windowToken
                }
                
                windowToken?.let { token ->
                    imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        } catch (e: Exception) {
            XunLogUtil.e(TAG, "隐藏键盘失败=${e.message}")
        }
    }
    
    /**
     * 解析时间戳字符串为毫秒时间戳
     */
    private fun parseTimestamp(createTime: String?): Long {
        // Null or empty input maps to the current time, so a message without a create time sorts
        // as the newest.
        if (createTime.isNullOrEmpty()) {
            return System.currentTimeMillis()
        }
        return try {
            // Parses second-precision UTC with a literal Z. Any other layout, such as fractional
            // seconds before the Z or a numeric offset, throws, and the catch returns the current
            // time. A new formatter is made per call because SimpleDateFormat is not thread-safe.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            sdf.parse(createTime)?.time ?: System.currentTimeMillis()
        } catch (e: Exception) {
            System.currentTimeMillis()
        }
    }
    
    /**
     * 在adapter消息列表中查找现有的AI消息
     * @return 找到的消息索引，如果没找到返回-1
     */
    private fun findExistingAIMessageIndex(
        adapterMessages: List<AIChatMessage>,
        messageId: String,
        content: String
    ): Int {
        // Returns the first AI message that matches in any of three ways: by equal non-empty id;
        // by equal content when the incoming id is empty; or, for an AI bubble with an empty id,
        // by being the last AI bubble in the list. An earlier message with a matching id therefore
        // wins over the later typing bubble. Returns -1 when nothing matches.
        return adapterMessages.indexOfFirst { message ->
            if (message.isUser) {
                false
            } else {
                // 优先使用messageId匹配
                if (messageId.isNotEmpty() && message.messageId == messageId) {
                    true
                } else if (messageId.isEmpty() && content.isNotEmpty() && message.content == content) {
                    // 使用content匹配
                    true
                } else if (message.messageId.isEmpty() && 
                           message == adapterMessages.lastOrNull { !it.isUser }) {
                    // 本地消息messageId为空时，匹配最后一条AI消息
                    true
                } else {
                    false
                }
            }
        }
    }
    
    /**
     * 将ConversationMessage转换为AIChatMessage
     */
    private fun convertToAIChatMessage(
        msg: ConversationMessage,
        isUser: Boolean,
        isTyping: Boolean = false
    ): AIChatMessage {
        val timestamp = parseTimestamp(msg.createTime)
        // Everything built here is typed AI_TEXT with SUCCESS status; card rendering relies on the
        // metadata. The metadata also carries the server's reported flag, merged in by
        // mergeMessageReported.
        return AIChatMessage(
            content = msg.content,
            isUser = isUser,
            welcomeContent = "",
            timestamp = timestamp,
            isTyping = isTyping,
            sendStatus = MessageSendStatus.SUCCESS,
            messageId = msg.id,
            // 从服务端meta事件合并路径：类型与卡片判断依赖 metadata
            type = MessageType.AI_TEXT,
            rating = msg.rating,
            opaqueMetadata = msg.opaqueMetadata,
            metadata = mergeMessageReported(msg.metadata, msg.reported)
        )
    }
    
    /**
     * Every round-state change goes through here, so the field and onConversationStateChanged stay
     * in step.
     */
    private fun updateConversationState(inProgress: Boolean) {
        isConversationInProgress = inProgress
        onConversationStateChanged?.invoke(inProgress)
    }

    /**
     * 保存消息到数据库（自动补全conversationId）
     */
    private fun saveMessageToDatabase(message: AIChatMessage) {
        // A blank conversationId is filled from the server id first and from the pending local id
        // second. If neither exists, the message is stored unchanged; this method never creates a
        // local id.
        val messageToSave = if (message.conversationId.isEmpty()) {
            val activeConversationId = conversationId
            val pendingLocalConversationIdValue = pendingLocalConversationId
            when {
                !activeConversationId.isNullOrEmpty() -> message.copy(conversationId = activeConversationId)
                !pendingLocalConversationIdValue.isNullOrEmpty() -> {
                    message.copy(conversationId = pendingLocalConversationIdValue)
                }
                else -> message
            }
        } else {
            message
        }
        onSaveMessageToDatabase?.invoke(messageToSave)
    }

    /**
     * 获取用于消息持久化的会话ID
     */
    private fun getConversationIdForPersistence(): String? {
        // Returns the server id if one is known, otherwise the pending local id, and otherwise
        // creates a pending local id. The first send of a new conversation therefore always has an
        // id to store under.
        val activeConversationId = conversationId
        if (!activeConversationId.isNullOrEmpty()) {
            return conversationId
        }

        val pendingLocalConversationIdValue = pendingLocalConversationId
        if (!pendingLocalConversationIdValue.isNullOrEmpty()) {
            return pendingLocalConversationId
        }

        // Has the form local_<epoch millis>_<random 1000..9999>. It is reused for every message
        // until setConversationId receives the server id and migrates it.
        pendingLocalConversationId = "local_${System.currentTimeMillis()}_${Random.nextInt(1000, 10000)}"
        return pendingLocalConversationId
    }
    
    /**
     * 标记当前正在发送的消息为成功，并保存到数据库
     */
    private fun markCurrentMessageAsSuccess() {
        // Every non-status SSE event calls this. Only the first call after a send finds a valid
        // position, marks the bubble SUCCESS, stores it and resets the position, so later events
        // skip straight to the log branch.
        if (currentSendingMessagePosition >= 0) {
            val messageBeforeUpdate = adapter.getMessages().getOrNull(currentSendingMessagePosition)
            adapter.markMessageAsSuccess(currentSendingMessagePosition)
            // 更新后保存消息到数据库
            val updatedMessage = adapter.getMessages().getOrNull(currentSendingMessagePosition)
            updatedMessage?.let {
                XunLogUtil.e(TAG, "markCurrentMessageAsSuccess: 更新后sendStatus=${it.sendStatus}, 已保存到数据库")
                saveMessageToDatabase(it)
            }
            currentSendingMessagePosition = -1
        } else {
            XunLogUtil.e(TAG, "markCurrentMessageAsSuccess: currentSendingMessagePosition=$currentSendingMessagePosition，跳过更新")
        }
    }


    /**
     * 标记当前正在发送的消息为失败
     */
    internal fun markCurrentMessageAsFailed() {
        // Stores the failed status, so the bubble with its retry action is restored from the
        // database later. The position is reset so that a later ERROR state or done event cannot
        // mark the bubble a second time.
        if (currentSendingMessagePosition >= 0) {
            adapter.markMessageAsFailed(currentSendingMessagePosition)
            val updatedMessage = adapter.getMessages().getOrNull(currentSendingMessagePosition)
            updatedMessage?.let {
                saveMessageToDatabase(it)
            }
            currentSendingMessagePosition = -1
        }
    }

    /** 从当前发送位的用户消息 metadata 中解析计划请求 */
    private fun planRequestFromCurrentSendingUserMessage(): PlanRequest? {
        // Returns null when nothing is sending, when the position is out of range, or when the
        // bubble there is not a user message.
        if (currentSendingMessagePosition < 0) return null
        val msg = adapter.getMessages().getOrNull(currentSendingMessagePosition) ?: return null
        if (!msg.isUser) return null
        return parsePlanRequestFromMetadata(msg.metadata)
    }

    private fun notifySendRequestFailed(planRequest: PlanRequest?) {
        onAnySendRequestFailed?.invoke(planRequest)
    }

    /** 终态失败时的计划请求：优先取当前发送中的用户消息，否则从后往前找最后一条带 planRequest 的用户消息 */
    private fun planRequestForSessionTerminalFailure(): PlanRequest? {
        // The current sending bubble is checked first. Otherwise the list is searched from the
        // newest user message backwards for the first one whose metadata contains a plan request.
        planRequestFromCurrentSendingUserMessage()?.let { return it }
        val messages = adapter.getMessages()
        for (i in messages.indices.reversed()) {
            val m = messages[i]
            if (m.isUser) {
                parsePlanRequestFromMetadata(m.metadata)?.let { return it }
            }
        }
        return null
    }
    
    /**
     * 从metadata中解析PlanRequest
     */
    private fun parsePlanRequestFromMetadata(metadata: AiChatMessageMetadata?): PlanRequest? {
        // All plan-request decoding from message metadata goes through this codec call, whether
        // the request is being sent, retried or reported as failed.
        return AiChatMessageMetadataCodec.parsePlanRequest(metadata)
    }


    /**
     * 构建发送消息请求对象
     *
     */
    private fun buildSendMessageRequestForCallback(
        actualMessage: String?,
        finalOpaqueMetadata: AiChatOpaqueMetadata?,
        workoutId: String?,
        planRequest: PlanRequest?,
        category: String?,
        coach: String?
    ): SendMessageRequest {
        // Blank or null text is sent as an empty string. Coach-change and plan messages rely on
        // this because they carry no user text.
        val message = MessageRequest(
            content = actualMessage?.takeIf { it.isNotBlank() }.orEmpty(),  // 使用经过 parseUserMessage 处理后的 actualMessage
            opaqueMetadata = finalOpaqueMetadata  // ⭐ 使用 finalOpaqueMetadata
        )

        // No analysis block is sent without a workoutId. A numeric id is parsed as a Long; for
        // example, "12345" becomes 12345, while a non-numeric id is sent as 0.
        val analysis = workoutId?.let {
            AnalysisRequest(
                workoutId = it.toLongOrNull() ?: it.toIntOrNull()?.toLong() ?: 0L
            )
        }

        return SendMessageRequest(
            message = message,
            analysis = analysis,
            plan = planRequest,
            category = category,
            coach = coach,
        )
    }

    
    /**
     * 重新加载历史消息
     * 重置加载状态并清空adapter的消息列表，然后重新加载历史消息
     */
    fun reloadHistory() {
        // 重置加载状态
        hasLoadedHistoryOnInit = false
        // Paging flags are reset before the list is cleared, so loadHistoryOnInit does not stop at
        // its already-loaded check.
        hasMoreHistory = true
        lastQueryTimestamp = null
        isLoadingHistory = false
        
        // 清空adapter中的所有消息
        adapter.clearMessages()
        
        // 如果有conversationId，加载历史消息
        val activeConversationId = conversationId
        // With a server conversation the history load adds welcome cards itself when nothing comes
        // back. Without one, welcome cards are added straight away.
        if (!activeConversationId.isNullOrEmpty()) {
            // 调用加载历史消息逻辑，它会在加载完成后自动添加welcome cards（如果需要）
            loadHistoryOnInit()
        } else {
            // 如果没有conversationId，直接添加welcome cards
            addWelcomeCardsIfNeeded()
        }
    }
    
    /**
     * 重置AI对话状态
     * 用于在发送前预先重置状态，UI创建由网络回调处理
     */
    private fun resetConversationState() {
        // 重置AI消息状态
        adapter.resetAIMessageState()
        // 重置状态标志
        hasShownThinkingState = false
        // Only per-round display state is cleared here. lastCompleteAIMessage is dropped without
        // being saved, so beginConversationRound saves it first.
        hasCreatedInitialStatus = false
        // 清空lastCompleteAIMessage（新的对话开始，上一轮的消息应该已经保存）
        lastCompleteAIMessage = null
    }
    
    /**
     * 检查对话是否仍在进行中
     * @return true表示对话仍在进行中，false表示对话已结束
     */
    fun isConversationInProgress(): Boolean {
        // 检查AI消息是否正在打字
        val hasTypingMessage = adapter.getMessages().any { !it.isUser && it.isTyping }
        // 检查SSE是否已连接
        val isSSEConnected = aiChatViewModel?.isSSEConnected() ?: false
        // 同时检查isConversationInProgress状态（收到done事件时会重置为false）
        return isConversationInProgress || hasTypingMessage || isSSEConnected
    }
    
    /**
     * 设置LifecycleOwner以支持SSE事件监听
     * 注意：conversationId可以是null，如果autoLoadHistoryOnInit为true，会在初始化时自动加载历史
     */
    fun setLifecycleOwner(owner: LifecycleOwner, conversationId: String? = null) {
        // Rebinding to a new owner replaces the stored conversationId directly, without the
        // migration and reload logic in setConversationId.
        this.lifecycleOwner = owner
        this.conversationId = conversationId
        
        // 如果lifecycleOwner也是ViewModelStoreOwner，自动设置
        if (owner is ViewModelStoreOwner) {
            viewModelStoreOwner = owner
        }
        
        // 初始化SSE ViewModel
        initSSEViewModel()
        
        // autoLoadHistoryOnInit为true、尚未加载且有conversationId时，自动加载历史
        if (autoLoadHistoryOnInit && !hasLoadedHistoryOnInit && conversationId != null) {
            // A 300 ms delay so the list is attached and laid out before history is inserted and
            // scrolled. It is skipped when conversationId is null; the load then waits for
            // setConversationId.
            owner.lifecycleScope.launch {
                // 延迟一点，确保RecyclerView已经准备好
                delay(300)
                loadHistoryOnInit()
            }
        }
    }
    
    /**
     * 设置ViewModelStoreOwner（如果需要在setLifecycleOwner之后设置）
     */
    fun setViewModelStoreOwner(owner: ViewModelStoreOwner) {
        // For hosts whose LifecycleOwner is not a ViewModelStoreOwner. Calling it after
        // setLifecycleOwner also starts the SSE collectors.
        this.viewModelStoreOwner = owner
        initSSEViewModel()
    }
    
    /**
     * 初始化AIChatViewModel（在setLifecycleOwner之后调用）
     */
    private fun initSSEViewModel() {
        // Without a store owner the ViewModel cannot be obtained, so sending stays blocked until
        // one is set.
        val owner = viewModelStoreOwner ?: run {
            XunLogUtil.e(TAG, "initSSEViewModel: viewModelStoreOwner is null")
            return
        }
        
        try {
            // ViewModelProvider returns the instance scoped to this owner, so this view shares the
            // ViewModel, and its SSE stream, with anything else that uses the same owner.
            aiChatViewModel = ViewModelProvider(owner).get(AIChatViewModel::class.java)
            val vm = aiChatViewModel ?: return
            // The adapter fetches user preferences through the ViewModel when it needs them,
            // rather than holding them itself.
            adapter.fetchAiUserPreferences = { vm.getUserPreferences() }
            XunLogUtil.e(TAG, "initSSEViewModel: AIChatViewModel created successfully")
            
            // 如果已经设置了lifecycleOwner，立即开始监听SSE事件
            if (lifecycleOwner != null) {
                observeSSE()
            }
        } catch (e: Exception) {
            XunLogUtil.e(TAG, "Failed to init AIChatViewModel${e.message}")
        }
    }
    
    /**
     * 观察SSE事件
     */
    private fun observeSSE() {
        // Collectors run until the owner's lifecycleScope is cancelled, so this guard is the only
        // thing that stops duplicate event handling.
        if (isObserving) {
            XunLogUtil.e(TAG, "observeSSE: Already observing, skipping")
            return
        }
        
        val owner = lifecycleOwner
        if (owner == null) {
            XunLogUtil.e(TAG, "observeSSE: lifecycleOwner is null")
            return
        }
        
        val viewModel = aiChatViewModel
        if (viewModel == null) {
            XunLogUtil.e(TAG, "observeSSE: aiChatViewModel is null")
            return
        }
        
        XunLogUtil.e(TAG, "observeSSE: Setting up observers")
        // Set before the launches, so a reentrant call sees it straight away.
        isObserving = true
        
        // 观察SSE事件
        owner.lifecycleScope.launch {
            observeSSEEvents(viewModel)
        }
        
        // 观察SSE状态
        owner.lifecycleScope.launch {
            // The state collector only reacts to ERROR, as a fallback for a bubble still marked as
            // sending.
            viewModel.connectionState.collect(SseStateCollector())
        }
        
        // 观察SSE错误
        owner.lifecycleScope.launch {
            observeSseErrors(viewModel, this@AIChatRecyclerView)
        }
        
        // 如果autoLoadHistoryOnInit为true且尚未加载过历史，自动加载历史消息
        if (autoLoadHistoryOnInit && !hasLoadedHistoryOnInit) {
            // Second auto-load trigger, for the case where the ViewModel became available after
            // setLifecycleOwner ran.
            owner.lifecycleScope.launch {
                // 延迟一点，确保RecyclerView已经准备好
                delay(300)
                loadHistoryOnInit()
            }
        }
    }
    
    /**
     * 用户每日对话次数限制拦截
     * @return true 表示已拦截（应中止发送），false 表示通过
     */
    private fun interceptIfNoRemainingQuota(
        planRequest: PlanRequest? = null,
        onMessageSent: ((Boolean) -> Unit)? = null
    ): Boolean {
        // Only an exact 0 intercepts. The failure is reported to both the plan-failure callback
        // and the caller's onMessageSent.
        if (dailyPref.getValue() == 0) {
            XunLogUtil.e("AIChatRecyclerView", "会话已达上限，拦截发送")
            notifySendRequestFailed(planRequest)
            onMessageSent?.invoke(false)
            return true
        }
        return false
    }

    /**
     * sendXxx 发送前的公共守卫链：配额 → ViewModel → 网络 → 上轮对话状态。
     * 任一环节拦截则返回 null（失败回调已通过 notifySendRequestFailed 触发），
     * 通过则返回非空 ViewModel。
     */
    private fun guardBeforeSend(
        planRequest: PlanRequest?,
        onMessageSent: ((Boolean) -> Unit)?,
        scene: String
    ): AIChatViewModel? {
        // Checks run in a fixed order: quota, ViewModel, network, round in progress. The first
        // failure wins, and each one calls onAnySendRequestFailed and onMessageSent(false) before
        // returning null.
        if (interceptIfNoRemainingQuota(planRequest, onMessageSent)) return null

        val viewModel = aiChatViewModel ?: run {
            XunLogUtil.e(TAG, "$scene: aiChatViewModel is null")
            notifySendRequestFailed(planRequest)
            onMessageSent?.invoke(false)
            return null
        }

        // ErrorHandler.handleError() is called for the network case only, before the failure is
        // reported.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            XunLogUtil.e(TAG, "$scene: 网络不可用")
            ErrorHandler.handleError()
            notifySendRequestFailed(planRequest)
            onMessageSent?.invoke(false)
            return null
        }

        // Both the flag and the live connection are checked, because the flag can already be false
        // after done while the stream is still open.
        if (isConversationInProgress || viewModel.isSSEConnected()) {
            XunLogUtil.e(TAG, "$scene: 上一轮对话尚未结束")
            onConversationNotFinished?.invoke()
            notifySendRequestFailed(planRequest)
            onMessageSent?.invoke(false)
            return null
        }

        return viewModel
    }

    /**
     * 把用户消息追加到列表并立即落库，记录 currentSendingMessagePosition。
     */
    private fun commitUserMessage(userMessage: AIChatMessage, scene: String) {
        // The position returned by the adapter becomes the sending position that SSE events later
        // mark as success or failure.
        currentSendingMessagePosition = adapter.addUserMessage(userMessage)
        bindPendingMetaAndPersist(userMessage, scene)
    }

    /**
     * 用于 plan / coach 等已通过 adapter.addUserMessage 添加消息的入口：
     * 直接取 currentSendingMessagePosition 上的消息落库。
     */
    private fun commitUserMessageAtCurrentPosition(scene: String) {
        // Returns without storing anything when the adapter gave back an invalid position.
        val message = adapter.getMessages().getOrNull(currentSendingMessagePosition) ?: run {
            XunLogUtil.e(TAG, "$scene: commitUserMessageAtCurrentPosition 无消息, pos=$currentSendingMessagePosition")
            return
        }
        bindPendingMetaAndPersist(message, scene)
    }

    private fun bindPendingMetaAndPersist(userMessage: AIChatMessage, scene: String) {
        // The id is recorded only for a valid position. The message is stored either way.
        if (currentSendingMessagePosition >= 0) {
            pendingLocalUserMessageIdForMeta = userMessage.messageId
            pendingLocalUserMessageIndexForMeta = currentSendingMessagePosition
        }
        saveMessageToDatabase(userMessage)
    }

    /**
     * 标记开始一轮新对话：先把上轮残留的 lastCompleteAIMessage 补存，
     * 再清空展示状态、断开上一连接、把会话标记为进行中。
     */
    private fun beginConversationRound(viewModel: AIChatViewModel) {
        // Saves a complete AI message left over from the previous round before
        // resetConversationState clears the reference. Without this step, a round that ended
        // without done would lose its reply.
        val previous = lastCompleteAIMessage
        if (previous != null) {
            XunLogUtil.e(TAG, "beginConversationRound: 先保存上一轮 AI 消息, messageId=${previous.messageId}")
            saveMessageToDatabase(previous)
        }
        resetConversationState()
        // Closes any stream still open before the new request starts, so old events cannot land in
        // the new round.
        if (viewModel.isSSEConnected()) {
            viewModel.disconnectSSE()
        }
        updateConversationState(true)
    }

    /**
     * HTTP 发送失败：把当前气泡标记为失败并落库、回退会话状态，按需通知发送失败。
     * 由 sendMessage 系列在 callback(success=false) 时调用。
     *
     * @param planRequest 透传给 notifySendRequestFailed 的计划请求
     * @param notifyFailure false 时跳过 notifySendRequestFailed
     */
    private fun handleHttpSendFailure(planRequest: PlanRequest? = null, notifyFailure: Boolean = false) {
        // HTTP failure closes the round locally. Text and coach sends pass notifyFailure = false;
        // plan-confirm and retry sends pass true.
        markCurrentMessageAsFailed()
        updateConversationState(false)
        if (notifyFailure) {
            notifySendRequestFailed(planRequest)
        }
    }

    /**
     * 解析用户消息并决定 actualMessage 与 coach 的取值。
     * - category=switch_coach 时会覆盖用户输入，固定为空串并采用 metadata.coach（兜底用 this.coach / "Atlas"）
     * - 其他 category 直接 trim 用户输入，coach 返回 null
     *
     * @param message 原始用户输入
     * @param metadata 可空，仅用于判定 category=switch_coach
     * @return Pair(actualMessage, extractedCoach)：extractedCoach 非空时调用方应使用它，否则用调用方默认值
     */
    private fun parseUserMessage(message: String, metadata: AiChatMessageMetadata? = null): Pair<String, String?> {
        // For switch_coach metadata the text becomes empty and the coach comes from the metadata,
        // then this.coach, then "Atlas"; for example, with no coach anywhere the result is ("",
        // "Atlas"). Any other input is only trimmed.
        return if (metadata?.category == ConversationCategory.SWITCH_COACH.value) {
            val extractedCoach = metadata.coach ?: coach ?: "Atlas"
            Pair("", extractedCoach)
        } else {
            Pair(message.trim(), null)
        }
    }

    private fun hideKeyboard() {
        try {
            // Uses this view's window token with flags 0, unlike the drag path, which searches for
            // a focused window.
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
        } catch (e: Exception) {
            XunLogUtil.e(TAG_FLOW, "hideKeyboard error: ${e.message}")
        }
    }

    /**
     * 发送文本消息
     * @param message 用户输入的消息内容
     * @param workoutId 运动ID（可选）
     * @param carText 运动提示文本（可选）
     * @param planRequest 计划请求（可选）
     * @param onMessageSent 消息发送回调，参数表示是否成功发送（false表示被拦截）
     */
    fun sendTextMessage(
        message: String,
        workoutId: String? = null,
        carText: String? = null,
        planRequest: PlanRequest? = null,
        onMessageSent: ((Boolean) -> Unit)? = null
    ) {
        // Nothing below runs unless every guard passes. The rejecting guard has already called
        // onMessageSent(false).
        val vm = guardBeforeSend(planRequest, onMessageSent, "sendTextMessage") ?: return
        hideKeyboard()
        // Called before the bubble is built, so the first send of a new conversation creates the
        // pending local id now.
        val persistConversationId = getConversationIdForPersistence()
        
        // carText 或 workoutId 为空时，使用 opaqueMetadata?.sportTip
        var finalCarText = carText
        
        // The caller's carText is kept only when both carText and workoutId are present; otherwise
        // the host's sportTip is used. For example, carText "x" with workoutId null sends
        // opaqueMetadata.sportTip.
        if (carText.isNullOrEmpty() || workoutId.isNullOrEmpty()) {
            finalCarText = opaqueMetadata?.sportTip
        }
        
        // 有 opaqueMetadata 或 carText 不为空时创建 opaqueMetadata（包含sportTip和actionState），两者都为空时不发送
        val finalOpaqueMetadata = if (opaqueMetadata != null || !finalCarText.isNullOrEmpty()) {
            // takeUnless drops the object when both sportTip and actionState are empty, so no
            // empty opaque block is sent or stored.
            AiChatOpaqueMetadata(
                sportTip = finalCarText,
                actionState = opaqueMetadata?.actionState
            ).takeUnless { it.sportTip.isNullOrEmpty() && it.actionState.isNullOrEmpty() }
        } else {
            null
        }
        
        // 仅有workoutId无文本时，使用默认运动分析文案
        val isWorkoutSend = !workoutId.isNullOrEmpty() && message.trim().isEmpty()
        // A send with a workoutId and blank text is a workout-analysis send. The bubble and
        // database then show the default analysis string, while the request text stays empty.
        val dbMessageContent = if (isWorkoutSend) {
            StringDao.getStringId(com.evdevan.xunoversea.mibrofit.base.R.string.ai_coach_sport_analysis_default)
        } else {
            message.trim()
        }
        // ⭐ 即使 message.trim 为空，只要 planRequest 不为空，就允许发送
        if (message.trim().isNotEmpty() || isWorkoutSend || planRequest != null) {
            // Null metadata means this is always the trim branch, so the coach comes from
            // this.coach.
            val (actualMessage, extractedCoachRaw) = parseUserMessage(message.trim(), null)
            val extractedCoach = extractedCoachRaw ?: coach
            
            XunLogUtil.e(TAG, "发送消息: message=$message, dbMessageContent=$dbMessageContent, actualMessage=$actualMessage, workoutId=$workoutId, carText=$carText, coach=$extractedCoach")
            
            // The bubble's metadata records the workoutId and plan request, so retrySendMessage
            // and the failure callbacks can rebuild the request from it.
            val metadata = buildUserMessageMetadataForSend(
                workoutId = workoutId,
                planRequest = planRequest,
            )
            
            // 用户消息立即显示并保存到数据库
            var userMessage = AIChatMessage(
                content = dbMessageContent,
                isUser = true,
                welcomeContent = "",
                timestamp = System.currentTimeMillis(),
                isTyping = false,
                sendStatus = MessageSendStatus.SENDING,
                messageId = System.currentTimeMillis().toString(),
                type = MessageType.USER,
                rating = null,
                conversationId = conversationId ?: "",
                opaqueMetadata = finalOpaqueMetadata,  // ⭐ 使用 finalOpaqueMetadata，而不是 opaqueMetadata
                metadata = metadata,
            )
            // The bubble's messageId is the send time in milliseconds, and the meta event later
            // replaces it with the server id. Before a server id exists, the pending local
            // conversation id is stamped here.
            if (!persistConversationId.isNullOrEmpty() && userMessage.conversationId.isEmpty()) {
                userMessage = userMessage.copy(conversationId = persistConversationId)
            }


            // The bubble is stored as SENDING before the request goes out, so it survives even if
            // the app stops mid-send.
            commitUserMessage(userMessage, "sendTextMessage")
            
            // 通知调用方消息已发送（成功）
            onMessageSent?.invoke(true)

            scrollToBottom()

            // The round begins only after the bubble is added, so currentSendingMessagePosition
            // already points at it when the first SSE event arrives.
            beginConversationRound(vm)

            // ⭐ 使用 finalOpaqueMetadata 构建发送消息对象
            val actualMessageToSend = actualMessage.ifBlank { "" }
            // The request uses the per-call workoutId and the extracted coach, but the view-level
            // category.
            val sendRequest = buildSendMessageRequestForCallback(
                actualMessage = actualMessageToSend,
                finalOpaqueMetadata = finalOpaqueMetadata,
                workoutId = workoutId,
                planRequest = planRequest,
                category = category,
                coach = extractedCoach,
            )

            XunLogUtil.e(TAG, "发送消息体: ${Gson().toJson(sendRequest)}")

            // The callback handles only failure; success is confirmed by the first non-status SSE
            // event.
            vm.sendMessage(conversationId, sendRequest) { success ->
                XunLogUtil.e(TAG, "发送消息回调，success: $success")
                if (!success) {
                    handleHttpSendFailure(planRequest, notifyFailure = false)
                }
            }
        } else {
            // Reached when there is no text, no workout and no plan. Nothing is shown or sent.
            onMessageSent?.invoke(false)
        }
    }

    /**
     * 发送切换教练的消息
     * message = ""
     * category = "main"
     * coach = 选中教练的 name
     *
     * @param coachName 选中的教练名称
     * @param onMessageSent 消息发送回调（参数表示是否成功发送，false表示被拦截）
     * @param onChangeSuccess 切换结果回调（参数表示发送请求是否成功）
     */
    fun sendCoachChangeMessage(
        coachName: String,
        onMessageSent: ((Boolean) -> Unit)? = null,
        onChangeSuccess: ((Boolean) -> Unit)? = null
    ) {
        // The guard receives no plan request, so a rejected coach change reports null to
        // onAnySendRequestFailed.
        val vm = guardBeforeSend(null, onMessageSent, "sendCoachChangeMessage") ?: return
        hideKeyboard()
        // The bubble text is the localized tip followed by the coach name in 【】 brackets. The
        // request itself carries no text.
        val content = StringDao.getStringId(R.string.ai_coach_change_tip) + "【${coachName}】"
        XunLogUtil.e(TAG, "发送切换教练消息: coachName=$coachName, dbMessageContent=$content")
        
        // 本地消息 metadata 记录 switch_coach 与教练名；请求的 category 固定为 main
        val metadata = AiChatMessageMetadata(
            category = ConversationCategory.SWITCH_COACH.value,
            coach = coachName
        )

        // The local bubble is marked switch_coach, so retrySendMessage later resends it as a coach
        // change with category main.
        currentSendingMessagePosition = adapter.addUserMessage(content, metadata)
        commitUserMessageAtCurrentPosition("sendCoachChangeMessage")
        
        // 通知调用方消息已发送
        onMessageSent?.invoke(true)

        scrollToBottom()
        beginConversationRound(vm)
        
        // The server receives category main with the chosen coach, not the local switch_coach
        // marker.
        val sendRequest = SendMessageRequest(
            message = MessageRequest(content = "", opaqueMetadata = null),
            analysis = null,
            category = ConversationCategory.MAIN.value,
            coach = coachName,
        )

        XunLogUtil.e(TAG, "发送切换教练消息体: ${Gson().toJson(sendRequest)}")

        // onChangeSuccess receives the HTTP result, which is separate from onMessageSent; that
        // callback has already reported that the bubble was added.
        vm.sendMessage(conversationId, sendRequest) { success ->
            XunLogUtil.e(TAG, "发送切换教练消息回调，success: $success")
            onChangeSuccess?.invoke(success)
            if (!success) {
                handleHttpSendFailure(null, notifyFailure = false)
            }
        }
    }

    /**
     * 发送「启动计划」确认消息到 AI（message 为空，携带 planRequest）。
     *
     * @param onMessageSent 消息发送回调，参数表示是否成功发送（false表示被拦截）
     */
    fun sendPlanConfirmMessage(
        planRequest: PlanRequest,
        uiMetadata: AiChatMessageMetadata,
        opaqueMetadata: AiChatOpaqueMetadata? = null,
        onMessageSent: ((Boolean) -> Unit)? = null
    ) {
        // The request is built before the guard runs and is simply discarded when the guard
        // rejects.
        val request = SendMessageRequest(
            message = MessageRequest(
                content = "",
                opaqueMetadata = opaqueMetadata
            ),
            analysis = null,
            plan = planRequest,
            category = ConversationCategory.MAIN.value,
            coach = coach,
        )

        // On rejection, planRequest is passed on, so the host can restore its plan UI.
        val vm = guardBeforeSend(planRequest, onMessageSent, "sendPlanConfirmMessage") ?: return
        hideKeyboard()

        // 此处在 UI metadata 中补上 planRequest
        var updateMessage = uiMetadata
        // Stores the plan request as a JSON tree in the bubble's metadata.
        // parsePlanRequestFromMetadata can then recover it for retries and failure reports.
        updateMessage = updateMessage.copy(
            plan = Gson().toJsonTree(planRequest)
        )

        XunLogUtil.e(TAG, "发送启动计划消息(plan.confirm)")

        // An empty-text bubble; the adapter renders it from the metadata and opaque metadata.
        currentSendingMessagePosition =
            adapter.addUserMessage("", updateMessage, opaqueMetadata)
        commitUserMessageAtCurrentPosition("sendPlanConfirmMessage")
        
        // 通知调用方消息已发送
        onMessageSent?.invoke(true)

        scrollToBottom()

        beginConversationRound(vm)

        XunLogUtil.e(TAG, "发送启动计划消息体: ${Gson().toJson(request)}")

        // Failure here reports through onAnySendRequestFailed, unlike plain text sends.
        vm.sendMessage(conversationId, request) { success ->
            XunLogUtil.e(TAG, "发送启动计划消息回调，success: $success")
            if (!success) {
                handleHttpSendFailure(planRequest, notifyFailure = true)
            }
        }
    }
    
    /**
     * 重发消息
     * 需要保留原始消息的所有信息，包括opaqueMetadata等
     */
    private fun retrySendMessage(content: String, position: Int) {
        // 检查用户每日对话次数限制
        if (interceptIfNoRemainingQuota(null, null)) {
            // Quota rejection on retry reports to no callback; the failed bubble simply stays.
            return
        }
        
        // 网络检查
        val context = this.context
        // On network failure the plan request is reported only when the tapped item is a user
        // message.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            XunLogUtil.e(TAG, "重发消息失败：网络不可用")
            ErrorHandler.handleError()
            val msg = adapter.getMessages().getOrNull(position)
            if (msg?.isUser == true) {
                notifySendRequestFailed(parsePlanRequestFromMetadata(msg.metadata))
            }
            return
        }
        
        // 获取原始消息，包含所有原始信息
        val originalMessage = adapter.getMessages().getOrNull(position)
        // Only user bubbles can be retried. A stale position that now holds something else is
        // ignored.
        if (originalMessage == null || !originalMessage.isUser) {
            XunLogUtil.e(TAG, "retrySendMessage: Invalid message at position $position")
            return
        }
        
        // 从原始消息中提取运动数据和分析信息
        val opaqueMetadata = originalMessage.opaqueMetadata
        val metadata = originalMessage.metadata
        val originalCarText = opaqueMetadata?.sportTip
        // The workout id is turned back into the string form that
        // buildSendMessageRequestForCallback parses.
        val originalWorkoutId = metadata?.let { it.workoutIdToLegacyString() }
        
        // category / coach：沿用 metadata，便于重试与新气泡一致
        var originalCategory = metadata?.category ?: category
        var originalCoach = metadata?.coach ?: coach
        
        // switch_coach and plan_input exist only as local markers, so the request goes out as
        // main. For example, a failed coach change is resent with category main and its stored
        // coach.
        if (originalCategory == ConversationCategory.SWITCH_COACH.value || originalCategory == ConversationCategory.PLAN_INPUT.value) {
            originalCategory = ConversationCategory.MAIN.value
        }
        
        val originalPlanRequest = parsePlanRequestFromMetadata(metadata)
        
        // 检查是否是特殊情况（运动分析默认消息）
        // 条件：有carText + 有workoutId + 内容等于默认运动分析文案
        val hasCarText = !originalCarText.isNullOrEmpty()
        val hasWorkoutId = !originalWorkoutId.isNullOrEmpty()
        val isSportAnalysis = content.trim() == StringDao.getStringId(R.string.ai_coach_sport_analysis_default)
        // Matches a workout-analysis bubble: stored sportTip, a workout id, and text equal to the
        // default analysis string. Its text is then sent empty, as in the original send.
        val isSpecialCase = hasCarText && hasWorkoutId && isSportAnalysis
        
        // 处理消息内容
        val dbMsgContentForRetry = if (isSpecialCase) {
            // 特殊情况：content.trim() 即默认运动分析文案
            content.trim()
        } else {
            // 普通情况：使用content.trim()
            content.trim()
        }
        // The original metadata is passed in, so a switch_coach bubble gives empty text and its
        // recorded coach.
        val (actualMessage, extractedCoachRaw) = parseUserMessage(
            if (isSpecialCase) "" else content.trim(),
            originalMessage.metadata
        )
        val extractedCoach = extractedCoachRaw ?: originalCoach
        
        XunLogUtil.e(TAG, "retrySendMessage: 提取原始信息 - workoutId=$originalWorkoutId, carText=$originalCarText, category=$originalCategory, coach=$extractedCoach, plan=$originalPlanRequest, isSpecialCase=$isSpecialCase, dbMessageContent=$dbMsgContentForRetry, actualMessage=$actualMessage")
        
        // 既没有文本、workoutId、planRequest，也不是切换教练消息时，不重发
        val hasNoWorkoutId = originalWorkoutId.isNullOrEmpty()
        val hasPlanRequest = originalPlanRequest != null
        val isSwitchCoach = metadata?.category == ConversationCategory.SWITCH_COACH.value
        // Stops a retry that would send an empty request: no text, no workout, no plan and not a
        // coach change.
        if (actualMessage.isBlank() && hasNoWorkoutId && !hasPlanRequest && !isSwitchCoach) {
            XunLogUtil.e(TAG, "retrySendMessage: no payload to resend, skip")
            return
        }
        
        // 重新发送消息（使用原始消息的所有信息）
        val viewModel = aiChatViewModel
        // No ViewModel means no request can be sent; the bubble stays failed and the plan request
        // is reported.
        if (viewModel == null) {
            XunLogUtil.e(TAG, "retrySendMessage: aiChatViewModel is null")
            notifySendRequestFailed(originalPlanRequest)
            return
        }
        
        // 检查上一轮对话是否已结束（参考sendMessage的逻辑）
        if (isConversationInProgress || viewModel.isSSEConnected()) {
            // Same rule as guardBeforeSend: a retry cannot start while a round is open.
            XunLogUtil.e(TAG, "重发消息失败：上一轮对话尚未结束")
            onConversationNotFinished?.invoke()
            notifySendRequestFailed(originalPlanRequest)
            return
        }
        
        // 先移除已发送失败的消息
        val removedMessage = adapter.removeMessage(position)
        // 如果消息之前已保存到数据库，需要从数据库中删除
        if (removedMessage != null && removedMessage.messageId.isNotEmpty()) {
            // 异步删除数据库中的消息（不阻塞UI）
            lifecycleOwner?.lifecycleScope?.launch {
                // Runs in the background without waiting. The replacement bubble below gets a new
                // id, so it does not clash with the row being deleted.
                AIChatMessageDao.getInstance().deleteMessageByMessageId(removedMessage.messageId)
            }
        }
        // Removing an item moves later positions down by one. For example, sending at 7 and
        // removing 3 leaves the sending bubble at 6.
        if (currentSendingMessagePosition > position) {
            currentSendingMessagePosition--
        }
        
        // 创建新的用户消息对象（包含所有原始信息）
        val userMessage = AIChatMessage(
            content = dbMsgContentForRetry,
            isUser = true,
            welcomeContent = "",
            timestamp = System.currentTimeMillis(),
            isTyping = false,
            sendStatus = MessageSendStatus.SENDING,
            messageId = System.currentTimeMillis().toString(),
            type = MessageType.USER,
            rating = null,
            conversationId = conversationId ?: "",
            opaqueMetadata = originalMessage.opaqueMetadata, //保留opaqueMetadata
            metadata = originalMessage.metadata
        )

        // The retried message is added as a new bubble at the end with a fresh id, rather than
        // being updated in place.
        commitUserMessage(userMessage, "retrySendMessage")

        beginConversationRound(viewModel)
        
        // 构建发送消息对象
        val actualMessageToSend = actualMessage.ifBlank { "" }
        val sendRequest = buildSendMessageRequestForCallback(
            actualMessage = actualMessageToSend,
            finalOpaqueMetadata = originalMessage.opaqueMetadata,
            workoutId = originalWorkoutId,
            planRequest = originalPlanRequest,
            category = originalCategory,
            coach = extractedCoach,
        )
        
        XunLogUtil.e(TAG, "重发消息体（包含所有原始信息）: ${Gson().toJson(sendRequest)}")

        // action=input 的计划重发时通知外部刷新发送UI
        if (originalPlanRequest != null) {
            // Only plan requests with action "input" notify the host, so it can refresh its send
            // UI.
            if (originalPlanRequest.action == "input") {
                onRetryPlanInputSendUi?.invoke(originalPlanRequest)
            }
        }

        // On failure, the plan from the request just built is reported.
        viewModel.sendMessage(
            conversationId,
            sendRequest,
        ) { success ->
            if (!success) {
                handleHttpSendFailure(sendRequest.plan, notifyFailure = true)
            }
        }
    }
    
    /**
     * 处理SSE事件
     */
    internal fun handleSSEEvent(event: SSEEvent) {
        // 步骤1：解析事件（一次解析，事件对象传递给下游使用）
        val eventResponse = SSEEventParser.parseEvent(event.event, event.data)
        
        // done：无论状态码，立即触发本轮收口，避免前端等待服务端主动断链
        if (eventResponse is DoneEventResponse) {
            // done closes the round before any other check, so a stream the server leaves open
            // cannot keep the UI waiting.
            XunLogUtil.e(TAG, "handleSSEEvent: 解析为DoneEventResponse，直接收口")
            handleDoneEvent()
            return
        }

        val isStatusEvent = eventResponse is StatusEventResponse
        /*
         * status 携带会话级终态失败：停止流式占位状态并落库
         */
        if (isStatusEvent) {
            val st = eventResponse
            // A terminal status ends the round and skips the success marking below, so the sending
            // bubble becomes failed rather than succeeded.
            if (st.isSessionTerminalFailure()) {
                handleSseStatusSessionTerminalFailure(st)
                return
            }
        }

        // 非 status 事件到达时，标记当前发送的消息为成功
        if (!isStatusEvent) {
            // The first non-status event is what confirms a send; status frames alone do not mark
            // the bubble as succeeded.
            markCurrentMessageAsSuccess()
        }

        // 首个事件时创建初始状态（status 事件由自身状态处理）
        if (!hasCreatedInitialStatus) {
            // The THINKING placeholder is created only when the first event of the round is not a
            // status. A leading status frame sets its own state through handleStatusEvent.
            val initialStatusType = if (isStatusEvent) null else StatusState.THINKING
            if (initialStatusType != null) {
                adapter.updateStatusState(initialStatusType, null)
            }
            hasCreatedInitialStatus = true
        }
        
        // 处理 meta 事件，更新最终消息和分类
        if (eventResponse is MetaEventResponse) {
            // Each event type returns after its handler, so one frame never reaches two handlers.
            handleMetaEvent(eventResponse)
            return
        }

        // 处理 token 事件，更新流式文本
        if (eventResponse is TokenEventResponse) {
            handleTokenEvent(eventResponse)
            return
        }
        
        // 处理 status 事件，更新状态
        if (eventResponse is StatusEventResponse) {
            handleStatusEvent(eventResponse)
            return
        }
        
        // 兼容 category 可能独立成帧的场景
        if (eventResponse is CategoryEventResponse) {
            // Standalone category frames are applied here; categories that arrive with other
            // frames are handled by those handlers.
            handleAssistantCategoryStreamEvent(eventResponse)
        }
    }

    /**
     * status 会话级终态失败：流控时提示，标记当前消息失败并结束本轮，通知发送失败
     */
    private fun handleSseStatusSessionTerminalFailure(statusEvent: StatusEventResponse) {
        XunLogUtil.e(TAG, "handleSseStatusSessionTerminalFailure: state=${statusEvent.state}")
        if (statusEvent.isFlowControl()) {
            ToastUtils.show(StringDao.getStringId(com.evdevan.xunoversea.mibrofit.base.R.string.ai_coach_too_many_no))
        }
        // The plan request is read before markCurrentMessageAsFailed, because that call resets
        // currentSendingMessagePosition to -1 and the current bubble could then no longer be
        // found.
        val planRequestFromSending = planRequestForSessionTerminalFailure()
        markCurrentMessageAsFailed()
        updateConversationState(false)
        // The status bar and round flags are cleared, so the next send starts with a fresh
        // THINKING placeholder.
        adapter.clearStatusBar()
        hasShownThinkingState = false
        hasCreatedInitialStatus = false
        notifySendRequestFailed(planRequestFromSending)
    }

    private fun handleAssistantCategoryStreamEvent(event: CategoryEventResponse) {
        val category = event.category?.trim()
        if (category.isNullOrEmpty()) return
        // An unapplied category is kept as pending. The flush right after it tries the same frame
        // once more; after that, meta and status events retry it.
        val applied = adapter.applyStreamCategoryToCurrentAiMessage(event)
        pendingAssistantStreamCategory = if (applied) null else event
        flushPendingAssistantStreamCategory()
    }

    private fun flushPendingAssistantStreamCategory() {
        // Clears the pending frame only when the adapter accepts it, so it keeps being retried
        // until an AI bubble exists.
        val pending = pendingAssistantStreamCategory ?: return
        if (adapter.applyStreamCategoryToCurrentAiMessage(pending)) {
            pendingAssistantStreamCategory = null
        }
    }
    
    /**
     * 处理 meta 事件（标签分类和最终消息）
     */
    private fun handleMetaEvent(eventResponse: MetaEventResponse) {
        // 更新conversation_id
        if (eventResponse.id.isNotEmpty() && conversationId.isNullOrEmpty()) {
            // Only the first server id is adopted. Later meta events cannot change an established
            // conversation id.
            setConversationId(eventResponse.id)
        }
        
        // 遍历消息列表，处理用户消息和AI消息
        val messages = eventResponse.messages ?: return
        
        // 首先处理用户消息，补全metadata信息
        for (msg in messages) {
            if (msg.role == "user" && msg.metadata != null) {
                // 找到并更新对应的用户消息
                val adapterMessages = adapter.getMessages()
                val targetLocalMessageId = pendingLocalUserMessageIdForMeta
                // Matching on the id from this send keeps an older bubble with the same text from
                // being picked. Without a pending id, findExistingUserMessageIndex falls back to
                // id, then content, then the last user bubble.
                val matchedIndex = if (!targetLocalMessageId.isNullOrEmpty()) {
                    // 优先按本次发送的本地用户消息 ID 对齐，避免同内容历史消息命中旧气泡
                    adapterMessages.indexOfFirst { it.isUser && it.messageId == targetLocalMessageId }
                } else {
                    findExistingUserMessageIndex(
                        adapterMessages = adapterMessages,
                        messageId = msg.id,
                        content = msg.content
                    )
                }

                if (matchedIndex >= 0) {
                    val currentUserMessage = adapterMessages[matchedIndex]
                    val previousLocalMessageId = currentUserMessage.messageId
                    // 合并本地与服务端的 metadata / opaqueMetadata
                    val mergedMetadata = AiChatMessageMetadataCodec.mergeMetadata(
                        local = currentUserMessage.metadata,
                        remote = msg.metadata,
                    )
                    val mergedOpaque = AiChatMessageMetadataCodec.mergeOpaque(
                        local = currentUserMessage.opaqueMetadata,
                        remote = msg.opaqueMetadata,
                    )
                    // 先以本地 messageId 落库合并后的 metadata，再把列表中的 messageId 更新为服务端 ID
                    val persistBeforeMeta = currentUserMessage.copy(
                        opaqueMetadata = mergedOpaque,
                        metadata = mergedMetadata,
                    )
                    // The merged metadata is stored under the local id first. onMigrateMessageId
                    // then lets the host move that row to the server id.
                    saveMessageToDatabase(persistBeforeMeta)
                    val updatedUserMessage = currentUserMessage.copy(
                        messageId = msg.id,
                        opaqueMetadata = mergedOpaque,
                        metadata = mergedMetadata,
                    )
                    // From here on the list holds the server id, so later rating or report lookups
                    // by messageId match the server's id.
                    adapter.updateMessageAt(matchedIndex, updatedUserMessage)
                    if (!previousLocalMessageId.isNullOrBlank() && previousLocalMessageId != msg.id) {
                        // Fires only when the id actually changes; a blank local id or an equal id
                        // does not call the host.
                        onMigrateMessageId?.invoke(previousLocalMessageId, msg.id)
                    }
                    // 本轮对应的本地用户消息已命中，清理缓存避免影响下一条用户消息。
                    if (!targetLocalMessageId.isNullOrEmpty() && targetLocalMessageId == previousLocalMessageId) {
                        // Cleared only when the bubble just matched is the one this send recorded,
                        // so a meta event for an older message cannot clear it.
                        pendingLocalUserMessageIdForMeta = null
                        pendingLocalUserMessageIndexForMeta = -1
                    }
                }
            }
        }
        
        // 然后处理AI消息
        for (msg in messages) {
            if (msg.role == "assistant") {
                // Assistant entries are processed after the user entries, and the adapter list is
                // read again for each one, so earlier updates are visible.
                val adapterMessages = adapter.getMessages()
                
                // 优先使用 messageId 来匹配已存在的消息
                var existingIndex = findExistingAIMessageIndex(
                    adapterMessages = adapterMessages,
                    messageId = msg.id,
                    content = msg.content
                )
                
                // 查找正在打字的消息（有 statusState 的消息）
                val typingIndex = adapterMessages.indexOfLast { !it.isUser && (it.isTyping || it.statusState != null) }
                // 匹配不到时，使用正在打字的消息
                if (existingIndex < 0) {
                    // With no id or content match, the last AI bubble that is typing or shows a
                    // status receives the server message, usually the placeholder of the current
                    // round.
                    existingIndex = typingIndex
                }
                val shouldCreateNewMessage = existingIndex < 0
                
                if (shouldCreateNewMessage) {
                    // 找不到对应的消息，创建一条新消息并追加到列表中
                    val shouldEnableTyping = msg.content.isEmpty()
                    // A new bubble created from meta counts as the round's initial status, so a
                    // later token does not add a second THINKING placeholder.
                    hasCreatedInitialStatus = true

                    val aiMessage = convertToAIChatMessage(msg, false, shouldEnableTyping)
                    adapter.addAIMessageFromMeta(aiMessage)
                    adapter.dumpCurrentAiStreamState(TAG_STREAM_DEBUG)
                } else {
                    val existingMessage = adapterMessages[existingIndex]
                    // Server content replaces local content only when the bubble is empty and not
                    // typing. Text already streamed by tokens is kept, and only the id, rating and
                    // metadata are updated.
                    val shouldEnableTyping = existingMessage.content.isNullOrBlank() && !existingMessage.isTyping
                    val mergedContent = if (shouldEnableTyping) {
                        msg.content
                    } else {
                        existingMessage.content
                    }

                    val mergedMetadataCandidate = AiChatMessageMetadataCodec.mergeMetadata(
                        local = existingMessage.metadata,
                        remote = msg.metadata,
                    )
                    // The server's reported flag is merged into the metadata, so the report state
                    // from the server appears on the bubble.
                    val mergedMetadata = mergeMessageReported(mergedMetadataCandidate, msg.reported)
                    val mergedOpaque = AiChatMessageMetadataCodec.mergeOpaque(
                        local = existingMessage.opaqueMetadata,
                        remote = msg.opaqueMetadata,
                    )

                    val updatedMessage = existingMessage.copy(
                        content = mergedContent,
                        messageId = msg.id,
                        rating = msg.rating,  // 更新评分
                        opaqueMetadata = mergedOpaque,  // 保留或用服务端合并
                        metadata = mergedMetadata,
                    )

                    // 更新Adapter中的消息
                    adapter.updateMessageAt(existingIndex, updatedMessage)
                    // Server text that replaced an empty bubble is also passed through the
                    // adapter's current-message content path, so the typing display shows it.
                    if (shouldEnableTyping && mergedContent.isNotEmpty()) {
                        adapter.updateCurrentAIMessageContent(mergedContent)
                    }
                    adapter.dumpCurrentAiStreamState(TAG_STREAM_DEBUG)
                }
            }
        }
        
        // 核心逻辑：最后一条消息是完整的AI消息时，先保存之前暂存的消息，再暂存这条
        val lastAssistantMsg = messages.lastOrNull()
        // Only a last entry that is an assistant message with content counts as complete. It is
        // kept until done, the next round, or a meta event for a different message.
        if (lastAssistantMsg != null && lastAssistantMsg.role == "assistant" && lastAssistantMsg.content.isNotEmpty()) {
            // 检查是否需要先保存之前存储的消息
            val savedMessage = lastCompleteAIMessage
            if (savedMessage != null) {
                // A meta event for a different message means the kept one is final, so it is
                // stored now. The same id only refreshes the kept copy.
                if (savedMessage.messageId != lastAssistantMsg.id) {
                    // 收到新的meta事件，而且是不同的消息，立即保存之前已经完整接收的消息
                    XunLogUtil.e(TAG, "收到新的meta事件，先保存之前的AI消息: messageId=${savedMessage.messageId}")
                    saveMessageToDatabase(savedMessage)
                } else {
                    // 是同一条消息，不保存，只更新引用
                    XunLogUtil.e(TAG, "收到meta事件，是同一条消息，messageId=${lastAssistantMsg.id}")
                }
            }
            
            // 将这条最后一条AI消息存到临时变量中
            lastCompleteAIMessage = convertToAIChatMessage(lastAssistantMsg, false, false)
        }
        // An AI bubble may exist only after this meta event, so a category frame that arrived
        // earlier can now be applied.
        flushPendingAssistantStreamCategory()
    }

    private fun findExistingUserMessageIndex(
        adapterMessages: List<AIChatMessage>,
        messageId: String,
        content: String,
    ): Int {
        // Order: exact id, then the newest bubble with the same text, then the newest user bubble.
        // The result is -1 only when the list has no user messages.
        if (messageId.isNotBlank()) {
            val idx = adapterMessages.indexOfFirst { it.isUser && it.messageId == messageId }
            if (idx >= 0) return idx
        }
        if (content.isNotBlank()) {
            val idx = adapterMessages.indexOfLast { it.isUser && it.content == content }
            if (idx >= 0) return idx
        }
        // 兜底：最后一条用户消息
        return adapterMessages.indexOfLast { it.isUser }
    }

    /**
     * Keeps the longer non-empty text. For example, incoming "abc" over current "ab" gives "abc",
     * and equal lengths keep current.
     */
    private fun mergeMessageContent(incoming: String, current: String): String {
        return when {
            incoming.isEmpty() -> current
            current.isEmpty() -> incoming
            incoming.length > current.length -> incoming
            else -> current
        }
    }

    /**
     * 处理 token 事件（流式文本）
     */
    private fun handleTokenEvent(eventResponse: TokenEventResponse) {
        // Empty tokens are ignored. Each non-empty token resets the status to THINKING with null
        // text before the text is appended.
        val tokenText = eventResponse.getTokenText()
        if (tokenText.isNotEmpty()) {
            // 收到流式内容后，隐藏状态文本
            adapter.updateStatusState(StatusState.THINKING, null)
            // 追加流式内容
            adapter.appendToAIMessage(tokenText, MessageType.AI_TEXT)
            adapter.dumpCurrentAiStreamState(TAG_STREAM_DEBUG)
        }
    }
    
    /**
     * 处理 status 事件（状态更新）
     */
    private fun handleStatusEvent(eventResponse: StatusEventResponse) {
        // Blank status text is shown as no text, so whitespace-only frames change only the state.
        val stateType = eventResponse.getStateType()
        val statusText = eventResponse.getStatusText()
        // statusText 为空白时不显示文本
        val displayText = if (statusText.isNullOrBlank()) null else statusText
        adapter.updateStatusState(stateType, displayText)
        flushPendingAssistantStreamCategory()
    }
    
    /**
     * 处理 done 事件（对话完成）
     */
    private fun handleDoneEvent() {
        // onRoundDone fires only when the round streamed no text, for example a round that
        // produced only cards through meta.
        if (!adapter.hasAccumulatedStreamContent()) {
            onRoundDone?.invoke()
        }
        // 标记当前发送的消息为成功
        markCurrentMessageAsSuccess()
        updateConversationState(false)
        // 打字机结束
        val hasStreamingTarget = adapter.getMessages().any { !it.isUser && it.isTyping && it.content.isNullOrBlank() }
        // A typing AI bubble that is still empty is finished by the adapter. Otherwise only the
        // status bar is cleared.
        if (hasStreamingTarget) {
            adapter.finishTyping()
        } else {
            adapter.clearStatusBar()
        }
        
        // 对话结束时，保存上一轮的最后一条消息（此时已经完整接收）
        val messages = adapter.getMessages()
        // The kept meta message is preferred; otherwise the newest AI bubble with content and no
        // status is stored. The reference is cleared only after a save, so an empty or status-only
        // message stays for beginConversationRound.
        val lastMessage = lastCompleteAIMessage
            ?: messages.lastOrNull { !it.isUser && it.statusState == null && it.content.isNotEmpty() }
        if (lastMessage != null && lastMessage.content.isNotEmpty() && lastMessage.statusState == null) {
            saveMessageToDatabase(lastMessage)
            lastCompleteAIMessage = null
        }
        
        // 重置状态标记
        hasShownThinkingState = false
        hasCreatedInitialStatus = false
    }
    
    /**
     * 处理错误
     */
    internal fun handleError(sseThrowable: SSEThrowable) {
        // Only non-2xx codes fail the bubble and close the round. A 2xx error leaves both alone
        // and relies on done or typing completion.
        val messageErrorHandler = MessageErrorHandler.instance
        
        // 解析状态码（一次解析，挂到下游使用）
        val statusCode = messageErrorHandler.resolveStatusCode(sseThrowable)
        // The status code is resolved once and used for both the log and the retry decision.
        val isSuccessStatus = messageErrorHandler.isSuccessStatusCode(statusCode)
        // 2xx 状态码不显示重试按钮；错误文案从原始异常解析
        val shouldShowRetry = !isSuccessStatus
        val errorDescription = messageErrorHandler.getErrorDescription(sseThrowable.throwable)

        XunLogUtil.e(TAG, "SSE Error: statusCode=$statusCode, shouldShowRetry=$shouldShowRetry, error=$errorDescription")

        // 根据是否需要显示重试按钮来标记消息失败状态
        if (shouldShowRetry) {
            // 需要显示重试按钮，标记为失败
            markCurrentMessageAsFailed()
            updateConversationState(false)
        } else {
            // 2xx 状态码，不标记为失败
            XunLogUtil.e(TAG, "状态码为成功（2xx），不标记为失败")
        }

        // The host is notified of every error, whatever the status code.
        onError?.invoke(sseThrowable)
    }
    
    /**
     * 进入页时延迟滚动到底部，再延迟一次把最后一条的底部补偿进可视区
     */
    private fun scrollToBottomOnInit() {
        // First waits 300 ms for inserted history to lay out, then scrolls to the last item, and
        // 100 ms later scrolls again so the last item's bottom is fully visible.
        binding.rvChatMessages.postDelayed({
            val itemCount = adapter.itemCount
            if (itemCount <= 0) {
                updateScrollToBottomButtonVisibility()
                return@postDelayed
            }
            val layoutManager = binding.rvChatMessages.layoutManager as? LinearLayoutManager ?: return@postDelayed
            layoutManager.scrollToPosition(itemCount - 1)
            binding.rvChatMessages.postDelayed({
                val view = layoutManager.findViewByPosition(itemCount - 1)
                if (view != null) {
                    val viewportBottom =
                        binding.rvChatMessages.height - binding.rvChatMessages.paddingBottom
                    // For example, with a height of 1000, a paddingBottom of 80 and a last-item
                    // bottom of 1000, the overflow is 80 and the list scrolls down 80 px.
                    val overflow = view.bottom - viewportBottom
                    if (overflow > 0) {
                        binding.rvChatMessages.scrollBy(0, overflow)
                    }
                }
                updateScrollToBottomButtonVisibility()
            }, 100L)
        }, 300L)
    }

    /**
     * 滚动到底部（进入 RecyclerView/对话框时使用）
     */
    private fun scrollToBottom() {
        // 立即停止当前可能正在进行的滚动
        val recyclerView = binding.rvChatMessages
        // Stops any fling first, so it cannot carry the list away from the bottom after the jump.
        recyclerView.stopScroll()

        recyclerView.post {
            val itemCount = adapter.itemCount
            if (itemCount <= 0) {
                updateScrollToBottomButtonVisibility()
                return@post
            }

            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return@post
            val lastPosition = itemCount - 1
            // 直接滚动到最后一条
            layoutManager.scrollToPosition(lastPosition)

            // Each nudge checks the overflow again, so passes after the bottom fits do nothing.
            // Running them on the next frame, the frame after, and at 120 ms and 280 ms covers the
            // last item growing after the first layout.
            recyclerView.post {
                // 多次补偿，确保最后一条的底部进入可视区
                nudgeLastItemBottomVisible(layoutManager, lastPosition, recyclerView)
                recyclerView.post {
                    nudgeLastItemBottomVisible(layoutManager, lastPosition, recyclerView)
                }
                recyclerView.postDelayed({
                    nudgeLastItemBottomVisible(layoutManager, lastPosition, recyclerView)
                    updateScrollToBottomButtonVisibility()
                }, 120L)
                recyclerView.postDelayed({
                    nudgeLastItemBottomVisible(layoutManager, lastPosition, recyclerView)
                }, 280L)
            }
        }
    }

    private fun nudgeLastItemBottomVisible(
        layoutManager: LinearLayoutManager,
        lastPosition: Int,
        recyclerView: RecyclerView
    ) {
        // Does nothing when the last item has no laid-out view.
        val lastView = layoutManager.findViewByPosition(lastPosition) ?: return
        val viewportBottom = recyclerView.height - recyclerView.paddingBottom
        val overflow = lastView.bottom - viewportBottom
        if (overflow > 0) {
            recyclerView.scrollBy(0, overflow)
        }
    }
    
    /**
     * 初始化时加载历史消息
     * 策略：
     * 1. 已加载过且列表不只有 welcome cards 时不再加载
     * 2. 列表已有历史消息时只标记为已加载
     * 3. 只有 welcome cards 时先移除，再统一加载历史
     */
    private fun loadHistoryOnInit() {
        // Welcome cards do not count as history, so a list holding only welcome cards is cleared
        // and loaded like an empty one.
        val messages = adapter.getMessages()
        val hasOnlyWelcomeCards = messages.isNotEmpty() && messages.all { it.type == MessageType.WELCOME_CARDS }
        val hasHistoryMessages = messages.isNotEmpty() && messages.any { it.type != MessageType.WELCOME_CARDS }

        // 已经加载过，且不是只有 welcome cards，不再尝试
        if (hasLoadedHistoryOnInit && !hasOnlyWelcomeCards) {
            // Once loaded, this runs again only if the list has fallen back to only welcome cards.
            return
        }
        
        // Messages already in the list, for example the user bubble of a first send, are taken as
        // loaded without a request. setConversationId depends on this when the first meta event
        // arrives.
        if (hasHistoryMessages) {
            hasLoadedHistoryOnInit = true
            return
        }
        // 如果没有conversationId
        if (!isWorkoutAnalysis && conversationId.isNullOrEmpty()) {
            // Without a server conversation there is no history to fetch, unless this is a workout
            // analysis.
            return
        }

        // 如果只有 welcome cards，先清除掉，准备加载历史消息
        if (hasOnlyWelcomeCards) {
            // 找到所有 welcome cards 的位置并移除
            val welcomeCardsIndices = messages.mapIndexedNotNull { index, msg ->
                if (msg.type == MessageType.WELCOME_CARDS) index else null
            }
            // 从后往前移除，避免索引变化
            welcomeCardsIndices.reversed().forEach { index ->
                adapter.removeMessage(index)
            }
        }

        // Set before the load starts, so a second delayed trigger returns at the first check.
        hasLoadedHistoryOnInit = true
        
        // 直接调用统一的加载历史逻辑
        loadHistoryMessages(isInitLoad = true)
    }
    
    /**
     * 公开方法：尚未加载过历史时加载历史消息
     */
    fun loadHistoryOnInitIfNeeded() {
        // Public entry point. Once a load has run, even an empty one, this call does nothing; use
        // reloadHistory to force another load.
        if (hasLoadedHistoryOnInit) {
            return
        }
        loadHistoryOnInit()
    }
    
    /**
     * 统一的加载历史消息逻辑
     * 设置了数据库加载回调时优先从数据库加载，否则从API加载
     * 
     * @param isInitLoad 是否为初始化加载（true表示初始化加载，需要滚动到底部；false表示分页加载，需要保持位置）
     */
    private fun loadHistoryMessages(isInitLoad: Boolean = false) {
        // Drops overlapping requests; the flag is cleared only in the result handlers.
        if (isLoadingHistory) {
            return
        }

        val messages = adapter.getMessages()
        
        // 如果不是初始化加载，需要检查消息是否为空
        if (!isInitLoad && messages.isEmpty()) {
            // Paging needs an existing oldest message to anchor to; only the first load may start
            // from an empty list.
            return
        }

        isLoadingHistory = true
        adapter.showLoadingHeader()

        // The anchor is the oldest non-welcome timestamp, or the current time for an empty list.
        // It is recorded so the scroll listener does not ask again for the same anchor.
        val anchorTimestamp = getHistoryAnchorTimestamp(messages)
        lastQueryTimestamp = anchorTimestamp

        val loadFromDatabase = onLoadHistoryFromDatabase
        // When a database loader is set it is always tried first. The handlers fall back to the
        // API when a database page is empty or already fully shown.
        if (loadFromDatabase != null) {
            // 调用外部的数据库加载接口
            loadFromDatabase(anchorTimestamp) { dbMessages ->
                lifecycleOwner?.lifecycleScope?.launch {
                    handleHistoryMessagesLoaded(dbMessages, isInitLoad, fromDatabase = true)
                }
            }
        } else {
            // 直接从API加载
            loadHistoryFromAPI(isInitLoad)
        }
    }

    /**
     * 从API加载历史消息（未设置数据库加载，或数据库无有效数据时使用）
     */
    internal fun loadHistoryFromAPI(isInitLoad: Boolean = false) {
        // Without onLoadHistory, loading ends with hasMoreHistory false, and the first load shows
        // welcome cards instead.
        onLoadHistory?.let { loadCallback ->
            loadCallback { historyMessages: List<AIChatMessage> ->
                lifecycleOwner?.lifecycleScope?.launch {
                    handleHistoryMessagesLoaded(historyMessages, isInitLoad, fromDatabase = false)
                }
            }
        } ?: run {
            // 如果没有设置加载回调，直接结束加载
            lifecycleOwner?.lifecycleScope?.launch {
                isLoadingHistory = false
                adapter.hideLoadingHeader()
                hasMoreHistory = false
                lastQueryTimestamp = null
                // 如果是初始化加载且没有历史消息，添加welcome cards
                if (isInitLoad) {
                    addWelcomeCardsIfNeeded()
                }
            }
        }
    }
    
    /**
     * 如果需要，添加 welcome cards 到消息列表
     * 检查条件：
     * 1. 当前消息列表中没有 welcome cards
     * 2. 消息列表中没有非 welcome cards 的消息
     */
    fun addWelcomeCardsIfNeeded() {
        // Disabled welcome cards are never added, even for an empty conversation.
        if (!enableWelcomeCards) {
            return
        }
        val currentMessages = adapter.getMessages()
        val hasWelcomeCards = currentMessages.any { it.type == MessageType.WELCOME_CARDS }
        
        // 如果包含非 welcome cards 的消息，说明已经有历史消息了，不需要添加 welcome cards
        val hasNonWelcomeMessages = currentMessages.any { it.type != MessageType.WELCOME_CARDS }
        // Any non-welcome message blocks the cards, so they appear only in an empty conversation.
        if (hasNonWelcomeMessages) {
            return
        }
        
        // 列表中还没有 welcome cards 时才添加
        if (!hasWelcomeCards) {
            // 异步检查数据库中是否有 welcome cards
            val scope = lifecycleOwner?.lifecycleScope ?: return
            // The database check runs on IO, and the insert is switched back to Main. The result
            // decides whether the cards are stored or only shown.
            scope.launch(Dispatchers.IO) {
                val dbHasWelcomeCards = AIChatMessageDao.getInstance().hasWelcomeCards(conversationId)
                // 在主线程创建 welcome cards（UI 操作）
                launch(Dispatchers.Main) {
                    addWelcomeCardsIfNeeded(dbHasWelcomeCards)
                }
            }
        }
    }
    
    /**
     * 动态调整fading edge：第一条可见消息顶部未滚出时禁用，否则启用并设置长度
     */
    internal fun updateFadingEdgeForWelcomeCards() {
        val layoutManager = binding.rvChatMessages.layoutManager as? LinearLayoutManager ?: return
        if (adapter.itemCount == 0) return
        val firstIdx = layoutManager.findFirstVisibleItemPosition()
        val firstView = layoutManager.findViewByPosition(firstIdx) ?: return

        // A first item that still starts below the top edge needs no fade; once it scrolls past
        // the edge, the top fade is turned on.
        if (firstView.top > 0) {
            // 第一条消息完全显示，禁用fading edge
            binding.rvChatMessages.isVerticalFadingEdgeEnabled = false
        } else {
            // 第一条消息开始滚动（已部分滚出顶部），启用fading edge
            binding.rvChatMessages.isVerticalFadingEdgeEnabled = true
            val density = resources.displayMetrics.density
            // 40 dp converted to pixels; for example, density 2.75 gives 110 px.
            val fadingEdgeLengthPx = (40 * density).toInt()
            binding.rvChatMessages.setFadingEdgeLength(fadingEdgeLengthPx)
        }
    }

    /**
     * 处理历史消息加载完成（支持数据库加载）
     * @param historyMessages 历史消息列表（已按时间正序排列，即最旧的在前）
     * @param isInitLoad 是否为初始化加载
     * @param fromDatabase 是否来自数据库加载（用于判断是否需要从API补充）
     */
    internal fun handleHistoryMessagesLoaded(
        historyMessages: List<AIChatMessage>,
        isInitLoad: Boolean = false,
        fromDatabase: Boolean = false
    ) {
        // 非初始化加载时过滤掉 welcome cards
        val filtered = filterMessagesForHistoryLoad(historyMessages, isInitLoad)
        // 数据库分页：若过滤后集合为空（常见于 messages 仅含 welcome_cards），不能当作「库已空、无更多」
        if (!isInitLoad && fromDatabase && filtered.isEmpty()) {
            // A database page can contain only welcome cards, which are filtered out. Empty here
            // therefore does not mean no more history, so the same request goes to the API.
            // isLoadingHistory stays true until that result arrives.
            XunLogUtil.e(TAG_FLOW, "数据库分页无有效历史（可能仅 welcome_cards），转 API 加载")
            loadHistoryFromAPI(isInitLoad)
            return
        }
        isLoadingHistory = false
        adapter.hideLoadingHeader()
        
        // An empty result ends paging and locks the anchor to the current oldest message.
        if (filtered.isEmpty()) {
            // 没有更多历史消息，锚点用当前列表最旧时间（不含 welcome）
            val anchorTimestamp = getHistoryAnchorTimestamp(adapter.getMessages())
            hasMoreHistory = false
            lastQueryTimestamp = anchorTimestamp
            
            // 如果是初始化加载且没有历史消息，添加welcome cards
            if (isInitLoad) {
                addWelcomeCardsIfNeeded()
            }
        } else {
            // 将历史消息插入到列表开头
            val insertedCount = adapter.insertHistoryMessages(filtered)
            // Zero inserted means the adapter already had every message.
            if (insertedCount == 0) {
                // 数据库分页若 message_id 全已存在，不能据此判定远端无更多
                val anchorTimestamp = getHistoryAnchorTimestamp(adapter.getMessages())
                lastQueryTimestamp = anchorTimestamp

                if (fromDatabase && !isInitLoad) {
                    // 数据库消息均已存在时改用 API 加载下一页
                    XunLogUtil.e(TAG_FLOW, "数据库消息均已存在，转 API 加载")
                    // The loading state is turned back on because the request continues through
                    // the API rather than ending here.
                    isLoadingHistory = true
                    adapter.showLoadingHeader()
                    loadHistoryFromAPI(isInitLoad)
                    return
                }
                // An API page, or a first load, that adds nothing ends paging.
                hasMoreHistory = false
                if (isInitLoad) {
                    val messagesAfterInsert = adapter.getMessages()
                    val hasOnlyWelcomeCards = messagesAfterInsert.all { it.type == MessageType.WELCOME_CARDS }
                    if (hasOnlyWelcomeCards) {
                        addWelcomeCardsIfNeeded()
                    }
                    scrollToBottomOnInit()
                }
            } else {
                if (isInitLoad) {
                    // 历史中有非 welcome 消息、但列表中没有时，补充 welcome cards
                    val historyHasNonWelcome = historyMessages.any { it.type != MessageType.WELCOME_CARDS }
                    val listHasNonWelcome = adapter.getMessages().any { it.type != MessageType.WELCOME_CARDS }
                    // Taken together, this condition is true when the loaded history had a
                    // non-welcome message but the list still has none after the insert.
                    if ((historyHasNonWelcome || listHasNonWelcome) && !listHasNonWelcome) {
                        addWelcomeCardsIfNeeded()
                    }
                    // 初始化加载时，历史消息插入后应该滚动到底部（显示最新消息）
                    scrollToBottomOnInit()
                } else {
                    // 分页加载时，恢复滚动位置到插入消息之后（保持当前可见消息的位置不变）
                    val layoutManager = binding.rvChatMessages.layoutManager as? LinearLayoutManager
                    // Keeps the same row in view: if position 2 was first with top -30 and 25
                    // items were inserted, the list scrolls to position 27 with offset -30.
                    val firstVisiblePosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
                    val firstVisibleView = layoutManager?.findViewByPosition(firstVisiblePosition)
                    val offset = firstVisibleView?.top ?: 0
                    binding.rvChatMessages.post {
                        layoutManager?.scrollToPositionWithOffset(
                            firstVisiblePosition + insertedCount,
                            offset
                        )
                    }
                }

                // 清空lastQueryTimestamp，允许下次继续加载（只在有新消息插入时才清空）
                if (insertedCount > 0) {
                    // The anchor lock is released only after new rows arrived, because the oldest
                    // timestamp has changed.
                    lastQueryTimestamp = null
                }

                // Whether older pages remain is decided from the raw page size, before welcome
                // cards were filtered out.
                updateHasMoreHistory(historyMessages, fromDatabase)
            }
        }
    }
    
    /**
     * 更新hasMoreHistory标志：通过检查下一页是否有数据来判断
     * @param loadedMessages 本次加载的消息列表（用于判断是否达到页面大小）
     * @param fromDatabase 是否来自数据库加载
     */
    private fun updateHasMoreHistory(
        loadedMessages: List<AIChatMessage>,
        fromDatabase: Boolean = false
    ) {
        // 如果本次加载的消息数量小于页面大小（25），可能已经到底了
        // 但需要进一步检查数据库是否还有更多数据
        if (loadedMessages.size < 25) {
            // 从当前列表中获取最旧的消息时间戳（用于检查下一页）
            val currentMessages = adapter.getMessages()
            // A page smaller than 25 may be the last one, so the DAO is asked whether anything
            // older than the current oldest timestamp is stored.
            val oldestMessage = getHistoryAnchorTimestamp(currentMessages)
            
            // 检查数据库是否还有更多数据
            lifecycleOwner?.lifecycleScope?.launch {
                try {
                    val hasMore = AIChatMessageDao.getInstance().hasMoreHistory(
                        conversationId,
                        oldestMessage
                    )
                    // Older rows still in the database keep paging open with no anchor lock.
                    if (hasMore) {
                        hasMoreHistory = true
                        // 不锁定 lastQueryTimestamp，继续上滑可以拉下一页
                        lastQueryTimestamp = null
                    } else {
                        // When a database page ends the local rows, paging stays open. On the next
                        // upward scroll the database returns nothing, and
                        // handleHistoryMessagesLoaded then moves the request to the API.
                        if (fromDatabase) {
                            // 本地库内已无更远一页，但远端可能仍有更多
                            hasMoreHistory = true
                            lastQueryTimestamp = null
                            XunLogUtil.e(TAG_FLOW, "数据库已无更多，保持 hasMoreHistory=true，下次上滑将请求 API")
                        } else {
                            hasMoreHistory = false
                            lastQueryTimestamp = oldestMessage
                            XunLogUtil.e(TAG_FLOW, "API 与数据库均无更多，设置 hasMoreHistory=false")
                        }
                    }
                } catch (e: Exception) {
                    // A DAO failure is treated like reaching the end: paging stops and the anchor
                    // is locked.
                    hasMoreHistory = false
                    lastQueryTimestamp = oldestMessage
                }
            } ?: run {
                // 没有可用的 lifecycleScope，直接认为没有更多历史
                hasMoreHistory = false
                lastQueryTimestamp = oldestMessage
            }
        } else {
            // 达到页面大小，可能还有更多数据
            hasMoreHistory = true
            // A full page of 25 means older messages are likely, so paging stays open and
            // unlocked.
            lastQueryTimestamp = null // 清空lastQueryTimestamp，允许继续加载
        }
    }
    
    /**
     * 清除所有消息
     */
    fun clearMessages() {
        adapter.clearMessages()
    }
    
    /**
     * 标记当前AI消息打字完成
     */
    fun finishTyping() {
        adapter.finishTyping()
    }
    
    /**
     * 获取当前消息列表
     */
    fun getMessages(): List<AIChatMessage> {
        return adapter.getMessages()
    }
    
    /**
     * 根据messageId标记消息为已举报
     */
    fun markMessageReported(messageId: String) {
        // Only the first message with this id is updated; an unknown id does nothing.
        val index = adapter.getMessages().indexOfFirst { it.messageId == messageId }
        if (index >= 0) {
            adapter.updateMessageReported(index)
        }
    }

    /**
     * Same id lookup as markMessageReported; null is passed through to the adapter as the rating.
     */
    fun markMessageRating(messageId: String, rating: String?) {
        val index = adapter.getMessages().indexOfFirst { it.messageId == messageId }
        if (index >= 0) {
            adapter.updateMessageRating(index, rating)
        }
    }
    
    /**
     * 设置打字速度
     * @param delayPerChar 每个字符的延迟时间（毫秒），值越大打字越慢
     */
    fun setTypingSpeed(delayPerChar: Long) {
        // The value is milliseconds per character, so a higher value types more slowly.
        adapter.typingDelayPerChar = delayPerChar
    }
    
    /**
     * 插入历史消息（分页加载时使用）
     * @param messages 历史消息列表（已按时间正序排列，即最旧的在前）
     * @return 实际插入的消息数量
     */
    fun insertHistoryMessages(messages: List<AIChatMessage>): Int {
        // Bypasses the paging flags, so the caller decides whether anchor and hasMoreHistory need
        // updating.
        return adapter.insertHistoryMessages(messages)
    }
    
    /**
     * 断开SSE连接
     */
    fun disconnect() {
        aiChatViewModel?.disconnectSSE()
    }
    
    /**
     * 设置会话ID
     * 收到服务端的 conversation_id 时，同步迁移本地 pending 会话ID。
     */
    fun setConversationId(conversationId: String?) {
        // The previous value is kept to detect the first switch from no id to a server id, which
        // migrates the pending local id and triggers the first history load.
        val previousConversationId = this.conversationId
        this.conversationId = conversationId
        // 更新ViewModel中的conversationId
        aiChatViewModel?.setConversationId(conversationId)
        XunLogUtil.e(
            TAG_FLOW,
            "setConversationId: previous=$previousConversationId, new=$conversationId, pendingLocalConversationId=$pendingLocalConversationId"
        )
        if (!conversationId.isNullOrEmpty()) {
            val pendingId = pendingLocalConversationId
            if (!pendingId.isNullOrEmpty()) {
                XunLogUtil.e(TAG_FLOW, "migrateConversationId: $pendingId -> $conversationId (start)")
                // 通知外部把本地会话ID迁移到服务端会话ID
                onMigrateConversationId?.invoke(pendingId, conversationId)

                // 更新本地适配器里的 conversationId，保证后续写库正确
                val adapterMessages = adapter.getMessages()
                // Bubbles carrying the pending id or no id move to the server id in the list, so
                // later saves do not write the local id again.
                adapterMessages.forEachIndexed { index, message ->
                    if (message.conversationId == pendingId || message.conversationId.isEmpty()) {
                        adapter.updateMessageAt(index, message.copy(conversationId = conversationId))
                    }
                }

                pendingLocalConversationId = null
            }
        }
        // 如果conversationId从空变为有值，重新加载历史
        if (previousConversationId.isNullOrEmpty() && !conversationId.isNullOrEmpty()) {
            // Cards shown for an empty conversation are removed once a server conversation exists,
            // so its real history can take their place.
            val messages = adapter.getMessages()
            val hasOnlyWelcomeCards = messages.isNotEmpty() && messages.all { it.type == MessageType.WELCOME_CARDS }
            
            if (hasOnlyWelcomeCards) {
                // 只有welcome cards，移除welcome cards，准备加载历史消息
                val welcomeCardsIndices = messages.mapIndexedNotNull { index, msg ->
                    if (msg.type == MessageType.WELCOME_CARDS) index else null
                }
                welcomeCardsIndices.reversed().forEach { index ->
                    adapter.removeMessage(index)
                }
            }
            
            // 重新加载历史消息
            if (!hasLoadedHistoryOnInit) {
                // After a 100 ms delay, loadHistoryOnInit runs. During a first send the list
                // already holds the user bubble, so it only marks history as loaded and does not
                // fetch.
                lifecycleOwner?.lifecycleScope?.launch {
                    delay(100)
                    loadHistoryOnInit()
                }
            }
        }
    }
    
    /**
     * 设置工作ID（运动ID）
     */
    fun setWorkoutId(workoutId: String?) {
        this.workoutId = workoutId
        // 当 workoutId 不为空时，设置 category = workout_analysis
        if (!workoutId.isNullOrEmpty()) {
            // A null or empty workoutId leaves the category unchanged rather than resetting it.
            this.category = ConversationCategory.WORKOUT_ANALYSIS.value
        }
    }
    
    /**
     * 设置分类
     */
    fun setCategory(category: String?) {
        this.category = category
    }
    
    /**
     * 设置教练
     */
    fun setCoach(coach: String?) {
        this.coach = coach
    }
    
    /**
     * 设置不透明元数据（运动数据和分析信息）
     */
    fun setOpaqueMetadata(metadata: AiChatOpaqueMetadata?) {
        this.opaqueMetadata = metadata
    }
    
    /**
     * 清理资源
     */
    fun onDestroy() {
        // Only the SSE connection is closed. Collectors end when the owner's lifecycleScope is
        // cancelled.
        disconnect()
    }
    
    /**
     * welcome cards 项目点击回调
     * 包装adapter的点击事件，提供统一的回调接口
     *
     * @param block 点击事件回调，参数为 FunctionBean
     */
    fun onWelcomeItemClickListener(block: ((FunctionBean) -> Unit)) {
        this.adapter.onWelcomeItemClickListener(block)
    }

    private fun getHistoryAnchorTimestamp(messages: List<AIChatMessage>): Long {
        // Assumes oldest-first order. The first non-welcome timestamp is used, then the first item
        // of any type, then the current time for an empty list.
        return messages.firstOrNull { it.type != MessageType.WELCOME_CARDS }?.timestamp
            ?: messages.firstOrNull()?.timestamp
            ?: System.currentTimeMillis()
    }

    private fun filterMessagesForHistoryLoad(
        messages: List<AIChatMessage>,
        isInitLoad: Boolean
    ): List<AIChatMessage> {
        // The first load keeps welcome cards from storage; later pages drop them, because the
        // cards are already shown at the top.
        return if (isInitLoad) {
            messages
        } else {
            messages.filter { it.type != MessageType.WELCOME_CARDS }
        }
    }

    /**
     * 添加欢迎卡片（如果需要）
     * @param hasWelcomeCardsInDb 数据库中是否已有欢迎卡片（false: 数据库没有欢迎卡片，需要保存; true: 数据库已有欢迎卡片，不需要保存）
     */
    private fun addWelcomeCardsIfNeeded(hasWelcomeCardsInDb: Boolean) {
        // 创建欢迎卡片
        val welcomeMessage = adapter.createWelcomeCardsMessage(conversationId ?: "", welcomeContent)

        // 插入到adapter顶部（UI显示）
        adapter.insertHistoryMessages(listOf(welcomeMessage))

        // 只有当数据库中没有欢迎卡片时，才保存到数据库
        if (!hasWelcomeCardsInDb) {
            // Calls the host's saver directly, without the conversationId filling in
            // saveMessageToDatabase. The card carries the conversationId given at creation, or an
            // empty one.
            onSaveMessageToDatabase?.invoke(welcomeMessage)
            XunLogUtil.e("AIChatFlow", "数据库中没有欢迎卡片，保存到数据库")
        } else {
            XunLogUtil.e("AIChatFlow", "数据库中已有欢迎卡片，显示但不保存")
        }

        // 延迟到列表处理完插入后再更新渐变效果
        binding.rvChatMessages.post {
            updateFadingEdgeForWelcomeCards()
        }
    }

    /**
     * 初始化SSE ViewModel
     */
    private suspend fun initSSEViewModel(vm: AIChatViewModel): AiUserPreferencesResponse? {

       // Suspends until the ViewModel returns the user's AI preferences, or null.
       return vm.getUserPreferences()

    }

    /**
     * 从API结果加载历史消息
     */
    private fun loadHistoryFromApiResult(historyMessages: List<AIChatMessage>, isInitLoad: Boolean) {
        // Logs the page size, then hands the page to the common history handler.
        XunLogUtil.e("AIChatFlow", "从API加载: ${historyMessages.size}条")
        // fromDatabase = false marks these messages as API-sourced, unlike the database path.
        handleHistoryMessagesLoaded(historyMessages, isInitLoad, fromDatabase = false)
    }

    /**
     * 从数据库结果加载历史消息，数据库无消息时改从API加载
     */
    private fun loadHistoryFromDbResult(dbMessages: List<AIChatMessage>?, isInitLoad: Boolean) {
        // A null or empty database result goes to the API for the same load.
        if (!dbMessages.isNullOrEmpty()) {
            XunLogUtil.e("AIChatFlow", "从数据库加载: ${dbMessages.size}条")
            handleHistoryMessagesLoaded(dbMessages, isInitLoad, fromDatabase = true)
        } else {
            XunLogUtil.e("AIChatFlow", "数据库无消息，从API加载")
            loadHistoryFromAPI(isInitLoad)
        }
    }

    /**
     * Unlike the no-argument observeSSE, this overload neither checks nor sets isObserving, so
     * each call adds another event, state and error collector.
     */
    private fun observeSSE(viewModel: AIChatViewModel) {
        //观察连接状态（delta/done/error 等消息事件都经过 sseEvents，
        //connectionState 只负责连接状态，这里仅在 ERROR 时做兜底）
        lifecycleOwner?.lifecycleScope?.launch {
            viewModel.connectionState.collect(SseStateCollector())
        }
        lifecycleOwner?.lifecycleScope?.launch {
            observeSSEEvents(viewModel)
        }
        lifecycleOwner?.lifecycleScope?.launch {
            observeSSEErrors(viewModel)
        }
    }

    /**
     * 观察 SSE 消息事件流
     */
    private suspend fun observeSSEEvents(viewModel: AIChatViewModel) {
        viewModel.sseEvents.collect(SseEventCollector())
    }

    private suspend fun observeSSEErrors(viewModel: AIChatViewModel) {
        viewModel.sseErrors.collect(SseErrorCollector(this@AIChatRecyclerView))
    }

    /**
     * A nested class, not an inner one, so it gets the view passed in explicitly. It logs the code
     * and message, then calls handleError for each emitted error.
     */
    internal class SseErrorCollector(private val rv: AIChatRecyclerView) : kotlinx.coroutines.flow.FlowCollector<SSEThrowable> {
        override suspend fun emit(value: SSEThrowable) {
            val code = value.code
            val message = value.throwable?.message
            XunLogUtil.e("AIChatRecyclerView", "observeSSE: Error received: $code, message = $message")
            rv.handleError(value)
        }
    }

    /**
     * Inner class, so each emitted SSE event goes straight to this view's handleSSEEvent.
     */
    private inner class SseEventCollector : kotlinx.coroutines.flow.FlowCollector<SSEEvent> {
        override suspend fun emit(value: SSEEvent) {
            handleSSEEvent(value)
        }
    }

    /**
     * Only ERROR is handled. Every other connection state is ignored because round progress comes
     * from the event stream.
     */
    private inner class SseStateCollector : kotlinx.coroutines.flow.FlowCollector<SSEConnectionState> {
        override suspend fun emit(value: SSEConnectionState) {
            when (value) {
                SSEConnectionState.ERROR -> {
                    // After the 500 ms pause, the check sees whatever the event and error
                    // collectors did in the meantime. If they already marked the bubble, the
                    // position is -1 and nothing happens.
                    delay(500)
                    if (currentSendingMessagePosition >= 0) {
                        XunLogUtil.e("AIChatRecyclerView", "连接状态为 ERROR，标记消息为失败（兜底处理）")
                        markCurrentMessageAsFailed()
                    }
                }
                else -> {
                    // 其他状态忽略
                }
            }
        }
    }
}

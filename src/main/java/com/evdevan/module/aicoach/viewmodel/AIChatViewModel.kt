/*
 * Runs an AI coach chat: it finds a conversation id, loads server history into a local message
 * store, and sends user messages as streamed POST requests. The stream is collected by a separate
 * collector that is given this view model. Stream failures go out on an error flow and, for HTTP
 * 429, as a hint on a second flow. handleMetaEvent stores the server conversation id under the
 * current key, records the last message id that the next send puts in its request, and saves the
 * daily quota. The remaining methods wrap single API calls and report the outcome to a callback.
 */
package com.evdevan.module.aicoach.viewmodel

import com.evdevan.module.aicoach.bean.net.ChatHistoryItem
import com.evdevan.module.aicoach.bean.ui.MessageSendStatus
import com.evdevan.module.aicoach.bean.net.mergeMessageReported
import com.evdevan.module.aicoach.bean.net.ConversationMessage
import com.evdevan.module.aicoach.BuildConfig
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.evdevan.model_network.BaseViewModel
import com.evdevan.model_network.sse.SSEConnectionState
import com.evdevan.model_network.sse.SSEEvent
import com.evdevan.model_network.sse.SSEFactory
import com.evdevan.model_network.sse.SSERepository
import com.evdevan.model_network.sse.SSEThrowable
import com.evdevan.module.aicoach.api.AIChatApiConstants
import com.evdevan.module.aicoach.bean.net.AiCoachListResponse
import com.evdevan.module.aicoach.bean.net.AiCoachUpdateResponse
import com.evdevan.module.aicoach.bean.net.AiFeedBackResponse
import com.evdevan.module.aicoach.bean.net.AiReportRequest
import com.evdevan.module.aicoach.bean.net.AiSaveAdjustRequest
import com.evdevan.module.aicoach.bean.net.AiSportResponse
import com.evdevan.module.aicoach.bean.net.AiSportResult
import com.evdevan.module.aicoach.bean.net.AiUserPreferencesResponse
import com.evdevan.module.aicoach.bean.net.MetaEventResponse
import com.evdevan.module.aicoach.bean.net.SendMessageRequest
import com.evdevan.module.aicoach.bean.ui.AIChatMessage
import com.evdevan.module.aicoach.dao.AIChatMessageDao
import com.evdevan.module.aicoach.event.AiLlmGatewayUiHint
import com.evdevan.module.aicoach.scope.AIChatApiScope
import com.evdevan.module.aicoach.utils.ConversationIdStorage
import com.evdevan.module.aicoach.utils.DailyIntPreference
import com.evdevan.module.aicoach.utils.MessageErrorHandler
import leo.work.support.Base.Util.BaseUtil
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.net.ErrorHandler
import com.evdevan.xunoversea.mibrofit.base.stat.StatManager
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Sends, meta handling and the loaders share the mutable fields currentConversationId,
 * lastMessageId and currentConversationKey. All work runs in viewModelScope, so pending callbacks
 * are dropped when the view model is cleared.
 */
class AIChatViewModel : BaseViewModel() {
    internal val TAG = "AIChatViewModel"

    // 接口调用，每次访问新建实例
    internal val apiScope: AIChatApiScope
        get() = AIChatApiScope()

    // SSE仓库
    private val sseRepository: SSERepository by lazy { SSEFactory.createRepository() }

    // 数据库访问实例
    internal val messageDao: AIChatMessageDao by lazy { AIChatMessageDao.getInstance() }

    // 内部SharedFlow来广播SSE事件
    internal val _sseEvents = MutableSharedFlow<SSEEvent>()
    /**
     * The backing flow has no replay and no extra buffer, so an emit suspends until every current
     * subscriber has taken the event, and a subscriber that joins later never sees earlier events.
     */
    val sseEvents: SharedFlow<SSEEvent> = _sseEvents.asSharedFlow()
    /**
     * Emits never suspend: once 64 errors are waiting, the oldest is dropped for each new one.
     * With no replay, errors raised before anyone subscribes are lost.
     */
    internal val _sseErrors = MutableSharedFlow<SSEThrowable>(
        replay = 0,
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val sseErrors: SharedFlow<SSEThrowable> = _sseErrors.asSharedFlow()

    /**
     * Same buffering as the error flow but with room for 32 hints. This lets handleMetaEvent use
     * tryEmit from non-suspending code without losing the newest hint.
     */
    internal val _llmGatewayHints = MutableSharedFlow<AiLlmGatewayUiHint>(
        replay = 0,
        extraBufferCapacity = 32,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val llmGatewayHints: SharedFlow<AiLlmGatewayUiHint> = _llmGatewayHints.asSharedFlow()

    /** SSE 等会话类错误若为 HTTP 429，发出网关提示 */
    internal suspend fun emitTooManyRequestsIf429(sseThrowable: SSEThrowable?) {
        // A null throwable returns without emitting anything.
        val st = sseThrowable ?: return
        // Only status 429 produces the TooManyRequests hint; every other status is left to the
        // error flow alone.
        if (MessageErrorHandler.instance.resolveStatusCode(st) != 429) return
        _llmGatewayHints.emit(AiLlmGatewayUiHint.TooManyRequests)
    }

    /**
     * Same check for a raw throwable, used by doSendMessage when connecting fails before a stream
     * exists.
     */
    internal suspend fun emitTooManyRequestsIf429FromThrowable(e: Throwable) {
        if (MessageErrorHandler.instance.extractStatusCode(e) != 429) return
        _llmGatewayHints.emit(AiLlmGatewayUiHint.TooManyRequests)
    }

    /** SSE连接状态 */
    val connectionState: StateFlow<SSEConnectionState> =
        sseRepository.getConnectionState() as StateFlow<SSEConnectionState>

    // 当前会话ID
    var currentConversationId: String? = null
        /**
         * Outside the module, callers can change the id only through setConversationId.
         */
        internal set

    // 最后一条消息ID
    internal var lastMessageId: String? = null

    // 会话创建回调
    private var onConversationCreated: ((String) -> Unit)? = null

    // 当前对话key
    private var currentConversationKey: String? = null

    // SSE 流收集 Job，用于在断开或重新发送前取消
    private var sseCollectJob: Job? = null

    /**
     * ConversationIdLoader does the lookup with access to this view model; running it in
     * viewModelScope cancels it when the view model is cleared.
     */
    fun getConversationId(key: String?, callback: (String?, Boolean) -> Unit) {
        viewModelScope.launch {
            ConversationIdLoader(key, this@AIChatViewModel, callback).load()
        }
    }

    /**
     * 获取会话历史
     */
    fun getConversationHistory(
        conversationId: String,
        callback: (List<AIChatMessage>?) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // Takes the first row of a one-row query and uses its id as the "before" cursor.
                // An empty store or an empty id gives null, so the request then carries no message
                // id.
                val lastMessageId = messageDao.getMessagesByConversationId(conversationId, 1).firstOrNull()
                    ?.messageId?.takeIf { it.isNotEmpty() }
                apiScope.getConversationDetail(
                    conversationId = conversationId,
                    direction = "before",
                    messageId = lastMessageId,   // 空则 null 不传
                    perPage = 25
                ).catch { e ->
                    ErrorHandler.handleError(e)
                    // A failed flow reports null here; the outer catch also reports null for
                    // exceptions thrown outside the flow.
                    callback(null)
                }.collect { response ->
                    when (response?.code) {
                        HttpConstants.CODE_SUCCESS -> {
                            // Server messages are reversed before conversion, so [c, b, a] is
                            // saved and returned as [a, b, c]. Each message is marked NORMAL,
                            // which the converter maps to SUCCESS.
                            val history = response?.data?.messages?.reversed()?.map { msg ->
                                convertConversationMessageToUi(
                                    msg,
                                    conversationId = conversationId,
                                    local = MessageLocalState.NORMAL
                                )
                            }
                            // A null or empty page writes nothing to the store.
                            if (!history.isNullOrEmpty()){
                                messageDao.saveMessages(history)
                            }
                            // After saving, the callback gets only the first local row as a
                            // one-item list. It falls back to the converted page only when the
                            // store is still empty.
                            val localLatestAfterSave = messageDao.getMessagesByConversationId(conversationId).firstOrNull()
                            callback(localLatestAfterSave?.let { listOf(it) } ?: history)
                        }

                        else -> {
                            // A null response is passed on as code -1 together with the AI coach
                            // base URL.
                            BackStageEventHelp.handleCommonCode(
                                response?.code ?: -1,
                                response?.message,
                                BuildConfig.AI_COACH_API_BASE
                            )
                            callback(null)
                        }
                    }
                }
            } catch (e: Exception) {
                ErrorHandler.handleError(e)
                callback(null)
            }
        }
    }

    /**
     * 设置会话创建回调
     */
    fun setOnConversationCreated(callback: (String) -> Unit) {
        // Only one callback is kept, so a later call replaces the earlier one. handleMetaEvent
        // invokes it when it first adopts a server conversation id.
        onConversationCreated = callback
    }

    /**
     * 发送消息
     */
    fun sendMessage(
        conversationId: String?,
        request: SendMessageRequest,
        callback: ((Boolean) -> Unit)? = null
    ) {
        viewModelScope.launch {
            // lastMessageId is read when the coroutine runs, so it is the id recorded by the
            // latest meta event or by updateLastMessageId.
            doSendMessage(conversationId, request, lastMessageId, callback)
        }
    }

    /**
     * 协程取消时不应记日志、不应调用 callback(false)。
     * 沿 cause 链最多查 10 层，识别 [CancellationException]（含子类）或 JobCancellationException。
     */
    internal fun isIgnorableCoroutineCancellation(throwable: Throwable?): Boolean {
        // A null throwable is never treated as cancellation.
        var cur: Throwable = throwable ?: return false
        // The cause chain is checked at most 10 levels deep. A cancellation wrapped 11 levels down
        // is reported as a real error, and a cause that points back to itself cannot loop forever.
        repeat(10) {
            when {
                cur is CancellationException -> return true

                // Matching on the simple class name catches any exception class with that name,
                // whatever its package.
                cur.javaClass.simpleName == "JobCancellationException" -> return true
            }
            // Reaching the end of the cause chain without a match means the throwable is not
            // cancellation.
            cur = cur.cause ?: return false
        }
        return false
    }
    /**
     * The endpoint depends on both ids. For conversation "c1" with last message "m9", it posts to
     * the per-conversation path for "c1" with lastMessageId "m9" in the body. If either id is null
     * or empty, it posts the unchanged request to "/api/conversations".
     */
    @Suppress("UNCHECKED_CAST")
    internal suspend fun doSendMessage(
        conversationId: String?,
        request: SendMessageRequest,
        lastMessageId: String?,
        callback: ((Boolean) -> Unit)?
    ) {
        try {
            // 不为空时，路径和请求体都需要变化
            val (apiPath, requestBody) = if (!conversationId.isNullOrEmpty() && !lastMessageId.isNullOrEmpty()) {
                // lastMessageId不为空时，路径包含conversationId，请求体包含lastMessageId
                val path = AIChatApiConstants.getSendMessagePath(conversationId)
                // The copy replaces any lastMessageId already in the request with the parameter's
                // value.
                val body = Gson().toJson(request.copy(lastMessageId = lastMessageId))
                Pair(path, body)
            } else {
                // 否则路径为固定路径，请求体为原request
                val path = "/api/conversations"
                // This is the new-conversation branch; the body is the caller's request as given.
                val body = Gson().toJson(request)
                Pair(path, body)
            }

            // Accept asks the server for an event stream rather than a single JSON reply.
            val headers = mapOf(
                "Content-Type" to "application/json",
                "Accept" to "text/event-stream"
            )

            val query = mapOf<String, String>()
            // This is set even to null or empty, which clears any earlier id. handleMetaEvent then
            // takes the id the server returns.
            currentConversationId = conversationId
            // 先取 flow，再调 callback(true)；若在 callback 之后抛 CancellationException，勿再 callback(false)
            val flow = sseRepository.connect(
                path = apiPath,
                headers = headers,
                params = query,
                method = "POST",
                requestBody = requestBody
            )
            // true only means a stream was obtained, before any event arrives. A later stream
            // failure calls the same callback with false, so callers can see true and then false.
            callback?.invoke(true)
            XunLogUtil.e(TAG,"发送消息成功")
            // The previous collection is cancelled first, so events from at most one stream reach
            // the collector at a time.
            sseCollectJob?.cancel()
            sseCollectJob = viewModelScope.launch {
                // Cancellation caused by a newer send or by disconnectSSE ends quietly. Any other
                // failure is emitted as an error, checked for 429, and reported as false.
                flow.catch { e ->
                    if (isIgnorableCoroutineCancellation(e)) return@catch
                    val sseThrowable = SSEThrowable(throwable = e)
                    _sseErrors.emit(sseThrowable)
                    emitTooManyRequestsIf429(sseThrowable)
                    callback?.invoke(false)
                }.collect(SseResultCollector(this@AIChatViewModel, callback))
            }
        } catch (e: Exception) {
            // Cancellation skips logging, error events and the callback.
            if (isIgnorableCoroutineCancellation(e)) return
            // 使用 MessageErrorHandler 提取状态码
            val mHandler = MessageErrorHandler.instance
            val statusCode = mHandler.extractStatusCode(e)

            // The callback gets whatever the extracted status code means, so this catch branch can
            // still report true if that code counts as a success.
            val success = mHandler.isSuccessStatusCode(statusCode)
            val errDesc = mHandler.getErrorDescription(e)

            XunLogUtil.e(TAG,"Exception in doSendMessage: statusCode=$statusCode, isSuccess=$success, error=$errDesc")

            // 发送错误事件
            _sseErrors.emit(SSEThrowable(throwable = e))
            // Checks the raw exception for 429 and emits the quota hint if it matches.
            emitTooManyRequestsIf429FromThrowable(e)
            // 通知调用方，传递真实的成功/失败状态
            callback?.invoke(success)
        }
    }

    /**
     * 设置当前对话key
     */
    fun setConversationKey(key: String?) {
        // handleMetaEvent saves the server conversation id under this key only if the key was set
        // before the meta event arrives.
        this.currentConversationKey = key
    }

    /**
     * 处理Meta事件，保存conversation ID和messageId，并处理meta中的messages数组
     */
    internal fun handleMetaEvent(metaData: MetaEventResponse?) {
        // A null meta event changes nothing.
        metaData?.let { meta ->
            val conversationId = meta.id

            // 返回了conversationId则保存（AIChatRecyclerView 可能已先设置了 currentConversationId）
            val key = currentConversationKey
            // The id is saved whenever both the key and the returned id are non-empty, replacing
            // any id already stored for that key.
            if (!key.isNullOrEmpty() && conversationId.isNotEmpty()) {
                ConversationIdStorage.saveConversationId(key, conversationId)
            }
            // 如果本地没有conversationId且返回了，则采用
            if (currentConversationId.isNullOrEmpty() && conversationId.isNotEmpty()) {
                // A server id is adopted only while no id is set, so an id set earlier is kept.
                // The creation callback fires once each time the id goes from empty to set.
                currentConversationId = conversationId
                onConversationCreated?.invoke(conversationId)
            }

            // 处理messages数组：取最后一条消息的id保存为lastMessageId
            meta.messages?.lastOrNull()?.id?.takeIf { it.isNotEmpty() }?.let { messageId ->
                lastMessageId = messageId
            }
            // A receive stat is sent only when the last message is from the assistant and has
            // metadata; a missing category is recorded as "main".
            meta.messages?.lastOrNull()?.takeIf { it.role == "assistant" }?.metadata?.let { metadata ->
                val attributes = HashMap<String, Any>()
                attributes["category"] = metadata.category ?: "main"
                StatManager.statEvent(MyBaseApp.getContext(), "ai_coach_msg_receive", attributes)
            }
            val entitlement = meta.entitlement
            val remaining = entitlement?.remaining
            // Quota is saved only when both entitlement and remaining are present. For remaining 3
            // and userVip null, it saves (3, 0, resetTime) and emits RemainingDailyQuota(3, 0).
            if (entitlement != null && remaining != null) {
                val vip = entitlement.userVip ?: 0
                DailyIntPreference(BaseUtil.getContext()).saveEntitlement(remaining, vip, entitlement.resetTime)
                _llmGatewayHints.tryEmit(AiLlmGatewayUiHint.RemainingDailyQuota(remaining, vip))
            }
        }
    }

    /**
     * A server message as a UI message of [conversationId]; only "user" messages are the user's.
     */
    private fun convertConversationMessageToUi(
        msg: ChatHistoryItem,
        conversationId: String,
        local: MessageLocalState
    ): AIChatMessage = AIChatMessage(
        content = msg.content,
        isUser = msg.role == "user",
        welcomeContent = "",
        timestamp = parseCreateTimeToMillis(msg.createTime),
        sendStatus = if (local == MessageLocalState.FAILED) MessageSendStatus.FAILED else MessageSendStatus.SUCCESS,
        messageId = msg.id,
        rating = msg.rating,
        conversationId = conversationId,
        opaqueMetadata = msg.opaqueMetadata,
        metadata = mergeMessageReported(msg.metadata, msg.reported)
    )

    /**
     * 解析createTime字符串为毫秒时间戳
     * 支持格式: yyyy-MM-dd'T'HH:mm:ss'Z'，可带小数秒
     */
    internal fun parseCreateTimeToMillis(createTime: String?): Long {
        // A missing or empty time falls back to the current time.
        if (createTime.isNullOrEmpty()) return System.currentTimeMillis()
        return try {
            // 去掉小数秒部分（1~9位），统一为以 Z 结尾的格式再解析
            val normalized = createTime.replace(Regex("(\\.\\d{1,9})Z?$"), "Z")
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            // The pattern treats Z as plain text, so the zone must be set to UTC here or the value
            // would be read in the device zone.
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            sdf.parse(normalized)?.time ?: System.currentTimeMillis()
        } catch (e: Exception) {
            System.currentTimeMillis()
        }
    }

    /**
     * 断开SSE连接
     */
    fun disconnectSSE() {
        // The collection job is cancelled before the repository disconnects. Setting it to null
        // lets the next send start without anything left to cancel.
        sseCollectJob?.cancel()
        sseCollectJob = null
        sseRepository.disconnect()
    }

    /**
     * 检查SSE连接状态
     */
    fun isSSEConnected(): Boolean {
        return sseRepository.isConnected()
    }

    /**
     * 设置当前会话ID
     */
    fun setConversationId(conversationId: String?) {
        currentConversationId = conversationId
    }

    /**
     * 更新最后消息ID
     */
    fun updateLastMessageId(messageId: String) {
        lastMessageId = messageId
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing the view model stops any open stream and its collection.
        disconnectSSE()
    }

    /**
     * Errors and non-success codes both return an empty list, so callers cannot tell a failure
     * from having no data.
     */
    fun getSportData(request: AiSportResult, block: (List<AiSportResponse>) -> Unit) {
        viewModelScope.launch {
            apiScope.getSportData(request)
                .catch { e ->
                    ErrorHandler.handleError(e)
                    block.invoke(emptyList())
                }.collect { response ->
                    when (response?.code) {
                        HttpConstants.CODE_SUCCESS -> {
                            block.invoke(response?.data ?: emptyList())
                        }
                        else -> {
                            block.invoke(emptyList())
                        }
                    }
                }
        }
    }

    /**
     * As with sport data, any failure returns an empty list.
     */
    fun aiCoachList(block: (ArrayList<AiCoachListResponse>) -> Unit) {
        viewModelScope.launch {
            apiScope.aiCoachList()
                .catch { e ->
                    ErrorHandler.handleError(e)
                    block.invoke(arrayListOf())
                }.collect { response ->
                    when (response?.code) {
                        HttpConstants.CODE_SUCCESS -> {
                            block.invoke(response?.data ?: arrayListOf())
                        }
                        else -> {
                            block.invoke(arrayListOf())
                        }
                    }
                }
        }
    }

    /**
     * true only for the success code; network errors and other codes return false.
     */
    fun updateCoach(response: AiCoachUpdateResponse, block: (Boolean) -> Unit) {
        viewModelScope.launch {
            apiScope.updateCoach(response)
                .catch { e ->
                    ErrorHandler.handleError(e)
                    block.invoke(false)
                }.collect { result ->
                    when (result?.code) {
                        HttpConstants.CODE_SUCCESS -> {
                            block.invoke(true)
                        }
                        else -> {
                            block.invoke(false)
                        }
                    }
                }
        }
    }

    fun getAiCoachData(block: ((Boolean) -> Unit)? = null) {
        viewModelScope.launch {
            apiScope.getAiCoachData()
                .catch { e ->
                    ErrorHandler.handleError(e)
                    block?.invoke(false)
                }.collect { response ->
                    when (response?.code) {
                        HttpConstants.CODE_SUCCESS -> {
                            val data = response?.data
                            if (data != null) {
                                // Saves the remaining daily calls with -1 as the vip value and no
                                // reset time. handleMetaEvent instead uses userVip, with 0 when it
                                // is missing.
                                DailyIntPreference(BaseUtil.getContext()).saveEntitlement(data.remainingDailyCalls, -1, null)
                            }
                            block?.invoke(true)
                        }
                        else -> {
                            block?.invoke(false)
                        }
                    }
                }
        }
    }

    /**
     * 获取本地会话ID（从SharedPreferences）
     */
    fun getLocalConversationId(key: String, callback: (String?) -> Unit) {
        viewModelScope.launch {
            try {
                XunLogUtil.e(TAG,"getLocalConversationId: 本地查询会话ID")
                // There are three outcomes. A stored id is set and returned, an empty key or no
                // stored id gives "", and only an exception gives null.
                if (key.isNotEmpty()) {
                    val localId = ConversationIdStorage.getConversationId(key)
                    if (!localId.isNullOrEmpty()) {
                        currentConversationId = localId
                        callback.invoke(localId)
                        return@launch
                    }
                }

                // 本地没有会话ID
                XunLogUtil.e(TAG,"getLocalConversationId: 本地无会话ID")
                currentConversationId = ""
                callback.invoke("")
            } catch (e: Exception) {
                ErrorHandler.handleError(e)
                callback.invoke(null)
            }
        }
    }

    /**
     * 获取 Workouts 页面的对话历史（最近1条消息）
     */
    fun getWorkoutsConversationHistory(
        key: String,
        conversationId: String?,
        invoke: (String) -> Unit,
        callback: (List<AIChatMessage>) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // An explicit non-empty id wins over the one stored for the key.
                val id = if (!conversationId.isNullOrEmpty()) conversationId else ConversationIdStorage.getConversationId(key)
                if (id.isNullOrEmpty()) {
                    callback(emptyList())
                    return@launch
                }
                // The id is set and passed to invoke before the store is read. The callback then
                // gets at most one message because of the limit of 1.
                currentConversationId = id
                invoke.invoke(id)
                callback(messageDao.getMessagesByConversationId(id, 1))
            } catch (e: Exception) {
                ErrorHandler.handleError(e)
                callback(emptyList())
            }
        }
    }

    fun getWorkoutsAnalysis(id: String, invoke: (Boolean) -> Unit) {
        viewModelScope.launch {
            apiScope.getWorkoutsAnalysis(id)
                .catch { e ->
                    ErrorHandler.handleError(e)
                    invoke.invoke(false)
                }.collect { response ->
                    when (response?.code) {
                        // A null response counts as failure.
                        HttpConstants.CODE_SUCCESS -> invoke.invoke(true)
                        else -> invoke.invoke(false)
                    }
                }
        }
    }

    /**
     * The result is ignored; failures go only to ErrorHandler and nothing reports back to the
     * caller.
     */
    fun preferences(coachName: String){
        val data = HashMap<String?, Any?>()
        data["coach"] = coachName
        viewModelScope.launch {
            apiScope.preferences(data)
                .catch { e ->
                    ErrorHandler.handleError(e)
                }.collect { response ->
                    when (response?.code) {
                        HttpConstants.CODE_SUCCESS -> {

                        }
                        else -> {

                        }
                    }
                }
        }
    }
    fun submitFeedback(conversationId: String, response: AiFeedBackResponse, callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            // A null result, a non-success code and a flow error all give false.
            apiScope.submitFeedback(conversationId, response)
                .catch { e ->
                    ErrorHandler.handleError(e)
                    callback(false)
                }.collect { result ->
                    when (result?.code) {
                        HttpConstants.CODE_SUCCESS -> {
                            callback(true)
                        }
                        else -> {
                            callback(false)
                        }
                    }
                }
        }
    }

    fun submitReport(conversationId: String, messageId: String, callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            // Only the message id is sent in the request body; the conversation id is part of the
            // call.
            apiScope.submitReport(conversationId, AiReportRequest(messageId))
                .catch { e ->
                    ErrorHandler.handleError(e)
                    callback(false)
                }.collect { response ->
                    when (response?.code) {
                        HttpConstants.CODE_SUCCESS -> callback(true)
                        else -> callback(false)
                    }
                }
        }
    }
    /**
     * 获取用户偏好数据
     * 挂起函数，返回 AiUserPreferencesResponse 或 null（失败时）
     */
    suspend fun getUserPreferences(): AiUserPreferencesResponse? {
        // Runs on the IO dispatcher and takes the first emission. Any throwable, including the
        // NoSuchElementException that first() throws on an empty flow, is logged and returns null.
        return withContext(Dispatchers.IO) {
            try {
                apiScope.getPreferences().first()?.data
            } catch (e: Throwable) {
                XunLogUtil.e(TAG, "getUserPreferences: ${e.message}")
                null
            }
        }
    }

    /**
     * 确认调整
     */
    fun confirmAdjustment(request: AiSaveAdjustRequest, block: (Boolean) -> Unit) {
        // A null response, a non-success code and a flow error all report false.
        viewModelScope.launch {
            apiScope.confirmAdjustment(request)
                .catch { e ->
                    ErrorHandler.handleError(e)
                    block(false)
                }.collect { response ->
                    when (response?.code) {
                        HttpConstants.CODE_SUCCESS -> {
                            block(true)
                        }
                        else -> {
                            block(false)
                        }
                    }
                }
        }
    }
}

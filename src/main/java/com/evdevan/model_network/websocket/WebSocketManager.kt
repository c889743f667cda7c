/*
 * Keeps one process-wide WebSocket connection built on Scarlet over OkHttp, and passes its
 * lifecycle events and text messages to a single replaceable listener. connect checks the URL and
 * builds an OkHttp client whose interceptor applies the caller's headers and logs the handshake.
 * It then wires a Scarlet service with an already started lifecycle and subscribes to its event
 * and text streams. The event stream drives the shared state: the isConnected flag, the heartbeat
 * timer, and the scarlet, service and retry references, which close, failure or stream error reset
 * so a later connect builds everything fresh. disconnect and the five-minute session-end timer
 * tear the connection down; an open event cancels that timer.
 */
package com.evdevan.model_network.websocket

import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.WebSocket
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import com.tinder.scarlet.streamadapter.rxjava2.RxJava2StreamAdapterFactory
import com.tinder.scarlet.websocket.okhttp.newWebSocketFactory
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * WebSocket 管理器（单例模式）
 * 确保整个APP只保持一个WebSocket连接
 */
class WebSocketManager private constructor() {
    
    companion object {
        /**
         * TAG and FLAG prefix every log line from this manager, so its entries can be filtered
         * together.
         */
        private const val TAG = "WebSocketManager"
        const val FLAG = "【AI语音助手】"
        /**
         * Volatile makes the write in getInstance visible to threads that read instance outside
         * the lock, which the double-checked pattern below depends on.
         */
        @Volatile
        private var instance: WebSocketManager? = null
        // 心跳检测默认间隔（秒）
        private const val DEFAULT_HEARTBEAT_INTERVAL = 30L
        private const val DEFAULT_HEARTBEAT_MESSAGE = "ping"

        @JvmStatic
        fun getInstance(): WebSocketManager {
            // The unlocked read is the fast path; the second read inside synchronized stops two
            // threads that both saw null from each building a manager.
            return instance ?: synchronized(this) {
                instance ?: WebSocketManager().also { instance = it }
            }
        }
    }
    
    /**
     * A non-null scarlet while isConnected is false marks an earlier attempt that never reached
     * open; connect uses this to clean up before rebuilding.
     */
    private var scarlet: Scarlet? = null
    /**
     * Scarlet-created proxy; sendMessage and the heartbeat both skip sending while it is null.
     */
    private var webSocketService: WebSocketService? = null
    /**
     * Only one listener at a time: every connect call replaces it, even when already connected,
     * and disconnect drops it.
     */
    private var listener: WebSocketListener? = null
    /**
     * Holds only the event and message subscriptions; clear() keeps the container reusable for the
     * next connect, and the heartbeat and session timer live in their own fields so clearing this
     * leaves them alone.
     */
    private val disposables = CompositeDisposable()
    private var heartbeatDisposable: Disposable? = null
    private var webSocketRetry: WebSocketRetry? = null
    /**
     * Kept so disconnect can complete the lifecycle; clearConnectionState does not touch it, so it
     * is only replaced by the next connect or ended by disconnect.
     */
    private var lifecycleRegistry: LifecycleRegistry? = null
    /**
     * Set true only on an open event and false on close, failure, stream error or disconnect; it
     * is atomic because callers on any thread read it while the observers write it on the main
     * thread.
     */
    private val isConnected = AtomicBoolean(false)
    
    // 会话结束超时时间（分钟）
    private val SESSION_END_TIMEOUT_MINUTES = 5L
    // 会话结束定时器
    private var sessionEndTimerDisposable: Disposable? = null
    
    /**
     * 连接 WebSocket
     * 注意：如果当前已连接，只更新监听器；如果上次连接未成功，会先清理状态再重新建连
     */
    fun connect(
        url: String, 
        listener: WebSocketListener? = null,
        headerConfigurator: ((Request.Builder) -> Unit)? = null
    ) {
        // 1. 检查是否已连接（防止重复连接）
        if (isConnected.get()) {
            // When already open, only the listener is swapped; the url and headerConfigurator
            // passed to this call are ignored.
            XunLogUtil.e(TAG, "$FLAG connect WebSocket已经连接，无需重复连接")
            this.listener = listener
            return
        }
        
        if (scarlet != null) {
            XunLogUtil.e(TAG, "$FLAG connect 上次连接未成功，清理状态并重新建连")
            // 清理之前的连接状态，然后继续执行新的连接请求
            disposables.clear()
            clearConnectionState()
        }
        
        // The listener is stored before validation so the failure callbacks below reach the new
        // listener.
        this.listener = listener
        
        // 检查URL是否为空
        if (url.isBlank()) {
            // Validation runs after the cleanup above, so a blank URL still leaves no connection
            // objects behind.
            XunLogUtil.e(TAG, "$FLAG connect WebSocket URL为空，无法连接")
            listener?.onConnectionFailed(Exception("WebSocket URL为空"))
            return
        }

        // 验证URL格式
        val lowercaseUrl = url.lowercase()
        if (!lowercaseUrl.startsWith("ws://") && !lowercaseUrl.startsWith("wss://")) {
            XunLogUtil.e(TAG, "$FLAG WebSocket URL格式错误，应以 ws:// 或 wss:// 开头: $url")
            listener?.onConnectionFailed(Exception("WebSocket URL格式错误"))
            return
        }
        
        try {
            // 创建OkHttpClient
            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(0, TimeUnit.SECONDS) // WebSocket需要持久连接，不设置读取超时
                .writeTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                // 添加Interceptor配置Header，并记录WebSocket握手的请求和响应
                .addInterceptor { chain ->
                    val original = chain.request()
                    // 先添加Header到请求中
                    val requestBuilder = original.newBuilder()
                    
                    // 使用headerConfigurator配置Header
                    headerConfigurator?.invoke(requestBuilder)
                    
                    // headerConfigurator runs on every request this client sends, so its headers
                    // are applied to each handshake, not just the first.
                    val request = requestBuilder.build()
                    
                    // 记录WebSocket握手请求
                    if (request.url.toString().startsWith("ws://") || 
                        request.url.toString().startsWith("wss://") ||
                        request.header("Upgrade")?.equals("websocket", ignoreCase = true) == true) {
                        XunLogUtil.e(TAG, "$FLAG 请求URL: ${original.url} 请求方法: ${original.method} 请求头列表:")
                        // Only request header names are logged, so header values set by
                        // headerConfigurator stay out of the log; response headers below are
                        // logged with their values.
                        request.headers.forEach { (name, _) ->
                            XunLogUtil.e(TAG, "$FLAG $name")
                        }
                    }
                    
                    // 执行请求
                    val response = chain.proceed(request)
                    
                    // 记录握手响应
                    XunLogUtil.e(TAG, "$FLAG 响应代码: ${response.code} 响应消息: ${response.message} 响应头:")
                    response.headers.forEach { (name, value) ->
                        XunLogUtil.e(TAG, "$FLAG $name = $value")
                    }
                    // The response is returned unchanged, leaving the upgrade handshake itself to
                    // OkHttp.
                    response
                }
                .build()
            
            XunLogUtil.e(TAG, "$FLAG 正在创建WebSocket Factory...")
            
            // Building the factory opens no socket; the connection attempt comes from Scarlet once
            // the service streams are subscribed below.
            val factory = okHttpClient.newWebSocketFactory(url)
            
            XunLogUtil.e(TAG, "$FLAG ✅ WebSocket Factory创建成功")
                
            // 创建自定义重试策略
            webSocketRetry = WebSocketRetry(5, 1000L, 30000L)
            
            // The registry is put in Started before Scarlet is built, so Scarlet may connect as
            // soon as it is observed; disconnect ends it with onComplete.
            val registry = LifecycleRegistry().also { it.onNext(Lifecycle.State.Started) }
            lifecycleRegistry = registry
            scarlet = Scarlet.Builder()
                .webSocketFactory(factory)
                .lifecycle(registry)
                .backoffStrategy(webSocketRetry!!) // 使用指数退避重试策略
                .addStreamAdapterFactory(RxJava2StreamAdapterFactory())
                .build()
            
            // The event and message subscriptions below both depend on this service; if it is null
            // they subscribe to nothing.
            webSocketService = scarlet?.create(WebSocketService::class.java)
            
            // 监听WebSocket连接事件
            observeWebSocketEvents()
            
            // 监听消息
            observeMessages()
            
        } catch (e: Exception) {
            // WebSocket连接失败
            val errorType = e::class.java.simpleName
            val errorMessage = e.message ?: "无消息"
            
            // The catch covers failures while building the client, factory or Scarlet; the failure
            // goes to the listener and isConnected stays false.
            XunLogUtil.e(TAG, "$FLAG ❌ WebSocket连接失败 错误类型: $errorType 错误消息: $errorMessage")
            
            listener?.onConnectionFailed(e)
        }
    }
    
    /**
     * 清理连接状态（用于重新建连前清理）
     */
    private fun clearConnectionState() {
        // isConnected and lifecycleRegistry are left as they are; each caller handles them.
        scarlet = null
        webSocketService = null
        webSocketRetry = null
    }
    
    /**
     * 断开 WebSocket 连接
     */
    fun disconnect() {
        XunLogUtil.e(TAG, "$FLAG 断开WebSocket连接")
        // The flag is cleared first so heartbeat ticks or timer callbacks that run afterwards see
        // a disconnected state.
        isConnected.set(false)
        stopHeartbeat()
        cancelSessionEndTimer() // 取消会话结束定时检测
        // The event subscription is gone before the lifecycle completes, so a manual disconnect
        // never calls onDisconnected on the listener.
        disposables.clear()
        lifecycleRegistry?.onComplete()
        lifecycleRegistry = null
        clearConnectionState()
        listener = null
    }
    
    /**
     * 启动会话结束定时检测
     * 会话结束后开启定时检测，如果在5分钟内没有新的会话开始，则自动断开WebSocket连接
     */
    fun startSessionEndTimer() {
        // 取消之前的定时检测
        cancelSessionEndTimer()
        
        XunLogUtil.e(TAG, "$FLAG 启动会话结束定时检测 超时时间: ${SESSION_END_TIMEOUT_MINUTES} 分钟 如果 ${SESSION_END_TIMEOUT_MINUTES} 分钟内没有新的会话开始，将自动断开WebSocket连接")
        
        // One-shot timer of 5 minutes whose result is delivered on the main thread; calling this
        // again restarts the countdown, because the previous timer was cancelled first.
        sessionEndTimerDisposable = Flowable.timer(SESSION_END_TIMEOUT_MINUTES, TimeUnit.MINUTES)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // 检查WebSocket是否仍然存活
                    if (isConnected.get()) {
                        XunLogUtil.e(TAG, "$FLAG 距离上次会话结束已超过 ${SESSION_END_TIMEOUT_MINUTES} 分钟 用户未触发新的会话开始，执行自动断开")
                        // disconnect also calls cancelSessionEndTimer, which disposes this
                        // already-fired subscription and clears the field.
                        disconnect()
                    } else {
                        XunLogUtil.e(TAG, "$FLAG 会话结束定时检测触发，但WebSocket已断开，无需操作")
                    }
                },
                { error ->
                    XunLogUtil.e(TAG, "$FLAG 会话结束定时检测错误: ${error.message}")
                    error.printStackTrace()
                }
            )
    }
    
    /**
     * 取消会话结束定时检测
     * 当有新的会话开始时调用
     */
    fun cancelSessionEndTimer() {
        // The field is nulled even when the timer had already fired; the elvis branch only logs
        // when no timer was stored.
        sessionEndTimerDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                XunLogUtil.e(TAG, "$FLAG ✅ 已取消会话结束定时检测（会话重新开始）")
            }
            sessionEndTimerDisposable = null
        } ?: XunLogUtil.e(TAG, "$FLAG 当前没有运行中的会话结束定时检测")
    }
    
    /**
     * 发送消息
     */
    fun sendMessage(message: String) {
        // These locals shadow the field and the isConnected() method, so the check and the send
        // use one snapshot of the state.
        val isConnected = isConnected.get()
        val webSocketService = this.webSocketService
        
        // While not open the message is dropped without queueing, and the caller is not told.
        if (!isConnected || webSocketService == null) {
            XunLogUtil.e(TAG, "$FLAG observeWebSocketEvents WebSocket未连接，无法发送消息")
            return
        }
        
        try {
            XunLogUtil.e(TAG, "$FLAG observeWebSocketEvents len=${message.length} 字符 发送消息内容: $message")
            // Send failures that throw are logged and swallowed; any result the service returns is
            // ignored.
            webSocketService?.sendTextMessage(message)
            
        } catch (e: Exception) {
            XunLogUtil.e(TAG, "$FLAG observeWebSocketEvents 发送消息异常: ${e.message}")
            e.printStackTrace()
        }
    }
    
    /**
     * 检查是否已连接
     */
    fun isConnected(): Boolean = isConnected.get()
    
    /**
     * 观察WebSocket连接事件
     */
    private fun observeWebSocketEvents() {
        // Events are delivered on the main thread, so every state change in this handler happens
        // on that one thread.
        val disposable = webSocketService?.observeWebSocketEvent()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnSubscribe { 
                XunLogUtil.e(TAG, "$FLAG observeWebSocketEvents WebSocket事件流已订阅，Scarlet会自动尝试连接") 
            }
            ?.subscribe(
                { event ->
                    when (event) {
                        is WebSocket.Event.OnConnectionOpened<*> -> {
                            XunLogUtil.e(TAG, "$FLAG observeWebSocketEvents ========== ✅ WebSocket连接成功 ==========")
                            // The flag is set before onConnected and startHeartbeat, so the
                            // listener and the first heartbeat tick, which fires at zero delay,
                            // both see a connected state.
                            isConnected.set(true)
                            // Resets the retry strategy's state after each successful open.
                            webSocketRetry?.reset()
                            // 会话重新开始，取消会话结束定时检测
                            cancelSessionEndTimer()
                            listener?.onConnected()
                            startHeartbeat()
                        }
                        
                        is WebSocket.Event.OnConnectionClosing -> {
                            XunLogUtil.e(TAG, "$FLAG observeWebSocketEvents ========== WebSocket连接正在关闭 ==========")
                        }
                        
                        is WebSocket.Event.OnConnectionClosed -> {
                            // On close the listener hears onDisconnected before the cleanup below
                            // runs.
                            isConnected.set(false)
                            stopHeartbeat()
                            listener?.onDisconnected("连接关闭")
                            // 重要：清理状态，允许下次 connect() 重新建连
                            disposables.clear()
                            clearConnectionState()
                            XunLogUtil.e(TAG, "$FLAG observeWebSocketEvents 连接已关闭并清理状态，下次 connect() 可重新建连")
                        }
                        
                        is WebSocket.Event.OnConnectionFailed -> {
                            isConnected.set(false)
                            stopHeartbeat()
                            // A failure without a throwable logs an empty message and passes a
                            // generic Exception to the listener.
                            val errorMessage = event.throwable?.message ?: ""
                            XunLogUtil.e(TAG, "$FLAG observeWebSocketEvents ❌ WebSocket连接失败 $errorMessage")
                            // 清理状态，允许下次 connect() 重新建连
                            disposables.clear()
                            clearConnectionState()
                            // The listener is called after the cleanup, so a connect from inside
                            // onConnectionFailed finds scarlet null and builds a fresh connection.
                            listener?.onConnectionFailed(event.throwable ?: Exception("WebSocket连接失败"))
                            XunLogUtil.e(TAG, "$FLAG observeWebSocketEvents 已清理状态，下次 connect() 可重新建连")
                        }
                        
                        else -> {
                            // Any other event type is only logged.
                            XunLogUtil.e(TAG, "$FLAG observeWebSocketEvents 收到其他WebSocket事件: ${event::class.java.simpleName}")
                        }
                    }
                },
                { error ->
                    // 重要：错误时清理状态，允许下次 connect() 重新建连
                    isConnected.set(false)
                    // The stream error path mirrors OnConnectionFailed: flag off, heartbeat
                    // stopped, subscriptions and references cleared, then the listener is told.
                    stopHeartbeat()
                    
                    val errorType = error::class.java.simpleName
                    val errorMessage = error.message ?: "无消息"
                    
                    XunLogUtil.e(TAG, "$FLAG observeWebSocketEvents ❌ WebSocket事件观察错误 错误类型: $errorType 错误消息: $errorMessage")
                    
                    // 清理状态，允许下次 connect() 重新建连
                    disposables.clear()
                    clearConnectionState()
                    listener?.onConnectionFailed(error)
                    XunLogUtil.e(TAG, "$FLAG observeWebSocketEvents 已清理状态，下次 connect() 可重新建连")
                }
            )
        
        // Only added when a service existed; otherwise nothing was subscribed.
        disposable?.let { disposables.add(it) }
    }
    
    /**
     * 观察消息
     */
    private fun observeMessages() {
        val disposable = webSocketService?.observeTextMessages()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnSubscribe { XunLogUtil.e(TAG, "$FLAG observeMessages 文本消息观察者已订阅") }
            ?.doOnError { error -> 
                val errorType = error::class.java.simpleName
                val errorMessage = error.message ?: "无消息"
                
                XunLogUtil.e(TAG, "$FLAG observeMessages ❌ 接收消息流错误  错误类型: $errorType  错误消息: $errorMessage") 
            }
            ?.subscribe({ message ->
                if (message.equals("pong", ignoreCase = true)) {
                    XunLogUtil.e(TAG, "$FLAG observeMessages ✅ 收到心跳响应 (pong)")
                }
                listener?.onMessageReceived(message)
            }, { _ -> })
        
        // The empty error handler means a message-stream error is only logged by doOnError and
        // changes no state here.
        disposable?.let { disposables.add(it) }
    }
    
    /**
     * 启动心跳
     */
    private fun startHeartbeat() {
        // Stopping first ensures repeated open events never leave two heartbeat timers running.
        stopHeartbeat()
        val heartbeatInterval = DEFAULT_HEARTBEAT_INTERVAL
        val heartbeatMessage = DEFAULT_HEARTBEAT_MESSAGE
        
        // Zero initial delay: the first "ping" goes out right after open, then at 30 s, 60 s and
        // so on; interval + 1 gives the 1-based count in the log.
        heartbeatDisposable = Flowable.interval(0, heartbeatInterval, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { interval ->
                    val connected = isConnected.get()
                    val service = webSocketService
                    
                    if (connected && service != null) {
                        try {
                            val timestamp = System.currentTimeMillis()
                            XunLogUtil.e(TAG, "$FLAG startHeartbeat 发送心跳 [第${interval + 1}次 时间戳: ${timestamp}")
                            service.sendTextMessage(heartbeatMessage)
                        } catch (e: Exception) {
                            val exceptionType = e::class.java.simpleName
                            val exceptionMessage = e.message
                            
                            XunLogUtil.e(TAG, "$FLAG startHeartbeat 发送心跳失败 错误类型: $exceptionType 错误消息: $exceptionMessage") 
                        }
                    } else {
                        XunLogUtil.e(TAG, "$FLAG startHeartbeat 连接已断开，停止心跳 连接状态: ${if (connected) "已连接" else "已断开"} WebSocketService: ${if (service != null) "存在" else "不存在"}")
                        // Disposing from inside its own tick ends the timer, so a lost connection
                        // stops the heartbeat on the next tick.
                        stopHeartbeat()
                    }
                },
                { error ->
                    XunLogUtil.e(TAG, "$FLAG startHeartbeat 心跳定时器错误: ${error.message}")
                }
            )
    }
    
    /**
     * 停止心跳
     */
    private fun stopHeartbeat() {
        heartbeatDisposable?.let { disposable ->
            if (!disposable.isDisposed) {
                disposable.dispose()
                XunLogUtil.e(TAG, "$FLAG stopHeartbeat 心跳已停止")
            }
        }
        // Cleared whether or not it was still running, so startHeartbeat always starts from an
        // empty field.
        heartbeatDisposable = null
    }
}

/*
 * Reveals text in a TextView a few characters at a time, optionally passing each visible prefix
 * through a pluggable Markdown renderer. Public calls run on the main thread through runOnMain,
 * and they only change the shared buffer and counters. scheduleTypingIfNeeded starts one
 * self-reposting tick when characters are pending. Each tick moves displayedLength forward, copies
 * the new slice into displayedTextCache, sets the view text, reports throttled progress, and then
 * either reposts itself after typingDelayPerChar or ends the run and fires onTypingComplete.
 * Detaching stops the tick chain and attaching restarts it, while destroy makes every later call a
 * no-op.
 */
package com.evdevan.module.aicoach.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
/**
 * 打字机效果 TextView
 *
 * 特性：
 * 1. 流式追加文字并逐字显示
 * 2. 支持 appendText() 连续追加
 * 3. 支持 Markdown 渲染（自定义渲染器）
 * 4. 可配置打字速度
 * 5. 支持暂停/恢复
 * 6. 从窗口分离时暂停，重新附加时恢复
 * 7. 进度回调
 */
class TypewriterTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val TAG = "TypewriterTextView"
    /**
     * Used both to move calls onto the main thread and to schedule ticks, so
     * removeCallbacks(tickRunnable) cancels exactly the pending tick.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds all text received so far; reads of its length go through synchronized(textBuffer), so
     * getBufferLength can be called from any thread.
     */
    private val textBuffer = StringBuilder()
    /**
     * Mirrors the first displayedLength characters of textBuffer, so each tick appends only the
     * new slice instead of taking a substring.
     */
    private val displayedTextCache = StringBuilder()

    /** 已显示的字符长度（须与 UI 同步读取，供进度日志等） */
    @Volatile
    var displayedLength: Int = 0
        private set
    var isTyping: Boolean = false
        private set
    /**
     * Displayed count at the last progress callback, used to limit progress reports to roughly
     * every 20 characters.
     */
    private var lastProgressLogAt = 0
    /**
     * Makes onTypingStart fire once per run; it is cleared when a run drains, on pause, reset,
     * replacement and destroy.
     */
    private var typingStartNotifiedForRun = false

    /**
     * No code path resets this, so after destroy every public call and the scheduler return early.
     */
    private var destroyed = false
    /** 帧级打字链是否已 post 或正在执行，避免重复启动导致双链 */
    private var typingChainActive = false

    /**
     * A single instance, so removeCallbacks can find and cancel the one pending tick.
     */
    private val tickRunnable = Runnable { processTypingTick() }

    /** 每个字符的打字延迟（毫秒） */
    var typingDelayPerChar: Long = 30L
        set(value) {
            // For example, setting 0 stores 10.
            field = value.coerceAtLeast(10L) // 最小 10ms
        }

    /** 每次更新的字符数 */
    var batchUpdateSize: Int = 1
        set(value) {
            // For example, 20 stores 10; with a 30 ms delay and batch 1 the view shows about 33
            // characters per second.
            field = value.coerceIn(1, 10) // 范围 1-10
        }

    // Markdown 缓存（避免重复渲染，限制缓存大小）
    private val markdownCache = mutableMapOf<String, CharSequence>()
    /**
     * When an insert would find 50 entries, the 25 oldest are dropped first.
     */
    private val maxCacheSize = 50 // 最多缓存 50 条

    /** 可替换 Markdown 渲染实现（为空时显示原文） */
    var markdownRenderer: ((String) -> CharSequence)? = null

    /** 打字进度回调（displayed, total） */
    var onTypingProgress: ((Int, Int) -> Unit)? = null

    /** 打字结束回调 */
    var onTypingComplete: (() -> Unit)? = null

    /** 打字开始回调（从空闲进入 'displayedLength < buffer.length' 时触发） */
    var onTypingStart: (() -> Unit)? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        XunLogUtil.e(TAG, "onAttachedToWindow: 恢复未打完的打字")
        // Restarts only if characters are still pending and no chain is active.
        scheduleTypingIfNeeded()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        XunLogUtil.e(TAG, "onDetachedFromWindow: removeCallbacks 暂停打字机")
        // displayedLength is kept, so a later attach or resume continues from the same character.
        mainHandler.removeCallbacks(tickRunnable)
        typingChainActive = false
        isTyping = false
    }

    /**
     * 追加文字（流式输出）。
     * 多次调用会累积缓冲区。
     */
    fun appendText(text: String) {
        if (text.isEmpty()) return
        runOnMain {
            if (destroyed) return@runOnMain
            val snapshotLen: Int
            synchronized(textBuffer) {
                textBuffer.append(text)
                snapshotLen = textBuffer.length
            }
            XunLogUtil.e(
                TAG,
                "appendText: chunkLen=${text.length}, bufferLen=$snapshotLen, displayed=$displayedLength"
            )
            // If a chain is already running, its next tick reads the grown buffer, so no second
            // chain is posted.
            scheduleTypingIfNeeded()
        }
    }

    /**
     * 设置文字并启动打字机（替换全部文本）
     */
    fun setTextWithTypewriter(text: String) {
        runOnMain {
            if (destroyed) return@runOnMain
            // Cancelling before clearing typingChainActive stops the old tick from running beside
            // the fresh one that scheduleTypingIfNeeded posts.
            mainHandler.removeCallbacks(tickRunnable)
            typingChainActive = false
            typingStartNotifiedForRun = false
            synchronized(textBuffer) {
                textBuffer.clear()
                textBuffer.append(text)
                displayedLength = 0
                displayedTextCache.clear()
                markdownCache.clear()
            }
            lastProgressLogAt = 0
            isTyping = false
            // With empty text no tick will run, so the view is cleared here; otherwise the old
            // text stays visible until the first tick replaces it.
            if (text.isEmpty()) this.text = ""
            XunLogUtil.e(TAG, "setTextWithTypewriter: len=${text.length}")
            scheduleTypingIfNeeded()
        }
    }

    /**
     * 重置打字机（清空所有状态）
     */
    fun reset() {
        runOnMain {
            if (destroyed) return@runOnMain
            mainHandler.removeCallbacks(tickRunnable)
            typingChainActive = false
            typingStartNotifiedForRun = false
            synchronized(textBuffer) {
                textBuffer.clear()
                displayedLength = 0
                displayedTextCache.clear()
                markdownCache.clear()
            }
            lastProgressLogAt = 0
            isTyping = false
            text = ""
            XunLogUtil.e(TAG, "reset")
        }
    }

    /**
     * 暂停打字
     */
    fun pause() {
        runOnMain {
            if (destroyed) return@runOnMain
            XunLogUtil.e(TAG, "pause")
            // The buffer and displayedLength are kept; because the start flag is cleared,
            // onTypingStart fires again after resume.
            mainHandler.removeCallbacks(tickRunnable)
            typingChainActive = false
            isTyping = false
            typingStartNotifiedForRun = false
        }
    }

    /**
     * 恢复打字
     */
    fun resume() {
        runOnMain {
            if (destroyed) return@runOnMain
            XunLogUtil.e(TAG, "resume")
            scheduleTypingIfNeeded()
        }
    }

    /**
     * 快进到最后（跳过打字机动画）
     */
    fun finishTyping() {
        runOnMain {
            if (destroyed) return@runOnMain
            val fullText: String
            val fullLength: Int
            synchronized(textBuffer) {
                // Returns with nothing changed and no callback fired when everything is already
                // shown.
                if (displayedLength >= textBuffer.length) return@runOnMain
                displayedLength = textBuffer.length
                fullText = textBuffer.toString()
                fullLength = textBuffer.length
                displayedTextCache.clear()
                displayedTextCache.append(fullText)
            }
            mainHandler.removeCallbacks(tickRunnable)
            typingChainActive = false
            typingStartNotifiedForRun = false
            // Markdown 渲染也在主线程
            text = if (markdownRenderer != null) renderMarkdown(fullText) else fullText
            isTyping = false
            XunLogUtil.e(TAG, "finishTyping: len=$fullLength")
            // 先刷新文本再触发回调
            onTypingComplete?.invoke()
        }
    }

    /**
     * 获取完整缓冲区长度（已接收总量）
     */
    fun getBufferLength(): Int = synchronized(textBuffer) { textBuffer.length }

    /**
     * 销毁（不再接收新数据）
     */
    fun destroy() {
        runOnMain {
            // The view's current text is left as it is; only the buffers and counters are cleared.
            destroyed = true
            mainHandler.removeCallbacks(tickRunnable)
            typingChainActive = false
            synchronized(textBuffer) { textBuffer.clear() }
            displayedTextCache.clear()
            markdownCache.clear()
            displayedLength = 0
            isTyping = false
            typingStartNotifiedForRun = false
            XunLogUtil.e(TAG, "destroy")
        }
    }

    /**
     * Runs the block inline on the main thread; from other threads it is posted, so the change is
     * applied later, after earlier posts.
     */
    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post(block)
        }
    }

    /**
     * 仅在 chain 未运行且 buffer 有待显示内容时启动/继续 tick 链，避免双链导致进度错乱
     */
    private fun scheduleTypingIfNeeded() {
        if (destroyed) return
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { scheduleTypingIfNeeded() }
            return
        }
        val hasPending = synchronized(textBuffer) {
            displayedLength < textBuffer.length
        }
        // The typingChainActive check keeps a single tick chain, so progress cannot advance twice
        // per delay.
        if (hasPending && !typingChainActive) {
            typingChainActive = true
            // The first tick runs without delay; later ticks wait typingDelayPerChar.
            mainHandler.post(tickRunnable)
        }
    }

    private fun processTypingTick() {
        if (destroyed) return
        val len: Int
        val nextDisplayed: Int
        synchronized(textBuffer) {
            len = textBuffer.length
            // A tick that finds nothing pending ends the chain without firing onTypingComplete.
            if (displayedLength >= len) {
                isTyping = false
                typingStartNotifiedForRun = false
                typingChainActive = false
                return
            }
            if (!typingStartNotifiedForRun) {
                typingStartNotifiedForRun = true
                isTyping = true
                // The callback runs while the textBuffer lock is held.
                onTypingStart?.invoke()
            }
            // For example, with len 25, displayed 23 and batch 5, the step is 2.
            val delta = (len - displayedLength).coerceAtMost(batchUpdateSize)
            displayedLength += delta
            nextDisplayed = displayedLength
            // Appends only the range between the old cache length and nextDisplayed.
            if (nextDisplayed > displayedTextCache.length) {
                displayedTextCache.append(textBuffer, displayedTextCache.length, nextDisplayed)
            }
        }

        // The whole visible prefix is rebuilt and, with a renderer, rendered again on every tick.
        val displayText = displayedTextCache.toString()
        text = if (markdownRenderer != null) {
            renderMarkdown(displayText)
        } else {
            displayText
        }

        // For example, with batch 3, reports go out at 21, 42 and so on, plus one when the last
        // character is shown.
        if (nextDisplayed - lastProgressLogAt >= 20 || nextDisplayed >= len) {
            if (len > 0) {
                lastProgressLogAt = nextDisplayed
                onTypingProgress?.invoke(nextDisplayed, len)
            }
        }

        val stillHasPending = synchronized(textBuffer) { displayedLength < textBuffer.length }
        // Reposting continues the same chain, so typingChainActive stays true.
        if (stillHasPending) {
            isTyping = true
            mainHandler.postDelayed(tickRunnable, typingDelayPerChar)
        } else {
            isTyping = false
            typingChainActive = false
            typingStartNotifiedForRun = false
            // Sends a final len/len report only if the throttled reports have not already reached
            // len.
            if (lastProgressLogAt < len) onTypingProgress?.invoke(len, len)
            onTypingComplete?.invoke()
        }
    }

    private fun renderMarkdown(text: String): CharSequence {
        // Cached by exact string, so growing prefixes mostly miss; hits come from rendering the
        // same string again.
        markdownCache[text]?.let { return it }
        val renderer = markdownRenderer ?: return text
        val rendered = renderer.invoke(text)
        // 超过最大容量时删除最早插入的一半
        if (markdownCache.size >= maxCacheSize) {
            // mutableMapOf keeps insertion order, so this takes the oldest half of the keys.
            val keysToRemove = markdownCache.keys.take(markdownCache.size / 2)
            keysToRemove.forEach { markdownCache.remove(it) }
        }
        markdownCache[text] = rendered
        return rendered
    }
}

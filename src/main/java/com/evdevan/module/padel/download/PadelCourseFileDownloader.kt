/*
 * Downloads a course file with OkHttp into a path resolved from courseId and URL, with support for
 * pause, resume through an HTTP Range request, and cancel. download and resume install the session
 * callbacks and session fields, then startTransfer enqueues a call, and writeResponseBody streams
 * the response to disk on the OkHttp thread. Stop requests are stored in stopIntent and acted on
 * later by the network callback or the read loop, while claimTerminal lets only one terminal event
 * through per session. Success and fail clear the session; pause keeps it so resume can append to
 * the partial file. Result and progress callbacks go through dispatchToMain, except the immediate
 * onFail for a blank URL.
 */
package com.evdevan.module.padel.download

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Padel 课程 mp4 下载器。
 *
 * 对外职责：
 * 1. 支持新下载、主动暂停、断点续传、强制取消。
 * 2. 下载过程中通过 progress 回调反馈整数百分比；终态分别回调 success / paused / fail。
 * 3. 网络中断与写入异常按「暂停」处理，保留 partial 文件以便续传。
 */
class PadelCourseFileDownloader(private val context: Context) {

    // 是否有执行中的网络请求。
    val isDownloading: Boolean
        get() = activeCall != null

    // 是否存在未结束的下载会话。
    fun hasActiveSession(): Boolean {
        // A session lasts from beginSession until clearSession, so this stays true while paused,
        // unlike isDownloading.
        return activeUrl != null
    }

    // 当前会话是否处于软暂停态。
    val isPaused: Boolean
        get() = paused && activeUrl != null

    // OkHttpClient 实例。
    private val client: OkHttpClient = OkHttpClient()
    // OkHttp 当前下载任务句柄（用于 cancel/中断）。
    @Volatile private var activeCall: Call? = null
    // 主线程 Handler，用于将结果回到主线程。
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    // 当前会话 URL（未完成前保留，用于 pause/resume，留空表示无会话）。
    @Volatile private var activeUrl: String? = null
    // 当前会话 courseId（未完成前保留，用于 pause/resume/cancel 文件路径定位）。
    private var activeCourseId: Int = 0
    // 当前会话是否处于软暂停态（未真正删除已下载文件）。
    @Volatile private var paused: Boolean = false
    // 当前停止意图（暂停/主动取消）。
    @Volatile private var stopIntent: StopIntent = StopIntent.None
    // 当前会话是否已进入终态（避免网络回调回跳造成重复回调）。
    @Volatile private var terminalEmitted: Boolean = false
    // 当前会话 success 回调：最终完成。
    private var successCallback: (() -> Unit)? = null
    // 当前会话 paused 回调：暂停成功，供消费端更新业务态。
    private var pausedCallback: (() -> Unit)? = null
    // 当前会话 fail 回调：永久失败。
    private var failCallback: (() -> Unit)? = null
    // 当前会话 progress 回调：整数百分比（0..100）。
    private var progressCallback: ((Int) -> Unit)? = null

    /**
     * 发起新下载，把当前会话的 URL 与 courseId 注入本实例。
     *
     * @param downloadUrl：下载地址。
     * @param courseId：课程 ID。
     * @param expectedContentLengthBytes：服务端期望总长度（字节）；可为空，用于校验本地文件长度与计算进度。
     * @param onProgress：整数进度回调。
     * @param onSuccess：最终完成回调。
     * @param onFail：永久失败回调。
     * @param onPaused：暂停成功回调。
     */
    fun download(
        downloadUrl: String,
        courseId: Int,
        expectedContentLengthBytes: Long?,
        onProgress: (Int) -> Unit,
        onSuccess: () -> Unit,
        onFail: () -> Unit,
        onPaused: () -> Unit
    ) {
        // A blank URL fails at once on the caller's thread, before any callback or session field
        // is touched.
        val url = downloadUrl.trim()
        if (url.isEmpty()) {
            onFail.invoke()
            return
        }
        // Replaces the callbacks of any previous session.
        resetCallbacks(onProgress, onSuccess, onFail, onPaused)
        // 进入真实 Call 之前，中断旧请求并删除与「当前期望总长度」冲突的旧文件。
        prepareTargetBeforeFreshDownload(courseId, url, expectedContentLengthBytes)
        // Session fields are reset only after the old call is dropped, so the new session starts
        // with no stop intent and with terminalEmitted false.
        beginSession(url, courseId)
        // Offset 0 sends no Range header and opens the file for overwrite.
        startTransfer(url, courseId, expectedContentLengthBytes, 0L)
    }

    /**
     * 新会话启动：记录会话输入并重置会话状态。
     * @param url：下载地址；与 courseId 共同决定落盘路径。
     * @param courseId：课程 ID。
     */
    private fun beginSession(url: String, courseId: Int) {
        activeUrl = url
        activeCourseId = courseId
        paused = false
        stopIntent = StopIntent.None
        terminalEmitted = false
    }

    /**
     * 清理当前会话与回调（成功/失败/取消后调用），本身不删除已落盘文件。
     */
    private fun clearSession() {
        activeUrl = null
        activeCourseId = 0
        paused = false
        stopIntent = StopIntent.None
        terminalEmitted = false
        progressCallback = null
        successCallback = null
        failCallback = null
        pausedCallback = null
    }

    /**
     * 续传：从本地已落盘的 partial 文件尾部继续下载，url 与 courseId 与 download 语义相同。
     * 若本地不存在可续传的文件，会退化为 download 并从零下载。
     */
    fun resume(
        downloadUrl: String,
        courseId: Int,
        expectedContentLengthBytes: Long?,
        onProgress: (Int) -> Unit,
        onSuccess: () -> Unit,
        onFail: () -> Unit,
        onPaused: () -> Unit
    ) {
        val url = downloadUrl.trim()
        if (url.isEmpty()) {
            onFail.invoke()
            return
        }
        resetCallbacks(onProgress, onSuccess, onFail, onPaused)
        // Negative results are clamped to 0, so a missing file and an empty file both take the
        // fresh-download path.
        val resumeLen = PadelCourseDownloadPaths.existingFileLengthOrNegative(context, courseId, url).coerceAtLeast(0L)
        if (resumeLen <= 0L) {
            download(url, courseId, expectedContentLengthBytes, onProgress, onSuccess, onFail, onPaused)
            return
        }
        beginSession(url, courseId)
        // Unlike download, the existing partial file is kept and its length becomes the Range
        // offset; for example, a 3,000,000-byte partial requests bytes=3000000-.
        startTransfer(url, courseId, expectedContentLengthBytes, resumeLen)
    }

    /**
     * 运行中主动取消当前下载。
     * 说明：取消是主动结束意图，不是暂停意图，不通知任何结果回调。
     */
    fun cancel() {
        // 主动取消：不通知任何结果回调，仅中止网络并在本地删除半成品文件。
        stopIntent = StopIntent.UserCancel
        // stopIntent is set before cancelling so that onFailure and the read loop see UserCancel
        // and stay silent.
        activeCall?.cancel()
        activeCall = null
        // 主动取消不应在这里先 dispatchPaused（会通知结果回调）。
        deleteTarget(activeCourseId, activeUrl)
        // Must run after deleteTarget, because it nulls activeUrl and zeroes activeCourseId, which
        // locate the file.
        clearSession()
    }

    /**
     * 运行中主动暂停当前下载。
     * 已写入的 partial 保留为「可续传」。
     * 若已无网络请求但会话仍在，直接回调 onPaused。
     */
    fun pause() {
        // 有真实 Call：以暂停意图取消该次网络，由响应侧在收尾时再通知 onPaused。
        // 无 Call 但会话仍在：无需取消网络，直接回调即可。
        if (activeCall == null) {
            // With no call and no session, pause does nothing; if a terminal event was already
            // claimed, dispatchPaused returns without calling back.
            if (hasActiveSession()) {
                dispatchPaused()
                return
            }
        } else {
            // onPaused is not fired here; it comes later from onFailure via
            // handleCanceledTransfer, or from the read loop when it next sees Pause.
            stopIntent = StopIntent.Pause
            activeCall?.cancel()
        }
    }

    /**
     * 启动或续传流传输。
     * @param url：与会话一致的下载地址（参与落盘路径解析）。
     * @param courseId：课程 ID（参与落盘路径解析）。
     * @param expectedContentLengthBytes：服务端期望总字节数；可为空，用于 total 计算。
     * @param resumeFromByte：起始字节偏移；0 为全量下载，>0 表示从该偏移起续传（HTTP Range）。
     */
    private fun startTransfer(url: String, courseId: Int, expectedContentLengthBytes: Long?, resumeFromByte: Long) {
        // 解析目标文件并确保父目录存在。
        val target = PadelCourseDownloadPaths.resolveSavedFile(context, courseId, url)
        // The mkdirs result is ignored; a missing directory shows up as an exception when the
        // output stream opens, and that exception ends as a pause.
        target.parentFile?.mkdirs()

        // 续传分支：显式声明 Range，让服务端从 [resumeFromByte, +∞) 返回，
        // 客户端只需将返回内容追加到既有 partial 文件尾部即可完成拼接。
        val reqBuilder = Request.Builder().url(url)
        if (resumeFromByte > 0L) {
            reqBuilder.header("Range", "bytes=$resumeFromByte-")
        }
        val call = client.newCall(reqBuilder.build())
        // activeCall is set before enqueue so the callbacks can tell by identity whether they
        // still belong to the current call.
        activeCall = call
        call.enqueue(object : Callback {
            // 网络中断/取消：根据停止意图分发，不删除 partial，便于后续续传。
            override fun onFailure(call: Call, e: IOException) {
                // A cancelled call acts only if it is still current; after cancel() or a fresh
                // download has nulled activeCall, it returns silently.
                if (call.isCanceled()) {
                    if (call === activeCall) handleCanceledTransfer()
                    return
                }
                // 其它网络异常按「可续传」处理为暂停。
                XunLogUtil.e(LOG_TAG, "transport interrupted, courseId=$courseId, reason=${e.message}")
                // Other IOExceptions such as timeouts or connection errors end as a pause, which
                // keeps any partial file for resume.
                dispatchPaused()
            }

            // HTTP 响应：校验响应码后写入目标文件。
            override fun onResponse(call: Call, response: Response) {
                // Any code outside 200..299 is a permanent fail that clears the session.
                if (!response.isSuccessful && response.code != HTTP_PARTIAL) {
                    response.close()
                    dispatchFail("unexpected response code=${response.code}")
                    return
                }
                // 续传请求被服务端拒绝（返回 200 全量而非 206）：无法再与本地 partial 安全拼接，
                // 删除本地 partial 后从零重新下载。
                if (resumeFromByte > 0L && response.code == HTTP_OK) {
                    response.close()
                    XunLogUtil.e(LOG_TAG, "range resume rejected, restart from zero, courseId=$courseId")
                    target.delete()
                    // The retry stays in the same session, so callbacks, stopIntent and
                    // terminalEmitted carry over unchanged.
                    startTransfer(url, courseId, expectedContentLengthBytes, 0L)
                    return
                }
                val body = response.body
                if (body == null) {
                    dispatchFail("response body empty")
                    return
                }
                // use closes the body after writing on every path, including exceptions.
                body.use { responseBody ->
                    writeResponseBody(call, responseBody, target, resumeFromByte, expectedContentLengthBytes, response.code)
                }
            }
        })
    }

    /**
     * 按块读取并实时写入，支持三种控制流：
     * 1) 成功写完并回调 success；2) 主动取消不回调，主动暂停回调 paused；3) 异常按暂停回调，保留 partial。
     * 续传路径下：append=true 打开既有 partial 文件，进度以「本次读到的字节 + startByte」为分子，
     * 与 total（续传时为剩余字节 + startByte）保持一致，保证 UI 进度条不回退。
     */
    private fun writeResponseBody(
        call: Call,
        body: ResponseBody,
        target: File,
        startByte: Long,
        expectedContentLengthBytes: Long?,
        responseCode: Int
    ) {
        var input: InputStream? = null
        var output: FileOutputStream? = null
        try {
            input = body.byteStream()
            // 续传时以追加方式打开，避免丢失已下载字节。
            output = FileOutputStream(target, startByte > 0L)
            val buffer = ByteArray(BUFFER_SIZE)
            var read: Int
            var writtenInThisSession = 0L
            // total：优先用服务端期望值；否则回退到响应长度；再不行就不发进度。
            // 206 响应的 body.contentLength() 是「剩余字节」，需要加上 startByte 才是总长度。
            val total = resolveTotalBytes(startByte, expectedContentLengthBytes, responseCode, body.contentLength())

            // Stop intents are checked only after a read returns, so a blocked read delays pause
            // or cancel until data arrives or the cancelled call makes read throw.
            while (true) {
                read = input.read(buffer)
                if (read == -1) break
                // On UserCancel the chunk just read is never written and no callback fires.
                if (stopIntent == StopIntent.UserCancel) {
                    closeQuietly(input)
                    return
                }
                // On Pause the chunk just read is dropped, so the file ends at the last full write
                // and its length becomes the next resume offset.
                if (stopIntent == StopIntent.Pause) {
                    dispatchPaused()
                    closeQuietly(input)
                    return
                }
                output.write(buffer, 0, read)
                writtenInThisSession += read.toLong()
                // Progress counts bytes already on disk: startByte 4,000,000 plus 1,000,000
                // written now, out of a total of 10,000,000, gives 50.
                emitProgress(startByte + writtenInThisSession, total)
            }

            // Flush and fd.sync run before the terminal claim, so the file on disk is complete by
            // the time onSuccess runs.
            output.flush()
            // sync 把 page cache 刷到块设备，尽量避免数据停留在内核缓冲区。
            output.fd.sync()
            output.close()
            // If a pause or fail was already claimed for this session, success is suppressed even
            // though the file is complete.
            if (!claimTerminal()) {
                closeQuietly(input)
                return
            }
            activeCall = null
            paused = false
            // The callback is captured before clearSession nulls it.
            val successAction = successCallback
            clearSession()
            dispatchToMain { successAction?.invoke() }
        } catch (e: Exception) {
            // A replaced call reports nothing and leaves the new session alone.
            if (call !== activeCall) return
            // 主动取消或会话已清理：不回调；其余异常按暂停处理，保留 partial 以便续传。
            if (stopIntent == StopIntent.UserCancel || !hasActiveSession()) {
                activeCall = null
            } else if (stopIntent == StopIntent.Pause) {
                // A Pause intent whose cancellation made the stream throw ends here as paused.
                dispatchPaused()
            } else {
                XunLogUtil.e(LOG_TAG, "write interrupted, courseId=$activeCourseId, reason=${e.message}")
                // Any other exception, for example a full disk, is treated as a pause so the
                // partial file can be resumed.
                dispatchPaused()
            }
            closeQuietly(input)
            closeQuietly(output)
            return
        }
        finally {
            // closeQuietly skips null and swallows IOException, so repeating the closes after the
            // early-return paths does not throw IOException.
            closeQuietly(input)
            closeQuietly(output)
        }
    }

    // Marks the session terminal; returns false if a terminal event was already taken.
    @Synchronized
    private fun claimTerminal(): Boolean {
        // The test and the set happen under the instance lock, so when success, pause and fail
        // paths race on different threads, only the first one proceeds.
        if (terminalEmitted) return false
        terminalEmitted = true
        return true
    }

    private fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (_: IOException) {
        }
    }

    /**
     * A positive expected length wins; otherwise, resuming from 4,000 with a 206 body of 6,000
     * gives 10,000. A non-positive body length, such as -1 for an unknown length, gives 0, which
     * disables progress.
     */
    private fun resolveTotalBytes(
        startByte: Long,
        expectedContentLengthBytes: Long?,
        responseCode: Int,
        bodyContentLength: Long
    ): Long {
        val expected = expectedContentLengthBytes
        if (expected != null && expected > 0L) return expected
        // 206 响应：Content-Length 是「剩余字节数」，需要拼上已有部分给出真实总长。
        if (responseCode == HTTP_PARTIAL && bodyContentLength > 0L) return startByte + bodyContentLength
        // A 200 body length already covers the whole file.
        if (bodyContentLength > 0L) return bodyContentLength
        return 0L
    }

    // 停止意图：无 / 暂停 / 用户主动取消。
    private enum class StopIntent {
        None,
        Pause,
        UserCancel
    }

    /**
     * 按已下载字节与总字节计算 0..100 的百分比，并在主线程回调进度。
     */
    private fun emitProgress(downloadedBytes: Long, totalBytes: Long) {
        // A zero total means the length is unknown, so no progress is sent.
        if (totalBytes <= 0L) return
        // The multiply happens in Long before dividing, so 2,500,000 * 100 / 10,000,000 = 25;
        // coerceIn caps any overshoot past the total at 100.
        val progress = (downloadedBytes * 100L / totalBytes).toInt().coerceIn(0, 100)
        dispatchToMain { progressCallback?.invoke(progress) }
    }

    /**
     * 切主线程分发回调，避免 UI 线程与非 UI 线程交叉访问。
     */
    private fun dispatchToMain(block: () -> Unit) {
        // On the main thread the block runs synchronously inside the caller's stack instead of
        // being posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
            return
        }
        mainHandler.post { block() }
    }

    /**
     * 处理网络请求被取消的回调：
     * 1) 主动暂停：回调 onPaused。
     * 2) 主动取消：不通知任何结果回调。
     * 3) 无显式取消意图：归一为 paused，避免误判为硬失败。
     */
    private fun handleCanceledTransfer() {
        activeCall = null
        when (stopIntent) {
            StopIntent.Pause -> dispatchPaused()
            StopIntent.UserCancel -> return  // 用户主动取消请求，直接丢弃任务
            // None means the call was cancelled without a pause or cancel request, and it is
            // treated as a pause rather than a failure.
            StopIntent.None -> dispatchPaused()
        }
    }

    /**
     * 统一分发“软暂停成功”结束事件，避免重复终态回调。
     * 会话保留，paused=true，可续传。
     */
    private fun dispatchPaused() {
        // The session fields stay set and paused becomes true, so isPaused reports true and resume
        // can reuse the URL and courseId.
        if (!claimTerminal()) return
        activeCall = null
        stopIntent = StopIntent.None
        paused = true

        val pausedAction = pausedCallback
        dispatchToMain { pausedAction?.invoke() }
    }

    /**
     * 统一分发“永久失败”结束事件，避免重复终态回调。
     */
    private fun dispatchFail(reason: String) {
        if (!claimTerminal()) return
        XunLogUtil.e(LOG_TAG, "permanent fail, courseId=$activeCourseId, reason=$reason")
        activeCall = null
        val failAction = failCallback
        // The session is cleared before the callback runs, so hasActiveSession is already false
        // inside onFail.
        clearSession()
        dispatchToMain { failAction?.invoke() }
    }

    /**
     * 删除指定 URL 的目标落盘文件。
     *
     * <p>主动取消时用于清理半成品下载，与 clearSession 一起使用。
     */
    private fun deleteTarget(courseId: Int, url: String?) {
        val trimmed = url?.trim().orEmpty()
        // A null or blank URL means there is no session to clean up, so nothing is deleted.
        if (trimmed.isEmpty()) return
        val target = PadelCourseDownloadPaths.resolveSavedFile(context, courseId, trimmed)
        if (target.exists()) {
            target.delete()
        }
    }

    /**
     * 回调设置辅助：集中写入当前会话回调，避免多次散落赋值。
     */
    private fun resetCallbacks(
        onProgress: (Int) -> Unit,
        onSuccess: () -> Unit,
        onFail: () -> Unit,
        onPaused: () -> Unit
    ) {
        progressCallback = onProgress
        successCallback = onSuccess
        failCallback = onFail
        pausedCallback = onPaused
    }

    /**
     * 发起「全新下载」前对落盘结果做一次显式对齐：只保留与本会话 expected 一致的已有文件。
     */
    private fun prepareTargetBeforeFreshDownload(courseId: Int, url: String, expectedBytes: Long?) {
        // 先断开旧请求。
        // 已注入 expected 但本地长度不一致 => 删除文件。
        // 未注入 expected => 已有文件一律删除。
        activeCall?.cancel()
        // Nulling activeCall makes the old call's onFailure skip handleCanceledTransfer.
        activeCall = null
        val target = PadelCourseDownloadPaths.resolveSavedFile(context, courseId, url)
        val expected = expectedBytes
        if (expected != null && expected > 0L) {
            // For example, expected 10,000,000 with a 10,000,000-byte file keeps the file; the new
            // request still starts at offset 0 and overwrites it.
            if (target.exists() && target.length() != expected) {
                target.delete()
            }
            return
        }
        // Without a positive expected length the file cannot be validated, so an existing file is
        // deleted.
        if (target.exists()) {
            target.delete()
        }
    }

    private companion object {
        // 下载器日志 tag。
        private const val LOG_TAG: String = "[module-padel/PadelCourseFileDownloader]"

        // 下载缓冲区大小，兼顾吞吐与内存占用。
        private const val BUFFER_SIZE: Int = 8 * 1024

        // 正常响应码。
        private const val HTTP_OK: Int = 200

        // 分片响应（Range）。
        private const val HTTP_PARTIAL: Int = 206
    }
}

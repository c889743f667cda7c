/*
 * Drives the download row on the course detail page. A small phase machine, plus an optional
 * active session, decides which row state the host renders and what a tap does. A tap either
 * offers to delete a finished local file, asks for confirmation on a non‑Wi‑Fi/Ethernet link,
 * resumes a paused session, or starts a fresh transfer through PadelCourseFileDownloader.
 * Progress, success, permanent failure and pause come back as callbacks that update the phase and
 * re-render the row. While a session exists, a network watcher pauses or resumes on connectivity
 * changes. A remote length probe started by onDetailReady checks local files and sizes the
 * confirmation message.
 */
package com.evdevan.module.padel.ui.detail

import android.content.Context
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.evdevan.model_network.okhttputils.utils.NetworkUtils
import com.evdevan.module.padel.bean.PadelCourseDetail
import com.evdevan.module.padel.download.PadelCourseDownloadCompletionStore
import com.evdevan.module.padel.download.PadelCourseDownloadNetworkWatcher
import com.evdevan.module.padel.download.PadelCourseDownloadPaths
import com.evdevan.module.padel.download.PadelCourseFileDownloader
import com.evdevan.module.padel.download.PadelCourseRemoteFileProbe
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale

/** 详情页「下载课程」行状态机、断点续传、弹窗与网络监听。 */
class PadelCourseDownloadController(
    private val appContext: Context,
    private val host: Host,
) {
    /**
     * Everything visible goes through this interface: rendering, toasts, dialogs, strings and
     * colors. The controller itself holds only an application context and its own state.
     */
    interface Host {
        /** 协程作用域，供远端文件大小探测等异步操作使用。 */
        val coroutineScope: CoroutineScope

        /** 当前是否处于可安全操作 UI 的状态。 */
        fun isUsableForUi(): Boolean

        /** 当前详情；用于下载中渲染进度等。 */
        fun currentDetail(): PadelCourseDetail?

        fun renderDownloadRow(
            state: PadelCourseDownloadRowState,
            detail: PadelCourseDetail,
            progressPercent: Int = 0,
        )

        /**
         * The returned id keys both the saved file path and the completion store entry, so it must
         * be stable for a given detail.
         */
        fun resolveCourseIdForDetail(detail: PadelCourseDetail): Int

        /**
         * Read whenever the row is re-rendered as Downloading or Paused outside a progress
         * callback, so the bar keeps its last value instead of jumping to 0.
         */
        fun downloadRowLastProgressPercent(): Int

        fun showNoNetworkToast()

        fun showDownloadFailedToast()

        fun showDeleteLocalCourseDialog(detail: PadelCourseDetail, onConfirm: () -> Unit)

        fun showMobileNetworkDownloadDialog(
            detail: PadelCourseDetail,
            message: CharSequence,
            onConfirm: () -> Unit,
        )

        /**
         * Used with the size label as the single format argument of the cellular download tip.
         */
        fun getString(resId: Int, vararg formatArgs: Any): String

        fun getColor(resId: Int): Int

        /**
         * Formats byte counts; used only when the detail has no usable MB size.
         */
        fun formatFileSize(sizeBytes: Long): String
    }

    /**
     * Both paused kinds render as Paused but differ in what resumes them. PausedNoNetwork resumes
     * on a Wi‑Fi/Ethernet reconnect. PausedNeedMobileConfirm resumes only on Wi‑Fi/Ethernet or
     * after the user confirms the dialog.
     */
    private enum class DownloadPhase {
        Idle,
        Downloading,
        PausedNoNetwork,
        PausedNeedMobileConfirm,
    }

    /**
     * The callbacks built in launchTransfer take url and courseId from this snapshot, not from the
     * host's current detail.
     */
    private data class ActiveDownloadSession(
        val detail: PadelCourseDetail,
        val url: String,
        val courseId: Int,
    )

    private val fileDownloader = PadelCourseFileDownloader(appContext)

    /**
     * Reset to Idle together with activeSession in endDownloadSession and onDestroy.
     */
    private var phase: DownloadPhase = DownloadPhase.Idle

    /**
     * Set by beginDownloadSession and kept while paused. It is cleared only on success, permanent
     * failure or onDestroy.
     */
    private var activeSession: ActiveDownloadSession? = null
    private var networkWatcher: PadelCourseDownloadNetworkWatcher? = null
    /**
     * uptimeMillis is monotonic, so changing the wall clock cannot defeat or extend the debounce.
     */
    private var lastDownloadRowClickUptimeMs = 0L

    /** 远端探测到的视频文件总字节数；用于整课下载校验。 */
    var remoteContentLengthBytes: Long? = null
        /**
         * Reset to null on every onDetailReady and written only by the probe coroutine, after it
         * confirms the URL still matches the current detail.
         */
        private set

    /**
     * Also true while paused, not only while bytes are flowing.
     */
    fun shouldConfirmExitOnBack(): Boolean =
        activeSession != null

    /**
     * The watcher is stopped before cancel() so no network event can call resume on the downloader
     * during teardown. This method itself neither deletes the file nor clears the completion
     * store.
     */
    fun onDestroy() {
        stopNetworkWatcher()
        fileDownloader.cancel()
        activeSession = null
        phase = DownloadPhase.Idle
    }

    /**
     * Clearing the old length first means isCourseFullyDownloaded relies only on the completion
     * mark and local file until the probe returns. The row renders now, and again after the probe
     * if still idle.
     */
    fun onDetailReady(detail: PadelCourseDetail) {
        remoteContentLengthBytes = null
        scheduleRemoteContentLengthProbe(detail)
        refreshDownloadRow(detail)
    }

    /**
     * Only Downloading and Paused carry progress over; Done, Idle and Invalid always render with
     * 0.
     */
    fun refreshDownloadRow(detail: PadelCourseDetail) {
        val state = resolveDownloadRowState(detail)
        val progress = when (state) {
            PadelCourseDownloadRowState.Downloading,
            PadelCourseDownloadRowState.Paused,
            -> host.downloadRowLastProgressPercent()
            else -> 0
        }
        host.renderDownloadRow(state, detail, progress)
    }

    /**
     * Guards run in order: debounce, ignore while a transfer runs, continue a paused session,
     * offer deletion of a finished file, then start fresh. Example: a tap 1500 ms after the last
     * accepted one is dropped; one at 2000 ms passes.
     */
    fun onDownloadRowClicked() {
        val now = SystemClock.uptimeMillis()
        if (now - lastDownloadRowClickUptimeMs < DOWNLOAD_ROW_DEBOUNCE_MS) return
        lastDownloadRowClickUptimeMs = now

        val detail = host.currentDetail() ?: return
        if (phase == DownloadPhase.Downloading || fileDownloader.isDownloading) return
        if (isPausedPhase()) {
            handlePausedDownloadRowClick(detail)
            return
        }
        if (isCourseFullyDownloaded(detail)) {
            host.showDeleteLocalCourseDialog(detail) { performDeleteLocalDownload(detail) }
            return
        }
        // An empty URL is what renders as Invalid, so the tap is silently ignored.
        val url = resolveMp4DownloadUrl(detail)
        if (url.isEmpty()) return
        val courseId = host.resolveCourseIdForDetail(detail)

        if (!NetworkUtils.isNetworkAvailable(appContext)) {
            host.showNoNetworkToast()
            return
        }
        // The size shown is what remains: total minus whatever already sits at the saved path.
        // With no file there, it is the whole size.
        if (needsMobileDownloadConfirm()) {
            host.showMobileNetworkDownloadDialog(
                detail = detail,
                message = buildMobileDownloadMessage(detail, useRemainingBytes = true),
            ) {
                // Runs only if the user confirms; the network is not re-checked at that moment.
                startDownload(detail, url, courseId)
            }
            return
        }
        startDownload(detail, url, courseId)
    }

    /**
     * Null when videoSize is missing, NaN, infinite or not positive, so callers fall back to
     * byte-based labels.
     */
    fun formattedVideoSizeMbLabel(detail: PadelCourseDetail): String? {
        val mb = detail.videoSize?.takeIf { it.isFinite() && it > 0.0 }
        return mb?.let { formatVideoSizeMbDisplay(it) }
    }

    /**
     * Locale.US keeps a dot as decimal separator on every device; 12.3456 becomes "12.35 MB".
     */
    fun formatVideoSizeMbDisplay(mb: Double): String =
        String.format(Locale.US, "%.2f", mb) + " MB"

    /**
     * A null or blank URL becomes "", which every caller treats as no downloadable video.
     */
    private fun resolveMp4DownloadUrl(detail: PadelCourseDetail): String =
        detail.mp4Url?.trim().orEmpty()

    private fun scheduleRemoteContentLengthProbe(detail: PadelCourseDetail) {
        val url = resolveMp4DownloadUrl(detail)
        val courseId = host.resolveCourseIdForDetail(detail)
        if (url.isEmpty()) return
        host.coroutineScope.launch {
            val serverLen = PadelCourseRemoteFileProbe.contentLengthBytes(url)
            val current = host.currentDetail() ?: return@launch
            // Drops the result if the page has since moved to a detail with a different URL, so a
            // slow probe cannot attach its length to another course.
            if (resolveMp4DownloadUrl(current) != url) return@launch
            remoteContentLengthBytes = serverLen
            reconcileLocalFileWithRemoteLength(courseId, url, serverLen)
            // Re-rendering only when nothing is in progress stops a late probe from overwriting a
            // Downloading or Paused row with the idle view.
            if (phase == DownloadPhase.Idle && !fileDownloader.hasActiveSession()) {
                refreshDownloadRow(current)
            }
        }
    }

    /**
     * Does nothing unless idle with no downloader session. A file whose length differs from a
     * positive server length is deleted and its mark cleared; e.g. server 10,485,760 bytes and
     * file 5,000,000 removes the file. Otherwise a completion mark whose file no longer exists is
     * cleared. With a null or 0 serverLen, only this second check applies.
     */
    private fun reconcileLocalFileWithRemoteLength(
        courseId: Int,
        videoUrl: String,
        serverLen: Long?,
    ) {
        if (phase != DownloadPhase.Idle || fileDownloader.hasActiveSession()) return
        val file = PadelCourseDownloadPaths.resolveSavedFile(appContext, courseId, videoUrl)
        if (serverLen != null && serverLen > 0L && file.exists() && file.length() != serverLen) {
            file.delete()
            PadelCourseDownloadCompletionStore.clear(appContext, courseId)
            return
        }
        if (
            PadelCourseDownloadCompletionStore.isCompleteForUrl(appContext, courseId, videoUrl) &&
            !file.exists()
        ) {
            PadelCourseDownloadCompletionStore.clear(appContext, courseId)
        }
    }

    /**
     * Needs the completion mark for this exact URL and a non-empty local file. If a positive
     * probed length exists, it must match exactly. Example: mark set, local 8,000 bytes, server
     * 9,000 → false. Without a probe, mark and file alone count.
     */
    private fun isCourseFullyDownloaded(detail: PadelCourseDetail): Boolean {
        val url = resolveMp4DownloadUrl(detail)
        val courseId = host.resolveCourseIdForDetail(detail)
        if (url.isEmpty()) return false
        if (!PadelCourseDownloadCompletionStore.isCompleteForUrl(appContext, courseId, url)) {
            return false
        }
        val localLen = PadelCourseDownloadPaths.existingFileLengthOrNegative(appContext, courseId, url)
        if (localLen <= 0L) return false
        val serverLen = remoteContentLengthBytes?.takeIf { it > 0L }
        return if (serverLen != null) localLen == serverLen else true
    }

    /**
     * Any non-Idle phase wins over on-disk state, so an active or paused session never shows Done
     * or Invalid.
     */
    private fun resolveDownloadRowState(detail: PadelCourseDetail): PadelCourseDownloadRowState {
        return when (phase) {
            DownloadPhase.Downloading -> PadelCourseDownloadRowState.Downloading
            DownloadPhase.PausedNoNetwork,
            DownloadPhase.PausedNeedMobileConfirm,
            -> PadelCourseDownloadRowState.Paused
            DownloadPhase.Idle -> {
                when {
                    resolveMp4DownloadUrl(detail).isEmpty() -> PadelCourseDownloadRowState.Invalid
                    isCourseFullyDownloaded(detail) -> PadelCourseDownloadRowState.Done
                    else -> PadelCourseDownloadRowState.Idle
                }
            }
        }
    }

    private fun isPausedPhase(): Boolean =
        phase == DownloadPhase.PausedNoNetwork ||
            phase == DownloadPhase.PausedNeedMobileConfirm

    /**
     * With no session object, one is rebuilt from a partial file on disk. With no partial file,
     * the tap does nothing beyond the network check.
     */
    private fun handlePausedDownloadRowClick(detail: PadelCourseDetail) {
        if (!NetworkUtils.isNetworkAvailable(appContext)) {
            host.showNoNetworkToast()
            return
        }
        if (activeSession == null && !ensureSessionFromPartial(detail)) return
        continuePausedDownload()
    }

    /**
     * The rebuilt session starts as PausedNoNetwork, which also starts the watcher.
     * continuePausedDownload then resumes or asks for confirmation.
     */
    private fun ensureSessionFromPartial(detail: PadelCourseDetail): Boolean {
        val url = resolveMp4DownloadUrl(detail)
        if (url.isEmpty()) return false
        val courseId = host.resolveCourseIdForDetail(detail)
        val localLen = PadelCourseDownloadPaths.existingFileLengthOrNegative(appContext, courseId, url)
        if (localLen <= 0L) return false
        beginDownloadSession(detail, url, courseId, DownloadPhase.PausedNoNetwork)
        return true
    }

    /**
     * On a non‑Wi‑Fi/Ethernet link the user is asked again before continuing; otherwise
     * fileDownloader.resume is called straight away.
     */
    private fun continuePausedDownload() {
        if (needsMobileDownloadConfirm()) {
            enterPaused(DownloadPhase.PausedNeedMobileConfirm, showMobileConfirm = true)
            return
        }
        resumeActiveDownload()
    }

    private fun needsMobileDownloadConfirm(): Boolean =
        needsMobileDownloadConfirmFromStatus(NetworkUtils.getNetworkStatus(appContext))

    /** Wi‑Fi / 以太网视为非蜂窝，不弹移动网络确认。 */
    private fun needsMobileDownloadConfirmFromStatus(status: NetworkUtils.NetworkStatus): Boolean {
        // Disconnected returns false because there is nothing to confirm. Any connected type other
        // than WIFI and ETHERNET, including unknown ones, needs confirmation.
        if (!status.isConnected) return false
        return when (status.connectionType) {
            NetworkUtils.ConnectionType.WIFI,
            NetworkUtils.ConnectionType.ETHERNET,
            -> false
            else -> true
        }
    }

    /**
     * Colors the first occurrence of the size label inside the localized tip. If the translated
     * text does not contain the label verbatim, the string comes back unstyled.
     */
    private fun buildMobileDownloadMessage(
        detail: PadelCourseDetail,
        useRemainingBytes: Boolean,
    ): CharSequence {
        val sizeLabel = resolveDownloadSizeLabel(detail, useRemainingBytes)
        val fullText = host.getString(R.string.padel_cellular_data_network_download_tip, sizeLabel)
        val spannable = SpannableString(fullText)
        val start = fullText.indexOf(sizeLabel)
        if (start >= 0) {
            spannable.setSpan(
                ForegroundColorSpan(host.getColor(R.color.color_focus)),
                start,
                start + sizeLabel.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        return spannable
    }

    private fun resolveDownloadSizeLabel(detail: PadelCourseDetail, useRemainingBytes: Boolean): String =
        if (useRemainingBytes) resolveDisplayRemainingSizeLabel(detail)
        else resolveDisplayTotalSizeLabel(detail)

    /**
     * Order of preference: MB from the detail, then the probed byte length, then the placeholder.
     */
    private fun resolveDisplayTotalSizeLabel(detail: PadelCourseDetail): String =
        formattedVideoSizeMbLabel(detail)
            ?: remoteContentLengthBytes?.takeIf { it > 0L }?.let { host.formatFileSize(it) }
            ?: UNKNOWN_DOWNLOAD_SIZE_LABEL

    /**
     * Remaining = total minus bytes on disk, clamped at 0, shown in the same unit as the total.
     * Example: videoSize 100.0 gives 104,857,600 bytes total; with 52,428,800 on disk the label is
     * 100.0 × 0.5 = "50.00 MB". Without videoSize, the byte remainder goes to formatFileSize.
     */
    private fun resolveDisplayRemainingSizeLabel(detail: PadelCourseDetail): String {
        val totalBytes = resolveTotalDownloadBytes(detail)
        if (totalBytes == null || totalBytes <= 0L) {
            return resolveDisplayTotalSizeLabel(detail)
        }
        val courseId = host.resolveCourseIdForDetail(detail)
        val url = resolveMp4DownloadUrl(detail)
        // A missing file reports a negative length; clamping counts it as nothing downloaded.
        val downloadedBytes = PadelCourseDownloadPaths
            .existingFileLengthOrNegative(appContext, courseId, url)
            .coerceAtLeast(0L)
        val remainingBytes = (totalBytes - downloadedBytes).coerceAtLeast(0L)
        val videoSizeMb = detail.videoSize?.takeIf { it.isFinite() && it > 0.0 }
        if (videoSizeMb != null) {
            val remainingMb = videoSizeMb * remainingBytes.toDouble() / totalBytes.toDouble()
            return formatVideoSizeMbDisplay(remainingMb)
        }
        return host.formatFileSize(remainingBytes)
    }

    /**
     * videoSize is scaled by 1024×1024 here. A positive videoSize always takes precedence over the
     * probed length.
     */
    private fun resolveTotalDownloadBytes(detail: PadelCourseDetail): Long? {
        val videoSizeMb = detail.videoSize?.takeIf { it.isFinite() && it > 0.0 }
        if (videoSizeMb != null) {
            return (videoSizeMb * 1024.0 * 1024.0).toLong()
        }
        return remoteContentLengthBytes?.takeIf { it > 0L }
    }

    /**
     * The completion mark is cleared before any bytes arrive, so an interrupted fresh download is
     * never read as finished.
     */
    private fun startDownload(detail: PadelCourseDetail, url: String, courseId: Int) {
        PadelCourseDownloadCompletionStore.clear(appContext, courseId)
        beginDownloadSession(detail, url, courseId, DownloadPhase.Downloading)
        launchTransfer(fresh = true)
    }

    private fun resumeActiveDownload() {
        phase = DownloadPhase.Downloading
        launchTransfer(fresh = false)
    }

    /**
     * The row switches to Downloading before the transfer call: 0 for a fresh start, the last
     * percent for a resume. remoteContentLengthBytes is passed as it is now, which may still be
     * null if the probe has not returned.
     */
    private fun launchTransfer(fresh: Boolean) {
        val session = activeSession ?: return
        phase = DownloadPhase.Downloading
        if (fresh) {
            host.renderDownloadRow(PadelCourseDownloadRowState.Downloading, session.detail, 0)
        } else {
            host.renderDownloadRow(
                PadelCourseDownloadRowState.Downloading,
                session.detail,
                host.downloadRowLastProgressPercent(),
            )
        }
        val onProgress: (Int) -> Unit = { pct -> handleTransferProgress(pct) }
        val onSuccess: () -> Unit = { handleTransferSuccess(session.url, session.courseId) }
        val onPermanentFail: () -> Unit = { handleTransferPermanentFail(session.courseId) }
        val onPaused: () -> Unit = { handleTransferPaused() }
        // download and resume share one signature, so a single call site serves both.
        val transfer = if (fresh) fileDownloader::download else fileDownloader::resume
        transfer(
            session.url,
            session.courseId,
            remoteContentLengthBytes,
            onProgress,
            onSuccess,
            onPermanentFail,
            onPaused,
        )
    }

    /**
     * Replaces any previous session and restarts the watcher, so only one watcher is registered at
     * a time.
     */
    private fun beginDownloadSession(
        detail: PadelCourseDetail,
        url: String,
        courseId: Int,
        initialPhase: DownloadPhase,
    ) {
        activeSession = ActiveDownloadSession(detail = detail, url = url, courseId = courseId)
        phase = initialPhase
        startNetworkWatcher()
    }

    private fun endDownloadSession() {
        stopNetworkWatcher()
        activeSession = null
        phase = DownloadPhase.Idle
    }

    /**
     * Stopping first prevents two watchers delivering the same change twice.
     */
    private fun startNetworkWatcher() {
        stopNetworkWatcher()
        networkWatcher = PadelCourseDownloadNetworkWatcher(appContext) { current, previous ->
            onNetworkEvent(current, previous)
        }.also { it.start() }
    }

    private fun stopNetworkWatcher() {
        networkWatcher?.stop()
        networkWatcher = null
    }

    /**
     * Ignored with no session or when the UI is unusable. While downloading, loss pauses as
     * PausedNoNetwork, and a switch from Wi‑Fi/Ethernet to another connected type pauses for
     * confirmation; cellular to cellular keeps going. PausedNoNetwork resumes on Wi‑Fi/Ethernet
     * and shows the confirm dialog on other links. PausedNeedMobileConfirm waits for
     * Wi‑Fi/Ethernet or the dialog.
     */
    private fun onNetworkEvent(
        current: NetworkUtils.NetworkStatus,
        previousType: NetworkUtils.ConnectionType,
    ) {
        if (activeSession == null || !host.isUsableForUi()) return
        when (phase) {
            DownloadPhase.Downloading -> {
                if (!current.isConnected) {
                    pauseForNetwork(DownloadPhase.PausedNoNetwork)
                    return
                }
                if (transitionedUnmeteredToMetered(current, previousType)) {
                    pauseForNetwork(DownloadPhase.PausedNeedMobileConfirm)
                }
            }
            DownloadPhase.PausedNoNetwork -> {
                when {
                    !current.isConnected -> Unit
                    isUnmeteredNetwork(current) -> resumeActiveDownload()
                    needsMobileDownloadConfirmFromStatus(current) -> {
                        enterPaused(DownloadPhase.PausedNeedMobileConfirm, showMobileConfirm = true)
                    }
                    else -> resumeActiveDownload()
                }
            }
            DownloadPhase.PausedNeedMobileConfirm -> {
                if (isUnmeteredNetwork(current)) {
                    resumeActiveDownload()
                }
            }
            DownloadPhase.Idle -> Unit
        }
    }

    /**
     * The phase is set before pausing the downloader. When handleTransferPaused runs, phase is
     * then no longer Downloading, so it keeps this target instead of re-deriving one. With no
     * bytes flowing, row and dialog update here directly.
     */
    private fun pauseForNetwork(targetPhase: DownloadPhase) {
        phase = targetPhase
        if (fileDownloader.isDownloading) {
            fileDownloader.pause()
        } else {
            enterPaused(targetPhase, showMobileConfirm = targetPhase == DownloadPhase.PausedNeedMobileConfirm)
        }
    }

    /**
     * A pause that pauseForNetwork did not request still finds phase Downloading, so the reason is
     * taken from the current network state.
     */
    private fun handleTransferPaused() {
        if (!host.isUsableForUi()) return
        if (phase == DownloadPhase.Downloading) {
            phase = resolvePausedPhaseFromNetwork()
        }
        enterPaused(phase, showMobileConfirm = phase == DownloadPhase.PausedNeedMobileConfirm)
    }

    private fun enterPaused(targetPhase: DownloadPhase, showMobileConfirm: Boolean) {
        phase = targetPhase
        renderPausedRow()
        if (showMobileConfirm) {
            showMobileConfirmForRemaining()
        }
    }

    /**
     * Connected with no confirmation needed still maps to PausedNoNetwork, so the next unmetered
     * network event resumes it.
     */
    private fun resolvePausedPhaseFromNetwork(): DownloadPhase =
        when {
            !NetworkUtils.isNetworkAvailable(appContext) -> DownloadPhase.PausedNoNetwork
            needsMobileDownloadConfirm() -> DownloadPhase.PausedNeedMobileConfirm
            else -> DownloadPhase.PausedNoNetwork
        }

    private fun renderPausedRow() {
        val session = activeSession ?: return
        host.renderDownloadRow(
            PadelCourseDownloadRowState.Paused,
            session.detail,
            host.downloadRowLastProgressPercent(),
        )
    }

    /**
     * Only confirmation has a callback here. The phase stays PausedNeedMobileConfirm until then,
     * or until Wi‑Fi/Ethernet returns.
     */
    private fun showMobileConfirmForRemaining() {
        val session = activeSession ?: return
        host.showMobileNetworkDownloadDialog(
            detail = session.detail,
            message = buildMobileDownloadMessage(session.detail, useRemainingBytes = true),
        ) {
            resumeActiveDownload()
        }
    }

    /**
     * Dropped once paused or when the UI is gone, so a late progress tick cannot turn a Paused row
     * back into Downloading.
     */
    private fun handleTransferProgress(percent: Int) {
        if (!host.isUsableForUi() || phase != DownloadPhase.Downloading) return
        val detail = host.currentDetail() ?: return
        host.renderDownloadRow(PadelCourseDownloadRowState.Downloading, detail, percent)
    }

    /**
     * Marking completion before ending the session means the refresh below sees Idle plus a valid
     * mark. It renders Done if the local length also matches any probed length.
     */
    private fun handleTransferSuccess(url: String, courseId: Int) {
        PadelCourseDownloadCompletionStore.markComplete(appContext, courseId, url)
        endDownloadSession()
        if (host.isUsableForUi()) {
            host.currentDetail()?.let { refreshDownloadRow(it) }
        }
    }

    /**
     * Clearing the mark and ending the session happen even when the UI is gone; only the toast and
     * row refresh depend on isUsableForUi.
     */
    private fun handleTransferPermanentFail(courseId: Int) {
        XunLogUtil.e(LOG_TAG, "permanent download fail, courseId=$courseId")
        PadelCourseDownloadCompletionStore.clear(appContext, courseId)
        endDownloadSession()
        if (!host.isUsableForUi()) return
        host.showDownloadFailedToast()
        host.currentDetail()?.let { refreshDownloadRow(it) }
    }

    private fun isUnmeteredNetwork(status: NetworkUtils.NetworkStatus): Boolean =
        status.isConnected && !needsMobileDownloadConfirmFromStatus(status)

    /**
     * Only a move away from WIFI or ETHERNET counts. A previous cellular or other type never
     * triggers, and a drop to disconnected is handled by the caller's earlier check.
     */
    private fun transitionedUnmeteredToMetered(
        current: NetworkUtils.NetworkStatus,
        previousType: NetworkUtils.ConnectionType,
    ): Boolean {
        if (!current.isConnected) return false
        val previousWasUnmetered = previousType == NetworkUtils.ConnectionType.WIFI ||
            previousType == NetworkUtils.ConnectionType.ETHERNET
        return previousWasUnmetered && needsMobileDownloadConfirmFromStatus(current)
    }

    /**
     * If the file exists but cannot be deleted, the completion mark is kept and the row is not
     * refreshed, so store and disk still agree. The refresh prefers the host's current detail and
     * falls back to the one passed in.
     */
    private fun performDeleteLocalDownload(detail: PadelCourseDetail) {
        val url = resolveMp4DownloadUrl(detail)
        val courseId = host.resolveCourseIdForDetail(detail)
        if (url.isEmpty()) return
        val savedFile = PadelCourseDownloadPaths.resolveSavedFile(appContext, courseId, url)
        if (savedFile.exists() && !savedFile.delete()) {
            XunLogUtil.e(LOG_TAG, "delete local padel course failed, path=${savedFile.absolutePath}")
            return
        }
        PadelCourseDownloadCompletionStore.clear(appContext, courseId)
        host.currentDetail()?.let { refreshDownloadRow(it) } ?: refreshDownloadRow(detail)
    }

    private companion object {
        private const val LOG_TAG = "[module-padel/PadelCourseDownloadController]"

        /** 防抖：避免下载按钮连点触发多次下载。 */
        private const val DOWNLOAD_ROW_DEBOUNCE_MS = 2000L
        /** 缺少视频大小/文件长度时的占位文案。 */
        private const val UNKNOWN_DOWNLOAD_SIZE_LABEL = "--"
    }
}

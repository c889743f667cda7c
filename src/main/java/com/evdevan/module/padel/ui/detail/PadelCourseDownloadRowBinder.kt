/*
 * Draws the course detail download row for each PadelCourseDownloadRowState by toggling the idle
 * icon, done icon and progress slot, and by setting the title, size label, ring, percent text and
 * clickability. Strings and size formatting come from a small Host, so the binder itself holds no
 * context. The two in-progress states share one routine that clamps the percent and records it in
 * lastProgressPercent. Every other state resets the ring and that value to 0.
 */
package com.evdevan.module.padel.ui.detail

import android.view.View
import androidx.annotation.StringRes
import com.evdevan.module.padel.bean.PadelCourseDetail
import com.evdevan.module.padel.databinding.PadelActivityCourseDetailBinding
import com.evdevan.xunoversea.mibrofit.base.R

class PadelCourseDownloadRowBinder(
    private val binding: PadelActivityCourseDetailBinding,
    private val host: Host,
) {
    /**
     * A null or non-positive remote content length is treated as unknown wherever it is read.
     */
    interface Host {
        fun getString(@StringRes resId: Int, vararg args: Any): String
        fun formatFileSize(bytes: Long): String
        fun formattedVideoSizeMbLabel(detail: PadelCourseDetail): String?
        fun formatVideoSizeMbDisplay(mb: Double): String
        fun getRemoteContentLengthBytes(): Long?
    }

    /**
     * The percent most recently drawn on the ring. It becomes 0 after Invalid, Idle or Done.
     */
    var lastProgressPercent: Int = 0
        private set

    fun render(
        state: PadelCourseDownloadRowState,
        detail: PadelCourseDetail,
        progressPercent: Int = 0,
    ) {
        // An exhaustive when over the enum, so adding a state fails compilation until it gets a
        // branch here.
        when (state) {
            PadelCourseDownloadRowState.Invalid -> renderInvalid()
            PadelCourseDownloadRowState.Idle -> renderIdle(detail)
            PadelCourseDownloadRowState.Done -> renderDone()
            PadelCourseDownloadRowState.Downloading -> renderDownloading(detail, progressPercent)
            PadelCourseDownloadRowState.Paused -> renderPaused(detail, progressPercent)
        }
    }

    private fun renderInvalid() {
        binding.padelCourseDownloadIdleIcon.visibility = View.VISIBLE
        binding.padelCourseDownloadDoneIcon.visibility = View.GONE
        binding.padelCourseDownloadProgressSlot.visibility = View.GONE
        binding.padelCourseDownloadTitle.text =
            host.getString(R.string.padel_download_course)
        binding.padelCourseDownloadSize.visibility = View.VISIBLE
        binding.padelCourseDownloadSize.text = "—"
        resetDownloadRingProgress()
        setClickable(false)
    }

    private fun renderIdle(detail: PadelCourseDetail) {
        binding.padelCourseDownloadIdleIcon.visibility = View.VISIBLE
        binding.padelCourseDownloadDoneIcon.visibility = View.GONE
        binding.padelCourseDownloadProgressSlot.visibility = View.GONE
        binding.padelCourseDownloadTitle.text =
            host.getString(R.string.padel_download_course)
        binding.padelCourseDownloadSize.visibility = View.VISIBLE
        // Tries the host's MB label first, then the remote length if it is greater than 0, then a
        // dash. For example, a null label with a remote length of 0 shows "—".
        binding.padelCourseDownloadSize.text =
            host.formattedVideoSizeMbLabel(detail)
                ?: host.getRemoteContentLengthBytes()?.takeIf { it > 0 }?.let { host.formatFileSize(it) }
                ?: "—"
        resetDownloadRingProgress()
        setClickable(true)
    }

    private fun renderDone() {
        binding.padelCourseDownloadIdleIcon.visibility = View.GONE
        binding.padelCourseDownloadProgressSlot.visibility = View.GONE
        binding.padelCourseDownloadDoneIcon.visibility = View.VISIBLE
        binding.padelCourseDownloadTitle.text =
            host.getString(R.string.padel_download_complete_title)
        binding.padelCourseDownloadSize.visibility = View.GONE
        resetDownloadRingProgress()
        setClickable(true)
    }

    private fun renderDownloading(detail: PadelCourseDetail, progressPercent: Int) {
        renderInProgress(detail, progressPercent, R.string.tip85, animate = true, clickable = false)
    }

    private fun renderPaused(detail: PadelCourseDetail, progressPercent: Int) {
        renderInProgress(
            detail,
            progressPercent,
            R.string.offline_map_download_paused,
            animate = false,
            clickable = true,
        )
    }

    private fun renderInProgress(
        detail: PadelCourseDetail,
        progressPercent: Int,
        titleRes: Int,
        animate: Boolean,
        clickable: Boolean,
    ) {
        // For example, 130 becomes 100 and -5 becomes 0. The clamped value feeds the ring, the
        // size label, the percent text and lastProgressPercent alike.
        val clamped = progressPercent.coerceIn(0, 100)
        binding.padelCourseDownloadIdleIcon.visibility = View.GONE
        binding.padelCourseDownloadDoneIcon.visibility = View.GONE
        binding.padelCourseDownloadProgressSlot.visibility = View.VISIBLE
        binding.padelCourseDownloadTitle.text = host.getString(titleRes)
        binding.padelCourseDownloadSize.visibility = View.VISIBLE
        binding.padelCourseDownloadSize.text = buildProgressSizeLabel(detail, clamped)
        // Animates only while downloading and only forward. With the ring at 40 and an update of
        // 35, it jumps without animation, and Paused always jumps.
        binding.padelCourseDownloadRing.setProgressCompat(
            clamped,
            animate && clamped > binding.padelCourseDownloadRing.progress,
        )
        lastProgressPercent = clamped
        binding.padelCourseDownloadPercent.text = "$clamped%"
        setClickable(clickable)
    }

    private fun buildProgressSizeLabel(detail: PadelCourseDetail, progressPercent: Int): String {
        val clamped = progressPercent.coerceIn(0, 100)
        val totalBytes = host.getRemoteContentLengthBytes()
        if (totalBytes != null && totalBytes > 0) {
            // For example, a total of 200,000,000 bytes at 25% gives 50,000,000 done bytes,
            // formatted as done/total. The coercion keeps the done value from exceeding the total.
            val doneBytes = (totalBytes * clamped / 100.0)
                .toLong()
                .coerceIn(0, totalBytes)
            return "${host.formatFileSize(doneBytes)}/${host.formatFileSize(totalBytes)}"
        }
        // Used when the remote length is unknown. A videoSize of 120.0 at 50% formats 60.0 and
        // 120.0, and NaN, infinite or non-positive sizes fall through.
        val sizeMb = detail.videoSize?.takeIf { it.isFinite() && it > 0 }
        if (sizeMb != null) {
            val doneMb = sizeMb * clamped / 100.0
            return "${host.formatVideoSizeMbDisplay(doneMb)}/${host.formatVideoSizeMbDisplay(sizeMb)}"
        }
        // Last resort when neither size is known: a downloading label followed by the percent,
        // such as the label plus "40%".
        return "${host.getString(R.string.device_ota_download_ing)} $clamped%"
    }

    private fun resetDownloadRingProgress() {
        // Resets without animation, so leaving a progress state snaps the ring straight back to
        // empty.
        binding.padelCourseDownloadRing.setProgressCompat(0, false)
        lastProgressPercent = 0
    }

    private fun setClickable(clickable: Boolean) {
        binding.padelCourseDownloadRow.isClickable = clickable
        // Focusability follows clickability, so the row cannot take focus while taps are disabled.
        binding.padelCourseDownloadRow.isFocusable = clickable
    }
}

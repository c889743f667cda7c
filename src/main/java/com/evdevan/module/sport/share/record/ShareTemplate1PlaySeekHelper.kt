/*
 * Wires the template's play button and seek bar to a host: the button toggles trace playback, and
 * the bar maps its progress onto an index into the host's point list. Both do nothing while that
 * list is null or empty. Drag updates are throttled, and releasing the bar seeks once more so the
 * final position is applied.
 */
package com.evdevan.module.sport.share.record

import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import com.evdevan.mapadapter.bean.XunLatLng
import com.evdevan.module.sport.share.R

class ShareTemplate1PlaySeekHelper(private val host: ShareTemplate1PlaySeekHost) {

    /**
     * Uptime of the last accepted drag seek; starting at 0 lets the first drag through.
     */
    private var lastSeekTimeMs: Long = 0L

    fun setup(overlayRoot: View) {
        val ivPlay = overlayRoot.findViewById<ImageView>(R.id.ivShareTemplate1Play) ?: return
        val seek = overlayRoot.findViewById<SeekBar>(R.id.seekBarShareTemplate1) ?: return

        ivPlay.setOnClickListener {
            val shareMapLatLngList = host.getShareMapLatLngList()
            if (shareMapLatLngList.isNullOrEmpty()) return@setOnClickListener
            if (host.getShareTracePlaying()) {
                host.stopShareTracePlayAnimation()
                host.updateTemplate1PlayIcon(false)
            } else {
                host.startShareTracePlayAnimation()
                host.updateTemplate1PlayIcon(true)
            }
        }

        seek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    val list = host.getShareMapLatLngList() ?: return
                    if (list.isEmpty()) return
                    val now = SystemClock.uptimeMillis()
                    // Drops drag updates that arrive less than 80 ms after the last accepted one,
                    // so a fast drag does not redraw the trace on every progress change.
                    if (now - lastSeekTimeMs < SEEK_THROTTLE_MS) return
                    lastSeekTimeMs = now
                    // Progress is read on a 0..SEEK_BAR_MAX scale: with 200 points, progress 500
                    // gives 500*200/1000 = 100, and progress 1000 gives 200, which is clamped to
                    // 199.
                    val targetIndex = (progress * list.size / SEEK_BAR_MAX).coerceIn(0, list.size - 1)
                    host.seekShareTraceToIndex(targetIndex)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            // Seeks to the released position without the throttle, so a final drag value dropped
            // above still lands.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val list = host.getShareMapLatLngList() ?: return
                if (list.isEmpty()) return
                val seekValue = seekBar?.progress ?: 0
                val targetIndex = (seekValue * list.size / SEEK_BAR_MAX).coerceIn(0, list.size - 1)
                host.seekShareTraceToIndex(targetIndex)
            }
        })
    }

    private companion object {
        const val SEEK_BAR_MAX = 1000
        const val SEEK_THROTTLE_MS = 80L
    }
}

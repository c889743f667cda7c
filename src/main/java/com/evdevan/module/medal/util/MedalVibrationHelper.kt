/*
 * Plays a fixed haptic sequence on the default vibrator: four short one-shot taps posted on the
 * main looper, then a six-pulse middle run starting at a fixed delay. The middle run plays as one
 * non-repeating waveform with zero-amplitude gaps when the vibrator has amplitude control,
 * otherwise as separately posted one-shots. Every posted Runnable goes into a shared list, so
 * cancelling or restarting removes all pending steps and stops the motor.
 */
package com.evdevan.module.medal.util

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

/**
 * 勋章拆箱短震（E1 四击 + E2–E7 中段密集脉冲）。
 *
 * 中段优先用单段 [VibrationEffect.createWaveform]（amplitude 含 0 = 关闭），最接近「同一条跳动曲线」；
 * 若无振幅控制则退化为同时刻同参数的多段 [VibrationEffect.createOneShot]。
 */
class MedalVibrationHelper(context: Context) {

    /**
     * The application context is kept instead of the given one, so a long-lived helper does not
     * keep an Activity context alive.
     */
    private val appContext: Context = context.applicationContext

    private val vibrator: Vibrator? = obtainVibrator(appContext)
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Pending steps of the current sequence; middle-run one-shots are appended only when the
     * middle step runs, and the list is emptied only by cancelMedalUnboxSequence.
     */
    private val unboxSequenceRunnables = mutableListOf<Runnable>()

    fun playMedalUnboxLottieSequence() {
        // Restarting clears any earlier sequence first, so two calls never interleave their taps;
        // with no vibrator or no motor nothing is posted.
        cancelMedalUnboxSequence()
        stopOngoingVibration()
        val v = vibrator ?: return
        if (!v.hasVibrator()) return

        for ((timelineOffsetMs, durationMs, amplitude) in UNBOX_E1_CUES_MS) {
            val r = Runnable { vibrateOneShotForUnbox(v, durationMs, amplitude) }
            unboxSequenceRunnables.add(r)
            handler.postDelayed(r, timelineOffsetMs)
        }

        // The amplitude check runs when this step fires, 880 ms after start, and the fallback
        // posts its pulse offsets from that moment, so both paths begin at the same time.
        val middleR = Runnable {
            if (v.hasAmplitudeControl()) {
                val eff = buildUnboxMiddleE2E7WaveformEffect(v)
                if (eff != null) {
                    v.vibrate(eff)
                } else {
                    scheduleUnboxMiddleE2E7AsDiscreteOneShots(v)
                }
            } else {
                scheduleUnboxMiddleE2E7AsDiscreteOneShots(v)
            }
        }
        unboxSequenceRunnables.add(middleR)
        handler.postDelayed(middleR, UNBOX_MIDDLE_SEGMENT_START_MS)
    }

    fun cancelMedalUnboxSequence() {
        for (r in unboxSequenceRunnables) {
            handler.removeCallbacks(r)
        }
        unboxSequenceRunnables.clear()
        vibrator?.cancel()
    }

    fun stopOngoingVibration() {
        vibrator?.cancel()
    }

    private fun vibrateOneShotForUnbox(vibrator: Vibrator, durationMs: Long, amplitude: Int) {
        if (!vibrator.hasVibrator()) return
        // createOneShot accepts only a positive duration and an amplitude of 1–255 or
        // DEFAULT_AMPLITUDE, hence the clamps; without amplitude control the table's amplitude is
        // ignored.
        val dur = durationMs.coerceIn(1L, 2000L)
        if (vibrator.hasAmplitudeControl()) {
            val amp = amplitude.coerceIn(1, 255)
            vibrator.vibrate(VibrationEffect.createOneShot(dur, amp))
        } else {
            vibrator.vibrate(VibrationEffect.createOneShot(dur, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }

    /**
     * 单段 waveform：时间轴用「相对中段起点的相对间隔」，中间用 amplitude=0 静音。
     */
    private fun buildUnboxMiddleE2E7WaveformEffect(vibrator: Vibrator): VibrationEffect? {
        if (!vibrator.hasAmplitudeControl()) return null
        if (!vibrator.hasVibrator()) return null
        val timings = ArrayList<Long>(32)
        val amps = ArrayList<Int>(32)
        var localCursor = 0L
        for ((offset, durationMs, amplitude) in UNBOX_MIDDLE_E2E7_PULSES) {
            // Trace with the pulse table: the pulse at 0 needs no gap (24 ms at 120); the pulse at
            // 120 adds a silent 96 ms (120 − 24), then 32 ms at 230, leaving the cursor at 152;
            // the last pulse ends at 1806 + 16 = 1822, giving eleven entries.
            if (offset > localCursor) {
                val gap = (offset - localCursor).coerceAtLeast(1L)
                timings.add(gap)
                amps.add(0)
            }
            timings.add(durationMs.coerceIn(1L, 2000L))
            amps.add(amplitude.coerceIn(1, 255))
            localCursor = offset + durationMs
        }
        // 补齐到中段整段时长
        if (localCursor < UNBOX_MIDDLE_SEGMENT_DURATION_MS) {
            timings.add((UNBOX_MIDDLE_SEGMENT_DURATION_MS - localCursor).coerceAtLeast(1L))
            amps.add(0)
        }
        // With the current table the cursor ends exactly at 1822, so no trailing silence is added;
        // repeat index −1 plays the waveform once.
        if (timings.isEmpty()) return null
        return VibrationEffect.createWaveform(
            timings.toLongArray(),
            amps.toIntArray(),
            -1
        )
    }

    private fun scheduleUnboxMiddleE2E7AsDiscreteOneShots(vibrator: Vibrator) {
        for ((offset, durationMs, amplitude) in UNBOX_MIDDLE_E2E7_PULSES) {
            val r = Runnable { vibrateOneShotForUnbox(vibrator, durationMs, amplitude) }
            // Tracking each fallback pulse lets a cancel during the middle run drop the remaining
            // ones.
            unboxSequenceRunnables.add(r)
            handler.postDelayed(r, offset)
        }
    }

    fun release() {
        stopOngoingVibration()
        cancelMedalUnboxSequence()
    }

    /**
     * Taps end at 456 ms, silence follows until 880 ms, and the middle run lasts 1822 ms, so the
     * whole sequence spans 2702 ms.
     */
    companion object {
        // 中段相对序列起点的延迟 ms
        private const val UNBOX_MIDDLE_SEGMENT_START_MS = 880L

        // 中段 waveform 的总时长 ms
        private const val UNBOX_MIDDLE_SEGMENT_DURATION_MS = 1822L

        /** E1（延迟 ms, 时长 ms, 强度 0–255） */
        private val UNBOX_E1_CUES_MS = listOf(
            Triple(320L, 16L, 96),
            Triple(360L, 16L, 96),
            Triple(400L, 16L, 96),
            Triple(440L, 16L, 96)
        )

        /** E2–E7（相对中段起点的偏移 ms, 时长 ms, 强度 0–255） */
        private val UNBOX_MIDDLE_E2E7_PULSES = listOf(
            Triple(0L, 24L, 120),
            Triple(120L, 32L, 230),
            Triple(720L, 18L, 150),
            Triple(1120L, 26L, 185),
            Triple(1426L, 18L, 132),
            Triple(1806L, 16L, 100)
        )

        private fun obtainVibrator(context: Context): Vibrator? {
            // API 31 and above use VibratorManager's default vibrator, older releases the
            // VIBRATOR_SERVICE lookup; a null result makes every vibration call a no-op.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                (context.getSystemService(VibratorManager::class.java))?.defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                (context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)
            }
        }
    }
}

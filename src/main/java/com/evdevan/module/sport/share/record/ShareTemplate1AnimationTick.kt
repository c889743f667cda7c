package com.evdevan.module.sport.share.record

import java.lang.ref.WeakReference

/**
 * One frame of the template 1 trace playback: hands itself to the helper, which draws the next
 * step and schedules this runnable again. A helper already collected ends the playback.
 */
internal class ShareTemplate1AnimationTick(
    private val helper: WeakReference<ShareTemplate1TraceHelper>
) : Runnable {
    override fun run() {
        helper.get()?.onAnimationTick(this)
    }
}

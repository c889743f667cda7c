/*
 * Holds a snapshot of visible item positions and, after the given delay, hands the positions still
 * visible to the callback. updateVisibleRange drops positions that left the range in the meantime,
 * and cancel removes the pending post.
 */
package com.evdevan.xunoversea.mibrofit.util

class VisibleCheckTimerTask(
    input: List<Int>,
    private val callback: VisibleCheckCallback,
    private val delay:Long
): Runnable {

    private val visibleList = mutableListOf<Int>()
    private var isExecuted =  false

    init {
        visibleList.addAll(input)
    }

    /**
     *  更新可见项的范围
     *  例如在滚动到底时，已经可见的项的index范围为[0,3],下一个index为4的item进入视线，所以此时可见项范围就为[1,4]
     */
    fun updateVisibleRange(keyRange: IntRange) {
        visibleList.removeIf {
            it !in keyRange
        }
    }


    override fun run() {
            callback.onVisibleCheck(this, visibleList)
    }

    fun execute() {
        // isExecuted is never reset, so each instance is posted at most once, even after cancel.
        if (!isExecuted) {
            mHandler.postDelayed(this, delay)
            isExecuted = true
        }
    }

    fun cancel() {
        mHandler.removeCallbacks(this)
    }

    /**
     * 可见项检测回调接口，在此回调中更新可见项的具体数据
     */
    interface VisibleCheckCallback {

        fun onVisibleCheck(task: VisibleCheckTimerTask, visibleList: List<Int>)

    }
}

/*
 * Copies a list of integer keys and drops keys outside a range on each updateVisibleRange call.
 * After a delay it passes the remaining list to the callback through getMHandler. Calling execute
 * again only posts once; cancel removes a pending post.
 */
package com.evdevan.module.home.util

class VisibleCheckTimerTask(
    input: List<Int>,
    private val callback: VisibleCheckCallback,
    private val delay: Long
) : Runnable {

    private val visibleList = mutableListOf<Int>()
    private var isExecuted = false

    /**可视区域检测回调*/
    interface VisibleCheckCallback {
        fun onVisibleCheck(task: VisibleCheckTimerTask, visibleList: List<Int>)
    }

    init {
        this.visibleList.addAll(input)
    }

    fun updateVisibleRange(keyRange: IntRange) {
        val it = visibleList.iterator()
        while (it.hasNext()) {
            val value = it.next()
            // Bounds are inclusive: with range 3..7, keys 3 and 7 stay, while 2 and 8 are removed.
            if (value > keyRange.last || value < keyRange.first) {
                it.remove()
            }
        }
    }

    override fun run() {
        callback.onVisibleCheck(this, visibleList = visibleList)
    }

    fun execute() {
        if (isExecuted) {
            return
        }
        getMHandler().postDelayed(this, delay)
        isExecuted = true
    }

    fun cancel() {
        getMHandler().removeCallbacks(this)
    }
}

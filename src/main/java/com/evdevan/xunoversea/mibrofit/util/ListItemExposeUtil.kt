/*
 * Reports RecyclerView item positions that newly come into view once scrolling settles and that
 * are still in view after a delay. Each idle scroll state recomputes the visible range, trimmed to
 * items showing more than a tenth of their area, and diffs it against the previous range. New
 * positions go, with the threshold, to a VisibleCheckTimerTask that calls onVisibleCheck back. At
 * that point, positions still inside a freshly computed range go to every listener. Calling start
 * before attachTo computes nothing until a later idle scroll event.
 */
package com.evdevan.xunoversea.mibrofit.util

import android.graphics.Rect
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import kotlin.ranges.IntRange

/**
 * @desc 列表自动曝光上报
 * @param threshold 阈值，item在可见范围内停留超过阈值视为曝光
 * @usage        1.创建：ListItemExposeUtil(threshold)
 *  2.绑定RV：attachTo(rv)
 *  3.启动：start
 *  4.接收：addItemShowListener{...}
 *  5.销毁：stop()、detach()
 */
/**
 * 统一方式：如果用户在指定阈值内，一直停留在某一区域内，不再滚动界面，过了阈值之后，如果该区域内的item是第一次出现，则视为曝光；否则，视为非曝光
 */
class ListItemExposeUtil(
    private val threshold: Long = 100L
) : RecyclerView.OnScrollListener(),
        VisibleCheckTimerTask.VisibleCheckCallback {

    /**
     * Gates calculateVisibleItemInternal: false until start and again after stop.
     */
    private var isRecording: Boolean = false
    /**
     * Range from the last calculation. Only positions outside it are scheduled, so resetting it to
     * EMPTY in stop makes every visible item new on the next start.
     */
    private var currVisibleRange: IntRange = IntRange.EMPTY
    private var currRecyclerView: RecyclerView? = null

    private val itemShowListeners: MutableList<OnItemShowListener> = mutableListOf()
    /**
     * Pending tasks are kept so stop can cancel them and later calculations can update their
     * range. onVisibleCheck removes each one.
     */
    private val visibleItemCheckTasks: MutableList<VisibleCheckTimerTask> = mutableListOf()

    fun attachTo(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(this)
        currRecyclerView = recyclerView
    }

    fun start() {
        isRecording = true
        // post queues the first calculation instead of running it now, so it runs after the list
        // has had a chance to lay out its children.
        currRecyclerView?.post {
            calculateVisibleItemInternal()
        }
    }


    fun stop() {
        visibleItemCheckTasks.forEach { task -> task.cancel() }
        visibleItemCheckTasks.clear()
        currVisibleRange = IntRange.EMPTY
        isRecording = false
    }

    fun detach() {
        if (isRecording) {
            stop()
        }
        itemShowListeners.clear()
        currRecyclerView?.removeOnScrollListener(this)
        currRecyclerView = null
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Drags and flings trigger nothing; a calculation happens only once scrolling settles.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            calculateVisibleItemInternal()
        }
    }

    /**
     * 列表滚动停止后，计算当前屏幕可见的item集合范围
     */
    private fun calculateVisibleItemInternal() {
        if (!isRecording) {
            return
        }
        val lastVisibleRange = currVisibleRange
        // This local shadows the field, which is written only at the end, so lastVisibleRange
        // still holds the previous result.
        val currVisibleRange: IntRange = findItemVisibleRange()
        // Example: previous 0..5 and current 3..8 give [6, 7, 8].
        val curPosList = createCurVisiblePosList(lastVisibleRange, currVisibleRange)
        //更新所有需要检查曝光的可见item范围
        visibleItemCheckTasks.forEach { task ->
            task.updateVisibleRange(currVisibleRange)
        }
        // The list is empty when the range is unchanged or only shrank, so no task is created.
        if (curPosList.isNotEmpty()) {
            //创建一个需要延迟检查的可视item任务
            val checkTask = VisibleCheckTimerTask(curPosList, this, threshold)
            visibleItemCheckTasks.add(checkTask)
            checkTask.execute()
        }
        //缓存起来，以便下次滚动停止后对比
        this.currVisibleRange = currVisibleRange
    }

    /**
     * 根据LayoutManager类型获取当前真实可见的item范围
     */
    private fun findItemVisibleRange(): IntRange {
        // Any other layout manager, or no list attached, yields EMPTY.
        return when (val layoutManager: RecyclerView.LayoutManager? = currRecyclerView?.layoutManager) {
            is GridLayoutManager -> layoutManager.run {
                fixCurRealVisibleRange(
                    findFirstVisibleItemPosition(),
                    findLastVisibleItemPosition()
                )
            }
            is LinearLayoutManager -> layoutManager.run {
                fixCurRealVisibleRange(
                    findFirstVisibleItemPosition(),
                    findLastVisibleItemPosition()
                )
            }
            is StaggeredGridLayoutManager -> layoutManager.run {
                // Only the first and last span entries are compared, skipping a span that reports
                // -1. With spanCount 2, firsts [-1, 3] give 3 and firsts [2, 5] give 2, while
                // lasts [9, 10] give 10.
                val position = IntArray(layoutManager.spanCount)
                findFirstVisibleItemPositions(position)
                val last = IntArray(layoutManager.spanCount)
                findLastVisibleItemPositions(last)
                fixCurRealVisibleRange(
                    if (-1 == position[0]) position[spanCount - 1] else {
                        if (-1 == position[spanCount - 1]) {
                            position[0]
                        } else {
                            minOf(
                                position[0],
                                position[spanCount - 1]
                            )
                        }
                    },
                    if (-1 == last[0]) {
                        last[spanCount - 1]
                    } else {
                        if (-1 == last[spanCount - 1]) {
                            last[0]
                        } else {
                            maxOf(
                                last[0],
                                last[spanCount - 1]
                            )
                        }
                    }
                )
            }
            else -> IntRange.EMPTY
        }

    }

    /**
     * 检查当前下标的item可见面积占比是否超过10%
     */
    private fun checkItemCurrRealVisible(
        pos: Int
    ): Boolean {
        val viewHolder: RecyclerView.ViewHolder =
            currRecyclerView?.findViewHolderForAdapterPosition(pos) ?: return false
        return Rect().run {
            // The Rect receives the on-screen part of the item; the returned boolean is ignored.
            viewHolder.itemView.getGlobalVisibleRect(this)
            // The zero-size check avoids dividing by zero. Example: a 100x200 item with 100x15 on
            // screen gives 0.075 and fails, while 100x30 gives 0.15 and passes.
            viewHolder.itemView.width > 0 && viewHolder.itemView.height > 0
                    && (this.width() * this.height()).toFloat() /
                    (viewHolder.itemView.width * viewHolder.itemView.height) > 0.1f
        }
    }

    /**
     * 矫正当前的可视范围
     */
    private fun fixCurRealVisibleRange(first: Int, last: Int): IntRange {
        // A layout manager reports -1 when it has no visible item.
        if (first < 0 || last < 0) {
            return IntRange.EMPTY
        }
        var fitRangeFirst = first
        // Moves first forward past items at or under 10% visibility, stopping past last.
        while (true) {
            if (fitRangeFirst > last) {
                break
            }
            if (checkItemCurrRealVisible(fitRangeFirst)) {
                break
            }
            fitRangeFirst++
        }
        var fitRangeLast = last
        // Moves last backward the same way, never below fitRangeFirst.
        while (true) {
            if (fitRangeLast < fitRangeFirst) {
                break
            }
            if (checkItemCurrRealVisible(fitRangeLast)) {
                break
            }
            fitRangeLast--
        }
        // No item passed; for example, 3..5 all under 10% gives EMPTY.
        if (fitRangeFirst > fitRangeLast) {
            return IntRange.EMPTY
        }
        return fitRangeFirst..fitRangeLast
    }

    /**
     * 对比两次滚动停止后的可见item下标范围，记录下本次新出现在可见范围内的item下标
     */
    private fun createCurVisiblePosList(
        lastRange: IntRange,
        currRange: IntRange
    ): MutableList<Int> {
        return mutableListOf<Int>().apply {
            currRange.forEach { int ->
                if (!(int in lastRange)) {
                    add(int)
                }
            }
        }
    }

    /**
     * 阈值时间到后，对仍处于当前可见范围内的记录项通知曝光
     */
    override fun onVisibleCheck(task: VisibleCheckTimerTask, visibleList: List<Int>) {
        // The range is recomputed at callback time, so positions scrolled away during the delay
        // are dropped without notification.
        val currRealVisibleRange = findItemVisibleRange()
        //check，再所有在阈值时间内的可见item范围内，是否存在第一次上报曝光的item
        visibleList.forEach { int ->
            if (int in currRealVisibleRange) {
                notifyItemShow(int)
            }
        }
        //检查后不再需要保留
        visibleItemCheckTasks.remove(task)
    }


    private fun notifyItemShow(pos: Int) {
        // Listeners run in registration order, once per position.
        itemShowListeners.forEach { it.onItemShow(pos) }
    }

    fun addItemShowListener(listener: OnItemShowListener) {
        // Duplicates are not filtered, so a listener added twice is called twice.
        itemShowListeners.add(listener)
    }
}

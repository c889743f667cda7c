/*
 * Tracks which RecyclerView items come into view and tells registered listeners once a deferred
 * check still finds them on screen. attachTo registers this object as a scroll listener. start
 * turns recording on and posts a first calculation. After that, each idle scroll state recomputes
 * the visible range. Positions that newly enter the range go to a VisibleCheckTimerTask, which
 * reports back through onVisibleCheck, and only positions still inside the range at that moment
 * reach the listeners. stop cancels pending tasks and resets the range, so a later start treats
 * every visible item as new.
 */
package com.evdevan.module.home.util

import android.graphics.Rect
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import kotlin.math.max
import kotlin.math.min

/**
 * desc   : 首页列表曝光计算工具
 */
class ListItemExposeUtil(private val threshold: Long = 100) :
    RecyclerView.OnScrollListener(), VisibleCheckTimerTask.VisibleCheckCallback {

    /**
     * Set by attachTo and cleared by detach; while it is null, range lookups give EMPTY and
     * visibility checks give false.
     */
    private var currRecyclerView: RecyclerView? = null

    //是否正在曝光计算中
    private var isRecording = false

    //当前可见范围
    private var currVisibleRange = IntRange.EMPTY

    //曝光任务队列
    private val visibleItemCheckTasks = mutableListOf<VisibleCheckTimerTask>()

    //监听
    private val itemShowListeners = mutableListOf<OnItemShowListener>()


    //绑定列表
    fun attachTo(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(this)
        this.currRecyclerView = recyclerView
    }

    //开始计算
    fun start() {
        isRecording = true
        // Posting runs the first calculation later on the view's thread instead of inside start.
        currRecyclerView?.post {
            calculateVisibleItemInternal()
        }
    }

    //停止
    fun stop() {
        visibleItemCheckTasks.forEach {
            it.cancel()
        }
        visibleItemCheckTasks.clear()
        // Resetting to EMPTY makes the next calculation treat every visible position as newly
        // shown.
        currVisibleRange = IntRange.EMPTY
        isRecording = false
    }

    //解绑
    fun detach() {
        if (isRecording) {
            stop()
        }
        itemShowListeners.clear()
        currRecyclerView?.removeOnScrollListener(this)
        currRecyclerView = null
    }

    /**
     * Only the idle state triggers a calculation, so items passed over mid-scroll are never
     * queued.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (RecyclerView.SCROLL_STATE_IDLE == newState) {
            calculateVisibleItemInternal()
        }
    }

    /**
     * 由滚动监听及开始计算时调用
     */
    private fun calculateVisibleItemInternal() {
        if (!isRecording) {
            return
        }
        val lastRange = currVisibleRange
        val currRange = findItemVisibleRange()
        //筛选出新增的可见位置
        val checkPositions = createCurVisiblePosList(lastRange, currRange)
        //给已经开始监听的任务加新增得曝光item
        visibleItemCheckTasks.forEach {
            // Running tasks get the whole current range, not just the newly added positions.
            it.updateVisibleRange(currRange)
        }
        if (checkPositions.isNotEmpty()) {
            //下面开始设置一个检查延时任务
            val task = VisibleCheckTimerTask(checkPositions, this, threshold)
            visibleItemCheckTasks.add(task)
            task.execute()
        }
        //赋值给当前范围
        currVisibleRange = currRange
    }


    /**
     * 查找对应布局manager的可见item
     */
    private fun findItemVisibleRange(): IntRange {
        val layoutManager = currRecyclerView?.layoutManager
        return when {
            layoutManager is GridLayoutManager -> {
                fixCurRealVisibleRange(
                    layoutManager.findFirstVisibleItemPosition(),
                    layoutManager.findLastVisibleItemPosition()
                )
            }
            layoutManager is LinearLayoutManager -> {
                fixCurRealVisibleRange(
                    layoutManager.findFirstVisibleItemPosition(),
                    layoutManager.findLastVisibleItemPosition()
                )
            }
            layoutManager is StaggeredGridLayoutManager -> {
                // Each span reports its own first and last visible item, with -1 for a span that
                // has none; only the first and last spans are compared, so firsts [4,-1] give 4
                // and lasts [9,12] give 12.
                val firstVisibles = IntArray(layoutManager.spanCount)
                layoutManager.findFirstVisibleItemPositions(firstVisibles)
                val lastVisibles = IntArray(layoutManager.spanCount)
                layoutManager.findLastVisibleItemPositions(lastVisibles)
                fixCurRealVisibleRange(
                    when {
                        -1 == firstVisibles[0] -> {
                            firstVisibles[layoutManager.spanCount - 1]
                        }
                        -1 == firstVisibles[layoutManager.spanCount - 1] -> {
                            firstVisibles[0]
                        }
                        else -> {
                            min(
                                firstVisibles[0],
                                firstVisibles[layoutManager.spanCount - 1]
                            )
                        }
                    },
                    when {
                        -1 == lastVisibles[0] -> {
                            lastVisibles[layoutManager.spanCount - 1]
                        }
                        -1 == lastVisibles[layoutManager.spanCount - 1] -> {
                            lastVisibles[0]
                        }
                        else -> {
                            max(
                                lastVisibles[0],
                                lastVisibles[layoutManager.spanCount - 1]
                            )
                        }
                    }
                )
            }
            else -> {
                IntRange.EMPTY
            }
        }
    }

    /**
     * 检测坐标位置item真实可见
     */
    private fun checkItemCurrRealVisible(pos: Int): Boolean {
        // A position with no bound view holder, for example one not laid out, counts as not
        // visible.
        val viewHolder = currRecyclerView?.findViewHolderForAdapterPosition(pos) ?: return false
        val rect = Rect()
        viewHolder.itemView.getGlobalVisibleRect(rect)
        return run {
            // The item counts as visible when more than 10 percent of its area is on screen: a
            // 100x200 item showing 100x15 gives 0.075 and fails, while 100x30 gives 0.15 and
            // passes.
            viewHolder.itemView.width > 0 && viewHolder.itemView.height > 0 && ((rect.width() * rect.height()).toFloat() / (viewHolder.itemView.width * viewHolder.itemView.height)) > 0.1f
        }
    }

    /**
     * 纠正头尾的可见范围
     */
    private fun fixCurRealVisibleRange(first: Int, last: Int): IntRange {
        // Layout managers return -1 (RecyclerView.NO_POSITION) when they find no position.
        if (first < 0 || last < 0) {
            return IntRange.EMPTY
        }
        var realFirst = first
        var realLast = last
        //头向下遍历
        while (!checkItemCurrRealVisible(realFirst) && realFirst <= realLast) {
            realFirst++
        }
        //尾向上遍历
        while (!checkItemCurrRealVisible(realLast) && realLast >= realFirst) {
            realLast--
        }
        //避免头尾超出
        if (realFirst > realLast) {
            return IntRange.EMPTY
        }
        return IntRange(realFirst, realLast)
    }

    /**
     * 筛选出来需要延时检测item
     */
    private fun createCurVisiblePosList(lastRange: IntRange, currRange: IntRange): List<Int> {
        val nextList = mutableListOf<Int>()
        currRange.forEach {
            // With lastRange 0..5 and currRange 3..8, only 6, 7 and 8 are kept; an empty lastRange
            // (1..0) excludes nothing.
            if (!(it in lastRange.first..lastRange.last)) {
                nextList.add(it)
            }
        }
        return nextList
    }


    //延时检测完成
    override fun onVisibleCheck(task: VisibleCheckTimerTask, visibleList: List<Int>) {
        // The range is found again at callback time, so positions scrolled away since the task was
        // created are not reported.
        val range = findItemVisibleRange()
        visibleList.forEach {
            if (it in range.first..range.last) {
                notifyItemShow(it)
            }
        }
        // Removing the finished task stops it from receiving later range updates or a cancel from
        // stop.
        visibleItemCheckTasks.remove(task)
    }

    private fun notifyItemShow(pos: Int) {
        itemShowListeners.forEach {
            it.onItemShow(pos)
        }
    }

    fun addItemShowListener(listener: OnItemShowListener) {
        itemShowListeners.add(listener)
    }
}

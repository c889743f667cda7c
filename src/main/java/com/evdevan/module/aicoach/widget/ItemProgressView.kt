/*
 * Shows a vertical list of four progress rows for a generation process, each inflated on its own
 * main-thread coroutine at 500 ms steps and slid in from the bottom. When a row's slide-in ends,
 * it shows success or error if a global result is already set, or starts loading otherwise. Rows
 * still waiting are kept in mBindingList, and onSuccess or onFail marks them one by one at 200 ms
 * steps. Each completed circle animation is counted, and once the count reaches the row count both
 * completion callbacks fire. Start a run with startAnimation or showSuccessOrFail before reporting
 * a result; reset or resetState cancels the jobs and clears the rows.
 */
package com.evdevan.module.aicoach.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.evdevan.module.aicoach.R
import com.evdevan.module.aicoach.databinding.ItemAiCoachProgressBinding
import com.evdevan.module.common.anim.AnimationHelper
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 训练生成过程的进度条控件，依次展示各阶段。
 * 每个阶段依次以加载态出现，随接口结果切换为成功/失败态。
 *
 * 该控件包含：
 *  - 列表及文本布局
 *  - 与新增item时联动的底部动画
 */
class ItemProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    /**
     * Counts onAnimationComplete reports in the current run; checkAllAnimationsComplete sets it
     * back to 0 when it reaches the row count.
     */
    private var finalizedRowCount = 0

    /** 全局失败标记，一个item失败，全部失败 */
    private var isGlobalFailed = false

    /** 全局成功标记 */
    private var isGlobalSuccess = false

    /** 最后一个Item */
    private var lastItemBinding: ItemAiCoachProgressBinding? = null

    /** 协程Job列表，用于取消 */
    private val animationJobs: MutableList<Job> = mutableListOf()

    /** 加载中的binding */
    private val mBindingList: CopyOnWriteArrayList<ItemAiCoachProgressBinding> = CopyOnWriteArrayList()

    /** 动画完成回调 - 本次展示的所有item动画完成 */
    private var completionCallback: (() -> Unit)? = null
    
    /** 动画完成回调 - 所有item动画都完成 */
    private var allCompletedCallback: (() -> Unit)? = null

    /**
     * The four row titles, in display order; their count also sets how many completions end a run.
     */
    private val itemSList by lazy {
        arrayListOf<String>(
            StringDao.getStringId(R.string.ai_coach_pro_1),
            StringDao.getStringId(R.string.ai_coach_pro_2),
            StringDao.getStringId(R.string.ai_coach_pro_3),
            StringDao.getStringId(R.string.ai_coach_pro_4),
        )
    }

    init {
        orientation = VERTICAL
    }

    /**
     * 设置所有动画完成监听器
     */
    fun setOnAllCompletedListener(block: () -> Unit) {
        allCompletedCallback = block
    }

    /**
     * 开始页面展示动画，并回调结果
     * @param block 所有item动画完成的回调
     */
    fun startAnimation(block: () -> Unit) {
        // Cancels jobs from any earlier run and removes its rows first, so two runs never add rows
        // to the same list; allCompletedCallback survives this.
        resetState()
        showAnimation(block)
    }

    /**
     * 展示动画：逐个 inflate item 并触发滑入动画，最后一个 item 加载时不自动完成。
     * @param block 所有item动画完成时的回调
     */
    fun showAnimation(block: () -> Unit) {
        // Overwrites any earlier callback; it is cleared after it fires once.
        completionCallback = block

        for (i in itemSList.indices) {
            // Rows appear at 0, 500, 1000 and 1500 ms; each job is stored so resetState, reset or
            // detaching can cancel rows not yet inflated.
            val itemJob = CoroutineScope(Dispatchers.Main).launch {
                delay((i * 500).toLong())

                // Attaching to this layout appends the row at the bottom, so rows stack in title
                // order.
                val itemBinding = ItemAiCoachProgressBinding.inflate(
                    LayoutInflater.from(context), this@ItemProgressView, true
                )

                itemBinding.tvTitle.text = itemSList[i]

                // Kept so onSuccess or onFail can still finalize the last row after it has left
                // mBindingList.
                if (i == itemSList.lastIndex) {
                    lastItemBinding = itemBinding
                }

                // Once the circle animation starts, the row leaves the pending list, so a later
                // onSuccess or onFail loop skips it; the removal is posted to the main thread.
                itemBinding.circleProgress.onAnimationStart = {
                    this@ItemProgressView.post {
                        mBindingList.remove(itemBinding)
                    }
                }
                // Every row reports here, so one run needs one completion per title before the
                // callbacks fire.
                itemBinding.circleProgress.onAnimationComplete = {
                    this@ItemProgressView.post {
                        checkAllAnimationsComplete()
                    }
                }
                // Added before the slide-in ends, so a result that arrives during the slide-in
                // still reaches this row.
                mBindingList.add(itemBinding)

                // The flags are read when the slide-in finishes, not at inflation. The last row
                // loads without auto-completing, so it waits for onSuccess or onFail, while the
                // other rows use startLoading.
                if (i == itemSList.lastIndex) {
                    AnimationHelper.setSlideInBottom(itemBinding.root, duration = 200, startDelay = 0) {
                        if (isGlobalFailed) {
                            this@ItemProgressView.post {
                                mBindingList.remove(itemBinding)
                            }
                            itemBinding.circleProgress.showError()
                        } else if (isGlobalSuccess) {
                            this@ItemProgressView.post {
                                mBindingList.remove(itemBinding)
                            }
                            itemBinding.circleProgress.showSuccess()
                        } else {
                            itemBinding.circleProgress.startLoadingWithoutAutoComplete()
                        }
                    }
                } else {
                    // Same three-way choice as the last row, except loading is started with
                    // startLoading.
                    AnimationHelper.setSlideInBottom(itemBinding.root, duration = 200, startDelay = 0) {
                        if (isGlobalFailed) {
                            this@ItemProgressView.post {
                                mBindingList.remove(itemBinding)
                            }
                            itemBinding.circleProgress.showError()
                        } else if (isGlobalSuccess) {
                            this@ItemProgressView.post {
                                mBindingList.remove(itemBinding)
                            }
                            itemBinding.circleProgress.showSuccess()
                        } else {
                            itemBinding.circleProgress.startLoading()
                        }
                    }
                }
            }
            animationJobs.add(itemJob)
        }
    }


    /**
     * 重新展示各item，并直接以成功或失败状态结束
     */
    fun showSuccessOrFail(isSuccess: Boolean, block: () -> Unit) {
        resetState()
        if (isSuccess) {
            isGlobalSuccess = true
        } else {
            isGlobalFailed = true
        }
        showAnimation(block)
    }

    /**
     * 通知所有item请求到了成功响应
     */
    fun onSuccess() {
        // A success that comes after a failure is ignored. The flag is set first, so rows not yet
        // slid in show success directly.
        if (!isGlobalFailed) {
            isGlobalSuccess = true
            // Snapshot, because the posted tasks remove entries from mBindingList while the loop
            // runs.
            val copyList = ArrayList(mBindingList)
            if (copyList.isNotEmpty()) {
                copyList.forEachIndexed { index, binding ->
                    val itemJob = CoroutineScope(Dispatchers.Main).launch {
                        // With three pending rows, they turn successful at 0, 200 and 400 ms, and
                        // the final job runs at 600 ms.
                        delay((index * 200).toLong())
                        this@ItemProgressView.post {
                            mBindingList.remove(binding)
                            binding.circleProgress.showSuccess()
                        }
                    }
                    animationJobs.add(itemJob)
                }
                val finalJob = CoroutineScope(Dispatchers.Main).launch {
                    delay((copyList.size * 200).toLong())
                    // The last row is given success after the others; if it has not been inflated
                    // yet, its own slide-in handler shows success from the flag.
                    lastItemBinding?.let {
                        this@ItemProgressView.post {
                            it.circleProgress.showSuccess()
                        }
                    }
                }
                animationJobs.add(finalJob)
            } else {
                // No pending rows, so only the last row, if it exists, is told to show success.
                lastItemBinding?.run {
                    this@ItemProgressView.post {
                        this.circleProgress.showSuccess()
                    }
                }
            }
        }
    }

    /**
     * 通知所有item请求到了失败响应
     */
    fun onFail() {
        // Mirror of onSuccess for errors; ignored once success has been recorded.
        if (!isGlobalSuccess) {
            isGlobalFailed = true
            val copyList = ArrayList(mBindingList)
            if (copyList.isNotEmpty()) {
                copyList.forEachIndexed { index, binding ->
                    val itemJob = CoroutineScope(Dispatchers.Main).launch {
                        delay((index * 200).toLong())
                        this@ItemProgressView.post {
                            mBindingList.remove(binding)
                            binding.circleProgress.showError()
                        }
                    }
                    animationJobs.add(itemJob)
                }
                val finalJob = CoroutineScope(Dispatchers.Main).launch {
                    delay((copyList.size * 200).toLong())
                    lastItemBinding?.let {
                        this@ItemProgressView.post {
                            it.circleProgress.showError()
                        }
                    }
                }
                animationJobs.add(finalJob)
            } else {
                lastItemBinding?.run {
                    this@ItemProgressView.post {
                        this.circleProgress.showError()
                    }
                }
            }
        }
    }

    /**
     * 重置 View 状态，移除所有子 View 并清空缓存
     */
    fun reset() {
        // Unlike resetState, this also drops allCompletedCallback but leaves lastItemBinding
        // unchanged.
        cancelPendingAnimations()
        this.removeAllViews()
        mBindingList.clear()
        isGlobalFailed = false
        isGlobalSuccess = false
        completionCallback = null
        allCompletedCallback = null
        finalizedRowCount = 0
    }

    private fun resetState() {
        cancelPendingAnimations()
        // Cleared so a result arriving before the new last row is inflated does not touch a
        // removed row.
        lastItemBinding = null
        this.removeAllViews()
        mBindingList.clear()
        isGlobalFailed = false
        isGlobalSuccess = false
        completionCallback = null
        finalizedRowCount = 0
    }
    
    /**
     * 取消所有待执行的动画Job
     */
    private fun cancelPendingAnimations() {
        animationJobs.forEach { it.cancel() }
        animationJobs.clear()
    }
    
    /**
     * 检查所有item的动画是否都已完成
     */
    private fun checkAllAnimationsComplete() {
        // With four titles, the fourth completion fires completionCallback and then
        // allCompletedCallback. Only completionCallback is cleared, so the all-completed listener
        // also fires for later runs.
        finalizedRowCount += 1
        if (finalizedRowCount >= itemSList.size) {
            completionCallback?.invoke()
            allCompletedCallback?.invoke()
            completionCallback = null
            finalizedRowCount = 0
        }
    }
    
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops row creation and staggered status changes once the view leaves the window.
        cancelPendingAnimations()
    }
}

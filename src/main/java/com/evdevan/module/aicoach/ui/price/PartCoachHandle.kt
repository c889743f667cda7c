/*
 * Drives the coach-picking step of the guide screen. It builds a horizontal carousel from the list
 * given to initView, with arrow buttons, a scale effect and alpha fading. The item centred when a
 * scroll settles becomes the selection, and its slogan, button text and keywords fill the panel.
 * The confirm image hides the panel and hands that selection to the callback. initView must run
 * before updateCoachList has any effect, because updateCoachList reuses the stored activity,
 * binding and callback.
 */
package com.evdevan.module.aicoach.ui.price

import android.app.Activity
import com.evdevan.module.aicoach.adapter.AiCardAdapter
import com.evdevan.module.aicoach.adapter.holder.AiCoachHolder
import com.evdevan.module.aicoach.bean.net.AiCoachListResponse
import com.evdevan.module.aicoach.databinding.ActivityBasicAiGuideBinding
import com.evdevan.module.aicoach.databinding.ItemAiGuidePartCoachBinding
import com.evdevan.module.common.extend.hide
import com.evdevan.module.common.extend.ifShow
import com.evdevan.module.common.extend.setDebouncedClickListener
import com.evdevan.module.common.extend.show
import com.yarolegovich.discretescrollview.DSVOrientation
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.transform.ScaleTransformer

class PartCoachHandle : BasePartHandle<ActivityBasicAiGuideBinding>() {
    private var mBinding: ItemAiGuidePartCoachBinding? = null
    private var mContext: Activity? = null
    private var mAiCoachList: ArrayList<AiCoachListResponse>? = null
    private var mBaseBinding: ActivityBasicAiGuideBinding? = null
    /**
     * Receives the selected item on confirm, which is null when the list was null or empty.
     */
    private var mBlock: ((AiCoachListResponse?) -> Unit)? = null

    /**
     * The current selection. updateItemsAlpha rewrites it and the confirm click reads it.
     */
    private var mData: AiCoachListResponse? = null

    fun initView(
        context: Activity,
        binding: ActivityBasicAiGuideBinding?,
        aiCoachList: ArrayList<AiCoachListResponse>?,
        block: ((AiCoachListResponse?) -> Unit)? = null
    ) {
        mContext = context
        mBaseBinding = binding
        mBinding = binding?.partCoach
        mAiCoachList = aiCoachList
        // An empty list (the one a failed request gives) selects nothing. This item stays the
        // selection until the first scroll ends.
        mData = aiCoachList?.firstOrNull()
        mBlock = block
        // 设置滑动效果
        setupCoachScrollView()

        initConfig()
    }

    /** A list that comes after [initView] is set up as initView does, the first item selected. */
    fun updateCoachList(aiCoachList: ArrayList<AiCoachListResponse>?) {
        // Without an earlier initView, mContext is null and the new list is dropped.
        mContext?.let { initView(it, mBaseBinding, aiCoachList, mBlock) }
    }

    private fun setupCoachScrollView() {
        // 左右切换按钮
        val itemSum = mAiCoachList?.size ?: 0
        // With zero or one item there is nowhere to move, so the right arrow starts hidden; with
        // more it shows. itemSum is fixed here, so the click bounds only see a later list once
        // updateCoachList sets the view up again.
        mBinding?.iconRight.ifShow(itemSum > 1)
        mBinding?.iconLeft?.setOnClickListener {
            // With no binding the position counts as 0, so a left click moves nowhere.
            val currentPosition = mBinding?.disableScroll?.currentItem ?: 0
            if (currentPosition > 0) {
                mBinding?.disableScroll?.smoothScrollToPosition(currentPosition - 1)
            }
        }
        mBinding?.iconRight?.setOnClickListener {
            val currentPosition = mBinding?.disableScroll?.currentItem ?: 0
            // For example, with three items and the carousel on index 2, 2 < 2 fails and the click
            // does nothing; on index 1 it moves to 2.
            if (currentPosition < itemSum - 1) {
                mBinding?.disableScroll?.smoothScrollToPosition(currentPosition + 1)
            }
        }

        val adapter = AiCardAdapter(mAiCoachList) {
        }

        mBinding?.disableScroll?.apply {
            setOrientation(DSVOrientation.HORIZONTAL)
            this.adapter = adapter

            // 配置项居中变大效果
            setItemTransformer(
                ScaleTransformer.Builder()
                    .setMinScale(0.8f)
                    .setMaxScale(1.4f).build()
            )

            // 配置参数
            setOffscreenItems(1)  // 预加载前后1项
            setItemTransitionTimeMillis(150) // 滚动速度调节

            addScrollStateChangeListener(object : DiscreteScrollView.ScrollStateChangeListener<AiCoachHolder> {
                override fun onScrollEnd(currentItemHolder: AiCoachHolder, adapterPosition: Int) {
                    // Arrow visibility follows the settled position: the last item hides the right
                    // arrow, the first item hides the left arrow, and a middle item shows both.
                    // The last-item check runs before the first-item check.
                    mAiCoachList?.size?.let { size ->
                        if (adapterPosition == size - 1) {
                            mBinding?.iconLeft?.show()
                            mBinding?.iconRight?.hide()
                        } else if (adapterPosition == 0) {
                            mBinding?.iconRight?.show()
                            mBinding?.iconLeft?.hide()
                        } else {
                            mBinding?.iconRight?.show()
                            mBinding?.iconLeft?.show()
                        }
                    }
                    // Settling commits the new selection and panel text as well as the alpha.
                    updateItemsAlpha()
                }

                override fun onScroll(
                    scrollPosition: Float,
                    currentPosition: Int,
                    newPosition: Int,
                    currentHolder: AiCoachHolder?,
                    newCurrent: AiCoachHolder?
                ) {
                    // Fades the outgoing item and brightens the incoming one in step with the
                    // drag. At abs(scrollPosition) 0.5 they are 0.65 and 0.85; at 1 they reach 0.3
                    // and 1.0.
                    currentHolder?.itemView?.apply {
                        alpha = 1 - (0.7f * kotlin.math.abs(scrollPosition))
                    }
                    newCurrent?.itemView?.apply {
                        alpha = 0.7f + (0.3f * kotlin.math.abs(scrollPosition))
                    }
                }

                override fun onScrollStart(currentItemHolder: AiCoachHolder, adapterPosition: Int) {
                }
            })

            scrollToPosition(0)
            // 初始透明度设置
            post {
                updateItemsAlpha()
            }
        }
    }

    /**
     * Reads the carousel's current index, stores that item as the selection and shows its slogan,
     * button text and keywords. An index outside the list gives null for all three.
     */
    private fun updateItemsAlpha() {
        val disableScroll = mBinding?.disableScroll ?: return
        val currentPos = disableScroll.currentItem
        val data = mAiCoachList?.getOrNull(currentPos)
        mData = data
        mBinding?.aiCoachSlogan?.text = data?.shortLabel
        mBinding?.config?.text = data?.button
        mBinding?.aiLab?.setLabels(data?.keywordsList)
        for (i in 0 until disableScroll.childCount) {
            val child = disableScroll.getChildAt(i)
            val holder = disableScroll.getChildViewHolder(child)
            // Only the child bound to the current index is fully opaque. Every other attached
            // child, including one with no holder, drops to 0.5.
            child.alpha = if ((holder?.adapterPosition ?: -1) == currentPos) 1f else 0.5f
        }
    }

    fun initConfig() {
        // The text button is hidden in favour of the image button, which carries the confirm
        // click.
        mBinding?.config?.hide()
        mBinding?.ivConfig?.show()
        mBinding?.ivConfig?.setDebouncedClickListener {
            // The panel is hidden before the callback runs so the next step can take over. mData
            // may be null here when the list was empty.
            mBinding?.root?.hide()
            mBlock?.invoke(mData)
        }
    }

    override fun onBack(): Float {
        // Back hides this panel and returns 2, where the start step returns 1.
        mBinding?.root?.hide()
        return 2f
    }
}

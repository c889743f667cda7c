/*
 * Shows an AI coach's course design rationale as a list row, with the coach's half-body image, and
 * opens a dialog with the full text when the card is tapped. bind first compares the text with the
 * localized plan-unfinished tip and collapses the whole row when they match. Otherwise it fills in
 * the text, loads the coach image only when its URL changes, and installs the click handler.
 * lastHalfBg and lastVisibleState keep the last applied image URL and visibility across rebinds,
 * so repeated binds skip redundant work.
 */
package com.evdevan.module.sport.train.adapter.holder.main

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.therouter.TheRouter
import com.evdevan.module.common.extend.loadUrl
import com.evdevan.module.sport.train.R
import com.evdevan.module.sport.train.adapter.holder.BaseHolder
import com.evdevan.module.sport.train.bean.TrainDesignRationaleBean
import com.evdevan.module.sport.train.databinding.SptItemTrainDesignRationaleBinding
import com.evdevan.module.sport.train.ui.dialog.DesignRationaleDialogFragment
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.service.provider.IAiChatService
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
/**
 * 课程设计原理
 */
class ItemTrainDesignRationaleHolder(
    val activity: Activity,
    val context: Context,
    private val parentFragmentManager: FragmentManager,
    val binding: SptItemTrainDesignRationaleBinding,
) : BaseHolder<TrainDesignRationaleBean>(binding.root) {

    companion object {
        const val TAG = "ItemTrainDesignRationaleHolder"
    }

    /**
     * Resolved through TheRouter on first use; when it yields null, the image URL falls back to
     * empty and nothing is loaded.
     */
    private val aiChatService by lazy { TheRouter.get(IAiChatService::class.java) }

    private var lastHalfBg: String = ""

    /**
     * Starts true because a freshly inflated row is visible, so the first visible bind changes
     * nothing.
     */
    private var lastVisibleState: Boolean = true // 默认可见

    override fun bind(bean: TrainDesignRationaleBean) {
        // 检查是否是计划未完成的提示文本
        val shouldHide =
            StringDao.getStringId(R.string.ai_coach_plan_unfinished_tip) == bean.designRationale
        updateItemVisibility(!shouldHide)

        if (shouldHide) return

        binding.tvDesignRationale.text = bean.designRationale?.trim() ?: ""

        val halfBg = aiChatService?.getCoachHalfBg() ?: ""
        // Rebinding with the same URL skips the load; a change to an empty URL is recorded but
        // leaves the previous image in place.
        if (lastHalfBg != halfBg) {
            XunLogUtil.e(TAG, "halfBg : $halfBg")
            if (halfBg.isNotEmpty()) {
                binding.ivCoachHead.loadUrl(halfBg)
            }
            lastHalfBg = halfBg
        }

        // The listener captures this bean, so a tap uses the text from the latest bind. The tag
        // lookup stops a second dialog from stacking up on repeated taps.
        binding.layoutCard.setOnClickListener {
            val text = bean.designRationale?.trim() ?: ""
            if (text.isEmpty()) return@setOnClickListener
            if (parentFragmentManager.findFragmentByTag("DesignRationaleDialogFragment") != null) return@setOnClickListener
            DesignRationaleDialogFragment.newInstance(
                StringDao.getStringId(R.string.ai_coach_course_tips),
                text
            ).show(parentFragmentManager, "DesignRationaleDialogFragment")
        }
    }

    private fun updateItemVisibility(visible: Boolean) {
        if (lastVisibleState == visible) return
        lastVisibleState = visible

        val layoutParams = itemView.layoutParams ?: return
        // GONE together with a height of 0 keeps the collapsed row from taking space in the
        // RecyclerView; WRAP_CONTENT restores its natural height.
        if (visible) {
            itemView.visibility = View.VISIBLE
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            itemView.visibility = View.GONE
            layoutParams.height = 0
        }
        // Assigning the params back to the view requests a new layout, so the height change takes
        // effect.
        itemView.layoutParams = layoutParams
    }
}

/*
 * Shows a three-column grid of badges that are close to being unlocked, and opens a badge's detail
 * page when one is tapped. loadData asks MedalViewModel for the list, with callbacks for loading,
 * errors and the result. Each BadgeWillSoonModel goes through toUnlockingSoonItem and is submitted
 * to the adapter. The adapter reports taps back through onUnlockingSoonItemClick. The result
 * callback reads binding, which is only assigned in initViews, so initViews must run before any
 * result arrives.
 */
package com.evdevan.module.medal.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import leo.work.support.Support.Common.Get
import leo.work.support.Support.ToolSupport.LeoSupport
import com.evdevan.module.medal.R
import com.evdevan.module.medal.databinding.MedalActivityUnlockingSoonBinding
import com.evdevan.module.medal.model.medal.formatProgressLabel
import com.evdevan.module.medal.router.MedalPageNavigator
import com.evdevan.module.medal.ui.adapter.MedalPassionGridSpacingDecoration
import com.evdevan.module.medal.ui.adapter.MedalUnlockingSoonAdapter
import com.evdevan.module.medal.ui.adapter.MedalUnlockingSoonItem
import com.evdevan.module.medal.viewmodel.MedalViewModel
import com.evdevan.xunoversea.mibrofit.base.BaseActivity
import com.evdevan.xunoversea.mibrofit.base.model.medal.progressPercentCoerced
import com.evdevan.xunoversea.mibrofit.base.model.medal.resolvedIconUrl
import com.evdevan.xunoversea.mibrofit.base.model.medal.shouldShowMedalProgressStrip
import com.evdevan.xunoversea.mibrofit.base.model.medal.shouldShowMedalUnlockingSoonStripForXnSecondLine
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeWillSoonModel
import com.evdevan.xunoversea.mibrofit.base.utils.isUsableForUi
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog

class MedalUnlockingSoonActivity : BaseActivity() {

    private lateinit var binding: MedalActivityUnlockingSoonBinding

    private val medalViewModel: MedalViewModel by viewModels()

    override fun setLayout(): Int = R.layout.medal_activity_unlocking_soon

    override fun initViews(savedInstanceState: Bundle?) {
        binding = MedalActivityUnlockingSoonBinding.bind(rootView)
        LeoSupport.fullScreenWithInsets(this, binding.medalUnlockingSoonRoot, false, true)
        // The status bar view is optional. If the layout has no statusBar view, this block is
        // skipped. Otherwise the view is painted black and sized to the device's status bar
        // height.
        val statusBar = findViewById<View?>(R.id.statusBar)
        statusBar?.let {
            it.setBackgroundColor(ContextCompat.getColor(this, com.evdevan.xunoversea.mibrofit.base.R.color.black))
            LeoSupport.setParams(it, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(this))
        }
        val spacingH = resources.getDimensionPixelSize(R.dimen.medal_unlocking_soon_grid_spacing_h)
        val spacingV = resources.getDimensionPixelSize(R.dimen.medal_unlocking_soon_grid_spacing_v)
        binding.medalUnlockingSoonRv.layoutManager = GridLayoutManager(this, SPAN_COUNT)
        binding.medalUnlockingSoonRv.adapter = MedalUnlockingSoonAdapter(::onUnlockingSoonItemClick)
        // The decoration is added only when none exists. Running this again on the same
        // RecyclerView would otherwise stack spacing decorations and double the gaps.
        if (binding.medalUnlockingSoonRv.itemDecorationCount == 0) {
            binding.medalUnlockingSoonRv.addItemDecoration(
                MedalPassionGridSpacingDecoration(SPAN_COUNT, spacingH, spacingV),
            )
        }
        binding.medalUnlockingSoonRv.overScrollMode = View.OVER_SCROLL_NEVER
    }

    override fun initData(savedInstanceState: Bundle?) {}

    override fun loadData() {
        medalViewModel.loadWillSoonList(
            { loading ->
                if (loading) LoadingDialog.showLoadingNight(this@MedalUnlockingSoonActivity)
                else LoadingDialog.dismissLoading()
            },
            { ToastUtils.show(it) },
            { list, _ ->
                if (!isUsableForUi()) return@loadWillSoonList
                val ready = list.map { toUnlockingSoonItem(it) }
                (binding.medalUnlockingSoonRv.adapter as? MedalUnlockingSoonAdapter)
                    ?.submitList(ready)
            },
        )
    }

    override fun initListener() {
        binding.medalUnlockingSoonIvBack.setOnClickListener { finish() }
    }

    /**
     * The strip shows if either predicate is true. Example: isGot = 1 with no second line gives an
     * empty label and 0 percent. isGot = 0 gives the formatted label and the coerced percent. When
     * the second-line check passes, the label and percent are kept even if the badge is unlocked.
     */
    private fun toUnlockingSoonItem(model: BadgeWillSoonModel): MedalUnlockingSoonItem {
        val unlocked = model.isGot == 1
        val xnSecondLine = model.shouldShowMedalUnlockingSoonStripForXnSecondLine()
        val progressStrip = model.shouldShowMedalProgressStrip() || xnSecondLine
        return MedalUnlockingSoonItem(
            model.badgeId,
            model.badgeName.orEmpty(),
            model.isGot,
            model.gotCount,
            model.crucialDesc,
            progressStrip,
            if (unlocked && !xnSecondLine) "" else model.formatProgressLabel(this),
            if (!unlocked || xnSecondLine) model.progressPercentCoerced() else 0,
            model.resolvedIconUrl(),
        )
    }

    /**
     * badgeId may be null and is passed to the navigator unchanged.
     */
    fun onUnlockingSoonItemClick(badgeId: Int?) {
        MedalPageNavigator.openBadgeDetail(this, badgeId)
    }

    companion object {
        /**
         * The layout manager and the spacing decoration both use this value, so the column count
         * and the spacing calculation stay in step.
         */
        private const val SPAN_COUNT = 3
    }
}

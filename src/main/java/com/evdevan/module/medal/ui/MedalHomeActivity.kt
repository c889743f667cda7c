/*
 * Shows a medal home screen made of four section helpers that share one view binding, and loads
 * the badge list through the view model on create and on reload. While a request runs, the state
 * host is hidden and a night-style loading dialog is shown. On success the model is bound into
 * every section and the scroll content is revealed. On failure the error view is shown and the
 * scroll content is removed from layout.
 */
package com.evdevan.module.medal.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.therouter.TheRouter
import leo.work.support.Support.Common.Get
import leo.work.support.Support.ToolSupport.LeoSupport
import com.evdevan.module.medal.R
import com.evdevan.module.medal.databinding.MedalActivityHomeBinding
import com.evdevan.module.medal.ui.home.section.MedalHomeMomentSection
import com.evdevan.module.medal.ui.home.section.MedalHomePassionSection
import com.evdevan.module.medal.ui.home.section.MedalHomeProgressSection
import com.evdevan.module.medal.ui.home.section.MedalHomeSeriesSection
import com.evdevan.module.medal.viewmodel.MedalViewModel
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeListModel
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.isUsableForUi
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog

class MedalHomeActivity : BaseBindingActivity<MedalActivityHomeBinding>() {

    private val medalViewModel: MedalViewModel by viewModels()

    private lateinit var progressSection: MedalHomeProgressSection
    private lateinit var momentSection: MedalHomeMomentSection
    private lateinit var passionSection: MedalHomePassionSection
    private lateinit var seriesSection: MedalHomeSeriesSection

    override fun loadingStateDecorateHost(): View? = binding?.medalHomeStateHost

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept invisible until the first request ends, when the success or failure callback makes
        // it visible again.
        binding?.medalHomeStateHost?.visibility = View.INVISIBLE
        LoadingDialog.showLoadingNight(this)
        LeoSupport.fullScreenWithInsets(this, binding?.medalHomeRoot, false, true)
        setStatusBar()
        binding?.medalHomeIvBack?.setOnClickListener { finish() }
        binding?.medalHomeIvRules?.setOnClickListener { openMedalOverlayWeb() }

        // The sections are created only when a binding exists, and bindMedalHomeData assumes all
        // four were set up here before any data arrives.
        binding?.let { b ->
            progressSection = MedalHomeProgressSection(this, b)
            progressSection.setup()
            momentSection = MedalHomeMomentSection(this, b)
            momentSection.setup()
            passionSection = MedalHomePassionSection(this, b)
            passionSection.setup()
            seriesSection = MedalHomeSeriesSection(this, b)
            seriesSection.setup()
        }

        requestBadgeList()
    }

    override fun onDestroy() {
        // The guard covers the case where onCreate had no binding and the lateinit section was
        // never assigned; only the series section receives an onDestroy call.
        if (::seriesSection.isInitialized) {
            seriesSection.onDestroy()
        }
        // Dismissing here keeps the loading dialog from staying up after the activity is gone.
        LoadingDialog.dismissLoading()
        super.onDestroy()
    }

    /** 重新请求勋章列表。 */
    override fun onReload() {
        // A reload triggered while the activity is no longer usable for UI is ignored.
        if (!isUsableForUi()) return
        requestBadgeList()
    }

    private fun setStatusBar() {
        // Returns quietly when the layout has no statusBar view.
        val root = binding?.root?.findViewById<View>(R.id.statusBar) ?: return
        root.setBackgroundColor(ContextCompat.getColor(this, com.evdevan.xunoversea.mibrofit.base.R.color.black))
        // Sizes the placeholder view to the device status bar height.
        LeoSupport.setParams(root, -1, Get.getStatusBarHeight(this))
    }

    private fun openMedalOverlayWeb() {
        TheRouter.build("/medal/overlay_web").navigation(this)
    }

    private fun requestBadgeList() {
        // The state host is hidden and the dialog shown only while the activity is usable; the
        // onLoading callback can still show or dismiss the dialog during the request.
        if (isUsableForUi()) {
            binding?.medalHomeStateHost?.visibility = View.INVISIBLE
            LoadingDialog.showLoadingNight(this)
        }
        // The success and failure callbacks re-check isUsableForUi before touching views, because
        // they can run after the activity has finished.
        medalViewModel.loadBadgeList(
            onLoading = { show ->
                if (show) {
                    LoadingDialog.showLoadingNight(this)
                } else {
                    LoadingDialog.dismissLoading()
                }
            },
            onToastError = { msg ->
                ToastUtils.show(msg)
            },
            onSuccess = { model ->
                if (!isUsableForUi()) return@loadBadgeList
                setMedalHomeScrollContentVisible(true)
                bindMedalHomeData(model)
                showContentView()
                binding?.medalHomeStateHost?.visibility = View.VISIBLE
            },
            onFailure = {
                if (!isUsableForUi()) return@loadBadgeList
                binding?.medalHomeStateHost?.visibility = View.VISIBLE
                showErrorView()
                setMedalHomeScrollContentVisible(false)
            }
        )
    }

    private fun setMedalHomeScrollContentVisible(visible: Boolean) {
        binding?.medalHomeScroll?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun bindMedalHomeData(model: BadgeListModel) {
        // The rules button is shown only when showHisButton equals 1; for example, a value of 0 or
        // 2 hides it.
        binding?.medalHomeIvRules?.visibility =
            if (model.showHisButton == 1) View.VISIBLE else View.GONE

        // Every section receives the same model.
        progressSection.bind(model)
        momentSection.bind(model)
        passionSection.bind(model)
        seriesSection.bind(model)
    }
}

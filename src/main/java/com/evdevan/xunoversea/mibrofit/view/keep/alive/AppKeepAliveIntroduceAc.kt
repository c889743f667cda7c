/*
 * Shows an introduction to keeping the app alive, with two buttons. One opens AppKeepAliveAc to
 * change settings; the other records completion in preferences and closes the screen. onCreate
 * installs an untitled toolbar, colours the system bars and fills the texts in initData. It then
 * fetches the toolbar delegate from the LoadingStateView to hide its back icon.
 */
package com.evdevan.xunoversea.mibrofit.view.keep.alive

import android.os.Bundle
import android.view.View

import com.dylanc.loadingstateview.LoadingStateView
import com.dylanc.loadingstateview.ViewType
import com.gyf.immersionbar.ImmersionBar
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.delegate.NavIconType
import com.evdevan.xunoversea.mibrofit.base.delegate.ToolbarViewDelegate
import com.evdevan.xunoversea.mibrofit.dao.StringDao
import com.evdevan.xunoversea.mibrofit.databinding.ActivityKeepAliveIntroduceBinding
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils

import leo.work.support.Base.Util.JumpUtil

class AppKeepAliveIntroduceAc : BaseBindingActivity<ActivityKeepAliveIntroduceBinding>() {
    /**
     * Assigned from the toolbar setup in onCreate. It must be set before getViewDelegate is called
     * below.
     */
    lateinit var mLoadingStateView: LoadingStateView
    var mToolbarViewDelegate: ToolbarViewDelegate? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = ToolbarUtils.setToolbar(this, "", R.color.color_bg,NavIconType.BACK)
        mLoadingStateView = view
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_bg)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.color_bg)
            .fitsSystemWindows(true)
            .init()
        initData()
        // Captures the activity so the click lambdas can use it.
        val ac = this
        binding.btnGoToSet.setOnClickListener {
            // This screen stays open beneath the settings screen.
            JumpUtil.go(ac, AppKeepAliveAc::class.java)
        }
        binding.btnFinish.setOnClickListener {
            // The flag is stored under "app_keep_alive_finish" before the screen finishes;
            // onCreate itself never reads it.
            PreferencesUtils.putBoolean("app_keep_alive_finish", true)
            ac.finish()
        }

        // The nullable cast yields null when no title delegate exists, and the safe call then
        // skips hiding the icon. INVISIBLE keeps the icon's space in the toolbar.
        mToolbarViewDelegate =
            mLoadingStateView.getViewDelegate(ViewType.TITLE) as ToolbarViewDelegate?
        mToolbarViewDelegate?.ivBack?.visibility = View.INVISIBLE
    }

    fun initData() {
        binding?.tvTitle?.text = StringDao.getString("keep_alive_title")
        binding?.tvSecondTitle?.text = StringDao.getString("keep_alive_second_title")
        binding?.tvTipOne?.text = StringDao.getString("keep_alive_tip_one")
        binding?.tvTipTwo?.text = StringDao.getString("keep_alive_tip_two")
        binding?.tvTipThree?.text = StringDao.getString("keep_alive_tip_three")
        binding?.btnGoToSet?.text = StringDao.getString("app_permission_guide_setting")
        binding?.btnFinish?.text = StringDao.getString("setting_finish")
    }
}

/*
 * Introduces app keep-alive settings and offers two buttons: one opens AppKeepAliveAc, the other
 * asks for confirmation before closing this page. onCreate sets up a toolbar with an empty title,
 * colours the system bars and fills the labels from getStringId. It then wires both buttons and
 * hides the toolbar back icon. The single commonTipDialog field lets a repeated tap on the finish
 * button replace a dialog still showing instead of stacking another.
 */
package com.evdevan.antibreak.connect.ui

import android.content.Context
import android.os.Bundle
import android.view.View

import com.dylanc.loadingstateview.LoadingStateView
import com.dylanc.loadingstateview.ViewType
import com.gyf.immersionbar.ImmersionBar
import com.evdevan.antibreak.connect.R
import com.evdevan.antibreak.connect.databinding.AbcActivityKeepAliveIntroduceBinding
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao.getStringId
import com.evdevan.xunoversea.mibrofit.base.delegate.NavIconType
import com.evdevan.xunoversea.mibrofit.base.delegate.ToolbarViewDelegate
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipDialog

import leo.work.support.Base.Util.JumpUtil

class AppKeepAliveIntroduceAc : BaseBindingActivity<AbcActivityKeepAliveIntroduceBinding>() {
    /**
     * Assigned first in onCreate from ToolbarUtils.setToolbar; the title delegate lookup near the
     * end of onCreate depends on it already being set.
     */
    private lateinit var mLoadingStateView: LoadingStateView
    private var mToolbarViewDelegate: ToolbarViewDelegate? = null
    private var commonTipDialog: CommonTipDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLoadingStateView = ToolbarUtils.setToolbar(this, "", R.color.color_bg_white, NavIconType.BACK)

        ImmersionBar.with(this).statusBarColor(R.color.color_bg_white).statusBarDarkFont(!isNightMode()).navigationBarDarkIcon(!isNightMode()).navigationBarColor(R.color.color_bg_white).fitsSystemWindows(true).init()
        initData()

        binding.btnGoToSet.setOnClickListener {
            // Opens AppKeepAliveAc through JumpUtil.go with no extras.
            JumpUtil.go(this, AppKeepAliveAc::class.java)
        }

        binding.btnFinish.setOnClickListener {
            // The page closes only from onSuccess; onFail does nothing, so cancelling keeps the
            // user here.
            val tip = "\n${getStringId(R.string.keep_alive_setting_desc)}\n"
            openTipDialog(this, tip, arrayOf(getStringId(R.string.dialog_quxiao), getStringId(R.string.operate_go_on)),
                object : CommonTipDialog.OnCommonTipDialogCallBack {
                    override fun onSuccess() {
                        finish()
                    }

                    override fun onFail() {
                    }
                })
        }


        // The safe cast gives a nullable delegate, and a null one skips hiding the icon; INVISIBLE
        // keeps the icon's space in the toolbar layout.
        mToolbarViewDelegate = mLoadingStateView.getViewDelegate(ViewType.TITLE) as ToolbarViewDelegate?
        mToolbarViewDelegate?.ivBack?.visibility = View.INVISIBLE
    }

    fun initData() {
        binding.tvTitle.text = getStringId(R.string.keep_alive_title)
        binding.tvSecondTitle.text = getStringId(R.string.keep_alive_second_title)
        binding.tvTipOne.text = getStringId(R.string.keep_alive_tip_one)
        binding.tvTipTwo.text = getStringId(R.string.keep_alive_tip_two)
        binding.tvTipThree.text = getStringId(R.string.keep_alive_tip_three)
        binding.btnGoToSet.text = getStringId(R.string.setting_go)
        binding.btnFinish.text = getStringId(R.string.setting_finish)

    }


    /**
     * Closes a dialog still showing from an earlier tap before creating the new one, so repeated
     * taps show one dialog at a time.
     */
    private fun openTipDialog(context: Context, tip: String, menu: Array<String>, callBack: CommonTipDialog.OnCommonTipDialogCallBack) {
        if (commonTipDialog != null && commonTipDialog!!.isShowing) {
            commonTipDialog!!.dismiss()
        }
        commonTipDialog = CommonTipDialog(context, tip, menu)
        commonTipDialog!!.setCallBack(callBack)
        if (commonTipDialog != null && !commonTipDialog!!.isShowing) {
            commonTipDialog!!.show()
        }
    }
}

/*
 * First registration step: it greets the user by the nickname passed in the launching intent and
 * opens the sex and birthday step when the button is pressed. The toolbar title is hidden, and the
 * status and navigation bars are coloured the same way as on the height and weight screen.
 */
package com.evdevan.module.account.ui.guide

import android.os.Bundle
import android.view.View
import com.dylanc.loadingstateview.LoadingStateView
import com.dylanc.loadingstateview.ViewType
import com.gyf.immersionbar.ImmersionBar
import com.evdevan.module.account.R
import com.evdevan.module.account.databinding.AtActivityPreparGuideBinding
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.delegate.NavIconType
import com.evdevan.xunoversea.mibrofit.base.delegate.ToolbarViewDelegate
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import leo.work.support.Base.Util.JumpUtil

/**
 * 注册流程-准备
 */
class PrepearGuideAc : BaseBindingActivity<AtActivityPreparGuideBinding>() {

    /**
     * Stays empty when the intent carries no nickName extra, so the greeting then ends with only a
     * space.
     */
    var nickName = ""
    private var mCustomHeaderViewDelegate: ToolbarViewDelegate? = null
    lateinit var mLoadingStateView: LoadingStateView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.extras?.let {
            if (it.containsKey("nickName")) {
                // If the key exists but holds null, toString() turns the value into the text
                // "null", which then appears in the greeting.
                nickName = it.getString("nickName").toString()
            }
        }.toString()

        // The greeting is the localized hi string, then a space, then the nickname.
        binding.tvHeigthAndWeightTitle.text = StringDao.getStringId(R.string.register_hi) + " " + nickName

        mLoadingStateView = ToolbarUtils.setToolbar(
            this,
            "",
            R.color.color_bg,
            NavIconType.BACK
        )
        mCustomHeaderViewDelegate =
            mLoadingStateView.getViewDelegate(ViewType.TITLE) as ToolbarViewDelegate?
        mCustomHeaderViewDelegate?.let {
            it.cllTitle?.let { it.visibility = View.GONE }
        }

        binding.btnGo.setOnClickListener {
            // The next step is opened without passing the nickname on.
            JumpUtil.go(this@PrepearGuideAc, SexAndBirthdayGuideAc::class.java)
        }

        ImmersionBar.with(this)
            .statusBarColor(R.color.user_info_bg)
            .statusBarDarkFont(!isNightMode())
            .navigationBarColor(R.color.user_info_bg)
            .fitsSystemWindows(true)
            .init()

        binding.tvHeigthAndWeightDes.text = StringDao.getStringId(R.string.register_prepare)
        binding.tvPicDes.text = StringDao.getStringId(R.string.register_prepare_tip)
        binding.btnGo.text = StringDao.getStringId(R.string.register_prepare_perfect)
    }
}

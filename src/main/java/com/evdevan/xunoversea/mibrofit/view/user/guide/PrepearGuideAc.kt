/*
 * Shows the first setup screen, greeting the user by the nickName passed in the starting intent
 * and offering one button into SexAndBirthdayGuideAc. onCreate reads the extra, builds the
 * greeting and other texts from StringDao, styles the toolbar and status bar, and wires up the
 * button.
 */
package com.evdevan.xunoversea.mibrofit.view.user.guide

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
import com.evdevan.xunoversea.mibrofit.databinding.ActivityPreparGuideBinding
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils

import leo.work.support.Base.Util.JumpUtil

class PrepearGuideAc : BaseBindingActivity<ActivityPreparGuideBinding>(){
    private var mCustomHeaderViewDelegate: ToolbarViewDelegate? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extras are optional; without them or without the nickName key, nickName stays empty
        // and the greeting ends with the separating space.
        val bundle = intent.extras
        if(bundle != null){
            if(bundle.containsKey("nickName")){
                nickName = bundle.getString("nickName").toString()
            }
        }
        // Built before the toolbar is set, from the nickName read just above; e.g. a nickName of
        // Ann gives the register_hi text, a space and Ann.
        binding.tvHeigthAndWeightTitle.text = StringDao.getString("register_hi") + " " + nickName
        mLoadingStateView = ToolbarUtils.setToolbar(this, "", R.color.color_f5f6f7, NavIconType.BACK)
        mCustomHeaderViewDelegate = mLoadingStateView.getViewDelegate(ViewType.TITLE) as ToolbarViewDelegate?
        mCustomHeaderViewDelegate?.cllTitle?.setVisibility(View.GONE)
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_f5f6f7)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .fitsSystemWindows(true)
            .init()
        // The button only opens the next guide step; nothing is saved on this screen.
        binding.btnGo.setOnClickListener {
            JumpUtil.go(this, SexAndBirthdayGuideAc::class.java)
        }
        binding.tvHeigthAndWeightDes.text =  StringDao.getString("register_prepare")
        binding.tvPicDes.text =  StringDao.getString("register_prepare_tip")
        binding.btnGo.text =  StringDao.getString("register_prepare_perfect")
    }

    lateinit var mLoadingStateView: LoadingStateView
    /**
     * Filled only from the intent extra in onCreate; it is empty by default.
     */
    var nickName = ""
}

/*
 * Shows a guide screen with an animated GIF and two actions. On creation it calls
 * DataSendManager.openBt and then getClassicMac, before the views are set up. The setting button
 * opens the system Settings screen and closes this one, and the finish text just closes it.
 */
package com.evdevan.module.bind.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings

import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.evdevan.module.bind.R
import com.evdevan.module.bind.databinding.BindActivityClassicMacGuideBinding
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao

import leo.work.support.Base.Util.JumpUtil

class ClassicMacGuideActivity : BaseBindingActivity<BindActivityClassicMacGuideBinding>() {
    companion object {
        /**
         * Starts this screen with an empty Bundle, so no extras are passed.
         */
        fun open(activity: Activity) {
            val bundle = Bundle()
            JumpUtil.go(activity, ClassicMacGuideActivity::class.java, bundle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initViews()
        initListener()
    }

    private fun initData() {
        // This runs on every onCreate, so a recreated activity issues both calls again.
        DataSendManager.openBt()
        DataSendManager.getClassicMac()
    }

    private fun initViews() {
        ImmersionBar.with(this).statusBarColor(R.color.color_bg_white)
            .statusBarDarkFont(!isNightMode()).navigationBarColor(R.color.color_bg_white).fitsSystemWindows(true)
            .navigationBarDarkIcon(!isNightMode()).init()
        binding.mTopBar.setTitle(StringDao.getStringId(R.string.bt_pair_guide_title))
        binding.tvGuideTitle.text = StringDao.getStringId(R.string.classic_mac_guide_title)
        binding.tvGuideDesc.text = StringDao.getStringId(R.string.classic_mac_guide_desc)
        binding.btnSetting.text = StringDao.getStringId(R.string.setting_go)
        binding.tvFinish.text = StringDao.getStringId(R.string.setting_finish)
        Glide.with(this).asGif().load(R.mipmap.bind_ic_guide_classic_mac_gif).into(binding.ivBtGuide)
    }

    private fun initListener() {
        binding.btnSetting.setOnClickListener {
            // Opens the top-level Settings screen rather than a specific page. The finish() after
            // it removes this guide, so coming back from Settings does not show it again.
            val intent: Intent = Intent(Settings.ACTION_SETTINGS)
            startActivity(intent)
            finish()
        }
        binding.tvFinish.setOnClickListener { finish() }
    }

}

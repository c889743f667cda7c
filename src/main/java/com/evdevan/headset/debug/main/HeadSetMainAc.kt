/*
 * Debug screen whose two taps open the EQ or quick settings activity, each given the same bundle
 * whose "mac" entry holds the literal text "mac".
 */
package com.evdevan.headset.debug.main

import android.os.Bundle

import com.evdevan.headset.databinding.HsMainAcBinding
import com.evdevan.headset.ui.eq.EqSettingActivity
import com.evdevan.headset.ui.quick.QuickSettingActivity
import leo.work.support.Base.Util.JumpUtil
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity

class HeadSetMainAc : BaseBindingActivity<HsMainAcBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = Bundle()
        bundle.putString("mac","mac")
        // If binding is null, no click listeners are attached.
        binding?.tvEq?.setOnClickListener {
            JumpUtil.go(this,EqSettingActivity::class.java,bundle)
        }
        binding?.tvQuick?.setOnClickListener {
            JumpUtil.go(this,QuickSettingActivity::class.java,bundle)
        }
    }
}

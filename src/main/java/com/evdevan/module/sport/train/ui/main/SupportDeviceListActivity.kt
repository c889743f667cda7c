/*
 * Shows which devices support training by asking SportTrainViewModel for the list and printing one
 * name per line. It first styles the toolbar, status bar and navigation bar in the background
 * colour, then fills the title and list. A null or empty list falls back to a single fixed device
 * name.
 */
package com.evdevan.module.sport.train.ui.main

import android.os.Bundle
import androidx.activity.viewModels
import com.gyf.immersionbar.ImmersionBar
import com.evdevan.module.sport.train.R
import com.evdevan.module.sport.train.databinding.SptActivitySupportDeviceListBinding
import com.evdevan.module.sport.train.viewmodel.SportTrainViewModel
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils

/**
 * 支持设备列表界面
 */
class SupportDeviceListActivity : BaseBindingActivity<SptActivitySupportDeviceListBinding>() {

    private val viewModel: SportTrainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
    }

    //初始化控件
    private fun initView() {
        ToolbarUtils.setToolbarCenter2(
            this,
            StringDao.getStringId(R.string.title_message),
            0, null, 0, null, R.color.color_bg_white
        )
        // The status-bar font and navigation-bar icons are dark only outside night mode, which
        // keeps them readable on the bar colour. fitsSystemWindows(true) keeps the content below
        // the system bars.
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_bg_white)
            .statusBarDarkFont(!isNightMode())
            .navigationBarColor(R.color.color_bg_white)
            .fitsSystemWindows(true)
            .navigationBarDarkIcon(!isNightMode())
            .init()
    }

    //初始化数据
    private fun initData() {
        binding.tvTitle.text = "${StringDao.getStringId(R.string.support_device_list)}:"
        viewModel.getSupportDeviceList {
            if (it.isNullOrEmpty()) {
                binding.tvDeviceList.text = "Mibro Watch Active2"
            } else {
                var deviceName = ""
                it.forEach {
                    // A newline goes before every name except the first, so [A, B, C] becomes
                    // "A\nB\nC" with no leading or trailing break.
                    deviceName += "${if (deviceName.isNotEmpty()) "\n" else ""}$it"
                }
                binding.tvDeviceList.text = deviceName
            }
        }
    }
}

/*
 * Shows a weekly report screen. onCreate first sets up the status bar, then the title bar
 * callback, then requests the report named by the "reportId" intent extra through
 * SportTrainViewModel. The report's plan name, looked up through StringDao, becomes the title.
 */
package com.evdevan.module.sport.train.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.evdevan.module.sport.train.viewmodel.SportTrainViewModel
import com.evdevan.module.sporttrain.R
import com.evdevan.module.sporttrain.databinding.ActivityWeekReportBinding
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2
import leo.work.support.Support.Common.Get
import leo.work.support.Support.ToolSupport.LeoSupport

class WeekReportActivity : BaseReportActivity<ActivityWeekReportBinding>() {


    private val viewModel: SportTrainViewModel by viewModels()

    /**
     * Read lazily on first use, when the intent is available; it is null if the extra is missing.
     */
    private val reportId: String? by lazy {
        intent.getStringExtra("reportId")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
        initListener()
        loadData()
    }
    private fun loadData() {
        reportId?.apply {
            // A null or empty id skips the request, so the title keeps its layout value.
            if (isNotEmpty()) {
                viewModel.getWeeklyReportInfo(this){
                    // The result may be null, in which case a null plan name is passed to
                    // StringDao.getString.
                    binding.mTopBar.setTitle(StringDao.getString(it?.planName))
                }
            }
        }
    }
    private fun initView() {

        binding.bar.statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_bg_white))
        LeoSupport.fullScreen(this)
        // Gives the status bar placeholder view the height of the system status bar.
        LeoSupport.setParams(binding.bar.statusBar, -1, Get.getStatusBarHeight(this))
    }

    private fun initListener() {
        binding.mTopBar.setCallBack(object : XunTitleView2.OnXunTitleViewCallBack {
            override fun onLeftClick() {
                finish()
            }

            // The right button has no action.
            override fun onRightClick() {

            }

        })
    }
}

/*
 * Shows one health category's history screen, picked by the "healthType" intent extra, as a
 * ViewPager2 with one data fragment per time range: day, week, month and year, or only week, month
 * and year for type 5. The base class provides the tab strip, the fragment list, the title
 * buttons, `healthType` and `sleepType`. The time keys must be set before `super.onCreate`, and
 * fragments are then added in that same key order. Tab clicks reach the pager through
 * `stlTabChage`, and page changes write back to `stlTab`. The second title button sends each type
 * to a settings screen, a screenshot share, or a MET tip dialog. The current tab index is saved
 * and restored across recreation.
 */
package com.evdevan.xunoversea.mibrofit.view.home.second

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2

import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.dao.DeviceSettingDao
import com.evdevan.xunoversea.mibrofit.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.ImageModel
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel
import com.evdevan.xunoversea.mibrofit.service.DeviceService
import com.evdevan.xunoversea.mibrofit.util.ToastUtils
import com.evdevan.module.common.image.ImageUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.ScreenUtils
import com.evdevan.xunoversea.mibrofit.util.viewpager2.AlphaPageTransformer
import com.evdevan.xunoversea.mibrofit.base.utils.viewpager2.ViewPager2SlowScrollHelper
import com.evdevan.xunoversea.mibrofit.view.app.Share.ShareHomeActivity
import com.evdevan.xunoversea.mibrofit.view.device.health.HealthMonitorSettingActivity
import com.evdevan.xunoversea.mibrofit.view.device.health.HeartMonitorSettingActivity
import com.evdevan.xunoversea.mibrofit.view.device.setting.SleepIntervalActivity
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipMetDialog
import com.evdevan.xunoversea.mibrofit.view.home.BloodOxygen.BloodOxygenDataFg
import com.evdevan.xunoversea.mibrofit.view.home.Fatigue.FatigueDataFg
import com.evdevan.xunoversea.mibrofit.view.home.Heart.HeartDataFg
import com.evdevan.xunoversea.mibrofit.view.home.Pressure.PressureDataFg
import com.evdevan.xunoversea.mibrofit.view.home.Sleep.SleepDataFg
import com.evdevan.xunoversea.mibrofit.view.home.Valid.ValidDataFg
import com.evdevan.xunoversea.mibrofit.view.home.Weight.WeightDataFg
import com.evdevan.xunoversea.mibrofit.view.home.second.adapter.HomeSecondPagerAdapter
import com.evdevan.xunoversea.mibrofit.view.home.second.base.HomeSecondBaseAc
import com.evdevan.xunoversea.mibrofit.view.home.steps.StepDataFg
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.xunoversea.mibrofit.widget.pop.SleepRightPop

import leo.work.support.Base.Util.JumpUtil
import leo.work.support.Support.Common.Is

class HealthSecondPageAc : HomeSecondBaseAc() {

    private lateinit var mHomeSecondPagerAdapter: HomeSecondPagerAdapter

    /**
     * 描述: tab索引
     */
    private var currentTabIndex: Int = 0

    /**
     * 描述: 信息提示弹窗
     */
    private var mCommonTipDialog: CommonTipMetDialog? = null

    /**
     * When the extras bundle is absent, `healthType` keeps its inherited value. When the bundle
     * lacks the key, `healthType` falls back to 7, which maps to the step fragment below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        intent.extras?.let {
            healthType = if (it.containsKey("healthType")) it.getInt("healthType", 7) else 7
        }

        // 5: 有效活动量，没有"日"
        if (healthType == 5) {
            // The key list is set before `super.onCreate`, and the loop below reads it back
            // through `timeSelectKeys`. Dropping "qinyou_ri" here removes both the day tab and its
            // fragment.
            setTimesSelectKeys(mutableListOf("qinyou_zhou", "qinyou_yue", "qinyou_nian"))
        } else {
            setTimesSelectKeys(mutableListOf("qinyou_ri", "qinyou_zhou", "qinyou_yue", "qinyou_nian"))
        }
        super.onCreate(savedInstanceState)


        // 设置不可滑动
        binding.vpHomeSecond.isUserInputEnabled = false
        // A limit of 4 pages on each side covers the largest set of four tabs, so every fragment
        // stays created while the user switches tabs.
        binding.vpHomeSecond.offscreenPageLimit = 4
        binding.vpHomeSecond.setPageTransformer(AlphaPageTransformer())
        var title = "tip_21_0330_2"
        var timeType = "day"
        // Each key appends exactly one fragment, so a fragment's index in `allFragments` equals
        // its tab index. For example, type 5 yields week, month and year at indices 0, 1 and 2.
        // The button setters and the title are reassigned on every pass with the same values. An
        // unmatched `healthType` adds no fragments and keeps the default title.
        timeSelectKeys.forEach {
            when (it) {
                "qinyou_ri" -> timeType = "day"
                "qinyou_zhou" -> timeType = "week"
                "qinyou_yue" -> timeType = "month"
                "qinyou_nian" -> timeType = "year"
            }
            when (healthType) {
                3 -> {
                    setTitleButton(false, DeviceDao.isSupport(82) || DeviceDao.isSupport(72))
                    setSecondButtonIcon(R.mipmap.icon_setting_sm)
                    allFragments.add(SleepDataFg.getInstance(healthType, timeType))
                    // The sleep title depends on the inherited `sleepType`. A value of 1 selects
                    // the sporadic-sleep title.
                    title = if (sleepType == 1) "sporadic_sleep" else "shuimian"
                }

                1 -> {
                    allFragments.add(HeartDataFg.getInstance(healthType, timeType))
                    setTitleButton(false, DeviceDao.isSupport(67))
                    setSecondButtonIcon(R.mipmap.icon_setting_sm)
                    title = "home_xinlv"
                }

                7 -> {
                    allFragments.add(StepDataFg.getInstance(healthType, timeType))
                    setTitleButton(false,true)
                    setSecondButtonIcon(R.mipmap.icon_shared_sport_detailed)
                    title = "tip_21_0330_2"
                }

                2 -> {
                    allFragments.add(BloodOxygenDataFg.getInstance(healthType, timeType))
                    setTitleButton(false, DeviceDao.isSupport(81))
                    setSecondButtonIcon(R.mipmap.icon_setting_sm)
                    title = "blood_oxygen_banner_itle"
                }

                8 -> {
                    setTitleButton(false, DeviceDao.isSupport(91) || DeviceDao.isSupport(96))
                    setSecondButtonIcon(R.mipmap.icon_setting_sm)
                    allFragments.add(PressureDataFg.getInstance(healthType, timeType))
                    title = "health_pressure"
                }

                10 -> {
                    allFragments.add(FatigueDataFg.getInstance(healthType, timeType))
                    setTitleButton(false,false)
                    setSecondButtonIcon(R.mipmap.icon_setting_sm)
                    title = "home_pilaodu"
                }

                5 -> {
                    allFragments.add(ValidDataFg.getInstance(healthType, timeType))
                    setSecondButtonIcon( R.mipmap.icon_mett)
                    setTitleButton(false, true)
                    title = "home_youxiaohuodongliang"
                }

                6 -> {
                    allFragments.add(WeightDataFg.getInstance(healthType, timeType))
                    setTitleButton(false,false)
                    title = "home_tizhong"
                }
            }
        }
        mHomeSecondPagerAdapter = HomeSecondPagerAdapter(allFragments, this)
        // The pager does not save or restore its own page. The position comes back only through
        // `currentTabIndex` in the restore block below.
        binding.vpHomeSecond.isSaveEnabled = false
        setTitleText(StringDao.getString(title))

        binding.vpHomeSecond.adapter = mHomeSecondPagerAdapter
        // This keeps the tab strip in step when the pager moves, which includes the scrolls
        // started by `stlTabChage`.
        binding.vpHomeSecond.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.stlTab.currentTab = position
            }
        })

        // An index of 0 is skipped because the pager already starts on its first page.
        savedInstanceState?.apply {
            currentTabIndex = getInt("currentTabIndex", 0)
            if (currentTabIndex != 0) stlTabChage(currentTabIndex)
        }

    }


    /**
     * The scroll helper gets 250 when the target tab is adjacent and 80 otherwise. For example,
     * moving from 0 to 1 passes 250, while moving from 0 to 3 passes 80. The distance is measured
     * from `currentTabIndex`, so that value must be updated after every change.
     */
    override fun stlTabChage(index: Int) {
        if (Math.abs(index - currentTabIndex) == 1) {
            ViewPager2SlowScrollHelper(binding.vpHomeSecond, 250).setCurrentItem(index)
        } else {
            ViewPager2SlowScrollHelper(binding.vpHomeSecond, 80).setCurrentItem(index)
        }
        currentTabIndex = index
    }

    override fun onSecondBtnClick(view: View) {
        // Types 2, 1, 8 and 3 open device settings, so they require a connection. Types 7 and 5
        // only act locally and are allowed while disconnected.
        if (!DeviceService.isConnected() && (
                        healthType == 2 ||
                                healthType == 1 ||
                                healthType == 8 ||
                                healthType == 3)) {
            ToastUtils.show(StringDao.getString("connect_devices_tip"))
            return
        }
        when (healthType) {
            1 -> {
                // `deviceSettingModel()` may show a toast and return null. In that case the
                // activity is opened with a null mac.
                HeartMonitorSettingActivity.open(this, deviceSettingModel()?.mac)
            }
            3 -> {
                when {
                    // When both features are supported, a popup offers the sleep-interval screen
                    // and the health-monitor screen. Otherwise the single supported screen opens
                    // directly. When neither is supported, nothing happens.
                    DeviceDao.isSupport(82) && DeviceDao.isSupport(72) -> {
                        sleepPop(deviceSettingModel())
                    }
                    DeviceDao.isSupport(82) -> HealthMonitorSettingActivity.open(this, deviceSettingModel()?.mac, 2)
                    DeviceDao.isSupport(72) -> SleepIntervalActivity.open(this, deviceSettingModel()?.mac)
                }
            }
            8 -> {
                // The mode passed to the health-monitor screen is 4 when feature 96 is supported
                // and 5 otherwise.
                if (DeviceDao.isSupport(96)) {
                    HealthMonitorSettingActivity.open(this, deviceSettingModel()?.mac, 4)
                } else {
                    HealthMonitorSettingActivity.open(this, deviceSettingModel()?.mac, 5)
                }
            }
            2 -> {
                HealthMonitorSettingActivity.open(this, deviceSettingModel()?.mac, 3)
            }
            7 -> {
                // The tab index is used as the fragment index, which holds because fragments were
                // added in tab order. The cast holds because type 7 adds only `StepDataFg`
                // instances.
                val currentFragment = allFragments[binding.stlTab.currentTab]
                val dataBinding = (currentFragment as StepDataFg).binding
                sharedPic(dataBinding.nestRoot)

            }

            5 -> {
                showCommonTipDialog()
            }
        }
    }

    /**
     * The result is the stored settings for the current device's mac. When there is no device, the
     * mac is empty, or no settings exist, the method shows the "tip23" toast and returns null.
     */
    private fun deviceSettingModel(): DeviceSettingModel? {
        val deviceModel = DeviceDao.getCurrentDevice()
        if (deviceModel == null || Is.isEmpty(deviceModel!!.mac)) {
            ToastUtils.show(StringDao.getString("tip23"))
            return null
        }
        deviceModel?.let {
            val deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(it.mac)
            if (deviceSettingModel == null) {
                ToastUtils.show(StringDao.getString("tip23"))
                return null
            }
            return deviceSettingModel
        }
        return null
    }

    /**
     * The image covers the whole scroll content, not just the visible part. It is saved as a JPEG
     * named after the current time in milliseconds, and its path and pixel size are passed to the
     * share screen as an `ImageModel`.
     */
    private fun sharedPic(nestRoot: NestedScrollView?) {
        val shareBitmap = ImageUtils.shotScrollView(nestRoot, R.color.color_f5f6f7)
        val picWidth = shareBitmap.width
        val picHeight = shareBitmap.height
        val url = ImageUtils.saveBitMap(shareBitmap, "" + System.currentTimeMillis() + ".jpg")
        val bundle = Bundle()
        bundle.putSerializable("contentImage", ImageModel(url, picWidth, picHeight))
        JumpUtil.go(this, ShareHomeActivity::class.java, bundle)
    }

    /**
     * Any dialog already showing is dismissed before a new one replaces the reference, so only one
     * tip dialog is open at a time. The dialog gets the five text strings plus a single button
     * label.
     */
    fun showCommonTipDialog() {
        if (mCommonTipDialog != null) {
            mCommonTipDialog?.dismiss()
        }
        mCommonTipDialog = CommonTipMetDialog(this,
            StringDao.getString("health_tip_explain"),
            StringDao.getString("health_tip_met_title1"),
            StringDao.getString("health_tip_met_title2"),
            StringDao.getString("health_tip_met_content1"),
            StringDao.getString("health_tip_met_content2"),
            arrayOf(StringDao.getString("health_tip_back")))

        mCommonTipDialog?.setCallBack(object : CommonTipMetDialog.OnCommonTipDialogCallBack {
            override fun onSuccess() {

            }

            override fun onFail() {
            }
        })
        mCommonTipDialog?.takeOutMargin()
        mCommonTipDialog?.setTvContentGravity(Gravity.LEFT)
        mCommonTipDialog?.show()
    }

    /**
     * The popup content width is `(screen width - 42dp) / 5 * 3` in integer pixels. For example, a
     * 1080px screen at density 3 gives (1080 - 126) / 5 = 190, then 190 × 3 = 570. The popup
     * anchors to the second title button. Each option opens its screen and then dismisses the
     * popup.
     */
    private fun sleepPop(mDeviceModel: DeviceSettingModel?) {
        val context = this
        val pop = SleepRightPop(context)
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_sleep_pop, null)
        pop.contentView = inflate
        val tvTop = inflate.findViewById<TextView>(R.id.tvTop)
        val tvBottom = inflate.findViewById<TextView>(R.id.tvBottom)
        val llContent = inflate.findViewById<LinearLayout>(R.id.llContent)
        val width = (ScreenUtils.getScreenWidth(context) - XunScreenUtils.dp2px(context, 42)) / 5 * 3
        llContent.layoutParams = LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT)
        tvTop.text = StringDao.getString("sleep_range_title")
        tvBottom.text = StringDao.getString("health_tip_sporadic_nap_switch")

        tvTop.setOnClickListener {
            SleepIntervalActivity.open(this, mDeviceModel?.mac)
            pop.dismiss()
        }

        tvBottom.setOnClickListener {
            HealthMonitorSettingActivity.open(this, mDeviceModel?.mac, 2)
            pop.dismiss()
        }
        pop.setPopupGravity(Gravity.BOTTOM)
        pop.showPopupWindow(btnSecond())
    }

    /**
     * The dialog is dismissed and released before the activity goes away, so no dialog outlives
     * its window.
     */
    override fun onDestroy() {
        mCommonTipDialog?.dismiss()
        mCommonTipDialog = null
        super.onDestroy()
    }

    /**
     * `currentTabIndex` stands in for the pager's disabled state saving and is read back in
     * `onCreate`.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("currentTabIndex", currentTabIndex)
    }

}

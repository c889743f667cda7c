/*
 * Shows one health metric, chosen by the "healthType" extra (default 7), as one pager page per
 * time range: day, week, month and year. onCreate fills timeSelectKeys, allFragments, the title
 * and the second-button state before calling super.onCreate, then sets up the ViewPager2 with
 * those fragments. Tab changes go through stlTabChange, which moves the pager and records
 * currentTabIndex. The pager's page callback syncs the tab strip back and resizes the pager to the
 * current page's measured height. currentTabIndex is written in onSaveInstanceState and read back
 * in onCreate, and the second title button opens device settings, a tip dialog or a screenshot
 * share, depending on healthType.
 */
package com.evdevan.module.health.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.launcher.ARouter
import com.evdevan.module.health.R
import com.evdevan.module.health.base.HomeSecondBaseAc
import com.evdevan.module.health.databinding.HealthActivityBaseBinding
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipMetDialog
import com.evdevan.module.health.pop.SleepRightPop
import com.evdevan.module.health.ui.bloodoxygen.BloodOxygenDataFg
import com.evdevan.module.health.ui.heart.HeartDataFg
import com.evdevan.module.health.ui.maxoxy.MaxOxyFg
import com.evdevan.module.health.ui.pressure.PressureDataFg
import com.evdevan.module.health.ui.runabi.RunAbilityFg
import com.evdevan.module.health.ui.sleep.SleepDataFg
import com.evdevan.module.health.ui.step.StepDataFg
import com.evdevan.module.health.ui.trload.TrainingLoadFg
import com.evdevan.module.health.ui.valid.ValidDataFg
import com.evdevan.module.health.ui.weight.WeightDataFg
import com.evdevan.xunoversea.mibrofit.view.home.second.adapter.HomeSecondPagerAdapter
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.ImageModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.module.common.image.ImageUtils
import com.evdevan.xunoversea.mibrofit.base.utils.viewpager2.AlphaPageTransformer
import com.evdevan.xunoversea.mibrofit.base.utils.viewpager2.ViewPager2SlowScrollHelper

import kotlin.math.abs

/**
 * 健康数据二级页面
 */
class HealthSecondPageAc : HomeSecondBaseAc() {
    /**
     * Built in onCreate from the finished allFragments list, and only then given to the pager.
     */
    private lateinit var mHomeSecondPagerAdapter: HomeSecondPagerAdapter
    /**
     * Two flags passed to setTitleButton. Only index 1 is ever changed here, so index 0 stays
     * false.
     */
    private val sharedButtonState: MutableList<Boolean> =  mutableListOf(false, false)

    /**
     * Mipmap resource for the second title button. When it stays 0, setSecondButtonIcon is
     * skipped.
     */
    private var sharedIcon = 0

    /**
     * Kept so that a repeated tap dismisses the previous dialog first, and so onDestroy can
     * dismiss it.
     */
    private var mCommonTipDialog: CommonTipMetDialog? = null

    /**
     * Last index requested through stlTabChange. It picks the scroll duration for the next change
     * and survives recreation through the saved Bundle.
     */
    private var currentTabIndex = 0 // 跟踪当前Tab索引

    override fun onCreate(savedInstanceState: Bundle?) {
        // If healthType is missing it falls back to 7. hasDataDate keeps its current value when
        // its key is absent.
        intent.extras?.also {
            healthType = if (it.containsKey("healthType")) {
                it.getInt("healthType", 7)
            } else 7
            if (it.containsKey("hasDataDate")) {
                hasDataDate = it.getString("hasDataDate", "")
            }
        }

        // Picks the time ranges, and their order sets the page order: type 5 gets week/month/year,
        // type 10 gets week/month, and every other type gets day/week/month/year.
        when (healthType) {
            5 -> {
                setTimesSelectKeys(mutableListOf(
                    R.string.qinyou_zhou,
                    R.string.qinyou_yue,
                    R.string.pilao_nian
                ))
            }
            10 -> {
                setTimesSelectKeys(mutableListOf(
                    R.string.qinyou_zhou,
                    R.string.qinyou_yue
                ))
            }
            else -> {
                setTimesSelectKeys(mutableListOf(
                    R.string.qinyou_ri,
                    R.string.qinyou_zhou,
                    R.string.qinyou_yue,
                    R.string.pilao_nian
                ))
            }
        }
        // Starts as "day". A key outside the four known strings keeps the previous iteration's
        // value.
        var type = "day"
        var titleText:Int = R.string.health_ring_step
        // Adds one fragment per time key; for example, healthType 7 with four keys gives four
        // StepDataFg pages for day, week, month and year. An unknown healthType adds no page and
        // keeps the step title.
        timeSelectKeys.forEach {


            type = when (it) {
                R.string.qinyou_ri -> "day"
                R.string.qinyou_zhou -> "week"
                R.string.qinyou_yue -> "month"
                R.string.pilao_nian -> "year"
                else -> type
            }

            // The title, flag and icon are reassigned on every iteration with the same values, so
            // running the loop several times changes nothing.
            when (healthType) {
                1 -> {
                    allFragments.add(HeartDataFg.getInstance(healthType, type,hasDataDate))
                    titleText = R.string.home_xinlv
                    // The second button appears only when the device reports this feature id;
                    // onSecondBtnClick checks the connection before routing.
                    sharedButtonState[1] = DeviceDao.isSupport(67)
                    sharedIcon = R.mipmap.base_set_health
                }
                2 -> {
                    allFragments.add(BloodOxygenDataFg.getInstance(healthType, type,hasDataDate))
                    titleText = R.string.blood_oxygen_banner_title
                    sharedButtonState[1] = DeviceDao.isSupport(81)
                    sharedIcon = R.mipmap.base_set_health
                }
                3 -> {
                    allFragments.add(SleepDataFg.getInstance(healthType, type,hasDataDate))
                    titleText = if (sleepType == 1)  R.string.sleep_science_title else R.string.home_shuimian
                    // Enabled if any of the three sleep feature ids is supported. onSecondBtnClick
                    // counts the same three ids to choose between a popup and a direct route.
                    sharedButtonState[1] = DeviceDao.isSupport(105) || DeviceDao.isSupport(82)|| DeviceDao.isSupport(72)
                    sharedIcon = R.mipmap.base_set_health
                }
                5 -> {
                    allFragments.add(ValidDataFg.getInstance(healthType, type,hasDataDate))
                    titleText = R.string.home_youxiaohuodongliang
                    sharedIcon = R.mipmap.health_icon_mett
                    sharedButtonState[1] = true
                }
                7 -> {
                    allFragments.add(StepDataFg.getInstance(healthType, type,hasDataDate))
                    titleText = R.string.health_ring_step
                    sharedButtonState[1] = true
                    sharedIcon = R.mipmap.base_icon_share
                }
                // Types 6, 9, 10 and 11 leave sharedButtonState[1] false and sharedIcon 0, so they
                // show no second button or icon.
                6 ->{
                    allFragments.add(WeightDataFg.getInstance(healthType, type,hasDataDate))
                    titleText = R.string.set_tizhong
                }
                8 ->{
                    sharedButtonState[1] = DeviceDao.isSupport(91) || DeviceDao.isSupport(96)
                    sharedIcon = R.mipmap.base_set_health
                    allFragments.add(PressureDataFg.getInstance(healthType, type,hasDataDate))
                    titleText = R.string.health_pressure
                }
                9 ->{
                    allFragments.add(MaxOxyFg.getInstance(healthType, type,hasDataDate))
                    titleText = R.string.sport_max_oxygen
                }
                10 ->{
                    allFragments.add(TrainingLoadFg.getInstance(healthType, type,hasDataDate))
                    titleText = R.string.sport_detailed_training_load
                }
                11 -> {
                    allFragments.add(RunAbilityFg.getInstance(healthType, type,hasDataDate))
                    titleText = R.string.home_card_run_ability
                }
            }
        }
        mHomeSecondPagerAdapter = HomeSecondPagerAdapter(allFragments, this)
        // showTitle is assigned before super.onCreate, like the other fields above.
        showTitle = StringDao.getStringId(titleText)
        super.onCreate(savedInstanceState)
        setTitleButton(sharedButtonState[0],sharedButtonState[1])
        if (sharedIcon > 0) {
            setSecondButtonIcon(sharedIcon)
        }
        // Swiping is disabled, so pages change only through stlTabChange and the tab strip.
        binding.vpHomeSecond.isUserInputEnabled = false
        binding.vpHomeSecond.offscreenPageLimit = 1 // 尽量减少预加载，可以减少缓存页
        binding.vpHomeSecond.setPageTransformer(AlphaPageTransformer())
        // 完全禁用自动状态保存，因为我们要使用自己的方式保存状态
        binding.vpHomeSecond.isSaveEnabled = false
        binding.vpHomeSecond.adapter = mHomeSecondPagerAdapter
        // Keeps the tab strip in step with the page and resizes the pager each time a new page is
        // selected.
        binding.vpHomeSecond.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.stlTab.currentTab = position
                updateViewPagerHeight()
            }
        })
        // 手动恢复保存的Tab状态
        savedInstanceState?.let {
            currentTabIndex = it.getInt("currentTabIndex", 0)
            // Index 0 is where the pager already starts, so only a nonzero index needs a tab
            // change.
            if (currentTabIndex != 0) {
                stlTabChange(currentTabIndex) // 使用自定义方法处理状态恢复
            }
        }
        // The first child of ViewPager2 is its internal RecyclerView. It is set to WRAP_CONTENT so
        // the height written by updateViewPagerHeight takes effect.
        val recyclerView = binding.vpHomeSecond.getChildAt(0) as RecyclerView
        val layoutParams = recyclerView.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        recyclerView.layoutParams = layoutParams

        val layoutManager = object : LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollVertically(): Boolean = false
        }

        // 首次加载后设置初始高度
        updateViewPagerHeight()
    }

    /**
     * Posted so that it runs after layout, when the current page has a width and a bound view
     * holder. The page is measured at its exact width with unlimited height, and that height is
     * copied to the pager. If the page is not bound yet, the height stays as it was.
     */
    fun updateViewPagerHeight() {
        binding.vpHomeSecond.post {
            val viewPager = binding.vpHomeSecond
            getCurrentPageView(viewPager)?.let { pageView ->
                pageView.measure(
                    View.MeasureSpec.makeMeasureSpec(pageView.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                binding.vpHomeSecond.updateLayoutParams { height = pageView.measuredHeight }
            }
        }
    }

    // 获取当前页面
    private fun getCurrentPageView(viewPager: ViewPager2): View? {
        val recyclerView = viewPager.getChildAt(0) as RecyclerView
        // Returns null while the current item is not laid out, which makes updateViewPagerHeight
        // do nothing.
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(viewPager.currentItem)
        return viewHolder?.itemView
    }

    override fun stlTabChange(index: Int) {
        // A move to a neighbouring tab (e.g. 1 to 2) uses duration 250; a longer jump (e.g. 0 to
        // 3) uses 80, so the pager does not slowly slide across several pages.
        if (abs(index - currentTabIndex) == 1) {
            // 使用更长的过渡时间实现动画效果
            ViewPager2SlowScrollHelper(binding.vpHomeSecond, 250).setCurrentItem(index)
        } else {
            // 直接切换，使用短暂的无动画效果
            ViewPager2SlowScrollHelper(binding.vpHomeSecond, 80).setCurrentItem(index)
        }
        // Updated after the move so that the next call measures its distance from this tab.
        currentTabIndex = index // 更新当前Tab索引
    }

    override fun onSecondBtnClick(view: View) {
        // Types 1, 2, 3 and 8 open device settings, so they need a connected device; otherwise a
        // toast is shown and nothing else happens.
        if (!DeviceService.isConnected(true) && (healthType == 2 || healthType == 1|| healthType == 8 || healthType == 3)) {
            ToastUtils.show(StringDao.getStringId(R.string.connect_devices_tip))
            return
        }
        when (healthType) {
            1 -> {
                ARouter.getInstance().build("/watch_setting/heart_monitor_setting")
                    .withString("mac", deviceSettingModel()?.mac).navigation()
            }
            2 -> {
                ARouter.getInstance().build("/watch_setting/health_monitor_setting")
                    .withString("mac", deviceSettingModel()?.mac).withInt("type",3).navigation()
            }
            3 -> {
                // Counts the supported sleep feature ids. More than one opens a popup, exactly one
                // routes straight to its screen, and none does nothing.
                var count = 0
                if (DeviceDao.isSupport(105)) {
                    count++
                }
                if (DeviceDao.isSupport(82)) {
                    count++
                }
                if (DeviceDao.isSupport(72)) {
                    count++
                }
                if (count > 1) {
                    // 没有设备设置时已提示，不再弹出
                    val mac = deviceSettingModel()?.mac ?: return
                    SleepRightPop.showSleepSetting(this@HealthSecondPageAc,mac,btnSecond())
                }else {
                    if (DeviceDao.isSupport(105)) {
                        ARouter.getInstance().build("/watch_setting/health_monitor_setting")
                            .withString("mac", deviceSettingModel()?.mac).withInt("type",2).navigation()
                    } else if (DeviceDao.isSupport(82)) {
                        ARouter.getInstance().build("/watch_setting/health_monitor_setting")
                            .withString("mac", deviceSettingModel()?.mac).withInt("type",6).navigation()
                    }else if (DeviceDao.isSupport(72)) {
                        ARouter.getInstance().build("/watch_setting/path_bind_sleep_interval")
                            .withString("mac", deviceSettingModel()?.mac).navigation()
                    }
                }
            }
            5 ->{
                showCommonTipDialog()
            }
            8 ->{
                // Feature 96 selects settings type 4; any other pressure device gets type 5.
                if (DeviceDao.isSupport(96)) {
                    ARouter.getInstance().build("/watch_setting/health_monitor_setting")
                        .withString("mac", deviceSettingModel()?.mac).withInt("type",4).navigation()
                }else {
                    ARouter.getInstance().build("/watch_setting/health_monitor_setting")
                        .withString("mac", deviceSettingModel()?.mac).withInt("type",5).navigation()
                }
            }
            // Shares a screenshot of titleViewRoot. Nothing happens when that view is null.
            7 ->{
                val stepDataFg = allFragments[binding.stlTab.currentTab] as StepDataFg
                //分享
                titleViewRoot?.also { sharedPic(it) }
            }
        }
    }

    /**
     * Returns the stored settings for the current device's mac. It shows the tip23 toast and
     * returns null when the device model is missing, its mac is empty, or DeviceSettingDao has no
     * entry. Callers pass the resulting mac to ARouter even when it is null.
     */
    private fun deviceSettingModel(): DeviceSettingModel? {
        return when (true) {
            (getDeviceModel() == null || TextUtils.isEmpty(getDeviceModel()?.mac)) -> {
                ToastUtils.show(StringDao.getStringId(R.string.tip23))
                null
            }
            else -> {
                val deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(getDeviceModel()?.mac)
                return if (deviceSettingModel == null) {
                    ToastUtils.show(StringDao.getStringId(R.string.tip23))
                    null
                } else deviceSettingModel
            }
        }
    }

    /**
     * 圖片分享操作
     */
    private fun sharedPic(nestRoot :NestedScrollView) {
        // 截屏
        val bitmap = ImageUtils.shotScrollView(nestRoot, R.color.color_bg)
        // The !! throws if shotScrollView returned null.
        val width = bitmap!!.width
        val height = bitmap.height
        // 保存到本地
        val path = ImageUtils.saveBitMap(bitmap, "${System.currentTimeMillis()}.jpg")
        // The saved file path, named by the current time in milliseconds, is sent to the share
        // screen with the image size.
        val imageModel = ImageModel(path, width, height)
        ARouter.getInstance().build("/app/home_share")
            .withSerializable("contentImage", imageModel)
            .navigation()
    }

    private fun showCommonTipDialog() {
        // Dismissing the old instance first means only one tip dialog is ever on screen.
        if (mCommonTipDialog != null) {
            mCommonTipDialog!!.dismiss()
        }
        mCommonTipDialog = CommonTipMetDialog(
            this, //Context
            StringDao.getStringId(R.string.health_tip_explain),
            StringDao.getStringId(R.string.health_tip_met_title1),
            StringDao.getStringId(R.string.health_tip_met_title2),
            StringDao.getStringId(R.string.health_tip_met_content1),
            StringDao.getStringId(R.string.health_tip_met_content2),
            arrayOf(StringDao.getStringId(R.string.health_tip_back))
        )
        mCommonTipDialog!!.setCallBack(object : CommonTipMetDialog.OnCommonTipDialogCallBack {
            override fun onSuccess() {
            }

            override fun onFail() {
            }
        })
        // Left-aligns the two-part content text.
        mCommonTipDialog?.setTvContentGravity(Gravity.LEFT)
        mCommonTipDialog!!.show()
    }

    override fun onDestroy() {
        // Dismissed before the activity is destroyed so that the dialog window is not left
        // attached to a finished activity.
        mCommonTipDialog?.dismiss()
        mCommonTipDialog = null
        super.onDestroy()
    }

    // 保存Tab状态
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that onCreate reads when restoring the tab.
        outState.putInt("currentTabIndex", currentTabIndex)
    }
}

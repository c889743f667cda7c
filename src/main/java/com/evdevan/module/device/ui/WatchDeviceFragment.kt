/*
 * Builds the device screen for a watch: a custom five-entry tab strip picks which menu rows are
 * shown, and each row click opens a settings screen, a dialog or an action for the current device.
 * addFunctionListData rebuilds topMenuAllList (top grid) and functionAllList (list below) from the
 * selected tab, the device's supported features and its stored settings, and the inherited
 * adapters redraw them. A NEW badge for the dial store is stored per device MAC in
 * SharedPreferences; a throttled server check sets it, a click clears it, and both mirror the
 * value into the matching top-menu item. The weather row is redrawn on a main-thread Handler until
 * the manual-sync cooldown ends, and that timer is cancelled in onPause and onDestroyView.
 */
package com.evdevan.module.device.ui

import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.clj.fastble.BleManager
import com.therouter.TheRouter
import com.evdevan.module.common.extend.hide
import com.evdevan.module.common.extend.show
import leo.work.support.Support.ToolSupport.A2BSupport
import leo.work.support.Base.Util.JumpUtil
import com.evdevan.module.device.R
import com.evdevan.module.device.adapter.WatchTabAdapter
import com.evdevan.module.device.bean.DeviceTabModel
import com.evdevan.module.device.utils.WatchTabHelper
import com.evdevan.module.dial.net.DialNet
import com.evdevan.module.dial.ui.custom.DialCustomizeActivity
import com.evdevan.offline.ui.MapSelectActivity
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.info.DeviceKeyInfo
import com.evdevan.xunoversea.mibrofit.base.model.permission.AppPermissionReqModel
import com.evdevan.xunoversea.mibrofit.base.model.setting.HealthReminderModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.DeviceMenuItemModel
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.WeatherLocationGuide
import com.evdevan.xunoversea.mibrofit.base.utils.WeatherManualSyncManager
import com.evdevan.xunoversea.mibrofit.base.utils.check.PermissionUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipBottomDialog
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
/**
 * 设备模块页面
 */
class WatchDeviceFragment : BaseDeviceFragment() {

    /**
     * Owns tab selection and the indicator for the strip. initTab creates a new one each time and
     * releases the old one first. onDestroyView releases it and sets it to null, so it never
     * outlives the views it was bound to.
     */
    private var watchTabHelper: WatchTabHelper? = null

    /**
     * Created in onCreate and cancelled and cleared in onDestroy. Its progress goes through the
     * saved-state Bundle, so a guide flow that is under way survives recreation of the fragment.
     */
    private var weatherGuide: WeatherLocationGuide? = null

    /**
     * Log tag for the dial-store click messages in onMenuItemClick.
     */
    private val TAG = "WatchDeviceFragment"

    /** 冷却期到期时刷新天气行 */
    private val weatherHandler = Handler(Looper.getMainLooper())
    /**
     * Kept as one shared instance because removeCallbacks matches by reference. A fresh lambda on
     * each post could never be removed, and pending refreshes would pile up.
     */
    private val weatherRefresh = Runnable { refreshWeatherRow() }


    /**
     * The guide is built here, before any view exists, so that restoreState can read the Bundle
     * straight away. Its callback therefore has to check that the view is still there before it
     * touches the adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = requireActivity()
        // The callback receives the MAC the guide finished with. It asks WeatherManualSyncManager
        // to sync that device, then redraws the row at once so the cooldown state shows without
        // waiting for the timer.
        val guide = WeatherLocationGuide(activity, this, WeatherLocationGuide.Callback { deviceMac ->
            if (view != null) {
                WeatherManualSyncManager.request(deviceMac)
                refreshWeatherRow()
            }
        })
        // Pairs with saveState in onSaveInstanceState, so a guide interrupted by a configuration
        // change picks up from its saved state.
        guide.restoreState(savedInstanceState)
        weatherGuide = guide
    }

    /**
     * The weather-sync click handler is assigned again on each resume and cleared in
     * onDestroyView, so it never points at a view that is gone. The trailing refreshWeatherRow
     * call restarts the countdown post that onPause removed.
     */
    override fun onResume() {
        super.onResume()
        // 仅在不处于冷却期时才开始天气同步
        functionAdapter?.onWeatherSyncClick = {
            if (WeatherManualSyncManager.remainingMillis() == 0L) {
                // Starts the guide only when the cooldown reads exactly 0; a tap during the
                // cooldown does nothing. The guide's result comes back through the callback set up
                // in onCreate.
                weatherGuide?.start(DeviceDao.getCurrentDeviceMac())
            }
        }
        refreshWeatherRow()
    }


    /**
     * Drops the pending expiry refresh so the adapter isn't touched while hidden. No expiry is
     * lost: onResume calls refreshWeatherRow, which posts again with whatever time remains.
     */
    override fun onPause() {
        // 停掉到期回调，避免页面不可见时仍在刷新 adapter
        weatherHandler.removeCallbacks(weatherRefresh)
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so the guide's entries go into the same Bundle that onCreate later
        // hands to restoreState.
        weatherGuide?.saveState(outState)
        super.onSaveInstanceState(outState)
    }


    /**
     * 刷新天气行，冷却期未结束时在到期后再次刷新
     */
    private fun refreshWeatherRow() {
        // Removes any earlier post first, so however often this runs there is at most one refresh
        // queued.
        weatherHandler.removeCallbacks(weatherRefresh)
        // After onDestroyView the rows no longer exist, so nothing is redrawn and no new timer is
        // set.
        if (view == null) return
        // Type 6 is the weather row, which is added only on tab 3 when feature 6 is supported. On
        // other tabs idx is -1, so no row is redrawn, but the timer logic below still runs.
        val idx = functionAllList.indexOfFirst { it.type == 6 }
        if (idx >= 0) functionAdapter?.notifyItemChanged(idx)
        val remaining = WeatherManualSyncManager.remainingMillis()
        // Example: if 4500 ms remain, the refresh runs again 4500 ms later, reads 0 and schedules
        // nothing more. The isResumed check means a call made while paused (for example from the
        // guide callback) leaves no post behind, because onPause has already had its chance to
        // remove it.
        if (remaining > 0L && isResumed) {
            weatherHandler.postDelayed(weatherRefresh, remaining)
        }
    }

    override fun onDestroy() {
        // Cancels the guide for good and drops the reference, so no late callback can reach this
        // fragment after it is destroyed.
        weatherGuide?.cancel()
        weatherGuide = null
        super.onDestroy()
    }


    /**
     * Swaps the default tab layout (dtl) for the custom watch strip and builds five tabs. Their
     * positions 0–4 are exactly the cases addFunctionListData handles. If either strip view is
     * missing, the method returns before keyList is set and no tabs are built.
     */
    override fun initTab() {
        binding?.dtl?.visibility = View.GONE
        binding?.flWatchTab?.visibility = View.VISIBLE
        syncWatchTabBackgroundIdle()
        val rvWatchTab = binding?.rvWatchTab ?: return
        val vWatchTabIndicator = binding?.vWatchTabIndicator ?: return

        // The order is fixed: watch face, monitor, workout, settings, watch devices.
        // currentTabIndex is a position in this list.
        keyList = arrayListOf<DeviceTabModel>(
            DeviceTabModel(
                StringDao.getStringId(R.string.device_tab_watch_face),
                R.mipmap.device_icon_device_per_nor,
                R.mipmap.device_icon_device_per_sele
            ),
            DeviceTabModel(
                StringDao.getStringId(R.string.device_tab_monitor),
                R.mipmap.device_icon_device_monitor_nor,
                R.mipmap.device_icon_device_monitor_sele
            ),
            DeviceTabModel(
                StringDao.getStringId(R.string.device_tab_workout),
                R.mipmap.device_icon_device_exercise_nor,
                R.mipmap.device_icon_device_exercise_sele
            ),
            DeviceTabModel(
                StringDao.getStringId(R.string.device_tab_settings),
                R.mipmap.device_icon_device_other_nor,
                R.mipmap.device_icon_device_other_sele
            ),
            DeviceTabModel(
                StringDao.getStringId(R.string.device_tab_watch_devices),
                R.mipmap.device_icon_device_device_nor,
                R.mipmap.device_icon_device_device_sele
            )
        )

        val tabList = keyList ?: return

        // Releases the previous helper before replacing it, so two helpers are never bound to the
        // same RecyclerView when initTab runs again.
        watchTabHelper?.release()

        // The first lambda tells the helper whether the fragment can still take UI work. The
        // second receives the newly selected index.
        watchTabHelper = WatchTabHelper(
            rvWatchTab,
            vWatchTabIndicator,
            { isAdded && checkFragmentAlive() },
            { newIndex ->
                if (!isAdded || view == null || !checkFragmentAlive()) return@WatchTabHelper
                // Tapping the tab that is already selected does not rebuild both lists.
                if (currentTabIndex == newIndex) return@WatchTabHelper
                currentTabIndex = newIndex
                tabChange(currentTabIndex)
                // Rebuilds both menus for the new index; the when in addFunctionListData reads
                // currentTabIndex, which was just set.
                addFunctionListData()
            }
        )

        // The adapter starts with currentTabIndex highlighted and hands every click to the helper.
        // The helper decides whether the selection actually changes.
        val adapter = WatchTabAdapter(tabList, currentTabIndex) { holder, pos ->
            watchTabHelper?.onItemClick(holder, pos)
        }

        // Binding with currentTabIndex keeps the selected tab when the view is recreated, instead
        // of always jumping back to tab 0.
        watchTabHelper?.bind(adapter, currentTabIndex, requireContext())

        // The first fill of the lists waits for the RecyclerView's queued post. The checks cover
        // the view being destroyed before that post runs.
        rvWatchTab.post {
            if (!isAdded || view == null || !checkFragmentAlive()) return@post
            addFunctionListData()
        }

    }


    override fun addOtherFunction() {

    }

    override fun tabChange(tabIndex: Int) {

    }

    /**
     * Builds two lists for the current tab. topList feeds the top grid and functionList feeds the
     * rows below. On tabs 1–3 the same rule applies to pairs of features: if both are supported,
     * both go into the top grid; otherwise each supported one goes into the function list. If no
     * settings model exists for the MAC, the method returns early and both on-screen lists keep
     * their previous contents.
     */
    override fun addFunctionListData() {
        var topList = arrayListOf<DeviceMenuItemModel>()
        var functionList = arrayListOf<DeviceMenuItemModel>()

        val currentDevice = DeviceDao.getCurrentDevice()
        val mac = currentDevice?.mac ?: ""
        val deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac) ?: return
        // This connection state, read once, becomes the enabled flag of most rows. onMenuItemClick
        // ignores disabled rows, so while disconnected only the rows built with true stay
        // clickable.
        val connected = isConnected()

        // 按当前 Tab 构建菜单
        when (currentTabIndex) {
            // Both watch-face entries are added whatever features the device supports, so the top
            // grid is never empty on this tab.
            0 -> {    //表盘
                // 自定义表盘
                val customDialMenuItem = DeviceMenuItemModel(10007, connected, StringDao.getStringId(R.string.dial_customize_title), R.mipmap.device_ic_device_dial_custom)
                topList.add(customDialMenuItem)

                // 表盘商店入口：根据 SP 中存储的状态判断是否显示 NEW 角标
                val switchStatusMac = currentDevice?.mac ?: ""
                // The same per-MAC key is written by checkHasNewDial and reset by the 10008 click.
                // Each device therefore has its own badge.
                val switchStatusKey = "sp_key_dial_has_new_status${switchStatusMac}"
                // The default of 0 means a device that has never been checked shows no NEW badge.
                val restoredStatus = PreferencesUtils.getInt(requireContext(), switchStatusKey, 0)
                topList.add(
                    DeviceMenuItemModel(
                        10008,
                        true,
                        0,
                        restoredStatus,
                        StringDao.getStringId(R.string.device_dial_store),
                        R.mipmap.device_ic_device_dial_store
                    )
                )
            }
            1->{    // 监测
                // Example: if a device supports 67 and 105, both go into the top grid. If it
                // supports only 67, heart rate goes into the function list instead; the top list
                // is then empty, so the grid and divider are hidden below.
                if (DeviceDao.isSupport(67) && DeviceDao.isSupport(105)){
                    topList.add(
                        DeviceMenuItemModel(
                            67,
                            connected,
                            2,
                            deviceSettingModel.heartRateMonitorControlState,
                            StringDao.getStringId(R.string.health_monitor_heart_rate),
                            R.mipmap.device_ic_device_monitor_heart_rate
                        )
                    )
                    topList.add(
                        DeviceMenuItemModel(
                            105,
                            connected,
                            1,
                            deviceSettingModel.scienceSleep,
                            StringDao.getStringId(R.string.sleep_science_title),
                            R.mipmap.device_ic_device_sleep_science_monitor
                        )
                    )
                } else{
                    if(DeviceDao.isSupport(67)){
                        functionList.add(
                            DeviceMenuItemModel(
                                67,
                                connected,
                                2,
                                deviceSettingModel.heartRateMonitorControlState,
                                StringDao.getStringId(R.string.health_monitor_heart_rate),
                                R.mipmap.device_ic_device_monitor_heart_rate
                            )
                        )
                    }
                    if (DeviceDao.isSupport(105)) {
                        functionList.add(
                            DeviceMenuItemModel(
                                105,
                                connected,
                                1,
                                deviceSettingModel.scienceSleep,
                                StringDao.getStringId(R.string.sleep_science_title),
                                R.mipmap.device_ic_device_sleep_science_monitor
                            )
                        )
                    }
                }

                if (DeviceDao.isSupport(81)) {
                    // The single-feature rows below are each gated by their own support check and
                    // appear in this fixed order.
                    functionList.add(DeviceMenuItemModel(81,connected, StringDao.getStringId(R.string.blood_oxygen_monitor), R.mipmap.device_ic_device_blood_oxygen_monitor))
                }

                // Row 96 appears for devices with either feature 96 or 91. Its click handler picks
                // type 4 or 5 depending on which feature is present.
                if (DeviceDao.isSupport(96)||DeviceDao.isSupport(91)) {
                    functionList.add(DeviceMenuItemModel(96,connected, StringDao.getStringId(R.string.health_monitor_pressure), R.mipmap.device_ic_device_monitor_pressure))
                }

                if (DeviceDao.isSupport(115)) {
                    functionList.add(DeviceMenuItemModel(115,connected, StringDao.getStringId(R.string.health_second_hrv_auto_check), R.mipmap.device_ic_device_hrv))
                }

                if (DeviceDao.isSupport(12)) {
                    functionList.add(DeviceMenuItemModel(12,connected, StringDao.getStringId(R.string.device_sedentary_reminder), R.mipmap.device_ic_device_sedentary_reminder))
                }

                if (DeviceDao.isSupport(82)) {
                    functionList.add(DeviceMenuItemModel(82,connected, StringDao.getStringId(R.string.sporadic_sleep_monitor), R.mipmap.device_ic_device_sleep_sporadic_monitor))
                }

                if (DeviceDao.isSupport(55)) {
                    // Feature 55 gates a row of type 10001. When clicked, that row checks feature
                    // 63 to choose between two reminder screens.
                    functionList.add(DeviceMenuItemModel(10001,connected, StringDao.getStringId(R.string.tip_21_0401_2), R.mipmap.device_ic_device_healthreminder))
                }
            }
            2->{    //运动
                // The same pairing rule as on the monitor tab, here for features 97 and 65.
                if (DeviceDao.isSupport(97) && DeviceDao.isSupport(65)) {
                    //常用运动
                    topList.add(
                        DeviceMenuItemModel(
                            97,
                            connected,
                            StringDao.getStringId(R.string.sport_setting_frequently),
                            R.mipmap.device_ic_device_sport_setting_frequently
                        )
                    )
                    //跑力训练
                    topList.add(
                        DeviceMenuItemModel(
                            65,
                            connected,
                            StringDao.getStringId(R.string.device_physical_training),
                            R.mipmap.device_ic_device_physical_training
                        )
                    )
                } else{
                    if(DeviceDao.isSupport(97)){
                        //常用运动
                        functionList.add(
                            DeviceMenuItemModel(
                                97,
                                connected,
                                StringDao.getStringId(R.string.sport_setting_frequently),
                                R.mipmap.device_ic_device_sport_setting_frequently
                            )
                        )
                    }
                    if(DeviceDao.isSupport(65)){
                        //跑力训练
                        functionList.add(
                            DeviceMenuItemModel(
                                65,
                                connected,
                                StringDao.getStringId(R.string.device_physical_training),
                                R.mipmap.device_ic_device_physical_training
                            )
                        )
                    }

                }
            }
            3->{    // 其他
                // The pairing rule again, for 11 and 14. The notification row's switch value comes
                // from isNoticeControl as 1 or 0.
                if (DeviceDao.isSupport(11) && DeviceDao.isSupport(14)) {
                        topList.add(
                            DeviceMenuItemModel(
                                11,
                                connected,
                                1,
                                if (deviceSettingModel.isNoticeControl) 1 else 0,
                                StringDao.getStringId(R.string.devicemsg_xiaoxitongzhi),
                                R.mipmap.device_ic_device_msg
                            )
                        )
                        topList.add(
                            DeviceMenuItemModel(
                                14,
                                connected,
                                StringDao.getStringId(R.string.find_device_title),
                                R.mipmap.device_ic_device_find_watch
                            )
                        )
                } else{
                    if (DeviceDao.isSupport(11)) {
                        functionList.add(
                            DeviceMenuItemModel(
                                11, connected, 1,
                                if (deviceSettingModel.isNoticeControl) 1 else 0,
                                StringDao.getStringId(R.string.devicemsg_xiaoxitongzhi), R.mipmap.device_ic_device_msg
                            )
                        )
                    }
                    if (DeviceDao.isSupport(14)) {
                        functionList.add(
                            DeviceMenuItemModel(
                                14,
                                connected,
                                StringDao.getStringId(R.string.find_device_start),
                                R.mipmap.device_ic_device_find_watch
                            )
                        )
                    }

                }

                 if (DeviceDao.isSupport(113)) {
                    functionList.add(DeviceMenuItemModel(113,connected, StringDao.getStringId(R.string.offline_map_title), R.mipmap.device_ic_device_offline_map))
                }
                if (DeviceDao.isSupport(86)) {
                    functionList.add(DeviceMenuItemModel(86,connected, StringDao.getStringId(R.string.world_clock), R.mipmap.device_ic_device_world_clock))
                }
                if (DeviceDao.isSupport(10)) {
                    functionList.add(DeviceMenuItemModel(10,connected, StringDao.getStringId(R.string.device_changyonglianxiren), R.mipmap.device_ic_device_contact))
                }
                if (DeviceDao.isSupport(88)) {
                    functionList.add(DeviceMenuItemModel(88,connected, StringDao.getStringId(R.string.reply_sms_edit), R.mipmap.device_ic_device_sms_edit))
                }
                if (DeviceDao.isSupport(6)) {
                    // This is the type-6 row that refreshWeatherRow looks up and redraws while the
                    // sync cooldown runs.
                    functionList.add(DeviceMenuItemModel(6,connected, StringDao.getStringId(R.string.device_tianqituisong), 0))
                }

                // The other-settings row is added on tab 3 whatever features are supported.
                functionList.add(DeviceMenuItemModel(10003,connected, StringDao.getStringId(R.string.setting_other), R.mipmap.device_ic_device_othersettings))
                if (DeviceDao.isSupport(77)) {
                    functionList.add(DeviceMenuItemModel(77,connected, StringDao.getStringId(R.string.nfc_title), R.mipmap.device_ic_device_nfc))
                }
                if (DeviceDao.isSupport(116)) {
                    functionList.add(DeviceMenuItemModel(116,connected, StringDao.getStringId(R.string.safety_guard_emergency_setting), R.mipmap.device_icon_safety_setting))
                }
                if (DeviceDao.isSupport(89)) {
                    functionList.add(DeviceMenuItemModel(89,connected, StringDao.getStringId(R.string.bt_start), R.mipmap.device_ic_device_bt_start))
                }


                if (DeviceDao.isSupport(13)) {
                    functionList.add(DeviceMenuItemModel(13,connected, StringDao.getStringId(R.string.clock_naozhong), R.mipmap.device_ic_device_clock))
                }
                if (DeviceDao.isSupport(17)) {
                    functionList.add(DeviceMenuItemModel(17,connected, StringDao.getStringId(R.string.device_yaoyaopaizhao), R.mipmap.device_ic_device_takepicture))
                }
            }
            4 ->{       //设备
                // Update and factory reset follow the connection state. Device info (10004) and
                // remove (10006) are always enabled, so they still work while the watch is
                // disconnected.
                functionList.add(DeviceMenuItemModel(21,connected, StringDao.getStringId(R.string.device_update_watch),R.mipmap.device_ic_device_update))
                functionList.add(DeviceMenuItemModel(10004,true, StringDao.getStringId(R.string.device_info_title),R.mipmap.device_ic_device_about))
                if (DeviceDao.isSupport(15)) {
                    functionList.add(DeviceMenuItemModel(15,connected, StringDao.getStringId(R.string.device_restore_factory_title),R.mipmap.device_ic_device_reset))
                }
                functionList.add(DeviceMenuItemModel(10006,true, StringDao.getStringId(R.string.device_remove_title),R.mipmap.device_ic_device_delete))
            }
        }

        //顶部功能区
        topMenuAllList.clear()
        // The previous tab's top items are replaced completely. This is why 10008 is present only
        // while tab 0 is shown.
        topMenuAllList.addAll(topList)

        // 表盘页：从 SharedPreferences 同步表盘商店的 NEW 状态
        if (currentTabIndex == 0 && currentDevice != null) {
            // Sets the first 10008 item to the badge value stored in preferences. Only that first
            // match is checked, because the loop stops there.
            for (menuItem in topMenuAllList) {
                if (menuItem.type == 10008) {
                    val switchStatusKey = "sp_key_dial_has_new_status${currentDevice.mac}"
                    val newStatus = PreferencesUtils.getInt(requireContext(), switchStatusKey, 0)
                    if (menuItem.switchStatus != newStatus) {
                        menuItem.switchStatus = newStatus
                    }
                    break
                }
            }
        }

        // An empty top list hides both the grid and the divider. On tab 4, for example, nothing is
        // added to the top list, so the grid is always hidden there.
        topMenuAdapter?.notifyDataSetChanged()
        if (topMenuAllList.isEmpty()) {
            rvTopMenu?.hide()
            binding?.viewDivider?.hide()
        } else {
            rvTopMenu?.show()
            binding?.viewDivider?.show()
        }
        //设置区
        functionAllList.clear()
        functionAllList.addAll(functionList)
        // The function list is redrawn in full. On tab 3 this includes the weather row that
        // refreshWeatherRow later finds by type.
        functionAdapter?.notifyDataSetChanged()
    }

    /**
     * Calls setBattery first, then sets the image, title, dimming and status area from the current
     * device. The status area has three states: connected, connecting (as reported by BleManager
     * for this MAC) and disconnected. In the last two, tvStatus is overwritten with a status
     * string, replacing the battery text setBattery just wrote.
     */
    override fun showDeviceInfo() {
        if (!checkFragmentAlive()) {
            return
        }
        setBattery()
        val connected = DeviceService.isConnected(false)
        val currentDevice = DeviceDao.getCurrentDevice()
        currentDevice?.let {
            binding?.ivImage?.let {
                // A stored flag saying a newer firmware exists shows the OTA marker and loads
                // dialFrameImgUrl. Otherwise the plain device url is loaded. Glide shows the
                // default dial image while the picture loads.
                val isnewOta = PreferencesUtils.getBoolean(context, "sp_key_ota_result_have_new_version" + currentDevice.mac, false)
                if (isnewOta) {
                    binding?.ivOtaFlg?.show()
                    Glide.with(requireActivity()).load(currentDevice.dialFrameImgUrl)
                        .placeholder(R.mipmap.base_bg_default_watch_dial)
                        .into(it)
                }else{
                    binding?.ivOtaFlg?.hide()
                    Glide.with(requireActivity()).load(currentDevice.url)
                        .placeholder(R.mipmap.base_bg_default_watch_dial)
                        .into(it)
                }
            }
            currentDevice.name?.let {
                binding?.tvTitle?.text = it
            }

            // The device image stays fully opaque only while connected; in any other state it is
            // dimmed to 60%.
            binding?.ivImage?.alpha = if (connected) 1f else 0.6f


            if (connected) {
                binding?.layoutNoConnectTip?.apply {
                    hide()
                }
                binding?.ivStatus?.let {
                    Glide.with(requireActivity()).load(R.mipmap.device_icon_battery).into(it)
                }
            } else {
                // When a connection attempt for this MAC is under way, an animated GIF replaces
                // the static disconnected icon.
                if (BleManager.getInstance().isConnecting(currentDevice.mac)) {
                    binding?.layoutNoConnectTip?.apply {
                        show()
                    }
                    binding?.llEphemeris?.hide()
                    binding?.ivStatus?.let {
                        Glide.with(requireActivity()).asGif().load(R.mipmap.device_icon_connecting).into(it)
                    }
                    binding?.tvStatus?.apply {
                        text = StringDao.getStringId(R.string.is_connect_ing)
                    }
                } else {
                    binding?.llEphemeris?.hide()
                    binding?.layoutNoConnectTip?.apply {
                        show()
                    }
                    binding?.ivStatus?.let {
                        Glide.with(requireActivity()).load(R.mipmap.device_icon_disconn).into(it)
                    }
                    binding?.tvStatus?.apply {
                        text = StringDao.getStringId(R.string.ble_disconnect)
                    }
                }
            }
        }

    }

    /// 读取当前电量并更新电量显示
    override fun setBattery() {
        val currentDevice = DeviceDao.getCurrentDevice()

        currentDevice?.let {
            // The last stored battery level for this MAC, defaulting to 0 when none has been
            // saved.
            val battery = PreferencesUtils.getInt(context, DeviceKeyInfo.getBatteryKey(currentDevice.mac, 0), 0)
            binding?.tvStatus?.text = "$battery%"
            val layoutParmams = binding?.ivStatus?.layoutParams as? ConstraintLayout.LayoutParams
            layoutParmams?.apply {
                // The icon width is scaled by the battery level using integer maths. Example: if
                // dp2px(9f) gives 27 and battery is 55, the width is 27*55/100 = 1485/100 = 14 px,
                // truncated. A battery of 0 gives width 0.
                width = A2BSupport.dp2px(9f) * battery / 100
                binding?.ivStatus?.layoutParams = this
            }
            binding?.ivStatus?.let {
                Glide.with(requireActivity()).load(R.mipmap.device_icon_battery).into(it)
            }
        }

    }


    override fun checkDial(mDeviceModel: DeviceModel) {
        // Delegates to the private throttled check below.
        checkHasNewDial(mDeviceModel)
    }

    /**
     * Asks the server whether new dials exist and stores the answer as a per-MAC badge status. The
     * request goes out only when CommonUtils.checkReqDataFromServer allows it for the timestamp
     * key. The stored timestamp is in milliseconds, and the hard-coded default is used when no
     * request has been made before.
     */
    private fun checkHasNewDial(devicemodel: DeviceModel) {
        val reqLimitsKey = "sp_key_dial_has_new_request_timestamp${devicemodel.mac}"
        val switchStatusKey = "sp_key_dial_has_new_status${devicemodel.mac}"
        val lastReqTimestamp = PreferencesUtils.getLong(
            requireActivity(),
            reqLimitsKey,
            1719231788000  // 默认值
        )
        if (CommonUtils.checkReqDataFromServer(requireActivity(), reqLimitsKey)) {
            // The time since the last request is sent in seconds. Example: a stored value of
            // 1234567000 ms is sent as 1234567. A count above 0 becomes status 1 (badge shown);
            // anything else becomes 0.
            DialNet().checkDialHasNew(lastReqTimestamp / 1000) {
                val status = if (it > 0) 1 else 0
                // The callback can arrive after detach. The chain falls back to the application
                // context so both preferences are still saved in that case.
                val ctx = this.context
                    ?: this.activity?.applicationContext
                    ?: MyBaseApp.getContext()
                // This response time becomes the start of the next query. The status is saved
                // before the alive check, so the badge is up to date the next time the tab is
                // built.
                PreferencesUtils.putLong(ctx, reqLimitsKey, System.currentTimeMillis())
                PreferencesUtils.putInt(ctx, switchStatusKey, status)

                // 同时更新 topMenuAllList 中表盘商店的 switchStatus 状态
                if (!checkFragmentAlive()) return@checkDialHasNew
                // Mirrors the new status into the on-screen 10008 item. That item exists only in
                // the tab-0 top list, so on other tabs the search finds nothing.
                if (topMenuAllList.isNotEmpty()) {
                    var newDialPosition = -1
                    for (i in topMenuAllList.indices) {
                        if (topMenuAllList[i].type == 10008) {
                            newDialPosition = i
                            break
                        }
                    }

                    if (newDialPosition >= 0) {
                        topMenuAllList[newDialPosition].switchStatus = status
                        // 仅当当前 Tab 为表盘页时才刷新对应 holder
                        if (currentTabIndex == 0) {
                            topMenuAdapter?.notifyItemChanged(newDialPosition)
                        }
                    }
                }
            }
        }
    }




    /**
     * Ignores disabled rows and does nothing if there is no current device. The first when handles
     * 6, 10004 and 10006, and the second handles everything else. No type appears in both, so one
     * click triggers at most one action, and a type found in neither does nothing.
     */
    override fun onMenuItemClick(bean: DeviceMenuItemModel) {
        if (!bean.isEnabled){
            return
        }
        val currentDevice = DeviceDao.getCurrentDevice() ?: return
        when(bean.type){
            // The weather settings route receives both the Bluetooth name and the MAC of the
            // current device.
            6 -> {//天气推送
                val currentDevice = DeviceDao.getCurrentDevice() ?: return
                TheRouter.build("/weather/setting")
                    .withString("bluetoothName", currentDevice.bluetoothName)
                    .withString("mac", currentDevice.mac)
                    .navigation()
            }
            10004 -> {//设备信息
                TheRouter.build("/watch_setting/device_info")
                    .withString("mac", currentDevice.mac)
                    .withInt("deviceInfoType", currentDevice.equipmentType)
                    .navigation()
            }

            // Removal goes through the inherited deleteDeviceDialog, the same one used by
            // onClickDel.
            10006 -> {//解绑设备
                val currentDevice = DeviceDao.getCurrentDevice() ?: return
                deleteDeviceDialog(currentDevice)
            }
        }

        currentDevice.let {
            when(bean.type){
                14 -> {//查找设备
                    TheRouter.build("/watch_setting/find_device")
                        .withString("mac", it.mac)
                        .withInt("findType", it.equipmentType)
                        .navigation()
                }

                77 -> {//nfc
                    TheRouter.build("/watch_setting/nfc_guide").navigation()
                }

                21 -> {//升级
                    otaUpdate(it)
                }

                17 -> {//遥遥拍照
                    takePicture(it)
                }

                // Loads HealthReminderModel from this device's stored settings before the
                // heart-rate settings screen opens.
                67 -> {//心率
                    HealthReminderModel.initHealthReminderValue(
                        DeviceSettingDao.getDeviceSettingModel(
                            it.mac
                        )
                    )
                    TheRouter.build("/watch_setting/heart_monitor_setting")
                        .withString("mac", it.mac)
                        .navigation()


                }
                72 -> {//睡眠监测
                    TheRouter.build("/watch_setting/path_bind_sleep_interval")
                        .withString("mac", it.mac)
                        .navigation()
                }

                105 -> {//科学睡眠
                    // Several rows share the health_monitor_setting route and differ only in the
                    // int "type": 105 sends 2, 82 sends 6, 81 sends 3, and 96 sends 4 or 5.
                    TheRouter.build("/watch_setting/health_monitor_setting")
                        .withString("mac", it.mac)
                        .withInt("type", 2)
                        .navigation()
                }

                82 -> {//零星睡眠
                    TheRouter.build("/watch_setting/health_monitor_setting")
                        .withString("mac", it.mac)
                        .withInt("type", 6)
                        .navigation()
                }

                65 -> {//跑力训练
                    TheRouter.build("/watch_setting/sport_setting")
                        .withString("mac", it.mac)
                        .navigation()
                }

                10 -> {//常用联系人
                    TheRouter.build("/watch_setting/contact_list")
                        .withString("bluetoothName", it.bluetoothName)
                        .withString("mac", it.mac)
                        .navigation()
                }

                11 -> {//消息通知
                    TheRouter.build("/notice/home")
                        .withString("mac", it.mac)
                        .withInt("type", 0)
                        .navigation()
                }

                12 -> {//久坐提醒
                    TheRouter.build("/watch_setting/sedentary_warn")
                        .withString("mac", it.mac)
                        .navigation()
                }

                113 -> {//离线地图
                    // A per-user first-visit flag (key prefixed with the uid, default true)
                    // decides the path. The first visit opens MapSelectActivity with isFirst set;
                    // later visits open the offline list. The flag is cleared right after the
                    // launch, so backing out still counts as the first visit.
                    if (PreferencesUtils.getBoolean(context, UserDao.getUid().toString() + "sp_key_offline_map_first", true)) {
                        val bundle = Bundle()
                        bundle.putString("mac", currentDevice.mac)
                        bundle.putBoolean("isFirst", true)
                        JumpUtil.go(
                            activity,
                            MapSelectActivity::class.java,
                            bundle
                        )
                        PreferencesUtils.putBoolean(
                            UserDao.getUid().toString() + "sp_key_offline_map_first",
                            false
                        )
                    } else {
                        TheRouter.build("/offline/list")
                            .withString("mac", currentDevice.mac)
                            .navigation()
                    }
                }

                88 -> {//回复短信提示语
                    TheRouter.build("/notice/sms_reply")
                        .withString("mac", it.mac)
                        .navigation()
                }



                13 -> {//闹钟
                    TheRouter.build("/watch_setting/clock")
                        .withString("mac", it.mac)
                        .navigation()
                }

                10001 -> {//身体健康提醒
                    HealthReminderModel.initHealthReminderValue(DeviceSettingDao.getDeviceSettingModel(it.mac))
                    // Feature 63 chooses the newer reminder screen; devices without it get the
                    // older one.
                    if (DeviceDao.isSupport(63)) {
                        TheRouter.build("/watch_setting/health_reminder")
                            .withString("mac", it.mac)
                            .navigation()
                    } else {
                        TheRouter.build("/watch_setting/health_reminder_old")
                            .withString("mac", it.mac)
                            .navigation()
                    }
                }

                10002 -> {//运动目标
                    TheRouter.build("/watch_setting/sport_goal_setting")
                        .withString("mac", it.mac)
                        .navigation()

                }

                81 -> {//血氧
                    TheRouter.build("/watch_setting/health_monitor_setting")
                        .withString("mac", it.mac)
                        .withInt("type", 3)
                        .navigation()
                }
                // Devices that support 96 send type 4. Devices that only support 91, which also
                // see this row, send type 5.
                96 -> {//压力
                    TheRouter.build("/watch_setting/health_monitor_setting")
                        .withString("mac", it.mac)
                        .withInt("type", if (DeviceDao.isSupport(96)) 4 else 5)
                        .navigation()
                }

                89 -> {//后台保活
                    TheRouter.build("/app/function_tip")
                        .withString("bluetoothName", it.bluetoothName)
                        .withString("mac", it.mac)
                        .withInt("type", 3)
                        .navigation()
                }
                115 -> {//HRV
                    TheRouter.build("/watch_setting/health_hrv_setting")
                        .withString("mac", it.mac)
                        .navigation()
                }

                10003 -> {//其它设置
                    TheRouter.build("/watch_setting/other_setting")
                        .withString("mac", it.mac)
                        .navigation()
                }

                86 -> {//世界时钟
                    TheRouter.build("/watch_setting/world_clock_list")
                        .withString("bluetoothName", it.bluetoothName)
                        .withString("mac", it.mac)
                        .navigation()
                }

                97 -> {//常用运动
                    TheRouter.build("/watch_setting/sport_list_setting")
                        .withString("bluetoothName", it.bluetoothName)
                        .withString("mac", it.mac)
                        .navigation()
                }

                15 -> {//重置
                    reset(it)
                }

                // The stored status is reset to 0 before the market opens, so a rebuild after
                // returning shows no badge. The visible item is also cleared and redrawn at once.
                10008 -> {//表盘商店（带开关）
                    val dialDevice = DeviceDao.getCurrentDevice()
                    if (dialDevice != null) {
                        val switchStatusKey = "sp_key_dial_has_new_status${dialDevice.mac}"
                        val oldStatus = PreferencesUtils.getInt(requireContext(), switchStatusKey, 0)

                        // 点击后设置 status=0（清除 NEW 标识）
                        PreferencesUtils.putInt(requireContext(), switchStatusKey, 0)

                        XunLogUtil.e(TAG, "[点击表盘商店] 清除状态: mac=${dialDevice.mac}, key=$switchStatusKey, oldStatus=$oldStatus -> newStatus=0")

                        // 同时更新 topMenuAllList 中的状态，触发 UI 更新以清除 NEW 角标
                        var newDialPosition = -1
                        for (i in topMenuAllList.indices) {
                            if (topMenuAllList[i].type == 10008) {
                                newDialPosition = i
                                break
                            }
                        }
                        if (newDialPosition >= 0) {
                            val listOldStatus = topMenuAllList[newDialPosition].switchStatus
                            topMenuAllList[newDialPosition].switchStatus = 0
                            XunLogUtil.e(TAG, "[点击表盘商店] 更新列表状态: position=$newDialPosition, listOldStatus=$listOldStatus -> listNewStatus=0")
                            // 通知适配器更新该项，以清除 NEW 角标
                            topMenuAdapter?.notifyItemChanged(newDialPosition)
                        }
                    }

                    TheRouter.build("/dial/market").navigation()
                }

                20001 -> {
                    TheRouter.build("/headset/setting_eq")
                        .withString("mac", it.mac)
                        .withString("bluetoothName", it.bluetoothName)
                        .navigation()
                }
                20002 -> {
                    TheRouter.build("/headset/setting_quick")
                        .withString("mac", it.mac)
                        .withString("bluetoothName", it.bluetoothName)
                        .navigation()
                }
                // Opens the dial customisation activity directly with JumpUtil instead of through
                // a router path.
                10007 -> {//自定义表盘
                    JumpUtil.go(requireActivity(), DialCustomizeActivity::class.java)
                }
                116 -> {//SOS安全组
                    TheRouter.build("/watch_setting/security_setting")
                        .withString("mac", it.mac)
                        .navigation()
                }

            }

        }
    }

    override fun onClickDel(deviceModel: DeviceModel?) {
        // A null device is ignored; otherwise it goes to the same removal dialog as the 10006 row.
        deviceModel?.let {
            deleteDeviceDialog(it)
        }

    }

    override fun takePicture(deviceModel: DeviceModel) {
        // The device is kept in tempDeviceModel before the permission check. If the permission is
        // missing, checkPermission is given request code 10002 and the method stops without
        // opening the camera.
        tempDeviceModel = deviceModel
        val permissionList = arrayListOf<AppPermissionReqModel>()
        permissionList.add(AppPermissionReqModel(3))
        if (!PermissionUtils.checkPermission(this, activity, permissionList, 10002)) {
            return
        }
        TheRouter.build("/watch_setting/camera")
            .withString("mac", deviceModel.mac)
            .navigation()
    }

    override fun otaUpdate(deviceModel: DeviceModel) {
        // otaType 0 is passed with the MAC to the OTA screen.
        TheRouter.build("/ota/main")
            .withString("mac", deviceModel.mac)
            .withInt("otaType", 0)
            .navigation()
    }

    override fun reset(deviceModel: DeviceModel) {
        // Shows a cancel/confirm dialog. The code 5 and the device are passed to the inherited
        // showCommonTipDialog, which handles the user's choice.
        showCommonTipDialog(
            StringDao.getStringId(R.string.device_restore_factory_title),
            StringDao.getStringId(R.string.device_restore_factory),
            arrayOf(
                StringDao.getStringId(R.string.dialog_quxiao),
                StringDao.getStringId(R.string.dialog_queding)
            ),
            5,
            deviceModel
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A single non-granted result is enough to show the permission tip. An empty grantResults
        // array leaves the flag true, so no tip is shown.
        var hasAllowPermissions = true
        for (r in grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                hasAllowPermissions = false
                break
            }
        }

        if (!hasAllowPermissions) {
            CommonTipBottomDialog.showPermissionsTip(this.context, null)
            return
        }
    }

    override fun getEphemerisStatus() {
        // Queries ephemeris status only while a connection exists and MyBaseApp.isPushFileIng is
        // false. The true argument is passed to isConnected here, unlike the false used in
        // showDeviceInfo.
        if (DeviceService.isConnected(true) && !MyBaseApp.isPushFileIng) {
            DataSendManager.getEphemerisStatus()
        }
    }

    override fun onDestroyView() {
        // Teardown runs in this order: stop the weather timer, drop the click lambda that captures
        // this fragment, cancel the guide, then release the tab helper. The guide itself stays
        // referenced until onDestroy, which cancels it again and clears it.
        weatherHandler.removeCallbacks(weatherRefresh)
        functionAdapter?.onWeatherSyncClick = null
        weatherGuide?.cancel()
        // 释放 tab helper，避免视图销毁后仍持有引用
        watchTabHelper?.release()
        watchTabHelper = null
        super.onDestroyView()
    }

}

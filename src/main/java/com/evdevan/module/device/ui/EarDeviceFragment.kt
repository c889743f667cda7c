/*
 * Drives the device screen for earphones, built on the base device fragment's binding, tab list,
 * menu adapters and dialogs. It fills two tabs, shows the current device's image, name, per-earbud
 * and case battery, and connection state. It builds a function menu for the selected tab and
 * routes menu clicks to other screens or dialogs. ANC and game-mode settings are kept as JSON in
 * the device setting record. Each change is decoded from that JSON, optionally sent to the
 * earphone, reflected in the view, and saved back.
 */
package com.evdevan.module.device.ui

import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.angcyo.tablayout.DslTabLayout
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.therouter.TheRouter
import com.evdevan.module.common.extend.hide
import com.evdevan.module.common.extend.show
import com.evdevan.module.common.language.LocaleUtil
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.module.device.R
import com.evdevan.module.device.bean.DeviceTabModel
import com.evdevan.xunoversea.mibrofit.base.biz.AutoConnectBleBiz
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceInfoDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.info.DeviceKeyInfo
import com.evdevan.xunoversea.mibrofit.base.model.setting.EarPhoneSettingModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.DeviceMenuItemModel
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.NightModeManager

class EarDeviceFragment : BaseDeviceFragment() {

    /**
     * Builds two text-only tabs that share the screen width equally. Each tab's width is the
     * screen width minus two 13dp and two 5dp margins, divided by the tab count. For example, on a
     * 1080px screen at 3px per dp: 1080 - 78 - 30 = 972, and 972 / 2 = 486px per tab.
     */
    override fun initTab() {
        val moutdoorTab =
            DeviceTabModel(StringDao.getStringId(R.string.main_device), R.drawable.device_tab, R.drawable.device_tab)
        val healthTab =
            DeviceTabModel(StringDao.getStringId(R.string.sport_type_other), R.drawable.device_tab, R.drawable.device_tab)

        // The order here sets the tab indices that tabChange and addFunctionListData switch on:
        // index 0 is the main device tab and index 1 is the other tab.
        keyList = arrayListOf(moutdoorTab, healthTab)
        keyList?.let {
            val size = it.size
            val tabWidth =
                (XunScreenUtils.getScreenWidth(context) - XunScreenUtils.dp2px(context, 13f) * 2 - XunScreenUtils.dp2px(context, 5f) * 2) / size
            for (item in it) {
                val tab =
                    layoutInflater.inflate(R.layout.device_view_tab_device, null) as RelativeLayout
                val title: TextView = tab.findViewById<View>(R.id.tvTabTitle) as TextView
                val icon: ImageView = tab.findViewById<View>(R.id.iv_tab_icon)  as ImageView
                icon.hide()
                title.show()
                title.text = item.str
                // A height of -2 is WRAP_CONTENT, so only the width is fixed.
                tab.layoutParams = DslTabLayout.LayoutParams(tabWidth, -2)
                binding?.dtl?.addView(tab)
            }
        }
    }

    /**
     * Does nothing when there is no current device. Otherwise the view is refreshed entirely from
     * stored preferences and the live connection flags.
     */
    override fun showDeviceInfo() {
        val device = DeviceDao.getCurrentDevice() ?: return
        binding?.ivImage?.apply {
            // The OTA badge depends on a per-device flag whose key is the fixed prefix with the
            // device mac appended.
            if (PreferencesUtils.getBoolean(
                    this@EarDeviceFragment.context,
                    "sp_key_ota_result_have_new_version" + device.mac,
                    false
                )
            ) {
                binding?.ivOtaFlg?.show()
            } else {
                binding?.ivOtaFlg?.hide()
            }
            Glide.with(requireActivity()).load(device.url)
                .placeholder(R.mipmap.base_bg_default_earphone)
                .into(this)
        }
        device.name?.let {
            binding?.tvTitle?.text = it
        }
        val isBleConnect = DeviceService.isConnected(false)
        // Battery key index 3 holds the case charging flag. Indices 0, 1 and 2 hold the left,
        // right and case levels, which are passed in that order to setBattery.
        setBattery(
            PreferencesUtils.getBoolean(context, DeviceKeyInfo.getBatteryKey(device.mac, 3), false),
            PreferencesUtils.getInt(context, DeviceKeyInfo.getBatteryKey(device.mac, 0), 0),
            PreferencesUtils.getInt(context, DeviceKeyInfo.getBatteryKey(device.mac, 1), 0),
            PreferencesUtils.getInt(context, DeviceKeyInfo.getBatteryKey(device.mac, 2), 0)
        )
        addOtherFunction()
        //左耳
        if (isBleConnect && AutoConnectBleBiz.getInstance().isLeftConnectState) {
            binding?.ivBatteryEarLeft?.setBackgroundResource(R.mipmap.base_icon_headset_left_enable)
            binding?.tvBatteryEarLeft?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.select_txt_black
                )
            )
        } else {
            binding?.ivBatteryEarLeft?.setBackgroundResource(R.mipmap.base_icon_headset_left_disable)
            binding?.tvBatteryEarLeft?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.select_txt_black_30
                )
            )
            binding?.tvBatteryEarLeft?.text = "-%"
        }
        //右耳
        if (isBleConnect && AutoConnectBleBiz.getInstance().isRightConnectState) {
            binding?.ivBatteryEarRight?.setBackgroundResource(R.mipmap.base_icon_headset_right_enable)
            binding?.tvBatteryEarRight?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.select_txt_black
                )
            )
        } else {
            binding?.ivBatteryEarRight?.setBackgroundResource(R.mipmap.base_icon_headset_right_disable)
            binding?.tvBatteryEarRight?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.select_txt_black_30
                )
            )
            binding?.tvBatteryEarRight?.text = "-%"
        }
        //图片状态
        if (isBleConnect) {
            if (AutoConnectBleBiz.getInstance().isLeftConnectState) {
                binding?.ivImage?.alpha = 1f
            } else if (AutoConnectBleBiz.getInstance().isRightConnectState) {
                binding?.ivImage?.alpha = 1f
            } else if (AutoConnectBleBiz.getInstance().isLeftConnectState && AutoConnectBleBiz.getInstance().isRightConnectState) {
                binding?.ivImage?.alpha = 1f
            }
        } else {
            binding?.ivImage?.alpha = 0.6f
        }
        // Disconnected state shows the tip layout and greys the case battery, overriding the
        // charging styling that setBattery applied.
        if (!isBleConnect) {
            binding?.layoutNoConnectTip?.show()
            binding?.ivBatteryEarBox?.setBackgroundResource(R.mipmap.base_icon_headset_box_disable)
            binding?.tvBatteryEarBox?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.select_txt_black_30
                )
            )
            binding?.tvBatteryEarBox?.text = "-%"
        } else {
            binding?.layoutNoConnectTip?.hide()
        }
        addOtherFunction()
    }

    /**
     * Disabled items and a missing current device are ignored. The two when blocks cover disjoint
     * type codes, so a click runs at most one action.
     */
    override fun onMenuItemClick(bean: DeviceMenuItemModel) {
        if (!bean.isEnabled) return
        val device: DeviceModel = DeviceDao.getCurrentDevice() ?: return
        when (bean.type) {
            10004 -> {
                TheRouter.build("/watch_setting/device_info")
                    .withString("mac", device.mac)
                    .withInt("deviceInfoType", device.equipmentType).navigation()
            }
            // Opens the product tutorial web page. The query carries the app language, bluetooth
            // name and serial number, each URL-encoded. The serial is empty when no device info
            // record exists. The light parameter is "off" in night mode and "on" otherwise.
            10005 -> {
                val deviceInfoModel: DeviceInfoModel? =
                    DeviceInfoDao.getDeviceInfoModel(device.mac)
                val sn = if (deviceInfoModel != null) deviceInfoModel.sn else ""
                val isDarkMode = NightModeManager.isNightModeYes(context)
                val nuMode = if (isDarkMode) "off" else "on"
                TheRouter.build("/app/web")
                    .withString("title", "")
                    .withString(
                        "url",
                        "https://static.vendor.example/bluetoothEarphoneDist/index.html#/headsetTutorial?locale=" +
                            Uri.encode(LocaleUtil.getLanguage()) + "&name=" + Uri.encode(device.bluetoothName) + "&sn=" + Uri.encode(sn) +
                            "&light=" + nuMode
                    )
                    .navigation()
            }
            10006 -> {
                deleteDeviceDialog(device)
            }
        }
        when (bean.type) {
            14 -> {
                TheRouter.build("/watch_setting/find_device")
                    .withString("mac", device.mac)
                    .withInt("findType", device.equipmentType)
                    .navigation()
            }

            15 -> {
                reset(device)
            }

            21 -> {
                otaUpdate(device)
            }

            10003 -> {
                TheRouter.build("/watch_setting/other_setting")
                    .withString("mac", device.mac)
                    .navigation()
            }

            20001 -> {
                TheRouter.build("/headset/setting_eq")
                    .withString("mac", device.mac)
                    .withString(
                        "bluetoothName",
                        device.bluetoothName
                    ).navigation()

            }

            20002 -> {
                TheRouter.build("/headset/setting_quick")
                    .withString("mac", device.mac)
                    .withString(
                        "bluetoothName",
                        device.bluetoothName
                    ).navigation()
            }
        }
    }


    /**
     * Tab 0 shows the play-mode row. Other tabs hide both the play-mode and ANC rows. The ANC row
     * is not re-shown here, because its visibility on tab 0 is decided by addOtherFunction from
     * the feature-support check.
     */
    override fun tabChange(tabIndex: Int) {
        if (tabIndex == 0) {
            binding?.llPlayMode?.show()
            binding?.playModeViewLine?.show()
        } else {
            binding?.llPlayMode?.hide()
            binding?.llAncMode?.hide()
            binding?.playModeViewLine?.hide()
            binding?.AncModeViewLine?.hide()
        }
    }

    /**
     * A null model is ignored. Otherwise the same delete confirmation as menu type 10006 is shown.
     */
    override fun onClickDel(deviceModel: DeviceModel?) {
        deviceModel?.let {
            deleteDeviceDialog(it)
        }
    }

    /**
     * Rebuilds the function menu for the current tab. Items that talk to the earphone are enabled
     * only while connected, whereas info, tutorial and remove are always enabled. Any tab index
     * other than 0 or 1 yields an empty list.
     */
    override fun addFunctionListData() {
        val list = arrayListOf<DeviceMenuItemModel>()
        val isBleConnect = isConnected()
        when (currentTabIndex) {
            1 ->{
                binding?.viewDivider?.show()
                list.add(
                    DeviceMenuItemModel(
                        21
                        ,
                        isBleConnect
                        ,
                        StringDao.getStringId(R.string.device_update_watch)
                        ,
                        R.mipmap.device_ic_device_update
                    )
                )
                list.add(
                    DeviceMenuItemModel(
                        10004
                        , true
                        , StringDao.getStringId(R.string.device_info_title)
                        , R.mipmap.device_ic_device_about
                    )
                )
                // The factory-reset item is added only when the device reports support for feature
                // 15. Its click is routed to reset.
                if (DeviceDao.isSupport(15)) {
                    list.add(
                        DeviceMenuItemModel(
                            15
                            ,
                            isBleConnect
                            ,
                            StringDao.getStringId(R.string.device_restore_factory_title)
                            ,
                            R.mipmap.device_ic_device_reset
                        )
                    )
                }

                list.add(
                    DeviceMenuItemModel(
                        10006
                        , true
                        , StringDao.getStringId(R.string.device_remove_title)
                        , R.mipmap.device_ic_device_delete
                    )
                )
            }
            0 ->{
                binding?.viewDivider?.show()
                list.add(
                    DeviceMenuItemModel(
                        20001
                        ,
                        isBleConnect
                        ,
                        StringDao.getStringId(R.string.earphone_setting_eq)
                        ,
                        R.mipmap.hs_ic_device_eq
                    )
                )
                list.add(
                    DeviceMenuItemModel(
                        20002
                        ,
                        isBleConnect
                        ,
                        StringDao.getStringId(R.string.earphone_setting_quick_action)
                        ,
                        R.mipmap.hs_ic_device_quick_action
                    )
                )
                list.add(
                    DeviceMenuItemModel(
                        14
                        ,
                        isBleConnect
                        ,
                        StringDao.getStringId(R.string.find_device_title)
                        ,
                        R.mipmap.hs_ic_device_find_earphone
                    )
                )

                list.add(
                    DeviceMenuItemModel(
                        10005
                        , true
                        , StringDao.getStringId(R.string.product_course)
                        , R.mipmap.hs_ic_device_product_course
                    )
                )
            }
        }
        // The top menu list is emptied, so the following check always hides the top menu view.
        topMenuAllList.clear()
        topMenuAdapter?.notifyDataSetChanged()
        if (topMenuAllList.isEmpty()) {
            binding?.rvTopMenu?.hide()
        } else {
            binding?.rvTopMenu?.show()
        }

        // The function list is replaced in place and handed to the adapter, so the adapter holds
        // the same list instance as functionAllList.
        functionAllList.clear()
        functionAllList.addAll(list)
        functionAdapter?.submitList(functionAllList)
    }

    /**
     * Shows the restore-factory confirmation with cancel and confirm buttons. The dialog type 5
     * and the device are passed through to the base dialog handling.
     */
    override fun reset(deviceModel: DeviceModel) {
        showCommonTipDialog(
            StringDao.getStringId(R.string.device_restore_factory_title),
            StringDao.getStringId(R.string.device_restore_factory_earphone),
            arrayOf(
                StringDao.getStringId(R.string.dialog_quxiao),
                StringDao.getStringId(R.string.dialog_queding)
            ),
            5,
            deviceModel
        )
    }

    /**
     * Opens the OTA screen for this device's mac with otaType 0.
     */
    override fun otaUpdate(deviceModel: DeviceModel) {
        TheRouter.build("/ota/main")
            .withString("mac", deviceModel.mac)
            .withInt("otaType", 0).navigation()
    }

    override fun takePicture(deviceModel: DeviceModel) {

    }

    /**
     * A level of 0 is treated as unknown and shown as "-%". For example, 75 shows "75%" and 0
     * shows "-%". A zero case level also hides the case group and detaches lineInfoEar2 from
     * lineInfoEar. The cast needs binding to be set, because a null result cannot be cast to the
     * non-null params type.
     */
    private fun setBattery(
        isCharge: Boolean,
        battery: Int,
        batteryRight: Int,
        batteryBox: Int
    ) {
        binding?.tvBatteryEarLeft?.text =
            if (battery == 0) "-%" else "$battery%"
        binding?.tvBatteryEarRight?.text =
            if (batteryRight == 0) "-%" else "$batteryRight%"
        binding?.tvBatteryEarBox?.text =
            if (batteryBox == 0) "-%" else "$batteryBox%"
        val layoutParams =
            binding?.lineInfoEar2?.layoutParams as ConstraintLayout.LayoutParams
        // The start constraint is set only when the case level is non-zero. That branch is the
        // only place where lineInfoEar is dereferenced with !!.
        layoutParams.startToEnd =
            if (batteryBox == 0) ConstraintLayout.LayoutParams.UNSET else binding?.lineInfoEar!!.id
        binding?.lineInfoEar2?.layoutParams = layoutParams
        binding?.groupBatteryEarBox?.visibility =
            if (batteryBox == 0) View.INVISIBLE else View.VISIBLE
        // The charging flag alone picks the enabled or disabled case icon and text color, whatever
        // the level.
        if (isCharge) {
            binding?.ivBatteryEarBox?.setBackgroundResource(R.mipmap.base_icon_headset_box_enable)
            binding?.tvBatteryEarBox?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.select_txt_black
                )
            )
        } else {
            binding?.ivBatteryEarBox?.setBackgroundResource(R.mipmap.base_icon_headset_box_disable)
            binding?.tvBatteryEarBox?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.select_txt_black_30
                )
            )
        }
    }

    /**
     * Returns early without a current device or its setting record. For equipment type 3 the
     * controls count as connected only when both earbuds are connected, in addition to the phone
     * connection. Otherwise the phone connection alone decides whether the game-mode and ANC
     * controls are at full opacity and enabled.
     */
    override fun addOtherFunction() {
        val device: DeviceModel = DeviceDao.getCurrentDevice() ?: return
        val deviceSettingModel: DeviceSettingModel =
            DeviceSettingDao.getDeviceSettingModel(device.mac) ?: return
        var isBleConnect = DeviceService.isConnected(false)
        if (device.equipmentType == 3) {
            isBleConnect =
                isBleConnect && AutoConnectBleBiz.getInstance().isLeftConnectState && AutoConnectBleBiz.getInstance().isRightConnectState
        }
        binding?.fsvPlayMode?.setTitle(StringDao.getStringId(R.string.earphone_setting_game_mode))
        binding?.fsvPlayMode?.alpha = if (isBleConnect) 1.0f else 0.6f
        binding?.fsvPlayMode?.ivArrow?.isEnabled = isBleConnect
        binding?.layoutAncMode?.alpha = if (isBleConnect) 1.0f else 0.6f
        binding?.layoutAncMode?.isEnabled = isBleConnect
        // The stored JSON is decoded each time, so the view always reflects the last saved setting
        // record rather than any cached model.
        val earPhoneSettingModel = Gson().fromJson(
            deviceSettingModel.earphoneSettingJson, EarPhoneSettingModel::class.java
        )
        // The ANC row and its current mode are shown only when the device reports support for
        // feature 111.
        if (DeviceDao.isSupport(111)) {
            binding?.llAncMode?.show()
            binding?.llAncMode?.show()
            binding?.layoutAncMode?.currentMode = earPhoneSettingModel.ancMode
        } else {
            binding?.llAncMode?.hide()
            binding?.llAncMode?.hide()
        }
        // A gameMode of 1 shows the on switch. Any other value shows the off switch.
        binding?.fsvPlayMode?.setIvArrow(
            BitmapFactory.decodeResource(
                resources,
                if (earPhoneSettingModel.gameMode == 1) R.mipmap.base_switch_on else R.mipmap.base_switch_off
            )
        )
    }

    /**
     * Type 1 applies a local change: the mode is set and sent to the earphone before being shown
     * and saved. Type 2 applies a mode received from the earphone: it returns early if the mode is
     * unchanged and is never sent back. Any other type still updates the view and re-saves the
     * record unchanged.
     */
    override fun changeEarphoneAncMode(type: Int, currentMode: Int) {
        val device: DeviceModel = DeviceDao.getCurrentDevice() ?: return
        val deviceSettingModel: DeviceSettingModel =
            DeviceSettingDao.getDeviceSettingModel(device.mac) ?: return
        val earPhoneSettingModel = Gson().fromJson(
            deviceSettingModel.earphoneSettingJson, EarPhoneSettingModel::class.java
        )
        when (type) {
            1 -> {
                earPhoneSettingModel.ancMode = currentMode
                DataSendManager.setEarPhoneSetting(device.mac, earPhoneSettingModel)
            }

            2 -> {
                if (earPhoneSettingModel.ancMode == currentMode) {
                    return
                }
                earPhoneSettingModel.ancMode = currentMode
            }
        }
        binding?.layoutAncMode?.currentMode = currentMode
        // Re-encodes the whole model so the saved JSON matches what the view now shows.
        deviceSettingModel.earphoneSettingJson = Gson().toJson(earPhoneSettingModel)
        DeviceSettingDao.save(deviceSettingModel)
    }

    /**
     * Same flow as the ANC handler, except that type 1 toggles gameMode between 1 and 0 and
     * ignores currentMode. For example, a stored 1 becomes 0 and is sent to the earphone. Type 2
     * stores currentMode only if it differs from the saved value.
     */
    override fun changeEarphoneGameMode(type: Int, currentMode: Int) {
        val device: DeviceModel = DeviceDao.getCurrentDevice() ?: return
        val deviceSettingModel: DeviceSettingModel =
            DeviceSettingDao.getDeviceSettingModel(device.mac) ?: return
        val earPhoneSettingModel = Gson().fromJson(
            deviceSettingModel.earphoneSettingJson, EarPhoneSettingModel::class.java
        )
        when (type) {
            1 -> {
                earPhoneSettingModel.gameMode = if (earPhoneSettingModel.gameMode == 1) 0 else 1
                DataSendManager.setEarPhoneSetting(device.mac, earPhoneSettingModel)
            }

            2 -> {
                if (earPhoneSettingModel.gameMode == currentMode) {
                    return
                }
                earPhoneSettingModel.gameMode = currentMode
            }
        }
        // The switch icon is derived from the updated model rather than from currentMode, so with
        // type 1 it follows the toggled value.
        binding?.fsvPlayMode?.setIvArrow(
            BitmapFactory.decodeResource(
                resources,
                if (earPhoneSettingModel.gameMode == 1) R.mipmap.base_switch_on else R.mipmap.base_switch_off
            )
        )
        deviceSettingModel.earphoneSettingJson = Gson().toJson(earPhoneSettingModel)
        DeviceSettingDao.save(deviceSettingModel)
    }

}

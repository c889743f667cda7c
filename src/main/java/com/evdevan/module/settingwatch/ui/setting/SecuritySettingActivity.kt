/*
 * Shows the security screen for a watch, with two on/off switches, SOS calling and location
 * sharing, each held as the int 1 or 0. On create, the device mac is taken from the intent or the
 * current device, and the stored setting model seeds both switches before the views are drawn and
 * the listeners wired. A one-time tip may then offer to add an emergency contact. Every switch
 * change ends in syncToWatch. It saves the model, sends both values and the current emergency
 * number to the device, and uploads them as key/value pairs. Turning location sharing on first
 * goes through a permission round trip.
 */
package com.evdevan.module.settingwatch.ui.setting

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import com.evdevan.module.settingwatch.R
import com.evdevan.module.settingwatch.databinding.SettWatchActivitySecuritySettingBinding
import com.evdevan.module.settingwatch.viewmodel.SecuritySettingViewModel
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.permission.AppPermissionReqModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel
import com.evdevan.xunoversea.mibrofit.base.net.BaseUserNet
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.xunoversea.mibrofit.base.utils.check.PermissionUtils
import com.evdevan.xunoversea.mibrofit.base.utils.telephony.EmergencyNumberManager
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipBottomDialog
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog
import leo.work.support.Support.Permissions.PermissionsSupport

class SecuritySettingActivity : BaseBindingActivity<SettWatchActivitySecuritySettingBinding>(){

    //是否开启发生SOS
    private var sosSw = 1

    //是否开启发生sos时发送位置给紧急联系人
    private var locationSharing = 0

    /**
     * Used here only to check whether an emergency contact exists, for the first-entry tip.
     */
    private val viewModel: SecuritySettingViewModel by viewModels()

    /**
     * Null when no mac is known or no stored model is found. Then syncToWatch skips the local save
     * but still sends and uploads.
     */
    private var deviceSettingModel: DeviceSettingModel? = null

    /**
     * When this is null or empty, syncToWatch returns before saving, sending or uploading.
     */
    private var mac: String? = null

    /**
     * Ties the permission result back to requestLocationSharingPermissions in
     * onRequestPermissionsResult.
     */
    private val REQUEST_CODE_LOCATION_SHARING_PERMISSION = 2001

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData must run before initViews, because the switch drawables are read from sosSw and
        // locationSharing.
        initData()
        initViews()
        initListener()
        showEmergencyContactTipIfNeeded()
    }

    private fun initData() {
        // The intent extra takes priority over the current device.
        mac = intent.getStringExtra("mac") ?: DeviceDao.getCurrentDevice()?.mac
        deviceSettingModel = if (mac != null) {
            DeviceSettingDao.getDeviceSettingModel(mac)
        } else {
            null
        }
        // With no stored model, SOS starts on (1) and location sharing starts off (0).
        sosSw = deviceSettingModel?.emergencyCalling ?: 1
        locationSharing = deviceSettingModel?.locationSharing ?: 0
        EmergencyNumberManager.syncIfNeeded(mac)
    }

    /**
     * 首次进入该页面时弹窗提示用户添加紧急联系人
     * 使用 sp 记录提示状态，避免重复弹出
     */
    private fun showEmergencyContactTipIfNeeded() {
        val isTipShown = PreferencesUtils.getBoolean(this, "sp_key_security_first_enter_contact_tip", false)
        if (isTipShown) {
            return
        }
        // The flag is stored before the contact check. The tip is therefore tried at most once,
        // even if the callback never shows it.
        PreferencesUtils.putBoolean(this, "sp_key_security_first_enter_contact_tip", true)

        LoadingDialog.showLoading(this)
        viewModel.checkHasEmergencyContact { hasContact ->
            LoadingDialog.dismissLoading()
            if (hasContact) {
                return@checkHasEmergencyContact
            }
            // The answer may arrive after the screen has started closing, and then no dialog is
            // opened.
            if (isFinishing || isDestroyed) {
                return@checkHasEmergencyContact
            }

            val tipDialog = CommonTipBottomDialog(
                this,
                StringDao.getStringId(R.string.tip89),
                StringDao.getStringId(R.string.security_setting_contact_tip_content),
                arrayOf(StringDao.getStringId(R.string.keep_alive_know))
            )
            // Both callbacks are empty, so the single button only closes the dialog.
            tipDialog.setCallBack(object : CommonTipBottomDialog.OnCommonTipDialogCallBack {
                override fun onSuccess() {
                }

                override fun onFail() {
                }

            })
            if (!tipDialog.isShowing) {
                tipDialog.show()
            }
        }
    }

    private fun initViews() {
        ToolbarUtils.setToolbarCenter2(
            this,
            StringDao.getStringId(R.string.safety_guard_emergency_setting),
            0,
            null,
            0,
            null,
            R.color.color_bg_white
        )
        initStatusNavigationBar(this, R.color.color_bg_white, R.color.color_bg_white)

        binding?.fcvEmergencySos?.setFctName(StringDao.getStringId(R.string.safety_guard_emergency_sos))
        binding?.tvEmergencySosDesc?.text =
            StringDao.getStringId(R.string.safety_guard_location_share_desc)
        binding?.fcvEmergencySos?.setSwitchDrawable(if (sosSw == 1) R.mipmap.base_switch_on else R.mipmap.base_switch_off)

        binding?.fcvLocationSharing?.setFctName(StringDao.getStringId(R.string.safety_guard_location_share_sos))
        binding?.tvLocationSharingDesc?.text =
            StringDao.getStringId(R.string.safety_guard_emergency_sos_guide)

        binding?.fcvLocationSharing?.setSwitchDrawable(if (locationSharing == 1) R.mipmap.base_switch_on else R.mipmap.base_switch_off)
    }

    private fun initListener() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
        binding?.fcvEmergencySos?.setSwitchListener {
            // Flips between the two values, for example 1 becomes 0. Each tap syncs at once.
            sosSw = if (sosSw == 1) 0 else 1
            binding?.fcvEmergencySos?.setSwitchDrawable(if (sosSw == 1) R.mipmap.base_switch_on else R.mipmap.base_switch_off)
            syncToWatch()
        }
        binding?.fcvLocationSharing?.setSwitchListener {
            // Turning off needs no permission. Turning on is gated by the permission request
            // below.
            if (locationSharing == 1) {
                locationSharing = 0
                binding?.fcvLocationSharing?.setSwitchDrawable(R.mipmap.base_switch_off)
                syncToWatch()
            } else {
                requestLocationSharingPermissions()
            }
        }
    }

    /**
     * 开启定位共享前检查定位和发送短信权限
     */
    private fun requestLocationSharingPermissions() {
        // A var, because on API 30 and above the whole list may be replaced by background location
        // alone.
        var permissions = mutableListOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // Background location is a separate permission only from Android 10 (API 29), which takes
        // it with the others. From Android 11 (API 30) the system ignores it when it is asked for
        // with foreground location, so there it is asked for alone once the others are granted.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
        permissions.add(Manifest.permission.SEND_SMS)
        // On API 30, the first pass asks for fine location, coarse location and SMS. Once all
        // three are held, the next pass asks only for background location.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && PermissionsSupport.hasPermissions(this, *permissions.toTypedArray())) {
            permissions = mutableListOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }

        val permissionItem = AppPermissionReqModel(1)
        permissionItem.permissions = permissions.toTypedArray()
        permissionItem.reqContent = StringDao.getStringId(R.string.safety_guard_emergency_permission_desc1)
        // When checkPermission returns true, the switch turns on here. Otherwise, turning it on
        // waits for onRequestPermissionsResult.
        if (PermissionUtils.checkPermission(null, this, listOf(permissionItem), REQUEST_CODE_LOCATION_SHARING_PERMISSION)) {
            turnOnLocationSharingAndSync()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_CODE_LOCATION_SHARING_PERMISSION) {
            return
        }
        // An empty result or any denial leaves location sharing at 0, with nothing synced.
        if (grantResults.isNotEmpty()) {
            var allGranted = true
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false
                    break
                }
            }
            // Checks again: from Android 11 background location is still to be asked for, alone.
            if (allGranted) {
                // Builds the list again from scratch. On API 30 and above, this second pass is the
                // one that asks for background location.
                requestLocationSharingPermissions()
            }
        }
    }

    private fun turnOnLocationSharingAndSync() {
        // The only place where locationSharing becomes 1.
        locationSharing = 1
        binding?.fcvLocationSharing?.setSwitchDrawable(R.mipmap.base_switch_on)
        syncToWatch()
    }

    /**
     * 同步总开关、定位共享、当前紧急号码给手表
     */
    private fun syncToWatch() {
        // Mapping null to "" lets a single empty check cover both cases.
        val macValue = mac ?: ""
        if (macValue.isEmpty()) {
            return
        }
        deviceSettingModel?.let { model ->
            model.emergencyCalling = sosSw
            model.locationSharing = locationSharing
            DeviceSettingDao.save(model)
        }

        // The number is resolved again on each sync, so the device gets the one current at that
        // moment.
        val emergencyNumber = EmergencyNumberManager.resolveCurrentEmergencyNumber()
        DataSendManager.sendSafetyGuardianSetting(sosSw, locationSharing, emergencyNumber)

        // Both values are sent as the strings "1" or "0", under keys that match the model's field
        // names.
        val settingList = mutableListOf(
            mutableMapOf("skey" to "emergencyCalling", "svalue" to sosSw.toString()),
            mutableMapOf("skey" to "locationSharing", "svalue" to locationSharing.toString())
        )
        BaseUserNet().updateUserSettingData(settingList, null)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

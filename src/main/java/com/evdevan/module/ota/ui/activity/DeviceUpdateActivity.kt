/*
 * Runs a device firmware update screen: it looks up the stored device record for the "mac" extra,
 * asks OtaNet whether a newer firmware exists, and on a hit shows the version, size and notes.
 * Pressing the update button checks stored battery levels, clears the OTA cache directory and
 * hands the download to OtaPushManager. Progress and results come back as EventBus DownLoadEvent
 * and OTAEvent posts handled on the main thread, which drive the progress bar, button text and
 * error dialogs. The isOTA flag, set while an install runs, blocks back navigation and is passed
 * to OtaPushManager on destroy.
 */
package com.evdevan.module.ota.ui.activity

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.evdevan.module.ota.R
import com.evdevan.module.ota.databinding.OtaActivityDeviceUpdateBinding
import com.evdevan.module.ota.manager.OtaPushManager
import com.evdevan.module.ota.model.DeviceUpdateModel
import com.evdevan.module.ota.net.OtaNet
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceInfoDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.info.AppPath
import com.evdevan.xunoversea.mibrofit.base.info.DeviceKeyInfo
import com.evdevan.xunoversea.mibrofit.base.model.event.DownLoadEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.OTAEvent
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel
import com.evdevan.xunoversea.mibrofit.base.stat.StatManager
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.module.common.file.FileUtils
import com.evdevan.module.common.math.MathUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipDialog
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 智能手表自己升级activity
 */
class DeviceUpdateActivity : BaseBindingActivity<OtaActivityDeviceUpdateBinding>() {

    /**
     * Device address read from the "mac" intent extra; it keys the DeviceInfoDao, DeviceDao and
     * OtaPushManager lookups.
     */
    private var mac: String? = null
    /**
     * Set only by a successful update check; needUpdateView, showSuccessState and the download
     * call dereference it, so they rely on that check having succeeded.
     */
    var deviceUpdateModel: DeviceUpdateModel? = null
    private var otaType: Int = 0 //0 手动升级；1 固件升级弹框，自动点击升级
    /**
     * Stored device record; every request parameter and the battery rules come from it.
     */
    private var mDeviceInfoModel: DeviceInfoModel? = null
    /**
     * Kept so a new error dialog can dismiss the one still showing.
     */
    private var errorDialog: CommonTipDialog? = null
    /**
     * True from the "start OTA" event until the success or failure event; while true, back
     * navigation is refused.
     */
    private var isOTA: Boolean = false

    companion object {
        const val TAG = "DeviceUpdateActivity"
        const val OTA_TYPE_MANUAL = 0
        const val OTA_TYPE_AUTO = 1
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Lets the screen show over the lock screen, dismiss the keyguard, turn the display on and
        // stay awake for the length of the update.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters: initData reads the extras and device record that initViews and loadData
        // use, and initListener must attach the button handler before loadData can auto-click it.
        super.onCreate(savedInstanceState)
        initData()
        initViews()
        initListener()
        loadData()
    }

    private fun initData() {
        // Registered here and unregistered in onDestroy, so the two event subscribers below are
        // live for the whole activity lifetime.
        EventBus.getDefault().register(this)
        mac = intent.getStringExtra("mac")
        otaType = intent.getIntExtra("otaType", OTA_TYPE_MANUAL)
        mDeviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac)
        // finish() does not stop onCreate, so the later steps still run; loadData and
        // showCurrentVersion each return early on a null record.
        if (mDeviceInfoModel == null) {
            XunLogUtil.e(TAG, "deviceInfoModel==null , finish activity")
            finish()
        }
    }

    private fun initViews() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_bg_white)
            .statusBarDarkFont(!isNightMode())
            .navigationBarColor(R.color.color_bg_white)
            .fitsSystemWindows(true)
            .navigationBarDarkIcon(!isNightMode())
            .init()
        binding.mTopBar.setTitle(StringDao.getStringId(R.string.device_update_watch))

        binding.tvOtaTip.text = StringDao.getStringId(R.string.tip_ota_keep_connect)
        showCurrentVersion()
    }

    //加载所需网络数据，升级
    private fun loadData() {
        // Returns early when initData found no device record.
        mDeviceInfoModel ?: return
        LoadingDialog.showLoading(this, StringDao.getStringId(R.string.device_ota_check))
        val net = OtaNet()
        net.getDeviceUpdate(
            mDeviceInfoModel!!.equipmentType,
            mDeviceInfoModel!!.bluetoothName,
            mDeviceInfoModel!!.sn,
            mDeviceInfoModel!!.bandVersionCode,
            mDeviceInfoModel!!.otaVersionCode,
            mDeviceInfoModel!!.running_mode,
            object : OtaNet.OnGetDeviceUpdataCallBack {
                override fun onFail(code: Int, msg: String) {
                    LoadingDialog.dismissLoading()
                    // Code 10008 is treated as "no update available" and only changes the result
                    // text; any other failure shows the server message as a toast and leaves the
                    // version sections hidden.
                    if (code == 10008) {
                        noneUpdateView()
                    } else {
                        ToastUtils.show(msg)
                    }

                }

                override fun onSuccess(model: DeviceUpdateModel) {
                    deviceUpdateModel = model
                    LoadingDialog.dismissLoading()
                    needUpdateView()
                    // In auto mode the button's click handler runs straight away, so the battery
                    // checks and the download start with no user tap.
                    if (otaType == OTA_TYPE_AUTO) {
                        binding.btnUpdate.callOnClick()
                    }
                }
            })
    }

    private fun initListener() {
        binding.mTopBar.setCallBack(object : XunTitleView2.OnXunTitleViewCallBack {
            override fun onLeftClick() {
                onBackPressed()
            }

            override fun onRightClick() {

            }

        })

        // One button serves as both "update" and "done"; its current text decides which action a
        // click takes.
        binding.btnUpdate.setOnClickListener {

            //完成
            if (StringDao.getStringId(R.string.device_wancheng).equals(binding.btnUpdate.text)) {
                finish()
                return@setOnClickListener
            }

            //电量
            val batteryStr = PreferencesUtils.getInt(
                this,
                DeviceKeyInfo.getBatteryKey(mDeviceInfoModel!!.mac, 0), 0
            )
            val batterStr2 = PreferencesUtils.getInt(
                this,
                DeviceKeyInfo.getBatteryKey(mDeviceInfoModel!!.mac, 1), 0
            )
            // Type 2 is blocked only in running_mode 1 with level 0 under 30; type 3 needs both
            // levels at 30 or above. Example: type 3 with 45 and 20 shows the low-battery dialog
            // and starts nothing.
            if (mDeviceInfoModel!!.equipmentType == 2 && batteryStr < 30
                && (mDeviceInfoModel!!.running_mode == 1)
            ) {
                showErrorDialog(StringDao.getStringId(R.string.ota_battery_low_tip))
                return@setOnClickListener
            } else if (mDeviceInfoModel!!.equipmentType == 3 && (batteryStr < 30 || batterStr2 < 30)) {
                showErrorDialog(StringDao.getStringId(R.string.ota_battery_low_tip))
                return@setOnClickListener
            }
            // Stale files in the OTA cache directory are removed before each new download.
            FileUtils.deleteDir(AppPath.getAppOTACache())

            //开始下载
            binding.btnUpdate.setBackgroundResource(R.color.color_transparent)
            // The button is made non-clickable during download and install; needUpdateView and
            // showSuccessState turn it back on.
            binding.btnUpdate.isClickable = false
            binding.mProgressBar.visibility = View.VISIBLE
            OtaPushManager.getInstance().downloadFile(
                this,
                mDeviceInfoModel!!.bluetoothName,
                mac,
                deviceUpdateModel
            )
            // Records the install-start stat event once the download has been requested.
            otaInstallPoint(value = "ota_installation_start")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showCurrentVersion() {
        // Device image comes from the DeviceDao entry; no image is loaded if that entry is
        // missing.
        val device = DeviceDao.getDevice(mac)
        device?.let {
            Glide.with(this).load(device.url).into(binding.ivDeviceImage);
        }
        val model = mDeviceInfoModel ?: return
        // Whole numbers drop the fraction: 3.0 shows as "V3". Any other value goes through
        // MathUtils.formatFloat.
        val version =
            if (model.otaVersionCode == model.otaVersionCode.toInt().toFloat()) "${model.otaVersionCode.toInt()}"
            else MathUtils.formatFloat(model.otaVersionCode,2,1)

        binding.tvCurrentVersion.text =
            StringDao.getStringId(R.string.device_ota_current_version) + "V$version"
        // New-version info, the update area and the tip stay hidden until the update check picks a
        // view.
        binding.layoutNewVersionInfo.visibility = View.GONE
        binding.layoutUpdate.visibility = View.GONE
        binding.tvOtaTip.visibility = View.GONE
    }

    /**
     * Only restyles the result text; it is also reused by showSuccessState.
     */
    private fun noneUpdateView() {
        binding.tvUpdateResult.text = StringDao.getStringId(R.string.device_ota_no_update)
        binding.tvUpdateResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        binding.tvUpdateResult.typeface = Typeface.DEFAULT
        binding.tvUpdateResult.setTextColor(
            ContextCompat.getColor(this, R.color.color_content_second)
        )
    }

    @SuppressLint("SetTextI18n")
    private fun needUpdateView() {
        binding.tvUpdateResult.text = StringDao.getStringId(R.string.device_ota_need_update)
        binding.tvUpdateResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        binding.tvUpdateResult.typeface = Typeface.DEFAULT_BOLD
        binding.tvUpdateResult.setTextColor(
            ContextCompat.getColor(this, R.color.color_txt_black)
        )

        //有新版本
        binding.layoutNewVersionInfo.visibility = View.VISIBLE
        binding.layoutUpdate.visibility = View.VISIBLE
        binding.btnUpdate.isClickable = true

        binding.tvNewVersionName.text =
            StringDao.getStringId(R.string.device_ota_new_version) + "V${deviceUpdateModel!!.nextVersion}"
        // The raw allFileSize is converted by CommonUtils.Kb2Mb before display.
        var size: String = CommonUtils.Kb2Mb(deviceUpdateModel!!.allFileSize.toLong())
        binding.tvNewVersionSize.text = size
        binding.tvNewVersionDesc.text = deviceUpdateModel!!.updateMsg

        binding.btnUpdate.setBackgroundResource(R.drawable.base_shape_button_next_step)
        binding.btnUpdate.text = StringDao.getStringId(R.string.device_ota_update)
        binding.mProgressBar.visibility = View.GONE
        binding.tvOtaTip.visibility = View.GONE

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOtaDownloadEvent(event: DownLoadEvent) {

        // Events whose payload is not a DeviceUpdateModel are ignored.
        if (event.getObject() == null || event.getObject() !is DeviceUpdateModel) {
            return
        }

        when (event.getType()) {
            "下载进度" -> {
                // Progress goes on screen; the success type needs no handling here, since the
                // install stage reports through OTAEvent.
                setDownloadProgressUI(event.getProgress())
            }

            "下载失败" -> {
                // Restores the update view so the user can retry, then explains the failure.
                needUpdateView()
                showErrorDialog(StringDao.getStringId(R.string.tip_download_error))
            }

            "下载成功" -> {

            }
        }

    }

    @SuppressLint("SetTextI18n")
    fun setDownloadProgressUI(progress: Int) {
        // Below 100 the bar tracks the download; at 100 the bar resets to 0 and the text switches
        // to the prepare string, still showing the percentage, e.g. "…100%".
        if (progress < 100) {
            binding.mProgressBar.progress = progress
            binding.btnUpdate.text =
                StringDao.getStringId(R.string.device_ota_download_ing) + "$progress%"
        } else {
            binding.mProgressBar.progress = 0
            binding.btnUpdate.text =
                StringDao.getStringId(R.string.tip_ota_prepare) + "$progress%"

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOTAPushEvent(event: OTAEvent) {
        // Same payload filter as the download events; other payloads are ignored.
        if (event.getObject() !is DeviceUpdateModel) {
            return
        }
        when (event.type) {
            "正在OTA" -> //正式升级回调
                setOTAProgressUI(event.progress)

            "OTA成功" -> //升级成功
            {
                // Clearing isOTA first lets the back button and onDestroy treat the install as
                // finished.
                isOTA = false
                XunLogUtil.e(TAG, "OTA成功")
                showSuccessState()
                otaInstallPoint(value = "ota_installation_success")
            }

            "OTA失败" -> {

                isOTA = false
                XunLogUtil.e(TAG, "OTA失败")
                needUpdateView()
                // Reason 3 gets the low-battery message; every other reason gets the common
                // failure text.
                showErrorDialog(if (event.reason == 3) StringDao.getStringId(R.string.ota_battery_low_tip) else StringDao.getStringId(
                    R.string.tip_ota_error_common
                ))
            }

            "开始OTA" -> {
                // Setting isOTA here starts the back-button block; the tip about keeping the
                // device connected is shown and the bar restarts at 0.
                isOTA = true
                XunLogUtil.e(TAG, "开始OTA")
                binding.tvOtaTip.visibility = View.VISIBLE
                setOTAProgressUI(0)
            }

            else -> {

            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setOTAProgressUI(progress: Int) {
        // Shares the progress bar with the download stage; only the text prefix differs.
        binding.mProgressBar.progress = progress
        binding.btnUpdate.text =
            StringDao.getStringId(R.string.device_ota_update_ing) + "$progress%"
    }

    @SuppressLint("SetTextI18n")
    private fun showSuccessState() {
        // Reuses the no-update styling, then turns the button into "done" and shows the state
        // icon.
        noneUpdateView()
        binding.layoutNewVersionInfo.visibility = View.GONE
        binding.layoutUpdate.visibility = View.VISIBLE
        binding.btnUpdate.setBackgroundResource(R.drawable.base_shape_button_next_step)
        binding.btnUpdate.text = StringDao.getStringId(R.string.device_wancheng)
        binding.btnUpdate.isClickable = true
        binding.ivOtaState.visibility = View.VISIBLE
        binding.tvOtaTip.visibility = View.GONE

        // The new version string is parsed as a float and formatted like showCurrentVersion; a
        // non-numeric nextVersion makes toFloat throw.
        val version: String = deviceUpdateModel!!.nextVersion
        val ver = version.toFloat()
        val formatVersion =if(ver == ver.toInt().toFloat()) "${ver.toInt()}"
        else MathUtils.formatFloat(ver,2,1)
        binding.tvCurrentVersion.text =
            StringDao.getStringId(R.string.device_ota_current_version) + "V$formatVersion"
    }

    private fun showErrorDialog(errorMsg: String) {
        // Only one error dialog is kept; the previous one is dismissed first.
        if (errorDialog != null) {
            errorDialog!!.dismiss()
        }
        errorDialog = CommonTipDialog(
            this,
            errorMsg,
            arrayOf(StringDao.getStringId(R.string.dialog_wozhidaole))
        )
        // Both callbacks are empty, so the single button just closes the dialog.
        errorDialog!!.setCallBack(object : CommonTipDialog.OnCommonTipDialogCallBack {
            override fun onSuccess() {}
            override fun onFail() {}
        })
        errorDialog!!.show()
    }

    override fun onBackPressed() {
        // While an install runs, back only shows a toast; this also covers the title bar's left
        // button, which calls onBackPressed.
        if (isOTA) {
            ToastUtils.show(StringDao.getStringId(R.string.device_ota_update_ing))
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Tells OtaPushManager whether an install was still running when the screen went away,
        // then drops the EventBus registration made in initData.
        OtaPushManager.getInstance().destroy(isOTA)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    private fun otaInstallPoint(value: String) {
        // The stat payload holds the phone brand, Android release and the device's Bluetooth name;
        // the event name is passed in by the caller.
        val map = HashMap<String, Any?>().apply {
            this["phoneBrand"] = Build.BRAND
            this["androidVersion"] = Build.VERSION.RELEASE
            this["bluetoothName"] = mDeviceInfoModel!!.bluetoothName
        }
        StatManager.statEvent(baseContext, value, map)
    }
}

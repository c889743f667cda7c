/*
 * Shows a stored device's name, MAC address, serial number, firmware version and picture, all
 * looked up by the "mac" extra of the launching intent. onCreate runs initData, which reads the
 * extras, sets whether the serial row is visible and fills in the values; then initViews, which
 * sets up the transparent status bar, the row titles and the square picture layout; then
 * initListener, which closes the screen from the title bar's left button. Both DAOs are keyed by
 * the same MAC. Nothing is filled in unless the device record exists, and the info record supplies
 * the version and a fallback serial.
 */
package com.evdevan.module.settingwatch.ui.setting

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.ButterKnife
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.evdevan.module.settingwatch.R
import com.evdevan.module.settingwatch.databinding.SettWatchActivityDeviceInfoBinding
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceInfoDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2
import leo.work.support.Support.ToolSupport.LeoSupport

class DeviceInfoActivity : BaseBindingActivity<SettWatchActivityDeviceInfoBinding>(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initViews()
        initListener()
    }

    fun initData() {
        ButterKnife.bind(this)
        val mac = intent.getStringExtra("mac")
        // With no extra the type defaults to 2, so the serial row is shown unless a caller passes
        // some other value.
        val deviceInfoType = intent.getIntExtra("deviceInfoType", 2)
        binding.viewDeviceSn.visibility = if (deviceInfoType == 2) View.VISIBLE else View.GONE
        // mac is null when the extra is missing and is still passed to both DAO lookups.
        showDeviceInfo(mac)
    }

    fun initViews() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(!isNightMode()).navigationBarColor(R.color.color_transparent).navigationBarDarkIcon(!isNightMode()).fullScreen(true).init()
        // Gives the status bar placeholder the real status bar height, so content starts below the
        // transparent full-screen bar set on the line above.
        LeoSupport.setParams(binding.include.statusBar, -1, ImmersionBar.getStatusBarHeight(this))
        binding.mTopBar.setTitle(StringDao.getStringId(R.string.device_info_title))
        binding.viewDeviceVer.setTitle(StringDao.getStringId(R.string.device_firmware_ver))
        binding.viewDeviceVer.setIvArrow(null)
        binding.viewDeviceMac.setTitle(StringDao.getStringId(R.string.device_info_mac))
        binding.viewDeviceMac.setIvArrow(null)
        binding.viewDeviceSn.setTitle(StringDao.getStringId(R.string.device_info_sn))
        binding.viewDeviceSn.setIvArrow(null)
        binding.viewDeviceVer.setWidthPercent(0.5f,0.45f)
        binding.viewDeviceSn.setWidthPercent(0.55f,0.4f)
        binding.viewDeviceMac.setWidthPercent(0.55f,0.4f)

        // Makes the picture a square half the screen width (a 1080 px wide screen gives 540 x
        // 540), placed below the title bar and centred by pinning start and end to the parent;
        // these params replace any constraints set in the layout file.
        val minLenth = ScreenUtils.getScreenWidth()/2
        val lp = ConstraintLayout.LayoutParams(minLenth, minLenth)
        lp.topToBottom = R.id.mTopBar
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        binding.ivHeadsetIcon.layoutParams = lp
    }

    private fun showDeviceInfo(mac: String?) {
        val deviceModel = DeviceDao.getDevice(mac)
        val deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac)
        // Without a device record every row keeps its layout default and no picture is loaded.
        if (deviceModel != null) {
            binding.tvDeviceName.text = if (TextUtils.isEmpty(deviceModel.name)) "--" else deviceModel.name
            binding.viewDeviceMac.setState(deviceModel.mac)
            binding.viewDeviceSn.setState(deviceModel.sn)
            // The serial falls back to the info record only when the device record's serial is
            // empty.
            if (TextUtils.isEmpty(deviceModel.sn) && deviceInfoModel != null) {
                binding.viewDeviceSn.setState(deviceInfoModel.sn)
            }
            // Whole-number versions lose the ".0": 3.0 shows as "V3" while 3.5 stays "V3.5",
            // because toInt truncates and the comparison only matches when nothing was cut off.
            if(deviceInfoModel!=null){
                val otaVersionCode = deviceInfoModel.otaVersionCode
                val version = otaVersionCode.toInt()
                if(otaVersionCode == version.toFloat()){
                    binding.viewDeviceVer.setState("V$version")
                }else{
                    binding.viewDeviceVer.setState("V$otaVersionCode")
                }
            }
            val url = deviceModel.url
            if(!TextUtils.isEmpty(url)){
                // The image request uses the application context rather than this activity.
                Glide.with(MyBaseApp.getContext()).load(url).into(binding.ivHeadsetIcon)
            }
        }
    }

    fun initListener() {
        binding.mTopBar.setCallBack(object : XunTitleView2.OnXunTitleViewCallBack{
            override fun onLeftClick() {
                finish()
            }

            // The right button has no action.
            override fun onRightClick() {

            }
        })
    }
}

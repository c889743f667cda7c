/*
 * Supplies the device page that DeviceFragment loads for any device type other than 2 or 3. It
 * overrides the base fragment's hooks, leaves most of them empty, and only adjusts the view.
 * showDeviceInfo hides the no-connect tip. showXunAdsBanner starts a banner presenter when no
 * devices are stored, and shows or hides the device controls depending on whether any device is
 * stored.
 */
package com.evdevan.module.device.ui

import android.view.View
import androidx.core.content.ContextCompat
import com.evdevan.module.device.R
import com.evdevan.module.settingwatch.banner.BannerPresenter
import com.evdevan.module.settingwatch.banner.DeviceBannerAdapter
import com.evdevan.module.settingwatch.banner.DeviceBannerBean
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.DeviceMenuItemModel
import com.youth.banner.Banner

/**
 * 描述 ：banner设备页界面
 */
class BannerDeviceFragment : BaseDeviceFragment() {

    override fun addFunctionListData() {
        //空实现
    }

    override fun addOtherFunction() {
        //空实现
    }

    override fun tabChange(tabIndex: Int) {
        //空实现
    }

    override fun onMenuItemClick(bean: DeviceMenuItemModel) {
        //空实现
    }

    override fun onClickDel(deviceModel: DeviceModel?) {
        //空实现
    }

    override fun takePicture(deviceModel: DeviceModel) {
        //空实现
    }

    override fun otaUpdate(deviceModel: DeviceModel) {
        //空实现
    }

    override fun reset(deviceModel: DeviceModel) {
        //空实现
    }

    override fun initTab() {
        //空实现
    }

    override fun showDeviceInfo() {
        binding?.layoutNoConnectTip?.visibility = View.GONE
    }

    override fun showXunAdsBanner() {
        val models = DeviceDao.getDeviceList()
        // The presenter is created and started only when the stored device list is empty; with one
        // or more devices, mBannerPresenter keeps whatever it held before.
        if (models.size == 0) {
            mBannerPresenter = BannerPresenter(activity, binding?.deviceBanner as Banner<DeviceBannerBean, DeviceBannerAdapter>)
            mBannerPresenter!!.start()
        }
        // Example: zero stored devices gives GONE and hides the image, function area, watch
        // status, scan and menu views; one stored device gives VISIBLE for all five.
        val visibility = if (models.size == 0) View.GONE else View.VISIBLE
        binding?.ivImage?.visibility = visibility
        binding?.nestFunc?.visibility = visibility
        binding?.llWatchStatus?.visibility = visibility
        binding?.ivScan?.visibility = visibility
        binding?.ivMenu?.visibility = visibility
        //未设绑设备
        binding?.tvAddDevice?.visibility = View.VISIBLE
        // Both add-device views are shown whatever the device count is.
        binding?.addDeviceView?.visibility = View.VISIBLE
        //标题
        binding?.tvTitle?.text = StringDao.getStringId(R.string.main_device)
        // The title always uses the main_device string in the always_white colour, so the header
        // looks the same with or without devices.
        binding?.tvTitle?.setTextColor(ContextCompat.getColor(requireContext(),R.color.always_white))
    }
}

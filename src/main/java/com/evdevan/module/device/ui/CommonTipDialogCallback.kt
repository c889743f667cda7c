/*
 * Routes a confirmed bottom tip dialog to an action on the owning device fragment. Type 5 resets
 * the given device and type 6 deletes it. Any other type, and every failure callback, does
 * nothing.
 */
package com.evdevan.module.device.ui

import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipBottomDialog

/**
 * 描述 ：弹框共用的回调类
 */
internal class CommonTipDialogCallback(
    private val type: Int,
    private val fragment: BaseDeviceFragment,
    private val deviceModel: DeviceModel
) : CommonTipBottomDialog.OnCommonTipDialogCallBack {
    override fun onSuccess() {
        when (type) {
            5 -> {  // 恢复出厂设置
                fragment.resetDevice(deviceModel)
            }
            6 -> {  // 删除设备
                fragment.deleteDevice(deviceModel)
            }
        }
    }

    override fun onFail() {
    }

}

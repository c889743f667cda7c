package com.evdevan.xunoversea.mibrofit.base.service.provider

/**
 * 用于ota固件升级服务
 */
interface IOTAService {

    /**
     * 弹出OTA弹框
     * @param isFore Boolean 是否前台主动触发的弹框
     */
    fun showOTADialog(isFore: Boolean)
}

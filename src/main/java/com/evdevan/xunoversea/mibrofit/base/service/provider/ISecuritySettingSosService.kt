package com.evdevan.xunoversea.mibrofit.base.service.provider

/**
 * 安全设置 / 一键 SOS：Router 暴露
 */
interface ISecuritySettingSosService {

    /**
     * 创建安全模式会话
     *
     * @param mac 腕表 mac
     * @param mapType 地图类型
     * @param phone 目标手机号
     * @param callback 成功时携带 token/url 等；失败 [SosCreateSessionCallback.onError]
     */
    fun requestCreateSosSession(
        mac: String,
        mapType: String,
        phone: String,
        callback: SosCreateSessionCallback
    )

    /**
     * 取消安全模式会话
     *
     * @param mac 腕表 mac
     * @param sessionToken 创建会话时返回的 token
     * @param callback 成功 [SosCancelSessionCallback.onSuccess]
     */
    fun requestCancelSosSession(
        mac: String,
        sessionToken: String,
        callback: SosCancelSessionCallback
    )
}
